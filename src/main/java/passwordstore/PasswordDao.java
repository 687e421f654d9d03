/*
 * Room data-access interface with two queries over one table: read every row as a PasswordEntity,
 * and delete every row.
 */
package passwordstore;

import androidx.room.Dao;
import androidx.room.Query;

import com.renvovio.wxdoorbell.room.password.PasswordEntity;

import java.util.List;

@Deprecated(since = "\u4e0d\u8981\u7528room+sqlite\uff0c\u7528room+sqlcipher")
@Dao
public interface PasswordDao {

    @Query("SELECT * FROM `dingding_password_list.db` ")
    List<PasswordEntity> getAll();

    @Query("DELETE FROM `dingding_password_list.db`")
    public void deleteAll();

}
