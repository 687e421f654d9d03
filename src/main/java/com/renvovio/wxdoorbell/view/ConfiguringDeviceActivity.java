/*
 * Shows the device types passed in the intent as a three-column grid and starts the setup flow
 * that matches the tapped type. initData copies the list from the CacheKeys.deviceListKey extra
 * into deviceVo, which the inner adapter reads to build rows. A tap calls handlerNext, which
 * stores the chosen type and display name in the static DEVICE_TYPE and DEVICE_NAME fields and
 * routes by configure mode to WiFiConfigFirstActivity, BleConfigFirstActivity or
 * QrConfigFirstActivity. When that screen returns RESULT_OK, this one passes RESULT_OK up and
 * closes, and a locale-change broadcast also closes it.
 */
package com.renvovio.wxdoorbell.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.apconfig.WiFiConfigFirstActivity;
import com.renvovio.wxdoorbell.bleconfig.BleConfigFirstActivity;
import com.renvovio.wxdoorbell.model.ConfigDeviceVo;
import com.renvovio.wxdoorbell.qrcodeconfig.QrConfigFirstActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import app.media.AppUtils;
import resources.AppContext;
import resources.CacheKeys;
import app.click.ViewClicks;

/**
 * 配置设备
 */
public class ConfiguringDeviceActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llRoot;

    private ImageButton btnBack;
    private TextView tvTitle;

    private RecyclerView rv;
    private DeviceAdapter adapter;
    private GridLayoutManager mLayoutManager;
    /**
     * The only request code used, and onActivityResult checks it.
     */
    private final int REQUEST_CODE = 0x00; // 请求码
    /**
     * Backing list for the adapter. initData fills it once, and onBindViewHolder and handlerNext
     * read it by position.
     */
    private List<ConfigDeviceVo> deviceVo = new ArrayList<>();
    /**
     * Public and static, so they keep the last selection for the whole process until the next tap
     * overwrites them. Both start empty.
     */
    public static String DEVICE_TYPE = "";
    public static String DEVICE_NAME = "";
    /**
     * Read from the "category" extra, with 0 when the extra is absent, and forwarded unchanged to
     * whichever setup screen is started.
     */
    private int category = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure_device);
        // Context.RECEIVER_EXPORTED and the three-argument overload exist only from API 33
        // (TIRAMISU), so older versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, getFilter(), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(receiver, getFilter());
        }
        // initView has to create the adapter before initData calls notifyDataSetChanged on it.
        initView();
        initEvent();
        initData();
    }


    /**
     * Reads the activity's deviceVo directly, so any change to that list appears only after a
     * notify call.
     */
    public class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * A single view type for the whole list: -1 means not yet
         * computed, 0 single-line, 1 dual-line. It is set on the first call and never recomputed,
         * even if deviceVo changes later.
         */
        public int listViewType = -1;

        @Override
        public int getItemViewType(int position) {
            // For example, with dual-line enabled and items whose network models are "" and "X1",
            // the loop finds "X1" and every row uses type 1. With dual-line disabled, every row
            // uses 0 whatever the items hold.
            if (listViewType == -1) {
                if (AppUtils.isDualLineEnabled()) {
                    for (ConfigDeviceVo v : deviceVo) {
                        if (!TextUtils.isEmpty(v.getNetworkModel())) {
                            listViewType = 1; // 双行
                            break;
                        }
                    }
                    if (listViewType == -1) {
                        listViewType = 0;
                    }
                } else {
                    listViewType = 0;
                }
            }
            return listViewType;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Any view type other than 0 inflates the dual-line row.
            if (viewType == 0) {
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_select_result, parent, false);
                return new ItemViewHolder(root);
            } else {
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_select_result_dual_line, parent, false);
                return new DualLineViewHolder(root);
            }
        }

        @SuppressLint("CheckResult")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ConfigDeviceVo data = deviceVo.get(position);
            // The cast works for both types because DualLineViewHolder extends ItemViewHolder.
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            if (itemHolder instanceof DualLineViewHolder) {
                // Dual-line rows show the network model as given, even when it is empty, and show
                // the code name on the second line.
                itemHolder.titleView.setText(data.getNetworkModel());
                ((DualLineViewHolder) itemHolder).codeNameView.setText(data.getCodeName());
            } else {
                // Single-line rows fall back to the code name when the network model is empty.
                itemHolder.titleView.setText(TextUtils.isEmpty(data.getNetworkModel()) ? data.getCodeName() : data.getNetworkModel());
            }
            Glide.with(ConfiguringDeviceActivity.this).load(data.getCodeIcon()).into(itemHolder.iconView);

            // A new click subscription is made on every bind. The row index is read when the click
            // happens, so a recycled holder reports its current row.
            ViewClicks.clicks(itemHolder.clickableLayout).subscribe(new Consumer<View>() {
                @Override
                public void accept(View view) throws Exception {
                    handlerNextAt(ConfiguringDeviceActivity.this, itemHolder.getBindingAdapterPosition(), DeviceAdapter.this.listViewType);
                }
            });
            // Hides the divider in the last column of the three-column grid. Positions 2, 5 and 8
            // give (position+1)%3 == 0 and get GONE, and the rest get VISIBLE. Both cases are set
            // because holders are recycled.
            if ((position + 1) % 3 == 0) {
                itemHolder.divider.setVisibility(View.GONE);
            } else {
                itemHolder.divider.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return deviceVo.size();
        }
    }

    /**
     * Base row holder that looks up all of its views by ID once, when it is created.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public ImageView iconView;
        public TextView titleView;
        public LinearLayout clickableLayout;
        public View divider;

        public ItemViewHolder(View root) {
            super(root);
            this.rootView = root;
            this.iconView = root.findViewById(R.id.iv);
            this.titleView = root.findViewById(R.id.tv);
            this.clickableLayout = root.findViewById(R.id.llay);
            this.divider = root.findViewById(R.id.v);
        }
    }

    /**
     * Adds the second text line that the dual-line layout provides under tv_2.
     */
    public static class DualLineViewHolder extends ItemViewHolder {

        public TextView codeNameView;

        public DualLineViewHolder(View root) {
            super(root);
            this.codeNameView = root.findViewById(R.id.tv_2);
        }
    }

    private void initView() {
        llRoot = findViewById(R.id.ll_root);
        int bgColorId = com.kwad.sdk.R.color.white;
        llRoot.setBackgroundColor(getResources().getColor(bgColorId));
        tvTitle = findViewById(R.id.tv_title);
        btnBack = findViewById(R.id.btn_back);

        String title = getIntent().getStringExtra("title");
        category = getIntent().getIntExtra("category", 0);

        // A missing or empty "title" extra falls back to a fixed string resource.
        if (TextUtils.isEmpty(title)) {
            title = AppContext.getString(R.string.DeviceViewLanguage46);
        }
        tvTitle.setText(title);

        rv = findViewById(R.id.rv);
        // Three columns, vertical, which the divider rule in onBindViewHolder relies on.
        mLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        adapter = new DeviceAdapter();
        rv.setLayoutManager(mLayoutManager);
        rv.setAdapter(adapter);
    }

    private void initEvent() {
        btnBack.setOnClickListener(this);
    }

    private void initData() {
        // Unchecked cast of the serializable extra. If the extra is absent, deviceVo stays empty
        // and the grid shows nothing.
        List<ConfigDeviceVo> list = (List<ConfigDeviceVo>) getIntent().getSerializableExtra(CacheKeys.deviceListKey);
        if (list != null) {
            deviceVo.clear();
            deviceVo.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Entry point for the click consumer in the adapter.
     */
    public static void handlerNextAt(ConfiguringDeviceActivity activity, int position, int listViewType) {
        activity.handlerNext(position, listViewType);
    }

    /**
     * listViewType is the adapter's value for the whole list. For example, an item with network
     * model "A" and code name "B" stores "A" under type 0 and "B" under type 1, so the stored name
     * matches what the row showed.
     */
    private void handlerNext(int position, int listViewType) {

        ConfigDeviceVo data = deviceVo.get(position);
        Intent intent = new Intent();
        // Set before the mode switch, so it is overwritten even when no screen is started.
        DEVICE_TYPE = String.valueOf(data.getDevice());
        // For view type 0 the name matches what the single-line row showed.
        if (listViewType == 0) { // 优先显示网络显示名字
            DEVICE_NAME = TextUtils.isEmpty(data.getNetworkModel()) ? data.getCodeName() : data.getNetworkModel();
        } else {
            DEVICE_NAME = data.getCodeName();
        }
        intent.putExtra(CacheKeys.configDeviceKey, data);
        intent.putExtra("category", category);
        // Modes 2 and 5 share the Bluetooth flow. Any mode other than 1, 2, 4 and 5 starts
        // nothing.
        switch (data.getConfigureMode()) {
            case 1: // wifi
                intent.setClass(this, WiFiConfigFirstActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case 2: // 蓝牙
            case 5: // 蓝牙
                intent.setClass(this, BleConfigFirstActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case 4: // 二维码
                intent.setClass(this, QrConfigFirstActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is passed up. A cancelled setup leaves this screen open for another
        // choice.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        }
    }

    /**
     * Closes the screen when the system locale changes.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && Intent.ACTION_LOCALE_CHANGED.equals(action)) {
                finish();
            }
        }
    };

    private IntentFilter getFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        return filter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(receiver);
    }
}
