package app.message2;

import androidx.room.RoomDatabase;

import com.renvovio.wxdoorbell.sqlcipher.RoomRows;
import com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity;

import java.util.List;

public final class MessageDaoImpl implements MessageDao {
    private static final String TABLE = "dingding_message_list2.db";
    private final RoomDatabase db;

    public MessageDaoImpl(RoomDatabase db) {
        this.db = db;
    }

    @Override
    public void insertAll(List<MessageEntity> messageEntities) {
        RoomRows.insert(db, TABLE, messageEntities);
    }

    @Override
    public List<MessageEntity> getAll() {
        return RoomRows.list(db, MessageEntity.class, "SELECT * FROM `dingding_message_list2.db` ");
    }

    @Override
    public int deleteBefore(long timeStamp) {
        return RoomRows.exec(db, "delete from `dingding_message_list2.db` where time_stamp < ?", timeStamp);
    }

    @Override
    public int deleteById(long id, int serverId, long userId) {
        return RoomRows.exec(db, "delete from `dingding_message_list2.db` where id = ? and user_id = ? and server_id = ?", id, userId, serverId);
    }

    @Override
    public int deleteBetween(long startTime, long endTime, int serverId, long userId) {
        return RoomRows.exec(db, "delete from `dingding_message_list2.db` where time_stamp >= ? and time_stamp <=  ? and user_id = ? and server_id = ?", startTime, endTime, userId, serverId);
    }

    @Override
    public int deleteFromTime(long timeStamp, int serverId, long userId) {
        return RoomRows.exec(db, "delete from `dingding_message_list2.db` where time_stamp >= ?  and user_id = ? and server_id = ?", timeStamp, userId, serverId);
    }

    @Override
    public MessageEntity getById(long id, int serverId, long userId) {
        return RoomRows.first(db, MessageEntity.class, "select * from `dingding_message_list2.db` where id = ? and user_id = ? and server_id = ? limit 0, 1", id, userId, serverId);
    }

    @Override
    public List<MessageEntity> getLatestMessages(long startTime, long endTime, int serverId, long userId) {
        return RoomRows.list(db, MessageEntity.class, "select * from `dingding_message_list2.db` where time_stamp >= ? and time_stamp <= ? and user_id = ? and server_id = ? order by time_stamp desc, id desc limit 0, 20", startTime, endTime, userId, serverId);
    }

    @Override
    public MessageEntity getLatestImageMessage(String uid, int serverId, long userId) {
        return RoomRows.first(db, MessageEntity.class, "select * from `dingding_message_list2.db` where uid = ? and img is not null and img != '' and user_id = ? and server_id = ? order by time_stamp desc, id desc limit 0, 1", uid, userId, serverId);
    }

    @Override
    public void update(MessageEntity message) {
        RoomRows.update(db, TABLE, message, "server_id", "user_id", "id");
    }

    @Override
    public void updateOssUrl(String ossUrl, String uid, String event_guid, int serverId) {
        RoomRows.exec(db, "update `dingding_message_list2.db` set m_oss_url = ? where uid = ? and event_guid = ? and server_id = ?", ossUrl, uid, event_guid, serverId);
    }

    @Override
    public void updateRemarks(String remarks, String uid, String event_user_id, int serverId, long userId) {
        RoomRows.exec(db, "update `dingding_message_list2.db` set remarks = ? where uid = ? and event_user_id = ? and server_id = ? and user_id = ?", remarks, uid, event_user_id, serverId, userId);
    }

    @Override
    public void updateVideoSize(long videoSize, long id, int serverId, long userId) {
        RoomRows.exec(db, "update `dingding_message_list2.db` set video_size = ? where id = ? and server_id  = ? and user_id = ?", videoSize, id, serverId, userId);
    }

    @Override
    public void updateVideoStatus(String event_guid, int videoStatus, String mOssUrl, int serverId) {
        RoomRows.exec(db, "update `dingding_message_list2.db` set video_status = ? , m_oss_url = ? where event_guid = ? and server_id = ?", videoStatus, mOssUrl, event_guid, serverId);
    }

    @Override
    public List<MessageEntity> getMessagesInRange(int serverId, long userId, long startTime, long endTime, int size) {
        return RoomRows.list(db, MessageEntity.class, "select * from `dingding_message_list2.db` where time_stamp >= ? and time_stamp <= ? and user_id = ? and server_id = ? order by time_stamp desc, id desc limit 0, ?", startTime, endTime, userId, serverId, size);
    }

