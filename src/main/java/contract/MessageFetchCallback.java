package contract;

import app.data.NewMessageBatch;

import java.util.ArrayList;

/**
 * Results of MessageSyncManager's loads and deletes of one date's events.
 */
public interface MessageFetchCallback {
    void onNewerLoaded(NewMessageBatch batch, long firstEventId, int localCount, int total);

    void onMessagesLoaded(NewMessageBatch batch, long firstEventId, int localCount, int total);

    void onDeleted(boolean success, boolean includeBefore, ArrayList<Long> deletedIds);
}
