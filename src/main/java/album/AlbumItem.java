package album;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A photo or video of the local album: the device uid, the file name and format, the time it was
 * taken, its type and its path.
 */
@Entity(tableName = "localalbum2.db")
public class AlbumItem {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String uid;
    public String name;
    @ColumnInfo(name = "file_format")
    public String fileFormat;
    @ColumnInfo(name = "time_stamp")
    public long timeStamp;
    public int type;
    public String address;
}
