// Stand-in for Firebase's app initialisation (FirebaseApp.initializeApp; not served). No Firebase
// options are bundled with the app, so no Firebase app is made.
package appinit;

import android.content.Context;

public class FirebaseAppInit {
    public static Object initializeApp(Context context) {
        return null;
    }
}
