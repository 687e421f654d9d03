/*
 * Implements MessageDateDao on a RoomDatabase by mapping each method to prepared SQL. Writes
 * acquire a SharedSQLiteStatement kept in a field and bind arguments in the order of that
 * statement's placeholders, not the method's parameter order. They then run it inside a
 * transaction and release the statement afterwards. Reads acquire a pooled RoomSQLiteQuery, run it
 * through DBUtil.query, and copy every column of each row into a new MessageDate. They close the
 * cursor and release the query in finally. Every operation runs on the single __db passed to the
 * constructor.
 */
package dates;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class MessageDateDaoImpl implements MessageDateDao {
  /**
   * The database that every statement, transaction and query in this class runs on. It is supplied
   * by the caller and never replaced.
   */
  public final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement shared by insert and insertAll.
   */
  public final EntityInsertionAdapter<MessageDate> __insertionAdapterOfMessageDate;

  public final SharedSQLiteStatement __preparedStmtOfDeleteOlder;

  public final SharedSQLiteStatement __preparedStmtOfDeleteOlderForUser;

  /**
   * Each SharedSQLiteStatement compiles its SQL once and hands the same statement out again when
   * it is free. A method that acquires one must release it, which the finally blocks below do.
   */
  public final SharedSQLiteStatement __preparedStmtOfSetTotal;

  public final SharedSQLiteStatement __preparedStmtOfAddTotal;

  public final SharedSQLiteStatement __preparedStmtOfSetLastEvent;

  public final SharedSQLiteStatement __preparedStmtOfSetFirstEvent;

  public final SharedSQLiteStatement __preparedStmtOfSetUnreadTotal;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MessageDateDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The column list and placeholder order must match bind below: time, total, isnew_total,
    // user_id, server_id, last_event_id, first_event_id, time_zone.
    this.__insertionAdapterOfMessageDate = new EntityInsertionAdapter<MessageDate>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `dingding_message_date_list2.db` (`time`,`total`,`isnew_total`,`user_id`,`server_id`,`last_event_id`,`first_event_id`,`time_zone`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageDate value) {
        // Only the date can be null. A null date is bound as SQL NULL, while the numeric getters
        // are bound directly.
        if (value.getDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDate());
        }
        stmt.bindLong(2, value.getTotal());
        stmt.bindLong(3, value.getUnreadTotal());
        stmt.bindLong(4, value.getUserId());
        stmt.bindLong(5, value.getServerId());
        stmt.bindLong(6, value.getLastEventId());
        stmt.bindLong(7, value.getFirstEventId());
        stmt.bindLong(8, value.getTimeZone());
      }
    };
    this.__preparedStmtOfDeleteOlder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from `dingding_message_date_list2.db` where server_id = ? and time < ?";
      }
    };
    this.__preparedStmtOfDeleteOlderForUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from `dingding_message_date_list2.db` where server_id = ? and time < ? and user_id = ?";
      }
    };
    // Placeholder order here is total, server_id, time, user_id. setTotal binds in this order even
    // though its parameters arrive as date, total, server_id, user_id.
    this.__preparedStmtOfSetTotal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "update `dingding_message_date_list2.db` set total = ? where server_id = ? and time = ? and user_id = ?";
      }
    };
    this.__preparedStmtOfAddTotal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // total + ? lets SQLite compute the new total from the stored value in one statement, with
        // no read beforehand.
        return "update `dingding_message_date_list2.db` set total = total + ? where server_id = ? and time = ? and user_id = ?";
      }
    };
    this.__preparedStmtOfSetLastEvent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // last_event_id and time_zone are written together. The row is matched on time, server_id
        // and user_id, in that placeholder order.
        return "update `dingding_message_date_list2.db` set last_event_id = ?, time_zone = ? where time = ? and server_id = ? and user_id = ?";
      }
    };
    this.__preparedStmtOfSetFirstEvent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "update `dingding_message_date_list2.db` set first_event_id = ?, time_zone = ? where time = ? and server_id = ? and user_id = ?";
      }
    };
    this.__preparedStmtOfSetUnreadTotal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "update `dingding_message_date_list2.db` set isnew_total = ? where time = ? and server_id = ? and user_id = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `dingding_message_date_list2.db`";
      }
    };
  }

  @Override
  public void insertAll(final List<MessageDate> list) {
    // Room's check that this blocking call is not made inside a suspending transaction runs first.
    // The whole list is then inserted within one transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageDate.insert(list);
      // This line is reached only if every element was inserted. Otherwise endTransaction in
      // finally rolls the whole batch back and the exception propagates to the caller.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final MessageDate messageDate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single row takes the same transactional path as insertAll. REPLACE overwrites any stored
      // row that conflicts with it.
      __insertionAdapterOfMessageDate.insert(messageDate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setTotal(final String date, final int total, final int server_id,
      final long user_id) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. Binding starts at index 1 and follows
    // placeholder order.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetTotal.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, total);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, server_id);
    _argIndex = 3;
    // A null date binds SQL NULL. Since time = NULL is never true in SQL, the update then matches
    // no row.
    if (date == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, date);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, user_id);
    // The update runs in its own transaction, and endTransaction commits only after
    // setTransactionSuccessful. The statement is released in finally even when execution throws,
    // so the shared instance can be acquired again.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetTotal.release(_stmt);
    }
  }

  @Override
  public void addTotal(final String date, final int value, final int server_id,
      final long user_id) {
    __db.assertNotSuspendingTransaction();
    // Follows the same sequence as setTotal, with value in place of total. When no row matches the
    // date, server and user, nothing changes and no row is created.
    final SupportSQLiteStatement _stmt = __preparedStmtOfAddTotal.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, value);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, server_id);
    _argIndex = 3;
    if (date == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, date);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, user_id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfAddTotal.release(_stmt);
    }
  }

  @Override
  public void updateLastEvent(final String date, final long last_event_id, final int time_zone,
      final int server_id, final long user_id) {
    __db.assertNotSuspendingTransaction();
    // Binds last_event_id, time_zone, date, server_id, user_id, following the SQL's SET-then-WHERE
    // placeholder order.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetLastEvent.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, last_event_id);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, time_zone);
    _argIndex = 3;
    if (date == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, date);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, server_id);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, user_id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetLastEvent.release(_stmt);
    }
  }

  @Override
  public void updateFirstEvent(final String date, final long first_event_id, final int time_zone,
      final int server_id, final long user_id) {
    __db.assertNotSuspendingTransaction();
    // Mirrors updateLastEvent for first_event_id, with the same binding order and transaction
    // handling.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetFirstEvent.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, first_event_id);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, time_zone);
    _argIndex = 3;
    if (date == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, date);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, server_id);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, user_id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetFirstEvent.release(_stmt);
    }
  }

  @Override
  public void updateUnreadTotal(final String date, final int unreadNum, final int server_id,
      final long user_id) {
    __db.assertNotSuspendingTransaction();
    // Binds unreadNum, date, server_id, user_id. This SQL does not touch time_zone, so it has only
    // four placeholders.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetUnreadTotal.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, unreadNum);
    _argIndex = 2;
    if (date == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, date);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, server_id);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, user_id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetUnreadTotal.release(_stmt);
    }
  }

  @Override
  public MessageDate findOne(final String date, final int server_id, final long user_id) {
    // The read SQL is repeated here and bound in the order server_id, user_id, time. This differs
    // from the parameter order date, server_id, user_id.
    final String _sql = "select * from `dingding_message_date_list2.db` where server_id = ? and user_id = ? and time = ?";
    // Takes a pooled query sized for three arguments. The release call in finally returns it to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, server_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, user_id);
    _argIndex = 3;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws if the result lacks any of these columns.
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfUnreadTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "isnew_total");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfLastEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_event_id");
      final int _cursorIndexOfFirstEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "first_event_id");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
      final MessageDate _result;
      // Only the first row is read. If the query matches none, the method returns null rather than
      // an empty object.
      if(_cursor.moveToFirst()) {
        _result = new MessageDate();
        final String _tmpDate;
        // time is the only column checked for NULL. The numeric columns are read straight into
        // primitives.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _result.setDate(_tmpDate);
        final int _tmpTotal;
        _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
        _result.setTotal(_tmpTotal);
        final int _tmpUnreadTotal;
        _tmpUnreadTotal = _cursor.getInt(_cursorIndexOfUnreadTotal);
        _result.setUnreadTotal(_tmpUnreadTotal);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final long _tmpServerId;
        _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
        _result.setServerId(_tmpServerId);
        final long _tmpLastEventId;
        _tmpLastEventId = _cursor.getLong(_cursorIndexOfLastEventId);
        _result.setLastEventId(_tmpLastEventId);
        final long _tmpFirstEventId;
        _tmpFirstEventId = _cursor.getLong(_cursorIndexOfFirstEventId);
        _result.setFirstEventId(_tmpFirstEventId);
        final int _tmpTimeZone;
        _tmpTimeZone = _cursor.getInt(_cursorIndexOfTimeZone);
        _result.setTimeZone(_tmpTimeZone);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MessageDate> findRecent(final int cacheNum, final int server_id, final long user_id) {
    // The third placeholder is the LIMIT count, so cacheNum caps how many of the newest days come
    // back. LIMIT 0, n starts at the first row.
    final String _sql = "select * from `dingding_message_date_list2.db` where server_id = ? and user_id = ? order by time desc limit 0, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, server_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, user_id);
    _argIndex = 3;
    _statement.bindLong(_argIndex, cacheNum);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfUnreadTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "isnew_total");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfLastEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_event_id");
      final int _cursorIndexOfFirstEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "first_event_id");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
      // The list is presized to the cursor's row count. moveToNext starts before the first row and
      // visits each row once, so an empty result gives an empty list, never null.
      final List<MessageDate> _result = new ArrayList<MessageDate>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageDate _item;
        _item = new MessageDate();
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final int _tmpTotal;
        _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
        _item.setTotal(_tmpTotal);
        final int _tmpUnreadTotal;
        _tmpUnreadTotal = _cursor.getInt(_cursorIndexOfUnreadTotal);
        _item.setUnreadTotal(_tmpUnreadTotal);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final long _tmpServerId;
        _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
        _item.setServerId(_tmpServerId);
        final long _tmpLastEventId;
        _tmpLastEventId = _cursor.getLong(_cursorIndexOfLastEventId);
        _item.setLastEventId(_tmpLastEventId);
        final long _tmpFirstEventId;
        _tmpFirstEventId = _cursor.getLong(_cursorIndexOfFirstEventId);
        _item.setFirstEventId(_tmpFirstEventId);
        final int _tmpTimeZone;
        _tmpTimeZone = _cursor.getInt(_cursorIndexOfTimeZone);
        _item.setTimeZone(_tmpTimeZone);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MessageDate> getAll() {
    // Returns every row in the table for every server and user, using the same column mapping as
    // findRecent.
    final String _sql = "SELECT * FROM `dingding_message_date_list2.db` ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfUnreadTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "isnew_total");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfLastEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_event_id");
      final int _cursorIndexOfFirstEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "first_event_id");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
      final List<MessageDate> _result = new ArrayList<MessageDate>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageDate _item;
        _item = new MessageDate();
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final int _tmpTotal;
        _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
        _item.setTotal(_tmpTotal);
        final int _tmpUnreadTotal;
        _tmpUnreadTotal = _cursor.getInt(_cursorIndexOfUnreadTotal);
        _item.setUnreadTotal(_tmpUnreadTotal);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final long _tmpServerId;
        _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
        _item.setServerId(_tmpServerId);
        final long _tmpLastEventId;
        _tmpLastEventId = _cursor.getLong(_cursorIndexOfLastEventId);
        _item.setLastEventId(_tmpLastEventId);
        final long _tmpFirstEventId;
        _tmpFirstEventId = _cursor.getLong(_cursorIndexOfFirstEventId);
        _item.setFirstEventId(_tmpFirstEventId);
        final int _tmpTimeZone;
        _tmpTimeZone = _cursor.getInt(_cursorIndexOfTimeZone);
        _item.setTimeZone(_tmpTimeZone);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that this DAO needs no type converters: every mapped value is a string or a primitive.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
