/*
 * Room DAO for the table named `localalbum2.db`. It reads rows with a positive time_stamp newest
 * first, optionally filtered by type, reads every row, clears the table, and bulk-inserts rows,
 * replacing any that conflict.
 */
package album;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface AlbumDao {
    @Query("SELECT * FROM `localalbum2.db` WHERE time_stamp > 0 AND type = :type ORDER BY time_stamp DESC")
    List<AlbumItem> getAlbumsByType(int type);

    @Query("SELECT * FROM `localalbum2.db` WHERE time_stamp > 0 ORDER BY time_stamp DESC")
    List<AlbumItem> getRecentAlbums();

    @Query("DELETE FROM `localalbum2.db`")
    void deleteAll();

    @Insert(onConflict = 1)
    void insertAll(List<AlbumItem> items);

    @Query("SELECT * FROM `localalbum2.db` ")
    List<AlbumItem> getAll();
}
