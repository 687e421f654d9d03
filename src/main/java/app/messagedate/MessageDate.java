/*
 * Describes one stored row keyed by server id, user id and a time string, holding message totals,
 * first and last event ids and a time zone value. Room maps the annotated fields to columns, and
 * Gson uses the same names as JSON keys, so one object serves both the database and JSON. The
 * @Ignore fields live only in memory.
 */
package app.messagedate;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.annotations.SerializedName;

@Deprecated(since = "不要用room+sqlite，用room+sqlcipher")
@Entity(tableName = "dingding_message_date_list.db", primaryKeys = {"server_id", "user_id", "time"})
public class MessageDate {

    // time is part of the composite primary key, and the DAO compares it as text in its where
    // clauses, so its string format decides row identity and which rows a time < ? delete removes.
    @NonNull
    @ColumnInfo(name = "time")
    @SerializedName("time")
    private String time;

    @ColumnInfo(name = "total")
    @SerializedName("total")
    private int total;

    //新消息数
    @ColumnInfo(name = "isnew_total")
    @SerializedName("isnew_total")
    private int newTotal;

    @ColumnInfo(name = "user_id")
    @SerializedName("user_id")
    private long userId;

    @ColumnInfo(name = "server_id")
    @SerializedName("server_id")
    private long serverId;

    @ColumnInfo(name = "last_event_id")
    @SerializedName("last_event_id")
    private long lastEventId;

    // Column names here must match the hand-written SQL strings and bind order in
    // MessageDateDaoImpl; renaming one means changing those strings too.
    @ColumnInfo(name = "first_event_id")
    @SerializedName("first_event_id")
    private long firstEventId;

    @ColumnInfo(name = "time_zone")
    @SerializedName("time_zone")
    private int timeZone;

    public long getFirstEventId() {
        return firstEventId;
    }

    public int getNewTotal() {
        return newTotal;
    }

    public long getLastEventId() {
        return lastEventId;
    }

    public long getServerId() {
        return serverId;
    }

    @NonNull
    public String getTime() {
        return time;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public int getTotal() {
        return total;
    }

    public long getUserId() {
        return userId;
    }

    public void setFirstEventId(long firstEventId) {
        this.firstEventId = firstEventId;
    }

    public void setNewTotal(int newTotal) {
        this.newTotal = newTotal;
    }

    public void setLastEventId(long lastEventId) {
        this.lastEventId = lastEventId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public void setTime(@NonNull String time) {
        this.time = time;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    //不持久化的字段
    @Ignore
    public int unsyncedCount = 0;
    // These fields are never read or written by MessageDateDaoImpl, so rows loaded by getAll start
    // with 0 and false.
    @Ignore
    public int pendingCount = 0;

    @Ignore
    public boolean selected = false;
}
