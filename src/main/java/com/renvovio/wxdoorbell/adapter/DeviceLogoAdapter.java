/*
 * Shows thumbnails in a grid where at most one is selected; the shown list and the selected index
 * live together in a DownloadPlan, with -1 meaning nothing is selected. Tapping a thumbnail
 * selects it, or clears the selection if it was already selected, reports the result to the
 * SelectionListener, and rebinds only the previously and newly selected rows.
 */
package com.renvovio.wxdoorbell.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renvovio.wxdoorbell.databinding.ItemDeviceLogoGridBinding;
import com.renvovio.wxdoorbell.widget.RoundRectImageView;

import java.util.List;

import app.data.DownloadPlan;
import app.data.MediaUrls;

import callback.SelectionListener;

public class DeviceLogoAdapter extends RecyclerView.Adapter<DeviceLogoAdapter.ItemViewHolder> {
    public SelectionListener<MediaUrls> listener;
    /**
     * Holds the shown list and currentIndex; the constructor replaces the initial null before
     * anything reads it.
     */
    public DownloadPlan state =null;
    public DeviceLogoAdapter(List<MediaUrls> data, SelectionListener<MediaUrls> listener) {
        this.state=new DownloadPlan();
        // The caller's list is used as given, so any change to it must be followed by adapter
        // notifications.
        state.items = data;
        state.currentIndex = -1;
        this.listener = listener;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        Glide.with(holder.itemView.getContext()).load(state.items.get(position).getThumbUrl()).into(holder.getLogoView());
        // The selected row gets one fixed border color and every other row another, so a recycled
        // view never keeps a stale border.
        if (state.currentIndex != -1 && position == state.currentIndex) {
            holder.getLogoView().setBorderColor(-16524603);
        } else {
            holder.getLogoView().setBorderColor(252613);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int previous = state.currentIndex;  // 在修改前记录旧值
                // Tapping the selected row clears the selection and any other tap moves it; e.g.
                // with 2 selected, tapping 5 selects 5 and refreshes 2 and 5, and tapping 5 again
                // sets -1, sends null and refreshes only 5.
                if (state.currentIndex != -1 && holder.getBindingAdapterPosition() == state.currentIndex) {
                    state.currentIndex = -1;
                } else {
                    state.currentIndex = holder.getBindingAdapterPosition();
                }
                // The listener gets the tapped position even when the selection was just cleared,
                // paired with a null item in that case.
                listener.onItemSelected(holder.getBindingAdapterPosition(), state.currentIndex == -1 ? null : state.items.get(state.currentIndex));
                // 刷新之前选中的项（用旧值）
                if (previous != -1) {
                    notifyItemChanged(previous);
                }
                // 刷新当前选中的项
                if (state.currentIndex != -1) {
                    notifyItemChanged(state.currentIndex);
                }
            }
        });
    }

    public MediaUrls getSelectedItem() {
        // Returns null both for -1 and for an index past the end after the list has shrunk.
        if (state.currentIndex >= 0 && state.currentIndex < state.items.size()) {
            return state.items.get(state.currentIndex);
        }
        return null;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemDeviceLogoGridBinding itemDeviceLogoGridBinding = ItemDeviceLogoGridBinding.inflate(inflater, parent, false);
        return new ItemViewHolder(itemDeviceLogoGridBinding);
    }

    @Override
    public int getItemCount() {
        return state.items.size();
    }


    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemDeviceLogoGridBinding binding;

        public ItemViewHolder(@NonNull ItemDeviceLogoGridBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public RoundRectImageView getLogoView() {
            return binding.ivLogo;
        }
    }
}
