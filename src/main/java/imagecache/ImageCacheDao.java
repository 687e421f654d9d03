/*
 * Room queries that read every row of the image cache table or delete them all.
 */
package imagecache;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Deprecated(since = "不要用room+sqlite，用room+sqlcipher")
@Dao
public interface ImageCacheDao {
    @Query("SELECT * FROM `dingding_img_cache.db` ")
    public List<ImageCacheEntity> getAll();

    @Query("DELETE FROM `dingding_img_cache.db`")
    public void deleteAll();


}
