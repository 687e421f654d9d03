package com.renvovio.wxdoorbell.sqlcipher.liveorder;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.liveorder.sqlcipher.LiveControlOrder;

import java.util.List;

@Dao
public interface LiveControlOrderDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LiveControlOrder order);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<LiveControlOrder> list);

    @Query("SELECT * FROM `live_control_order2.db`")
    List<LiveControlOrder> getAll();
}
