/*
 * Feeds JokeContent rows to a list view and handles liking. In outside mode the row count is
 * capped at five for the chat preview; in inside mode every joke is shown. getView binds each
 * row's text, like count and liked state. Tapping an unliked row raises its count, marks it liked,
 * refreshes the rows and reports the like through notifyData.
 */
package com.chat.va.joke;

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

public class SubJokeAdapter extends BaseAdapter {
    public SubJokeAdapter(Context context,ArrayList<JokeContent> list2,InnerType type) {  
        this.context = context;  
        mInflater=LayoutInflater.from(context);
        this.list=list2;
        this.type=type;
    } 
    
	@Override
	public int getCount() {
		// Outside mode returns the smaller of size and 5; e.g. 3 jokes give 3 and 12 give 5.
		int i=5;
		if(type.equals(InnerType.outside)){
			if(list.size()<5){
				i=list.size();
			}else{
				i=5;
			}
		}else{
			i=list.size();
		}
		return i;
	}

	/**
	 * Refreshes the rows at once, then posts the like for the given nextPost key on a new thread.
	 * The UI never waits for the server, whose result is only logged.
	 */
	public void notifyData(final String nextQuery){
		this.notifyDataSetChanged();
		new Thread(new Runnable() {
			@Override
			public void run() {
				//send the like to the server
				JsonPostLikes post=new JsonPostLikes();
				int ret=post.fetchData(nextQuery, Global.getCurrentCity(context), Global.getUser(), context.getString(R.string.testusercoop), "0", "10", context);
				
				Log.i("jokelikelog","ret =="+ret);
			}
		}).start();
	}
	
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Appends into the same list the adapter displays, so callers must call notifyDataSetChanged
	 * afterwards.
	 */
	public int addItem(ArrayList<JokeContent> listadd) {
		for(JokeContent obj:listadd){
			list.add(obj);
		}
		
		return listadd.size();
	}

	public class ViewHolder {
		public TextView content;
		public Button like;
		public TextView likenumber;
		public LinearLayout likecontent;
	}

	public ArrayList<JokeContent> list;
	private LayoutInflater mInflater;
	private Context context;
	private InnerType type;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) { 
		// A fresh holder is built and every view is looked up on each call, so a recycled
		// convertView is fully rebound, listener included.
		ViewHolder holder=new ViewHolder();
		
		if (convertView == null) {
			convertView=mInflater.inflate(R.layout.joketemplatecontent, null);
		}
		
		if (position % 2 != 0) {
			convertView.setBackgroundResource(R.drawable.gridsecond);
		} else {
			convertView.setBackgroundResource(R.drawable.gridnormal);
		}
		
		holder.content=(TextView)convertView.findViewById(R.id.jokeContent);
		holder.likecontent=(LinearLayout)convertView.findViewById(R.id.likecontent);
		holder.content.setText(list.get(position).content);
		
		holder.likenumber=(TextView)convertView.findViewById(R.id.likenumber);
		holder.likenumber.setText(list.get(position).number+"");
		
		holder.like=(Button)convertView.findViewById(R.id.like);
		
		// Disabling the tap area on liked rows blocks a second like. The other branch re-enables
		// it because the view may be a recycled liked row.
		if(list.get(position).like){
			holder.likecontent.setEnabled(false);
			holder.likecontent.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.goodbg_gray));
			holder.like.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.good_icon01));
		}else{
			holder.likecontent.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.goodbg));
			holder.like.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.good_icon));
			holder.likecontent.setEnabled(true);
		}
		
		holder.likecontent.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				JokeContent joke=list.get(position);
				joke.number++;
				joke.like=true;
				
				notifyData(joke.nextPost);
				
			}
		});
		
        return convertView;
	}  
}
