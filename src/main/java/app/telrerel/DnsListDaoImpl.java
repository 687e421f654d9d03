/*
 * Implements DnsListDao with Room's low-level query and statement classes. getAll maps each row
 * back into a DnsEntry and decodes the host list from JSON. deleteAll runs a shared statement
 * inside a transaction. An INSERT OR REPLACE adapter binds entries in column order.
 */
package app.telrerel;

import android.database.Cursor;

import androidx.annotation.NonNull;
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

public final class DnsListDaoImpl implements DnsListDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<DnsEntry> insertionAdapter;

  /**
   * One converter per DAO, used both by the insert binding and by getAll.
   */
  public final StringListConverter converter = new StringListConverter();

  public final SharedSQLiteStatement deleteStatement;

  public DnsListDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    // Binds parameters 1 to 3 in the column order of createQuery; null strings are bound as SQL
    // NULL.
    this.insertionAdapter = new EntityInsertionAdapter<DnsEntry>(database) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DnsEntry entity) {
        if (entity.getDomain() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDomain());
        }
        if (entity.getDnsIp() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDnsIp());
        }
        // Gson turns a null list into the JSON text null, which fromJson2 later reads back as a
        // null list.
        final String _tmp = getConverter(DnsListDaoImpl.this).toJson2(entity.getHostAddresses());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // REPLACE overwrites a row with the same domain and dns_ip, the composite primary key,
        // instead of failing.
        return "INSERT OR REPLACE INTO `dingding_dns_list.db` (`domain`,`dns_ip`,`host_address`) VALUES (?,?,?)";
      }
    };
    // Compiled once; acquire and release lend the same statement to each deleteAll call.
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        return "delete FROM `dingding_dns_list.db` ";
      }
    };
  }

  @Override
  public void deleteAll() {
    // Room's guard against running this blocking call inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    // The delete commits only when setTransactionSuccessful is reached. If the delete throws,
    // endTransaction rolls back, and the statement is released for reuse either way.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public List<DnsEntry> getAll() {
    final String _sql = "SELECT * FROM `dingding_dns_list.db` ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are looked up once by name, and the lookup throws if the table lacks a
      // column.
      final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
      final int _cursorIndexOfDnsIp = CursorUtil.getColumnIndexOrThrow(_cursor, "dns_ip");
      final int _cursorIndexOfHostAddresses = CursorUtil.getColumnIndexOrThrow(_cursor, "host_address");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<DnsEntry> _result = new ArrayList<DnsEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DnsEntry _item;
        _item = new DnsEntry();
        final String _tmpDomain;
        if (_cursor.isNull(_cursorIndexOfDomain)) {
          _tmpDomain = null;
        } else {
          _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
        }
        _item.setDomain(_tmpDomain);
        final String _tmpDnsIp;
        if (_cursor.isNull(_cursorIndexOfDnsIp)) {
          _tmpDnsIp = null;
        } else {
          _tmpDnsIp = _cursor.getString(_cursorIndexOfDnsIp);
        }
        _item.setDnsIp(_tmpDnsIp);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfHostAddresses)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfHostAddresses);
        }
        final List<String> _tmpHostAddresses;
        // A NULL column reaches fromJson2 as null and leaves the host list null.
        _tmpHostAddresses = converter.fromJson2(_tmp);
        _item.setHostAddresses(_tmpHostAddresses);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lets the anonymous insertion adapter reach the converter.
   */
  public static StringListConverter getConverter(DnsListDaoImpl dao) {
    return dao.converter;
  }

  /**
   * Returns an empty list: the DAO needs no type converters from the database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.EMPTY_LIST;
  }
}
