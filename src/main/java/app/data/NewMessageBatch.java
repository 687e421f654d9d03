/*
 * Batch of new messages with a total count read from "isnew_total". It is built either by Gson or
 * directly through the two-argument constructor.
 */
package app.data;

import com.google.gson.annotations.SerializedName;
import com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity;

import java.util.List;

public class NewMessageBatch {
    @SerializedName("isnew_total")
    private int newTotal;
    @SerializedName("data")
    private List<MessageEntity> messages;

    /**
     * Empty constructor used by Gson and by callers that set newTotal later with setNewTotal;
     * messages stays null.
     */
    public NewMessageBatch() {}

    public List<MessageEntity> getMessages() {
        return messages;
    }

    /**
     * Comes from the server field and is not computed from the size of messages.
     */
    public int getNewTotal() {
        return newTotal;
    }

    public void setNewTotal(int newTotal) {
        this.newTotal = newTotal;
    }

    public NewMessageBatch(int newTotal, List<MessageEntity> messages) {
        this.newTotal = newTotal;
        this.messages = messages;
    }
}
