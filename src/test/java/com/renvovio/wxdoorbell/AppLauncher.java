package com.renvovio.wxdoorbell;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a device would: Robolectric creates App from the manifest, the manifest's
 * launcher activity is launched, and each screen the start opens next is followed until one
 * opens nothing more. A PNG of every screen goes under target/screens/. Not part of the normal
 * test run; run it with
 *   mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false [-Dlauncher.qualifiers=w411dp-h891dp-xxhdpi]
 * or through main() (JUnitCore) with target/classes, target/test-classes and the test class path.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        RuntimeEnvironment.setQualifiers(System.getProperty("launcher.qualifiers", "w360dp-h640dp-xhdpi"));
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        // The cloud replacement on 127.0.0.1, and the setting that points the app at it.
        stubs.cloud.CloudServer cloud = stubs.cloud.CloudServer.start(0);
        System.setProperty(com.renvovio.wxdoorbell.api.ServerInfo.CLOUD_URL_PROPERTY, cloud.baseUrl());
        System.setProperty(com.renvovio.wxdoorbell.api.ServerInfo.PROBE_HOST_PROPERTY, "127.0.0.1");
        com.renvovio.wxdoorbell.api.DoorbellApi2.needsRebuild = true;
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int n = 1; intent != null && n <= 5; n++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            ShadowLooper.idleMainLooper();
            File png = save(activity, n + "-" + cls.getSimpleName() + ".png");
            System.out.println("screen " + n + ": " + cls.getName() + " -> " + png);
            // The start moves on by itself (splash countdown), so let its delayed steps run.
            ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    public static File save(Activity activity, String name) throws Exception {
        return save(activity.getWindow(), name);
    }

    /** A PNG of a window, an activity's or a dialog's. */
    public static File save(android.view.Window window, String name) throws Exception {
        return save(name, window);
    }

    /** A PNG of windows, each drawn over the one before (a dialog over its activity), where its gravity puts it, dimming what is behind. */
    public static File save(String name, android.view.Window... windows) throws Exception {
        View root = windows[0].getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        for (android.view.Window window : windows) {
            View decor = window.getDecorView();
            WindowManager.LayoutParams lp = window.getAttributes();
            if (window != windows[0] && (lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb((int) (255 * lp.dimAmount), 0, 0, 0));
            Rect at = new Rect();
            Gravity.apply(lp.gravity, decor.getWidth(), decor.getHeight(), new Rect(0, 0, bmp.getWidth(), bmp.getHeight()), lp.x, lp.y, at);
            canvas.save();
            canvas.translate(at.left, at.top); // the first window fills the picture, so it stays at 0, 0
            decor.draw(canvas);
            canvas.restore();
        }
        File out = new File("target/screens", name).getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }

    /** The share of a dialog's window through which what lies behind it shows: drawn over magenta, the magenta pixels left. */
    public static double seeThrough(android.app.Dialog dialog) {
        View decor = dialog.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.MAGENTA);
        decor.draw(canvas);
        int[] px = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(px, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        return java.util.Arrays.stream(px).filter(p -> p == Color.MAGENTA).count() / (double) px.length;
    }

    public static void main(String[] args) {
        Result r = new JUnitCore().run(AppLauncher.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
