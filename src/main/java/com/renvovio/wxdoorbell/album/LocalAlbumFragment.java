/*
 * Shows the media files found in the album directories as a date-grouped, three-column grid,
 * loaded page by page from a local database and filtered to all files, images only or videos only.
 * Pull-to-refresh calls checkData, and the LongBox event and loadInfo both start it through
 * autoRefresh; after a storage permission check it resets page to 0 and calls getLocalMedia. Page
 * 0 rescans the directories into the database, and each later page starts when the adapter binds
 * the footer after the last group. Results land in mediaGroupVos, which the inner AlbumAdapter
 * reads directly, while showFileNum counts the entries held. An edit mode collects file paths in
 * selectFileSet for deletion, reports the selection count to MainActivity and posts IntHolder
 * events after deletions.
 */
package com.renvovio.wxdoorbell.album;

import util.RecyclerViewUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.MainActivity;
import com.renvovio.wxdoorbell.databinding.FragmentLocalAlbumBinding;
import com.renvovio.wxdoorbell.databinding.ItemCustomListviewFooterViewBinding;
import com.renvovio.wxdoorbell.databinding.ItemFragmentLocalAlbumChildBinding;
import com.renvovio.wxdoorbell.databinding.ItemFragmentLocalAlbumGroupBinding;
import com.renvovio.wxdoorbell.model.MediaGroupVo;
import com.renvovio.wxdoorbell.model.MediaVo;
import com.renvovio.wxdoorbell.preview_local.LocalPreviewActivity;
import com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity;
import com.renvovio.wxdoorbell.view.ImageActivity;
import com.renvovio.wxdoorbell.view.VideoActivity;
import com.renvovio.wxdoorbell.widget.stickyheaderlayout.SectionedRecyclerViewAdapter;
import com.renvovio.wxdoorbell.widget.stickyheaderlayout.SectionedSpanSizeLookup;

