/*
 * Two message lists from one response, under "eventList" and "oneList", deserialized straight into
 * MessageEntity objects. Either getter returns null when its key is absent.
 */
package app.data;

import com.google.gson.annotations.SerializedName;
import com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity;

import java.util.List;

public class MessageListResult {
    @SerializedName("eventList")
    private List<MessageEntity> eventList;
    @SerializedName("oneList")
    private List<MessageEntity> oneList;

    public List<MessageEntity> getEventList() {
        return eventList;
    }

    public List<MessageEntity> getOneList() {
        return oneList;
    }
}
