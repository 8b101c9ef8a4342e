/*
 * Binds the two ad areas of a chat item view. SetSelfView looks up the mTop and mSense layouts,
 * and SetContent shows whichever ads the ChatItemBase carries, loading the mTop picture through a
 * lazily created FinalBitmap and making the mTop area open its site URL in WebKitActivity when
 * tapped. SetSelfView must run before SetContent, or no ad is shown.
 */
package com.chat.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chat.ad.mSenseContent;
import com.chat.ad.mTopContent;
import com.talvovia.main.MainActivity;
import com.talvovia.main.infrastructure.WebKitActivity;
import com.ixdatro.R;

import net.tsz.afinal.FinalBitmap;

public abstract class ChatItemViewWithAdBase extends ChatItemViewBase {
    protected LinearLayout mTopLayout;
    protected FrameLayout mSenseLayout;
    private FinalBitmap fb;
    @Override
    public void SetSelfView(View chatItemView) {
		// Lookups run only while the field is null, so repeated calls keep the first view's
		// children.
		if (mTopLayout == null) {
			mTopLayout = (LinearLayout) chatItemView.findViewById(R.id.mtoplayout);
		}
		if(mSenseLayout==null)
		{
			mSenseLayout = (FrameLayout) chatItemView.findViewById(R.id.msenselayout);
		}		
	}
    
	@Override
	public void SetContent(final MainActivity context,final ChatItemBase chatItem) {
		// The mSense branch sits inside this check too, so a view without the mTop layout shows
		// neither ad.
		if(mTopLayout!=null)
		{
			final mTopContent  mtop=chatItem.getMtop();
			if(mtop!=null)
			{
				mTopLayout.setVisibility(View.VISIBLE);
				// Created once per view object and reused for every later item.
				if(fb==null)
				{
					fb= new FinalBitmap(context).init();
                }
				TextView mTopmerchant =(TextView) mTopLayout.findViewById(R.id.mtopmerchant);					
				mTopmerchant.setText(mtop.getMerchant());
				ImageView advPic=(ImageView)mTopLayout.findViewById(R.id.mtoppic);					
				fb.reload(mtop.getPicUrl(),advPic);		
				mTopLayout.setOnClickListener(new View.OnClickListener()
		    	{
		    		@Override
					public void onClick(View v)
		    		{
		    			// A null site URL makes the tap do nothing; otherwise the URL is passed
		    			// under the key query.
		    			if(mtop.getSiteUrl() != null){
							Bundle bb = new Bundle();
							bb.putString("query", mtop.getSiteUrl());
							Intent ii = new Intent();
							ii.putExtras(bb);
							ii.setClass(context, WebKitActivity.class); 
							context.startActivity(ii);
						}
					}
		    	});
			}
			final mSenseContent  mSense=chatItem.getMsense();
			if(mSense!=null)
			{
				mSenseLayout.setVisibility(View.VISIBLE);
				((TextView) mSenseLayout.findViewById(R.id.msensemsg)).setText(mSense.getMsenseMsg());
			}			
		}
	}
}
