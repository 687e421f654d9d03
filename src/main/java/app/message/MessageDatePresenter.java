/*
 * Supplies the message calendar: each method builds or fetches a list of MessageDate days and
 * passes it, with the index to preselect, to MessageDateCallback.showMessageDateList. The two
 * local loaders build a month's days through MessageDateManager.getDaysOfMonth on an IO thread and
 * deliver them on the Android main thread. The remote loader goes through ApiClient and falls back
 * to the current month on failure. Remark updates go to the server, and the returned string is
 * passed back through onRemarkUpdated.
 */
package app.message;

import android.annotation.SuppressLint;

import com.renvovio.wxdoorbell.api.ApiClient;
import com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;

import contract.MessageDateCallback;
import contract.MessageDateContract;

import app.media.DateUtils;

import dates.MessageDate;
import dates.MessageDateManager;

public class MessageDatePresenter implements MessageDateContract {

    @Override
    public void loadRemoteDates(final MessageDateCallback callback) {
        // The server list is used as returned, and the last entry is preselected on either path,
        // so an empty list yields index -1.
        ApiClient.getInstance().loadCalendarDays(new ApiClient.ResultCallback<List<MessageDate>, String>() {
            @Override
            public void onFailure3(String errorMessage1) {
                List<MessageDate> messageDates;
                Calendar calendar = Calendar.getInstance();
                messageDates = MessageDateManager.getDaysOfMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
                if (callback != null) {
                    callback.showMessageDateList(messageDates, messageDates.size() - 1);
                }
            }

            @Override
            public void onSuccess(List<MessageDate> result) {
                if (callback != null) {
                    callback.showMessageDateList(result, result.size() - 1);
                }
            }
        });
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadLocalDates(final MessageDateCallback callback) {
        // Only building the list runs on Schedulers.io(); the selection below runs on the main
        // thread. The Disposable returned by subscribe is not kept, and the CheckResult
        // suppression covers that.
        Observable.create(new ObservableOnSubscribe<List<MessageDate>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MessageDate>> emitter) throws Exception {
                Calendar calendar = Calendar.getInstance();
                List<MessageDate> messageDates = MessageDateManager.getDaysOfMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
                emitter.onNext(messageDates);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MessageDate>>() {
                    @Override
                    public void accept(List<MessageDate> messageDates) throws Exception {
                        if (callback != null) {
                            //默认选中最后一个有消息的日期，没有则选中最后一天
                            int lastEvent = -1;
                            // The scan runs from the end, so the latest day with any messages
                            // wins: totals [0, 3, 0, 5, 0] select index 3, and all-zero totals
                            // fall back to the final day.
                            for (int i = messageDates.size() - 1; i >= 0; i--) {
                                if (messageDates.get(i).getTotal() > 0) {
                                    lastEvent = i;
                                    break;
                                }
                            }

                            callback.showMessageDateList(messageDates, lastEvent >= 0 ? lastEvent : (messageDates.size() - 1));
                        }
                    }
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadDatesForDay(final MessageDateCallback callback, final String dateText) {
        Observable.create(new ObservableOnSubscribe<List<MessageDate>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MessageDate>> emitter) throws Exception {
                // parts is read as year, month and day; parts[1] goes straight into
                // Calendar.MONTH, which counts from 0. A null result falls back to the current
                // month.
                int[] parts = DateUtils.parseDateParts(dateText);
                if (parts != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, parts[0]);
                    calendar.set(Calendar.MONTH, parts[1]);
                    calendar.set(Calendar.DATE, parts[2]);
                    // Only year and month are read back, so the day set above matters only if the
                    // calendar rolls it into another month.
                    List<MessageDate> messageDates = MessageDateManager.getDaysOfMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
                    emitter.onNext(messageDates);
                } else {
                    Calendar calendar = Calendar.getInstance();
                    List<MessageDate> messageDates = MessageDateManager.getDaysOfMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
                    emitter.onNext(messageDates);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MessageDate>>() {
                    @Override
                    public void accept(List<MessageDate> messageDates) throws Exception {
                        if (callback != null) {
                            int selectIndex = -1;
                            for (int i = messageDates.size() - 1; i >= 0; i--) {
                                // Selection is an exact string match between getDate() and
                                // dateText, so both must use the same format; with no match the
                                // last day is selected.
                                if (messageDates.get(i).getDate().equals(dateText)) {
                                    selectIndex = i;
                                    break;
                                }
                            }
                            callback.showMessageDateList(messageDates, selectIndex >= 0 ? selectIndex : (messageDates.size() - 1));
                        }
                    }
                });
    }

    //对备注进行更新
    @Override
    public void updateMessageRemark(final MessageEntity messageEntity, final String remark, final MessageDateCallback callback) {
        // Nothing is written locally here; the server's result string is passed to onRemarkUpdated
        // together with the same entity and remark.
        ApiClient.getInstance().updateEventRemarks(messageEntity, remark, new ApiClient.ValueCallback2<String>() {
            @Override
            public void onResult(String s) {
                if (callback != null) {
                    callback.onRemarkUpdated(s, messageEntity, remark);
                }
            }
        });
    }


}
