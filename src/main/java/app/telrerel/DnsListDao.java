/*
 * Room queries over the DNS table: fetch every stored entry, or delete all of them in one
 * statement.
 */
package app.telrerel;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Deprecated(since = "不要用room+sqlite，用room+sqlcipher")
@Dao
public interface DnsListDao {
    @Query("SELECT * FROM `dingding_dns_list.db` ")
    List<DnsEntry> getAll();

    @Query("delete FROM `dingding_dns_list.db` ")
    void deleteAll();
}
