/*
 * Wraps the message DAO for the current account. Most methods get the DAO from MessageDB.getDao()
 * and add ServerConfig.getServerId() and App.getCurrentUserId() as scope, and the writers stamp
 * those ids onto entities first. The class keeps no state besides the singleton reference, so each
 * call reads the active account when it runs. Two paging loaders fix db_data_mark among rows that
 * share the oldest time_stamp on a page. deleteMessages removes rows while keeping
 * MessageDateManager's per-day total and first/last event ids in line with the table. saveRemarks
 * also writes to the lock-server database.
 */
package app.message2;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.ServerConfig;
import com.renvovio.wxdoorbell.sqlcipher.lockserver.LockServerDB2;
import com.renvovio.wxdoorbell.sqlcipher.message.MessageDB;
import com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity;

import dates.MessageDate;
import dates.MessageDateManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.media.DateUtils;

public class MessageRepository {
    /**
     * volatile makes a fully built instance visible to other threads once the double-checked lock
     * in getInstance publishes it.
     */
    public static volatile MessageRepository instance = null;

    /**
     * Does nothing when no instance exists; otherwise it closes the database and clears the
     * reference, so the next getInstance builds a new repository.
     */
    public static void release() {
        if (instance != null) {
            MessageDB.closeDatabase();
            instance = null;
        }
    }

