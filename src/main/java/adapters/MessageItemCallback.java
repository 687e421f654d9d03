package adapters;

import android.view.ViewGroup;

import com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity;

/**
 * What MessageEventsAdapter asks of the page that holds it.
 */
public interface MessageItemCallback {
    /** The footer is bound while more events exist: load the next page. */
    void onLoadMore();

    /** A manual toggle ended select-all. */
    void onSelectAllCanceled();

    /** The event at this adapter position opens its video. */
    void onItemRemoved(int position);

    /** Long press on an event. */
    void onMessageReceived(MessageEntity entity);

    /** The event at this adapter position opens the preview. */
    void onPositionChanged(int position);

    void attachTo(ViewGroup viewGroup);

    void detachFrom(ViewGroup viewGroup);
}
