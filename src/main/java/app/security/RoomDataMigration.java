/*
 * Moves the rows of several old tables into new databases, one table kind at a time. Each migrate
 * method first reads every old row into a list. Most read through an old DAO's getAll(), while the
 * localalbum and user tables are read with a raw SQLite cursor. The list then goes to migrateBatch
 * together with three callbacks: a converter (a reflective field copy, or the identity for
 * already-built rows), a batch writer into the new DAO, and a post-action that empties the old
 * table. migrateBatch converts and writes in chunks of 1000 and runs the post-action only when no
 * conversion or write failed. Afterwards each migrate method logs the new table's row count.
 * migrateAll runs every task in a fixed order on the calling thread, and runMigrationInBackground
 * runs it on a separate one-shot thread.
 */
package app.security;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renvovio.wxdoorbell.App;

import album.AlbumItem;
import app.bellezo.BelleZo;
import dates.MessageDate;
import userdb.UserRecord;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds only static members. The sole shared field is the log tag, so the migrate methods share no
 * state beyond the databases they touch.
 */
public class RoomDataMigration {

    private static final String TAG = "RoomDataMigration";

    /**
     * Runs migrateAll on the calling thread. runMigrationInBackground calls this method from its
     * worker thread.
     */
    public static void runMigration(){
        migrateAll();
    }

    /**
     * Field-copy entry point used by every reflective converter below. It forwards unchanged to
     * copyProperties.
     */
    public static void copyFields(Object source, Object target) {
        copyProperties(source, target);
    }

    /**
     * Copies each instance field declared directly on the source class into the target field with
     * the same name. Inherited fields are not visited, because getDeclaredFields returns only the
     * class's own fields. A target field is written only when its declared type is the exact same
     * Class object. For example, a long timeStamp on the source and an int timeStamp on the target
     * is skipped, and the target keeps its constructor default of 0. The same holds for int
     * against Integer. Source fields with no target counterpart are ignored.
     */
    public static void copyProperties(Object source, Object target) {
        try {
            Class<?> sourceClass = source.getClass();
            Field[] sourceFields = sourceClass.getDeclaredFields();
            Class<?> targetClass = target.getClass();

            for (Field sourceField : sourceFields) {
                // Constants (static final, which cannot be set) are not row data: skipped.
                if (Modifier.isStatic(sourceField.getModifiers())) continue;
                // Needed because entity fields may be private. Without it, get() would throw
                // IllegalAccessException, and the outer catch would abort the whole copy.
                sourceField.setAccessible(true);
                Object value = sourceField.get(source);
                try {
                    // getDeclaredField throws NoSuchFieldException when the target lacks this
                    // name. The inner catch handles it, so only this field is skipped and the loop
                    // goes on with the next one.
                    Field targetField = targetClass.getDeclaredField(sourceField.getName());
                    // A same-named field of another type (each copy's own MsgPara) is skipped too.
                    if (targetField.getType() != sourceField.getType()) continue;
                    targetField.setAccessible(true);
                    // Field.set assigns the value as is. For object-typed fields, the source and
                    // target therefore end up pointing at the same instance, such as the same
                    // array or list.
                    targetField.set(target, value);
                } catch (NoSuchFieldException ignored) {
                }
            }
        } catch (Exception e) {
            // Any other failure, such as a null argument, ends the copy here. Fields copied before it
            // keep their values and the rest stay at their defaults. No exception reaches the
            // caller, so the converter still returns a partly filled object.
            Log.e(TAG, "Copy properties error: " + e.getMessage());
        }
    }

    /**
     * Looks up the column by its exact name first, then by its lower-cased form (for example
     * "timeStamp" becomes "timestamp"). When neither exists, it returns 0, which cannot be told
     * apart from a stored 0.
     */
    public static int getIntColumn(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        if (index == -1) index = cursor.getColumnIndex(columnName.toLowerCase());
        return (index != -1) ? cursor.getInt(index) : 0;
    }

    /**
     * Same two-step lookup as getIntColumn, returning 0L when the column is absent from the result
     * set.
     */
    public static long getLongColumn(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        if (index == -1) index = cursor.getColumnIndex(columnName.toLowerCase());
        return (index != -1) ? cursor.getLong(index) : 0;
    }

    /**
     * Same two-step lookup. It returns null for a missing column, so callers see a missing column
     * exactly like an unset value.
     */
    public static String getStringColumn(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        if (index == -1) index = cursor.getColumnIndex(columnName.toLowerCase());
        return (index != -1) ? cursor.getString(index) : null;
    }