    // 获得实例
    public static MessageRepository getInstance() {
        // The outer check skips locking once the instance exists; the inner check under the class
        // lock stops two threads that both passed the outer check from each building one.
        if (instance == null) {
            synchronized (MessageRepository.class) {
                if (instance == null) {
                    instance = new MessageRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Changes the caller's entities in place so the inserted rows fall under the account that the
     * scoped queries read; a null list is ignored.
     */
    public void insertMessages(List<MessageEntity> list) {
        if (list == null) return;
        for (MessageEntity entity : list) {
            entity.setServer_id(ServerConfig.getServerId());
            entity.setUser_id(App.getCurrentUserId());
        }
        MessageDB.getDao().insertAll(list);
    }

    public int deleteBefore(long timeStamp) {
        return MessageDB.getDao().deleteBefore(timeStamp);
    }

    public int deleteBetween(long startTime, long endTime) {
        return MessageDB.getDao().deleteBetween(startTime, endTime, ServerConfig.getServerId(), App.getCurrentUserId());
    }

    public MessageEntity getById(long id) {
        return MessageDB.getDao().getById(id, ServerConfig.getServerId(), App.getCurrentUserId());
    }

    public MessageEntity getPrevMessageByMark(long timeStamp, int markId) {
        return MessageDB.getDao().getPrevMessageByMark(timeStamp, markId, ServerConfig.getServerId(), App.getCurrentUserId());
    }

    /**
     * Loads up to limit rows with time_stamp in [timeStamp, sinceStamp], newest first, then fixes
     * db_data_mark among the rows that share the oldest time_stamp on the page, which sit at the
     * end of the list. Among those tied rows, any mark of 1 is cleared and the mark is placed on
     * the last row, and each change is written back through update.
     */
    public List<MessageEntity> loadRecentMessages(long timeStamp, long sinceStamp, int limit) {
        List<MessageEntity> list = MessageDB.getDao().getMessagesInRange(
                ServerConfig.getServerId(), App.getCurrentUserId(), timeStamp, sinceStamp, limit);

        // 如果返回的记录数量大于2
        // 倒数第1条某一个时间戳值，那么倒数第2条有可能是同一时间戳
        // 也有可能下一个时间戳
        if (list.size() > 2) {
            // Index 0 is the newest row and the last index the oldest; the scan starts just above
            // the oldest and walks toward the newest.
            int start = list.size() - 2;
            int end = 0;

            // Example: time_stamps [100, 90, 90, 90] with marks [0, 1, 0, 0]. start is 2; i=2 ties
            // and is unmarked; i=1 ties and is marked, so it becomes 0 and the last row becomes 1;
            // i=0 has 100 and breaks. Marks end as [0, 0, 0, 1].
            for (int i = start; i >= end; i--) {
                // 如果time_stamp相等，那么就是同一天记录
                if (list.get(list.size() - 1).getTime_stamp() == list.get(i).getTime_stamp()) {
                    // 最后一个元素是marked
                    if (list.get(list.size() - 1).getDb_data_mark() == 1) {
                        // The last row already holds the mark, so a tied row with mark 1 is
                        // cleared.
                        if (list.get(i).getDb_data_mark() == 1) {
                            list.get(i).setDb_data_mark(0);
                            MessageDB.getDao().update(list.get(i));
                        }
                    } else {
                        // 最后一个元素不是marked
                        // i是marked的
                        if (list.get(i).getDb_data_mark() == 1) {
                            // The mark moves from the tied row to the last row. The branch test is
                            // repeated on each pass, so later tied rows go through the branch
                            // above and are only cleared.
                            list.get(i).setDb_data_mark(0);
                            MessageDB.getDao().update(list.get(i));
                            // 更新最后一条记录
                            list.get(list.size() - 1).setDb_data_mark(1);
                            MessageDB.getDao().update(list.get(list.size() - 1));
                        }
                    }
                } else {
                    // 如果时间戳不同
                    break;
                }
            }
        }

        // The returned entities already carry the marks that were written.
        return list;
    }

    /**
     * Same as loadRecentMessages, except sinceStamp is an exclusive upper bound; the fixing of
     * marks at the end of the list works the same way.
     */
    public List<MessageEntity> loadMessagesBetween(long timeStamp, long sinceStamp, int limit) {
        List<MessageEntity> list = MessageDB.getDao().getMessagesBetween(
                ServerConfig.getServerId(), App.getCurrentUserId(), timeStamp, sinceStamp, limit);

        // 如果返回的记录数量大于2
        // 倒数第1条某一个时间戳值，那么倒数第2条有可能是同一时间戳
        // 也有可能下一个时间戳
        if (list.size() > 2) {
            int start = list.size() - 2;
            int end = 0;

            for (int i = start; i >= end; i--) {
                // 如果time_stamp相等，那么就是同一天记录
                if (list.get(list.size() - 1).getTime_stamp() == list.get(i).getTime_stamp()) {
                    // 最后一个元素是marked
                    if (list.get(list.size() - 1).getDb_data_mark() == 1) {
                        if (list.get(i).getDb_data_mark() == 1) {
                            list.get(i).setDb_data_mark(0);
                            MessageDB.getDao().update(list.get(i));
                        }
                    } else {
                        // 最后一个元素不是marked
                        // i是marked的
                        if (list.get(i).getDb_data_mark() == 1) {
                            list.get(i).setDb_data_mark(0);
                            MessageDB.getDao().update(list.get(i));
                            // 更新最后一条记录
                            list.get(list.size() - 1).setDb_data_mark(1);
                            MessageDB.getDao().update(list.get(list.size() - 1));
                        }
                    }
                } else {
                    // 如果时间戳不同
                    break;
                }
            }
        }

        return list;
    }

    /**
     * Not limited to the current account; returns rows of all users and servers.
     */
    public List<MessageEntity> getMessagesBefore(long timeStamp) {
        return MessageDB.getDao().getMessagesBefore(timeStamp);
    }

    /**
     * Not limited to the current account; timeStart is inclusive and timeEnd exclusive.
     */
    public List<MessageEntity> getMessagesInRange(long timeStart, long timeEnd) {
        return MessageDB.getDao().listMessagesInRange(timeStart, timeEnd);
    }

    public List<MessageEntity> getLatestMessages(long timeStart, long timeEnd) {
        return MessageDB.getDao().getLatestMessages(timeStart, timeEnd, ServerConfig.getServerId(), App.getCurrentUserId());
    }

    /**
     * Counts that day's rows with db_data_mark 1 for the current account; dateTag must be in the
     * local 'YYYY-MM-DD' form the query builds.
     */
    public int countUnmarked(String dateTag) {
        return MessageDB.getDao().countUnmarked(dateTag, ServerConfig.getServerId(), App.getCurrentUserId(), 1);
    }

    public String getRemarks(String uid, String event_user_id, int member_type) {
        return MessageDB.getDao().getRemarks(uid, event_user_id, member_type, ServerConfig.getServerId(), App.getCurrentUserId());
    }

    public int countByDate(String dateTag) {
        return MessageDB.getDao().countByDate(dateTag, ServerConfig.getServerId(), App.getCurrentUserId());
    }

    public MessageEntity getLastByDate(String dateTag) {
        return MessageDB.getDao().getLastByDate(dateTag, ServerConfig.getServerId(), App.getCurrentUserId());
    }

    public MessageEntity getLatestImageMessage(String uid) {
        return MessageDB.getDao().getLatestImageMessage(uid, ServerConfig.getServerId(), App.getCurrentUserId());
    }

    public List<MessageEntity> getDateMessages(String dateTag) {
        return MessageDB.getDao().getDateMessages(dateTag, ServerConfig.getServerId(), App.getCurrentUserId());
    }

    public List<MessageTypeTotal> countByType(String dateTag) {
        return MessageDB.getDao().countByType(dateTag, ServerConfig.getServerId(), App.getCurrentUserId());
    }

    /**
     * Returns a cold Observable: nothing is deleted until it is subscribed. The loop then runs on
     * an io thread and the single summed count, followed by completion, arrives on the Android
     * main thread. For each id the day's entry is adjusted before the row is deleted, because
     * finding the neighbours needs the stored row's time_stamp.
     */
    public Observable<Integer> deleteMessages(final String date, final ArrayList<Long> eventIds) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // 删除记录
                // 然后更新当天的记录数目和firstEventId/lastEventId
                int total = 0;
                for (long eventId : eventIds) {
                    MessageEntity entity = getById(eventId);
                    // An id with no stored row still lowers the day's total by one, never below
                    // zero, and adds nothing to the emitted count.
                    if (entity == null) {
                        // 扣除一个
                        MessageDate messageDate = MessageDateManager.getInstance().find(date);
                        if (messageDate != null && messageDate.getTotal() > 0) {
                            MessageDateManager.getInstance().setTotal(date, messageDate.getTotal() - 1);
                        }
                        continue;
                    }
                    // 更新第一个和最后一个
                    MessageDate messageDate = MessageDateManager.getInstance().find(date);
                    if (messageDate != null) {
                        // A zero firstEventId means none is recorded and never matches. Otherwise
                        // the next row strictly after the deleted row becomes the day's first
                        // event only if it falls inside DateUtils.rangeOf for that day, both ends
                        // inclusive; in every other case the first event is reset to 0.
                        if (messageDate.getFirstEventId() != 0 && eventId == messageDate.getFirstEventId()) {
                            // 如果时区相同
                            if (messageDate.getTimeZone() == DateUtils.timezoneOffsetMinutes()) {
                                MessageEntity first = MessageDB.getDao().getNextMessage(entity.getTime_stamp(),
                                        ServerConfig.getServerId(), App.getCurrentUserId());
                                if (first != null) {
                                    // 计算得到date的开始和结束时间戳
                                    long range[] = DateUtils.rangeOf(messageDate.getDate());
                                    if (range[0] <= first.getTime_stamp() && range[1] >= first.getTime_stamp()) {
                                        // 如果下一个还是属于这一天的
                                        MessageDateManager.getInstance().updateFirstEvent(date, first.getId());
                                    } else {
                                        // 不属于可靠的first
                                        MessageDateManager.getInstance().updateFirstEvent(date, 0);
                                    }
                                } else {
                                    // 没有下一条记录，清零
                                    MessageDateManager.getInstance().updateFirstEvent(date, 0);
                                }
                            } else {
                                // 时区不同的时候也不能简单继续，要么重新计算，要么丢掉
                                MessageDateManager.getInstance().updateFirstEvent(date, 0);
                            }
                        }
                        // Mirrors the first-event case for the day's last event, using the nearest
                        // row strictly before the deleted row's time_stamp.
                        if (messageDate.getLastEventId() != 0 && eventId == messageDate.getLastEventId()) {
                            if (messageDate.getTimeZone() == DateUtils.timezoneOffsetMinutes()) {
                                MessageEntity last = MessageDB.getDao().getPrevMessage(entity.getTime_stamp(),
                                        ServerConfig.getServerId(), App.getCurrentUserId());
                                if (last != null) {
                                    long range[] = DateUtils.rangeOf(messageDate.getDate());
                                    if (range[0] <= last.getTime_stamp() && range[1] >= last.getTime_stamp()) {
                                        MessageDateManager.getInstance().updateLastEvent(date, last.getId());
                                    } else {
                                        // 上一条不属于这一天
                                        MessageDateManager.getInstance().updateLastEvent(date, 0);
                                    }
                                } else {
                                    // 没有上一条记录
                                    MessageDateManager.getInstance().updateLastEvent(date, 0);
                                }
                            } else {
                                MessageDateManager.getInstance().updateLastEvent(date, 0);
                            }
                        }
                    }

                    // 扣除一个
                    if (messageDate != null && messageDate.getTotal() > 0) {
                        // Decrements the total read at the start of this id's handling; a total of
                        // zero stays zero.
                        MessageDateManager.getInstance().setTotal(date, messageDate.getTotal() - 1);
                    }
                    // 如果当前是marked
                    // 那么需要取下一个，并进行marked
                    if (entity.getDb_data_mark() == 1) {
                        // A deleted row with mark 1 passes it to the next later row unless that
                        // row is already marked. Rows with exactly the same time_stamp are never
                        // chosen, because getNextMessage compares strictly.
                        MessageEntity next = MessageDB.getDao().getNextMessage(entity.getTime_stamp(),
                                ServerConfig.getServerId(), App.getCurrentUserId());
                        if (next != null && next.getDb_data_mark() == 0) {
                            next.setDb_data_mark(1);
                            MessageDB.getDao().update(next);
                        }
                    }
                    // Adds the number of rows actually removed, so the emitted total can be lower
                    // than the number of ids.
                    total += MessageDB.getDao().deleteById(eventId, ServerConfig.getServerId(), App.getCurrentUserId());
                }

                emitter.onNext(total);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Ignores null; otherwise sets the active account's ids on the entity before the update, so
     * the row is written under whichever account is current.
     */
    public void updateMessage(MessageEntity entity) {
        if (entity == null) {
            return;
        }
        entity.setServer_id(ServerConfig.getServerId());
        entity.setUser_id(App.getCurrentUserId());
        MessageDB.getDao().update(entity);
    }

    /**
     * Writes the remark to both databases. The lock-server call takes sender_id first and imSide
     * last, while the message update receives imSide as uid and sender_id as event_user_id.
     */
    public void saveRemarks(String remarks, String imSide, String sender_id) {
        LockServerDB2.getDao().updateRemarks(remarks, sender_id, ServerConfig.getServerId(),
                App.getCurrentUserId(), imSide);
        MessageDB.getDao().updateRemarks(remarks, imSide, sender_id, ServerConfig.getServerId(), App.getCurrentUserId());
    }

    /**
     * Matches by cur's uid and event_guid on the current server, across users; cur is
     * dereferenced, so it must not be null.
     */
    public void updateOssUrl(String ossUrl, MessageEntity cur) {
        MessageDB.getDao().updateOssUrl(ossUrl, cur.getUid(), cur.getEvent_guid(), ServerConfig.getServerId());
    }

    /**
     * Sets video_status to 0 and m_oss_url to an empty string on every row with that event_guid on
     * the current server.
     */
    public void clearVideoStatus(String event_guid) {
        MessageDB.getDao().updateVideoStatus(event_guid, 0, "", ServerConfig.getServerId());
    }

    public void updateVideoSize(long length, long id) {
        MessageDB.getDao().updateVideoSize(length, id, ServerConfig.getServerId(), App.getCurrentUserId());
    }
}
