package contract;

import dates.MessageDate;

import java.util.List;

public interface MessageDateView {
    void showMessageDateList(List<MessageDate> messageDateList, int selectedIndex);

    void showResultRenameMarks(String result, String uid, String eventUserId, int memberType, String newMark);
}
