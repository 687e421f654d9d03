package contract;

import app.data.NewMessageBatch;
import dates.MessageDate;

import java.util.ArrayList;

/**
 * The event list of one date, as MessageListPresenter drives it.
 */
public interface EventsView {
    void showRefreshStatus();

    void dissmissRefreshStatus();

    void showRefreshData(NewMessageBatch data, long totalCount, int currentPage, int pageSize);

    void showLoadMoreData(NewMessageBatch data, long totalCount, int currentPage, int pageSize);

    void showWaitDialog();

    void dismissWaitDialog();

    void onDeleteMessage(boolean isServerData, boolean isAllSelected, ArrayList<Long> localIds);

    void onMessageDelete(ArrayList<Long> ids);

    void noticeUpdateParentFragment(MessageDate messageDate);
}
