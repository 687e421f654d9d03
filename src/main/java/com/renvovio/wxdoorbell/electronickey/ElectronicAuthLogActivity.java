/*
 * Shows a paged list of log entries for the uid passed in the intent, using a pull-to-refresh
 * layout and ElectronicAuthLogAdapter. Both refresh and load-more go through loadList. loadList
 * asks ApiClient for one page, drops rows whose type KeyFormatUtils.isAuthLogType rejects, and
 * then replaces or appends rows in the adapter. The page and noMore fields carry paging state
 * between calls, and a refresh resets both. Requests are tied to the DESTROY lifecycle event
 * through bindUntilEvent.
 */
package com.renvovio.wxdoorbell.electronickey;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.click.ViewClicks;
import app.keyutil.KeyFormatUtils;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.ApiClient;
import com.renvovio.wxdoorbell.databinding.ActivityElectronicAuthLogBinding;
import com.renvovio.wxdoorbell.view.BaseActivity;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import resources.AppContext;
import resources.LocaleUtil;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

@SuppressLint("CheckResult")
public class ElectronicAuthLogActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the uid; onCreate finishes at once when it is missing or empty, before
     * any view or listener is set up.
     */
    public static final String EXTRA_UID = "uid";

    private static final int PAGE_SIZE = 20;

    private ActivityElectronicAuthLogBinding binding;
    private ElectronicAuthLogAdapter adapter;
    private String uid;
    /**
     * Next page number to request, starting at 1; a refresh resets it and a successful refresh
     * sets it to 2.
     */
    private int page = 1;
    /**
     * Set once the last page has been seen; load-more then stops without a request until the next
     * refresh clears it.
     */
    private boolean noMore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        binding = ActivityElectronicAuthLogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        uid = getIntent().getStringExtra(EXTRA_UID);
        if (TextUtils.isEmpty(uid)) {
            finish();
            return;
        }

        binding.titleBar.titleText.setText(AppContext.getString(R.string.NewUILanguage459));
        ViewClicks.clicks(binding.titleBar.leftButton).subscribe(this::onClick);

        adapter = new ElectronicAuthLogAdapter();
        binding.recyclerView.setAdapter(adapter);

        // Pull to refresh reloads the first page.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                loadList(true);
            }
        });
        // Load more fetches the next page.
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                loadList(false);
            }
        });
        // Starts the first load by triggering the refresh listener, which calls loadList(true).
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_button) {
            finish();
        }
    }

    private void loadList(boolean refresh) {
        if (refresh) {
            page = 1;
            noMore = false;
        }
        // Refresh has already cleared noMore above, so only a load-more can end here.
        if (noMore && !refresh) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }

        int requestPage = refresh ? 1 : page;
        ApiClient.getInstance().getAuthLogPage(uid, requestPage, PAGE_SIZE, bindUntilEvent(ActivityEvent.DESTROY), new ApiClient.ResultCallback<ElectronicAuthLogPage, String>() {
            @Override
            public void onSuccess(ElectronicAuthLogPage result) {
                // A null result or null list becomes an empty list, so a refresh clears the
                // adapter and a load-more adds nothing.
                List<ElectronicAuthLogVo> rows = filterKnown(result == null ? null : result.getList());
                if (refresh) {
                    adapter.replaceItems(rows);
                    // Page 1 was just loaded, so the next load-more asks for page 2; a failed
                    // load-more leaves page unchanged, so the same page is asked for again.
                    page = 2;
                } else {
                    adapter.addItems(rows);
                    page++;
                }

                int total = result == null ? 0 : result.getTotal();
                int serverRows = result == null || result.getList() == null ? 0 : result.getList().size();
                // Paging stops once the adapter holds total rows or a server page comes back short.
                // Example: total 45 gives 20, 20, then 5, and 5 < 20 stops it. Filtered-out rows
                // make the adapter count lag total, so a short server page is what ends paging then.
                // A null result gives total 0 and stops paging at once.
                noMore = adapter.getItemCount() >= total || serverRows < PAGE_SIZE;
                // The empty view shows whenever the adapter holds no rows after this response,
                // including when every row was filtered out.
                binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.empty_view).setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

                // Ends both the refresh and the load-more indicators; the last argument of
                // finishLoadMore shows the no-more-data state when noMore is set.
                binding.refreshLayout.finishRefresh(0, true, null);
                binding.refreshLayout.setEnableLoadMore(true);
                binding.refreshLayout.finishLoadMore(0, true, noMore);
            }

            @Override
            public void onFailure2(String err) {
                // A failed refresh disables load-more because no first page is loaded to page on
                // from; the next successful load enables it again.
                binding.refreshLayout.finishRefresh(0, false, null);
                if (refresh) {
                    binding.refreshLayout.setEnableLoadMore(false);
                } else {
                    binding.refreshLayout.finishLoadMore(0, false, false);
                }
                // The error string "no per", in any letter case, picks a separate toast; any other
                // error, including null, gets the generic one.
                if ("no per".equalsIgnoreCase(err)) {
                    App.showToast(AppContext.getString(R.string.NewUILanguage525));
                } else {
                    App.showToast(AppContext.getString(R.string.NewUILanguage517));
                }
            }
        });
    }

    /**
     * Keeps non-null rows whose type KeyFormatUtils.isAuthLogType accepts, in server order; null
     * input gives an empty list, never null.
     */
    private List<ElectronicAuthLogVo> filterKnown(List<ElectronicAuthLogVo> items) {
        List<ElectronicAuthLogVo> out = new ArrayList<>();
        if (items == null) {
            return out;
        }
        for (ElectronicAuthLogVo item : items) {
            if (item != null && KeyFormatUtils.isAuthLogType(item.getType())) {
                out.add(item);
            }
        }
        return out;
    }
}
