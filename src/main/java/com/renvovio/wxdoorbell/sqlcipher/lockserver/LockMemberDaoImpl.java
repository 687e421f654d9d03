/*
 * Implements the member DAO on a RoomDatabase. Writes use statements that the constructor compiles
 * once and each call reuses. Reads take a pooled RoomSQLiteQuery per call and map cursor rows into
 * LockMember objects. Each write runs in its own transaction, which commits only if the statement
 * finishes without throwing. Each method first refuses to run inside a suspending transaction, and
 * releases every statement, query and cursor in a finally block so pooled objects come back even
 * on error. A null string given as a WHERE key is bound as SQL NULL, and "= NULL" is never true,
 * so such calls match no row.
 */
package com.renvovio.wxdoorbell.sqlcipher.lockserver;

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

public final class LockMemberDaoImpl implements LockMemberDao {
  /**
   * The database every statement and query runs against; it holds the transaction state the write
   * methods share.
   */
  public final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE for one LockMember; insertMembers passes it the whole
   * list.
   */
  public final EntityInsertionAdapter<LockMemberList2.LockMember> __insertionAdapterOfLockMember;

  /**
   * Compiled once and shared by calls. Each acquire must be followed by release, as every write
   * method does in its finally block, or later calls stop reusing it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByDevice;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByServerUser;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByEventUser;

  public final SharedSQLiteStatement __preparedStmtOfUpdateRemarks;

  public LockMemberDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLockMember = new EntityInsertionAdapter<LockMemberList2.LockMember>(__db) {
      @Override
      public String createQuery() {
        // The order of this column list fixes the placeholder numbers used in bind below; adding
        // or moving a column means renumbering both together.
        return "INSERT OR REPLACE INTO `dingding_lock_data2.db` (`serverId`,`userId`,`memberId`,`users_object_sequence`,`uuid`,`event_user_id`,`remarks`,`member_type`,`status`,`time`,`lock_type`,`avatar`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LockMemberList2.LockMember value) {
        // Numeric fields are bound with bindLong directly; an int value widens to long without
        // loss.
        stmt.bindLong(1, value.getServerId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getMemberId());
        stmt.bindLong(4, value.getUsersObjectSequence());
        // Reference fields are checked first so that a null value is stored as SQL NULL instead of
        // being passed to bindString.
        if (value.getDeviceUuid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeviceUuid());
        }
        if (value.getEventUserId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEventUserId());
        }
        if (value.getRemarks() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRemarks());
        }
        stmt.bindLong(8, value.getMemberType());
        stmt.bindLong(9, value.getStatus());
        if (value.getTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTime());
        }
        stmt.bindLong(11, value.getLockType());
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAvatarUrl());
        }
      }
    };
    // Placeholders are serverId, userId and uuid, in the order deleteByDevice binds them.
    this.__preparedStmtOfDeleteByDevice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from `dingding_lock_data2.db` where serverId = ? and userId = ? and uuid = ?";
      }
    };
    this.__preparedStmtOfDeleteByServerUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from `dingding_lock_data2.db` where serverId = ? and userId = ?";
      }
    };
    // Here event_user_id comes before uuid, matching the argument order of deleteByEventUser.
    this.__preparedStmtOfDeleteByEventUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from `dingding_lock_data2.db` where serverId = ? and userId = ? and event_user_id = ? and uuid = ?";
      }
    };
    // remarks takes placeholder 1 because SET comes before WHERE; the four keys follow as
    // placeholders 2 to 5.
    this.__preparedStmtOfUpdateRemarks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "update `dingding_lock_data2.db` set remarks = ? where event_user_id = ? and serverId = ? and userId = ? and uuid = ?";
      }
    };
  }

  @Override
  public void insertMembers(final List<LockMemberList2.LockMember> members) {
    // Room throws here if the call happens inside a suspending transaction, instead of running
    // this blocking write.
    __db.assertNotSuspendingTransaction();
    // The whole list is one transaction. If any single insert throws, setTransactionSuccessful is
    // never reached and endTransaction rolls back every row of the batch.
    __db.beginTransaction();
    try {
      // Example: a list of three members binds and runs the insert three times on one reused
      // statement. An empty list runs nothing and commits an empty transaction.
      __insertionAdapterOfLockMember.insert(members);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public String getRemarks(final int serverId, final long userId, final String uid,
      final String event_user_id) {
    final String _sql = "select remarks from `dingding_lock_data2.db` where serverId = ? and userId = ? and uuid = ? and event_user_id = ?";
    // Takes a pooled query sized for four arguments; release in the finally block returns it to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, serverId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    // A null uid binds NULL, and uuid = NULL is never true, so the lookup finds no row and returns
    // null.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 4;
    if (event_user_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, event_user_id);
    }
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as returned, without copying it first; null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first row is read. If several rows match, which comes first is not fixed, because
      // the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        // No matching row yields null, the same as a row whose remarks are NULL; countByEventUser
        // separates the two cases.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByDevice(final int serverId, final long userId, final String uid) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled delete before binding; the finally block below hands it back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDevice.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, serverId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 3;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    // Binding happens before the transaction opens; the delete runs inside it and commits only if
    // executeUpdateDelete returns normally.
    __db.beginTransaction();
    try {
      // The affected-row count returned here is dropped, so callers cannot learn how many members
      // were removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in the same finally as endTransaction, so the statement returns to the shared
      // slot even when the delete throws.
      __preparedStmtOfDeleteByDevice.release(_stmt);
    }
  }

  @Override
  public int countByEventUser(final int serverId, final long userId, final String uid,
      final String event_user_id) {
    // Filters on the same four keys as getRemarks, bound in the same order: uuid, then
    // event_user_id.
    final String _sql = "select count(*) from `dingding_lock_data2.db` where serverId = ? and userId = ? and uuid = ? and event_user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, serverId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 4;
    if (event_user_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, event_user_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) yields one row; the zero branch covers a cursor that has no row at all.
      if(_cursor.moveToFirst()) {
        // Example: two stored rows with the same serverId, userId, uuid and event_user_id give 2;
        // none gives 0.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByServerUser(final int serverId, final long userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByServerUser.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, serverId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByServerUser.release(_stmt);
    }
  }

  @Override
  public List<LockMemberList2.LockMember> getAll() {
    // No WHERE and no ORDER BY, so it returns every row of every server, user and device, in
    // whatever order SQLite yields.
    final String _sql = "SELECT * FROM `dingding_lock_data2.db` ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query, so the mapping does not depend on
      // column order in the table; a missing column throws instead of reading the wrong field.
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
      final int _cursorIndexOfUsersObjectSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "users_object_sequence");
      final int _cursorIndexOfDeviceUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfEventUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_user_id");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "member_type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_type");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      // getCount presizes the list to the number of rows.
      final List<LockMemberList2.LockMember> _result = new ArrayList<LockMemberList2.LockMember>(_cursor.getCount());
      // The cursor starts before the first row, so an empty table gives an empty list, never null.
      while(_cursor.moveToNext()) {
        final LockMemberList2.LockMember _item;
        _item = new LockMemberList2.LockMember();
        final int _tmpServerId;
        // Each row becomes a new LockMember filled through setters: serverId, memberId,
        // member_type, status and lock_type are read as int, userId and users_object_sequence as
        // long.
        _tmpServerId = _cursor.getInt(_cursorIndexOfServerId);
        _item.setServerId(_tmpServerId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final int _tmpMemberId;
        _tmpMemberId = _cursor.getInt(_cursorIndexOfMemberId);
        _item.setMemberId(_tmpMemberId);
        final long _tmpUsersObjectSequence;
        _tmpUsersObjectSequence = _cursor.getLong(_cursorIndexOfUsersObjectSequence);
        _item.setUsersObjectSequence(_tmpUsersObjectSequence);
        final String _tmpDeviceUuid;
        // Text columns are checked with isNull first, so SQL NULL comes back as Java null,
        // mirroring the null handling in bind.
        if (_cursor.isNull(_cursorIndexOfDeviceUuid)) {
          _tmpDeviceUuid = null;
        } else {
          _tmpDeviceUuid = _cursor.getString(_cursorIndexOfDeviceUuid);
        }
        _item.setDeviceUuid(_tmpDeviceUuid);
        final String _tmpEventUserId;
        if (_cursor.isNull(_cursorIndexOfEventUserId)) {
          _tmpEventUserId = null;
        } else {
          _tmpEventUserId = _cursor.getString(_cursorIndexOfEventUserId);
        }
        _item.setEventUserId(_tmpEventUserId);
        final String _tmpRemarks;
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _tmpRemarks = null;
        } else {
          _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        _item.setRemarks(_tmpRemarks);
        final int _tmpMemberType;
        _tmpMemberType = _cursor.getInt(_cursorIndexOfMemberType);
        _item.setMemberType(_tmpMemberType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        _item.setTime(_tmpTime);
        final int _tmpLockType;
        _tmpLockType = _cursor.getInt(_cursorIndexOfLockType);
        _item.setLockType(_tmpLockType);
        final String _tmpAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null;
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        _item.setAvatarUrl(_tmpAvatarUrl);
        // Rows are added in cursor order, one object per row.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor closes before the query goes back to the pool, on success and on error alike.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByEventUser(final int serverId, final long userId, final String event_user_id,
      final String uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByEventUser.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, serverId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 3;
    if (event_user_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, event_user_id);
    }
    _argIndex = 4;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    __db.beginTransaction();
    try {
      // Removes only rows matching all four keys, so other members on the same device stay.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByEventUser.release(_stmt);
    }
  }

  @Override
  public void updateRemarks(final String remarks, final String event_user_id, final int serverId,
      final long userId, final String uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRemarks.acquire();
    int _argIndex = 1;
    if (remarks == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remarks);
    }
    _argIndex = 2;
    if (event_user_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, event_user_id);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, serverId);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 5;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    __db.beginTransaction();
    try {
      // If no row matches, the update changes nothing; it never inserts a member.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRemarks.release(_stmt);
    }
  }

  @Override
  public List<LockMemberList2.LockMember> getMembersByDevice(final int serverId, final long userId,
      final String uid) {
    final String _sql = "select * from `dingding_lock_data2.db` where serverId = ? and userId = ? and uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, serverId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
      final int _cursorIndexOfUsersObjectSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "users_object_sequence");
      final int _cursorIndexOfDeviceUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfEventUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_user_id");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "member_type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_type");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      // Row mapping matches getAll field for field; a change to one column's mapping must be made
      // in both methods.
      final List<LockMemberList2.LockMember> _result = new ArrayList<LockMemberList2.LockMember>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LockMemberList2.LockMember _item;
        _item = new LockMemberList2.LockMember();
        final int _tmpServerId;
        _tmpServerId = _cursor.getInt(_cursorIndexOfServerId);
        _item.setServerId(_tmpServerId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final int _tmpMemberId;
        _tmpMemberId = _cursor.getInt(_cursorIndexOfMemberId);
        _item.setMemberId(_tmpMemberId);
        final long _tmpUsersObjectSequence;
        _tmpUsersObjectSequence = _cursor.getLong(_cursorIndexOfUsersObjectSequence);
        _item.setUsersObjectSequence(_tmpUsersObjectSequence);
        final String _tmpDeviceUuid;
        if (_cursor.isNull(_cursorIndexOfDeviceUuid)) {
          _tmpDeviceUuid = null;
        } else {
          _tmpDeviceUuid = _cursor.getString(_cursorIndexOfDeviceUuid);
        }
        _item.setDeviceUuid(_tmpDeviceUuid);
        final String _tmpEventUserId;
        if (_cursor.isNull(_cursorIndexOfEventUserId)) {
          _tmpEventUserId = null;
        } else {
          _tmpEventUserId = _cursor.getString(_cursorIndexOfEventUserId);
        }
        _item.setEventUserId(_tmpEventUserId);
        final String _tmpRemarks;
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _tmpRemarks = null;
        } else {
          _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        _item.setRemarks(_tmpRemarks);
        final int _tmpMemberType;
        _tmpMemberType = _cursor.getInt(_cursorIndexOfMemberType);
        _item.setMemberType(_tmpMemberType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        _item.setTime(_tmpTime);
        final int _tmpLockType;
        _tmpLockType = _cursor.getInt(_cursorIndexOfLockType);
        _item.setLockType(_tmpLockType);
        final String _tmpAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null;
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        _item.setAvatarUrl(_tmpAvatarUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports the type converters this DAO needs: none, since every field binds directly as a long
   * or a string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
