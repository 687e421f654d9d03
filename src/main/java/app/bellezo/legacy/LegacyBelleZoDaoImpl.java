package app.bellezo.legacy;

import androidx.room.RoomDatabase;

import com.renvovio.wxdoorbell.sqlcipher.RoomRows;

import java.util.List;

public final class LegacyBelleZoDaoImpl implements LegacyBelleZoDao {
    private final RoomDatabase db;

    public LegacyBelleZoDaoImpl(RoomDatabase db) {
        this.db = db;
    }

    @Override
    public List<LegacyBelleZo> getAll() {
        return RoomRows.list(db, LegacyBelleZo.class, "SELECT * FROM `dingding_bellezo.db`");
    }

    @Override
    public void deleteAll() {
        RoomRows.exec(db, "DELETE FROM `dingding_bellezo.db`");
    }
}
