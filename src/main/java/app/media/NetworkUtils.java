package app.media;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * Ensures the reference is not null.
     *
     * @param reference The object to be checked.
     * @param message Custom error message.
     * @throws IllegalArgumentException if reference is null.
     */
    public static void checkNotNull(Object reference, String message) {
        if (reference == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Checks if network connection is available
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context fails here with IllegalArgumentException instead of a later
        // NullPointerException.
        checkNotNull(context, "context == null");

        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        // Only the active network counts; none gives false.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Gets the active network information
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when the service is unavailable.
        if (cm != null) {
            return cm.getActiveNetworkInfo();
        }
        return null;
    }
}
