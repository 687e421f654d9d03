package app.bellezo.legacy;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface LegacyBelleZoDao {
    @Query("SELECT * FROM `dingding_bellezo.db`")
    List<LegacyBelleZo> getAll();

    @Query("DELETE FROM `dingding_bellezo.db`")
    void deleteAll();
}
