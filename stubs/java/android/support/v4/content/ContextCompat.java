// Stand-in for the old Android support library (not served on Maven Central): SmartRefreshLayout's
// served AAR is built against it. It hands on to the AndroidX class that replaced it.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