    /**
     * Runs the tasks strictly one after another: messages first, users last. Failures inside
     * migrateBatch are logged and do not stop later tasks. Each old DAO's getInstance() and
     * getAll(), however, run as arguments before migrateBatch starts. An exception there leaves
     * its migrate method and skips every task after it.
     */
    public static void migrateAll() {
        Log.i(TAG, "=== Starting Global Migration ===");
        
        // 执行所有迁移任务
        migrateMessages();
        migrateMessageDates();
        migrateBleKeys();
        migrateCertKeys();
        migrateDnsList();
        migrateFriends();
        migrateImgCache();
        migrateLiveControlOrders();
        migrateLockData();
        migratePasswords();
        migrateLocalAlbum();
        migrateUsers();
        
        Log.i(TAG, "=== Global Migration Completed ===");
    }

    /**
     * Maps one old row to one new row. A null return drops the row without marking an error. A
     * thrown exception drops the row and marks the run as failed, which blocks the post-action.
     */
    public interface Converter<OldT, NewT> {
        NewT convert(OldT oldData);
    }

    /**
     * Cleanup run after a migration that had no conversion or write errors. Every implementation
     * here empties the old table.
     */
    public interface PostAction {
        void execute();
    }

    /**
     * Receives migrateBatch's reusable buffer. The list is cleared right after write returns, so
     * an implementation must finish with it, or copy it, before returning.
     */
    public interface BatchWriter<NewT> {
        void write(List<NewT> newDataList);
    }

