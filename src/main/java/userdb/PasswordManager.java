/*
 * Saves, reads and deletes account passwords through UserDao, scoping each call to the lowercased
 * account and the current ServerConfig server id. Because each method lowercases, "Alice" and
 * "alice" share one row per server. savePassword updates the existing row when there is one and
 * inserts a new row otherwise, stamping both with the current time. A null account returns early
 * or gives "".
 */
package userdb;

import android.content.Context;

import com.renvovio.wxdoorbell.api.ServerConfig;
import com.renvovio.wxdoorbell.sqlcipher.user.UserDB2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PasswordManager {
    public Context context;
    public UserDao dao;

    public PasswordManager(Context context){
        this.context=context;
        dao= UserDB2.getInstance().getUserDao();
    }

    public void removePassword(String s) {
        if (s == null) {
            return;
        }
        s=s.toLowerCase();
        dao.deleteByAccount(s,ServerConfig.getServerId());
    }

    public String getPassword(String account) {
        if (account == null) {
            return "";
        }
        account=account.toLowerCase();
        int serverId = ServerConfig.getServerId();
        // The DAO returns null both for a missing row and for a null password column; the next
        // check maps both cases to "".
        String password = dao.getPassword(account, serverId);
        if(password==null){
            return "";
        }
        return password;
    }

    public void savePassword(String account, String password) {
        if (account == null) {
            return;
        }
        account=account.toLowerCase();
        int serverId = ServerConfig.getServerId();
        UserRecord byAccount = dao.findByAccount(account, serverId);
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale. The timestamp uses
        // device local time with no zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String format = df.format(new Date());
        // Reusing the fetched record keeps its id, which the update statement matches on.
        if(byAccount!=null){
            byAccount.password=password;
            byAccount.time=format;
            dao.update(byAccount);
            return;
        }
        UserRecord userRecord = new UserRecord();
        userRecord.account=account;
        userRecord.password=password;
        userRecord.serverId=serverId;
        userRecord.time=format;

        // A new record has id 0, which the insert binds through nullif so SQLite assigns the id.
        dao.insert(userRecord);
    }

}
