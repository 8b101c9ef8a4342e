/*
 * List adapter over GreetingContent entries, used by chat rows in outside mode and by
 * GreetingListActivity in inside mode. Outside mode shows at most five rows, while inside mode
 * shows the whole list, which the activity replaces or extends through the public list field and
 * addItem. Tapping a row's like area marks the entry liked, bumps its count, redraws and sends the
 * like for that entry's nextPost on a worker thread.
 */
package com.chat.va.greeting;

import android.content.Context;
import android.os.Handler;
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

public class SubGreetingAdapter  extends BaseAdapter {
	private Handler handler = new Handler();
	private LayoutInflater mInflater;
	public ArrayList<GreetingContent> list;
	private InnerType type;
	private Context context;
    public SubGreetingAdapter(Context context, ArrayList<GreetingContent> list,InnerType type) {
		this.context=context;		
		mInflater = LayoutInflater.from(context);			
		this.list = list;
		this.type=type;
	 
    }

	/**
	 * Outside mode caps the count at five: a list of 8 shows 5 rows, a list of 3 shows 3.
	 */
	@Override
	public int getCount() {
		int i;
		if(type.equals(InnerType.outside)){
			if(list.size()<5){
				i=list.size();
			}else{
				i=5;
			}
		
		}
		else{
			i = list.size();
		}
		return i;
	}
	
	/**
	 * Refreshes the rows on the calling thread, then sends the like request on a new thread; its
	 * return value is only logged.
	 */
	public void notifyData(final String nextQuery)
	{
		notifyDataSetChanged();
		new Thread(new Runnable()
		{
			public void run()
			{
				JsonPostLikes post=new JsonPostLikes();
				int ret=post.fetchData(nextQuery, Global.getCurrentCity(context), Global.getUser(), 
						context.getString(R.string.testusercoop), 0+"", 10+"",context);
				Log.i("greetinglog", "ret ==" + ret);
			}
		}).start();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
    /**
     * Appends in order and returns how many were added; the caller still has to call
     * notifyDataSetChanged.
     */
    public int addItem(ArrayList<GreetingContent> listadd){
    	for(GreetingContent obj:listadd){
			list.add(obj);
		}
    	return listadd.size();
    }

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.joketemplatecontent, null);
		}
		
		// Odd positions get the alternate background, so rows alternate in colour.
		if (position % 2 != 0) {
			convertView.setBackgroundResource(R.drawable.gridsecond);
		} else {
			convertView.setBackgroundResource(R.drawable.gridnormal);
		}
		holder.content = (TextView) convertView.findViewById(R.id.jokeContent);
		holder.likecontent = (LinearLayout) convertView.findViewById(R.id.likecontent); 
		holder.content.setText(list.get(position).content);
		holder.likenumber = (TextView) convertView.findViewById(R.id.likenumber);
		holder.likenumber.setText(list.get(position).number+"");
	    holder.like=(Button) convertView.findViewById(R.id.like);
	    // A liked entry disables its like area, so the click listener below cannot fire for it
	    // again.
	    if(list.get(position).like){
	    	holder.likecontent.setEnabled(false);  
	    	holder.likecontent.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.goodbg_gray));
	    	holder.like.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.good_icon01));
	    }
	    else{
		holder.likecontent.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.goodbg));
		holder.like.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.good_icon));
		holder.likecontent.setEnabled(true);
	    }
	    holder.likecontent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click changes the GreetingContent object itself, so the new count and like
				// state also show in any other list holding that same object.
				GreetingContent obj = list.get(position);
				obj.number ++;
				obj.like = true;
				notifyData(obj.nextPost);
			}
		});
		return convertView;
	}

	public class ViewHolder { 
	    public TextView content;  
	    public TextView likenumber;
	    public Button like;
	    public LinearLayout likecontent;
	  }
}
