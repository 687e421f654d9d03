/*
 * Shows a paged list of electronic keys for one device uid and lets the user search it by alias.
 * loadList fetches pages of up to ten keys from ApiClient, using the id of the last key received
 * as the cursor, and appends them to allItems; applyFilter then rebuilds the adapter's list from
 * allItems and the search box. The refresh layout, the scroll listener, the text watcher and the
 * result launcher all feed into these two methods. Search only filters keys already loaded, so
 * while a keyword is present loadList keeps paging behind a progress dialog until the server
 * reports no more keys. The loading, noMore, lastId and pendingRefresh fields are shared by these
 * callbacks and keep requests from overlapping.
 */
package com.renvovio.wxdoorbell.electronickey;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ViewClicks;
import app.keyutil.KeyFormatUtils;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.ApiClient;
import com.renvovio.wxdoorbell.databinding.ActivityElectronicKeyListBinding;
import com.renvovio.wxdoorbell.view.BaseActivity;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import resources.AppContext;
import resources.LocaleUtil;

public class ElectronicKeyListActivity extends BaseActivity implements View.OnClickListener {
    public static final String EXTRA_UID = "uid";
    public static final String EXTRA_CAN_LOCK = "canLock";
    public static final String EXTRA_LIST_TYPE = "listType";
    public static final String EXTRA_OPERATION_BITMASK = "operationBitmask";
    public static final String EXTRA_KEY = "ekey";
    /**
     * LIST_TYPE_OWNER is the default when the intent carries no list type; the value goes
     * unchanged into each list request and is forwarded to the generate screen.
     */
    public static final int LIST_TYPE_OWNER = 0;
    public static final int LIST_TYPE_KEY = 1;
    /**
     * Number of keys asked for per request; a page shorter than this marks the end of the list.
     */
    private static final int PAGE_SIZE = 10;

    private ActivityElectronicKeyListBinding binding;
    private ElectronicKeyAdapter adapter;
    /**
     * Every key loaded so far, in server order; it is cleared only when an initial load succeeds,
     * and the adapter only ever receives a filtered copy.
     */
    private final List<ElectronicKeyVo> allItems = new ArrayList<>();
    private ActivityResultLauncher<Intent> startForm;
    private String uid;
    private boolean canLock;
    /**
     * True while one list request is in flight; a second request is never started until it clears.
     */
    private boolean loading;
    private boolean noMore;
    /**
     * Paging cursor: the id of the last key received, reset to 0 for an initial load.
     */
    private long lastId;
    private int listType;
    /**
     * Set when a result arrives while the window lacks focus, so onResume runs the refresh
     * instead.
     */
    private boolean needRefreshOnResume;
    /**
     * Records a refresh asked for during a running load, so it can be replayed after that load
     * succeeds.
     */
    private boolean pendingRefresh;
    private boolean clearSearchOnReturn;
    private int operationBitmask;
    private AlertDialog waitDialog;

    @Override
    @SuppressLint("CheckResult")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        binding = ActivityElectronicKeyListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        uid = getIntent().getStringExtra(EXTRA_UID);
        // canLock defaults to true and only feeds the default operationBitmask through
        // KeyFormatUtils.toAccessType when no bitmask extra is present.
        canLock = getIntent().getBooleanExtra(EXTRA_CAN_LOCK, true);
        listType = getIntent().getIntExtra(EXTRA_LIST_TYPE, LIST_TYPE_OWNER);
        operationBitmask = getIntent().getIntExtra(EXTRA_OPERATION_BITMASK, KeyFormatUtils.toAccessType(canLock));
        // Without a uid the screen closes before any view is wired, so no request is ever made.
        if (TextUtils.isEmpty(uid)) {
            finish();
            return;
        }

