/*
 * Receives Heytap data messages; processMessage only hands each message to the base class and logs
 * a debug line, so nothing reaches PushManager or its listener here.
 */
package com.renvovio.libpush.oppo;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

public class OppoPushMessageService extends DataMessageCallbackService {
   private String TAG ="OppoPushMessageService>>";

    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        super.processMessage(context, dataMessage);
        Log.d(TAG, "oppo processMessage: " );
    }
}
