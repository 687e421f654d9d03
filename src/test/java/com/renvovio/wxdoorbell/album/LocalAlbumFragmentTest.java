package com.renvovio.wxdoorbell.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.content.Intent;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.renvovio.wxdoorbell.preview_local.LocalPreviewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import app.media.MediaStorage;

/** The local album: the photos saved from live view, grouped by day; select, delete, preview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalAlbumFragmentTest {
    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    private File first, second;
    private FragmentActivity activity;
    private LocalAlbumFragment album;
    private RecyclerView list;

    /** Two photos saved from live view, and the album page shown as the message tab shows it. */
    private void openAlbum() throws Exception {
        File dir = new File(MediaStorage.getAlbumDir());
        dir.mkdirs();
        first = new File(dir, "ABCDEFGHIJ0123456789_2024-05-01_10_00_00.png");
        second = new File(dir, "ABCDEFGHIJ0123456789_2024-05-01_10_05_00.png");
        for (File f : new File[]{first, second}) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(f));
        }
        first.setLastModified(System.currentTimeMillis() - 60_000);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        album = new LocalAlbumFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, album).commitNow();
        album.setUserVisibleHint(true);
        album.setParentFragmentCanView(true);
        list = findList(album.getView());
        waitUntil(() -> list.getAdapter().getItemCount() >= 4);
        save(activity.getWindow().getDecorView(), "album.png");
    }

    /** The photo at an adapter position (0 is the day's header). */
    private View photo(int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsTheSavedPhotosAndDeletesOne() throws Exception {
        openAlbum();
        assertEquals("the day's header, its two photos and the list footer", 4, list.getAdapter().getItemCount());
        photo(1).performClick(); // the newest photo, in the preview
        LocalPreviewActivity preview = Robolectric.buildActivity(LocalPreviewActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        preview.findViewById(com.renvovio.wxdoorbell.R.id.button52).performClick(); // delete
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(com.renvovio.wxdoorbell.R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse("the newest photo is deleted", second.exists());
        assertEquals(3, list.getAdapter().getItemCount());
        album.getView().findViewById(com.renvovio.wxdoorbell.R.id.btn_confirm2).performClick(); // the Videos tab: none saved
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
        album.getView().findViewById(com.renvovio.wxdoorbell.R.id.btn_cancel).performClick(); // the All tab
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void selectsBothPhotosAndDeletesThem() throws Exception {
        openAlbum();
        album.getView().findViewById(com.renvovio.wxdoorbell.R.id.ibtn_back).performClick(); // select mode
        photo(1).performClick();
        photo(2).performClick();
        album.showDeleteSelectMediaDialog();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(com.renvovio.wxdoorbell.R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(first.exists() || second.exists());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void previewsAPhoto() throws Exception {
        openAlbum();
        photo(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalPreviewActivity.class.getName(), opened.getComponent().getClassName());
        LocalPreviewActivity preview = Robolectric.buildActivity(LocalPreviewActivity.class, opened).setup().get();
        save(preview.getWindow().getDecorView(), "album-preview.png");
        assertFalse(preview.isFinishing());
        android.widget.ImageView photo = preview.findViewById(com.renvovio.wxdoorbell.R.id.pv);
        waitUntil(() -> photo.getDrawable() != null);
        preview.findViewById(com.renvovio.wxdoorbell.R.id.button7).performClick(); // share
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(preview).getNextStartedActivity().getAction());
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
