// Stand-in for androidx.activity.EdgeToEdge: it ships with androidx.activity 1.8, which needs a
// newer androidx.core than this build can take (aapt v1 and the platform resources it reads).
// It lets the window draw behind the system bars, as the library's call does.
package androidx.activity;

import androidx.core.view.WindowCompat;

public final class EdgeToEdge {
    private EdgeToEdge() {
    }

    public static void enable(ComponentActivity activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
    }
}
