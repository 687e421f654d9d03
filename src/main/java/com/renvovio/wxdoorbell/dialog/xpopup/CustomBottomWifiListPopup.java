package com.renvovio.wxdoorbell.dialog.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.apconfig.WifiNamed;

import java.util.ArrayList;
import java.util.List;

import wifi.WifiItemClickListener;

/**
 * The sheet listing the Wi-Fi networks found. Picking one tells the screen and closes the sheet;
 * "Refresh" asks the screen to scan again, which then hands the new list in with setData and
 * redraws it with notifyDataChanged.
 */
public class CustomBottomWifiListPopup extends BottomPopupView {
    private final List<WifiNamed> items = new ArrayList<>();
    private WifiItemClickListener itemClickListener;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public CustomBottomWifiListPopup(Context context, List<? extends WifiNamed> wifis) {
        super(context);
        setData(wifis);
    }

    public void setItemClickListener(WifiItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setData(List<? extends WifiNamed> wifis) {
        items.clear();
        if (wifis != null) items.addAll(wifis);
    }

    public void clearItems() {
        items.clear();
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    private TextView text(int pad) {
        TextView tv = new TextView(getContext());
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(16);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    @Override
    public void B() {
        int pad = CustomPopupMsg.dp(getContext(), 16);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackground(CustomPopupMsg.card(getContext()));
        LinearLayout head = new LinearLayout(getContext());
        TextView title = text(pad);
        title.setText(R.string.wifi_list_title);
        head.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView refresh = text(pad);
        refresh.setText(R.string.wifi_refresh);
        refresh.setTextColor(0xFF3E8BFF);
        refresh.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.refreshWiFi();
        });
        head.addView(refresh);
        box.addView(head);
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView tv = text(pad);
                tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(tv) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                WifiNamed item = items.get(position);
                ((TextView) holder.itemView).setText(item.getWifiName());
                holder.itemView.setOnClickListener(v -> {
                    if (itemClickListener != null) itemClickListener.onItemClick(item);
                    n();
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        list.setAdapter(adapter);
        box.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels / 2));
        addView(box);
    }
}