        binding.titleBar.titleText.setText(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage487));
        ViewClicks.clicks(binding.titleBar.leftButton).subscribe(this::onClick);
        ViewClicks.clicks(binding.emptyText).subscribe(this::onClick);

        adapter = new ElectronicKeyAdapter();
        // The listener reads startForm only when a row is tapped, and by then the launcher below
        // has been registered.
        adapter.setOnItemClickListener(item -> {
            Intent intent = new Intent(this, ElectronicKeyDetailActivity.class);
            intent.putExtra(EXTRA_KEY, item);
            startForm.launch(intent);
        });
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Paging is skipped on upward or zero scrolls, while a search is active (the text
                // watcher drives paging then), after the last page, and while a request is
                // running.
                if (dy <= 0 || hasSearchKeyword() || noMore || loading) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                // The next page loads once the last position the adapter reports becomes visible.
                if (layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadList(false);
                }
            }
        });

        // registerForActivityResult has to run during onCreate, before the activity starts, so the
        // launcher is created here rather than on first use.
        startForm = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // The search is cleared after returning from the generate screen whatever the
                    // result; emptying the box fires the text watcher, which refilters and
                    // dismisses the wait dialog.
                    if (clearSearchOnReturn) {
                        clearSearchOnReturn = false;
                        clearSearchKeyword();
                    }
                    if (result.getResultCode() == RESULT_OK) {
                        // If the window has no focus yet, the refresh waits for onResume.
                        if (hasWindowFocus()) {
                            binding.refreshLayout.autoRefresh();
                        } else {
                            needRefreshOnResume = true;
                        }
                    }
                });

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadList(true);
            }
        });
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit refilters the loaded keys at once, then pages in the rest if a keyword
                // is now present.
                applyFilter();
                loadRemainingIfSearching();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The first load goes through the refresh layout, whose onRefresh listener calls
        // loadList(true).
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefreshOnResume && binding != null) {
            needRefreshOnResume = false;
            binding.refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing binding makes any callback that arrives later stop at its binding == null
        // check.
        dismissWaitDialog();
        binding = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_button) {
            finish();
        } else if (v.getId() == R.id.empty_text) {
            Intent intent = new Intent(this, GenerateElectronicKeyActivity.class);
            intent.putExtra(EXTRA_UID, uid);
            intent.putExtra(EXTRA_LIST_TYPE, listType);
            intent.putExtra(EXTRA_OPERATION_BITMASK, operationBitmask);
            // Flags the result handler to empty the search box when the generate screen returns.
            clearSearchOnReturn = true;
            startForm.launch(intent);
        }
    }

    private void loadList(boolean initial) {
        if (loading) {
            // A refresh asked for during a load runs once that load finishes.
            if (initial) {
                pendingRefresh = true;
            }
            return;
        }
        // An initial load restarts from the first page even if an earlier load had reached the
        // end.
        if (initial) {
            lastId = 0L;
            noMore = false;
        }
        // At the end of the list, paging calls return without touching loading.
        if (noMore && !initial) {
            return;
        }
        loading = true;
        // The footer loading state is shown only when paging an unsearched list; during a search
        // the wait dialog stands in for it.
        if (!initial && !hasSearchKeyword()) {
            adapter.setLoadState(true, false);
        }
        // The request is bound to the activity's DESTROY event; an initial load always sends
        // lastId 0.
        ApiClient.getInstance().getElectronicKeyList(uid, 0, listType, lastId, PAGE_SIZE, bindUntilEvent(ActivityEvent.DESTROY),
                new ApiClient.ResultCallback<List<ElectronicKeyVo>, String>() {
                    @Override
                    public void onSuccess(List<ElectronicKeyVo> data) {
                        // loading is cleared before the binding check, so the flag stays correct
                        // even when the screen is gone.
                        loading = false;
                        if (binding == null) {
                            return;
                        }
                        // Old keys are dropped only now, so they stay visible until the new first
                        // page arrives or an error leaves them in place.
                        if (initial) {
                            allItems.clear();
                        }
                        if (data == null || data.isEmpty()) {
                            noMore = true;
                        } else {
                            allItems.addAll(data);
                            // For example, a full page of 10 keys ending with id 57 makes the next
                            // request send lastId 57, while a page of 4 keys sets noMore.
                            lastId = data.get(data.size() - 1).getId();
                            noMore = data.size() < PAGE_SIZE;
                        }
                        applyFilter();
                        // The replayed refresh starts at once, and the spinner is finished when
                        // that load completes.
                        if (pendingRefresh) {
                            pendingRefresh = false;
                            dismissWaitDialog();
                            loadList(true);
                            return;
                        }
                        binding.refreshLayout.finishRefresh(0, true, null);
                        // A search filters locally, so keep paging until every key is loaded.
                        if (hasSearchKeyword() && !noMore) {
                            showWaitDialog();
                            loadList(false);
                            return;
                        }
                        dismissWaitDialog();
                    }

                    @Override
                    public void onError(String msg) {
                        // On error noMore and lastId are unchanged, so the next scroll or keyword
                        // edit retries the same page.
                        loading = false;
                        dismissWaitDialog();
                        if (binding == null) {
                            return;
                        }
                        applyFilter();
                        binding.refreshLayout.finishRefresh(0, false, null);
                        App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tips21));
                    }
                });
    }

    /**
     * Keeps keys whose alias contains the trimmed keyword with a case-sensitive match, so "Fr"
     * matches "Front" but not "front"; while searching, keys with a null alias are dropped.
     */
    private void applyFilter() {
        String keyword = searchKeyword();
        List<ElectronicKeyVo> filtered = new ArrayList<>();
        for (ElectronicKeyVo item : allItems) {
            if (!TextUtils.isEmpty(keyword)) {
                if (item.getAlias() == null || !item.getAlias().contains(keyword)) {
                    continue;
                }
            }
            filtered.add(item);
        }
        boolean searching = hasSearchKeyword();
        // Both flags passed with the list are false during a search or for an empty list; the
        // first follows loading and the second follows noMore.
        adapter.setData(filtered, loading && !searching && !filtered.isEmpty(), !searching && noMore && !filtered.isEmpty());
        // The empty state stays hidden while a search still waits for more pages.
        boolean waitingAllForSearch = searching && !noMore;
        // listContainer is made visible when nothing matches, unless a search is still paging; for
        // example, a search with zero matches and noMore false keeps it hidden.
        binding.listContainer.setVisibility(!waitingAllForSearch && filtered.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs after every edit: with a keyword it starts paging with the dialog shown, and otherwise,
     * or once every page is loaded, it dismisses the dialog.
     */
    private void loadRemainingIfSearching() {
        if (!hasSearchKeyword()) {
            dismissWaitDialog();
            return;
        }
        if (!noMore) {
            showWaitDialog();
            loadList(false);
        } else {
            dismissWaitDialog();
        }
    }

    private void showWaitDialog() {
        // No dialog is shown on a finishing or destroyed activity.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // An already visible dialog is reused, so repeated page requests during a search show a
        // single dialog.
        if (waitDialog != null && waitDialog.isShowing()) {
            return;
        }
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
        waitDialog = new AlertDialog.Builder(this, R.style.RoundDialog).create();
        View view = LayoutInflater.from(this).inflate(R.layout.full_screen_progress, null);
        waitDialog.setCanceledOnTouchOutside(false);
        // The progress layout replaces the alert's content only after show().
        waitDialog.show();
        waitDialog.setContentView(view);
    }

    private void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    private boolean hasSearchKeyword() {
        return !TextUtils.isEmpty(searchKeyword());
    }

    private String searchKeyword() {
        // The text is trimmed, so whitespace alone counts as no search; with binding gone the
        // keyword is empty.
        return binding == null || binding.searchInput.getText() == null ? "" : binding.searchInput.getText().toString().trim();
    }

    private void clearSearchKeyword() {
        // Text is set only when the box is non-empty, so the text watcher does not fire for
        // nothing.
        if (binding != null && binding.searchInput.getText() != null && binding.searchInput.getText().length() != 0) {
            binding.searchInput.setText("");
        }
    }
}
