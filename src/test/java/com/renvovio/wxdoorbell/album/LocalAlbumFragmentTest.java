package com.renvovio.wxdoorbell.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.content.Intent;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.renvovio.wxdoorbell.MainActivity;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.CloudRule;
import com.renvovio.wxdoorbell.api.DoorbellAccount;
import com.renvovio.wxdoorbell.preview_local.LocalPreviewActivity;
import com.renvovio.wxdoorbell.view.MessageFragment;
import com.renvovio.wxdoorbell.view.Waits;

import java.io.File;
import java.io.FileOutputStream;

import app.media.MediaStorage;

/** The local album of the message tab: the photos saved from live view, grouped by day; select, delete, preview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalAlbumFragmentTest {
    @Rule
    public final CloudRule cloud = new CloudRule();
    private File first, second;
    private MainActivity main;
    private LocalAlbumFragment album;
    private RecyclerView list;

    /** Two photos saved from live view; the main screen, its message tab, then that tab's album. */
    private void openAlbum() throws Exception {
        File dir = new File(MediaStorage.getAlbumDir());
        dir.mkdirs();
        first = new File(dir, "ABCDEFGHIJ0123456789_2024-05-01_10_00_00.png");
        second = new File(dir, "ABCDEFGHIJ0123456789_2024-05-01_10_05_00.png");
        for (File f : new File[]{first, second}) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(f));
        }
        first.setLastModified(System.currentTimeMillis() - 60_000);
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        new DoorbellAccount(cloud.server);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_back_layout).performClick();
        MessageFragment messages = null;
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MessageFragment) messages = (MessageFragment) tab;
        }
        messages.getView().findViewById(R.id.tv_delete).performClick();
        album = (LocalAlbumFragment) messages.getCurrentTabFragment();
        list = Waits.find(album.getView(), RecyclerView.class);
        assertTrue(Waits.until(() -> list.getAdapter().getItemCount() >= 4));
        save(main.getWindow().getDecorView(), "album.png");
    }

    /** Shows a type's tab and waits until its photos are loaded (the load marks the tab). */
    private void showTab(int id) throws Exception {
        View tab = album.getView().findViewById(id);
        tab.performClick();
        assertTrue(Waits.until(tab::isSelected));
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
        LocalPreviewActivity preview = Robolectric.buildActivity(LocalPreviewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        preview.findViewById(R.id.button52).performClick(); // delete
        assertTrue(Waits.until(() -> ShadowDialog.getLatestDialog() != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse("the newest photo is deleted", second.exists());
        assertEquals(3, list.getAdapter().getItemCount());
        showTab(R.id.btn_confirm2); // the Videos tab: none saved
        assertEquals(0, list.getAdapter().getItemCount());
        showTab(R.id.btn_cancel); // the All tab
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void selectsBothPhotosAndDeletesThem() throws Exception {
        openAlbum();
        Waits.tap(album.getView().findViewById(R.id.ibtn_back)); // select mode
        for (int position = 1; position <= 2; position++) {
            Waits.tap(list.findViewHolderForAdapterPosition(position).itemView); // where the screen shows the photo
        }
        save(main.getWindow().getDecorView(), "album-select.png");
        assertEquals("2 selected", ((android.widget.TextView) main.findViewById(R.id.subtitle_text)).getText().toString());
        Waits.tap(main.findViewById(R.id.call_button)); // the edit bar's delete
        Waits.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertFalse(first.exists() || second.exists());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void previewsAPhoto() throws Exception {
        openAlbum();
        photo(1).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(LocalPreviewActivity.class.getName(), opened.getComponent().getClassName());
        LocalPreviewActivity preview = Robolectric.buildActivity(LocalPreviewActivity.class, opened).setup().get();
        save(preview.getWindow().getDecorView(), "album-preview.png");
        assertFalse(preview.isFinishing());
        android.widget.ImageView photo = preview.findViewById(R.id.pv);
        assertTrue(Waits.until(() -> photo.getDrawable() != null));
        preview.findViewById(R.id.button7).performClick(); // share
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(preview).getNextStartedActivity().getAction());
    }

    /** Draws root laid out at 1080 x 1920 into target/screens (dialogs and popups too). */
    public static void save(View root, String name) throws Exception {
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