    @Override
    public List<MessageEntity> getMessagesBetween(int serverId, long userId, long startTime, long endTime, int size) {
        return RoomRows.list(db, MessageEntity.class, "select * from `dingding_message_list2.db` where time_stamp >= ? and time_stamp < ? and user_id = ? and server_id = ? order by time_stamp desc, id desc limit 0, ?", startTime, endTime, userId, serverId, size);
    }

    @Override
    public List<MessageEntity> listMessagesInRange(long startStamp, long endStamp) {
        return RoomRows.list(db, MessageEntity.class, "select * from `dingding_message_list2.db` where time_stamp >= ? and time_stamp < ? order by time_stamp desc, id desc", startStamp, endStamp);
    }

    @Override
    public List<MessageEntity> getMessagesBefore(long timeStamp) {
        return RoomRows.list(db, MessageEntity.class, "select * from `dingding_message_list2.db` where time_stamp < ? order by time_stamp desc, id desc", timeStamp);
    }

    @Override
    public MessageEntity getNextMessage(long timeStamp, int serverId, long userId) {
        return RoomRows.first(db, MessageEntity.class, "select * from `dingding_message_list2.db` where time_stamp > ? and user_id = ? and server_id = ? order by time_stamp asc, id asc limit 0, 1", timeStamp, userId, serverId);
    }

    @Override
    public MessageEntity getPrevMessage(long timeStamp, int serverId, long userId) {
        return RoomRows.first(db, MessageEntity.class, "select * from `dingding_message_list2.db` where time_stamp < ? and user_id = ? and server_id = ? order by time_stamp desc, id desc limit 0, 1", timeStamp, userId, serverId);
    }

    @Override
    public List<MessageEntity> getDateMessages(String date, int serverId, long userId) {
        return RoomRows.list(db, MessageEntity.class, "select *  from `dingding_message_list2.db` where date(time_stamp, 'unixepoch', 'localtime') = ? and user_id = ? and server_id = ? and (type = '6' or type ='12' or type ='0') ", date, userId, serverId);
    }

    @Override
    public int countUnmarked(String date, int serverId, long userId, int db_data_mark) {
        return RoomRows.first(db, Integer.class, "select count(*) from `dingding_message_list2.db` where date(time_stamp, 'unixepoch', 'localtime') = ? and user_id = ? and server_id = ? and db_data_mark = ?", date, userId, serverId, db_data_mark);
    }

    @Override
    public String getRemarks(String uid, String event_user_id, int member_type, int serverId, long userId) {
        return RoomRows.first(db, String.class, "select remarks from `dingding_message_list2.db` where uid = ? and event_user_id = ? and member_type = ? and server_id = ? and user_id = ? order by time_stamp desc, id desc limit 0, 1", uid, event_user_id, member_type, serverId, userId);
    }

    @Override
    public int countByDate(String date, int serverId, long userId) {
        return RoomRows.first(db, Integer.class, "select count(*) from `dingding_message_list2.db` where date(time_stamp, 'unixepoch', 'localtime') = ? and user_id = ? and server_id = ?", date, userId, serverId);
    }

    @Override
    public List<MessageTypeTotal> countByType(String date, int serverId, long userId) {
        return RoomRows.list(db, MessageTypeTotal.class, "select type,COUNT(*) as total from `dingding_message_list2.db` where date(time_stamp, 'unixepoch', 'localtime') = ? and user_id = ? and server_id = ? GROUP BY type ", date, userId, serverId);
    }

    @Override
    public MessageEntity getLastByDate(String date, int serverId, long userId) {
        return RoomRows.first(db, MessageEntity.class, "select * from `dingding_message_list2.db` where date(time_stamp, 'unixepoch', 'localtime') = ? and user_id = ? and server_id = ? order by time_stamp desc, id desc limit 0, 1", date, userId, serverId);
    }

    @Override
    public MessageEntity getPrevMessageByMark(long timeStamp, int mark, int serverId, long userId) {
        return RoomRows.first(db, MessageEntity.class, "select * from `dingding_message_list2.db` where time_stamp < ? and db_data_mark = ? and user_id = ? and server_id = ? order by time_stamp desc, id desc limit 0, 1", timeStamp, mark, userId, serverId);
    }
}
