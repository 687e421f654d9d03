/*
 * Shows one day's message events as a list page inside a parent ServerMessageFragment and relays
 * list actions back to that parent. onCreateView reads the page arguments into a MessageDate and
 * creates a MessageListPresenter. The presenter answers through the EventsView callbacks
 * (showRefreshData, showLoadMoreData, onMessageDelete and others). Each batch goes through the
 * parent's initCloudData before it reaches the MessageEventsAdapter, which is created on the first
 * result. The parent supplies the type and device filters and receives the event counts. Feed ads
 * are shown only while this page is both today's date and the current page.
 */
package com.renvovio.wxdoorbell.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.adapter.LoadingAdapter;
import com.renvovio.wxdoorbell.adapter.MessageEventsAdapter;
import com.renvovio.wxdoorbell.databinding.FragmentEventsBinding;
import com.renvovio.wxdoorbell.model.LockEventInfo;
import com.renvovio.wxdoorbell.preview.PreviewActivity;
import com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity;
import com.renvovio.wxdoorbell.widget.ArcProgressView;
import com.lxj.xpopup.core.BasePopupView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import adapters.MessageItemCallback;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import contract.EventsView;
import app.data.NewMessageBatch;
import dates.MessageDate;
import dates.MessageDateManager;
import app.holder.IntBox;
import app.holder.KeyTimestamp;
import app.holder.TimestampCount;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.message2.MessageRepository;
import app.message2.MessageTypeTotal;
import com.lxj.xpopup.XPopup;
import app.presenter.MessageListPresenter;
import resources.AppContext;
import resources.LocaleUtil;
import app.media.AppUtils;
import app.media.DateUtils;
import app.media.FeedAdManager;
import app.media.PermissionUtils;

public class EventsInfoFragment extends Fragment implements EventsView {
    private final String TAG = EventsInfoFragment.class.getSimpleName();
    /**
     * Argument keys read in onCreateView, which calls getArguments() without a null check, so
     * arguments must be set before the view is created. Missing total and index default to 0;
     * missing serverData defaults to true.
     */
    public static final String ARGUMENT_TIME = "time";
    public static final String ARGUMENT_SERVER_DATA = "serverData";

    public static final String ARGUMENT_TOTAL = "total";
    public static final String ARGUMENT_INDEX = "index";

    private FragmentEventsBinding binding;
    private MessageDate dateEntity;
    private MessageListPresenter presenter;
    /**
     * Stays null until the presenter delivers its first batch, and is kept across view recreation.
     * Most public methods do nothing while it is null.
     */
    private MessageEventsAdapter messageEventsAdapter = null;

    /**
     * Holds the per-date count subscription so that a newer analysis or onDestroyView can dispose
     * it before a stale count arrives.
     */
    private Disposable analyzeDisposable;
    private AlertDialog waitDialog;
    /**
     * Built in onViewCreated and handed to the adapter when the adapter is created, so it must
     * exist before the first presenter result.
     */
    private MessageItemCallback adapterInterface;
    /**
     * Set by refreshDataNoAnimation when no presenter exists yet; onCreateView consumes it and
     * starts the pending refresh once the presenter is created.
     */
    private boolean loadData = false;
    /**
     * This page's position in the parent, passed back in updateFragmentDateInfo.
     */
    private int index = -1;
    /**
     * True from onViewCreated until onDestroyView; doFilterData does nothing outside that window.
     */
    private boolean isCreate = false;

    /**
     * Whether this page is the visible one. Presenter results are dropped while it is false, and
     * it also controls whether the ads pause or show.
     */
    private boolean isCurrentPage = false;

    /**
     * Kept in a field so the rename dialog's own listeners can dismiss it.
     */
    private BasePopupView popupView;

