/*
 * Feeds a RecyclerView of message events from two lists: loadedEvents holds everything fetched,
 * and filteredEvents holds what the rows actually show. updateEvents, appendEvents and setFilters
 * all end in applyFilter, which rebuilds filteredEvents off the main thread and then sets hasMore
 * and loaded and refreshes the list. Rows run in this order: the events, an optional ad row after
 * the first event, and a trailing footer; when nothing is shown and no more can load, a single
 * empty row replaces the events and footer. toAdapterPosition and toDataPosition convert between
 * row numbers and list indices. While hasMore is set, binding the footer asks the listener for the
 * next page.
 */
package com.renvovio.wxdoorbell.adapter;

import app.playback.PlaybackTaskManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.databinding.ItemCustomListviewFooterViewBinding;
import com.renvovio.wxdoorbell.databinding.ItemEmptyViewBinding;
import com.renvovio.wxdoorbell.databinding.ItemEventListBinding;
import com.renvovio.wxdoorbell.databinding.ItemMessageFeedAdBinding;
import com.renvovio.wxdoorbell.dialog.DeviceSelectDialog;
import com.renvovio.wxdoorbell.model.LockEventInfo;
import com.renvovio.wxdoorbell.model.MediaVo;
import com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity;
import com.renvovio.wxdoorbell.widget.ArcProgressView;

import app.holder.TimestampCount;

import rotate.RotateTransformation;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.data.SelectItem;

import adapters.MessageItemCallback;

import app.media.DateUtils;

