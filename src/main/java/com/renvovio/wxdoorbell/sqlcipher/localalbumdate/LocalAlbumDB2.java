package com.renvovio.wxdoorbell.sqlcipher.localalbumdate;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.renvovio.wxdoorbell.App;

import album.AlbumDao;
import album.AlbumItem;
import app.security.DatabaseKeyManager;

/**
 * SQLCipher database (file "localalbum2.db"); its open helper comes from DatabaseKeyManager.
 */
@Database(entities = {AlbumItem.class}, version = 1, exportSchema = false)
public abstract class LocalAlbumDB2 extends RoomDatabase {
    public abstract AlbumDao getDao();

    private static volatile LocalAlbumDB2 instance;

    public static LocalAlbumDB2 getInstance() {
        if (instance == null) {
            synchronized (LocalAlbumDB2.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(App.getInstance().getApplicationContext(), LocalAlbumDB2.class, "localalbum2.db")
                            .openHelperFactory(new DatabaseKeyManager(App.getInstance().getSharedPreferences("sp_config", Context.MODE_PRIVATE)).createSupportFactory())
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
