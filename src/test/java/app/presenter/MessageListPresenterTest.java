package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.util.Base64;

import com.google.gson.JsonObject;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.CloudRule;
import com.renvovio.wxdoorbell.model.UserLoginResponseVo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;

import app.data.NewMessageBatch;
import app.media.DateUtils;
import app.message2.MessageRepository;
import contract.EventsView;
import dates.MessageDate;
import stubs.cloud.CloudServer;

/** The event list of a date, as the message page loads it from the cloud, and deleting an event. */
@RunWith(RobolectricTestRunner.class)
public class MessageListPresenterTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    private final String today = DateUtils.todayDate();
    private NewMessageBatch shown;
    private ArrayList<Long> deleted;

    private final EventsView view = new EventsView() {
        public void showRefreshStatus() { }
        public void dissmissRefreshStatus() { }
        public void showRefreshData(NewMessageBatch data, long totalCount, int currentPage, int pageSize) { shown = data; }
        public void showLoadMoreData(NewMessageBatch data, long totalCount, int currentPage, int pageSize) { }
        public void showWaitDialog() { }
        public void dismissWaitDialog() { }
        public void onDeleteMessage(boolean isServerData, boolean isAllSelected, ArrayList<Long> localIds) { if (isServerData) deleted = localIds; }
        public void onMessageDelete(ArrayList<Long> ids) { }
        public void noticeUpdateParentFragment(MessageDate messageDate) { }
    };

    @Before
    public void loggedInWithTwoEvents() {
        CloudServer.User user = new CloudServer.User();
        user.id = cloud.server.newId();
        user.email = "me@example.com";
        cloud.server.users.put(user.id, user);
        App.getInstance().saveLoginInfo(new UserLoginResponseVo(user.id, cloud.server.newToken(user), "", System.currentTimeMillis() / 1000));
        long now = System.currentTimeMillis() / 1000;
        long start = DateUtils.startOfDay(today);
        addEvent(user.id, 7, Math.max(start + 1, now - 120));
        addEvent(user.id, 8, Math.max(start + 2, now - 60));
    }

    private void addEvent(long owner, long id, long timeStamp) {
        JsonObject e = new JsonObject();
        e.addProperty("owner", owner);
        e.addProperty("id", id);
        e.addProperty("uid", "DEV0000000000000001");
        e.addProperty("type", "0");
        e.addProperty("time_stamp", timeStamp);
        e.addProperty("img", Base64.encodeToString("http://127.0.0.1/e.png".getBytes(), Base64.NO_WRAP));
        cloud.server.events.add(e);
    }

    @Test
    public void listsTheEventsOfTheDateAndDeletesOne() throws Exception {
        MessageListPresenter presenter = new MessageListPresenter(view);
        presenter.refreshConversation(new MessageDate(today, 0, true));
        for (int i = 0; i < 200 && shown == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertNotNull("no events shown", shown);
        assertEquals(2, shown.getMessages().size());
        assertEquals(8, shown.getMessages().get(0).getId());
        assertEquals(2, MessageRepository.getInstance().countByDate(today));

        // Deleting the selected event removes it in the cloud.
        presenter.deleteMessages(today, false, new ArrayList<>(Collections.singletonList(7L)));
        for (int i = 0; i < 200 && deleted == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertEquals(Collections.singletonList(7L), deleted);
        assertEquals(1, cloud.server.events.size());
        assertEquals(8, cloud.server.events.get(0).get("id").getAsLong());
    }
}
