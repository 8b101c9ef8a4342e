/*
 * Shows one movie's name, location, cinema and list of show times. onCreate accepts either a raw
 * JSON reply under "JsonResult", which it parses through JsonGetMovieDetail, or a
 * MovieTicketObject already built and stored as Serializable under "data". With no extras at all,
 * the activity finishes at once. The base-class hooks are overridden with empty bodies, and
 * getHandler returns null.
 */
package com.chat.va.movie;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chat.utility.Global;
import com.chat.utility.MyListView;
import com.talvovia.main.MyBaseActivity;
import com.talvovia.main.infrastructure.InnerType;
import com.ixdatro.R;

import java.util.ArrayList;

public class MovieDetailActivity extends MyBaseActivity {
	private Context context;

	private Button backButton;
	private TextView name;
	private TextView location;
	private TextView cinema;
	private MyListView listview;

	@Override
	protected void ChangeCurrentCity(String cityName) {

	}

	@Override
	public Handler getHandler() {
		return null;
	}

	@Override
	public void toastMessage(String message, int duration) {

	}

	@Override
	public void toastLongMessage(String message) {

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_movieticket);
		// Kept so the adapter and resource reads below share this activity as their Context.
		context = this;
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		name = (TextView) findViewById(R.id.name);
		location = (TextView) findViewById(R.id.location);
		cinema = (TextView) findViewById(R.id.cinema);
		listview = (MyListView) findViewById(R.id.listview);
		Bundle bundle=getIntent().getExtras();
		if (bundle!=null){
			String sJsonResult = bundle.getString("JsonResult");
			if (sJsonResult!=null)
			{
				JsonGetMovieDetail jm = new JsonGetMovieDetail();
				// The parser reads only the JSON string, so the city, user, coop and paging
				// arguments have no effect on the result.
				MovieTicketObject mtObj = (MovieTicketObject) jm.AnalyseDataFromJson(null, sJsonResult, Global.getCurrentCity(this), 
						Global.getUser(), context.getString(R.string.testusercoop), "0", "10",context);
				name.setText(mtObj.getMovieName());
				location.setText(mtObj.getLocation());
				cinema.setText(mtObj.getCinema());
				
				ArrayList<MovieTicket> list = mtObj.getTickets();
				// When the list is empty, no adapter is set and the list view stays blank;
				// InnerType.inside makes the adapter show every ticket instead of capping at five.
				if (list.size() > 0) {
					SubTicketAdapter adp = new SubTicketAdapter(context, list, InnerType.inside);
					listview.setAdapter(adp);
				}
			}
			else{
				// When "JsonResult" is missing, the extras must carry a MovieTicketObject under
				// "data".
				MovieTicketObject mobj=(MovieTicketObject)bundle.getSerializable("data");
				name.setText(mobj.getMovieName());
				location.setText(mobj.getLocation());
				cinema.setText(mobj.getCinema());
				
				ArrayList<MovieTicket> list = mobj.getTickets();
				if (list.size() > 0) {
					SubTicketAdapter adp = new SubTicketAdapter(context, list, InnerType.inside);
					listview.setAdapter(adp);
				}
			}
			
		}
		else
			finish();
	}
}
