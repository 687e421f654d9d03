/*
 * Room data-access interface that reads every row of the backtick-quoted table as MessageEntity
 * objects, or deletes all of them.
 */
package app.message.db;

import androidx.room.Dao;
import androidx.room.Query;

import com.renvovio.wxdoorbell.room.message.MessageEntity;

import java.util.List;

/**
 * 不要用room+sqlite，用room+sqlcipher
 */
@Deprecated(since = "不要用room+sqlite，用room+sqlcipher")
@Dao
public interface MessageDao {
    @Query("SELECT * FROM `dingding_message_list.db` ")
    List<MessageEntity> getAll();

    @Query("DELETE FROM `dingding_message_list.db`")
    void deleteAll();
}
