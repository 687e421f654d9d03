// Stand-in for the HMS FIDO kit's usage reporter (vendor SDK, telemetry, not served): a transaction
// id per authentication and a log line per outcome; nothing is sent.
package com.huawei.hms.fido_bioauthn_androidx;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class BioAuthnReporter {
    public static String startReport(Context context, int type) {
        return UUID.randomUUID().toString();
    }

    public static void report(Context context, int type, String transactionId) {
        Log.i("BioAuthnReporter", type + " " + transactionId + " ok");
    }

    public static void report(Context context, int type, String transactionId, int errorCode) {
        Log.i("BioAuthnReporter", type + " " + transactionId + " error " + errorCode);
    }
}
