/*
 * Shows one line of centred white 20sp text full-screen, taken from the string under "erie" in the
 * launching intent, with a delay read from the long under "addressed". When that delay is
 * positive, the screen closes itself after that many milliseconds and returns RESULT_OK with an
 * empty extra named by the "bravo" preference. It also writes the "smartphone" preference value
 * into "settlement", the marker that ministers.onResume compares to decide whether to stay open.
 */
package com.ralravia.indianflagwallpaper.flagpictures;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class lifelong extends Activity {

    Bundle extras;

	String message,resultKey;

	SharedPreferences sharedPreferences;

	long delayMillis;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		extras = getIntent().getExtras();

		// Without extras the delay is 0, so the timer below never starts and the screen stays
		// until the user leaves it.
		if (extras == null) {

			delayMillis = 0; message="";

		} else {

			delayMillis = extras.getLong("addressed");
			message = extras.getString("erie");
		}

		sharedPreferences = getSharedPreferences("population", Context.MODE_PRIVATE);

		// Read once here; onFinish uses it as the name of the result extra, so an empty stored
		// value gives an extra with an empty name.
		resultKey=sharedPreferences.getString("bravo","");

		SharedPreferences.Editor editor=sharedPreferences.edit();
		editor.putString("settlement",sharedPreferences.getString("smartphone",""));
		editor.apply();

		// requestWindowFeature has to run before setContentView at the end of this method, or
		// Android throws an AndroidRuntimeException.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		RelativeLayout relativeLayout = new RelativeLayout(this);
		TextView textView = new TextView(this);

		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		relativeLayout.setLayoutParams(param);
		textView.setText(message);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		textView.setTextColor(Color.WHITE);

		RelativeLayout.LayoutParams rprms = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		rprms.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		relativeLayout.addView(textView, rprms);
		setContentView(relativeLayout);

		// Closes the screen after the given delay, returning the configured result key
		if(delayMillis>0) {
			// The tick interval equals the whole delay and onTick is empty, so only onFinish has
			// any effect; e.g. 3000 gives one 3000 ms wait and then the result.
			new CountDownTimer(delayMillis, delayMillis) {
				@Override
				public void onTick(long arg0) {
				}

				@Override
				public void onFinish() {

					Intent output = new Intent();
					output.putExtra(resultKey,"");
					setResult(RESULT_OK, output);
					finish();
				}

			}.start();
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	@Override
	protected void onResume() {

		super.onResume();
	}
}
