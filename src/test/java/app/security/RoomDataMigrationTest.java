package app.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.room.message.MessageDB;
import com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity;
import com.renvovio.wxdoorbell.sqlcipher.user.UserDB2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import userdb.UserRecord;

/** The start's migration copies the old plain databases into the SQLCipher ones and empties the old. */
@RunWith(RobolectricTestRunner.class)
public class RoomDataMigrationTest {
    @Test
    public void copiesOldRowsIntoTheNewDatabases() {
        MessageDB.getInstance().getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO `dingding_message_list.db` (id, uid, type, img, video_status, endtime, starttime, width, height, time_stamp, member_type, video_size, user_id, server_id, db_data_mark)"
                        + " VALUES (7, 'DEV0000000000000001', '0', '', 0, 0, 0, 0, 0, 1700000000, 0, 0, 42, 1, 0)");
        SQLiteDatabase oldUsers = SQLiteDatabase.openOrCreateDatabase(App.getInstance().getDatabasePath("user"), null);
        oldUsers.execSQL("CREATE TABLE user (account TEXT, password TEXT, time TEXT, server_id INTEGER)");
        oldUsers.execSQL("INSERT INTO user VALUES ('me@example.com', 'secret', '2024-01-01', 1)");
        oldUsers.close();

        RoomDataMigration.runMigration();

        List<MessageEntity> messages = com.renvovio.wxdoorbell.sqlcipher.message.MessageDB.getDao().getAll();
        assertEquals(1, messages.size());
        assertEquals(7, messages.get(0).getId());
        assertEquals("DEV0000000000000001", messages.get(0).getUid());
        assertTrue(MessageDB.getInstance().messageDao().getAll().isEmpty());
        UserRecord user = UserDB2.getInstance().getUserDao().findByAccount("me@example.com", 1);
        assertEquals("secret", user.password);
    }
}
