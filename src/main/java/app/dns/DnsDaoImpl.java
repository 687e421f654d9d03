/*
 * Stores and loads DnsEntry rows. The insertion adapter binds domain, DNS IP and the JSON-encoded
 * host-address list into an INSERT OR REPLACE statement, and loadAll reads the same three columns
 * back, decoding the JSON with the same DnsTypeConverters instance. Writes run inside a database
 * transaction. Reads go through a RoomSQLiteQuery taken from Room's pool, which must be released
 * after the cursor is closed. Because domain and dns_ip form the primary key, inserting an entry
 * with an existing pair overwrites its host list.
 */
package app.dns;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
 * 主要注意 (domain, dns_ip) 是主键
 */
public final class DnsDaoImpl implements DnsDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<DnsEntry> __insertionAdapterOfDnsEntry;

    public final DnsTypeConverters __dnsTypeConverters = new DnsTypeConverters();

    public DnsDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // The adapter binds each entity into the statement built from createQuery, and the bind
        // indexes 1, 2 and 3 must match the column order listed there.
        this.__insertionAdapterOfDnsEntry = new EntityInsertionAdapter<DnsEntry>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // OR REPLACE carries out the REPLACE conflict strategy declared on DnsDao: an
                // existing row with the same (domain, dns_ip) key is replaced by the new one.
                return "INSERT OR REPLACE INTO `dingding_dns_list2.db` (`domain`,`dns_ip`,`host_address`) VALUES (?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                                @androidx.annotation.Nullable final DnsEntry value) {
                // Null fields are bound explicitly as SQL NULL, since bindString takes a non-null
                // value.
                if (value.getDomain() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getDomain());
                }
                if (value.getDnsIp() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getDnsIp());
                }
                // The host list is stored as one JSON text column; Gson turns a null list into the
                // text null, so that case still takes the bindString branch.
                final String _tmp = __dnsTypeConverters.toJson4(value.getHostAddresses());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
            }
        };
    }

    /**
     * No extra type converters have to be supplied for this DAO.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public void insert(final DnsEntry single) {
        // Room rejects blocking database calls while a suspending transaction is open on this
        // thread, and this check throws in that case.
        __db.assertNotSuspendingTransaction();
        // The transaction makes the write atomic: setTransactionSuccessful must run before
        // endTransaction or the write is rolled back, which is also what happens when insert
        // throws.
        __db.beginTransaction();
        try {
            __insertionAdapterOfDnsEntry.insert(single);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<DnsEntry> dnsEntryList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list is written in one transaction, so a failure on any element rolls back
            // the entire batch.
            __insertionAdapterOfDnsEntry.insert(dnsEntryList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<DnsEntry> loadAll() {
        final String _sql = "SELECT * FROM `dingding_dns_list2.db`";
        // The query has zero bind arguments, and the acquired object must go back to the pool
        // through release in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // maybeCopy is false, so the cursor is read directly rather than copied into memory first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, which makes the loop independent of the
            // column order from SELECT *; a missing column throws IllegalArgumentException.
            final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
            final int _cursorIndexOfDnsIp = CursorUtil.getColumnIndexOrThrow(_cursor, "dns_ip");
            final int _cursorIndexOfHostAddresses = CursorUtil.getColumnIndexOrThrow(_cursor, "host_address");
            // The list is presized to the row count, so an empty table yields an empty list, never
            // null.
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
                // A SQL NULL column passes null to Gson, which returns null, so the entry then
                // holds a null list.
                _tmpHostAddresses = __dnsTypeConverters.toList(_tmp);
                _item.setHostAddresses(_tmpHostAddresses);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to the pool even when reading a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }
}
