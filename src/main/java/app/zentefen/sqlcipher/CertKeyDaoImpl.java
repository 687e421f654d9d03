package app.zentefen.sqlcipher;

import androidx.room.RoomDatabase;

import com.renvovio.wxdoorbell.sqlcipher.RoomRows;

import java.util.List;

public final class CertKeyDaoImpl implements CertKeyDao {
    private final RoomDatabase db;

    public CertKeyDaoImpl(RoomDatabase db) {
        this.db = db;
    }

    @Override
    public void insertAll(List<CertKey> list) {
        RoomRows.insert(db, "dingding_certkey2.db", list);
    }

    @Override
    public List<CertKey> getAll() {
        return RoomRows.list(db, CertKey.class, "SELECT * FROM `dingding_certkey2.db`");
    }
}