    /**
     * Returns nothing, and reports only through the log. Example with 2500 old rows: flushes
     * happen after the 1000th and 2000th rows, and the final 500 are written after the loop,
     * giving a total of 2500. If the second flush throws, its 1000 rows are discarded, the total
     * becomes 1500, and the old data is not deleted.
     */
    public static <OldT, NewT> void migrateBatch(
            String typeName, 
            List<OldT> oldList, 
            Converter<OldT, NewT> converter, 
            BatchWriter<NewT> batchWriter,
            PostAction postAction) {
            
        // With no input, it returns before the post-action, so an empty or missing source never
        // triggers a delete.
        if (oldList == null || oldList.isEmpty()) {
            Log.i(TAG, "[" + typeName + "] No data to migrate.");
            return;
        }
        
        Log.i(TAG, "[" + typeName + "] Found " + oldList.size() + " records. Starting batch migration...");
        
        // The initial capacity matches the flush threshold below, so the buffer never needs to
        // grow.
        List<NewT> buffer = new ArrayList<>(1000); // 预分配缓冲区
        int totalMigrated = 0;
        boolean hasError = false;

        for (OldT item : oldList) {
            try {
                NewT newItem = converter.convert(item);
                // Null results are skipped silently. They lower the final total but do not set
                // hasError.
                if (newItem != null) {
                    buffer.add(newItem);
                }
                
                // Checked after every item, and the buffer grows by at most one per item. A flush
                // therefore happens exactly at 1000 entries.
                if (buffer.size() >= 1000) {
                    try {
                        batchWriter.write(buffer);
                        totalMigrated += buffer.size();
                        Log.d(TAG, "[" + typeName + "] Migrated " + totalMigrated + " records...");
                    } catch (Exception e) {
                        Log.e(TAG, "[" + typeName + "] Batch write error: " + e.getMessage());
                        hasError = true;
                    }
                    // Clears on success and on failure alike. Rows from a failed write are not
                    // retried, and the next batch starts empty.
                    buffer.clear();
                }
            } catch (Exception e) {
                // Only this row is lost. The loop keeps going, but hasError now blocks the
                // post-action.
                Log.e(TAG, "[" + typeName + "] Conversion error: " + e.getMessage());
                hasError = true;
            }
        }

        // Writes the remainder below 1000, for example the last 500 of 2500 rows.
        if (!buffer.isEmpty()) {
            try {
                batchWriter.write(buffer);
                totalMigrated += buffer.size();
            } catch (Exception e) {
                Log.e(TAG, "[" + typeName + "] Final batch write error: " + e.getMessage());
                hasError = true;
            }
        }
        
        // Counts rows that were handed to successful writes, not rows that were read. The gap to
        // oldList.size() comes from null conversions, conversion errors and failed writes.
        Log.i(TAG, "[" + typeName + "] Migration finished. Total: " + totalMigrated);
        
        // Deletion depends on a fully clean run. If the post-action itself throws, the new rows
        // are already written while the old rows remain.
        if (!hasError && postAction != null) {
            try {
                postAction.execute();
                Log.i(TAG, "[" + typeName + "] Post-migration action (Delete) executed.");
            } catch (Exception e) {
                Log.e(TAG, "[" + typeName + "] Post-migration action failed: " + e.getMessage());
            }
        }
    }
    /**
     * Copies old BelleZo rows field by field into the new database, deletes the old rows after a
     * clean run, then logs the new count.
     */
    public static void migrateBleKeys() {
    migrateBatch(
        "dingding_bellezo", 
        com.renvovio.wxdoorbell.room.bellezo.BelleZoDB.getInstance().getBelleZoDao().getAll(), 
        new Converter<app.bellezo.legacy.LegacyBelleZo, BelleZo>() {
            @Override
            public BelleZo convert(app.bellezo.legacy.LegacyBelleZo oldData) {
                BelleZo newData = new BelleZo();
                copyFields(oldData, newData);
                return newData;
            }
        }, 
        new BatchWriter<BelleZo>() {
            @Override
            public void write(List<BelleZo> newDataList) {
                // The list passed here is migrateBatch's buffer, holding at most 1000 entries per
                // call.
                com.renvovio.wxdoorbell.sqlcipher.bellezo.BelleZoDB2.getInstance().getDao().insertAll(newDataList);
            }
        }, 
        new PostAction() {
            @Override
            public void execute() {
                Log.i(TAG, "[BelleZo] Deleting old data...");
                // Reached only when every conversion and write for this table succeeded.
                com.renvovio.wxdoorbell.room.bellezo.BelleZoDB.getInstance().getBelleZoDao().deleteAll();
            }
        }
    );
    
    // Loads the whole new table just to count it. The number is whatever getAll returns, which can
    // differ from the total migrateBatch logged for this run.
    try {
        List<BelleZo> migratedList = com.renvovio.wxdoorbell.sqlcipher.bellezo.BelleZoDB2.getInstance().getDao().getAll();
        int count = migratedList.size();
        Log.i(TAG, ">>> VERIFICATION: dingding_bellezo now has " + count + " rows.");
    } catch (Exception e) {
        Log.e(TAG, ">>> VERIFICATION FAILED: " + e.getMessage());
    }
}
    /**
     * Same flow for the CertKey rows. The old and new entity classes share a simple name, so both
     * are written fully qualified.
     */
    public static void migrateCertKeys() {
        migrateBatch(
                "dingding_certkey", 
                com.renvovio.wxdoorbell.room.cert.CertKeyDB.getInstance().getCertKeyDao().getAll(), 
                new Converter<app.zentefen.CertKey, app.zentefen.sqlcipher.CertKey>() {
                    @Override
                    public app.zentefen.sqlcipher.CertKey convert(app.zentefen.CertKey oldData) {
                        app.zentefen.sqlcipher.CertKey newData = new app.zentefen.sqlcipher.CertKey();
                        copyFields(oldData, newData);
                        return newData;
                    }
                }, 
                new BatchWriter<app.zentefen.sqlcipher.CertKey>() {
                    @Override
                    public void write(List<app.zentefen.sqlcipher.CertKey> newDataList) {
                        com.renvovio.wxdoorbell.sqlcipher.cert.CertKeyDB2.getInstance().getDao().insertAll(newDataList);
                    }
                }, 
                new PostAction() {
                    @Override
                    public void execute() {
                        Log.i(TAG, "dingding_certkey Deleting old data...");
                        com.renvovio.wxdoorbell.room.cert.CertKeyDB.getInstance().getCertKeyDao().deleteAll();
                    }
                }
        );
        
        try {
            // Counts the new table's rows for the log only. A failure here does not affect the
            // migration that already ran.
            List<app.zentefen.sqlcipher.CertKey> migratedList = com.renvovio.wxdoorbell.sqlcipher.cert.CertKeyDB2.getInstance().getDao().getAll();
            int count = migratedList.size();
            Log.i(TAG, ">>> VERIFICATION: dingding_certkey now has " + count + " rows.");
        } catch (Exception e) {
            Log.e(TAG, ">>> VERIFICATION FAILED: " + e.getMessage());
        }
    }

