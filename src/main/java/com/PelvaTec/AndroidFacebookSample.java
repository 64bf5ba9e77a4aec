package com.PelvaTec;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

/**
 * Hands the "text" it is started with to Facebook's own app through Android's share intent, then
 * finishes.
 */
public class AndroidFacebookSample extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, getIntent().getStringExtra("text"));
		share.setPackage("com.facebook.katana");
		try {
			startActivity(share);
		} catch (ActivityNotFoundException e) {
		}
		finish();
	}
}
