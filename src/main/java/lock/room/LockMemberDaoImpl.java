/*
 * Implements the lock member DAO on a RoomDatabase. The constructor prepares an insert-or-replace
 * adapter and reusable delete and update statements, all bound to the same database. getAll maps
 * every row to a LockMember by column name. getRemarks binds four keys and returns one remarks
 * value or null. deleteAll runs its shared statement inside a transaction. Each method acquires a
 * statement or query object and releases it in a finally block, so pooled objects are returned
 * even when the query throws.
 */
package lock.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renvovio.wxdoorbell.lockset.room.LockMemberList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LockMemberDaoImpl implements LockMemberDao {
   /**
    * Every query and transaction in this class runs through this database.
    */
   public final RoomDatabase __db;
   public final EntityInsertionAdapter<LockMemberList.LockMember> __insertionAdapterOfLockMember;
   public final SharedSQLiteStatement __preparedStmtOfDeleteByUuid;
   public final SharedSQLiteStatement __preparedStmtOfDeleteByUser;
   public final SharedSQLiteStatement __preparedStmtOfDeleteByEventUser;
   public final SharedSQLiteStatement __preparedStmtOfUpdateRemarks;
   public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

   public LockMemberDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      // INSERT OR REPLACE makes a row that clashes on a key or unique constraint replace the
      // existing row instead of failing.
      this.__insertionAdapterOfLockMember = new EntityInsertionAdapter<LockMemberList.LockMember>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `dingding_lock_data.db` (`serverId`,`userId`,`memberId`,`users_object_sequence`,`uuid`,`event_user_id`,`remarks`,`member_type`,`status`,`time`,`lock_type`,`avatar`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, LockMemberList.LockMember value) {
            statement.bindLong(1, value.getServerId());
            statement.bindLong(2, value.getUserId());
            statement.bindLong(3, value.getMemberId());
            statement.bindLong(4, value.getUsersObjectSequence());
            // bindString is never given null: a missing string is bound as SQL NULL instead. The
            // same check is made for event user id, remarks, time and avatar.
            if (value.getDeviceUuid() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, value.getDeviceUuid());
            }

            if (value.getEventUserId() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, value.getEventUserId());
            }

            if (value.getRemarks() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, value.getRemarks());
            }

            statement.bindLong(8, value.getMemberType());
            statement.bindLong(9, value.getStatus());
            if (value.getTime() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, value.getTime());
            }

            statement.bindLong(11, value.getLockType());
            if (value.getAvatarUrl() == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, value.getAvatarUrl());
            }

         }
      };
      // Each SharedSQLiteStatement compiles its SQL once and hands out the same statement through
      // acquire and release, so it must be released after each use.
      this.__preparedStmtOfDeleteByUuid = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "delete from `dingding_lock_data.db` where serverId = ? and userId = ? and uuid = ?";
         }
      };
      this.__preparedStmtOfDeleteByUser = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "delete from `dingding_lock_data.db` where serverId = ? and userId = ?";
         }
      };
      this.__preparedStmtOfDeleteByEventUser = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "delete from `dingding_lock_data.db` where serverId = ? and userId = ? and event_user_id = ? and uuid = ?";
         }
      };
      this.__preparedStmtOfUpdateRemarks = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "update `dingding_lock_data.db` set remarks = ? where event_user_id = ? and serverId = ? and userId = ? and uuid = ?";
         }
      };
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM `dingding_lock_data.db`";
         }
      };
   }

   /**
    * Returns an empty list because this DAO's columns need no Room type converters.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public void deleteAll() {
      // Fails fast when called inside a Room suspending transaction, where this blocking call
      // would run on the wrong thread.
      __db.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
      // The statement is acquired before the transaction begins. If the delete throws,
      // setTransactionSuccessful is skipped, so endTransaction rolls it back, and the statement is
      // still released for reuse.
      __db.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
         __preparedStmtOfDeleteAll.release(_stmt);
      }
   }

   @Override
   public List<LockMemberList.LockMember> getAll() {
      final String _sql = "SELECT * FROM `dingding_lock_data.db` ";
      // The second argument is the count of bind parameters, which is zero here because the query
      // takes no arguments.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      __db.assertNotSuspendingTransaction();
      // The two extra arguments ask for no cursor copy and no cancellation signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         // Columns are looked up by name rather than position, and a missing column throws. This
         // stops the code from reading from a position that no longer holds that column.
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
         // The list is sized to the row count up front. An empty table yields an empty list, never
         // null.
         final List<LockMemberList.LockMember> _result = new ArrayList<LockMemberList.LockMember>(_cursor.getCount());
         while(_cursor.moveToNext()) {
            final LockMemberList.LockMember _item;
            _item = new LockMemberList.LockMember();
            // Numeric columns are read with getInt or getLong and have no null check. userId and
            // users_object_sequence are read as long, and the rest as int.
            _item.setServerId(_cursor.getInt(_cursorIndexOfServerId));
            _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
            _item.setMemberId(_cursor.getInt(_cursorIndexOfMemberId));
            _item.setUsersObjectSequence(_cursor.getLong(_cursorIndexOfUsersObjectSequence));
            final String _tmpDeviceUuid;
            // String columns are checked with isNull first, so a SQL NULL becomes a Java null in
            // the LockMember.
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
            _item.setMemberType(_cursor.getInt(_cursorIndexOfMemberType));
            _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            final String _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTime)) {
               _tmpTime = null;
            } else {
               _tmpTime = _cursor.getString(_cursorIndexOfTime);
            }
            _item.setTime(_tmpTime);
            _item.setLockType(_cursor.getInt(_cursorIndexOfLockType));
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
         // Closing the cursor and releasing the pooled query run whether mapping finishes or
         // throws.
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public String getRemarks(final int serverId, final long userId, final String uid,
      final String event_user_id) {
      final String _sql = "select remarks from `dingding_lock_data.db` where serverId = ? and userId = ? and uuid = ? and event_user_id = ?";
      // Four parameters are reserved, matching the four placeholders, which are bound in order
      // from index 1.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, serverId);
      _argIndex = 2;
      _statement.bindLong(_argIndex, userId);
      _argIndex = 3;
      // A null uid binds SQL NULL, and "uuid = NULL" never matches in SQL. So a null uid or
      // event_user_id always gives a null result.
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
         final String _result;
         // Only the first matching row is read, and with several matches the row chosen is not
         // fixed by the query. Column 0 is remarks, the only column selected. No match and a
         // stored NULL remark both return null, so a caller cannot tell them apart. For example,
         // getRemarks(3, 42L, "a", "b") returns the remarks of the first row where serverId is 3,
         // userId is 42, uuid is "a" and event_user_id is "b".
         if (_cursor.moveToFirst()) {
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
         // The cursor is closed and the query released even when reading the row throws.
         _cursor.close();
         _statement.release();
      }
   }
}