public class MessageEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Unfiltered events in fetch order. updateEvents stores the caller's non-empty list itself
     * rather than a copy, so later appendEvents calls add to that same list object.
     */
    public List<MessageEntity> loadedEvents = new ArrayList<>();//原始数据
    /**
     * Rebuilt on the main thread by each applyFilter pass. It holds the same entity objects as
     * loadedEvents, so edits to an entity here also show through loadedEvents.
     */
    public final List<MessageEntity> filteredEvents = new ArrayList<>();//显示数据
    public final Context context;
    public final MessageItemCallback listener;
    /**
     * Decides whether the last row is a footer or an empty row when filteredEvents is empty.
     * Binding the footer while this is true triggers listener.onLoadMore.
     */
    public boolean hasMore = false;
    /**
     * Stays -1 until an update or append supplies a cursor. Compared with the last loaded id to
     * work out hasMore.
     */
    public long cursorId = -1;
    /**
     * The empty row shows its message only once this is true, so an empty state before the first
     * load shows blank text.
     */
    public boolean loaded = false;
    /** The filter pass adds to it off the main thread while rows read it, so it is a concurrent set. */
    public Set<Long> selectedIds = ConcurrentHashMap.newKeySet();
    /**
     * allSelected makes every filter pass add the ids it sees, so events appended while it holds
     * become selected too.
     */
    public boolean editMode = false,allSelected = false;
    /**
     * Turning this on inserts the ad row, which shifts every event after the first down by one
     * adapter position.
     */
    public boolean adEnabled = false;
    /**
     * Passed on every filter pass to DeviceSelectDialog.meetCondition together with each event's
     * uid and type.
     */
    public List<SelectItem> userFilters, deviceFilters;


    public MessageEventsAdapter(Context context, MessageItemCallback listener,
                                List<SelectItem> userFilters, List<SelectItem> deviceFilters) {
        this.context = context;
        this.listener = listener;
        this.userFilters = userFilters;
        this.deviceFilters = deviceFilters;
    }

    /**
     * Each id is matched against the list from the end, and only the first match in each list is
     * removed before the loop breaks. Ids that are absent are ignored. filteredEvents is edited
     * directly rather than re-filtered, and the whole selection is cleared afterwards.
     */
    public void removeByIds(ArrayList<Long> ids) {
        for (long id : ids) {
            for (int j = filteredEvents.size() - 1; j >= 0; j--) {
                if (id == filteredEvents.get(j).getId()) {
                    filteredEvents.remove(j);
                    break;
                }
            }

            for (int j = loadedEvents.size() - 1; j >= 0; j--) {
                if (id == loadedEvents.get(j).getId()) {
                    loadedEvents.remove(j);
                    break;
                }
            }
        }
        selectedIds.clear();

        notifyDataSetChanged();
    }

    /**
     * Any manual toggle first drops select-all and tells the listener, but the ids select-all
     * added stay in the set apart from the one toggled here. The index is an adapter position,
     * since callers pass holder.getAdapterPosition().
     */
    public final void toggleItemSelection(long id, int index) {
        if (allSelected) {
            allSelected = !allSelected;
            if (listener != null) {
                listener.onSelectAllCanceled();
            }
        }

        // A false result from add means the id was already selected, so the tap deselects it
        // instead.
        if (!selectedIds.add(id)) {
            selectedIds.remove(id);
        }

        notifyItemChanged(index);
    }

    /**
     * An empty list keeps the previous loadedEvents. With isJudgeItemCount, more exists when
     * cursorId is 0 and totalCount is non-zero, or when the last loaded id differs from the
     * cursor; for example, last id 500 with cursor 480 gives true. Without it, a batch of 20 or
     * more events counts as having more.
     */
    public void updateEvents(@NonNull List<MessageEntity> loadedEvents, long cursorId,
                             int totalCount, int rows, boolean isJudgeItemCount) {
        if (loadedEvents.size() != 0) {
            this.loadedEvents = loadedEvents;
        }

        boolean hasMore = false;

        if (isJudgeItemCount) {
            this.cursorId = cursorId;
            if (this.loadedEvents.size() > 0) {
                if (cursorId == 0) {
                    hasMore = totalCount != 0;
                } else {
                    hasMore = this.loadedEvents.get(this.loadedEvents.size() - 1).getId() != this.cursorId;
                }
            } else {
                // Nothing is loaded, so the counts alone decide; rows 0 and totalCount 0 give
                // false, which leads to the empty row.
                hasMore = rows != 0 || totalCount > 0;
            }
        } else {
            // Counts the passed list, not the kept one. An empty call therefore sets hasMore false
            // even though the old events stay.
            hasMore = loadedEvents.size() >= 20;
        }

        applyFilter(hasMore, true);
    }

    /**
     * The refresh runs only on a real change so that the checkboxes toggle visibility. The
     * selection is cleared whenever edit mode is off, even if it was already off.
     */
    public void setEditMode(boolean edit) {
        if (editMode != edit) {
            editMode = edit;
            notifyDataSetChanged();
        }
        if (!edit) {
            selectedIds.clear(); // 退出编辑时清空选择
        }
    }


    /**
     * Re-runs the filter with the current hasMore and loaded, so only the rows change and not the
     * paging state.
     */
    public void setFilters(List<SelectItem> userFilters, List<SelectItem> deviceFilters) {
        this.userFilters = userFilters;
        this.deviceFilters = deviceFilters;

        applyFilter(hasMore, loaded);
    }

    /**
     * Selecting all takes ids from loadedEvents, including events the filter hides. Passing false
     * clears the set only when select-all was active, so ids the user toggled one by one survive
     * setSelectAll(false) called from a non-all state.
     */
    public void setSelectAll(boolean selectAll) {
        if (selectAll) {
            for (int i = 0; i < loadedEvents.size(); i++) {
                selectedIds.add(loadedEvents.get(i).getId());
            }
        } else if (allSelected) {
            selectedIds.clear();
        }

        allSelected = selectAll;
        notifyDataSetChanged();
    }

    /**
     * Does nothing when the value is unchanged. Otherwise it refreshes everything, because the ad
     * row moves all positions after it.
     */
    public void setAdEnabled(boolean enabled) {
        if (adEnabled == enabled) {
            return;
        }
        adEnabled = enabled;
        notifyDataSetChanged();
    }

    /**
     * Data index to row: with the ad at 1, data 0 maps to row 0 and data 1 maps to row 2. With the
     * ad off, getAdPosition is -1 and indices pass through unchanged.
     */
    public int toAdapterPosition(int dataPosition) {
        int adPosition = getAdPosition();
        if (adPosition >= 0 && dataPosition >= adPosition) {
            return dataPosition + 1;
        }
        return dataPosition;
    }

    /**
     * Row to data index, or NO_POSITION for the ad row, the trailing footer or an empty list.
     * Example with the ad on and three events: five rows, where row 2 gives data 1 and row 4, the
     * footer, gives NO_POSITION.
     */
    public int toDataPosition(int adapterPosition) {
        if (adapterPosition < 0 || (adEnabled && adapterPosition == getAdPosition())) {
            return RecyclerView.NO_POSITION;
        }
        if (filteredEvents.isEmpty()) {
            return RecyclerView.NO_POSITION;
        }
        if (filteredEvents.isEmpty() ? !hasMore : adapterPosition == getItemCount() - 1) {
            return RecyclerView.NO_POSITION;
        }

        // The final bounds check also catches positions that are stale after a refresh.
        int dataPosition = adapterPosition;
        int adPosition = getAdPosition();
        if (adPosition >= 0 && adapterPosition > adPosition) {
            dataPosition -= 1;
        }
        if (dataPosition < 0 || dataPosition >= filteredEvents.size()) {
            return RecyclerView.NO_POSITION;
        }
        return dataPosition;
    }

    /**
     * With isJudgeItemCount, more exists only when the relevant count (totalCount if more is set,
     * otherwise rows) is non-zero and the last loaded id differs from lastId. Without it, the size
     * of this batch decides, and 20 or more counts as having more.
     */
    public void appendEvents(@NonNull List<MessageEntity> events, long lastId,
                             int totalCount, int rows, boolean more, boolean isJudgeItemCount) {
        // The new events are added to the kept list before the filter copies it, so the pass sees
        // them.
        loadedEvents.addAll(events);
        this.cursorId = lastId;
        this.loaded = true;
        boolean hasMore = false;

        if (isJudgeItemCount) {
            if (more) {
                if (this.loadedEvents.size() > 0 && totalCount != 0) {
                    hasMore = this.loadedEvents.get(this.loadedEvents.size() - 1).getId() != this.cursorId;
                }
            } else {
                if (this.loadedEvents.size() > 0 && rows > 0) {
                    hasMore = this.loadedEvents.get(this.loadedEvents.size() - 1).getId() != this.cursorId;
                }
            }
        } else {
            hasMore = events.size() >= 20;
        }

        applyFilter(hasMore, true);
    }

    /**
     * Filters a copy of loadedEvents, taken at the call, on a background thread, one pass after
     * another, and swaps the results in on the main thread in call order. hasMore and loaded
     * change together with filteredEvents in that swap, so getItemCount never mixes a new flag
     * with an old list. Errors are ignored, and the previous display stays.
     */
    public final void applyFilter(boolean filterHasMore, boolean filterLoaded) {
        final List<MessageEntity> events = new ArrayList<>(loadedEvents);
        Observable.create(new ObservableOnSubscribe<List<MessageEntity>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<MessageEntity>> emitter)
                            throws Exception {
                        List<MessageEntity> filteredList = new ArrayList<>();
                        for (int i = 0; i < events.size(); i++) {
                            // allSelected is read on the worker thread for each event. Ids are
                            // added before the filter test, so hidden events become selected as
                            // well.
                            if (allSelected) {
                                selectedIds.add(events.get(i).getId());
                            }

                            MessageEntity event = events.get(i);
                            boolean include =
                                    DeviceSelectDialog.meetCondition(event.getUid(), event.getType(),
                                            deviceFilters, userFilters);

                            if (include) {
                                filteredList.add(events.get(i));
                            }
                        }

                        emitter.onNext(filteredList);
                    }
                }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MessageEntity>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<MessageEntity> filteredList) {

                        filteredEvents.clear();
                        filteredEvents.addAll(filteredList);

                        hasMore = filterHasMore;
                        loaded = filterLoaded;
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The ad sits at row 0 when no events are shown, and otherwise at row 1, just below the first
     * event. -1 means no ad.
     */
    public int getAdPosition() {
        if (!adEnabled) {
            return -1;
        }
        return filteredEvents.isEmpty() ? 0 : 1;
    }

    /**
     * View types: 3 is the ad, 2 the empty row, 1 the footer (always the last row) and 0 an event.
     * The ad check comes first, so with the ad on and nothing to show, row 0 is the ad and row 1
     * the empty row.
     */
    @Override
    public int getItemViewType(int position) {
        if (adEnabled && position == getAdPosition()) {
            return 3;
        }
        if (filteredEvents.isEmpty() && !hasMore) {
            return 2;
        } else if (position == getItemCount() - 1) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * One row for the empty view or footer, one more for the ad. For example, four events with the
     * ad on give 6 rows.
     */
    @Override
    public int getItemCount() {
        if (filteredEvents.isEmpty() && !hasMore) {
            return adEnabled ? 2 : 1;
        } else {
            return adEnabled ? filteredEvents.size() + 2 : (filteredEvents.size() + 1);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            ItemCustomListviewFooterViewBinding binding = ItemCustomListviewFooterViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new FootViewHolder(binding);
        } else if (viewType == 2) {
            ItemEmptyViewBinding binding = ItemEmptyViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new EmptyViewHolder(binding);
        } else if (viewType == 3) {
            ItemMessageFeedAdBinding binding = ItemMessageFeedAdBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new AdViewHolder(binding);
        } else {
            ItemEventListBinding binding = ItemEventListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new EventsViewHolder(binding);
        }
    }

    /**
     * Only ad rows are forwarded to the listener, which receives their adContainer. Every other
     * holder gets the default behaviour.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof AdViewHolder && listener != null) {
            listener.detachFrom(((AdViewHolder) holder).binding.adContainer);
        }
    }

    /**
     * Mirrors the attach case. The ad container goes to listener.attachTo when the row leaves the
     * window.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof AdViewHolder && listener != null) {
            listener.attachTo(((AdViewHolder) holder).binding.adContainer);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Ad rows bind nothing here. Their content is handled through the listener in the attach
        // and detach callbacks.
        if (holder instanceof AdViewHolder) {
            return;
        }

        if (holder instanceof EventsViewHolder) {
            // A stale or non-event position leaves the row as it was rather than reading past
            // filteredEvents.
            int dataPosition = toDataPosition(position);
            if (dataPosition < 0) {
                return;
            }
            final MessageEntity messageEntity = filteredEvents.get(dataPosition);

            // The top event row hides its bottom divider, and every other row shows it.
            if (dataPosition == 0) {
                ((EventsViewHolder) holder).binding.dividerBottom.setVisibility(View.GONE);
            } else {
                ((EventsViewHolder) holder).binding.dividerBottom.setVisibility(View.VISIBLE);
            }

            if (editMode) {
                ((EventsViewHolder) holder).binding.selectCheckbox.setVisibility(View.VISIBLE);
                ((EventsViewHolder) holder).binding.selectCheckbox.setChecked(isSelected(messageEntity.getId()));
            } else {
                ((EventsViewHolder) holder).binding.selectCheckbox.setVisibility(View.GONE);
            }

            // Status 1 counts as pending only when App.hasDevice knows the event's uid. Without
            // the device it falls to the last branch and the progress view is hidden and disabled.
            if (messageEntity.getVideo_status() == 1&& App.hasDevice(messageEntity.getUid())) {
                //等待下载
                ((EventsViewHolder) holder).binding.progressView.setVisibility(View.VISIBLE);
                ((EventsViewHolder) holder).binding.progressView.setTypeAndIcon(0, R.drawable.pic_nor_mor_load_event);
                bindProgress(((EventsViewHolder) holder).binding.progressView, messageEntity);
                ((EventsViewHolder) holder).binding.progressView.setEnabled(true);
            } else if (messageEntity.getVideo_status() == 2) {
                ((EventsViewHolder) holder).binding.progressView.setVisibility(View.VISIBLE);
                ((EventsViewHolder) holder).binding.progressView.setTypeAndIcon(0, R.drawable.pic_nor_mor_video_event);
                bindProgress(((EventsViewHolder) holder).binding.progressView, messageEntity);
                ((EventsViewHolder) holder).binding.progressView.setEnabled(true);
            } else {
                //完毕
                ((EventsViewHolder) holder).binding.progressView.setVisibility(View.INVISIBLE);
                ((EventsViewHolder) holder).binding.progressView.setEnabled(false);
            }

            ((EventsViewHolder) holder).binding.timeText.setText(DateUtils.formatTimeOfDay(messageEntity.getTime_stamp()));

            // The title is the device name followed by the child device name. It is hidden when
            // that text contains the event's uid string.
            String Title = App.getDeviceName(messageEntity.getUid()) + messageEntity.getChildDeviceName(); //remark
            ((EventsViewHolder) holder).binding.titleText.setText(Title);
            if (Title.contains(messageEntity.getUid())) {
                ((EventsViewHolder) holder).binding.titleText.setVisibility(View.GONE);
            } else {
                ((EventsViewHolder) holder).binding.titleText.setVisibility(View.VISIBLE);
            }

            ((EventsViewHolder) holder).binding.contentText.setText(messageEntity.msgPara.text);

            // Type 0 hides the arrow. Any other value is used as a drawable resource id.
            int resourceId = messageEntity.getMessageImageType();
            if (resourceId == 0) {//不显示
                ((EventsViewHolder) holder).binding.arrowImage.setVisibility(View.GONE);
            } else {
                ((EventsViewHolder) holder).binding.arrowImage.setImageResource(resourceId);
            }

            // The first 10 rows load at once. Later rows show the placeholder and load after 100
            // ms through loadImage, which skips the request when the view's tag already holds the
            // same URL object. The tag is cleared with the placeholder, so a row bound again for
            // the same event loads its picture again.
            if (dataPosition < 10) {
                // Rotates the image by the event's orientation and uses the event's error drawable
                // both as placeholder and as failure image, with a 10% thumbnail shown first.
                Glide.with(context)
                        .load(messageEntity.getImgUrl())
                        .apply(RequestOptions
                                .bitmapTransform(new RotateTransformation(messageEntity.getOrientation()))
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .placeholder(messageEntity.msgPara.imageErrorId)
                                .error(messageEntity.msgPara.imageErrorId))
                        .thumbnail(0.1f)
                        .into(((EventsViewHolder) holder).binding.iconImage);//图标
            } else {
                ((EventsViewHolder) holder).binding.iconImage.setImageDrawable(context.getDrawable(messageEntity.msgPara.imageErrorId));//图标
                ((EventsViewHolder) holder).binding.iconImage.setTag(null);
                ((EventsViewHolder) holder).binding.iconImage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A row reused for another event within the 100 ms keeps that event's image.
                        if (getEventAt(holder.getAdapterPosition()) == messageEntity) {
                            loadImage(holder, messageEntity);
                        }
                    }
                }, 100);
            }

            ((EventsViewHolder) holder).binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The event is looked up from the holder's current position at press time, so
                    // rows that moved since binding still report the right entity. Returning false
                    // leaves the long press unconsumed.
                    if (!editMode && listener != null && holder.getAdapterPosition() >= 0) {
                        MessageEntity event = getEventAt(holder.getAdapterPosition());
                        if (event != null) {
                            listener.onMessageReceived(event);
                        }
                    }
                    return false;
                }
            });

            ((EventsViewHolder) holder).binding.iconImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Same lookup as the row's long press, so pressing the icon reports the same
                    // event.
                    if (!editMode && listener != null && holder.getAdapterPosition() >= 0) {
                        MessageEntity event = getEventAt(holder.getAdapterPosition());
                        if (event != null) {
                            listener.onMessageReceived(event);
                        }
                    }
                    return false;
                }
            });

            ((EventsViewHolder) holder).binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editMode) {
                        // The id comes from the entity captured at bind time, while the refresh
                        // target is the holder's current adapter position.
                        toggleItemSelection(messageEntity.getId(), holder.getAdapterPosition());
                    }
                }
            });

            ((EventsViewHolder) holder).binding.iconImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editMode) {
                        toggleItemSelection(messageEntity.getId(), holder.getAdapterPosition());
                    } else {
                        if (listener != null) {
                            // Reports the adapter position, which includes the ad offset, so
                            // receivers need getEventAt to reach the event.
                            listener.onPositionChanged(holder.getAdapterPosition());
                        }
                    }

                }
            });

            ((EventsViewHolder) holder).binding.progressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editMode) {
                        toggleItemSelection(messageEntity.getId(), holder.getAdapterPosition());
                    } else {
                        if (listener != null) {
                            // Also reports an adapter position rather than a data index, just like
                            // the icon tap.
                            listener.onItemRemoved(holder.getAdapterPosition());
                        }
                    }
                }
            });

        } else if (holder instanceof FootViewHolder) {
            // Without more data the footer shows its normal view. With more, the loading spinner
            // appears only if something is already loaded.
            if (!hasMore) {
                ((FootViewHolder) holder).binding.llLoading.setVisibility(View.GONE);
                ((FootViewHolder) holder).binding.llNormal.setVisibility(View.VISIBLE);
            } else {
                if (loadedEvents.size() == 0) {
                    ((FootViewHolder) holder).binding.llLoading.setVisibility(View.GONE);
                } else {
                    ((FootViewHolder) holder).binding.llLoading.setVisibility(View.VISIBLE);
                }
                ((FootViewHolder) holder).binding.llNormal.setVisibility(View.GONE);
                // This call is what drives paging: each time the footer is bound while hasMore
                // holds, another load is requested.
                if (listener != null) {
                    listener.onLoadMore();
                }
            }
        } else if (holder instanceof EmptyViewHolder) {
            // With the ad row present, the empty row wraps its content so the ad keeps its space;
            // otherwise it fills the list.
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = adEnabled ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
                holder.itemView.setLayoutParams(layoutParams);
            }
            if (loaded) {
                ((EmptyViewHolder) holder).binding.emptyText.setText(R.string.description2);
            } else {
                ((EmptyViewHolder) holder).binding.emptyText.setText("");
            }
        }
    }

    /**
     * For status 1 the state comes from PlaybackTaskManager. State 5 uses the entity's MediaVo,
     * showing status 3 when both max size and scale are positive and status 0 otherwise; state 4
     * shows status 3 and any other state shows status 1, both with the manager's scale. A missing
     * MediaVo hides the view.
     */
    public void bindProgress(ArcProgressView arcProgressView, MessageEntity messageEntity) {
        if (messageEntity.getVideo_status() == 1) {
            int state = PlaybackTaskManager.getInstance().getEntityState(messageEntity);

            if (state == 5) {
                MediaVo mediaVo = messageEntity.getMediaVo();
                if (mediaVo != null) {
                    if (mediaVo.getMaxSize() > 0 && mediaVo.getScale() > 0) {//下载
                        arcProgressView.setStatus(3).setProgress(mediaVo.getScale());
                    } else {//等待
                        arcProgressView.setStatus(0).setProgress(mediaVo.getScale());
                    }
                } else {
                    arcProgressView.setVisibility(View.INVISIBLE);
                    arcProgressView.setEnabled(false);
                }
            } else if (state == 4) {
                arcProgressView.setStatus(3).setProgress(PlaybackTaskManager.getInstance().getEntityScale(messageEntity));
            } else {
                arcProgressView.setStatus(1).setProgress(PlaybackTaskManager.getInstance().getEntityScale(messageEntity));
            }
        } else if (messageEntity.getVideo_status() == 2) {
            // Status 2 takes both its state and its progress straight from the entity's MediaVo.
            arcProgressView.setStatus(messageEntity.getMediaVo().getState());
            arcProgressView.setProgress(messageEntity.getMediaVo().getScale());
        } else {
            arcProgressView.setVisibility(View.INVISIBLE);
            arcProgressView.setEnabled(false);
        }
    }

    /**
     * Matches on both event_user_id and uid and updates every match, not just the first. Only
     * displayed events are touched, so events the filter hides keep their old text.
     */
    public void updateRemarks(String eventId, String uid, int type, String remarks) {

        for (int i = 0; i < filteredEvents.size(); i++) {
            MessageEntity event = filteredEvents.get(i);
            if (event.getEvent_user_id().equals(eventId) && event.getUid().equals(uid)) {
                event.setRemarks(remarks);//修改remark值
                // The message parameters are rebuilt after the remark changes so the bound text
                // reflects it.
                event.resetMsgPara();
                notifyItemChanged(toAdapterPosition(i));
            }
        }

    }

    /**
     * Count 2 treats the timestamp as an event id and refreshes the first displayed match. Counts
     * 0 and 1 rebuild type "6" lock events of the temporary-password or user-name kind, and any
     * other count changes nothing.
     */
    public void onEventUpdate(TimestampCount timestampCount) {
        if (timestampCount.getCount() == 2) {
            for (int i = 0; i < filteredEvents.size(); i++) {
                MessageEntity messageEntity = filteredEvents.get(i);
                if (messageEntity.getId() == timestampCount.getTimestamp()) {
                    notifyItemChanged(toAdapterPosition(i));
                    break;
                }
            }
        } else {
            for (int i = 0; i < filteredEvents.size(); i++) {
                MessageEntity messageEntity = filteredEvents.get(i);
                if (messageEntity.getType().equals("6") && messageEntity.getLockEventInfo() != null) {
                    boolean match = false;
                    if (timestampCount.getCount() == 0) {
                        match = LockEventInfo.isTempPsdEvent(messageEntity.getLockEventInfo());
                    } else if (timestampCount.getCount() == 1) {
                        match = LockEventInfo.isUserNameEvent(messageEntity.getLockEventInfo());
                    }

                    if (match) {
                        // The flag is true only for count 1, the user-name case.
                        messageEntity.resetMsgPara(timestampCount.getCount() == 1);//修改备注
                        notifyItemChanged(toAdapterPosition(i));
                    }
                }
            }
        }
    }

    //底部holder
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        public final ItemCustomListviewFooterViewBinding binding;

        public FootViewHolder(@NonNull ItemCustomListviewFooterViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Carries the binding whose adContainer is handed to the listener as the row attaches and
     * detaches.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {
        public final ItemMessageFeedAdBinding binding;

        public AdViewHolder(@NonNull ItemMessageFeedAdBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Its text and height are set in onBindViewHolder from loaded and adEnabled.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public final ItemEmptyViewBinding binding;

        public EmptyViewHolder(@NonNull ItemEmptyViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The binding exposes every control an event row uses: checkbox, progress view, texts and
     * icon.
     */
    public static class EventsViewHolder extends RecyclerView.ViewHolder {
        public final ItemEventListBinding binding;

        public EventsViewHolder(@NonNull ItemEventListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Counts unfiltered events, which can be more than the rows shown.
     */
    public int getLoadedCount() {
        return loadedEvents.size();
    }

    /**
     * Matches by id among displayed events and returns an adapter position that includes the ad
     * offset, or -1 when the event is filtered out or absent.
     */
    public int getPositionOf(MessageEntity m) {
        for (int i = 0; i < filteredEvents.size(); i++) {
            if (m.getId() == filteredEvents.get(i).getId()) {
                return toAdapterPosition(i);
            }
        }
        return -1;
    }

    /**
     * Reads the unfiltered list, so the result may be an event the filter hides. Returns null when
     * nothing is loaded.
     */
    public MessageEntity getLastEvent() {
        if (loadedEvents.size() == 0) {
            return null;
        }

        return loadedEvents.get(loadedEvents.size() - 1);
    }

    /**
     * Copies the set and sorts it ascending, so {42, 7, 19} gives [7, 19, 42]. The comparator
     * never returns 0, which the set's lack of duplicates allows.
     */
    public ArrayList<Long> getSelectedIdsSorted() {
        ArrayList<Long> list = new ArrayList<>(selectedIds);
        Collections.sort(list, new Comparator<Long>() {
            @Override
            public int compare(Long t1, Long t2) {
                return t1.compareTo(t2) > 0 ? 1 : -1;
            }
        });
        return list;
    }

    /**
     * Returns the live list, which the next filter swap clears and refills.
     */
    public List<MessageEntity> getDisplayedEvents() {
        return filteredEvents;
    }

    /**
     * Goes through toDataPosition, so the ad row, the footer and NO_POSITION all come back as
     * null.
     */
    public MessageEntity getEventAt(int adapterPosition) {
        int dataPosition = toDataPosition(adapterPosition);
        if (dataPosition < 0 || dataPosition >= filteredEvents.size()) {
            //null保护防止 rv.toDataPosition(RecyclerView.NO_POSITION)时会崩溃
            return null;
        }
        return filteredEvents.get(dataPosition);
    }

    /**
     * True exactly when the id is in selectedIds, found by walking the set.
     */
    public final boolean isSelected(long id) {
        if (!selectedIds.isEmpty()) {
            for (long check : selectedIds) {
                if (check == id) {
                    return true;
                }
            }
        }
        return false;
    }


    public boolean isEditing() {
        return editMode;
    }


    public boolean isAllSelected() {
        return allSelected;
    }

    /**
     * The tag is compared by reference, so a URL string equal in text but a different object still
     * starts a new request. The tag is set after the request is issued.
     */
    public final void loadImage(RecyclerView.ViewHolder holder, MessageEntity messageEntity) {
        if (((EventsViewHolder) holder).binding.iconImage.getTag() != messageEntity.getImgUrl()) {
            Glide.with(context)
                    .load(messageEntity.getImgUrl())
                    .apply(RequestOptions
                            .bitmapTransform(new RotateTransformation(messageEntity.getOrientation()))
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(messageEntity.msgPara.imageErrorId)
                            .error(messageEntity.msgPara.imageErrorId))
                    .thumbnail(0.1f)
                    .into(((EventsViewHolder) holder).binding.iconImage);
            ((EventsViewHolder) holder).binding.iconImage.setTag(messageEntity.getImgUrl());
        }
    }

    /**
     * Only the lists are emptied; hasMore, loaded, cursorId and the selection keep their values,
     * so with hasMore still true the footer row is bound and requests another load.
     */
    public void clearEvents() {
        filteredEvents.clear();
        loadedEvents.clear();
        notifyDataSetChanged();
    }
}
