/*
 * Requests the device's OAID by matching the manufacturer string to a vendor-specific helper. Each
 * helper receives a wrapping callback: success is forwarded to the caller's callback, and failure
 * is logged and then retried through ATOaidBindHandler.handleInitOaidBind with the caller's
 * callback. A manufacturer that matches no case goes straight to the bind handler. A throwable
 * during dispatch is logged and reported to the caller's onFail without the bind fallback.
 */
package com.anythink.odopt.oaid;

import android.content.Context;

import com.anythink.odopt.oaid.vendor.AsusOaidHelper;
import com.anythink.odopt.oaid.vendor.CoolpadOaidHelper;
import com.anythink.odopt.oaid.vendor.CoolseaOaidHelper;
import com.anythink.odopt.oaid.vendor.FreemeOaidHelper;
import com.anythink.odopt.oaid.vendor.HonorOaidHelper;
import com.anythink.odopt.oaid.vendor.HuaweiOaidHelper;
import com.anythink.odopt.oaid.vendor.LenovoOaidHelper;
import com.anythink.odopt.oaid.vendor.MeizuOaidHelper;
import com.anythink.odopt.oaid.vendor.OppoLegacyOaidHelper;
import com.anythink.odopt.oaid.vendor.OppoOaidHelper;
import com.anythink.odopt.oaid.vendor.SamsungOaidHelper;
import com.anythink.odopt.api.ATOaidBindHandler;
import com.anythink.odopt.util.OaidLogger;

final class OaidInitRunnable implements Runnable {

    /**
     * Caller's callback; it may be null, and the success and catch paths check for that before
     * using it.
     */
    final OaidCallback callback;
    final Context context;
    /**
     * Matched exactly and case-sensitively against uppercase strings; a null value makes the
     * switch throw NullPointerException, which the catch below reports through onFail.
     */
    final String manufacturer;

    public OaidInitRunnable(OaidCallback callback, Context context, String manufacturer) {
        this.callback = callback;
        this.context = context;
        this.manufacturer = manufacturer;
    }

    @Override
    public final void run() {
        // This wrapper sends helper failures to the bind fallback instead of straight to the
        // caller.
        final OaidCallback callback = new OaidCallback() {
            @Override
            public final void onSuccess(String oaid, boolean limit) {
                if (OaidInitRunnable.this.callback != null) {
                    OaidInitRunnable.this.callback.onSuccess(oaid, limit);
                }
            }

            @Override
            public final void onFail(String errorMsg) {
                OaidLogger.log(5, errorMsg);
                ATOaidBindHandler.handleInitOaidBind(context, OaidInitRunnable.this.callback);
            }
        };

        try {
            switch (manufacturer) {
                case "HUAWEI": { // Huawei
                    new HuaweiOaidHelper(context).requestOaid(callback);
                    return;
                }
                case "MEIZU": { // Meizu
                    new MeizuOaidHelper(context).requestOaid(callback);
                    return;
                }
                case "SAMSUNG": { // Samsung
                    new SamsungOaidHelper(context).requestOaid(callback);
                    return;
                }
                // Both manufacturer strings share the same helper.
                case "LENOVO": // Lenovo
                case "MOTOLORA": { // Motorola
                    new LenovoOaidHelper(context).requestOaid(callback);
                    return;
                }
                case "COOLPAD": { // Coolpad
                    new CoolpadOaidHelper(context).requestOaid(callback);
                    return;
                }
                case "COOLSEA": { // Coolsea
                    new CoolseaOaidHelper(context).requestOaid(callback);
                    return;
                }
                case "FREEME": { // Freeme
                    new FreemeOaidHelper(context).requestOaid(callback);
                    return;
                }
                case "OPPO": // Oppo
                case "ONEPLUS": // OnePlus
                case "REALME": { // Realme
                    // If the first helper returns false, the legacy helper is tried with the same
                    // wrapping callback.
                    if (!new OppoOaidHelper(context).requestOaid(callback)) {
                        new OppoLegacyOaidHelper(context).requestOaid(callback);
                    }
                    return;
                }
                case "ASUS": { // ASUS
                    new AsusOaidHelper(context).requestOaid(callback);
                    return;
                }
                case "HONOR": { // Honor
                    new HonorOaidHelper(context).requestOaid(callback);
                    return;
                }
                default: {
                    // Unmatched names bypass the wrapper, so the bind handler gets the outer
                    // callback directly and no failure is logged first.
                    ATOaidBindHandler.handleInitOaidBind(context, this.callback);
                }
            }
        } catch (Throwable e) {
            // Exceptions thrown during dispatch skip the bind fallback and are reported to the
            // caller as a failure.
            OaidLogger.log(5, e.getMessage());
            if (this.callback != null) {
                this.callback.onFail(e.getMessage());
            }
        }
    }
}
