/*
 * Declares the CLIENT_TELEMETRY Google Play services feature at version 1, plus a one-element
 * array form.
 */
package app.ipc;

import com.google.android.gms.common.Feature;

public final class TelemetryFeatures {
    public static final Feature telemetryFeature = new Feature("CLIENT_TELEMETRY", 1);
    public static final Feature[] telemetryFeatures = new Feature[]{telemetryFeature};
}