        /**
         * Same flow for DNS entries, from the old entry type to the new one.
         */
        public static void migrateDnsList() {
        migrateBatch(
                "dingding_dns_list", 
                com.renvovio.wxdoorbell.room.dns.DnsListDB.getInstance().dnsDao().getAll(), 
                new Converter<app.telrerel.DnsEntry, app.dns.DnsEntry>() {
                    @Override
                    public app.dns.DnsEntry convert(app.telrerel.DnsEntry oldData) {
                        app.dns.DnsEntry newData = new app.dns.DnsEntry();
                        copyFields(oldData, newData);
                        return newData;
                    }
                }, 
                new BatchWriter<app.dns.DnsEntry>() {
                    @Override
                    public void write(List<app.dns.DnsEntry> newDataList) {
                        com.renvovio.wxdoorbell.sqlcipher.dns.DnsListDB2.getInstance().getDao().insertAll(newDataList);
                    }
                }, 
                new PostAction() {
                    @Override
                    public void execute() {
                        Log.i(TAG, "dingding_dns_list Deleting old data...");
                        com.renvovio.wxdoorbell.room.dns.DnsListDB.getInstance().dnsDao().deleteAll();
                    }
                }
        );
        
        try {
            // This DAO's read-all method is loadAll, unlike the getAll used for the other tables.
            List<app.dns.DnsEntry> migratedList = com.renvovio.wxdoorbell.sqlcipher.dns.DnsListDB2.getInstance().getDao().loadAll();
            int count = migratedList.size();
            Log.i(TAG, ">>> VERIFICATION: dingding_dns_list now has " + count + " rows.");
        } catch (Exception e) {
            Log.e(TAG, ">>> VERIFICATION FAILED: " + e.getMessage());
        }
    }
        /**
         * Same flow for friends: the old entity class maps onto the new entity class by field
         * names.
         */
        public static void migrateFriends() {
        migrateBatch(
                "dingding_friend_list",
                com.renvovio.wxdoorbell.room.friends.FriendsDB.getInstance().friendsDao().getAll(),
                // 转换方法
                new Converter<app.friends.FriendsEntity, app.dao.FriendEntity>() {
                    @Override
                    public app.dao.FriendEntity convert(app.friends.FriendsEntity oldData) {
                        app.dao.FriendEntity newData = new app.dao.FriendEntity();
                        copyFields(oldData, newData);
                        return newData;
                    }
                },
                // 写入方法
                new BatchWriter<app.dao.FriendEntity>() {
                    @Override
                    public void write(List<app.dao.FriendEntity> newDataList) {
                        // The friends DAO takes the batch through insertFriends rather than
                        // insertAll.
                        com.renvovio.wxdoorbell.sqlcipher.friends.FriendsDB2.getInstance().getDao().insertFriends(newDataList);
                    }
                },
                // 删除旧表方法
                new PostAction() {
                    @Override
                    public void execute() {
                        Log.i(TAG, "dingding_friend_list Deleting old data...");
                        com.renvovio.wxdoorbell.room.friends.FriendsDB.getInstance().friendsDao().deleteAll();
                    }
                }
        );
        
        // 在迁移完成后立即验证数据
        try {
            List<app.dao.FriendEntity> migratedList = com.renvovio.wxdoorbell.sqlcipher.friends.FriendsDB2.getInstance().getDao().getAll();
            int count = migratedList.size();
            Log.i(TAG, ">>> VERIFICATION: dingding_friend_list now has " + count + " rows.");
        } catch (Exception e) {
            Log.e(TAG, ">>> VERIFICATION FAILED: " + e.getMessage());
        }
    }

    

    /**
     * Same flow for the image cache rows.
     */
    public static void migrateImgCache() {
        migrateBatch(
                "dingding_img_cache",
                com.renvovio.wxdoorbell.room.imgcache.ImgCacheDB.getInstance().getImgCacheDao().getAll(),
                // 转换方法
                new Converter<imagecache.ImageCacheEntity, app.imagecache.ImageCacheEntry>() {
                    @Override
                    public app.imagecache.ImageCacheEntry convert(imagecache.ImageCacheEntity oldData) {
                        app.imagecache.ImageCacheEntry newData = new app.imagecache.ImageCacheEntry();
                        copyFields(oldData, newData);
                        return newData;
                    }
                },
                // 写入方法
                new BatchWriter<app.imagecache.ImageCacheEntry>() {
                    @Override
                    public void write(List<app.imagecache.ImageCacheEntry> newDataList) {
                        com.renvovio.wxdoorbell.sqlcipher.imgcache.ImgCacheDB2.getInstance().imgCacheDao().insertAll(newDataList);
                    }
                },
                // 删除旧表方法
                new PostAction() {
                    @Override
                    public void execute() {
                        Log.i(TAG, "dingding_img_cache Deleting old data...");
                        com.renvovio.wxdoorbell.room.imgcache.ImgCacheDB.getInstance().getImgCacheDao().deleteAll();
                    }
                }
        );
        
        // 在迁移完成后立即验证数据
        try {
            // The image cache DAO exposes its full list through getImgList, which is what is
            // counted here.
            List<app.imagecache.ImageCacheEntry> migratedList = com.renvovio.wxdoorbell.sqlcipher.imgcache.ImgCacheDB2.getInstance().imgCacheDao().getImgList();
            int count = migratedList.size();
            Log.i(TAG, ">>> VERIFICATION: dingding_img_cache now has " + count + " rows.");
        } catch (Exception e) {
            Log.e(TAG, ">>> VERIFICATION FAILED: " + e.getMessage());
        }
    }

