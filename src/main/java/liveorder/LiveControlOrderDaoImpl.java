/*
 * Implements the order DAO in the pattern Room generates. An insertion adapter writes rows with
 * INSERT OR REPLACE and turns order into JSON through toJson3. A shared prepared statement serves
 * deleteAll. getAll reads the cursor column by column and parses order back with parseOrder. A
 * single OrderConverters instance serves both directions.
 */
package liveorder;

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
public final class LiveControlOrderDaoImpl implements LiveControlOrderDao {
  public final RoomDatabase __db;

  // Binds positions 1 to 5 in the column order of its INSERT statement, so a row with an existing
  // key replaces the stored one.
  public final EntityInsertionAdapter<LiveControlOrder> __insertionAdapterOfLiveControlOrder;

  // Reached from the anonymous adapter's bind through getConverter, and used directly in getAll.
  public final OrderConverters converter = new OrderConverters();

  // Prepared once and handed out with acquire and release around each deleteAll call.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LiveControlOrderDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLiveControlOrder = new EntityInsertionAdapter<LiveControlOrder>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `live_control_order.db` (`userId`,`screenType`,`shareDevice`,`deviceType`,`order`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveControlOrder value) {
        stmt.bindLong(1, value.getUserId());
        stmt.bindLong(2, value.getScreenType());
        stmt.bindLong(3, value.getShareDevice());
        // A null deviceType goes through bindNull instead of bindString.
        if (value.getDeviceType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceType());
        }
        // For example the list [1,2,3] is stored as the text [1,2,3]; a null result binds SQL
        // NULL.
        final String _tmp = getConverter(LiveControlOrderDaoImpl.this).toJson3(value.getOrder());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `live_control_order.db`";
      }
    };
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    // The delete runs in its own transaction; unless setTransactionSuccessful is reached,
    // endTransaction rolls it back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Both steps sit in finally, so the transaction is closed and the statement is returned even
      // when the delete throws.
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<LiveControlOrder> getAll() {
    final String _sql = "SELECT * FROM `live_control_order.db` ";
    // Zero arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once, before the loop; a missing column makes
      // getColumnIndexOrThrow throw.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfScreenType = CursorUtil.getColumnIndexOrThrow(_cursor, "screenType");
      final int _cursorIndexOfAPWay = CursorUtil.getColumnIndexOrThrow(_cursor, "shareDevice");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      // Sized to the row count so the list does not grow while rows are added.
      final List<LiveControlOrder> _result = new ArrayList<LiveControlOrder>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LiveControlOrder _item;
        _item = new LiveControlOrder();
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final int _tmpScreenType;
        _tmpScreenType = _cursor.getInt(_cursorIndexOfScreenType);
        _item.setScreenType(_tmpScreenType);
        final int _tmpAPWay;
        _tmpAPWay = _cursor.getInt(_cursorIndexOfAPWay);
        _item.setShareDevice(_tmpAPWay);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        _item.setDeviceType(_tmpDeviceType);
        final String _tmp;
        // A NULL order column is passed on as null, which Gson's fromJson turns into a null list.
        if (_cursor.isNull(_cursorIndexOfOrder)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfOrder);
        }
        final List<Integer> _tmpOrder;
        _tmpOrder = converter.parseOrder(_tmp);
        _item.setOrder(_tmpOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if reading a row throws, so the cursor is closed and the query object released.
      _cursor.close();
      _statement.release();
    }
  }

  public static OrderConverters getConverter(LiveControlOrderDaoImpl dao) {
    return dao.converter;
  }

  // Returns an empty list because the class creates its own converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
