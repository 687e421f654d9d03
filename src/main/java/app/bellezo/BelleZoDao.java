/*
 * Room DAO over the BelleZo table: REPLACE inserts overwrite any row with the same uuid, and the
 * upper-case table name in some queries still matches because SQLite identifiers ignore case.
 */
package app.bellezo;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface BelleZoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<BelleZo> belleZo);

    @Query("SELECT * FROM `DINGDING_BELLEZO2.DB` WHERE uuid = :uid")
    BelleZo findByUuid(String uid);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BelleZo belleZo);

    @Query("SELECT * FROM `DINGDING_BELLEZO2.DB` ")
    List<BelleZo> getAll();

    @Query("delete FROM `dingding_bellezo2.db` WHERE uuid = :uuid")
    void deleteByUuid(String uuid);

}
