package contract;

import com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity;

import dates.MessageDate;

import java.util.List;

public interface MessageDateCallback {
    void showMessageDateList(List<MessageDate> messageDateList, int selectedIndex);

    void onRemarkUpdated(String result, MessageEntity messageEntity, String remark);
}
