/*
 * Handles the confirm button of the push alarm dialog by reopening MainActivity with the same
 * extras a tapped notification gets: type 2, the current time, the push info and its uid.
 */
package com.renvovio.wxdoorbell.api;

import android.app.Activity;
import android.content.Intent;

import com.renvovio.libpush.model.PushInfo;
import com.renvovio.wxdoorbell.MainActivity;
import com.renvovio.wxdoorbell.view.LiveViewBaseActivity;

import com.lxj.xpopup.interfaces.OnConfirmListener;
import resources.CacheKeys;

public class ConfirmActivityListener implements OnConfirmListener {
    public final Activity activity;
    public final PushInfo info;
    public ConfirmActivityListener(Activity activity, PushInfo info){
        this.activity = activity;
        this.info = info;
    }
    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("TYPE_PUSH_CLICKED", 2);
        intent.putExtra("notify_time", System.currentTimeMillis());
        intent.putExtra(CacheKeys.pushInfoKey, info);
        intent.putExtra("uid", info.getUid());
        // CLEAR_TOP brings an existing MainActivity forward and drops the activities above it
        // instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // Only a live view screen is closed after the switch; any other caller stays on the back
        // stack.
        if(activity instanceof LiveViewBaseActivity)
            activity.finish();
    }
}
