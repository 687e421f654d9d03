package com.renvovio.wxdoorbell.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.AppLauncher;
import com.renvovio.wxdoorbell.MainActivity;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.adapter.MessageEventsAdapter;
import com.renvovio.wxdoorbell.api.CloudRule;
import com.renvovio.wxdoorbell.api.DoorbellAccount;
import com.renvovio.wxdoorbell.databinding.DialogFilterBinding;
import com.renvovio.wxdoorbell.dialog.DeviceSelectDialog;
import com.renvovio.wxdoorbell.preview.PreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.media.DateUtils;

/** The cloud events of the message tab: the day's events of each device, filter, delete, preview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EventJobsTest {
    @Rule
    public final CloudRule cloud = new CloudRule();
    private MainActivity main;
    private ServerMessageFragment server;
    private RecyclerView list;

    @Before
    public void messageTabWithAnEventOfEachDoorbell() throws Exception {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        DoorbellAccount account = new DoorbellAccount(cloud.server);
        JsonObject back = account.doorbell.deepCopy();
        back.addProperty("id", cloud.server.newId());
        back.addProperty("uid", "DOORBELL000000000002");
        back.addProperty("name", "Back door");
        cloud.server.devices.add(back);
        long start = DateUtils.startOfDay(DateUtils.todayDate()), now = System.currentTimeMillis() / 1000;
        JsonObject clip = addEvent(account, 7, "DOORBELL000000000001", Math.max(start + 1, now - 120));
        clip.addProperty("video_status", 2);
        clip.addProperty("m_oss_url", "http://127.0.0.1/e.mp4");
        addEvent(account, 8, "DOORBELL000000000002", Math.max(start + 2, now - 60));
        main = DeviceFragmentTest.home(2);
        main.findViewById(2131298083).performClick();
        assertTrue(Waits.until(() -> shown() == 2));
    }

    /** The next test opens its own databases (the managers keep the first ones they open). */
    @After
    public void closeDatabases() {
        app.message2.MessageRepository.release();
        dates.MessageDateManager.release();
    }

    private JsonObject addEvent(DoorbellAccount account, long id, String uid, long time) {
        JsonObject e = new JsonObject();
        e.addProperty("owner", account.user.id);
        e.addProperty("id", id);
        e.addProperty("uid", uid);
        e.addProperty("type", "0");
        e.addProperty("time_stamp", time);
        e.addProperty("img", Base64.encodeToString("http://127.0.0.1/e.png".getBytes(), Base64.NO_WRAP));
        cloud.server.events.add(e);
        return e;
    }

    /** An event's picture as the cloud gives it: the encoded address of a small image of one colour. */
    private static String picture(int color) {
        android.graphics.Bitmap image = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        image.eraseColor(color);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        image.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        String url = "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        return Base64.encodeToString(url.getBytes(), Base64.NO_WRAP);
    }

    /** The colour at the corner of a row's picture, or 0 while it shows no bitmap. */
    private static int colourOf(android.widget.ImageView picture) {
        return picture.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                ? ((android.graphics.drawable.BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(0, 0) : 0;
    }

    /** The events the current date's page shows (finds the page the pager shows). */
    private int shown() {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof ServerMessageFragment) {
                    server = (ServerMessageFragment) page;
                    for (Fragment day : page.getChildFragmentManager().getFragments()) {
                        if (day instanceof EventsInfoFragment && day.isResumed()) {
                            list = Waits.find(day.getView(), RecyclerView.class);
                            return list.getAdapter() instanceof MessageEventsAdapter ? adapter().getDisplayedEvents().size() : -1;
                        }
                    }
                }
            }
        }
        return -1;
    }

    private MessageEventsAdapter adapter() {
        return (MessageEventsAdapter) list.getAdapter();
    }

    private View row(int index) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        return list.findViewHolderForAdapterPosition(adapter().toAdapterPosition(index)).itemView;
    }

    /** The message tab's menu (its top icon) and one of its entries. */
    private void menu(int entry) {
        main.findViewById(R.id.img_icon).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
    }

    @Test
    public void showsTheDaysEventsOfEachDevice() throws Exception {
        AppLauncher.save(main, "events.png");
        assertEquals(8, adapter().getDisplayedEvents().get(0).getId());
        assertEquals("DOORBELL000000000001", adapter().getDisplayedEvents().get(1).getUid());
    }

    /** Opens the filter sheet from the tab's menu. */
    private DeviceSelectDialog filterSheet() throws Exception {
        menu(R.id.layout_third); // filter
        Waits.until(() -> server.getChildFragmentManager().findFragmentByTag("filter") != null);
        return (DeviceSelectDialog) server.getChildFragmentManager().findFragmentByTag("filter");
    }

    /** The sheet's event-type option of that name, laid out as the screen shows it. */
    private View typeOption(DialogFilterBinding b, String name) {
        b.rvType.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        b.rvType.layout(0, 0, 720, 600);
        for (int i = 0; i < b.rvType.getChildCount(); i++) {
            if (name.contentEquals(((android.widget.TextView) b.rvType.getChildAt(i).findViewById(R.id.tv_event_name)).getText())) return b.rvType.getChildAt(i);
        }
        throw new AssertionError(name + " is not listed");
    }

    @Test
    public void filtersByDevice() throws Exception {
        DeviceSelectDialog dialog = filterSheet();
        DialogFilterBinding b = DialogFilterBinding.bind(dialog.getView());
        RecyclerView devices = b.rvDevice;
        devices.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        devices.layout(0, 0, 720, 600);
        assertEquals("all, and the two doorbells " + App.devices, 3, devices.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            com.renvovio.wxdoorbell.model.FilterViewHolder h = (com.renvovio.wxdoorbell.model.FilterViewHolder) devices.findViewHolderForAdapterPosition(i);
            if ("Back door".contentEquals(h.binding.dateText.getText())) h.itemView.performClick();
        }
        com.renvovio.wxdoorbell.album.LocalAlbumFragmentTest.save(dialog.getDialog().getWindow().getDecorView(), "events-filter.png");
        b.button.performClick();
        assertTrue(Waits.until(() -> shown() == 1));
        assertEquals(1, server.getDeviceFilters().size());
        assertEquals("DOORBELL000000000002", server.getDeviceFilters().get(0).getValues()[0]);
        assertEquals("DOORBELL000000000002", adapter().getDisplayedEvents().get(0).getUid());
    }

    @Test
    public void aTypeChosenEarlierStaysChosenWhenTheSheetOpensAgain() throws Exception {
        DialogFilterBinding b = DialogFilterBinding.bind(filterSheet().getView());
        Waits.tap(typeOption(b, "Doorbell call"));
        b.button.performClick();
        assertTrue(Waits.until(() -> shown() == 0)); // both events are motion events
        b = DialogFilterBinding.bind(filterSheet().getView());
        assertTrue(typeOption(b, "Doorbell call").isSelected());
        assertFalse(typeOption(b, "All events").isSelected());
        b.button.performClick();
        Waits.until(() -> shown() != 0, 1000);
        assertEquals(0, shown());
    }

    /** Touches an event's row where the screen shows it; its tick box. */
    private android.widget.CheckBox tick(int index) {
        View row = list.findViewHolderForAdapterPosition(adapter().toAdapterPosition(index)).itemView;
        Waits.tap(row);
        row.jumpDrawablesToCurrentState(); // the box's tick animation ends, as it does on a screen
        return row.findViewById(R.id.select_checkbox);
    }

    @Test
    public void deletesASelectedEvent() throws Exception {
        Waits.tap(main.findViewById(R.id.img_icon));
        Waits.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.footer_layout)); // edit: the binding's layoutFirst, under the id pinned as footer_layout
        android.widget.TextView count = main.findViewById(R.id.subtitle_text);
        assertTrue(tick(0).isChecked());
        assertEquals("the list keeps no count, so the bar claims none", "", count.getText().toString());
        assertTrue(tick(1).isChecked());
        AppLauncher.save(main, "events-edit.png");
        assertEquals("", count.getText().toString());
        assertFalse(tick(1).isChecked()); // the older event is left out again
        Waits.tap(main.findViewById(2131296633));
        assertTrue(Waits.until(() -> ShadowDialog.getLatestDialog() != null));
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        AppLauncher.save("events-delete-question.png", main.getWindow(), ask.getWindow()); // a white box over the list
        assertTrue(AppLauncher.seeThrough(ask) < 0.01);
        Waits.tap(ask.findViewById(R.id.tv_confirm));
        assertTrue(Waits.until(() -> cloud.server.events.size() == 1 && shown() == 1));
        assertEquals(7, cloud.server.events.get(0).get("id").getAsLong());
    }

    @Test
    public void previewsAnEventPicture() throws Exception {
        row(0).findViewById(2131297133).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), opened.getComponent().getClassName());
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, opened).setup().get();
        AppLauncher.save(preview, "event-preview.png");
        assertEquals(0, opened.getIntExtra("position", -1));
        android.widget.ImageView photo = preview.findViewById(R.id.pv);
        assertTrue(Waits.until(() -> photo.getDrawable() != null)); // the picture, or its error image
        assertEquals(photo.getRootView().getWidth(), photo.getWidth()); // drawn across the page
        preview.findViewById(R.id.button52).performClick(); // share
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        preview.findViewById(R.id.button7).performClick(); // download
        assertTrue(new java.io.File(app.media.MediaStorage.getAlbumDir()).list().length > 0);
        preview.findViewById(R.id.third_button).performClick(); // delete, through the day's event list
        assertTrue(Waits.until(() -> ShadowDialog.getLatestDialog() != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(Waits.until(() -> cloud.server.events.size() == 1 && shown() == 1));
    }

    @Test
    public void playsAnEventVideoFromTheCloud() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/e.mp4"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        row(1).findViewById(2131296562).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://127.0.0.1/e.mp4", opened.getStringExtra(VideoActivity.EXTRA_PATH));
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, opened).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        AppLauncher.save(video, "event-video.png");
        assertEquals(3000, ((android.widget.SeekBar) video.findViewById(R.id.sbProgress)).getProgress());
    }

    /** 19 events newer than the others come in and the list is pulled down; the newest has a green picture, the others red. */
    private void nineteenNewerEvents() throws Exception {
        for (int i = 1; i <= 19; i++) {
            JsonObject e = cloud.server.events.get(1).deepCopy();
            e.addProperty("id", 100 + i);
            e.addProperty("time_stamp", e.get("time_stamp").getAsLong() + i);
            e.addProperty("img", picture(i == 19 ? android.graphics.Color.GREEN : android.graphics.Color.RED));
            cloud.server.events.add(e);
        }
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) list.getParent()).autoRefresh();
        assertTrue(Waits.until(() -> shown() >= 19));
        Waits.until(() -> false, 2000); // a page still on its way lands first
    }

    /** The list is swept down to its end and back up within the 100 ms a row past the tenth waits. */
    @Test
    public void aRowReusedByAFastScrollBackUpShowsItsOwnEventsPicture() throws Exception {
        nineteenNewerEvents();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 400);
        for (int i = 0; i < 60; i++) {
            list.scrollBy(0, 100);
        }
        for (int i = 0; i < 60; i++) {
            list.scrollBy(0, -100);
        }
        android.widget.ImageView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.signalIcon);
        Waits.until(() -> false, 1500); // the rows' waits end and their pictures load
        assertEquals(android.graphics.Color.GREEN, colourOf(first));
    }

    /** In edit mode the user selects an event past the tenth row: its row keeps its picture. */
    @Test
    public void aRowPastTheTenthKeepsItsPictureWhenSelected() throws Exception {
        nineteenNewerEvents();
        list.scrollToPosition(adapter().toAdapterPosition(12));
        Waits.tap(main.findViewById(R.id.img_icon));
        Waits.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.footer_layout)); // edit
        android.widget.ImageView picture = list.findViewHolderForAdapterPosition(adapter().toAdapterPosition(12)).itemView.findViewById(R.id.signalIcon);
        assertTrue(Waits.until(() -> colourOf(picture) == android.graphics.Color.RED));
        assertTrue(tick(12).isChecked());
        Waits.until(() -> false, 1500); // the row's wait ends and its picture loads
        assertEquals(android.graphics.Color.RED, colourOf(picture));
    }

    @Test
    public void aRefusedTokenSendsTheUserBackToLogin() throws Exception {
        cloud.server.tokens.clear();
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) list.getParent()).autoRefresh();
        assertTrue(Waits.until(() -> "".equals(App.getLoginToken())));
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
