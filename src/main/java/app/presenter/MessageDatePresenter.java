/*
 * Presenter between a weakly held date-list view and a model that loads message dates remotely,
 * locally or for one day. The model calls back into showMessageDateList, which both updates the
 * view and ends a load. Remark renames go through the model, and a successful rename is also
 * written to MessageRepository.
 */
package app.presenter;

import com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;

import contract.MessageDateCallback;
import contract.MessageDateContract;
import contract.MessageDateView;
import app.message2.MessageRepository;
import dates.MessageDate;
import dates.MessageDateManager;

public class MessageDatePresenter implements MessageDateCallback {
    public WeakReference<MessageDateView> viewRef;
    public MessageDateContract model;
    /**
     * Stops a second remote load while one is running; only showMessageDateList sets it back to
     * false.
     */
    public boolean loading = false;

    public MessageDatePresenter(MessageDateView view) {
        viewRef = new WeakReference<>(view);
        model = new app.message.MessageDatePresenter();
    }

    public void detachView() {
        viewRef = null;
    }


    @Override
    public void onRemarkUpdated(String result, MessageEntity deviceInfo, String newMark) {
        // The remark is stored locally only on a "success" result, but the view is told the result
        // in every case.
        if ("success".equals(result)) {
            MessageRepository.getInstance().saveRemarks(newMark, deviceInfo.getUid(), deviceInfo.getEvent_user_id());
        }
        if (viewRef != null && viewRef.get() != null)
            viewRef.get().showResultRenameMarks(result, deviceInfo.getUid(), deviceInfo.getEvent_user_id(), deviceInfo.getMember_type(), newMark);
    }

    public void loadCurrentMonthDates() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based and is passed on unchanged; the last entry of the month
        // list is preselected, which is index -1 if the list is empty.
        List<MessageDate> dateList = MessageDateManager.getDaysOfMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
        showMessageDateList(dateList, dateList.size() - 1);
    }

    public void requestMessageDates() {
        if (model != null && !loading) {
            loading = true;
            model.loadRemoteDates(this);
        }
    }


    public void renameMessageMark(MessageEntity deviceInfo, String newMark) {
        model.updateMessageRemark(deviceInfo, newMark, this);
    }

    /**
     * Switches the model to local dates; the loading flag is not touched here and waits for the
     * showMessageDateList callback.
     */
    public void cancelLoading() {
        if (model != null)
            model.loadLocalDates(this);
    }

    public void searchMessageDates(String newText) {
        if (model != null) {
            // The search text is handed to the model as the day to load dates for.
            model.loadDatesForDay(this, newText);
        }
    }

    @Override
    public void showMessageDateList(List<MessageDate> messageDateList, int selectedIndex) {
        if (viewRef != null && viewRef.get() != null)
            viewRef.get().showMessageDateList(messageDateList, selectedIndex);
        // Reset even when no view is attached, so requestMessageDates can start again.
        loading = false;
    }
}
