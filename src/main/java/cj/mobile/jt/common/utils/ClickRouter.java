package cj.mobile.jt.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.UUID;

import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.common.track.event.InteractionTrackEvent;
import cj.mobile.jt.core.modle.AdInfo;
import cj.mobile.jt.core.modle.AdRecord;
import cj.mobile.jt.core.ui.JuTuiWebActivity;
import cj.mobile.jt.core.ui.PendingCallback;

/**
 * Where a click on an ad leads: its deeplink when an app takes it, else its landing page (in
 * JuTuiWebActivity), else its download link in the browser.
 */
public final class ClickRouter {
    public static void route(Context context, AdRecord record, InteractionTrackEvent event, LandingPageCallback callback) {
        if (context == null || record == null) {
            return;
        }
        AdInfo info = record.adInfo;
        try {
            if (!StringUtils.isEmpty(info.deeplinkUrl) && AppUtils.hasDeepLinkEnhanced(context, info.deeplinkUrl)) {
                context.startActivity(AppUtils.createViewIntent(info.deeplinkUrl));
                return;
            }
            if (!StringUtils.isEmpty(info.link)) {
                Intent intent = new Intent(context, JuTuiWebActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("webUrl", info.link);
                if (callback != null) {
                    String key = UUID.randomUUID().toString();
                    synchronized (JuTuiWebActivity.callbackLock) {
                        JuTuiWebActivity.pendingCallbacks.put(key, new PendingCallback(callback));
                    }
                    intent.putExtra("callbackKey", key);
                }
                context.startActivity(intent);
                return;
            }
            if (!StringUtils.isEmpty(info.downloadUrl)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.downloadUrl));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            Logger.error("click route failed: " + e.getMessage());
        }
    }
}
