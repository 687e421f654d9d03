package app.zentefen.sqlcipher;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface CertKeyDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<CertKey> list);

    @Query("SELECT * FROM `dingding_certkey2.db`")
    List<CertKey> getAll();
}
