// Stand-in for the old Android support library (not served on Maven Central): SmartRefreshLayout's
// served AAR is built against it. It hands on to the AndroidX class that replaced it.
package android.support.design.widget;

import android.content.Context;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
