/*
 * Declares the two Room queries on the live_control_order.db table: reading every row and deleting
 * every row.
 */
package liveorder;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

/**
 * 数据库操作
 **/
@Deprecated(since="不要用room+sqlite，用room+sqlcipher")
@Dao
public interface LiveControlOrderDao {
    /**
     * Backticks are needed because the table name contains a dot.
     */
    @Query("SELECT * FROM `live_control_order.db` ")
    List<LiveControlOrder> getAll();
    @Query("DELETE FROM `live_control_order.db`")
    void deleteAll();
}