    /**
     * Same flow for live control orders. The old and new classes share the simple name
     * LiveControlOrder.
     */
    public static void migrateLiveControlOrders() {
        migrateBatch(
                "live_control_order",
                com.renvovio.wxdoorbell.room.liveorder.LiveControlOrderDB.getInstance().getLiveControlOrderDao().getAll(),
                // 转换方法
                new Converter<liveorder.LiveControlOrder, app.liveorder.sqlcipher.LiveControlOrder>() {
                    @Override
                    public app.liveorder.sqlcipher.LiveControlOrder convert(liveorder.LiveControlOrder oldData) {
                        app.liveorder.sqlcipher.LiveControlOrder newData = new app.liveorder.sqlcipher.LiveControlOrder();
                        copyFields(oldData, newData);
                        return newData;
                    }
                },
                // 写入方法
                new BatchWriter<app.liveorder.sqlcipher.LiveControlOrder>() {
                    @Override
                    public void write(List<app.liveorder.sqlcipher.LiveControlOrder> newDataList) {
                        com.renvovio.wxdoorbell.sqlcipher.liveorder.LiveControlOrderDB2.getInstance().orderDao().insertAll(newDataList);
                    }
                },
                // 删除旧表方法
                new PostAction() {
                    @Override
                    public void execute() {
                        Log.i(TAG, "live_control_order Deleting old data...");
                        com.renvovio.wxdoorbell.room.liveorder.LiveControlOrderDB.getInstance().getLiveControlOrderDao().deleteAll();
                    }
                }
        );
        
        // 在迁移完成后立即验证数据
        try {
            List<app.liveorder.sqlcipher.LiveControlOrder> migratedList = com.renvovio.wxdoorbell.sqlcipher.liveorder.LiveControlOrderDB2.getInstance().orderDao().getAll();
            int count = migratedList.size();
            Log.i(TAG, ">>> VERIFICATION: live_control_order now has " + count + " rows.");
        } catch (Exception e) {
            Log.e(TAG, ">>> VERIFICATION FAILED: " + e.getMessage());
        }
    }

