/*
 * Shows a full-screen detail page for one train result. It reads a TrainListContent from the
 * launching intent's "data" extra and fills the same kinds of fields as the chat row. It then
 * records a "TrainSchedule" event through Global.SendEvent, using the "query" extra. The query
 * field is shared: onCreate sets it from the extras, and the "ask for more" listener forwards it
 * to TrainRouteActivity under the key "query". If the intent has no extras, the activity finishes
 * at once. The overridden toast, handler and city hooks do nothing here.
 */
package com.chat.va.rail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chat.utility.Global;
import com.chat.va.rail.list.TrainListContent;
import com.chat.va.rail.route.TrainRouteActivity;
import com.talvovia.main.MyBaseActivity;
import com.ixdatro.R;

public class TrainDetailActivity extends MyBaseActivity {

	
	private Button askformore;
	private Button back;
	private ImageView ttype;
	private TextView tnumber;
	private TextView startLoc;
	private TextView startTime;
	private TextView endLoc;
	private TextView endTime;
	private TextView distance;
	private TextView lastlong;
	private TextView traintype;
	private TextView first;
	private TextView second;
	private LinearLayout firstarea;
	private LinearLayout secondarea;
	/**
	 * Holds this activity. It is used to load drawables and as the source for the route intent.
	 */
	private Context context;
	/**
	 * Starts empty and is overwritten in onCreate from the extras. It can become null if the
	 * "query" key is absent, because getString returns null then.
	 */
	private String query = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_train);
		context = this;
		askformore = (Button)findViewById(R.id.askformore);
		firstarea = (LinearLayout)findViewById(R.id.firstarea);
		secondarea = (LinearLayout)findViewById(R.id.secondarea);
		
		ttype = (ImageView)findViewById(R.id.tstyle);
		tnumber = (TextView)findViewById(R.id.tnumber);
		startLoc = (TextView)findViewById(R.id.startloc);
		startTime = (TextView)findViewById(R.id.starttime);
		endLoc = (TextView)findViewById(R.id.endloc);
		endTime = (TextView)findViewById(R.id.endtime);
		distance = (TextView)findViewById(R.id.distance);
		lastlong = (TextView)findViewById(R.id.lastlong);
		traintype = (TextView)findViewById(R.id.traintype);
		first = (TextView)findViewById(R.id.first);
		second = (TextView)findViewById(R.id.second);
		
		// The listener is registered before the query is read from the extras. This works because
		// it reads the field at click time.
		askformore.setOnClickListener(new View.OnClickListener(){
		    @Override
		    public void onClick(View v) {
		    	Intent ii = new Intent();
		    	ii.setClass(TrainDetailActivity.this.context, TrainRouteActivity.class);
		        Bundle data = new Bundle();
		        data.putSerializable("query", query);
		        ii.putExtras(data);
		        TrainDetailActivity.this.startActivity(ii);
		    }
		});					
		
		back = (Button)findViewById(R.id.btn_back);
		back.setOnClickListener(new View.OnClickListener(){
		    @Override
		    public void onClick(View v) {
		    	finish();
		    }
		});						

		// getExtras returns null when the intent carries no extras, and in that case the activity
		// closes.
		Bundle data = this.getIntent().getExtras(); 
		if(data != null)
		{
			// This is null if there is no "data" extra. The views then keep their layout defaults,
			// but the query is still read and the event is still sent.
			TrainListContent obj = (TrainListContent)data.getSerializable("data");
			if(obj != null)
			{
				// Uses the same substring order as the chat row: "动车组" first, then "高速动车",
				// otherwise the plain icon.
				if(obj.getTrainType().contains("动车组")){
					ttype.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.qns_train_tt));
				}else if(obj.getTrainType().contains("高速动车")){
					ttype.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.qns_train_d));
				}else{
					ttype.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.qns_train_t));
				}
				tnumber.setText(obj.getTrainNumber());
				startLoc.setText(obj.getStartLocation());
				startTime.setText(obj.getStartTime());
				endLoc.setText(obj.getEndLocation());
				endTime.setText(obj.getEndTime());
				distance.setText(obj.getDistance());
				lastlong.setText(obj.getTotalTime());
				traintype.setText(obj.getTrainType());
				// The seat areas are only hidden here, never shown. Each onCreate inflates a fresh
				// layout, so no earlier state carries over.
				if(TextUtils.isEmpty(obj.getFirst()))
					firstarea.setVisibility(View.GONE);
				if(TextUtils.isEmpty(obj.getSecond()))
					secondarea.setVisibility(View.GONE);				
				first.setText(obj.getFirst());
				second.setText(obj.getSecond());
			}
			
			query = data.getString("query");
			// Logs the view with the current state, city, user, coordinates and query. The
			// remaining string literals are passed through as given.
			Global.SendEvent(this, Global.getCurrentState(this), Global.getCurrentCity(this), Global.getUser(), query,
					"TrainSchedule", "101", Global.getCurrentLat(),
					Global.getCurrentLng(),"000");
		}else {
			// Without extras there is nothing to display, so the screen closes.
			finish();
		}
	}

	@Override
	public void toastMessage(String message, int duration) {
		
	}

	@Override
	public void toastLongMessage(String message) {
		
	}

	@Override
	public Handler getHandler() {
		
		// Callers of getHandler on this activity receive null and must not post to it.
		return null;
	}

	@Override
	protected void ChangeCurrentCity(String cityName) {
		
	}

}
