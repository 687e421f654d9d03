/*
 * Runs the table's SQL by hand on a RoomDatabase. The constructor prepares an insert-or-replace
 * adapter and reusable update and delete statements, all on the table and columns MessageDate
 * maps. deleteAll borrows its shared statement, runs it inside a transaction and returns it.
 * getAll runs a select, maps each cursor row into a new MessageDate through its setters, and
 * closes the cursor before returning the list.
 */
package app.messagedate;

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

public final class MessageDateDaoImpl implements MessageDateDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<MessageDate> __insertionAdapterOfMessageDate;

  public final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  public final SharedSQLiteStatement __preparedStmtOfDeleteBefore_1;

  public final SharedSQLiteStatement __preparedStmtOfSetTotal;

  public final SharedSQLiteStatement __preparedStmtOfAddTotal;

  public final SharedSQLiteStatement __preparedStmtOfUpdateLastEvent;

  public final SharedSQLiteStatement __preparedStmtOfUpdateFirstEvent;

  public final SharedSQLiteStatement __preparedStmtOfUpdateNewTotal;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MessageDateDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row whose server_id, user_id and time match an existing row
    // overwrites it rather than failing on the primary key.
    this.__insertionAdapterOfMessageDate = new EntityInsertionAdapter<MessageDate>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `dingding_message_date_list.db` (`time`,`total`,`isnew_total`,`user_id`,`server_id`,`last_event_id`,`first_event_id`,`time_zone`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MessageDate entity) {
        // Bind positions 1 to 8 follow the column list in createQuery; int fields such as total
        // and timeZone are widened to long for binding.
        if (entity.getTime() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTime());
        }
        statement.bindLong(2, entity.getTotal());
        statement.bindLong(3, entity.getNewTotal());
        statement.bindLong(4, entity.getUserId());
        statement.bindLong(5, entity.getServerId());
        statement.bindLong(6, entity.getLastEventId());
        statement.bindLong(7, entity.getFirstEventId());
        statement.bindLong(8, entity.getTimeZone());
      }
    };
    // A SharedSQLiteStatement compiles its SQL once and hands the same statement to one caller at
    // a time through acquire and release.
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite compares the bound time with stored values as text, so rows are removed by string
        // order.
        final String _query = "delete from `dingding_message_date_list.db` where server_id = ? and time < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBefore_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from `dingding_message_date_list.db` where server_id = ? and time < ? and user_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetTotal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "update `dingding_message_date_list.db` set total = ? where server_id = ? and time = ? and user_id = ?";
      }
    };
    this.__preparedStmtOfAddTotal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Adds the bound amount to the existing total instead of overwriting it, for one row
        // chosen by server_id, time and user_id. UPDATE inserts nothing, so a missing row stays
        // missing.
        final String _query = "update `dingding_message_date_list.db` set total = total + ? where server_id = ? and time = ? and user_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastEvent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // last_event_id and time_zone are set together, so each call also overwrites the stored
        // time zone.
        final String _query = "update `dingding_message_date_list.db` set last_event_id = ?, time_zone = ? where time = ? and server_id = ? and user_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFirstEvent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "update `dingding_message_date_list.db` set first_event_id = ?, time_zone = ? where time = ? and server_id = ? and user_id = ?";
      }
    };
    this.__preparedStmtOfUpdateNewTotal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "update `dingding_message_date_list.db` set isnew_total = ? where time = ? and server_id = ? and user_id = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `dingding_message_date_list.db`";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed because every column is a String or an integer type.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // Room's guard against running this blocking write inside a suspending transaction on this
    // thread.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Marking success before endTransaction commits the delete. If executeUpdateDelete throws,
      // this is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the statement for reuse, even after a failure.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<MessageDate> getAll() {
    final String _sql = "SELECT * FROM `dingding_message_date_list.db` ";
    // The query has zero argument slots because it binds nothing. The RoomSQLiteQuery comes from a
    // pool and goes back in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor uncopied, and null supplies no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop, so the order of SELECT * columns
      // doesn't matter; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfNewTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "isnew_total");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfLastEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_event_id");
      final int _cursorIndexOfFirstEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "first_event_id");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
      // The list is pre-sized from the row count; an empty table gives an empty list, not null.
      final List<MessageDate> _result = new ArrayList<MessageDate>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageDate _item;
        _item = new MessageDate();
        final String _tmpTime;
        // A null time stays null on the object despite @NonNull, which Java does not enforce at
        // runtime.
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        _item.setTime(_tmpTime);
        _item.setTotal(_cursor.getInt(_cursorIndexOfTotal));
        _item.setNewTotal(_cursor.getInt(_cursorIndexOfNewTotal));
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setServerId(_cursor.getLong(_cursorIndexOfServerId));
        _item.setLastEventId(_cursor.getLong(_cursorIndexOfLastEventId));
        _item.setFirstEventId(_cursor.getLong(_cursorIndexOfFirstEventId));
        _item.setTimeZone(_cursor.getInt(_cursorIndexOfTimeZone));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally frees both on success and on
      // exceptions.
      _cursor.close();
      _statement.release();
    }
  }
}
