/*
 * Implements BelleZoDao on a RoomDatabase, running each query through Room's helpers. Writes share
 * one insertion adapter and one reusable delete statement, both built in the constructor. Reads
 * borrow a pooled RoomSQLiteQuery, map each cursor row to a BelleZo through its setters, and
 * release the cursor and query in finally blocks. Every write runs in its own transaction, so a
 * write that throws is rolled back.
 */
package app.bellezo;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class BelleZoDaoImpl implements BelleZoDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<BelleZo> __insertionAdapterOfBelleZo;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByUuid;

  public BelleZoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Binds uuid to parameter 1 and key to parameter 2, binding SQL NULL for a null field; INSERT
    // OR REPLACE swaps out any row whose uuid already exists.
    this.__insertionAdapterOfBelleZo = new EntityInsertionAdapter<BelleZo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `dingding_bellezo2.db` (`uuid`,`key`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BelleZo value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKey());
        }
      }
    };
    // One compiled delete statement is reused across calls, so each acquire must be paired with a
    // release before the next caller can get it.
    this.__preparedStmtOfDeleteByUuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete FROM `dingding_bellezo2.db` WHERE uuid = ?";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteByUuid(String uuid) {
    // Room throws here if a suspending transaction is active, which keeps this blocking call out
    // of it.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUuid.acquire();
    int _argIndex = 1;
    if (uuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uuid);
    }
    // setTransactionSuccessful is reached only if the delete did not throw; otherwise
    // endTransaction rolls back. Deleting an absent uuid changes no rows.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUuid.release(_stmt);
    }
  }

  @Override
  public void insertAll(List<BelleZo> belleZo) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction, so either every element is written or none is; an
    // empty list commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBelleZo.insert(belleZo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public BelleZo findByUuid(String uid) {
    final String _sql = "SELECT * FROM `DINGDING_BELLEZO2.DB` WHERE uuid = ?";
    // Borrows a pooled query sized for one bound argument, which release returns to the pool in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, and the lookup throws if the result lacks
      // uuid or key.
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final BelleZo _result;
      // Only the first row is read; uuid is the primary key, so at most one row can match, and no
      // match yields null.
      if(_cursor.moveToFirst()) {
        _result = new BelleZo();
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _result.setUuid(_tmpUuid);
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        _result.setKey(_tmpKey);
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
  public void insert(BelleZo belleZo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBelleZo.insert(belleZo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BelleZo> getAll() {
    final String _sql = "SELECT * FROM `DINGDING_BELLEZO2.DB` ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      // Capacity comes from the row count, so an empty table returns an empty list, never null.
      final List<BelleZo> _result = new ArrayList<BelleZo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BelleZo _item;
        _item = new BelleZo();
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setUuid(_tmpUuid);
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        _item.setKey(_tmpKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
