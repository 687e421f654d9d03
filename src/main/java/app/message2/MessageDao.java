/*
 * Declares a Room data-access interface over the `dingding_message_list2.db` table; Room generates
 * the implementation, and the repository reaches it through MessageDB.getDao(). Most queries are
 * scoped to one account by both user_id and server_id. Every ordered query sorts by time_stamp
 * then id, descending except getNextMessage, so rows that tie on time_stamp always come out in a
 * fixed order for paging, neighbour lookups and mark handling. Day-based queries use SQLite's
 * date() on time_stamp read as Unix seconds in local time.
 */
package app.message2;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity;

import java.util.List;

@Dao
public interface MessageDao {
    /**
     * A row whose key clashes with an existing row replaces it instead of failing, so inserting an
     * already stored batch again refreshes those rows.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<MessageEntity> messageEntities);

    /**
     * Returns every row of every user and server, with no ordering.
     */
    @Query("SELECT * FROM `dingding_message_list2.db` ")
    List<MessageEntity> getAll();

    /**
     * Unlike the scoped deletes, this matches all users and servers; the result is the number of
     * rows removed.
     */
    @Query("delete from `dingding_message_list2.db` where time_stamp < :timeStamp")
    int deleteBefore(long timeStamp);

    // 删除id对应的记录
    @Query("delete from `dingding_message_list2.db` where id = :id and user_id = :userId and server_id = :serverId")
    int deleteById(long id, int serverId, long userId);

    /**
     * Both bounds are inclusive, so rows exactly at startTime or endTime are deleted too.
     */
    @Query("delete from `dingding_message_list2.db` where time_stamp >= :startTime and time_stamp <=  :endTime and user_id = :userId and server_id = :serverId")
    int deleteBetween(long startTime, long endTime, int serverId, long userId);

    // 删除从timeStamp开始的记录
    @Query("delete from `dingding_message_list2.db` where time_stamp >= :timeStamp  and user_id = :userId and server_id = :serverId")
    int deleteFromTime(long timeStamp, int serverId, long userId);

    // 查询id对应的记录
    @Query("select * from `dingding_message_list2.db` where id = :id and user_id = :userId and server_id = :serverId limit 0, 1")
    MessageEntity getById(long id, int serverId, long userId);

    // 最新的timeStamp记录
    @Query("select * from `dingding_message_list2.db` where time_stamp >= :startTime and time_stamp <= :endTime and user_id = :userId and server_id = :serverId order by time_stamp desc, id desc limit 0, 20")
    List<MessageEntity> getLatestMessages(long startTime, long endTime, int serverId, long userId);

    // 最新的图像消息记录
    @Query("select * from `dingding_message_list2.db` where uid = :uid and img is not null and img != '' and user_id = :userId and server_id = :serverId order by time_stamp desc, id desc limit 0, 1")
    MessageEntity getLatestImageMessage(String uid, int serverId, long userId);

    /**
     * Room finds the row by the entity's primary key and rewrites all of its columns; the
     * repository uses this to persist db_data_mark changes.
     */
    @Update
    void update(MessageEntity message);

    /**
     * Matches uid and event_guid on the server but not user_id, so every user's copy of that event
     * on the server gets the URL.
     */
    @Query("update `dingding_message_list2.db` set m_oss_url = :ossUrl where uid = :uid and event_guid = :event_guid and server_id = :serverId")
    void updateOssUrl(String ossUrl, String uid, String event_guid, int serverId);

    @Query("update `dingding_message_list2.db` set remarks = :remarks where uid = :uid and event_user_id = :event_user_id and server_id = :serverId and user_id = :userId")
    void updateRemarks(String remarks, String uid, String event_user_id, int serverId, long userId);

    @Query("update `dingding_message_list2.db` set video_size = :videoSize where id = :id and server_id  = :serverId and user_id = :userId")
    void updateVideoSize(long videoSize, long id, int serverId, long userId);

    /**
     * Sets both columns on every row with that event_guid on the server, across all users.
     */
    @Query("update `dingding_message_list2.db` set video_status = :videoStatus , m_oss_url = :mOssUrl where event_guid = :event_guid and server_id = :serverId")
    void updateVideoStatus(String event_guid, int videoStatus, String mOssUrl, int serverId);

    // 加载最新的消息
    @Query("select * from `dingding_message_list2.db` where time_stamp >= :startTime and time_stamp <= :endTime and user_id = :userId and server_id = :serverId order by time_stamp desc, id desc limit 0, :size")
    List<MessageEntity> getMessagesInRange(int serverId, long userId, long startTime, long endTime, int size);

