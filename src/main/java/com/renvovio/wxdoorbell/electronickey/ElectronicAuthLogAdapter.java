/*
 * RecyclerView adapter for log rows that owns the list in data. The list changes only through
 * replaceItems, which swaps the whole list, and addItems, which appends a page and reports just
 * the inserted range.
 */
package com.renvovio.wxdoorbell.electronickey;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.keyutil.KeyFormatUtils;

import com.renvovio.wxdoorbell.databinding.ItemElectronicAuthLogBinding;

import java.util.ArrayList;
import java.util.List;

public class ElectronicAuthLogAdapter extends RecyclerView.Adapter<ElectronicAuthLogAdapter.ElectronicAuthLogViewHolder> {

    public final List<ElectronicAuthLogVo> data = new ArrayList<>();

    @Override
    @NonNull
    public ElectronicAuthLogViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        ItemElectronicAuthLogBinding binding = ItemElectronicAuthLogBinding.inflate(
                LayoutInflater.from(viewGroup.getContext()),
                viewGroup,
                false
        );
        return new ElectronicAuthLogViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ElectronicAuthLogViewHolder holder, int position) {
        // Each row shows a remark, a type label and a time, all formatted by KeyFormatUtils from
        // the item.
        ElectronicAuthLogVo item = data.get(position);
        holder.binding.detailText.setText(KeyFormatUtils.getLogRemark(item));
        holder.binding.titleText.setText(KeyFormatUtils.getAuthTypeName(item.getType()));
        holder.binding.timeText.setText(KeyFormatUtils.formatTimestampOrDash(item.getTimeStamp()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Null clears the list; the full notifyDataSetChanged fits a refresh that can change every
     * row.
     */
    public void replaceItems(List<ElectronicAuthLogVo> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * A null or empty page returns early, so no zero-length insert is reported.
     */
    public void addItems(List<ElectronicAuthLogVo> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // Example: with 20 rows held and 5 added, positions 20 to 24 are inserted and the earlier
        // rows are left untouched.
        int start = data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public static class ElectronicAuthLogViewHolder extends RecyclerView.ViewHolder {
        public final ItemElectronicAuthLogBinding binding;

        public ElectronicAuthLogViewHolder(ItemElectronicAuthLogBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
