/*
 * Shows the web page named by the "query" extra in a WebView, with a progress bar and a back
 * button that closes the screen. With no extras or an empty query nothing loads and the loading
 * layout stays visible. Otherwise JavaScript is enabled, progress fills the bar, and clicked links
 * open in the same WebView. The back key steps through the WebView history before it leaves the
 * activity.
 */
package com.talvovia.main.infrastructure;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ixdatro.R;

public class WebKitActivity extends Activity {
	private WebView webView;
	private ProgressBar pb;
	private RelativeLayout rl;
	private Button back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webkitact);
        pb=(ProgressBar) findViewById(R.id.pb);
        rl=(RelativeLayout) findViewById(R.id.webviewloading);
		webView = (WebView) findViewById(R.id.webclient);
		back=(Button) findViewById(R.id.btn_back);
	    back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				WebKitActivity.this.finish();
			}
		});
		
		Bundle bb = getIntent().getExtras();
		// With no extras, or a null or empty query, onCreate ends here and the loading layout
		// stays visible.
		if (bb != null) {
			String query = bb.getString("query");
			if (query == null || query.equals(""))
				return;
			rl.setVisibility(View.GONE);
			WebSettings webSetting = webView.getSettings();
			webView.setWebChromeClient(new WebChromeClient(){

				@Override
				public void onProgressChanged(WebView view, int newProgress) {
					pb.setProgress(newProgress);
					// The bar is hidden when progress reaches 100 and nothing shows it again for
					// later pages.
					if(newProgress==100)
					pb.setVisibility(View.GONE);
				}
				
			});
			webSetting.setJavaScriptEnabled(true);
			webView.loadUrl(query);
			webView.setWebViewClient(new WebViewClient() {

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Loading the url here and returning true keeps link navigation inside this
					// WebView rather than handing it to another app.
					view.loadUrl(url);
					return true;

				}

				@Override
				public void onPageFinished(WebView view, String url) {

					super.onPageFinished(view, url);
				}

				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
				}
			});
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false after going back keeps the activity open; with no history, default
		// handling runs and the activity finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK&&webView.canGoBack()) {
			webView.goBack(); // goBack()表示返回WebView的上一页面
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
