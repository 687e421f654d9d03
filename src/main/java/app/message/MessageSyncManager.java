/*
 * Keeps each day's message list in step between the server and the local MessageRepository, with
 * per-day bookkeeping (first and last event ids, totals, unread count, timezone) in
 * MessageDateManager. Server pages of up to 20 records for a time range are filtered, stored, and
 * their remarks saved. The db_data_mark flag on stored records steers paging: a record marked 1
 * makes loadOlderMessages ask the server for what lies before it, while 0 lets it read older
 * records locally. The load methods wrap this work in an Observable on an IO thread and report to
 * MessageFetchCallback on the main thread. Deletions call ApiClient and report through onDeleted.
 */
package app.message;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.ApiClient;
import com.renvovio.wxdoorbell.api.ServerConfig;
import com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.data.NewMessageBatch;

import contract.MessageFetchCallback;

import retrofit2.Response;

import app.media.DateUtils;

import app.message2.MessageRepository;

import dates.MessageDate;
import dates.MessageDateManager;

public class MessageSyncManager {
    public final String tag = MessageSyncManager.class.getSimpleName();

    /**
     * Fetches one page of up to 20 records between start and end for the given day, stores it,
     * updates the day's bookkeeping, then emits on emitter. Each path emits one value, except an
     * invalid token, which emits an error instead. Other failures emit an empty batch built with
     * -1.
     */
    public final void fetchRemoteMessages(final long start, final long end, final MessageDate messageDate, final ObservableEmitter<NewMessageBatch> emitter) {
        ApiClient.getInstance().queryTimeRecords(DateUtils.startOfDay(messageDate.getDate()), start, end,
                20,
                new ApiClient.ResultCallback<Response<NewMessageBatch>, String>() {
                    @Override
                    public void onSuccess(Response<NewMessageBatch> result) {

                        if (!result.isSuccessful()) {
                            String errorMessage = ApiClient.getInstance().parseResponseMessage(result.errorBody());
                            if (ApiClient.isTokenInvalid(errorMessage)) {
                                emitter.onError(new Exception("invalid token"));
                                return;
                            }

                            emitter.onNext(new NewMessageBatch(-1, new ArrayList<MessageEntity>()));
                        } else {
                            NewMessageBatch messageBatch = result.body();
                            if (messageBatch == null) {
                                emitter.onNext(new NewMessageBatch(-1, new ArrayList<MessageEntity>()));
                                return;
                            }

                            // This is counted before the insert below, so it tells whether the day
                            // had any stored records before this page; the short-page branch and
                            // the today total update both depend on it.
                            int dbMessageTotal = MessageRepository.getInstance().countByDate(messageDate.getDate());
                            List<MessageEntity> messageEntityList = messageBatch.getMessages();
                            if (messageEntityList == null) {
                                emitter.onNext(new NewMessageBatch(-1, new ArrayList<MessageEntity>()));
                                return;
                            }

                            // The time comes from the response Date header, in seconds, and falls
                            // back to the device clock when the header is absent, so the 15-second
                            // filter is measured against server time.
                            Date serverTime = result.headers().getDate("date");
                            long currentTime = System.currentTimeMillis();
                            long time = serverTime != null ? serverTime.getTime() : currentTime;
                            long timeStamp = time / 1000;

                            //只保留与服务器时间相差超过15秒的记录，并按uid￥event_user_id汇总备注
                            Map<String, String> mapRemarks = new HashMap<>();
                            List<MessageEntity> entityList = new ArrayList<>();
                            // Walking backwards and inserting at index 0 keeps the kept records in
                            // server order. With a server time of 1000, a record stamped 990 is
                            // left out of storage (difference 10) while one stamped 980 is kept.
                            // The emitted batch still holds the unfiltered list, so records left
                            // out still reach the callback.
                            for (int i = messageEntityList.size() - 1; i >= 0; i--) {
                                if (Math.abs(timeStamp - messageEntityList.get(i).getTime_stamp()) > 15) {
                                    entityList.add(0, messageEntityList.get(i));
                                }
                                // Remarks are gathered for every record with a non-empty
                                // event_user_id, whether filtered or not. For duplicate keys, the
                                // record with the lowest index is written last and wins.
                                if (!TextUtils.isEmpty(messageEntityList.get(i).getEvent_user_id()))
                                    mapRemarks.put(messageEntityList.get(i).getUid() + "￥" + messageEntityList.get(i).getEvent_user_id(), messageEntityList.get(i).getRemarks());
                            }

                            for (String userSerialId : mapRemarks.keySet()) {
                                String[] keys = userSerialId.split("￥");
                                // The key is split back on the same separator, so keys[0] is the
                                // uid and keys[1] the event_user_id.
                                MessageRepository.getInstance().saveRemarks(mapRemarks.get(userSerialId), keys[0], keys[1]);
                            }

                            // Kept records start at 0; the branches below may then raise the
                            // oldest one to 1.
                            for (MessageEntity messageEntity : entityList) {
                                messageEntity.setDb_data_mark(0);
                            }

                            String todayDate = DateUtils.todayDate();
                            // There are three cases by page size: nothing returned, a short page
                            // of fewer than 20, or a full page of 20 that may have more behind it.
                            if (messageEntityList.size() == 0) {
                                // For a past day with no new records, the newest stored record
                                // becomes the day's last event, which lets loadNewerMessages skip
                                // the request next time if the timezone offset is unchanged.
                                if (!todayDate.equals(messageDate.getDate())) {
                                    MessageEntity lastEntity = MessageRepository.getInstance().getLastByDate(messageDate.getDate());
                                    if (lastEntity != null) {
                                        //未拉到数据，且非当天，更新最后一条记录标识
                                        MessageDateManager.getInstance().updateLastEvent(messageDate.getDate(), lastEntity.getId());
                                    }
                                }
                            } else if (messageEntityList.size() < 20) {
                                if (entityList.size() > 0) {
                                    // Only when the day had nothing stored is the oldest kept
                                    // record marked 1 and recorded as the day's first event;
                                    // otherwise the page just joins the existing records.
                                    if(dbMessageTotal == 0){
                                        entityList.get(entityList.size() - 1).setDb_data_mark(1);

                                        MessageDateManager.getInstance().updateFirstEvent(messageDate.getDate(), entityList.get(entityList.size() - 1).getId());
                                    }

                                    MessageRepository.getInstance().insertMessages(entityList);
                                    if (!todayDate.equals(messageDate.getDate())) {
                                        // Index 0 is recorded as the day's last event and the
                                        // final index as its first, so the code treats the server
                                        // list as newest first.
                                        MessageDateManager.getInstance().updateLastEvent(messageDate.getDate(), entityList.get(0).getId());
                                    }
                                }
                            } else {
                                if (entityList.size() > 0) {
                                    // A full page flags its oldest kept record with 1, so paging
                                    // older from it goes back to the server; the day's first event
                                    // is left unchanged.
                                    entityList.get(entityList.size() - 1).setDb_data_mark(1);

                                    MessageRepository.getInstance().insertMessages(entityList);
                                    if (!todayDate.equals(messageDate.getDate())) {
                                        MessageDateManager.getInstance().updateLastEvent(messageDate.getDate(), entityList.get(0).getId());
                                    }
                                }
                            }

                            // This extra bookkeeping applies to today only.
                            if (DateUtils.todayDate().equals(messageDate.getDate())) {
                                // The unread count is cleared when the day already has a first
                                // event, this page was short, the server reports unread records,
                                // and countUnmarked returns exactly 1 for the day.
                                if (messageDate.getFirstEventId() > 0 && messageEntityList.size() < 20 && messageBatch.getNewTotal() > 0 &&
                                        MessageRepository.getInstance().countUnmarked(messageDate.getDate()) == 1) {
                                    messageBatch.setNewTotal(0);
                                }

                                if(messageEntityList.size() > 0){
                                    //说明，已经拉到了数据
                                    if(MessageDateManager.getInstance().find(messageDate.getDate()) == null){
                                        MessageDate tempMessageDate = new MessageDate();
                                        tempMessageDate.setDate(messageDate.getDate());
                                        tempMessageDate.setTotal(0);
                                        tempMessageDate.setUnreadTotal(0);
                                        tempMessageDate.setThreshold(0);
                                        tempMessageDate.setFirstEventId(0);
                                        tempMessageDate.setLastEventId(0);
                                        tempMessageDate.setTimeZone(0);
                                        tempMessageDate.setServerId(ServerConfig.getServerId());
                                        tempMessageDate.setUserId(App.getCurrentUserId());

                                        MessageDateManager.getInstance().save(tempMessageDate);
                                    }

                                    if(dbMessageTotal > 0){
                                        // This adds the full returned count, including records the
                                        // 15-second filter kept out of storage.
                                        MessageDateManager.getInstance().addTotal(messageDate.getDate(), messageEntityList.size());
                                    }
                                }
                            }

                            // On this path the unread total follows the server's newTotal,
                            // possibly zeroed above, before the batch is emitted.
                            MessageDateManager.getInstance().setUnreadTotal(messageDate.getDate(), messageBatch.getNewTotal());
                            emitter.onNext(messageBatch);
                        }
                    }

                    @Override
                    public void onFailure3(String errorMessage1) {
                        emitter.onNext(new NewMessageBatch(-1, new ArrayList<MessageEntity>()));
                    }
                });
    }

