/*
 * Room DAO over that table with two operations: read every row and delete every row.
 */
package app.zentefen;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Deprecated(since = "不要用room+sqlite，用room+sqlcipher")
@Dao
public interface CertKeyDao {

	@Query("SELECT * FROM `dingding_certkey.db` ")
	List<CertKey> getAll();

	@Query("delete FROM `dingding_certkey.db`")
	void deleteAll();
}
