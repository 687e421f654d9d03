package userdb;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "user2.db", indices = @Index(value = {"account", "server_id"}, unique = true))
public class UserRecord {
    // An id of 0 marks an unsaved record; insert binds it as NULL so SQLite assigns the real id.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int id;

    @NonNull
    @ColumnInfo(name = "account")
    public String account="";

    @NonNull
    @ColumnInfo(name = "password")
    public String password="";

    @NonNull
    @ColumnInfo(name = "time")
    public String time="";

    @ColumnInfo(name = "server_id", defaultValue = "0")
    public int serverId;
}
