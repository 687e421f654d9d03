/*
 * Declares the Room data-access operations on the per-day message summary table, where each row is
 * matched by its time text together with server_id and user_id. Inserts replace an existing row on
 * conflict. Reads return either one day or the newest days. Updates change the first or last event
 * id together with the time zone, the message total, or the unread total.
 */
package dates;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao()
public interface MessageDateDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<MessageDate> list);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MessageDate messageDate);

    @Query("select * from `dingding_message_date_list2.db` where server_id = :server_id and user_id = :user_id and time = :date")
    MessageDate findOne(String date, int server_id, long user_id);

    /**
     * Orders by the time text in descending order and returns at most cacheNum rows, so the newest
     * days come first when that text sorts chronologically.
     */
    @Query("select * from `dingding_message_date_list2.db` where server_id = :server_id and user_id = :user_id order by time desc limit 0, :cacheNum")
    List<MessageDate> findRecent(int cacheNum, int server_id, long user_id);

    @Query("update `dingding_message_date_list2.db` set first_event_id = :first_event_id, time_zone = :time_zone where time = :date and server_id = :server_id and user_id = :user_id")
    void updateFirstEvent(String date, long first_event_id, int time_zone, int server_id, long user_id);

    @Query("update `dingding_message_date_list2.db` set last_event_id = :last_event_id, time_zone = :time_zone where time = :date and server_id = :server_id and user_id = :user_id")
    void updateLastEvent(String date, long last_event_id, int time_zone, int server_id, long user_id);

    @Query("update `dingding_message_date_list2.db` set total = :total where server_id = :server_id and time = :date and user_id = :user_id")
    void setTotal(String date, int total, int server_id, long user_id);

    /**
     * Adds value to the stored total inside SQL, so the increment applies to whatever the row
     * holds when the statement runs. No row is created if none matches.
     */
    @Query("update `dingding_message_date_list2.db` set total = total + :value where server_id = :server_id and time = :date and user_id = :user_id")
    void addTotal(String date, int value, int server_id, long user_id);

    @Query("update `dingding_message_date_list2.db` set isnew_total = :unreadNum where time = :date and server_id = :server_id and user_id = :user_id")
    void updateUnreadTotal(String date, int unreadNum, int server_id, long user_id);

    @Query("SELECT * FROM `dingding_message_date_list2.db` ")
    List<MessageDate> getAll();
}
