/*
 * Drives a message list view through MessageSyncManager. The two flags keep a refresh and a load
 * from running at once: each is set when a request starts and cleared in the matching callback,
 * onNewerLoaded or onMessagesLoaded. A date whose isSelected is true is served by the model's
 * newer or older message calls, and any other date by its local calls. Deletions go either through
 * the model, with onDeleted as the reply, or straight through MessageRepository with an Rx
 * observer.
 */
package app.presenter;

import com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import contract.EventsView;
import contract.MessageFetchCallback;
import app.data.NewMessageBatch;
import app.message.MessageSyncManager;
import app.message2.MessageRepository;
import dates.MessageDate;
import dates.MessageDateManager;

public class MessageListPresenter implements MessageFetchCallback {
    public final MessageSyncManager model;
    public WeakReference<EventsView> viewRef;
    /**
     * Set by refreshMessage and cleared in onMessagesLoaded; also makes refreshConversation back
     * off.
     */
    public boolean loadingMore = false;
    /**
     * Set by refreshConversation and cleared in onNewerLoaded; also makes refreshMessage return
     * early.
     */
    public boolean refreshing = false;

    public MessageListPresenter(EventsView view) {
        viewRef = new WeakReference<>(view);
        model = new MessageSyncManager();
    }


    @Override
    public void onNewerLoaded(NewMessageBatch newMessageBatch, long localMessageSize,
                                int localMessageSizeWithoutVis, int unreadSize) {
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().dissmissRefreshStatus();
            viewRef.get().showRefreshData(newMessageBatch, localMessageSize, localMessageSizeWithoutVis, unreadSize);
        }
        // Cleared after the view check, so a detached view does not leave refreshing stuck at
        // true.
        refreshing = false;
    }

    @Override
    public void onMessagesLoaded(NewMessageBatch result, long currentPage, int finalCurrent,
                                 int loadedMessageSize) {
        if (viewRef != null && viewRef.get() != null)
            viewRef.get().showLoadMoreData(result, currentPage, finalCurrent, loadedMessageSize);
        loadingMore = false;
    }

    @Override
    public void onDeleted(boolean result, boolean publicMessageDeleted, ArrayList<Long> deleteMessages) {
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().onDeleteMessage(result, publicMessageDeleted, deleteMessages);
            // Closes the wait dialog that deleteMessages opened before calling the model.
            viewRef.get().dismissWaitDialog();
        }
    }

    /**
     * A null id list is ignored. The wait dialog shown here is dismissed in onDeleted.
     */
    public void deleteMessages(String uid, boolean isFriend, ArrayList<Long> ids) {
        if (ids == null)
            return;
        if (viewRef != null && viewRef.get() != null)
            viewRef.get().showWaitDialog();
        model.deleteMessages(uid, isFriend, ids, this);
    }


    public void deleteMessage(MessageDate date, ArrayList<Long> deleteIds) {
        // Deletes through the repository instead of the model; the result arrives in the observer
        // below rather than in onDeleted.
        MessageRepository.getInstance().deleteMessages(date.getDate(), deleteIds)
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        if (viewRef != null && viewRef.get()!=null){
                            // The date is looked up again in MessageDateManager so the parent
                            // fragment gets the entry as it stands after the deletion.
                            MessageDate newMsgDate = MessageDateManager.getInstance().find(date.getDate());
                            viewRef.get().noticeUpdateParentFragment(newMsgDate);
                            viewRef.get().onMessageDelete(deleteIds);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (viewRef != null && viewRef.get() != null) {
                            // A failure is reported through the same view method that onDeleted
                            // uses, with both flags false.
                            viewRef.get().onDeleteMessage(false, false, deleteIds);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    public void loadMessages(long deleteDate) {
        // Hands the date to the model's deleteMessage with this presenter as the callback.
        model.deleteMessage(deleteDate, this);
    }

    public void detachView() {
        viewRef = null;
    }

    /**
     * Synchronized so the flag checks and the setting of loadingMore happen as one step for
     * concurrent callers.
     */
    public synchronized void refreshMessage(MessageDate date, MessageEntity maxEntity) {
        if (loadingMore)
            return;
        if (refreshing)
            return;
        if (viewRef != null && viewRef.get() != null)
            viewRef.get().showRefreshStatus();
        // Set before the model call so a second call made during the load returns at the check
        // above.
        loadingMore = true;
        if (date.isSelected()) {
            model.loadOlderMessages(date, maxEntity, this);
        } else {
            model.loadLocalHistory(date, maxEntity, this);
        }
    }

    public synchronized void refreshConversation(MessageDate date) {
        if (refreshing)
            return;
        // while a load is running only the refresh indicator is hidden again
        if (loadingMore) {
            if (viewRef != null && viewRef.get() != null)
                viewRef.get().dissmissRefreshStatus();
            return;
        }
        if (viewRef != null && viewRef.get() != null)
            viewRef.get().showRefreshStatus();
        // Cleared again in onNewerLoaded.
        refreshing = true;
        if (date.isSelected()) {
            model.loadNewerMessages(date, this);
        } else {
            model.loadLocalMessages(date, this);
        }
    }
}
