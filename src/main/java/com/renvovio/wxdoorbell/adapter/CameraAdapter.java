/*
 * Lists child devices, labelling each row with the device id as text, and reports a tap to the
 * selection listener with the row position and the device. The list and the listener are public
 * fields the caller sets; with no list the adapter shows no rows.
 */
package com.renvovio.wxdoorbell.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.wxdoorbell.databinding.ItemLiveCameraBinding;
import com.renvovio.wxdoorbell.model.ChildDevice;

import callback.SelectionListener;

import java.util.List;

public class CameraAdapter extends RecyclerView.Adapter<CameraAdapter.CameraViewHolder> {
    public List<ChildDevice> devices;
    public SelectionListener<ChildDevice> listener;

    @NonNull
    @Override
    public CameraViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemLiveCameraBinding binding = ItemLiveCameraBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new CameraViewHolder(binding);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull CameraViewHolder holder, int position) {
        ChildDevice device = devices.get(position);
        holder.binding.label.setText(String.valueOf(device.getId()));
        // The device is the one captured at bind time, while the position is read at click time.
        // Setting the listener again on each bind leaves one handler per row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null ) listener.onItemSelected(holder.getBindingAdapterPosition(),device);
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices == null ? 0 : devices.size();
    }

    public static class CameraViewHolder extends RecyclerView.ViewHolder {
        public ItemLiveCameraBinding binding;

        public CameraViewHolder(@NonNull ItemLiveCameraBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