    /**
     * Reads the old localalbum table straight from its SQLite file instead of through a DAO. Each
     * row is built directly as an AlbumItem, so the converter below passes rows through unchanged.
     * Reading errors abort the task before anything is written or deleted.
     */
    public static void migrateLocalAlbum() {
        String oldDbName = "localalbum";
        
        File oldDbFile = App.getInstance().getDatabasePath(oldDbName);
        // Without this check, openDatabase without a create flag would throw for a missing file.
        // The check lets the task end quietly with a log line instead.
        if (!oldDbFile.exists()) {
            Log.i(TAG, "[LocalAlbum] Old database file not found: " + oldDbFile.getAbsolutePath());
            return;
        }

        List<AlbumItem> albumList = new ArrayList<>();
        SQLiteDatabase oldDb = null;
        Cursor cursor = null;

        try {
            oldDb = SQLiteDatabase.openDatabase(oldDbFile.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
            
            // 检查表是否存在
            cursor = oldDb.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{"localalbum"});
            // A missing table returns here, and the finally block still closes this cursor and the
            // database.
            if (cursor.getCount() == 0) {
                Log.i(TAG, "[LocalAlbum] Table localalbum not found in " + oldDbName);
                return;
            }
            // Closed before the variable is reassigned, because the finally block can only close
            // the cursor the variable holds last.
            cursor.close();

            cursor = oldDb.rawQuery("SELECT * FROM localalbum", null);
            // moveToFirst is false for an empty table. The list then stays empty, and migrateBatch
            // logs that there is no data and skips the delete.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    AlbumItem item = new AlbumItem();
                    
                    // 手动映射字段，使用辅助方法检查列是否存在
                    item.uid = getStringColumn(cursor, "uid");
                    item.name = getStringColumn(cursor, "name");
                    // Column names such as file_format and time_stamp differ from the field names,
                    // so copyProperties cannot be used here and each column is mapped by hand.
                    item.fileFormat = getStringColumn(cursor, "file_format");
                    item.timeStamp = getLongColumn(cursor, "time_stamp");
                    item.type = getIntColumn(cursor, "type");
                    item.address = getStringColumn(cursor, "address");
                    
                    albumList.add(item);
                } while (cursor.moveToNext());
                Log.i(TAG, "[LocalAlbum] Read " + albumList.size() + " records from old DB.");
            }
        } catch (Exception e) {
            Log.e(TAG, "[LocalAlbum] Error reading old DB: " + e.getMessage());
            // Rows read before the failure are discarded. Nothing is migrated and nothing is
            // deleted.
            return;
        } finally {
            // Runs on every path, including both early returns inside the try block.
            if (cursor != null) cursor.close();
            if (oldDb != null) oldDb.close();
        }

        migrateBatch(
            "LocalAlbum", 
            albumList, 
            new Converter<AlbumItem, AlbumItem>() {
                @Override
                public AlbumItem convert(AlbumItem oldData) {
                    // Identity conversion, so the same AlbumItem instances that were read are the
                    // ones inserted.
                    return oldData; 
                }
            }, 
            new BatchWriter<AlbumItem>() {
                @Override
                public void write(List<AlbumItem> newDataList) {
                    com.renvovio.wxdoorbell.sqlcipher.localalbumdate.LocalAlbumDB2.getInstance().getDao().insertAll(newDataList);
                }
            }, 
            new PostAction() {
                @Override
                public void execute() {
                    Log.i(TAG, "[LocalAlbum] Migration success. Deleting old table data...");
                    SQLiteDatabase db = null;
                    try {
                        File file = App.getInstance().getDatabasePath("localalbum");
                        if (file.exists()) {
                            // Opens the file again because the read handle was already closed in
                            // the finally block above. DELETE empties the rows but keeps the
                            // table.
                            db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
                            db.execSQL("DELETE FROM localalbum");
                            Log.i(TAG, "[LocalAlbum] Old table data deleted.");
                        }
                    } catch (Exception e) {
                        // Caught here, so migrateBatch never sees this failure and still logs that
                        // the post-action ran.
                        Log.e(TAG, "[LocalAlbum] Failed to delete old data: " + e.getMessage());
                    } finally {
                        if (db != null) db.close();
                    }
                }
            }
        );

        try {
            List<AlbumItem> migrated = com.renvovio.wxdoorbell.sqlcipher.localalbumdate.LocalAlbumDB2.getInstance().getDao().getAll();
            Log.i(TAG, ">>> VERIFICATION: LocalAlbum2 now has " + migrated.size() + " rows (valid).");
        } catch (Exception e) {
            Log.e(TAG, ">>> VERIFICATION FAILED: " + e.getMessage());
        }
    }

    /**
     * Same flow for lock members. Both entity types are nested classes named LockMember inside
     * their list classes.
     */
    public static void migrateLockData() {
        migrateBatch(
                "dingding_lock_data",
                com.renvovio.wxdoorbell.lockset.room.LockServerDB.getInstance().lockMemberDao().getAll(),
                new Converter<com.renvovio.wxdoorbell.lockset.room.LockMemberList.LockMember, com.renvovio.wxdoorbell.sqlcipher.lockserver.LockMemberList2.LockMember>() {
                    @Override
                    public com.renvovio.wxdoorbell.sqlcipher.lockserver.LockMemberList2.LockMember convert(com.renvovio.wxdoorbell.lockset.room.LockMemberList.LockMember oldData) {
                        com.renvovio.wxdoorbell.sqlcipher.lockserver.LockMemberList2.LockMember newData = new com.renvovio.wxdoorbell.sqlcipher.lockserver.LockMemberList2.LockMember();
                        copyFields(oldData, newData);
                        return newData;
                    }
                },
                new BatchWriter<com.renvovio.wxdoorbell.sqlcipher.lockserver.LockMemberList2.LockMember>() {
                    @Override
                    public void write(List<com.renvovio.wxdoorbell.sqlcipher.lockserver.LockMemberList2.LockMember> newDataList) {
                        // This database exposes its DAO through a static getDao() with no
                        // getInstance() step.
                        com.renvovio.wxdoorbell.sqlcipher.lockserver.LockServerDB2.getDao().insertMembers(newDataList);
                    }
                },
                new PostAction() {
                    @Override
                    public void execute() {
                        Log.i(TAG, "dingding_lock_data Deleting old data...");
                        com.renvovio.wxdoorbell.lockset.room.LockServerDB.getInstance().lockMemberDao().deleteAll();
                    }
                }
        );
        
        try {
            List<com.renvovio.wxdoorbell.sqlcipher.lockserver.LockMemberList2.LockMember> migratedList = com.renvovio.wxdoorbell.sqlcipher.lockserver.LockServerDB2.getDao().getAll();
            int count = migratedList.size();
            Log.i(TAG, ">>> VERIFICATION: dingding_lock_data now has " + count + " rows.");
        } catch (Exception e) {
            Log.e(TAG, ">>> VERIFICATION FAILED: " + e.getMessage());
        }
    }

    /**
     * Runs first in migrateAll. The old and new MessageEntity classes share a simple name, so both
     * are fully qualified.
     */
    public static void migrateMessages() {
        migrateBatch(
                "dingding_message_list2",
                com.renvovio.wxdoorbell.room.message.MessageDB.getInstance().messageDao().getAll(),
                // 转换方法
                new Converter<com.renvovio.wxdoorbell.room.message.MessageEntity, com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity>() {
                    @Override
                    public com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity convert(com.renvovio.wxdoorbell.room.message.MessageEntity oldData) {
                        com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity newData = new com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity();
                        copyFields(oldData, newData);
                        return newData;
                    }
                },
                // 写入方法
                new BatchWriter<com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity>() {
                    @Override
                    public void write(List<com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity> newDataList) {
                        // The new message database is reached through getDatabase() and
                        // getMessageDao() rather than the getInstance() pattern used by most
                        // targets.
                        com.renvovio.wxdoorbell.sqlcipher.message.MessageDB.getDatabase().getMessageDao().insertAll(newDataList);
                    }
                },
                // 删除旧表方法
                new PostAction() {
                    @Override
                    public void execute() {
                        Log.i(TAG, "dingding_message_list2 Deleting old data...");
                        com.renvovio.wxdoorbell.room.message.MessageDB.getInstance().messageDao().deleteAll();
                    }
                }
        );
        
        // 在迁移完成后立即验证数据
        try {
            List<com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity> migratedList = com.renvovio.wxdoorbell.sqlcipher.message.MessageDB.getDatabase().getMessageDao().getAll();
            int count = migratedList.size();
            Log.i(TAG, ">>> VERIFICATION: dingding_message_list2 now has " + count + " rows.");
        } catch (Exception e) {
            Log.e(TAG, ">>> VERIFICATION FAILED: " + e.getMessage());
        }
    }

    /**
     * Same flow for message dates. The imported MessageDate is the target type, while the old type
     * is written with its full package.
     */
    public static void migrateMessageDates() {
        migrateBatch(
                "dingding_message_date_list2",
                com.renvovio.wxdoorbell.room.message_date.MessageDateDB.getInstance().messageDateDao().getAll(),
                // 转换方法
                new Converter<app.messagedate.MessageDate, MessageDate>() {
                    @Override
                    public MessageDate convert(app.messagedate.MessageDate oldData) {
                        MessageDate newData = new MessageDate();
                        copyFields(oldData, newData);
                        return newData;
                    }
                },
                // 写入方法
                new BatchWriter<MessageDate>() {
                    @Override
                    public void write(List<MessageDate> newDataList) {
                        com.renvovio.wxdoorbell.sqlcipher.message_date.MessageDateDB.getInstance().messageDateDao().insertAll(newDataList);
                    }
                },
                // 删除旧表方法
                new PostAction() {
                    @Override
                    public void execute() {
                        Log.i(TAG, "dingding_message_date_list2 Deleting old data...");
                        com.renvovio.wxdoorbell.room.message_date.MessageDateDB.getInstance().messageDateDao().deleteAll();
                    }
                }
        );
        
        // 在迁移完成后立即验证数据
        try {
            List<MessageDate> migratedList = com.renvovio.wxdoorbell.sqlcipher.message_date.MessageDateDB.getInstance().messageDateDao().getAll();
            int count = migratedList.size();
            Log.i(TAG, ">>> VERIFICATION: dingding_message_date_list2 now has " + count + " rows.");
        } catch (Exception e) {
            Log.e(TAG, ">>> VERIFICATION FAILED: " + e.getMessage());
        }
    }

    /**
     * Same flow for saved passwords: the old PasswordEntity maps onto PasswordEntity2 by field
     * names.
     */
    public static void migratePasswords() {
        migrateBatch(
                "dingding_password_list",
                com.renvovio.wxdoorbell.room.password.PasswordDB.getInstance().passwordDao().getAll(),
                // 转换方法
                new Converter<com.renvovio.wxdoorbell.room.password.PasswordEntity, com.renvovio.wxdoorbell.sqlcipher.password.PasswordEntity2>() {
                    @Override
                    public com.renvovio.wxdoorbell.sqlcipher.password.PasswordEntity2 convert(com.renvovio.wxdoorbell.room.password.PasswordEntity oldData) {
                        com.renvovio.wxdoorbell.sqlcipher.password.PasswordEntity2 newData = new com.renvovio.wxdoorbell.sqlcipher.password.PasswordEntity2();
                        copyFields(oldData, newData);
                        return newData;
                    }
                },
                // 写入方法
                new BatchWriter<com.renvovio.wxdoorbell.sqlcipher.password.PasswordEntity2>() {
                    @Override
                    public void write(List<com.renvovio.wxdoorbell.sqlcipher.password.PasswordEntity2> newDataList) {
                        com.renvovio.wxdoorbell.sqlcipher.password.PasswordDB2.getInstance().passwordDao().insertAll(newDataList);
                    }
                },
                // 删除旧表方法
                new PostAction() {
                    @Override
                    public void execute() {
                        Log.i(TAG, "dingding_password_list Deleting old data...");
                        com.renvovio.wxdoorbell.room.password.PasswordDB.getInstance().passwordDao().deleteAll();
                    }
                }
        );
        
        // 在迁移完成后立即验证数据
        try {
            List<com.renvovio.wxdoorbell.sqlcipher.password.PasswordEntity2> migratedList = com.renvovio.wxdoorbell.sqlcipher.password.PasswordDB2.getInstance().passwordDao().getAll();
            int count = migratedList.size();
            Log.i(TAG, ">>> VERIFICATION: dingding_password_list now has " + count + " rows.");
        } catch (Exception e) {
            Log.e(TAG, ">>> VERIFICATION FAILED: " + e.getMessage());
        }
    }

    /**
     * Reads the old user table straight from its SQLite file and builds UserRecord rows by hand.
     * It then migrates them with an identity converter and empties the old table the same way
     * migrateLocalAlbum does.
     */
    public static void migrateUsers() {
        String oldDbName = "user";
        
        File oldDbFile = App.getInstance().getDatabasePath(oldDbName);
        if (!oldDbFile.exists()) {
            Log.i(TAG, "[User] Old database file not found: " + oldDbFile.getAbsolutePath());
            return;
        }

        List<UserRecord> users = new ArrayList<>();
        SQLiteDatabase oldDb = null;
        Cursor cursor = null;

        try {
            oldDb = SQLiteDatabase.openDatabase(oldDbFile.getPath(), null, SQLiteDatabase.OPEN_READWRITE);

            // 检查表是否存在
            cursor = oldDb.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{"user"});
            // A missing table ends the task. The finally block closes the cursor and the database.
            if (cursor.getCount() == 0) {
                Log.i(TAG, "[User] Table user not found in " + oldDbName);
                return;
            }
            // Closed before reassignment, because the finally block sees only the last cursor
            // stored in the variable.
            cursor.close();

            cursor = oldDb.rawQuery("SELECT * FROM user", null);
            
            // 手动解析字段
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String account = getStringColumn(cursor, "account");
                    String password = getStringColumn(cursor, "password");
                    String time = getStringColumn(cursor, "time");
                    // A missing server_id column yields 0 through getIntColumn's default.
                    int serverId = getIntColumn(cursor, "server_id");

                    UserRecord u = new UserRecord();
                    u.account = account;
                    u.password = password;
                    u.time = time;
                    u.serverId =  serverId;
                    users.add(u);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.e(TAG, "[User] Error reading old data: " + e.getMessage());
            // Aborts before migrateBatch, so a failed read neither writes new rows nor deletes old
            // ones.
            return;
        } finally {
            if (cursor != null) cursor.close();
            if (oldDb != null) oldDb.close();
        }

        // 使用 migrateBatch 处理迁移 + 删除旧表
        migrateBatch(
                "User",
                users,
                // 转换方法 (User 类型相同，直接返回)
                new Converter<UserRecord, UserRecord>() {
                    @Override
                    public UserRecord convert(UserRecord oldData) {
                        // Rows are already UserRecord instances, so they pass through unchanged.
                        return oldData;
                    }
                },
                // 写入方法
                new BatchWriter<UserRecord>() {
                    @Override
                    public void write(List<UserRecord> newDataList) {
                        com.renvovio.wxdoorbell.sqlcipher.user.UserDB2.getInstance().getUserDao().insertAll(newDataList);
                    }
                },
                // 删除旧表方法
                new PostAction() {
                    @Override
                    public void execute() {
                        Log.i(TAG, "[User] Migration success. Deleting old table data...");
                        SQLiteDatabase db = null;
                        try {
                            File file = App.getInstance().getDatabasePath("user");
                            if (file.exists()) {
                                // A new handle is needed here because the read handle was closed
                                // in the earlier finally block.
                                db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
                                db.execSQL("DELETE FROM user");
                                Log.i(TAG, "[User] Old table data deleted.");
                            }
                        } catch (Exception e) {
                            // Swallowed here, so migrateBatch still logs the post-action as
                            // executed.
                            Log.e(TAG, "[User] Failed to delete old data: " + e.getMessage());
                        } finally {
                            if (db != null) db.close();
                        }
                    }
                }
        );

        try {
            List<UserRecord> migrated = com.renvovio.wxdoorbell.sqlcipher.user.UserDB2.getInstance().getUserDao().getAll();
            Log.i(TAG, ">>> VERIFICATION: User2 now has " + migrated.size() + " rows.");
        } catch (Exception e) {
            Log.e(TAG, ">>> VERIFICATION FAILED: " + e.getMessage());
        }
    }

    /**
     * Returns at once, and the migration runs on a new single worker thread. Each call creates its
     * own executor, so two calls run two migrations at the same time.
     */
    public static void runMigrationInBackground() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runMigration();
            }
        });
        // shutdown lets the already-submitted task finish, then lets the worker thread end. It
        // neither waits for the task nor cancels it.
        executor.shutdown();
    }
}
