/*
 * Implements CertKeyDao on a given RoomDatabase using prepared statements. There is an
 * insert-or-replace adapter keyed on host, a reusable delete statement, and a cursor-based read
 * that builds CertKey objects column by column. Each method first asserts that it is not inside a
 * suspending transaction, and releases its statement or cursor in a finally block, so they go back
 * even when the query throws.
 */
package app.zentefen;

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
public final class CertKeyDaoImpl implements CertKeyDao {
	public final RoomDatabase __db;
	public final EntityInsertionAdapter<CertKey> __insertionAdapterOfCertKey;
	public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
	public CertKeyDaoImpl(RoomDatabase __db) {
		this.__db = __db;
		// INSERT OR REPLACE means a second row with the same host overwrites the stored value
		// instead of failing on the primary key.
		this.__insertionAdapterOfCertKey=new EntityInsertionAdapter<CertKey>(__db) {
			@Override
			public String createQuery() {
				return "INSERT OR REPLACE INTO `dingding_certkey.db` (`host`,`v`) VALUES (?,?)";
			}
			@Override
			public void bind(SupportSQLiteStatement statement, CertKey value) {
				// Parameters are 1-based, host first, then v. Null fields are bound with bindNull
				// instead of being passed to bindString.
				if (value.getHost() == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, value.getHost());
				}
				if (value.getValue()== null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, value.getValue());
				}
			}
		};
		// One compiled delete statement is shared across calls through acquire and release.
		this.__preparedStmtOfDeleteAll=new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				return "delete FROM `dingding_certkey.db`";
			}
		};
	}
	
	@Override
	public void deleteAll() {
		__db.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
		// The delete runs in its own transaction. Without setTransactionSuccessful before
		// endTransaction, the delete is rolled back.
		__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			// Releasing after endTransaction returns the shared statement even if the update
			// threw.
			__preparedStmtOfDeleteAll.release(_stmt);
		}
	}
	
	@Override
	public List<CertKey> getAll() {
		final String _sql = "SELECT * FROM `dingding_certkey.db` ";
		// 0 bind arguments, because the SQL has no placeholders.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		__db.assertNotSuspendingTransaction();
		// false and null mean the cursor is not copied first and no cancellation signal is used.
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			// Column indexes are looked up by name once, before the loop; a missing column throws
			// here.
			final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
			final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "v");
			// The list is sized by the row count up front.
			final List<CertKey> _result = new ArrayList<CertKey>(_cursor.getCount());
			while(_cursor.moveToNext()) {
				final CertKey _item;
				_item = new CertKey();
				final String _tmpHost;
				// A NULL column stays null on the entity rather than becoming an empty string.
				if (_cursor.isNull(_cursorIndexOfHost)) {
					_tmpHost = null;
				} else {
					_tmpHost = _cursor.getString(_cursorIndexOfHost);
				}
				_item.setHost(_tmpHost);
				final String _tmpValue;
				if (_cursor.isNull(_cursorIndexOfValue)) {
					_tmpValue = null;
				} else {
					_tmpValue = _cursor.getString(_cursorIndexOfValue);
				}
				_item.setValue(_tmpValue);
				_result.add(_item);
			}
			return _result;
		} finally {
			// The cursor is closed and the query released even when reading a row throws.
			_cursor.close();
			_statement.release();
		}
	}
	
	// Reports that this DAO depends on no tables.
	public static List<Class<?>> getTableDependencies() {
		return Collections.emptyList();
	}
}
