/*
 * Opens the login screen as a fresh task, clearing existing activities.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.renvovio.wxdoorbell.view.LoginActivity;

import java.util.Stack;

public class LoginNavigator {

    public static void startLoginActivity(Context context, Stack<Activity> activityStack) {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK allows starting from a non-activity context; CLEAR_TASK drops the task's
        // existing activities, so back cannot return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
