/*
 * Collects Bluetooth scan results into a list with one entry per device name and shows each entry
 * with its name and one of four signal icons. addBle appends each new result and notifies only the
 * inserted row, and clear empties the list and redraws. A row tap reports the tapped position and
 * its result to the listener set through setOnItemClickListener.
 */
package com.renvovio.wxdoorbell.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.bleconfig.BleManager;
import com.renvovio.wxdoorbell.bleconfig.pojo.ScanBle;
import com.renvovio.wxdoorbell.databinding.ItemActivityApListApBinding;

import app.click.ViewClicks;
import app.media.AppLog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class BleListAdapter extends RecyclerView.Adapter<BleListAdapter.ItemViewHolder> {
    public static final String TAG = BleListAdapter.class.getSimpleName();

    public List<ScanBle> bles = new ArrayList<>();
    public OnBleClickListener listener;

    /**
     * Duplicates are found by name: a later result whose name matches a stored one is dropped even
     * if its signal differs, so the row keeps the icon of the first result. A null result is
     * ignored in both branches.
     */
    public void addBle(ScanBle ble) {
        // The empty-list case skips the name scan. Both branches append at the end and notify only
        // that index; for example, the third distinct name is inserted and reported at index 2.
        if (bles.size() > 0 && ble != null) {
            boolean bIsAdd = true;
            for (ScanBle bleInfo : this.bles) {
                if (bleInfo.getName().equals(ble.getName())) {
                    bIsAdd = false;
                    break;
                }
            }
            if (bIsAdd) {
                bles.add(ble);
                AppLog.logVerbose(TAG, "添加scanBle" + ble.toString());
                notifyItemInserted(bles.size() - 1);
            }
        } else if (ble != null) {
            //列表为空时直接添加
            bles.add(ble);
            notifyItemInserted(bles.size() - 1);
        }
    }

    /**
     * All rows vanish at once, so the whole list is redrawn instead of notifying each removal.
     */
    public void clear() {
        bles.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemActivityApListApBinding binding = ItemActivityApListApBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemViewHolder(binding);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        ScanBle ble = bles.get(position);
        holder.binding.addressSsid.setText(ble.getName());
        // Levels 4, 3 and 2 each pick their own icon; any other level, including 1 or an
        // unexpected value, falls back to the lowest icon.
        int bleLevel = BleManager.getSignalLevel(ble.getRssi());
        if (bleLevel == 4) {
            holder.binding.imageView.setImageResource(R.mipmap.ic_wifi_4);
        } else if (bleLevel == 3) {
            holder.binding.imageView.setImageResource(R.mipmap.ic_wifi_3);
        } else if (bleLevel == 2) {
            holder.binding.imageView.setImageResource(R.mipmap.ic_wifi_2);
        } else {
            holder.binding.imageView.setImageResource(R.mipmap.ic_wifi_1);
        }

        //click
        ViewClicks.clicks(holder.binding.getRoot()).subscribe(new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                if (listener != null) {
                    // The position is resolved when the click happens. A row that is no longer
                    // bound reports NO_POSITION (-1), and such a click is ignored.
                    int pos = holder.getBindingAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        // The result is read from the list at click time so it matches the
                        // resolved position rather than the one bound earlier.
                        listener.onItemClick(pos, bles.get(pos));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return bles.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ItemActivityApListApBinding binding;

        public ItemViewHolder(@NonNull ItemActivityApListApBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnBleClickListener {
        void onItemClick(int position, ScanBle sBle);
    }

    public void setOnItemClickListener(OnBleClickListener listener) {
        this.listener = listener;
    }
}
