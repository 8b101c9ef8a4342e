/*
 * Fills a ViewFlipper with the four intro layouts in order and advances one page per tap. A tap on
 * the last page calls onIntroEnd, which subclasses override to go elsewhere.
 */
package com.talvovia.main.infrastructure.intro;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ViewFlipper;

import com.ixdatro.R;

/**
 * 欢迎页：点击翻到下一页，最后一页之后结束
 */
public class IntroActivity extends Activity {

	private static final int[] PAGES = { R.layout.intropage1, R.layout.intropage2,
			R.layout.intropage3, R.layout.intropage4 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro);
		final ViewFlipper pages = (ViewFlipper) findViewById(R.id.viewpager);
		for (int page : PAGES) {
			getLayoutInflater().inflate(page, pages);
		}
		pages.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// With four pages, taps at indexes 0 to 2 advance, and a tap at index 3 ends the
				// intro.
				if (pages.getDisplayedChild() < pages.getChildCount() - 1) {
					pages.showNext();
				} else {
					onIntroEnd();
				}
			}
		});
	}

	/**
	 * Called after the last page.
	 */
	protected void onIntroEnd() {
		finish();
	}
}