import app.click.ViewClicks;
import app.data.LocalDatabaseModel;
import app.data.LocalMediaFile;
import app.holder.FileDeleteEvent;
import app.holder.IntHolder;
import app.holder.LongBox;
import app.media.AppLog;
import app.media.AppUtils;
import app.media.DateUtils;
import app.media.FormatUtil;
import app.media.MediaStorage;
import app.media.PermissionUtils;
import album.LocalAlbumDatabase;
import resources.AppContext;
import resources.LocaleUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalAlbumFragment extends Fragment implements View.OnClickListener {

    /**
     * Filter values passed to LocalAlbumDatabase.queryPage and to setSelectState; TYPE_ALL is the
     * default held in selectType.
     */
    private static final int TYPE_ALL = -1;
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_VIDEO = 1;
    private FragmentLocalAlbumBinding binding;
    private String TAG = "LocalAlbumFragment>>";
    /**
     * Created in initView, so any load must come after onViewCreated.
     */
    private LocalAlbumDatabase localAlbumDateBase;
    /**
     * Shared with AlbumAdapter, which reads it for every count and bind; it is replaced, not
     * copied, when page 0 or the first non-empty page arrives.
     */
    private ArrayList<MediaGroupVo> mediaGroupVos;
    private AlbumAdapter localAlbumAdapter;

    public LocalAlbumFragment() {
        // Starts empty so the adapter's group count is 0 before the first load finishes.
        mediaGroupVos = new ArrayList<>();
    }

    /**
     * True while more pages may exist; the footer bind only starts a load while this holds.
     */
    private boolean canLoad = true;
    /**
     * Index of the page most recently requested; a result whose captured page differs from this is
     * dropped.
     */
    private int page = 0;
    /**
     * Number of queries started but not yet answered; the footer only starts a new page when this
     * is 0.
     */
    private int loadingCount = 0;
    public int selectType = TYPE_ALL;
    private boolean editList = false;
    /**
     * Paths of the selected files; a set, so selecting the same path twice keeps one entry.
     */
    private Set<String> selectFileSet = new HashSet<>();
    /**
     * Number of entries currently held in mediaGroupVos, used in the edit title and to decide
     * whether select-all is checked.
     */
    private int showFileNum = 0;
    /**
     * Both flags must be true before loadInfo runs; each is set by a different caller.
     */
    private boolean parentsCanView = false;
    private boolean selfCanView = false;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Applied before inflation so the layout's strings use the chosen locale.
        LocaleUtil.applyLocale(getContext());
        // The check avoids a second registration when the view is recreated, since EventBus throws
        // if an object registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding = FragmentLocalAlbumBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onCreateView, so events stop reaching a fragment whose
        // binding is gone.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusMessage(LongBox event) {
        // Any LongBox posted on the bus triggers a refresh; its value is not read.
        binding.refreshLayout.autoRefresh();
    }

    /**
     * Marks one of the three filter buttons as selected: btnCancel for all, btnSelect for images,
     * btnConfirm for videos.
     */
    private void setSelectState(int index) {
        binding.btnCancel.setSelected(index == TYPE_ALL);
        binding.btnConfirm.setSelected(index == TYPE_VIDEO);
        binding.btnSelect.setSelected(index == TYPE_IMAGE);

    }

    private void initEvent() {
        binding.tvCancel.setOnClickListener(this);
        binding.ibtnBack.setOnClickListener(this);
        binding.cbtnSelectAll.setOnClickListener(this);
        // The three filter buttons go through ViewClicks, the other three through plain listeners;
        // all of them end in onClick.
        ViewClicks.clicks(binding.btnCancel).subscribe(this::onClick);
        ViewClicks.clicks(binding.btnSelect).subscribe(this::onClick);
        ViewClicks.clicks(binding.btnConfirm).subscribe(this::onClick);
    }

    /**
     * Does nothing when nothing is selected; otherwise asks for confirmation and deletes on
     * confirm.
     */
    public void showDeleteSelectMediaDialog() {
        if (selectFileSet.isEmpty()) {
            return;
        }
        String message = AppContext.getString(R.string.LocalVideoViewLanguage7);

        // A single file uses the fixed message; two or more use a format string filled with the
        // count, e.g. 3 selected gives the message with 3.
        if (selectFileSet.size() > 1) {
            message = String.format(AppContext.getString(R.string.NewUILanguage42), selectFileSet.size());
        }
        // The two buttons are built as HTML so each label is bold and colored.
        new XPopup.Builder(getContext())
                .asConfirm(null,
                        message,
                        Html.fromHtml(String.format(Locale.ENGLISH, "<font color=\"%s\"><b>%s</b></font>", "#6D7690", AppContext.getString(R.string.ConfigViewLanguage12))),
                        Html.fromHtml(String.format(Locale.ENGLISH, "<font color=\"%s\"><b>%s</b></font>", "#F04042", AppContext.getString(R.string.ShareManagerLanguage2))), new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                deleteSelectFile();
                            }
                        }, null, false, R.layout.xpopup_center_bold_confirm)
                .show();
    }

    /**
     * Walks every group with explicit iterators so entries and groups can be removed during the
     * walk without a ConcurrentModificationException.
     */
    private void deleteSelectFile() {
        Iterator<MediaGroupVo> iterator = mediaGroupVos.iterator();
        while (iterator.hasNext()) {
            MediaGroupVo mediaGroupVo = iterator.next();
            Iterator<MediaVo> mediaVoIterator = mediaGroupVo.getMediaVos().iterator();
            while (mediaVoIterator.hasNext()) {
                MediaVo mediaVo = mediaVoIterator.next();
                // A selected entry is removed from the list and counted off showFileNum even when
                // the file is already missing or its delete fails; a failure is only logged.
                if (selectFileSet.contains(mediaVo.getPath())) {
                    File file = new File(mediaVo.getPath());
                    if (file.exists()) {
                        if (!file.delete()) {
                            AppLog.logError(TAG, "删除失败: " + mediaVo.getPath());
                        }
                    }
                    showFileNum--;
                    mediaVoIterator.remove();
                }
            }
            // 如果分组下没有媒体文件，删除分组
            if (mediaGroupVo.getMediaVos().isEmpty()) {
                iterator.remove();
            }
        }
        // Leaving edit mode here also resets MainActivity's count to 0 and rebinds the list.
        showEditAbleView(false);
        // Clears the select-all box and the selection; the clear below repeats that.
        isSelectState(false);
        RecyclerViewUtil.refresh(binding.recyclerView, localAlbumAdapter);
        // IntHolder(0) is posted after a deletion, matching deleteFile's success path.
        EventBus.getDefault().post(new IntHolder(0));
        selectFileSet.clear();
    }

    private void initView() {
        setSelectState(TYPE_ALL);
        // 初始化数据库
        localAlbumDateBase = new LocalAlbumDatabase(getContext());
        // 下拉刷新时获取本地的媒体文件
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                checkData();
            }
        });

        // The adapter must exist before the span lookup is built, because SectionedSpanSizeLookup
        // is given it.
        localAlbumAdapter = new AlbumAdapter(getContext());
        GridLayoutManager gridLayoutManager;
        if (AppUtils.getDisplayType() == 1) {
            gridLayoutManager = new GridLayoutManager(getContext(), 3);
        } else {
            gridLayoutManager = new GridLayoutManager(getContext(), 3);
        }
        // Lets group headers and the footer take a different span count from the single-cell media
        // items.
        gridLayoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(localAlbumAdapter, gridLayoutManager));
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        // With no item animator, the full refreshes after each select or delete redraw at once.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setAdapter(localAlbumAdapter);

    }

    /**
     * Without storage permission, ends the refresh as failed and offers a dialog whose confirm
     * requests permission with request code 100; with it, starts a reload from page 0.
     */
    private void checkData() {
        if (!PermissionUtils.hasStoragePermission(getContext())) {
            binding.refreshLayout.finishRefresh(0, false, null);
            new XPopup.Builder(getContext())
                    .asConfirm(AppContext.getString(R.string.tv_permission_requested), String.format(AppContext.getString(R.string.permission_8), AppContext.getString(R.string.dingding_app_name)),
                            AppContext.getString(R.string.ConfigViewLanguage12), AppContext.getString(R.string.permission_11), new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    PermissionUtils.requestStoragePermission(getActivity(), 100);
                                }
                            }, null, false, R.layout.custom_xpopup_center_confirm)
                    .show();
            return;
        }
        refreshData();


    }

    /**
     * Resetting page to 0 makes getLocalMedia rescan the directories and makes the result replace
     * the list rather than append to it.
     */
    private void refreshData() {
        page = 0;
        getLocalMedia(selectType);
    }


    @SuppressLint("CheckResult")
    private void getLocalMedia(int type) {
        if (!PermissionUtils.hasStoragePermission(getContext())) {
            binding.refreshLayout.finishRefresh(0, false, null);
            return;
        }
        // The page is captured now, so the result can be checked against page when it arrives.
        final int loadPage = page;
        // Raised before the query and lowered in both the result and the error handlers, so it
        // returns to 0 once every started load has ended.
        loadingCount++;
        Observable.create(new ObservableOnSubscribe<LocalDatabaseModel>() {
                    @Override
                    public void subscribe(ObservableEmitter<LocalDatabaseModel> emitter) throws Exception {
                        // Page 0 rescans the album directories and inserts what it finds before
                        // querying. Later pages only read further from the database.
                        if (loadPage == 0) {
                            File[] albumDirs = MediaStorage.getAlbumDirs();
                            List<LocalMediaFile> localMediaFiles = new ArrayList<>();
                            // Only the top level of each album directory is read; subdirectories
                            // are neither scanned nor deleted.
                            for (File albumDir : albumDirs) {
                                File[] files = albumDir.listFiles();
                                if (files != null) {
                                    for (File file : files) {
                                        if (MediaVo.isMediaFile(file)) {
                                            localMediaFiles.add(new LocalMediaFile(file));
                                        } else {
                                            // Non-media files older than the limit are removed
                                            // during the scan. The limit is 1000 * 60 * 60 * 24 *
                                            // 30 = 2,592,000,000 ms, which is past the int range,
                                            // so the 1000L literal keeps the product in long
                                            // arithmetic.
                                            if (!file.isDirectory()) {
                                                // 默认30天有效
                                                if (System.currentTimeMillis() - file.lastModified() > 1000L * 60 * 60 * 24 * 30) {
                                                    // 删除过期文件
                                                    file.delete();
                                                }

                                            }
                                        }
                                    }
                                }
                            }
                            // The files found are handed to the database before the query below,
                            // so page 0 includes them.
                            localAlbumDateBase.insertAll(localMediaFiles);
                        }

                        // Page size is 20, and the same 20 is the threshold the result handler
                        // uses to stop paging.
                        LocalDatabaseModel databaseModel = localAlbumDateBase.queryPage(loadPage, 20, type);
                        // A null group is replaced by an empty list so the result handler can call
                        // size() and isEmpty() on it.
                        if (databaseModel.group == null) {
                            databaseModel.group = new ArrayList<>();
                        }
                        
                        emitter.onNext(databaseModel);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LocalDatabaseModel>() {
                    @Override
                    public void accept(LocalDatabaseModel databaseModel) throws Exception {
                        loadingCount--;
                        // A result for a page that is no longer current is dropped.
                        if (loadPage != page) {
                            // The footer was bound while this load ran; bind it again so paging goes on.
                            if (loadingCount == 0 && localAlbumAdapter != null) {
                                RecyclerViewUtil.refresh(binding.recyclerView, localAlbumAdapter);
                            }
                            return;
                        }
                        // canLoad is reset for page 0 so a fresh reload can page again.
                        if (loadPage == 0) {
                            canLoad = true;
                        }
                        // A short page ends paging: for example 20 requested and 13 returned sets
                        // canLoad to false, and the footer then shows its normal state instead of
                        // loading.
                        if (databaseModel.num < 20 || databaseModel.group.size() == 0) {
                            canLoad = false;
                        }
                        
                        // Reached only when loadPage equals page, so page 0 here means a fresh
                        // reload; the old list is cleared and the new groups take its place.
                        if (page == 0) {
                            mediaGroupVos.clear();
                            mediaGroupVos = databaseModel.group;
                        } else {
                            if (mediaGroupVos.isEmpty()) {
                                mediaGroupVos = databaseModel.group;
                            } else {
                                // An empty later page leaves the list as it is.
                                if (!databaseModel.group.isEmpty()) {
                                    // 同一天的分组合并到已有的最后一个分组
                                    if (mediaGroupVos.get(mediaGroupVos.size() - 1).getDate().equals(databaseModel.group.get(0).getDate())) {
                                        mediaGroupVos.get(mediaGroupVos.size() - 1).getMediaVos().addAll(databaseModel.group.get(0).getMediaVos());
                                        mediaGroupVos.get(mediaGroupVos.size() - 1).addCount(databaseModel.group.get(0).getCount());
                                        databaseModel.group.remove(0);
                                        mediaGroupVos.addAll(databaseModel.group);
                                    } else {
                                        mediaGroupVos.addAll(databaseModel.group);
                                    }
                                }
                            }
                        }
                        binding.refreshLayout.finishRefresh(0, true, null);

                        // The null check covers a result arriving before initView has created the
                        // adapter.
                        if (localAlbumAdapter != null) {

                            if (page == 0) {
                                // Collapsed state is kept by group position, so a reload clears
                                // it; otherwise a collapsed position would hide a different group.
                                localAlbumAdapter.clearCollapsedGroups();

                            }
                            // Recounted from scratch over every held group after each page, so it
                            // always matches the list as held.
                            showFileNum = 0;
                            for (int i = 0; i < mediaGroupVos.size(); i++) {
                                List<MediaVo> list = mediaGroupVos.get(i).getMediaVos();
                                showFileNum += list.size();
                                // While select-all is checked, the paths of newly loaded pages are
                                // added to the selection too.
                                if (binding.cbtnSelectAll.isChecked()) {
                                    for (int j = 0; j < list.size(); j++) {
                                        selectFileSet.add(list.get(j).getPath());
                                    }
                                }
                            }
                            // tvCancel is visible only in edit mode, so the title count is updated
                            // only there.
                            if (binding.tvCancel.getVisibility() == View.VISIBLE) {
                                binding.tvTitle.setText(String.format(AppContext.getString(R.string.NewUILanguage40), showFileNum));
                            }

                            if (binding.cbtnSelectAll.isChecked()) {
                                setMainActivityEditViewSelectNum(selectFileSet.size());
                            }
                            // The buttons follow the filter of the load that produced this result.
                            setSelectState(type);

                            // layoutHeader is shown when no group is held and hidden otherwise.
                            if (mediaGroupVos.isEmpty()) {
                                binding.layoutHeader.setVisibility(View.VISIBLE);
                            } else {
                                binding.layoutHeader.setVisibility(View.GONE);
                            }

                            RecyclerViewUtil.refresh(binding.recyclerView, localAlbumAdapter);


                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // On error the counter is still lowered so later footer binds can start
                        // loads again; the refresh ends as failed.
                        loadingCount--;
                        binding.refreshLayout.finishRefresh(0, false, null);
                        AppLog.logDebug(TAG, "getLocalMedia error: " + e.getMessage());
                    }
                });
    }

    /**
     * Runs only when both visibility flags are true. An empty list triggers a refresh; otherwise
     * the files on disk are counted for the current filter and a refresh runs only when that count
     * differs from showFileNum.
     */
    private void loadInfo() {
        if (!selfCanView || !parentsCanView) {
            return;
        }
        if (mediaGroupVos.size() == 0) {
            if (PermissionUtils.hasStoragePermission(getContext())) {
                binding.refreshLayout.autoRefresh();
            }
        } else {
            if (PermissionUtils.hasStoragePermission(getContext())) {

                // The count runs on the calling thread and lists each album directory directly.
                int mNum = 0;
                File[] albumDirs = MediaStorage.getAlbumDirs();
                for (File file : albumDirs) {
                    File[] files = file.listFiles();
                    if (files != null) {
                        for (int i = 0; i < files.length; i++) {
                            if (selectType == TYPE_VIDEO) {
                                if (MediaStorage.isVideoFile(files[i])) {
                                    mNum++;
                                }
                            } else if (selectType == TYPE_IMAGE) {
                                if (MediaStorage.isImageFile(files[i])) {
                                    mNum++;
                                }
                            } else {
                                // With TYPE_ALL every entry listed is counted, with no media
                                // check.
                                mNum++;
                            }

                        }
                    }
                }

                AppLog.logVerbose(TAG, "mNum" + mNum);

                // E.g. 40 entries held and 42 files counted triggers a refresh; equal counts skip
                // it.
                if (showFileNum != mNum) {
                    binding.refreshLayout.autoRefresh();
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Stores this fragment's own visibility; the parent reports its visibility through
        // setParentFragmentCanView, and loadInfo needs both.
        selfCanView = isVisibleToUser;
        onViewCanVisibleForUser();

    }

    public void setParentFragmentCanView(boolean canView) {
        parentsCanView = canView;
        onViewCanVisibleForUser();
    }

    private void onViewCanVisibleForUser() {
        if (parentsCanView && selfCanView) {
            loadInfo();
        }
    }


    /**
     * Always unchecks select-all and empties the selection first. True enters edit mode, showing
     * tvCancel and the count title; false restores the back button and normal title.
     */
    public void isSelectState(boolean isSet) {
        binding.cbtnSelectAll.setChecked(false);
        selectFileSet.clear();
        if (isSet) {
            binding.tvCancel.setVisibility(View.VISIBLE);
            binding.ibtnBack.setVisibility(View.GONE);
            binding.layoutContent.setVisibility(View.VISIBLE);
            binding.layoutTitle.setVisibility(View.GONE);
            binding.tvTitle.setText(String.format(AppContext.getString(R.string.NewUILanguage40), showFileNum));
            showEditAbleView(true);
        } else {
            binding.ibtnBack.setVisibility(View.VISIBLE);
            binding.tvCancel.setVisibility(View.GONE);
            binding.layoutContent.setVisibility(View.GONE);
            binding.layoutTitle.setVisibility(View.VISIBLE);
            showEditAbleView(false);
        }
    }


    @Override
    public void onClick(View v) {
        // The three filter buttons each reload with their filter through updateSelect; ibtn_back
        // enters edit mode and tv_cancel leaves it.
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            updateSelect(TYPE_ALL);
        } else if (id == R.id.btn_confirm2) {
            updateSelect(TYPE_VIDEO);
        } else if (id == R.id.btn_select) {
            updateSelect(TYPE_IMAGE);
        } else if (id == R.id.ibtn_back) {
            isSelectState(true);
        } else if (id == R.id.tv_cancel) {
            isSelectState(false);
        } else if (id == R.id.cbtn_select_all) {
            // isChecked already holds the state after this click, because the checkbox toggles
            // itself before its click listener runs.
            if (binding.cbtnSelectAll.isChecked()) {
                setSelectAll();
            } else {
                cancelSelectAll();
            }
        }
    }

    /**
     * Empties the selection, reports 0 to MainActivity and rebinds so every checkbox clears.
     */
    public void cancelSelectAll() {
        selectFileSet.clear();
        setMainActivityEditViewSelectNum(selectFileSet.size());
        RecyclerViewUtil.refresh(binding.recyclerView, localAlbumAdapter);
    }

    /**
     * Selects only the files already loaded; pages loaded later are added in the result handler
     * while select-all stays checked.
     */
    public void setSelectAll() {
        for (int i = 0; i < mediaGroupVos.size(); i++) {
            List<MediaVo> mediaVos = mediaGroupVos.get(i).getMediaVos();
            for (int j = 0; j < mediaVos.size(); j++) {
                selectFileSet.add(mediaVos.get(j).getPath());
            }
        }

        setMainActivityEditViewSelectNum(selectFileSet.size());
        RecyclerViewUtil.refresh(binding.recyclerView, localAlbumAdapter);
    }

    /**
     * Does nothing when the host activity is not a MainActivity.
     */
    private void setMainActivityEditViewSelectNum(int num) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setAlbumEditSelectNumTextView(num);
        }
    }


    /**
     * Clearing the list before the reload empties the grid until the new page 0 arrives.
     */
    private void updateSelect(int type) {
        this.selectType = type;
        mediaGroupVos.clear();
        refreshData();
    }


    /**
     * Removes one entry after deleting its file; out-of-range positions are ignored. A missing
     * file still has its entry removed.
     */
    private void deleteFile(int groupPosition, int childPosition, boolean isTip) {
        if (groupPosition < 0 || groupPosition >= mediaGroupVos.size()) {
            return;
        }
        ArrayList<MediaVo> list = mediaGroupVos.get(groupPosition).getMediaVos();
        if (childPosition < 0 || childPosition >= list.size()) {
            return;
        }
        File file = new File(list.get(childPosition).getPath());
        if (file.exists()) {
            boolean isDelete = file.delete();
            AppLog.logVerbose("数据", "结果：" + isDelete + "    " + file.getAbsolutePath());
            // On a failed delete the entry stays. With isTip a dialog is shown; otherwise
            // IntHolder(-1) is posted, which is the path taken for FileDeleteEvent.
            if (!isDelete) {
                if (isTip) {
                    new XPopup.Builder(getContext())
                            .asConfirm(AppContext.getString(R.string.NewLanguage431), null, "",
                                    AppContext.getString(R.string.ConfigViewLanguage1), null, null, true, R.layout.custom_xpopup_center_confirm)
                            .show();
                } else {
                    EventBus.getDefault().post(new IntHolder(-1));
                }

                return;
            }
        }
        showFileNum -= 1;
        // Only the entry is removed; its group stays in the list even if it becomes empty.
        mediaGroupVos.get(groupPosition).getMediaVos().remove(childPosition);

        RecyclerViewUtil.refresh(binding.recyclerView, localAlbumAdapter);
        EventBus.getDefault().post(new IntHolder(0));
    }

    /**
     * Switches the checkbox mode for every bound item, tells MainActivity to show or hide its edit
     * view, and resets the reported count to 0.
     */
    public void showEditAbleView(boolean isSet) {
        editList = isSet;
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showAlbumEditAbleView(isSet);
        }
        RecyclerViewUtil.refresh(binding.recyclerView, localAlbumAdapter);
        setMainActivityEditViewSelectNum(0);
    }

    /**
     * Adapter over the fragment's own fields: group count, child counts and binds all read
     * mediaGroupVos, editList and selectFileSet directly, so a rebind is the only refresh needed
     * after those change.
     */
    public class AlbumAdapter extends SectionedRecyclerViewAdapter<AlbumAdapter.GroupHolder, AlbumAdapter.ChildHolder, RecyclerView.ViewHolder> {

        public LayoutInflater layoutInflater;

        /**
         * Group positions whose items are hidden; a missing key reads as false, so every group
         * starts expanded.
         */
        public SparseBooleanArray collapsedGroups;

        public AlbumAdapter(Context context) {
            layoutInflater = LayoutInflater.from(context);
            collapsedGroups = new SparseBooleanArray();
        }

        public void clearCollapsedGroups() {
            if (collapsedGroups != null) {
                collapsedGroups.clear();
            }
        }


        @Override
        public int getGroupCount() {
            return mediaGroupVos.size();
        }

        @Override
        public int getChildItemCount(int groupPosition) {
            // A collapsed group reports 0 children, so only its header is laid out.
            int count = mediaGroupVos.get(groupPosition).getMediaVos().size();
            if (collapsedGroups.get(groupPosition)) {
                return 0;
            } else {
                return count;
            }
        }

        @Override
        public boolean hasFooter(int groupPosition) {
            // Only the last group has a footer; with no groups, no position matches, so no footer
            // is bound and no further page can start from here.
            return groupPosition == mediaGroupVos.size() - 1;
        }

        @Override
        public GroupHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
            ItemFragmentLocalAlbumGroupBinding itemFragmentLocalAlbumGroupBinding = ItemFragmentLocalAlbumGroupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new GroupHolder(itemFragmentLocalAlbumGroupBinding);
        }

        @Override
        public ChildHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
            ItemFragmentLocalAlbumChildBinding itemFragmentLocalAlbumChildBinding = ItemFragmentLocalAlbumChildBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            return new ChildHolder(itemFragmentLocalAlbumChildBinding);
        }

        @Override
        public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
            ItemCustomListviewFooterViewBinding itemCustomListviewFooterViewBinding = ItemCustomListviewFooterViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            return new FooterHolder(itemCustomListviewFooterViewBinding);
        }

        @Override
        public void onBindGroupViewHolder(GroupHolder holder, final int groupPosition) {
            // The old listener is dropped first, since holders are reused across groups.
            holder.binding.nameText.setOnClickListener(null);
            String date = "";
            // An out-of-range position leaves the date empty instead of throwing.
            if (mediaGroupVos != null && groupPosition >= 0 && groupPosition < mediaGroupVos.size()) {
                date = mediaGroupVos.get(groupPosition).getDate();
            }
            // countText shows the weekday derived from the group's date.
            String countStr = DateUtils.weekdayOf(date);
            holder.binding.nameText.setText(date);
            holder.binding.countText.setText(countStr);

            holder.binding.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the collapsed flag for this group and rebinds everything, which makes
                    // getChildItemCount return 0 or the full count.
                    boolean isExpanded = collapsedGroups.get(groupPosition);
                    collapsedGroups.put(groupPosition, !isExpanded);
                    notifyDataSetChanged();
                }
            });

            holder.binding.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A checked box after the click selects every path in the group; unchecked
                    // removes them all. The boolean passed is true for removal.
                    if (holder.binding.checkBox.isChecked()) {
                        onGroupSelectClick(mediaGroupVos.get(groupPosition).getMediaVos(), false);
                    } else {
                        onGroupSelectClick(mediaGroupVos.get(groupPosition).getMediaVos(), true);
                    }
                }
            });
            if (editList) {
                holder.binding.checkBox.setVisibility(View.VISIBLE);
                // The group box is checked only when every one of its paths is in the selection.
                holder.binding.checkBox.setChecked(hasGroupSelectAll(mediaGroupVos.get(groupPosition).getMediaVos()));
            } else {
                holder.binding.checkBox.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBindChildViewHolder(ChildHolder holder, final int groupPosition, final int childPosition) {
            // Stale positions from a rebind during a data change are ignored rather than indexed.
            if (mediaGroupVos == null || groupPosition < 0 || groupPosition >= mediaGroupVos.size()) {
                return;
            }
            List<MediaVo> mediaVos = mediaGroupVos.get(groupPosition).getMediaVos();
            if (mediaVos == null || childPosition < 0 || childPosition >= mediaVos.size()) {
                return;
            }
            MediaVo mediaVo = mediaVos.get(childPosition);

            // thumbnail(0.2f) shows a copy at 20 percent size while the full image loads.
            Glide.with(getActivity()).
                    load(mediaVo.getPath()).
                    thumbnail(0.2f).
                    into(holder.binding.icon);

            if (mediaVo.isVideo()) {
                holder.binding.badge.setVisibility(View.VISIBLE);
            } else {
                holder.binding.badge.setVisibility(View.GONE);
            }


            holder.binding.title.setText(FormatUtil.formatMillis(mediaVo.getMp4TimeLengthValue()));


            // A focused item scales up 3 percent over 300 ms and returns to full size when focus
            // leaves, for keyboard or remote navigation.
            holder.binding.container.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        v.animate().scaleX(1.03f)
                                .scaleY(1.03f)
                                .setDuration(300)
                                .start();
                    } else {
                        v.animate().scaleX(1.0f)
                                .scaleY(1.0f)
                                .setDuration(300)
                                .start();
                    }
                }
            });
            holder.binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // In edit mode a tap toggles the selection instead of opening the file.
                    if (editList) {
                        onSelectClick(mediaVo.getPath());
                    } else {
                        if (mediaVo.isVideo()) {
                            // A video whose length value is -1 is not previewed: a toast is shown
                            // and the file is deleted, with a dialog if the delete fails.
                            if (mediaVo.getMp4TimeLengthValue() == -1) {
                                App.showToast(AppContext.getString(R.string.SetgingViewLanguage24));
                                deleteFile(groupPosition, childPosition, true);
                                return;
                            }
                        }
                        handlerPreview(groupPosition, childPosition);

                    }

                }
            });

            if (editList) {
                holder.binding.checkBox.setVisibility(View.VISIBLE);
                // Checked state is taken from the selection on every bind, so a rebind is enough
                // to update checkboxes.
                holder.binding.checkBox.setChecked(selectFileSet.contains(mediaVo.getPath()));
            } else {
                holder.binding.checkBox.setVisibility(View.GONE);
            }


        }


        @Override
        public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
            if (holder instanceof FooterHolder) {
                // 显示底部时加载下一页
                if (canLoad) {
                    ((FooterHolder) holder).binding.llLoading.setVisibility(View.VISIBLE);
                    ((FooterHolder) holder).binding.llNormal.setVisibility(View.GONE);
                    // A bind of the footer while canLoad is true and no load is running advances
                    // page by one and starts a load. The footer exists only after the last group,
                    // so this runs when the end of the list is bound.
                    if (loadingCount == 0) {
                        // The increment comes before the call so getLocalMedia captures the new
                        // page; a result for an older page is then dropped on arrival.
                        page++;
                        getLocalMedia(selectType);
                    }
                } else {
                    ((FooterHolder) holder).binding.llNormal.setVisibility(View.VISIBLE);
                    ((FooterHolder) holder).binding.llLoading.setVisibility(View.GONE);
                }
            }
        }


        public class GroupHolder extends RecyclerView.ViewHolder {
            public ItemFragmentLocalAlbumGroupBinding binding;

            public GroupHolder(ItemFragmentLocalAlbumGroupBinding itemFragmentLocalAlbumGroupBinding) {
                super(itemFragmentLocalAlbumGroupBinding.getRoot());
                binding = itemFragmentLocalAlbumGroupBinding;
            }


        }

        public class ChildHolder extends RecyclerView.ViewHolder {
            public ItemFragmentLocalAlbumChildBinding binding;

            public ChildHolder(ItemFragmentLocalAlbumChildBinding itemFragmentLocalAlbumChildBinding) {
                super(itemFragmentLocalAlbumChildBinding.getRoot());
                binding = itemFragmentLocalAlbumChildBinding;
            }
        }

        public class FooterHolder extends RecyclerView.ViewHolder {
            public ItemCustomListviewFooterViewBinding binding;

            public FooterHolder(ItemCustomListviewFooterViewBinding itemCustomListviewFooterViewBinding) {
                super(itemCustomListviewFooterViewBinding.getRoot());
                binding = itemCustomListviewFooterViewBinding;
            }
        }
    }

    /**
     * Asks for confirmation, then deletes one entry with the dialog shown on failure.
     */
    private void showDeleteMediaDialog(final int groupPosition, final int childPosition) {
        new XPopup.Builder(getContext())
                .asConfirm(AppContext.getString(R.string.LocalVideoViewLanguage7), null, AppContext.getString(R.string.ConfigViewLanguage12),
                        AppContext.getString(R.string.ConfigViewLanguage1), new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                deleteFile(groupPosition, childPosition, true);

                            }
                        }, null, false, R.layout.custom_xpopup_center_confirm)
                .show();
    }


    private void onSelectClick(String file) {
        // add returns false when the path is already selected, in which case it is removed, so
        // each tap toggles.
        if (!selectFileSet.add(file)) {
            selectFileSet.remove(file);
        }
        // Select-all is checked exactly when the selection size equals the count of held entries,
        // e.g. 12 of 12.
        binding.cbtnSelectAll.setChecked(selectFileSet.size() == showFileNum);
        setMainActivityEditViewSelectNum(selectFileSet.size());
        RecyclerViewUtil.refresh(binding.recyclerView, localAlbumAdapter);
    }

    /**
     * True removes every path in the list from the selection, false adds them all; select-all and
     * the reported count then follow the new size.
     */
    private void onGroupSelectClick(List<MediaVo> list, boolean isAllSelect) {
        for (MediaVo mediaVo : list) {
            String file = mediaVo.getPath();
            if (isAllSelect) {
                selectFileSet.remove(file);
            } else {
                selectFileSet.add(file);
            }
        }
        setMainActivityEditViewSelectNum(selectFileSet.size());
        binding.cbtnSelectAll.setChecked(selectFileSet.size() == showFileNum);
        RecyclerViewUtil.refresh(binding.recyclerView, localAlbumAdapter);
    }

    /**
     * Ignores out-of-range positions; otherwise opens LocalPreviewActivity with the group's list
     * and both positions.
     */
    private void handlerPreview(int groupPosition, int position) {
        if (groupPosition < 0 || groupPosition >= mediaGroupVos.size()) {
            return;
        }
        ArrayList<MediaVo> arrayList = mediaGroupVos.get(groupPosition).getMediaVos();
        if (position < 0 || position >= arrayList.size()) {
            return;
        }
        Intent intent = new Intent(getActivity(), LocalPreviewActivity.class);
        // The list is posted sticky so the preview activity can receive it after it starts and
        // registers.
        EventBus.getDefault().postSticky(arrayList);
        intent.putExtra("group_position", groupPosition);
        intent.putExtra("position", position);
        getActivity().startActivity(intent);
    }

    /**
     * Returns true for an empty list, since no path is missing.
     */
    private boolean hasGroupSelectAll(List<MediaVo> list) {
        for (MediaVo mediaVo : list) {
            if (!selectFileSet.contains(mediaVo.getPath())) {
                return false;
            }
        }

        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusMessage(FileDeleteEvent event) {
        deleteFile(event.getGroupPosition(), event.getChildPosition(), false);

    }

    private void displayImage(String path) {
        // Logic to display image in ImageActivity
        Intent intent = new Intent();
        MessageEntity messageVo = new MessageEntity();
        messageVo.setImgUrl(path);
        ArrayList<MessageEntity> localList = new ArrayList<>();
        localList.add(messageVo);
        // ImageActivity reads its list from this static field, so it is set before the activity
        // starts.
        ImageActivity.list = localList;
        intent.putExtra("EXTRA_PATH", path);
        intent.setClass(getActivity(), ImageActivity.class);
        startActivity(intent);
    }

    private void playVideoWithCustomPlayer(String path) {
        // Logic to play video in VideoActivity
        Intent intent = new Intent(getActivity(), VideoActivity.class);
        // The video path is passed as the EXTRA_PATH extra.
        intent.putExtra("EXTRA_PATH", path);
        startActivity(intent);
    }



}
