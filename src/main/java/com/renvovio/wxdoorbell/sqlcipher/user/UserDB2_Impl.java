/*
 * Implements UserDB2 by supplying the open helper, invalidation tracker, table clearing and DAO
 * for the single table `user2.db`. createOpenHelper wraps a RoomOpenHelper delegate, which
 * creates, validates and drops the table and relays lifecycle events to registered callbacks. That
 * delegate sits inside the helper made by the configuration's factory, so the factory chosen in
 * UserDB2 decides how the file is opened. RoomOpenHelper checks the identity hash written at
 * creation against the hash passed with the delegate each time the database opens.
 */
package com.renvovio.wxdoorbell.sqlcipher.user;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import userdb.UserDao;
import userdb.UserDaoImpl;

public final class UserDB2_Impl extends UserDB2 {
    public volatile UserDao userDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 here must match the @Database version; a stored version that differs sends
        // opening through migration, bracketed by onPreMigrate and onPostMigrate.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `user2.db` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account` TEXT NOT NULL, `password` TEXT NOT NULL, `time` TEXT NOT NULL, `server_id` INTEGER NOT NULL DEFAULT 0)");
                // Each account may appear once per server_id; a second row with the same account
                // and server_id breaks this unique index.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user2.db_account_server_id` ON `user2.db` (`account`, `server_id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 of room_master_table stores the schema hash, which must equal the first
                // hash handed to RoomOpenHelper below or opening fails.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '34eb1d9df973f8357b8eb92f7e39b0a0')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // After the table is dropped each callback hears onDestructiveMigration, so
                // listeners learn the data is gone.
                db.execSQL("DROP TABLE IF EXISTS `user2.db`");
                if (UserDB2_Impl.this.mCallbacks != null) {
                    int _size = UserDB2_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        UserDB2_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (UserDB2_Impl.this.mCallbacks != null) {
                    int _size = UserDB2_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        UserDB2_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set and the invalidation tracker initialized before any callback's
                // onOpen, so callbacks already see a ready database.
                UserDB2_Impl.this.mDatabase = db;
                UserDB2_Impl.this.internalInitInvalidationTracker(db);
                if (UserDB2_Impl.this.mCallbacks != null) {
                    int _size = UserDB2_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        UserDB2_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected columns mirror the CREATE TABLE statement. The arguments are name,
                // type, not-null flag, primary key position (1 only for id), default value ("0"
                // only for server_id) and origin; changing one side without the other makes
                // validation fail.
                HashMap<String, TableInfo.Column> _columnsUser2Db = new HashMap<>(5);
                _columnsUser2Db.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsUser2Db.put("account", new TableInfo.Column("account", "TEXT", true, 0, null, 1));
                _columnsUser2Db.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, 1));
                _columnsUser2Db.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
                _columnsUser2Db.put("server_id", new TableInfo.Column("server_id", "INTEGER", true, 0, "0", 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysUser2Db = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesUser2Db = new HashSet<>(1);
                _indicesUser2Db.add(new TableInfo.Index("index_user2.db_account_server_id", true, Arrays.asList("account", "server_id")));
                TableInfo _infoUser2Db = new TableInfo("user2.db", _columnsUser2Db, _foreignKeysUser2Db, _indicesUser2Db);
                TableInfo _existingUser2Db = TableInfo.read(db, "user2.db");
                // The schema read from the file must equal the expected one in every column,
                // foreign key and index; otherwise the result is invalid and carries both
                // descriptions.
                if (!_infoUser2Db.equals(_existingUser2Db)) {
                    return new RoomOpenHelper.ValidationResult(false, "user2.db(com.renvovio.wxdoorbell.sqlcipher.user.UserEnt2).\n Expected:\n" + _infoUser2Db + "\n Found:\n" + _existingUser2Db);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "34eb1d9df973f8357b8eb92f7e39b0a0", "7cb15749f0e1328f3934da234e2660a8");
        // The helper comes from configuration.sqliteOpenHelperFactory rather than a fixed class,
        // which is where the factory set in UserDB2 takes effect.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user2.db");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Deletion runs in a transaction, while the WAL checkpoint and VACUUM run after it
            // ends; VACUUM is skipped when an outer transaction is still open, since SQLite cannot
            // vacuum inside one.
            _db.execSQL("DELETE FROM `user2.db`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public UserDao getUserDao() {
        UserDao _result;
        // This is the fast path without locking; the synchronized block with a second null check
        // creates at most one UserDaoImpl even under concurrent first calls.
        if (this.userDao != null) {
            return this.userDao;
        }
        synchronized (this) {
            if (this.userDao == null) {
                this.userDao = new UserDaoImpl(this);
            }
            _result = this.userDao;
        }
        return _result;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(UserDao.class, UserDaoImpl.getDependencies());
        return _typeConvertersMap;
    }
}
