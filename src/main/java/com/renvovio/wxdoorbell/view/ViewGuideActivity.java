/*
 * Routes the app at launch. It closes at once when PushManager reports a notification click or
 * when the intent carries the brought-to-front flag. Otherwise it opens MainActivity if a login
 * token is stored, or LoginActivity if not, and then finishes itself.
 */
package com.renvovio.wxdoorbell.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.renvovio.libpush.PushManager;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.MainActivity;

public class ViewGuideActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (PushManager.checkNotificationClick(this)) {
			finish();
			return;
		}

		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
			return;
		}

		goToLoginActivity();
	}
	private void goToLoginActivity() {
		if (!TextUtils.isEmpty(App.getLoginToken())) {
			startActivity(new Intent(this, MainActivity.class));
		} else {
			startActivity(new Intent(this, LoginActivity.class));
		}
		finish();
	}
}
