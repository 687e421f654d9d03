package com.renvovio.wxdoorbell.sqlcipher.liveorder;

import androidx.room.RoomDatabase;

import com.renvovio.wxdoorbell.sqlcipher.RoomRows;

import app.liveorder.sqlcipher.LiveControlOrder;

import java.util.Collections;
import java.util.List;

public final class LiveControlOrderDaoImpl implements LiveControlOrderDao {
    private final RoomDatabase db;

    public LiveControlOrderDaoImpl(RoomDatabase db) {
        this.db = db;
    }

    @Override
    public void insert(LiveControlOrder order) {
        insertAll(Collections.singletonList(order));
    }

    @Override
    public void insertAll(List<LiveControlOrder> list) {
        RoomRows.insert(db, "live_control_order2.db", list);
    }

    @Override
    public List<LiveControlOrder> getAll() {
        return RoomRows.list(db, LiveControlOrder.class, "SELECT * FROM `live_control_order2.db`");
    }
}
