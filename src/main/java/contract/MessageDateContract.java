package contract;

import com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity;

/**
 * Loads the dates that hold events (from the cloud, from the local table, around one day) and
 * renames an event's sender.
 */
public interface MessageDateContract {
    void loadRemoteDates(MessageDateCallback callback);

    void loadLocalDates(MessageDateCallback callback);

    void loadDatesForDay(MessageDateCallback callback, String dateText);

    void updateMessageRemark(MessageEntity messageEntity, String remark, MessageDateCallback callback);
}
