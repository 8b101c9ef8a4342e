/*
 * List adapter that shows one ChatItemExchangeContent per row of the exchangecontent layout, as a
 * flag image and two text views, with alternating row backgrounds. The list is kept by reference,
 * not copied. getItem returns null and getItemId returns 0 for every row, so callers reach row
 * data only through the list they passed in.
 */
package com.chat.va.exchange;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvovia.main.infrastructure.InnerType;
import com.ixdatro.R;

import java.util.ArrayList;

public class SubExchangeAdapter extends BaseAdapter {


    private Context context;
    private LayoutInflater mInflater;
    private ArrayList<ChatItemExchangeContent> list;// 数据源
    private InnerType type; // 子页面的展示类型
    
    public SubExchangeAdapter(Context context, ArrayList<ChatItemExchangeContent> list, InnerType type) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.list = list;
        this.type = type;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is reused when one is given; a new row is inflated only when convertView
        // is null.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.exchangecontent, null);
        }

        ChatItemExchangeContent exchange = list.get(position);
        // A new ViewHolder is made on each call and not stored on the row, so the findViewById
        // lookups run every time.
        ViewHolder holder = new ViewHolder();
        // Odd positions (1, 3, 5) get gridsecond and even ones get gridnormal. The background is
        // set on every call, so a recycled row never keeps its old shade.
        if (position % 2 != 0) {
            convertView.setBackgroundResource(R.drawable.gridsecond);
        } else {
            convertView.setBackgroundResource(R.drawable.gridnormal);
        }
        
        holder.countryflag = (ImageView) convertView.findViewById(R.id.countryflg);
        // countryflg must be a drawable resource id; a value of 0 clears the background.
        holder.countryflag.setBackgroundResource(exchange.getCountryflg());
       
        holder.country = (TextView) convertView.findViewById(R.id.country);
        // rateO goes into the country view and rateR into the exchange view.
        holder.country.setText(exchange.getRateO());
        
        holder.exchange = (TextView) convertView.findViewById(R.id.exchange);
        holder.exchange.setText(exchange.getRateR());
        return convertView;
    }


    public class ViewHolder {

        public TextView country;
        public TextView exchange;
        public ImageView countryflag;
        
    }

}
