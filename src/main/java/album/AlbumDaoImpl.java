/*
 * Room implementation of AlbumDao over the `localalbum2.db` table. Writes use two helpers built
 * once in the constructor: an insertion adapter that binds an AlbumItem's seven fields into an
 * INSERT OR REPLACE, and a shared DELETE statement. Each write runs in its own transaction. The
 * three reads follow one pattern: acquire a pooled query, run it, resolve column indexes by name,
 * map each row to a new AlbumItem, then close the cursor and release the query in finally.
 */
package album;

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

public final class AlbumDaoImpl implements AlbumDao {
    public final RoomDatabase database;
    /**
     * Binds each AlbumItem in turn into the prepared INSERT statement. Positions 1 to 7 must stay
     * in the same order as the column list in createQuery.
     */
    public final EntityInsertionAdapter<AlbumItem> insertionAdapter;
    /**
     * Reused for every deleteAll call; acquire hands out the compiled statement and release gives
     * it back.
     */
    public final SharedSQLiteStatement deleteStatement;

    public AlbumDaoImpl(RoomDatabase database) {
        super();
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<AlbumItem>(database) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so an item whose id was never set is not
                // written with id 0.
                return "INSERT OR REPLACE INTO `localalbum2.db` (`id`,`uid`,`name`,`file_format`,`time_stamp`,`type`,`address`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AlbumItem item) {
                statement.bindLong(1, (long)item.id);
                String value = item.uid;
                // Null strings go through bindNull because bindString does not accept null; the
                // same pattern repeats for name, fileFormat and address.
                if (value == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, item.uid);
                }

                value = item.name;
                if (value == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, item.name);
                }

                value = item.fileFormat;
                if (value == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, item.fileFormat);
                }

                // timeStamp and type are primitives, so they are bound directly with no null
                // check.
                statement.bindLong(5, item.timeStamp);
                statement.bindLong(6, (long)item.type);
                value = item.address;
                if (value == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, item.address);
                }

            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `localalbum2.db`";
            }
        };
    }

    /**
     * Returns an empty list because no type converters are needed; every column maps to a
     * primitive or a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins, so the finally block always has
        // a statement to release.
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        this.database.beginTransaction();

        try {
            statement.executeUpdateDelete();
            // If executeUpdateDelete throws, this line is skipped and endTransaction rolls back,
            // so the table is either fully cleared or left unchanged.
            this.database.setTransactionSuccessful();
        } finally {
            // The transaction ends before the statement is released; after release the statement
            // must not be used again.
            this.database.endTransaction();
            this.deleteStatement.release(statement);
        }

    }

    @Override
    public void insertAll(List<AlbumItem> items) {
        this.database.assertNotSuspendingTransaction();
        // The whole list is inserted in one transaction, so a failure on any item rolls back the
        // earlier items too. An empty list commits with no change.
        this.database.beginTransaction();

        try {
            this.insertionAdapter.insert(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public List<AlbumItem> getAlbumsByType(int type) {
        // Declares one bind argument for the type placeholder. Bind indexes start at 1. Example:
        // rows (ts 5, type 2), (ts 0, type 2), (ts 9, type 2), (ts 7, type 1) with type 2 return
        // the ts 9 row, then the ts 5 row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `localalbum2.db` WHERE time_stamp > 0 AND type = ? ORDER BY time_stamp DESC", 1);
        query.bindLong(1, (long)type);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);

        try {
            // Indexes are resolved once by column name before the loop. A missing column throws
            // before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int fileFormatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_format");
            int timeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_stamp");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            // Presized to the row count. When no rows match, an empty list is returned, not null.
            ArrayList<AlbumItem> items = new ArrayList<>(cursor.getCount());


            while(cursor.moveToNext()) {
                AlbumItem item = new AlbumItem();
                item.id = cursor.getInt(idIndex);
                // SQL NULL in a text column becomes a null field on the item.
                if (cursor.isNull(uidIndex)) {
                    item.uid = null;
                } else {
                    item.uid = cursor.getString(uidIndex);
                }

                if (cursor.isNull(nameIndex)) {
                    item.name = null;
                } else {
                    item.name = cursor.getString(nameIndex);
                }

                if (cursor.isNull(fileFormatIndex)) {
                    item.fileFormat = null;
                } else {
                    item.fileFormat = cursor.getString(fileFormatIndex);
                }

                // timeStamp and type are read as primitives with no null check.
                item.timeStamp = cursor.getLong(timeStampIndex);
                item.type = cursor.getInt(typeIndex);
                if (cursor.isNull(addressIndex)) {
                    item.address = null;
                } else {
                    item.address = cursor.getString(addressIndex);
                }

                items.add(item);
            }

            return items;
        } finally {
            // Runs on success and on exception alike. The cursor is closed first, then the query
            // goes back to Room's pool and must not be touched afterwards.
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<AlbumItem> getRecentAlbums() {
        // Same mapping as getAlbumsByType, but with no bind arguments, so only rows with
        // time_stamp above 0 come back, newest first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `localalbum2.db` WHERE time_stamp > 0 ORDER BY time_stamp DESC", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);

        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int fileFormatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_format");
            int timeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_stamp");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            ArrayList<AlbumItem> items = new ArrayList<>(cursor.getCount());


            while(cursor.moveToNext()) {
                AlbumItem item = new AlbumItem();
                item.id = cursor.getInt(idIndex);
                if (cursor.isNull(uidIndex)) {
                    item.uid = null;
                } else {
                    item.uid = cursor.getString(uidIndex);
                }

                if (cursor.isNull(nameIndex)) {
                    item.name = null;
                } else {
                    item.name = cursor.getString(nameIndex);
                }

                if (cursor.isNull(fileFormatIndex)) {
                    item.fileFormat = null;
                } else {
                    item.fileFormat = cursor.getString(fileFormatIndex);
                }

                item.timeStamp = cursor.getLong(timeStampIndex);
                item.type = cursor.getInt(typeIndex);
                if (cursor.isNull(addressIndex)) {
                    item.address = null;
                } else {
                    item.address = cursor.getString(addressIndex);
                }

                items.add(item);
            }

            return items;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<AlbumItem> getAll() {
        // This query has no WHERE or ORDER BY, so rows with a time_stamp of 0 or below are
        // included, in whatever order SQLite returns them.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `localalbum2.db` ", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);

        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int fileFormatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_format");
            int timeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_stamp");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            ArrayList<AlbumItem> items = new ArrayList<>(cursor.getCount());


            while(cursor.moveToNext()) {
                AlbumItem item = new AlbumItem();
                item.id = cursor.getInt(idIndex);
                if (cursor.isNull(uidIndex)) {
                    item.uid = null;
                } else {
                    item.uid = cursor.getString(uidIndex);
                }

                if (cursor.isNull(nameIndex)) {
                    item.name = null;
                } else {
                    item.name = cursor.getString(nameIndex);
                }

                if (cursor.isNull(fileFormatIndex)) {
                    item.fileFormat = null;
                } else {
                    item.fileFormat = cursor.getString(fileFormatIndex);
                }

                item.timeStamp = cursor.getLong(timeStampIndex);
                item.type = cursor.getInt(typeIndex);
                if (cursor.isNull(addressIndex)) {
                    item.address = null;
                } else {
                    item.address = cursor.getString(addressIndex);
                }

                items.add(item);
            }

            return items;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
