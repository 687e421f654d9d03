package com.renvovio.wxdoorbell.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import app.holder.FileDeleteEvent;
import app.media.MediaStorage;

/** The local album lists the photos saved from live view, grouped by day, and deletes one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalAlbumFragmentTest {
    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    @Test
    public void listsTheSavedPhotosAndDeletesOne() throws Exception {
        File dir = new File(MediaStorage.getAlbumDir());
        dir.mkdirs();
        File first = new File(dir, "ABCDEFGHIJ0123456789_2024-05-01_10_00_00.png");
        File second = new File(dir, "ABCDEFGHIJ0123456789_2024-05-01_10_05_00.png");
        for (File f : new File[]{first, second}) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(f));
        }
        first.setLastModified(System.currentTimeMillis() - 60_000);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LocalAlbumFragment album = new LocalAlbumFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, album).commitNow();
        album.setUserVisibleHint(true);
        album.setParentFragmentCanView(true);
        RecyclerView list = findList(album.getView());
        waitUntil(() -> list.getAdapter().getItemCount() >= 4);
        assertEquals("the day's header, its two photos and the list footer", 4, list.getAdapter().getItemCount());
        save(activity.getWindow().getDecorView(), "album.png");

        EventBus.getDefault().post(new FileDeleteEvent(0, 0));
        ShadowLooper.idleMainLooper();
        assertFalse("the newest photo is deleted", second.exists());
        assertEquals(3, list.getAdapter().getItemCount());
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void save(View root, String name) throws Exception {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
