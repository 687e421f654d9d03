/*
 * Stores and reads message rows in one SQLite table through Room. The constructor builds an
 * insertion adapter, an update adapter and a set of reusable SQL statements, all tied to the same
 * RoomDatabase, and the DAO methods borrow them to do their work. Writes bind an entity's 22
 * columns in a fixed order that must match each query's column list, and getAll reads the same 22
 * columns back into new entities by name. Every borrowed statement or query object is released in
 * a finally block, so it returns to Room's pool whether or not the SQL failed.
 */
package app.message.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renvovio.wxdoorbell.room.message.MessageEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class MessageDaoImpl implements MessageDao {
  /**
   * Shared database handle. Every adapter and statement below is created against it, so they all
   * run through its connections and its transactions.
   */
  public final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE. Inserting a row whose key collides with an
   * existing row overwrites that row instead of failing.
   */
  public final EntityInsertionAdapter<MessageEntity> __insertionAdapterOfMessageEntity;

  /**
   * Rewrites every column of the row matched by the server_id, user_id and id taken from the
   * entity itself.
   */
  public final EntityDeletionOrUpdateAdapter<MessageEntity> __updateAdapterOfMessageEntity;

  /**
   * Each SharedSQLiteStatement holds one compiled statement. A caller must acquire it, bind its
   * parameters in the order of the placeholders, and release it when done.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateVideoSize;

  public final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  public final SharedSQLiteStatement __preparedStmtOfDeleteOlderThanForServer;

  public final SharedSQLiteStatement __preparedStmtOfDeleteOlderThanForUserServer;

  public final SharedSQLiteStatement __preparedStmtOfDeleteRange;

  public final SharedSQLiteStatement __preparedStmtOfDeleteRangeForUser;

  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public final SharedSQLiteStatement __preparedStmtOfUpdateRemarks;

  public final SharedSQLiteStatement __preparedStmtOfUpdateOssUrl;

  public final SharedSQLiteStatement __preparedStmtOfUpdateVideoStatusAndOssUrl;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the adapter objects. Room compiles each createQuery string when that statement is
   * first acquired, not here.
   */
  public MessageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageEntity = new EntityInsertionAdapter<MessageEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        // Parameter indexes 1 to 22 follow the column order in createQuery. Adding, removing or
        // reordering a column means changing both places together, or values land in the wrong
        // columns.
        stmt.bindLong(1, value.getId());
        // A nullable string column gets bindNull when its getter returns null, because bindString
        // does not accept null.
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
        if (value.getEvent_guid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEvent_guid());
        }
        if (value.getTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTime());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getImg() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImg());
        }
        // Numeric fields are bound with bindLong without a null check, and int values widen to
        // long.
        stmt.bindLong(7, value.getVideo_status());
        stmt.bindLong(8, value.getEndtime());
        stmt.bindLong(9, value.getStarttime());
        stmt.bindLong(10, value.getWidth());
        stmt.bindLong(11, value.getHeight());
        if (value.getInfo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInfo());
        }
        stmt.bindLong(13, value.getTime_stamp());
        if (value.getName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getName());
        }
        if (value.getEvent_user_id() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEvent_user_id());
        }
        stmt.bindLong(16, value.getMember_type());
        if (value.getRemarks() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRemarks());
        }
        stmt.bindLong(18, value.getVideo_size());
        stmt.bindLong(19, value.getUser_id());
        stmt.bindLong(20, value.getServer_id());
        stmt.bindLong(21, value.getDb_data_mark());
        if (value.getM_oss_url() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getM_oss_url());
        }
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `dingding_message_list.db` (`id`,`uid`,`event_guid`,`time`,`type`,`img`,`video_status`,`endtime`,`starttime`,`width`,`height`,`info`,`time_stamp`,`name`,`event_user_id`,`member_type`,`remarks`,`video_size`,`user_id`,`server_id`,`db_data_mark`,`m_oss_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__updateAdapterOfMessageEntity = new EntityDeletionOrUpdateAdapter<MessageEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        // Indexes 1 to 22 mirror the insertion binding exactly, and indexes 23 to 25 fill the
        // WHERE clause.
        stmt.bindLong(1, value.getId());
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
        if (value.getEvent_guid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEvent_guid());
        }
        if (value.getTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTime());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getImg() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImg());
        }
        stmt.bindLong(7, value.getVideo_status());
        stmt.bindLong(8, value.getEndtime());
        stmt.bindLong(9, value.getStarttime());
        stmt.bindLong(10, value.getWidth());
        stmt.bindLong(11, value.getHeight());
        if (value.getInfo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInfo());
        }
        stmt.bindLong(13, value.getTime_stamp());
        if (value.getName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getName());
        }
        if (value.getEvent_user_id() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEvent_user_id());
        }
        stmt.bindLong(16, value.getMember_type());
        if (value.getRemarks() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRemarks());
        }
        stmt.bindLong(18, value.getVideo_size());
        stmt.bindLong(19, value.getUser_id());
        stmt.bindLong(20, value.getServer_id());
        stmt.bindLong(21, value.getDb_data_mark());
        if (value.getM_oss_url() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getM_oss_url());
        }
        // The WHERE values come from the same entity as the SET values, so id, user_id and
        // server_id are rewritten with the values they already hold. This adapter cannot move a
        // row to a new key, and an entity whose key matches no row updates nothing.
        stmt.bindLong(23, value.getServer_id());
        stmt.bindLong(24, value.getUser_id());
        stmt.bindLong(25, value.getId());
      }

      @Override
      public String createQuery() {
        // OR ABORT undoes this statement's changes and raises an error if a constraint is
        // violated.
        return "UPDATE OR ABORT `dingding_message_list.db` SET `id` = ?,`uid` = ?,`event_guid` = ?,`time` = ?,`type` = ?,`img` = ?,`video_status` = ?,`endtime` = ?,`starttime` = ?,`width` = ?,`height` = ?,`info` = ?,`time_stamp` = ?,`name` = ?,`event_user_id` = ?,`member_type` = ?,`remarks` = ?,`video_size` = ?,`user_id` = ?,`server_id` = ?,`db_data_mark` = ?,`m_oss_url` = ? WHERE `server_id` = ? AND `user_id` = ? AND `id` = ?";
      }
    };
    this.__preparedStmtOfUpdateVideoSize = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Bind order is the new video_size first, then id, server_id and user_id to pick the row.
        final String _query = "update `dingding_message_list.db` set video_size = ? where id = ? and server_id  = ? and user_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes rows with a time_stamp strictly below the cutoff, for every user and server. A
        // row stamped exactly at the cutoff stays.
        final String _query = "delete from `dingding_message_list.db` where time_stamp < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOlderThanForServer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same cutoff rule, limited to one server_id. Bind order is the cutoff, then server_id.
        return "delete from `dingding_message_list.db` where time_stamp < ? and server_id = ?";
      }
    };
    this.__preparedStmtOfDeleteOlderThanForUserServer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Bind order is the cutoff, then user_id, then server_id.
        return "delete from `dingding_message_list.db` where time_stamp < ? and user_id = ? and server_id = ?";
      }
    };
    this.__preparedStmtOfDeleteRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both ends are inclusive. With bounds 100 and 200, rows stamped 100, 150 and 200 are
        // removed, while rows stamped 99 or 201 are kept. A lower bound above the upper bound
        // matches nothing.
        final String _query = "delete from `dingding_message_list.db` where time_stamp >= ? and time_stamp <=  ? and user_id = ? and server_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRangeForUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is only a lower bound, so every row stamped at or after the given value is removed
        // for that user and server.
        final String _query = "delete from `dingding_message_list.db` where time_stamp >= ?  and user_id = ? and server_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Requires all three of id, user_id and server_id, so a matching id under another user or
        // server is left alone.
        final String _query = "delete from `dingding_message_list.db` where id = ? and user_id = ? and server_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRemarks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on uid and event_user_id as well as server_id and user_id. The new remarks value
        // is bound first, then those four in order.
        final String _query = "update `dingding_message_list.db` set remarks = ? where uid = ? and event_user_id = ? and server_id = ? and user_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOssUrl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no user_id condition, so every user's row with this uid and event_guid on that
        // server gets the new m_oss_url.
        final String _query = "update `dingding_message_list.db` set m_oss_url = ? where uid = ? and event_guid = ? and server_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVideoStatusAndOssUrl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets two columns at once, keyed only by event_guid and server_id. Bind order is
        // video_status, m_oss_url, event_guid, server_id.
        final String _query = "update `dingding_message_list.db` set video_status = ? , m_oss_url = ? where event_guid = ? and server_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause and no parameters, so it empties the table for all users and
        // servers.
        return "DELETE FROM `dingding_message_list.db`";
      }
    };
  }

  /**
   * Returns an empty list because every column maps directly to a SQLite string or integer, so no
   * type converters are involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // Throws if called from inside a suspending transaction, where Room does not allow this
    // blocking call.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after it ends, so
    // no other caller is handed it while it is in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Without this mark, endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when the delete throws, which leaves the transaction unmarked and therefore
      // discarded. Release comes after it so the shared statement can be reused.
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<MessageEntity> getAll() {
    final String _sql = "SELECT * FROM `dingding_message_list.db` ";
    // Takes zero bound arguments. The query object comes from Room's pool and goes back to it in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // A single read, so no explicit transaction is opened. false means the cursor is not copied
    // first, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the order of SELECT *
      // does not matter. A missing column throws here instead of silently reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfEventGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "event_guid");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
      final int _cursorIndexOfVideoStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "video_status");
      final int _cursorIndexOfEndtime = CursorUtil.getColumnIndexOrThrow(_cursor, "endtime");
      final int _cursorIndexOfStarttime = CursorUtil.getColumnIndexOrThrow(_cursor, "starttime");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEventUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_user_id");
      final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "member_type");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfVideoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "video_size");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfDbDataMark = CursorUtil.getColumnIndexOrThrow(_cursor, "db_data_mark");
      final int _cursorIndexOfMOssUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "m_oss_url");
      // Sized to the row count up front. An empty table yields an empty list, never null.
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      // Each row becomes a fresh entity, filled through its setters in column order.
      while (_cursor.moveToNext()) {
        final MessageEntity _item;
        _item = new MessageEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUid;
        // String columns keep SQL NULL as Java null through the isNull check.
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpEvent_guid;
        if (_cursor.isNull(_cursorIndexOfEventGuid)) {
          _tmpEvent_guid = null;
        } else {
          _tmpEvent_guid = _cursor.getString(_cursorIndexOfEventGuid);
        }
        _item.setEvent_guid(_tmpEvent_guid);
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        _item.setTime(_tmpTime);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpImg;
        if (_cursor.isNull(_cursorIndexOfImg)) {
          _tmpImg = null;
        } else {
          _tmpImg = _cursor.getString(_cursorIndexOfImg);
        }
        _item.setImg(_tmpImg);
        final int _tmpVideo_status;
        // Numeric columns are read without an isNull check, so a NULL stored there is converted by
        // the cursor's own handling.
        _tmpVideo_status = _cursor.getInt(_cursorIndexOfVideoStatus);
        _item.setVideo_status(_tmpVideo_status);
        final long _tmpEndtime;
        _tmpEndtime = _cursor.getLong(_cursorIndexOfEndtime);
        _item.setEndtime(_tmpEndtime);
        final long _tmpStarttime;
        _tmpStarttime = _cursor.getLong(_cursorIndexOfStarttime);
        _item.setStarttime(_tmpStarttime);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _item.setWidth(_tmpWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        _item.setInfo(_tmpInfo);
        final long _tmpTime_stamp;
        _tmpTime_stamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTime_stamp(_tmpTime_stamp);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpEvent_user_id;
        if (_cursor.isNull(_cursorIndexOfEventUserId)) {
          _tmpEvent_user_id = null;
        } else {
          _tmpEvent_user_id = _cursor.getString(_cursorIndexOfEventUserId);
        }
        _item.setEvent_user_id(_tmpEvent_user_id);
        final int _tmpMember_type;
        _tmpMember_type = _cursor.getInt(_cursorIndexOfMemberType);
        _item.setMember_type(_tmpMember_type);
        final String _tmpRemarks;
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _tmpRemarks = null;
        } else {
          _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        _item.setRemarks(_tmpRemarks);
        final long _tmpVideo_size;
        _tmpVideo_size = _cursor.getLong(_cursorIndexOfVideoSize);
        _item.setVideo_size(_tmpVideo_size);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUser_id(_tmpUser_id);
        final int _tmpServer_id;
        // server_id, video_status, width, height, member_type and db_data_mark come back through
        // getInt, so they are read as 32-bit values even though writes bind them with bindLong.
        _tmpServer_id = _cursor.getInt(_cursorIndexOfServerId);
        _item.setServer_id(_tmpServer_id);
        final int _tmpDb_data_mark;
        _tmpDb_data_mark = _cursor.getInt(_cursorIndexOfDbDataMark);
        _item.setDb_data_mark(_tmpDb_data_mark);
        final String _tmpM_oss_url;
        if (_cursor.isNull(_cursorIndexOfMOssUrl)) {
          _tmpM_oss_url = null;
        } else {
          _tmpM_oss_url = _cursor.getString(_cursorIndexOfMOssUrl);
        }
        _item.setM_oss_url(_tmpM_oss_url);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the query frees database resources even when mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
