/*
 * Runs the inherited intro pages and, after the last one, opens MainActivity and finishes itself
 * so back does not return to the intro.
 */
package com.talvovia.main;

import android.content.Intent;

import com.talvovia.main.infrastructure.intro.IntroActivity;

/**
 * First launch: the intro pages, then the main screen.
 */
public class IntroductionActivity extends IntroActivity {

	@Override
	protected void onIntroEnd() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
