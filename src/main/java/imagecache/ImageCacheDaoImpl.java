/*
 * Room DAO implementation for the image cache table, built around a RoomDatabase that is passed
 * in. The constructor prepares an insert-or-replace adapter and a reusable delete statement.
 * deleteAll runs that statement inside a transaction. getAll runs a SELECT with no parameters and
 * maps each cursor row into an ImageCacheEntity.
 */
package imagecache;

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

public final class ImageCacheDaoImpl implements ImageCacheDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ImageCacheEntity> __insertionAdapterOfImageCacheEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ImageCacheDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the entity fields to the five placeholders in column order, binding a null imgUrl as
    // SQL NULL. With INSERT OR REPLACE, a row that matches an existing serverId, userId and imgUrl
    // key replaces it.
    this.__insertionAdapterOfImageCacheEntity = new EntityInsertionAdapter<ImageCacheEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `dingding_img_cache.db` (`serverId`,`userId`,`imgUrl`,`imgSize`,`imgTimeStamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageCacheEntity value) {
        stmt.bindLong(1, value.getServerId());
        stmt.bindLong(2, value.getUserId());
        if (value.getImgUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImgUrl());
        }
        stmt.bindLong(4, value.getImgSize());
        stmt.bindLong(5, value.getImgTimeStamp());
      }
    };
    // Compiled once and reused across deleteAll calls through acquire and release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `dingding_img_cache.db`";
      }
    };
  }

  /**
   * No type converters are needed, since every column maps to a primitive or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and returned in finally even if the delete
    // throws. setTransactionSuccessful is skipped on failure, so endTransaction rolls the work
    // back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
  public List<ImageCacheEntity> getAll() {
    final String _sql = "SELECT * FROM `dingding_img_cache.db` ";
    // Takes zero bind arguments, and the pooled query object is returned in finally after the
    // cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Reads the cursor directly, without copying it and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, and the lookup throws if a column is missing.
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfImgSize = CursorUtil.getColumnIndexOrThrow(_cursor, "imgSize");
      final int _cursorIndexOfImgTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "imgTimeStamp");
      // Presized to the row count, so an empty table yields an empty list rather than null.
      final List<ImageCacheEntity> _result = new ArrayList<ImageCacheEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImageCacheEntity _item;
        _item = new ImageCacheEntity();
        final int _tmpServerId;
        _tmpServerId = _cursor.getInt(_cursorIndexOfServerId);
        _item.setServerId(_tmpServerId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpImgUrl;
        // A NULL imgUrl stays null instead of being read as a string.
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImgUrl = null;
        } else {
          _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        }
        _item.setImgUrl(_tmpImgUrl);
        final long _tmpImgSize;
        _tmpImgSize = _cursor.getLong(_cursorIndexOfImgSize);
        _item.setImgSize(_tmpImgSize);
        final long _tmpImgTimeStamp;
        _tmpImgTimeStamp = _cursor.getLong(_cursorIndexOfImgTimeStamp);
        _item.setImgTimeStamp(_tmpImgTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
