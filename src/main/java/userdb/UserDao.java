package userdb;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Room access contract for the `user2.db` table, whose rows are keyed by account plus server id.
 * Single-row lookups return null when nothing matches. insert and insertAll use REPLACE, so a row
 * that clashes on the unique (account, server_id) pair or on id is deleted and a new row written.
 * update matches rows by id.
 */
@Dao
public interface UserDao {
    /**
     * 获取所有用户
     */
    @Query("SELECT * FROM `user2.db`")
    List<UserRecord> getAll();

    /**
     * 根据账号和服务器ID获取密码
     */
    @Query("SELECT password FROM `user2.db` WHERE account = :account AND server_id = :serverId")
    String getPassword(String account, int serverId);

    /**
     * 根据账号和服务器ID删除数据
     */
    @Query("DELETE FROM `user2.db` WHERE account = :account AND server_id = :serverId")
    void deleteByAccount(String account, int serverId);

    /**
     * 插入单个用户（如果存在则替换）
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(UserRecord user);

    /**
     * 插入列表
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<UserRecord> entities);

    /**
     * 根据账号和服务器ID查询数据
     */
    @Query("SELECT * FROM `user2.db` WHERE account = :account AND server_id = :serverId LIMIT 1")
    UserRecord findByAccount(String account, int serverId);

    /**
     * 更新数据
     */
    @Update
    void update(UserRecord entity);
}
