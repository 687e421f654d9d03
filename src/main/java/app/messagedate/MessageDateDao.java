/*
 * Room query interface for the table MessageDate maps: getAll loads every row and deleteAll
 * empties it.
 */
package app.messagedate;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Deprecated(since = "不要用room+sqlite，用room+sqlcipher")
@Dao
public interface MessageDateDao {

    @Query("SELECT * FROM `dingding_message_date_list.db` ")
    List<MessageDate> getAll();

    @Query("DELETE FROM `dingding_message_date_list.db`")
    void deleteAll();
}