    /**
     * Looks up the tag "android:switcher:<id>:<position>" in the given fragment's child manager;
     * id 7 and position 2 give "android:switcher:7:2". If nothing is found, it returns a new
     * instance with no arguments, which needs arguments before its view is created.
     */
    public static EventsInfoFragment getFragmentByTag(Fragment fragment, int id, int position) {
        EventsInfoFragment fragmentInfo = (EventsInfoFragment) fragment.getChildFragmentManager().findFragmentByTag("android:switcher:" + id + ":" + position);
        return fragmentInfo != null ? fragmentInfo : new EventsInfoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LocaleUtil.applyLocale(getContext());
        binding = FragmentEventsBinding.inflate(inflater, container, false);
        String time = getArguments().getString(ARGUMENT_TIME);
        int total = getArguments().getInt(ARGUMENT_TOTAL, 0);
        boolean serverData = getArguments().getBoolean(ARGUMENT_SERVER_DATA, true);
        index = getArguments().getInt(ARGUMENT_INDEX);
        // This object is passed to every presenter request and is compared against today's date
        // for ads.
        dateEntity = new MessageDate(time, total, serverData);
        // A new presenter is made each time the view is created, because onDestroyView detaches it
        // and sets it to null.
        presenter = new MessageListPresenter(this);
        EventBus.getDefault().register(this); // a delete from the picture preview of this day's events
        // Runs a refresh that refreshDataNoAnimation requested before the view existed.
        if (loadData) {
            loadData = false;
            presenter.refreshConversation(dateEntity);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks the view as ready for doFilterData.
        isCreate = true;
        initAdapterInterface();
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemViewCacheSize(10);
        // With change animations off, items updated in place rebind without the cross-fade.
        if (binding.recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide.with throws for a destroyed activity, so requests are only paused or
                // resumed while the fragment is attached and its activity is alive.
                if (isAdded() && getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                    // Image loads pause during drags and flings and resume once scrolling stops.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Glide.with(requireContext()).resumeRequests();
                    } else {
                        Glide.with(requireContext()).pauseRequests();
                    }
                }
            }
        });
        // Pull-to-refresh reloads the whole day. The presenter is null after onDestroyView.
        this.binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (presenter != null) {
                    presenter.refreshConversation(dateEntity);
                }
            }
        });
        // When the view is recreated and the adapter survived, the adapter gets the parent's
        // current filters and is attached again. The cast assumes the parent is a
        // ServerMessageFragment.
        if (messageEventsAdapter != null) {
            messageEventsAdapter.setFilters(((ServerMessageFragment) getParentFragment()).getTypeFilters(), ((ServerMessageFragment) getParentFragment()).getDeviceFilters());
            binding.recyclerView.setAdapter(messageEventsAdapter);
        } else {
            // Placeholder until the first presenter result installs the real adapter.
            binding.recyclerView.setAdapter(new LoadingAdapter());
        }
    }

    /**
     * Maps the adapter's callbacks to this fragment: paging, ad container handling, video open,
     * long press, select-all cancel and preview launch.
     */
    private void initAdapterInterface() {
        adapterInterface = new MessageItemCallback() {
            @Override
            public void onLoadMore() {
                loadMore();
            }

            @Override
            public void attachTo(ViewGroup viewGroup) {
                // Releases this fragment's feed ad through FeedAdManager.
                FeedAdManager.getInstance().release(EventsInfoFragment.this);
            }

            @Override
            public void onItemRemoved(int position) {
                // With scoped storage active (Android 10 or later and not legacy external
                // storage), the storage permission check is skipped and the item is handled
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
                    if (messageEventsAdapter != null) {
                        // The position is an adapter position; a null event at that position is
                        // ignored.
                        MessageEntity entity = messageEventsAdapter.getEventAt(position);
                        if (entity != null) {
                            downLoadVideo(entity);
                        }
                    }
                } else {
                    boolean hasStoragePermission = PermissionUtils.hasStoragePermission(getContext());
                    if (!hasStoragePermission) {
                        // Without storage permission, a confirm popup is shown. Confirm requests
                        // the permission with request code 100; cancel does nothing more.
                        new XPopup.Builder(getContext()).asConfirm(AppContext.getString(R.string.tv_permission_requested), String.format(AppContext.getString(R.string.permission_9), AppContext.getString(R.string.dingding_app_name)), AppContext.getString(R.string.ConfigViewLanguage12), AppContext.getString(R.string.permission_11), new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                PermissionUtils.requestStoragePermission(getActivity(), 100);
                            }
                        }, null, false, R.layout.message_confirm_popup_view).show();

                    } else {
                        if (messageEventsAdapter != null) {
                            MessageEntity entity = messageEventsAdapter.getEventAt(position);
                            if (entity != null) {
                                downLoadVideo(entity);
                            }
                        }
                    }
                }
            }

            @Override
            public void onMessageReceived(MessageEntity entity) {
                // Routes to the long-press menu for this message.
                onLongPress(entity);
            }

            @Override
            public void onSelectAllCanceled() {
                // Tells the parent to clear its select-all state.
                Fragment fragment = getParentFragment();
                if (fragment instanceof ServerMessageFragment) {
                    ((ServerMessageFragment) fragment).onNonSelectAll();
                }
            }

            @Override
            public void onPositionChanged(int position) {
                if (messageEventsAdapter != null) {
                    // Opens PreviewActivity for the tapped event.
                    Intent intent = new Intent(getActivity(), PreviewActivity.class);
                    if (messageEventsAdapter.getEventAt(position) != null) {
                        // The displayed list is posted as a sticky EventBus event, so it can still
                        // be delivered to a subscriber that registers after the activity starts.
                        // The adapter position is converted with toDataPosition so that the index
                        // matches that list.
                        EventBus.getDefault().postSticky(messageEventsAdapter.getDisplayedEvents());
                        intent.putExtra("position", messageEventsAdapter.toDataPosition(position));
                        intent.putExtra("dateTime", dateEntity.getDate());
                        getActivity().startActivity(intent);
                    }
                }
            }

            @Override
            public void detachFrom(ViewGroup viewGroup) {
                // Binds the given view group as this fragment's ad container in FeedAdManager.
                FeedAdManager.getInstance().bindAdContainer(EventsInfoFragment.this, viewGroup);
            }
        };
    }

    /**
     * Plays the video if its local file exists. Otherwise video_status 1 asks the parent to
     * download it, and video_status 2 asks the parent for an OSS URL. Any other status, or a
     * missing media object, does nothing.
     */
    private void downLoadVideo(MessageEntity entity) {
        if (entity != null && entity.getMediaVo() != null) {
            if (entity.getMediaVo().isExist()) {
                Intent intent = new Intent(getActivity(), VideoActivity.class);
                intent.putExtra("EXTRA_PATH", entity.getMediaVo().getPath());
                startActivity(intent);
            } else {
                //视频不存在 开始下载
                if (entity.getVideo_status() == 1) {
                    if (getParentFragment() instanceof ServerMessageFragment) {
                        ((ServerMessageFragment) getParentFragment()).downLoadVideo(entity);
                    }
                } else if (entity.getVideo_status() == 2) {
                    if (getParentFragment() instanceof ServerMessageFragment) {
                        ((ServerMessageFragment) getParentFragment()).getOssUrl(entity);
                    }
                }
            }
        }
    }

    private void onLongPress(MessageEntity entity) {
        // Messages whose name can't be modified only get a delete confirmation. The others get a
        // menu with rename, delete and cancel. Both delete paths end in presenter.loadMessages
        // with the message id, the same call deleteMessageById makes.
        if (!MessageEntity.messageCanModifyName(entity)) {
            new XPopup.Builder(getContext()).asConfirm(AppContext.getString(R.string.NewLanguage90), null, AppContext.getString(R.string.ConfigViewLanguage12), Html.fromHtml(String.format(Locale.ENGLISH, "<font color=\"%s\"><b>%s</b></font>", "#f3341b", AppContext.getString(R.string.ShareManagerLanguage2))), new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    deleteMessageById(entity.getId());
                }
            }, null, false, R.layout.message_confirm_popup_view).show();
        } else {
            // Custom menu dialog built on an AlertDialog with the simpleAlertDialog style.
            Dialog dialog = new AlertDialog.Builder(getContext(), R.style.simpleAlertDialog).create();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_message_menu, null);
            TextView rename = view.findViewById(R.id.tv_rename);
            TextView delete = view.findViewById(R.id.tv_delete);
            TextView cancel = view.findViewById(R.id.tv_cancel);
            rename.setText(R.string.ModifyDevNameLanguage3);
            delete.setText(R.string.ShareManagerLanguage2);

            rename.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    showRenameDialog(entity);

                }
            });

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        presenter.loadMessages(entity.getId());
                    }
                    dialog.dismiss();
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Tapping outside the dialog closes it without any action.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            // The content is set after show() because AlertDialog installs its own layout when it
            // is first shown; setting it earlier would be replaced.
            dialog.setContentView(view);
        }


    }

    /**
     * Does nothing unless the fragment is attached and shows today's date. Otherwise it marks the
     * page as current, preloads an ad and shows it for this fragment.
     */
    public void loadAd() {
        if (!isAdded() || !isTodayDate()) return;
        isCurrentPage = true;
        FeedAdManager.getInstance().preload();
        FeedAdManager.getInstance().show(this);
    }

    /**
     * Disables the ad row in the adapter and clears the ad views held by FeedAdManager.
     */
    public void cleanAdViewsForParentHidden() {
        setTodayFeedAdVisible(false);
        FeedAdManager.getInstance().clearAdViews();
    }

    public void setCurrentPage(boolean currentPage) {
        // Pauses only on the change from current to not current for today's page. For example,
        // true to false on today pauses and hides the ad, and false to true on today shows it. On
        // other dates the ads are never touched.
        boolean pauseAd = isCurrentPage && !currentPage && isTodayDate();
        isCurrentPage = currentPage;
        if (pauseAd) {
            FeedAdManager.getInstance().pause();
            setTodayFeedAdVisible(false);
            return;
        }
        if (isCurrentPage && isTodayDate()) {
            FeedAdManager.getInstance().show(this);
        }
    }

    public boolean isTodayDate() {
        // A plain string comparison of the page date with DateUtils.todayDate(). It returns false
        // before onCreateView, while dateEntity is still null.
        return dateEntity != null && DateUtils.todayDate().equals(dateEntity.getDate());
    }

    public int getFeedAdWidth() {
        if (binding == null || binding.recyclerView == null) return 0;
        // The list width minus start and end padding, clamped at 0. It is 0 without a view or
        // before layout, which is what waitForFeedAdWidth waits past.
        return Math.max(0, binding.recyclerView.getWidth() - binding.recyclerView.getPaddingStart() - binding.recyclerView.getPaddingEnd());
    }

    public boolean isTodayCurrentPage() {
        return isCurrentPage && isTodayDate() && isAdded();
    }

    public void waitForFeedAdWidth(Runnable action) {
        waitForFeedAdWidth(action, 0);
    }

    // Runs the action once the list has been laid out with a width, retrying up to 8 times every 50 ms.
    private void waitForFeedAdWidth(Runnable action, int attempt) {
        if (binding == null || binding.recyclerView == null || action == null) return;
        binding.recyclerView.post(() -> {
            // The view may have been destroyed between the post and the run.
            if (binding == null || binding.recyclerView == null) return;
            if (getFeedAdWidth() > 0) {
                action.run();
            } else if (attempt < 8) {
                binding.recyclerView.postDelayed(() -> waitForFeedAdWidth(action, attempt + 1), 50);
            }
        });
    }

    public void setTodayFeedAdVisible(boolean visible) {
        if (messageEventsAdapter == null) return;
        // Ads stay disabled while the adapter is in edit mode, whatever is requested.
        messageEventsAdapter.setAdEnabled(visible && !messageEventsAdapter.isEditing());
    }

    /**
     * Counts the day's events in total and by type on the io scheduler and delivers both results
     * to the parent on the main thread. Results are skipped once the view is gone. The date is
     * captured so the parent can match each result to the day it belongs to.
     */
    private void setSwitchoverPageAnalyzeData(MessageDate messageDate) {
        if (messageDate == null) return;
        Fragment fragment = getParentFragment();
        if (!(fragment instanceof ServerMessageFragment)) return;
        ServerMessageFragment parentFragment = (ServerMessageFragment) fragment;
        // Drops a count still in flight for an earlier request, so only the latest total reaches
        // the parent.
        if (analyzeDisposable != null && !analyzeDisposable.isDisposed()) {
            analyzeDisposable.dispose();
        }
        String date = messageDate.getDate();
        analyzeDisposable = Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            emitter.onNext(MessageRepository.getInstance().countByDate(date));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                if (binding != null) {
                    parentFragment.updateEventTotal(integer, date);
                }
            }
        });
        io.reactivex.Observable.create((ObservableOnSubscribe<List<MessageTypeTotal>>) emitter -> {
            emitter.onNext(MessageRepository.getInstance().countByType(date));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<MessageTypeTotal>>() {
            @Override
            public void accept(List<MessageTypeTotal> list) throws Exception {
                if (binding != null) {
                    parentFragment.updateEventTypeTotal(list, date);
                }
            }
        });
    }

    private void showRenameDialog(MessageEntity entity) {
        // The current remarks prefill the input, and the default remarks are passed as the second
        // text argument to asInputConfirm.
        final String oldName = LockEventInfo.getUserRemarks(entity.getUid(), entity.getLockEventInfo(), entity.getRemarks());
        final String defName = LockEventInfo.getUserRemarksDefault(entity.getUid(), entity.getLockEventInfo());
        popupView = new XPopup.Builder(getContext()).dismissOnTouchOutside(Boolean.FALSE).autoOpenSoftInput(Boolean.TRUE).asInputConfirm(AppContext.getString(R.string.FriendManagerViewLanguage22), "", oldName, defName, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String data) {
                // An empty input clears the remarks through the parent.
                if ("".equals(data)) {
                    if (getParentFragment() instanceof ServerMessageFragment) {
                        ((ServerMessageFragment) getParentFragment()).renameMarks(entity, "");
                    }
                } else {
                    // The limit counts UTF-8 bytes, not characters. Ten three-byte characters (30
                    // bytes) pass, and eleven (33 bytes) show a toast and return without
                    // dismissing.
                    if (data.getBytes(StandardCharsets.UTF_8).length > 32) {
                        App.showToast(String.format(AppContext.getString(R.string.ModifyDevNameLanguage8), 32));
                        return;
                    } else if (!data.equals(AppUtils.filterIllegalChars(data))) {
                        App.showToast(AppContext.getString(R.string.ModifyDevNameLanguage9));
                        return;
                    } else if (!data.equals(oldName)) {
                        if (getParentFragment() instanceof ServerMessageFragment) {
                            ((ServerMessageFragment) getParentFragment()).renameMarks(entity, data);
                        }
                        popupView.dismiss();
                    }
                }
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                popupView.dismiss();
            }
        }, R.layout.message_confirm_popup_view).setCancelText(AppContext.getString(R.string.ConfigViewLanguage12)).setConfirmText(AppContext.getString(R.string.ConfigViewLanguage1)).show();
    }

    /**
     * Updates only the progress view of a row that is currently laid out. Rows off screen, or
     * entities not found in the adapter (position below 0), are skipped.
     */
    public void updateItem(MessageEntity entity) {
        if (messageEventsAdapter == null || binding == null) return;
        int position = messageEventsAdapter.getPositionOf(entity);
        if (position >= 0 && binding.recyclerView.findViewHolderForAdapterPosition(position) != null) {
            ArcProgressView arcProgressView = binding.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.arcProgressView);
            messageEventsAdapter.bindProgress(arcProgressView, entity);
        }

    }

    @Override
    public void dissmissRefreshStatus() {
        // Ends the refresh animation at once, marked as successful.
        binding.refreshLayout.finishRefresh(0, true, null);
    }

    /**
     * autoRefresh runs the pull-to-refresh listener, so it reloads through
     * presenter.refreshConversation with the animation shown.
     */
    public void refreshData() {
        if (binding != null) {
            binding.refreshLayout.autoRefresh();
        }
    }

    @Override
    public void showRefreshStatus() {

    }

    /**
     * Passes the last loaded event to the presenter, which uses it to fetch the next page.
     */
    public void loadMore() {
        if (presenter != null && messageEventsAdapter != null) {
            presenter.refreshMessage(dateEntity, messageEventsAdapter.getLastEvent());
        }
    }

    @Override
    public void showLoadMoreData(NewMessageBatch data, long totalCount, int currentPage, int pageSize) {
        // Results for a page that is not current are dropped, so pages off screen build no
        // adapter.
        if (!isCurrentPage) {
            return;
        }
        // A null batch becomes an empty one, so the rest of the method never sees null.
        NewMessageBatch messageData = data == null ? new NewMessageBatch(-1, new ArrayList<>()) : data;
        if (messageEventsAdapter == null) {
            // On the first batch the adapter is created with the parent's filters. It is attached
            // inside the initCloudData callback, which replaces the LoadingAdapter, then the
            // counts are refreshed and an ad is tried.
            messageEventsAdapter = new MessageEventsAdapter(getContext(), adapterInterface, ((ServerMessageFragment) getParentFragment()).getTypeFilters(), ((ServerMessageFragment) getParentFragment()).getDeviceFilters());
            ((ServerMessageFragment) getParentFragment()).initCloudData(list -> {
                // appendEvents adds the page to what is already loaded, and is also told whether
                // this is today's date and whether the date is selected.
                messageEventsAdapter.appendEvents(list, totalCount, currentPage, pageSize, dateEntity.getDate().equals(DateUtils.todayDate()), dateEntity.isSelected());
                binding.recyclerView.setAdapter(messageEventsAdapter);
                setSwitchoverPageAnalyzeData(dateEntity);
                loadAd();
            }, messageData.getMessages());
        } else {
            ((ServerMessageFragment) getParentFragment()).initCloudData(list -> {
                messageEventsAdapter.appendEvents(list, totalCount, currentPage, pageSize, dateEntity.getDate().equals(DateUtils.todayDate()), dateEntity.isSelected());
                setSwitchoverPageAnalyzeData(dateEntity);
                loadAd();
            }, messageData.getMessages());
        }
        // For a selected date, the parent receives loaded and total counts. countByDate runs
        // synchronously on the thread that called this method, unlike the io-scheduler query.
        if (dateEntity.isSelected()) {
            Fragment fragment = getParentFragment();
            if (fragment instanceof ServerMessageFragment && messageEventsAdapter != null) {
                MessageDate entity = MessageDateManager.getInstance().find(dateEntity.getDate());
                int count = MessageRepository.getInstance().countByDate(dateEntity.getDate());
                ((ServerMessageFragment) fragment).updateFragmentDateInfo(index, entity, messageEventsAdapter.getLoadedCount(), count);
            }
        }

    }

    @Override
    public void noticeUpdateParentFragment(MessageDate messageDate) {
        Fragment fragment = getParentFragment();
        if (fragment instanceof ServerMessageFragment && messageEventsAdapter != null) {
            int count = MessageRepository.getInstance().countByDate(dateEntity.getDate());
            ((ServerMessageFragment) fragment).updateFragmentDateInfo(index, messageDate, messageEventsAdapter.getLoadedCount(), count);
        }
        setSwitchoverPageAnalyzeData(dateEntity);
    }

    @Override
    public void showRefreshData(NewMessageBatch data, long totalCount, int currentPage, int pageSize) {
        if (!isCurrentPage) {
            return;
        }

        NewMessageBatch messageData = data == null ? new NewMessageBatch(-1, new ArrayList<>()) : data;
        if (messageEventsAdapter == null) {
            messageEventsAdapter = new MessageEventsAdapter(getContext(), adapterInterface, ((ServerMessageFragment) getParentFragment()).getTypeFilters(), ((ServerMessageFragment) getParentFragment()).getDeviceFilters());
            ((ServerMessageFragment) getParentFragment()).initCloudData(list -> {
                messageEventsAdapter.updateEvents(list, totalCount, currentPage, pageSize, dateEntity.isSelected());
                binding.recyclerView.setAdapter(messageEventsAdapter);
                setSwitchoverPageAnalyzeData(dateEntity);
                loadAd();
            }, messageData.getMessages());
        } else {
            ((ServerMessageFragment) getParentFragment()).initCloudData(list -> {
                messageEventsAdapter.updateEvents(list, totalCount, currentPage, pageSize, dateEntity.isSelected());
                setSwitchoverPageAnalyzeData(dateEntity);
                loadAd();
            }, messageData.getMessages());
        }

        if (dateEntity.isSelected()) {
            Fragment fragment = getParentFragment();
            if (fragment instanceof ServerMessageFragment && messageEventsAdapter != null) {
                MessageDate entity = MessageDateManager.getInstance().find(dateEntity.getDate());
                int count = MessageRepository.getInstance().countByDate(dateEntity.getDate());
                ((ServerMessageFragment) fragment).updateFragmentDateInfo(index, entity, messageEventsAdapter.getLoadedCount(), count);
            }
        }
    }

    public void refreshDataNoAnimation() {
        // Forces the page to be current so the coming result is not dropped. If the view is not
        // created yet, the request waits for onCreateView.
        if (!isCurrentPage) {
            isCurrentPage = true;
        }
        if (presenter != null) {
            presenter.refreshConversation(dateEntity);
        } else {
            loadData = true;
        }

    }

    @Override
    public void showWaitDialog() {
        if (waitDialog == null) {
            waitDialog = new AlertDialog.Builder(getContext(), R.style.simpleAlertDialog).create();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading, null);
            waitDialog.setCanceledOnTouchOutside(false);
            waitDialog.show();
            waitDialog.setContentView(view);
        } else {
            waitDialog.show();
        }
    }

    @Override
    public void dismissWaitDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void onDeleteMessage(boolean isServerData, boolean isAllSelected, ArrayList<Long> localIds) {
        if (isServerData) {
            if (isAllSelected) {
                if (messageEventsAdapter != null) {
                    messageEventsAdapter.clearEvents();
                }
                noticeUpdateParentFragment(MessageDateManager.getInstance().find(dateEntity.getDate()));
                if (getParentFragment() instanceof ServerMessageFragment) {
                    ((ServerMessageFragment) getParentFragment()).dismissEditList();
                }
            } else {
                if (presenter != null) {
                    presenter.deleteMessage(dateEntity, new ArrayList<>(localIds));
                }
            }
        } else {
            App.showToast(AppContext.getString(R.string.NewLanguage92));
        }
    }

    @Override
    public void onMessageDelete(ArrayList<Long> ids) {
        if (messageEventsAdapter != null) {
            messageEventsAdapter.removeByIds(ids);
        }
        IntBox intBox = new IntBox(0);
        EventBus.getDefault().post(intBox);
    }

    public void scrollToTop() {
        if (binding != null) {
            binding.recyclerView.smoothScrollToPosition(0);
        }
    }

    public void scrollToBottom() {
        if (binding != null && messageEventsAdapter != null) {
            binding.recyclerView.smoothScrollToPosition(messageEventsAdapter.getItemCount());
        }
    }


    /**
     * The ids are captured when the prompt opens, but isAllSelected is read again when the user
     * confirms. An empty selection shows no prompt.
     */
    public void deleteMessage(boolean selectAll) {
        if (messageEventsAdapter != null) {
            ArrayList<Long> selectedIds = messageEventsAdapter.getSelectedIdsSorted();
            if (selectedIds.isEmpty()) return;
            // The prompt text depends on whether every message is selected.
            String message = messageEventsAdapter.isAllSelected() ? AppContext.getString(R.string.NewLanguage153) : AppContext.getString(R.string.NewLanguage152);
            new XPopup.Builder(getContext()).asConfirm(message, null, AppContext.getString(R.string.ConfigViewLanguage12), AppContext.getString(R.string.ConfigViewLanguage1), new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    if (presenter != null) {
                        presenter.deleteMessages(dateEntity.getDate(), messageEventsAdapter.isAllSelected(), selectedIds);
                    }

                }
            }, null, false, R.layout.message_confirm_popup_view).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPreviewDelete(KeyTimestamp keyTimestamp) {
        if (dateEntity.getDate().equals(keyTimestamp.key)) {
            deleteMessageById(keyTimestamp.getTimestamp());
        }
    }

    public void deleteMessageById(long messageId) {
        if (presenter != null) {
            presenter.loadMessages(messageId);
        }

    }

    public void updateMemoryDataByType(TimestampCount timestampCount) {
        if (messageEventsAdapter != null) {
            messageEventsAdapter.onEventUpdate(timestampCount);
        }
    }

    /**
     * Entering edit mode hides the ad row. Leaving it asks FeedAdManager to show again, and
     * setTodayFeedAdVisible keeps ads off while editing.
     */
    public void setEditList(boolean isEdit) {
        if (messageEventsAdapter != null) {
            messageEventsAdapter.setEditMode(isEdit);
        }
        if (isEdit) {
            setTodayFeedAdVisible(false);
        } else {
            FeedAdManager.getInstance().show(this);
        }
    }

    /**
     * Applies the parent's all-day checkbox to the adapter's selection.
     */
    public void allDayCheckChange(boolean isAllSelected) {
        if (messageEventsAdapter != null) {
            messageEventsAdapter.setSelectAll(isAllSelected);
        }
    }

    /**
     * Passes the new remarks to the adapter, which has the events already in memory.
     */
    public void updateMemoryData(String deviceId, String bsId, int simHas, String message) {
        if (messageEventsAdapter != null) {
            messageEventsAdapter.updateRemarks(deviceId, bsId, simHas, message);
        }
    }

    public void doFilterData() {
        // Only re-applies filters once the view exists and an adapter has been built.
        if (!isCreate || messageEventsAdapter == null) return;
        if (getParentFragment() instanceof ServerMessageFragment) {
            messageEventsAdapter.setFilters(((ServerMessageFragment) getParentFragment()).getTypeFilters(), ((ServerMessageFragment) getParentFragment()).getDeviceFilters());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // 关键点：销毁AnalyzeDisposable
        if (analyzeDisposable != null && !analyzeDisposable.isDisposed()) {
            analyzeDisposable.dispose();
        }

        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        FeedAdManager.getInstance().release(this);
        setTodayFeedAdVisible(false);
        binding = null;
        isCreate = false;
    }
}
