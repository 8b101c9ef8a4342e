/*
 * Detail page for one StockContent, opened by ChatItemStockView when a list row is tapped.
 * onCreate sets the detail_stock layout and wires the back button to finish. It then reads the
 * serializable extra under the key data and fills the same eight labelled fields as
 * ChatItemStockSingleView. With no extras, or no such extra, the layout is shown without values.
 */
package com.chat.va.stock;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixdatro.R;

public class StockDetailActivity extends Activity{
  
	StockContent stock;
	 private Button backButton;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_stock);
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(final View v){
				finish();
			}
		});
		// The key data must match the one ChatItemStockView passes to putSerializable.
		Bundle data = getIntent().getExtras();
		if(data!=null){
			// The cast throws ClassCastException if the extra is of some other type.
			stock = (StockContent) data.get("data");
			if(stock!=null){
				name = (TextView) findViewById(R.id.stockname);
				price = (TextView) findViewById(R.id. stockprice);
				rice = (TextView) findViewById(R.id. stockrice);
				ricerate = (TextView) findViewById(R.id. stockricerate);
				high= (TextView) findViewById(R.id. stockhigh);
				low = (TextView) findViewById(R.id.stocklow);
				open = (TextView) findViewById(R.id. stockopen);
				count = (TextView) findViewById(R.id.stockcount);
	
				name.setText(stock.getStockViewName()+stock.getStockViewCode());
				price.setText(stock.getStockViewCurprice());
				rice.setText("涨跌:"+stock.getRise());
				ricerate.setText("涨跌幅:"+stock.getRiserange());
				high.setText("最高价:"+stock.getHighprice());
				low.setText("最低价:"+stock.getLowprice());
				open.setText("开盘价:"+stock.getOpenprice());
				count.setText(stock.getStockViewTurn());
			}
			
		}
		
		
		
	}
	
	/**
	 * These are looked up only when a stock is present, so otherwise they stay null.
	 */
	TextView name;
	TextView price;
	TextView count;
	TextView rice;
	TextView ricerate;
	TextView high;
	TextView low;
	TextView open;
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
}
