/*
 * A list adapter that renders RiddleContent rows and handles likes. In outside mode it shows at
 * most the first five riddles; in inside mode it shows all of them. The public list is shared with
 * RiddleListActivity, which replaces it or appends to it before calling notifyDataSetChanged.
 * Tapping a row's like area raises that riddle's count, marks it liked, and posts the like on a
 * background thread using the riddle's nextPost.
 */
package com.chat.va.riddle;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chat.infrastructure.json.JsonPostLikes;
import com.chat.utility.Global;
import com.talvovia.main.infrastructure.InnerType;
import com.ixdatro.R;

import java.util.ArrayList;

public class SubRiddleAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;
	public ArrayList<RiddleContent> list;
	/**
	 * A new holder is made in each getView call and is not attached to the view, so the view
	 * lookups repeat every time.
	 */
	public class ViewHolder {
        public TextView content;
        public LinearLayout likecontent;
        public Button like;
        public TextView likenumber;
    }

	private InnerType type;

	public SubRiddleAdapter(Context context, ArrayList<RiddleContent> list, InnerType type) {
		super();
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
		this.type = type;
	}
	
	// add  new data to list
	public int addItem( ArrayList<RiddleContent> listadd ){
		// Appends to the adapter's current list in place and returns how many items were added.
		for(RiddleContent obj:listadd){
			list.add(obj);
		}
		return listadd.size();
	}

	@Override
	public int getCount() {
		if(type.equals(InnerType.outside))
		{
			// For example, eight riddles give 5 rows and three give 3.
			return (list.size() < 5) ? list.size() : 5;
		}
		else
		{
			return list.size();
		}
	}

	@Override
	public Object getItem(int position) {
		// No data comes back through these; callers read list directly by position.
		return null;
	}

	@Override
	public long getItemId(final int position) {
		return 0;
	}

	/**
	 * Redraws the rows, then sends the like request on its own thread, so the new count shows
	 * without waiting for fetchData.
	 */
	public void notifyData(final String nextQuery)
	{
		notifyDataSetChanged();
		new Thread(new Runnable() {
			public void run() {
				JsonPostLikes post = new JsonPostLikes();
				// The like request uses nextPost as its query with fixed "0" and "10" paging, and
				// its result is only logged.
				int ret = post.fetchData(nextQuery, Global.getCurrentCity(context), Global.getUser(), context.getString(R.string.testusercoop), "0", "10",context);
				Log.i("debuglog","ret ==" + ret);
			}
		}).start();
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.joketemplatecontent, null);
		} 
		
		// Odd positions get the second background, so rows alternate.
		if (position % 2 !=0) {
			convertView.setBackgroundResource(R.drawable.gridsecond);
		} else {
			convertView.setBackgroundResource(R.drawable.gridnormal);
		}
		
		//RiddleContent 
		holder.content = (TextView)convertView.findViewById(R.id.jokeContent);
		holder.likecontent = (LinearLayout)convertView.findViewById(R.id.likecontent);
		holder.content.setText(list.get(position).content);
		
		//Like
		holder.likenumber = (TextView)convertView.findViewById(R.id.likenumber);
		holder.likenumber.setText(String.valueOf(list.get(position).likenumber));
		
		holder.like = (Button)convertView.findViewById(R.id.like);
		// RiddleChannel sets like to false for each riddle, so the Boolean is non-null here when
		// the list came from that channel.
		if (list.get(position).like)
		{
			// A liked row's like area is disabled so it cannot be liked twice, and it switches to
			// the grey style.
			holder.likecontent.setEnabled(false);
			holder.like.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.good_icon01));
			holder.likecontent.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.goodbg_gray));
		}
		else
		{
			holder.likecontent.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.goodbg));
			holder.like.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.good_icon));
			holder.likecontent.setEnabled(true);
		}
		
		holder.likecontent.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The position is captured from this getView call, and the riddle is looked up at
				// tap time, so the change lands on the list's entry at that position.
				RiddleContent riddle = list.get(position);
				riddle.likenumber = riddle.likenumber + 1;
				riddle.like = true;
				notifyData(riddle.nextPost);
			}
		});
		
		return convertView;
	}
}