    /**
     * Same as getMessagesInRange except endTime is exclusive: with endTime 500, a row at 500 is
     * returned there but not here.
     */
    @Query("select * from `dingding_message_list2.db` where time_stamp >= :startTime and time_stamp < :endTime and user_id = :userId and server_id = :serverId order by time_stamp desc, id desc limit 0, :size")
    List<MessageEntity> getMessagesBetween(int serverId, long userId, long startTime, long endTime, int size);

    // 在指定时间段内获取记录
    @Query("select * from `dingding_message_list2.db` where time_stamp >= :startStamp and time_stamp < :endStamp order by time_stamp desc, id desc")
    List<MessageEntity> listMessagesInRange(long startStamp, long endStamp);

    /**
     * Not scoped to a user or server; returns the whole earlier part of the table, newest first,
     * with no limit.
     */
    @Query("select * from `dingding_message_list2.db` where time_stamp < :timeStamp order by time_stamp desc, id desc")
    List<MessageEntity> getMessagesBefore(long timeStamp);

    // 同一个timeStamp按照升序排列
    @Query("select * from `dingding_message_list2.db` where time_stamp > :timeStamp and user_id = :userId and server_id = :serverId order by time_stamp asc, id asc limit 0, 1")
    MessageEntity getNextMessage(long timeStamp, int serverId, long userId);

    // 同一个timeStamp按照降序排列
    @Query("select * from `dingding_message_list2.db` where time_stamp < :timeStamp and user_id = :userId and server_id = :serverId order by time_stamp desc, id desc limit 0, 1")
    MessageEntity getPrevMessage(long timeStamp, int serverId, long userId);

    /**
     * date(time_stamp, 'unixepoch', 'localtime') yields the device-local 'YYYY-MM-DD', so :date
     * must use that form; type is compared as text against the three listed values.
     */
    @Query("select *  from `dingding_message_list2.db` where date(time_stamp, 'unixepoch', 'localtime') = :date and user_id = :userId and server_id = :serverId and (type = '6' or type ='12' or type ='0') ")
    List<MessageEntity> getDateMessages(String date, int serverId, long userId);

    /**
     * Counts rows of that local day whose db_data_mark equals the given value; the repository
     * always passes 1.
     */
    @Query("select count(*) from `dingding_message_list2.db` where date(time_stamp, 'unixepoch', 'localtime') = :date and user_id = :userId and server_id = :serverId and db_data_mark = :db_data_mark")
    int countUnmarked(String date, int serverId, long userId, int db_data_mark);

    /**
     * Takes remarks from the newest matching row; Room returns null when nothing matches.
     */
    @Query("select remarks from `dingding_message_list2.db` where uid = :uid and event_user_id = :event_user_id and member_type = :member_type and server_id = :serverId and user_id = :userId order by time_stamp desc, id desc limit 0, 1")
    String getRemarks(String uid, String event_user_id, int member_type, int serverId, long userId);

    @Query("select count(*) from `dingding_message_list2.db` where date(time_stamp, 'unixepoch', 'localtime') = :date and user_id = :userId and server_id = :serverId")
    int countByDate(String date, int serverId, long userId);

    /**
     * Room maps the type and total columns by name onto MessageTypeTotal, giving one element for
     * each distinct type that day.
     */
    @Query("select type,COUNT(*) as total from `dingding_message_list2.db` where date(time_stamp, 'unixepoch', 'localtime') = :date and user_id = :userId and server_id = :serverId GROUP BY type ")
    List<MessageTypeTotal> countByType(String date, int serverId, long userId);

    /**
     * Newest row of the local day, with id breaking ties; null when the day has no rows.
     */
    @Query("select * from `dingding_message_list2.db` where date(time_stamp, 'unixepoch', 'localtime') = :date and user_id = :userId and server_id = :serverId order by time_stamp desc, id desc limit 0, 1")
    MessageEntity getLastByDate(String date, int serverId, long userId);

    /**
     * Nearest row strictly before timeStamp whose db_data_mark equals mark.
     */
    @Query("select * from `dingding_message_list2.db` where time_stamp < :timeStamp and db_data_mark = :mark and user_id = :userId and server_id = :serverId order by time_stamp desc, id desc limit 0, 1")
    MessageEntity getPrevMessageByMark(long timeStamp, int mark, int serverId, long userId);
}
