package userdb;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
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

/**
 * Implements UserDao over the `user2.db` table. The constructor builds its insert and update
 * adapters and shared statements once, and every call reuses them. Each write runs inside a
 * transaction that commits only if setTransactionSuccessful is reached, so an exception rolls it
 * back. Each read binds arguments into a pooled RoomSQLiteQuery, copies cursor columns into
 * UserRecord objects, and closes the cursor and releases the query in a finally block. Every
 * method first asserts it is not running inside a suspending transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDaoImpl implements UserDao {
  // One database handle shared by every adapter and statement in this class.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<UserRecord> __insertionAdapterOfUserRecord;

  public final EntityDeletionOrUpdateAdapter<UserRecord> __updateAdapterOfUserRecord;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByAccount;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserRecord = new EntityInsertionAdapter<UserRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next row id. A nonzero id
        // is kept and, under OR REPLACE, overwrites the row holding that id.
        return "INSERT OR REPLACE INTO `user2.db` (`id`,`account`,`password`,`time`,`server_id`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserRecord entity) {
        // Parameter indexes start at 1 and follow the column list: id, account, password, time,
        // server_id.
        statement.bindLong(1, entity.id);
        // Null strings are bound as SQL NULL rather than skipped, so all five parameters are
        // always bound.
        if (entity.account == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.account);
        }
        if (entity.password == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.password);
        }
        if (entity.time == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.time);
        }
        statement.bindLong(5, entity.serverId);
      }
    };
    this.__updateAdapterOfUserRecord = new EntityDeletionOrUpdateAdapter<UserRecord>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash throw, for example moving a row onto an account and
        // server pair another row already holds. The sixth parameter selects the row to change.
        return "UPDATE OR ABORT `user2.db` SET `id` = ?,`account` = ?,`password` = ?,`time` = ?,`server_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserRecord entity) {
        statement.bindLong(1, entity.id);
        if (entity.account == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.account);
        }
        if (entity.password == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.password);
        }
        if (entity.time == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.time);
        }
        statement.bindLong(5, entity.serverId);
        // The id is bound both as the new value and as the WHERE key, so update changes a row in
        // place and cannot move it to another id. A record whose id matches no row changes
        // nothing.
        statement.bindLong(6, entity.id);
      }
    };
    this.__preparedStmtOfDeleteByAccount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user2.db` WHERE account = ? AND server_id = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user2.db`";
      }
    };
  }

  @Override
  public void update(final UserRecord entity) {
    // Throws before any work when called from a suspending transaction's context.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUserRecord.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<UserRecord> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities share one transaction, so a failure on any of them rolls back the earlier
      // ones too.
      __insertionAdapterOfUserRecord.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByAccount(String account, int serverId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound fresh on each call and returned in finally after the
    // transaction ends, so the next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAccount.acquire();
    int _argIndex = 1;
    if (account == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, account);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, serverId);
    __db.beginTransaction();
    try {
      // Deleting an account that has no row affects zero rows and does not fail.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByAccount.release(_stmt);
    }
  }

  @Override
  public UserRecord findByAccount(String account, int serverId) {
    final String _sql = "SELECT * FROM `user2.db` WHERE account = ? AND server_id = ? LIMIT 1";
    // Takes a pooled query with two argument slots; release() in finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, serverId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if the result set lacks a column, which keeps the mapping below tied to the table
      // layout.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final UserRecord _result;
      // LIMIT 1 plus moveToFirst read at most one row; an empty result returns null.
      if(_cursor.moveToFirst()) {
        _result = new UserRecord();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        // Null columns stay null here even though UserRecord's fields default to "".
        if (_cursor.isNull(_cursorIndexOfAccount)) {
          _result.account = null;
        } else {
          _result.account = _cursor.getString(_cursorIndexOfAccount);
        }
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _result.password = null;
        } else {
          _result.password = _cursor.getString(_cursorIndexOfPassword);
        }
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _result.time = null;
        } else {
          _result.time = _cursor.getString(_cursorIndexOfTime);
        }
        _result.serverId = _cursor.getInt(_cursorIndexOfServerId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getPassword(String account, int serverId) {
    final String _sql = "SELECT password FROM `user2.db` WHERE account = ? AND server_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, serverId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only password is selected, so column 0 is read. The unique (account, server_id) index
      // allows at most one matching row.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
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
  public void insert(final UserRecord user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserRecord.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UserRecord> getAll() {
    final String _sql = "SELECT * FROM `user2.db`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      // The list is sized from the row count up front. An empty table yields an empty list, never
      // null.
      final List<UserRecord> _result = new ArrayList<UserRecord>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row in turn.
      while(_cursor.moveToNext()) {
        final UserRecord _item;
        _item = new UserRecord();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfAccount)) {
          _item.account = null;
        } else {
          _item.account = _cursor.getString(_cursorIndexOfAccount);
        }
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _item.password = null;
        } else {
          _item.password = _cursor.getString(_cursorIndexOfPassword);
        }
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _item.time = null;
        } else {
          _item.time = _cursor.getString(_cursorIndexOfTime);
        }
        _item.serverId = _cursor.getInt(_cursorIndexOfServerId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports no dependent classes; Collections.emptyList is immutable.
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }
}
