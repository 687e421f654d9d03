/*
 * Room data access interface for the DNS cache table: it reads every stored row, or writes one or
 * many rows, and replaces any row whose primary key already exists.
 */
package app.dns;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface DnsDao {

    @Query("SELECT * FROM `" + DnsEntry.TABLE_NAME + "`")
    List<DnsEntry> loadAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DnsEntry single);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<DnsEntry> dnsEntryList);
}
