/*
 * Shows one flight schedule entry on a detail screen. onCreate inflates the layout, makes the back
 * button finish the activity, and fills the text views from a FlightListContent passed as the
 * serializable extra "data". Without extras or that object, the views keep their layout text. The
 * remaining overrides meet MyBaseActivity's contract with empty bodies and a null handler.
 */
package com.chat.va.flight;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chat.va.flight.list.FlightListContent;
import com.talvovia.main.MyBaseActivity;
import com.ixdatro.R;

public class FlightDetailActivity extends MyBaseActivity
{
	private Button back;
	private TextView tnumber;
	private TextView startLoc;
	private TextView startTime;
	private TextView endLoc;
	private TextView endTime;
	private TextView airtype;
	private TextView company;
	private TextView weekly;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.detail_flightschedule);
		back = (Button)this.findViewById(R.id.btn_back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				FlightDetailActivity.this.finish();
			}
		});
		tnumber = (TextView)this.findViewById(R.id.tnumber);
		startLoc = (TextView)this.findViewById(R.id.startloc);
		startTime = (TextView)this.findViewById(R.id.starttime);
		endLoc = (TextView)this.findViewById(R.id.endloc);
		endTime = (TextView)this.findViewById(R.id.endtime);
		airtype = (TextView)this.findViewById(R.id.airtype);
		weekly = (TextView)this.findViewById(R.id.airweekly);
		company = (TextView)this.findViewById(R.id.aircompany);
		// getExtras is null when the starting Intent carries no extras, so this check avoids a
		// NullPointerException.
		Bundle data = this.getIntent().getExtras();
		if(data!=null)
		{
			// Any other Serializable under "data" throws ClassCastException here; a missing key
			// gives null and is skipped below.
			FlightListContent air = (FlightListContent) data.getSerializable("data");
			if(air!=null)
			{
				tnumber.setText(air.getAirNo());
				startLoc.setText(air.getFromCityPort());
				startTime.setText(air.getLeaveTime());
				endLoc.setText(air.getToCityPort());
				endTime.setText(air.getArriveTime());
				airtype.setText(air.getAirType());
				weekly.setText(air.getWeekly());
				company.setText(air.getCompany());
			}
		}
	}
	@Override
	protected void ChangeCurrentCity(String cityName) {
		
	}
	@Override
	public void toastMessage(String msg, int duration) {
		
	}
	@Override
	public void toastLongMessage(String msg) {
		
	}

	@Override
	public Handler getHandler() {
		return null;
	}
	
}