    /**
     * Loads records newer than those stored for the day and reports them through onNewerLoaded.
     */
    public void loadNewerMessages(final MessageDate messageDate, final MessageFetchCallback callback) {
        Observable.create(new ObservableOnSubscribe<NewMessageBatch>() {
            @Override
            public void subscribe(final ObservableEmitter<NewMessageBatch> emitter) throws Exception {
                // The stored day row is preferred; when none exists, a row is built from the
                // passed date, total and selection flag.
                MessageDate date = MessageDateManager.getInstance().find(messageDate.getDate());
                if (date == null) {
                    date = new MessageDate(messageDate.getDate(), messageDate.getTotal(),messageDate.isSelected());
                }

                // For today the request always runs. It starts one second after the newest stored
                // record, or at the start of the day when nothing is stored, and ends at the end
                // of the day.
                if (DateUtils.todayDate().equals(date.getDate())) {
                    MessageEntity messageEntity = MessageRepository.getInstance().getLastByDate(date.getDate());
                    final long start = (messageEntity == null ? DateUtils.startOfDay(date.getDate()) : messageEntity.getTime_stamp() + 1);
                    final long end = DateUtils.endOfDay(date.getDate());
                    loadMessagesInstance(MessageSyncManager.this, start, end, date, emitter);
                } else {
                    // A past day with a total of 0 has nothing to fetch.
                    if (date.getTotal() == 0) {
                        emitter.onNext(new NewMessageBatch(-1, new ArrayList<MessageEntity>()));
                        return;
                    }

                    MessageEntity messageEntity = MessageRepository.getInstance().getLastByDate(date.getDate());
                    final long start = (messageEntity == null ? DateUtils.startOfDay(date.getDate()) : messageEntity.getTime_stamp() + 1);
                    final long end = DateUtils.endOfDay(date.getDate());
                    // A past day is up to date when its newest stored record is the recorded last
                    // event and the day was recorded under the current timezone offset; any change
                    // of offset forces a new request.
                    if (messageEntity != null && date.getLastEventId() == messageEntity.getId() && date.getTimeZone() == DateUtils.timezoneOffsetMinutes()) {
                        emitter.onNext(new NewMessageBatch(-1, new ArrayList<MessageEntity>()));
                        return;
                    }

                    loadMessagesInstance(MessageSyncManager.this, start, end, date, emitter);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewMessageBatch>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            // This runs on the main thread after the work has saved its records, so the day row
            // and stored count read here include what the fetch just stored.
            @Override
            public void onNext(@NonNull NewMessageBatch messageEntities) {
                MessageDate dbMessageDate = MessageDateManager.getInstance().find(messageDate.getDate());
                int count = MessageRepository.getInstance().countByDate(messageDate.getDate());
                if (callback != null) {
                    if (dbMessageDate != null) {
                        // The first-event id is passed only when the day was recorded under the
                        // current timezone offset; otherwise 0 is passed.
                        if (dbMessageDate.getTimeZone() == DateUtils.timezoneOffsetMinutes()) {
                            callback.onNewerLoaded(messageEntities, dbMessageDate.getFirstEventId(), count, dbMessageDate.getTotal());
                        } else {
                            callback.onNewerLoaded(messageEntities, 0, count, dbMessageDate.getTotal());
                        }
                    } else {
                        callback.onNewerLoaded(messageEntities, 0, count, 0);
                    }
                }
            }

            // An invalid token logs the user out and nothing reaches the callback; any other error
            // is reported as an empty batch.
            @Override
            public void onError(@NonNull Throwable e) {
                if (ApiClient.isTokenInvalid(e.getMessage())) {
                    App.getInstance().logoutWithDefaultMessage();
                } else {
                    onNext(new NewMessageBatch(-1, new ArrayList<MessageEntity>()));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads up to 20 records older than messageEntity for the day. It reads locally where the
     * db_data_mark flags allow and asks the server otherwise, then reports through
     * onMessagesLoaded.
     */
    public void loadOlderMessages(final MessageDate messageDate, final MessageEntity messageEntity, final MessageFetchCallback callback) {
        Observable.create(new ObservableOnSubscribe<NewMessageBatch>() {
            @Override
            public void subscribe(final ObservableEmitter<NewMessageBatch> emitter) throws Exception {
                MessageDate dbMessageDate = MessageDateManager.getInstance().find(messageDate.getDate());
                if (dbMessageDate == null) {
                    dbMessageDate = new MessageDate(messageDate.getDate(), messageDate.getTotal(), messageDate.isSelected());
                }
                int count = MessageRepository.getInstance().countByDate(dbMessageDate.getDate());
                // A past day with neither a recorded total nor stored records is empty; today is
                // always checked further.
                if ((dbMessageDate.getTotal() == 0 && count == 0) && !DateUtils.todayDate().equals(messageDate.getDate())) {
                    emitter.onNext(new NewMessageBatch(-1, new ArrayList<MessageEntity>()));
                    return;
                }

                MessageEntity item = null;
                if (messageEntity != null) {
                    // The entity is reloaded by id so the checks below see its stored mark and
                    // timestamp rather than the caller's copy.
                    item = MessageRepository.getInstance().getById(messageEntity.getId());
                }

                // Without a stored anchor, paging starts from the newest stored record of the day.
                if (item == null) {
                    if (MessageRepository.getInstance().countByDate(dbMessageDate.getDate()) == 0) {
                        emitter.onNext(new NewMessageBatch(-1, new ArrayList<MessageEntity>()));
                        return;
                    }

                    MessageEntity lastEvent = MessageRepository.getInstance().getLastByDate(dbMessageDate.getDate());
                    // With mark 0 the records are read locally. When the earlier record marked 1
                    // lies inside this day, the read is bounded by it; otherwise it runs from the
                    // start of the day, and a short result records its oldest entry as the day's
                    // first event.
                    if (lastEvent.getDb_data_mark() == 0) {
                        //需要判断该点前一条位置的记录是不是db_data_mark为1的数据
                        MessageEntity prevMessage = MessageRepository.getInstance().getPrevMessageByMark(lastEvent.getTime_stamp(), 1);
                        long[] range = DateUtils.rangeOf(dbMessageDate.getDate());
                        // range holds the day's start and end and is checked inclusively, so a
                        // marked record from another day is ignored.
                        if (prevMessage != null && range[0] <= prevMessage.getTime_stamp() && range[1] >= prevMessage.getTime_stamp()) {
                            //前一条消息存在且时间在当前集合，所以不用去拉远端的了
                            List<MessageEntity> messageEntities = MessageRepository.getInstance().loadRecentMessages(prevMessage.getTime_stamp(), lastEvent.getTime_stamp(), 20);
                            emitter.onNext(new NewMessageBatch(-1, messageEntities));
                        } else {
                            List<MessageEntity> messageEntities = MessageRepository.getInstance().loadRecentMessages(range[0], lastEvent.getTime_stamp(), 20);
                            if (messageEntities.size() < 20) {
                                MessageDateManager.getInstance().updateFirstEvent(dbMessageDate.getDate(), messageEntities.get(messageEntities.size() - 1).getId());
                            }

                            emitter.onNext(new NewMessageBatch(-1, messageEntities));
                        }
                    } else {
                        // A newest record marked 1 is returned alone; paging on with it as the
                        // anchor then takes the server branch further down.
                        List<MessageEntity> messageEntities = new ArrayList<>();
                        messageEntities.add(lastEvent);
                        emitter.onNext(new NewMessageBatch(-1, messageEntities));
                    }
                } else {
                    // Paging stops once the anchor is the day's recorded first event under the
                    // current timezone offset.
                    if (dbMessageDate.getFirstEventId() == item.getId() && dbMessageDate.getTimeZone() == DateUtils.timezoneOffsetMinutes()) {
                        emitter.onNext(new NewMessageBatch(-1, new ArrayList<MessageEntity>()));
                        return;
                    }

                    if (item.getDb_data_mark() == 0) {
                        //需要判断该点前一条位置的记录是不是db_data_mark为1的数据
                        MessageEntity prevMessage = MessageRepository.getInstance().getPrevMessageByMark(item.getTime_stamp(), 1);
                        long[] range = DateUtils.rangeOf(dbMessageDate.getDate());
                        if (prevMessage != null && range[0] <= prevMessage.getTime_stamp() && range[1] >= prevMessage.getTime_stamp()) {
                            //前一条消息存在且时间在当前集合，所以不用去拉远端的了
                            List<MessageEntity> messageEntities = MessageRepository.getInstance().loadMessagesBetween(prevMessage.getTime_stamp(), item.getTime_stamp(), 20);
                            emitter.onNext(new NewMessageBatch(-1, messageEntities));
                        } else {
                            List<MessageEntity> messageEntities = MessageRepository.getInstance().loadMessagesBetween(range[0], item.getTime_stamp(), 20);
                            // The first event is recorded only for a non-empty short result, and
                            // it is the last entry of the list.
                            if (messageEntities.size() < 20 && messageEntities.size() > 0) {
                                MessageDateManager.getInstance().updateFirstEvent(dbMessageDate.getDate(), messageEntities.get(messageEntities.size() - 1).getId());
                            }

                            emitter.onNext(new NewMessageBatch(-1, messageEntities));
                        }
                    } else {
                        // Mark 1 means older records may be missing locally, so the server is
                        // asked for the gap. An earlier record marked 0 inside the day bounds it:
                        // with that record at 3000 and the anchor at 5000, seconds 3001 to 4999
                        // are requested. Without one, the request runs from the start of the day
                        // to one second before the anchor.
                        MessageEntity prevMessage = MessageRepository.getInstance().getPrevMessageByMark(item.getTime_stamp(), 0);
                        long[] range = DateUtils.rangeOf(dbMessageDate.getDate());
                        if (prevMessage != null && range[0] <= prevMessage.getTime_stamp() && range[1] >= prevMessage.getTime_stamp()) {
                            //前一条消息存在且时间在当前集合，所以需要去拉远端了
                            loadMessagesFromDate(dbMessageDate.getDate(), prevMessage, item, prevMessage.getTime_stamp() + 1, item.getTime_stamp() - 1, emitter);
                        } else {
                            //前一条消息不存在，或者存在但是不是当前集合的，因此需要重新拉取
                            loadMessagesFromDate(dbMessageDate.getDate(), null, item, DateUtils.startOfDay(dbMessageDate.getDate()), item.getTime_stamp() - 1, emitter);

                        }
                    }
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewMessageBatch>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    // As in loadNewerMessages, this reads the day row and stored count on the main
                    // thread and passes the first-event id only when the timezone offset matches.
                    @Override
                    public void onNext(@NonNull NewMessageBatch messageEntities) {
                        MessageDate dbMessageDate = MessageDateManager.getInstance().find(messageDate.getDate());
                        int count = MessageRepository.getInstance().countByDate(messageDate.getDate());
                        if (callback != null) {
                            if (dbMessageDate != null) {
                                if (dbMessageDate.getTimeZone() == DateUtils.timezoneOffsetMinutes()) {
                                    callback.onMessagesLoaded(messageEntities, dbMessageDate.getFirstEventId(), count, dbMessageDate.getTotal());
                                } else {
                                    callback.onMessagesLoaded(messageEntities, 0, count, dbMessageDate.getTotal());
                                }
                            } else {
                                // Without a day row, 0 is passed for the first event, stored count
                                // and total.
                                callback.onMessagesLoaded(messageEntities, 0, 0, 0);
                            }
                        }
                    }

                    // An invalid token logs out; any other error is reported as an empty batch.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (ApiClient.isTokenInvalid(e.getMessage())) {
                            App.getInstance().logoutWithDefaultMessage();
                        } else {
                            onNext(new NewMessageBatch(-1, new ArrayList<MessageEntity>()));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Fetches one server page of up to 20 records between startTime and endTime to fill the gap
     * before endEntity, stores it, and resets the marks at the gap's edges. startEntity is the
     * stored record bounding the gap from below, or null when the gap runs from the start of the
     * day.
     */
    public static synchronized void fetchMessagePage(final String dateText, final MessageEntity startEntity, final MessageEntity endEntity, long startTime, long endTime, final ObservableEmitter<NewMessageBatch> emitter){
        ApiClient.getInstance().queryTimeRecords(DateUtils.startOfDay(dateText), startTime,
                endTime, 20,
                new ApiClient.ResultCallback<Response<NewMessageBatch>, String>() {
                    @Override
                    public void onFailure3(String errorMessage1) {
                        emitter.onNext(new NewMessageBatch(-1, new ArrayList<MessageEntity>()));
                    }

                    @Override
                    public void onSuccess(Response<NewMessageBatch> result) {
                        // Response handling, the 15-second filter and remark collection work as in
                        // fetchRemoteMessages; only the storage step below differs.
                        if (!result.isSuccessful()) {
                            String errorMessage = ApiClient.getInstance().parseResponseMessage(result.errorBody());
                            if (ApiClient.isTokenInvalid(errorMessage)) {
                                emitter.onError(new Exception("invalid token"));
                                return;
                            }

                            emitter.onNext(new NewMessageBatch(-1, new ArrayList<MessageEntity>()));
                        } else {
                            NewMessageBatch messageBatch = result.body();
                            if (messageBatch == null) {
                                emitter.onNext(new NewMessageBatch(-1, new ArrayList<MessageEntity>()));
                                return;
                            }

                            List<MessageEntity> messageEntityList = messageBatch.getMessages();
                            if (messageEntityList == null) {
                                emitter.onNext(new NewMessageBatch(-1, new ArrayList<MessageEntity>()));
                                return;
                            }

                            Date serverTime = result.headers().getDate("date");
                            long currentTime = System.currentTimeMillis();
                            long time = serverTime != null ? serverTime.getTime() : currentTime;
                            long timeStamp = time / 1000;

                            //只保留与服务器时间相差超过15秒的记录，并按uid￥event_user_id汇总备注
                            Map<String, String> mapRemarks = new HashMap<>();
                            List<MessageEntity> entityList = new ArrayList<>();
                            for (int i = messageEntityList.size() - 1; i >= 0; i--) {
                                if (Math.abs(timeStamp - messageEntityList.get(i).getTime_stamp()) > 15) {
                                    entityList.add(0, messageEntityList.get(i));
                                }

                                if (!TextUtils.isEmpty(messageEntityList.get(i).getEvent_user_id()))
                                    mapRemarks.put(messageEntityList.get(i).getUid() + "￥" + messageEntityList.get(i).getEvent_user_id(), messageEntityList.get(i).getRemarks());
                            }

                            for (String userSerialId : mapRemarks.keySet()) {
                                String[] keys = userSerialId.split("￥");
                                MessageRepository.getInstance().saveRemarks(mapRemarks.get(userSerialId), keys[0], keys[1]);
                            }

                            for (MessageEntity messageEntity : entityList) {
                                messageEntity.setDb_data_mark(0);
                            }

                            // A short page closes the gap. When a lower bound is known, endEntity
                            // drops to mark 0 and the page is stored as is, since everything
                            // between the two records is now local.
                            if (messageEntityList.size() < 20) {
                                if(startEntity != null){
                                    if(endEntity != null){
                                        endEntity.setDb_data_mark(0);
                                        MessageRepository.getInstance().updateMessage(endEntity);
                                    }

                                    MessageRepository.getInstance().insertMessages(entityList);
                                } else{
                                    // When the gap ran from the start of the day, endEntity drops
                                    // to 0 only if something was kept. The oldest kept record is
                                    // marked 1 and becomes the day's first event; endEntity
                                    // becomes it when nothing was kept.
                                    if(endEntity != null && entityList.size() > 0){
                                        endEntity.setDb_data_mark(0);
                                        MessageRepository.getInstance().updateMessage(endEntity);
                                    }

                                    if (entityList.size() > 0) {
                                        entityList.get(entityList.size() - 1).setDb_data_mark(1);
                                    }

                                    MessageRepository.getInstance().insertMessages(entityList);

                                    if (entityList.size() > 0) {
                                        MessageDateManager.getInstance().updateFirstEvent(dateText, entityList.get(entityList.size() - 1).getId());
                                    } else {
                                        if (endEntity != null) {
                                            MessageDateManager.getInstance().updateFirstEvent(dateText, endEntity.getId());
                                        }
                                    }
                                }
                            } else {
                                // A full page may leave more behind it, so endEntity is cleared
                                // and the oldest kept record is marked 1, moving the boundary back
                                // to that record.
                                if(endEntity != null){
                                    endEntity.setDb_data_mark(0);
                                    MessageRepository.getInstance().updateMessage(endEntity);
                                }

                                if(entityList.size() > 0){
                                    entityList.get(entityList.size() - 1).setDb_data_mark(1);
                                }
                                MessageRepository.getInstance().insertMessages(entityList);
                            }

                            // The server's unread total replaces the stored one on each successful
                            // response.
                            MessageDateManager.getInstance().setUnreadTotal(dateText, messageBatch.getNewTotal());

                            emitter.onNext(messageBatch);
                        }
                    }
                });
    }

    /**
     * Forwards to fetchMessagePage with the same arguments.
     */
    public static void loadMessagesFromDate(final String dateText, final MessageEntity startEntity, final MessageEntity endEntity, long startTime, long endTime, final ObservableEmitter<NewMessageBatch> emitter){
        fetchMessagePage(dateText, startEntity, endEntity, startTime, endTime, emitter);
    }

    /**
     * Calls fetchRemoteMessages on manager with the same arguments.
     */
    public static void loadMessagesInstance(final MessageSyncManager manager, final long start, final long end, final MessageDate messageDate, final ObservableEmitter<NewMessageBatch> emitter){
        manager.fetchRemoteMessages(start, end, messageDate, emitter);
    }

    /**
     * Reads the day's stored records over the whole day with getLatestMessages, with no server
     * request. It reports them through onNewerLoaded with first event 0 and the stored count as
     * both count and total. A null result becomes an empty list, so the callback gets a batch.
     */
    @SuppressLint("CheckResult")
    public void loadLocalMessages(final MessageDate messageDate, final MessageFetchCallback callback) {
        Observable.create(new ObservableOnSubscribe<NewMessageBatch>() {
            @Override
            public void subscribe(ObservableEmitter<NewMessageBatch> emitter) throws Exception {
                long startTime = DateUtils.startOfDay(messageDate.getDate());
                long endTime = DateUtils.endOfDay(messageDate.getDate());
                List<MessageEntity> messageEntityList = MessageRepository.getInstance().getLatestMessages(startTime, endTime);
                if (messageEntityList == null) {
                    messageEntityList = new ArrayList<>();
                }
                emitter.onNext(new NewMessageBatch(0, messageEntityList));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NewMessageBatch>() {
                    @Override
                    public void accept(NewMessageBatch newMessageBatch) throws Exception {
                        int totalCount = MessageRepository.getInstance().countByDate(messageDate.getDate());
                        if (callback != null) {
                            callback.onNewerLoaded(newMessageBatch, 0, totalCount, totalCount);
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void loadLocalHistory(final MessageDate messageDate, final MessageEntity startEntity, final MessageFetchCallback callback){
        Observable.create(new ObservableOnSubscribe<NewMessageBatch>() {
            @Override
            public void subscribe(ObservableEmitter<NewMessageBatch> emitter) throws Exception {
                long startTime = DateUtils.startOfDay(messageDate.getDate());
                long endTime = DateUtils.endOfDay(messageDate.getDate());
                // When startEntity is given, the range ends one second before it, so the anchor is
                // not returned again; the result goes to onMessagesLoaded.
                endTime = startEntity != null ? startEntity.getTime_stamp() - 1 : endTime;
                List<MessageEntity> messageEntityList = MessageRepository.getInstance().getLatestMessages(startTime, endTime);
                if (messageEntityList == null) {
                    messageEntityList = new ArrayList<>();
                }

                emitter.onNext(new NewMessageBatch(0, messageEntityList));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NewMessageBatch>() {
                    @Override
                    public void accept(NewMessageBatch newMessageBatch) throws Exception {
                        int totalCount = MessageRepository.getInstance().countByDate(messageDate.getDate());
                        if (callback != null) {
                            callback.onMessagesLoaded(newMessageBatch, 0, totalCount, totalCount);
                        }
                    }
                });
    }

    /**
     * Deletes records of one day on the server and reports the outcome through onDeleted.
     */
    public void deleteMessages(final String dateText, final boolean includeBefore, final ArrayList<Long> messageEntities, final MessageFetchCallback callback) {
        final long startTime = DateUtils.startOfDay(dateText);
        final long endTime = DateUtils.endOfDay(dateText);
        String ids = "0";
        // With includeBefore, the id list is ignored and "0" is sent. Otherwise the ids are
        // serialised with Gson and the brackets stripped, so [12,34] becomes "12,34" and an empty
        // list becomes an empty string.
        if (!includeBefore) {
            Gson gson = new Gson();
            String temp = gson.toJson(messageEntities);
            ids = temp.substring(1, temp.length() - 1);
        }

        ApiClient.getInstance().queryByTimeRange(startTime, endTime, ids, new ApiClient.ValueCallback2<String>() {
            @Override
            public void onResult(String s) {
                if (callback != null) {
                    // Both "success" and "no event" count as done. Everything here, including the
                    // local cleanup, sits inside the null check, so with a null callback nothing
                    // local changes.
                    if ("success".equals(s) || "no event".equals(s)) {
                        if (includeBefore) {
                            //删除整天后，清除本地记录，并将总条目和未读总数置为0
                            MessageRepository.getInstance().deleteBetween(startTime, endTime);
                            MessageDateManager.getInstance().setTotal(dateText, 0);
                            MessageDateManager.getInstance().setUnreadTotal(dateText, 0);
                            callback.onDeleted(true, includeBefore, new ArrayList<Long>());
                        } else {
                            // For a chosen id list only the server is changed here, and the same
                            // ids are handed back.
                            callback.onDeleted(true, includeBefore, messageEntities);
                        }
                    } else {
                        callback.onDeleted(false, includeBefore, new ArrayList<Long>());
                    }
                }
            }
        });
    }

    /**
     * Deletes one record on the server through fetchItem and reports it with includeBefore false
     * and a one-element id list. "success" and "no event" both count as deleted, and the local
     * store is not touched here.
     */
    public void deleteMessage(final long id, final MessageFetchCallback callback) {
        ApiClient.getInstance().fetchItem(id, new ApiClient.ValueCallback2<String>() {
            @Override
            public void onResult(String s) {
                if (callback != null) {
                    ArrayList<Long> ids = new ArrayList<>();
                    ids.add(id);
                    callback.onDeleted("success".equals(s) || "no event".equals(s), false, ids);
                }
            }
        });
    }
}
