/*
 * Implements PasswordDao against a RoomDatabase for the `dingding_password_list.db` table. The
 * constructor builds an insert adapter and three reusable delete statements, all on the same
 * database, and deleteAll uses the unconditional one. deleteAll runs its statement inside a
 * transaction, while getAll runs a plain query and copies each row into a new PasswordEntity,
 * column by column. Both first check that the caller is not inside a suspending transaction, and
 * both return pooled statements in a finally block.
 */
package passwordstore;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renvovio.wxdoorbell.room.password.PasswordEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PasswordDaoImpl implements PasswordDao {
    /**
     * The one database that all statements, the adapter and getAll's query run against.
     */
    public final RoomDatabase __db;

    /**
     * Writes with INSERT OR REPLACE, so a row that clashes with an existing key or unique
     * constraint replaces the stored row instead of failing.
     */
    public final EntityInsertionAdapter<PasswordEntity> __insertionAdapterOfPasswordEntity;

    /**
     * Deletes rows matching myUserId, serverId and uuid; whoever acquires it must bind those three
     * parameters in that order, at positions 1 to 3.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByUserAndServer;

    /**
     * Same as the statement above without the uuid test, so it removes every row of one user on
     * one server.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByServer;

    /**
     * Unconditional delete of the whole table; this is the statement deleteAll acquires.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public PasswordDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPasswordEntity = new EntityInsertionAdapter<PasswordEntity>(__db) {
            @Override
            public String createQuery() {
                // The column list and the 17 placeholders line up by position, so placeholder 1 is
                // serverId and placeholder 17 is rand_key; adding a column means changing this
                // list, the placeholder count and bind together.
                return "INSERT OR REPLACE INTO `dingding_password_list.db` (`serverId`,`myUserId`,`iviews_auth_id`,`uuid`,`name`,`user_id`,`begin_time`,`end_time`,`start_time`,`stop_time`,`total_times`,`used_times`,`week`,`data`,`status`,`time`,`rand_key`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Bind indexes are 1-based and follow the column order above; every int or long getter
            // goes through bindLong, which widens ints to long.
            @Override
            public void bind(SupportSQLiteStatement stmt, PasswordEntity value) {
                stmt.bindLong(1, value.getServerId());
                stmt.bindLong(2, value.getMyUserId());
                stmt.bindLong(3, value.getIviews_auth_id());
                // Nullable text fields are written as SQL NULL rather than passed to bindString,
                // since Android's bindString rejects null; uuid, name, data, time and rand_key all
                // follow this pattern.
                if (value.getUuid() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUuid());
                }
                if (value.getName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getName());
                }
                stmt.bindLong(6, value.getUser_id());
                stmt.bindLong(7, value.getBegin_time());
                stmt.bindLong(8, value.getEnd_time());
                stmt.bindLong(9, value.getStart_time());
                stmt.bindLong(10, value.getStop_time());
                stmt.bindLong(11, value.getTotal_times());
                stmt.bindLong(12, value.getUsed_times());
                stmt.bindLong(13, value.getWeek());
                if (value.getData() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getData());
                }
                stmt.bindLong(15, value.getStatus());
                if (value.getTime() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getTime());
                }
                if (value.getRand_key() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getRand_key());
                }
            }
        };
        // Shared statements compile their SQL lazily from createQuery and are handed out through
        // acquire and release, so every acquire must be matched by a release.
        this.__preparedStmtOfDeleteByUserAndServer = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete FROM `dingding_password_list.db` WHERE myUserId = ? and serverId = ? and uuid = ?";
            }
        };
        this.__preparedStmtOfDeleteByServer = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete FROM `dingding_password_list.db` WHERE myUserId = ? and serverId = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `dingding_password_list.db`";
            }
        };
    }

    @Override
    public void deleteAll() {
        // Room check that throws if this blocking call is made from within a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        // Released in the finally block after endTransaction, so the statement goes back to the
        // pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the delete back; on success all rows are removed in one commit.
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
    public List<PasswordEntity> getAll() {
        final String _sql = "SELECT * FROM `dingding_password_list.db` ";
        // Borrowed from Room's pool with zero bind arguments and returned by release in the
        // finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The null argument passes no cancellation signal, so the query cannot be cancelled from
        // outside.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop; getColumnIndexOrThrow
            // throws if any of the 17 columns is missing, so a table without rand_key fails before
            // any row is read.
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfMyUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "myUserId");
            final int _cursorIndexOfIviewsAuthId = CursorUtil.getColumnIndexOrThrow(_cursor, "iviews_auth_id");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfBeginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "begin_time");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfStopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_time");
            final int _cursorIndexOfTotalTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "total_times");
            final int _cursorIndexOfUsedTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "used_times");
            final int _cursorIndexOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "week");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfRandKey = CursorUtil.getColumnIndexOrThrow(_cursor, "rand_key");
            // Presized to the row count; an empty table gives an empty list, never null.
            final List<PasswordEntity> _result = new ArrayList<PasswordEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PasswordEntity _item = new PasswordEntity();
                final int _tmpServerId;
                // Integer columns have no null check, so a SQL NULL reads as 0; myUserId,
                // begin_time and end_time are read as long, while start_time, stop_time and the
                // other counters are read as int.
                _tmpServerId = _cursor.getInt(_cursorIndexOfServerId);
                _item.setServerId(_tmpServerId);
                final long _tmpMyUserId;
                _tmpMyUserId = _cursor.getLong(_cursorIndexOfMyUserId);
                _item.setMyUserId(_tmpMyUserId);
                final int _tmpIviews_auth_id;
                _tmpIviews_auth_id = _cursor.getInt(_cursorIndexOfIviewsAuthId);
                _item.setIviews_auth_id(_tmpIviews_auth_id);
                final String _tmpUuid;
                // Text columns are tested with isNull first, so a SQL NULL becomes a null field on
                // the entity.
                if (_cursor.isNull(_cursorIndexOfUuid)) {
                    _tmpUuid = null;
                } else {
                    _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                }
                _item.setUuid(_tmpUuid);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final int _tmpUser_id;
                _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
                _item.setUser_id(_tmpUser_id);
                final long _tmpBegin_time;
                _tmpBegin_time = _cursor.getLong(_cursorIndexOfBeginTime);
                _item.setBegin_time(_tmpBegin_time);
                final long _tmpEnd_time;
                _tmpEnd_time = _cursor.getLong(_cursorIndexOfEndTime);
                _item.setEnd_time(_tmpEnd_time);
                final int _tmpStart_time;
                _tmpStart_time = _cursor.getInt(_cursorIndexOfStartTime);
                _item.setStart_time(_tmpStart_time);
                final int _tmpStop_time;
                _tmpStop_time = _cursor.getInt(_cursorIndexOfStopTime);
                _item.setStop_time(_tmpStop_time);
                final int _tmpTotal_times;
                _tmpTotal_times = _cursor.getInt(_cursorIndexOfTotalTimes);
                _item.setTotal_times(_tmpTotal_times);
                final int _tmpUsed_times;
                _tmpUsed_times = _cursor.getInt(_cursorIndexOfUsedTimes);
                _item.setUsed_times(_tmpUsed_times);
                final int _tmpWeek;
                _tmpWeek = _cursor.getInt(_cursorIndexOfWeek);
                _item.setWeek(_tmpWeek);
                final String _tmpData;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null;
                } else {
                    _tmpData = _cursor.getString(_cursorIndexOfData);
                }
                _item.setData(_tmpData);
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
                final String _tmpRand_key;
                if (_cursor.isNull(_cursorIndexOfRandKey)) {
                    _tmpRand_key = null;
                } else {
                    _tmpRand_key = _cursor.getString(_cursorIndexOfRandKey);
                }
                _item.setRand_key(_tmpRand_key);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even if mapping a row throws, so the cursor is closed and the query goes back
            // to the pool on every path.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Empty because every column maps to a primitive or a String, so no type converter is needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
