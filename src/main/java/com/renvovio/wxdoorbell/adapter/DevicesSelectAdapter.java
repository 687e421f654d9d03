/*
 * Lists devices by name with a product icon chosen from their image type, and reports taps to an
 * optional ItemClickListener as adapter positions. The list is the caller's own and is read at
 * bind and count time; a null list shows no rows.
 */
package com.renvovio.wxdoorbell.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.databinding.ItemDialogDeviceBinding;
import com.renvovio.wxdoorbell.model.BaseDevice;

import java.util.List;

public class DevicesSelectAdapter extends RecyclerView.Adapter<DevicesSelectAdapter.DeviceSelectViewHolder> {
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public int selectedPosition = -1;
    public List<BaseDevice> devices;
    /**
     * Stays null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    public ItemClickListener listener;

    public DevicesSelectAdapter(List<BaseDevice> devices) {
        this.devices = devices;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull DevicesSelectAdapter.DeviceSelectViewHolder holder, int position) {
        BaseDevice device = devices.get(position);
        holder.binding.tvDeviceName.setText(device.getName());
        // An unknown type clears the image, so a recycled row never keeps the previous device's
        // icon.
        setDeviceIcon(device.getDeviceImageType(), holder.binding.ivDeviceImg);

        // A new click listener replaces the old one on each bind, and it reads the position when
        // the click arrives rather than keeping the bound one, so a row that has moved reports its
        // current index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is RecyclerView.NO_POSITION if the row was removed before the
                // click arrives; such a click is ignored.
                if (listener != null && holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemClick(holder.getBindingAdapterPosition());
                }
            }
        });

    }


    @NonNull
    @Override
    public DevicesSelectAdapter.DeviceSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated without attaching, leaving that to RecyclerView.
        ItemDialogDeviceBinding itemDialogDeviceBinding = ItemDialogDeviceBinding.inflate(inflater, parent, false);
        return new DeviceSelectViewHolder(itemDialogDeviceBinding);
    }

    /**
     * Comparing from the constant side makes a null type safe. An unknown or null type clears the
     * image.
     */
    public final void setDeviceIcon(String deviceType, ImageView imageView) {
        // Only exact, case-sensitive matches pick an icon; e.g. "Lock" falls through to the last
        // branch and clears the image.
        if ("lock".equals(deviceType)) {
            imageView.setImageResource(R.mipmap.ic_product_lock);
        } else if ("camera".equals(deviceType)) {
            imageView.setImageResource(R.mipmap.ic_product_camera);
        } else if ("catEye".equals(deviceType)) {
            imageView.setImageResource(R.mipmap.ic_product_cat_eye);
        } else if ("ekey".equals(deviceType)) {
            imageView.setImageResource(R.mipmap.ic_product_ekey);
        } else if ("bleLock".equals(deviceType)) {
            imageView.setImageResource(R.mipmap.ic_product_ble_lock2);
        } else {
            imageView.setImageDrawable(null);
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        if (devices == null) {
            return 0;
        }
        return devices.size();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public class DeviceSelectViewHolder extends RecyclerView.ViewHolder {
        public ItemDialogDeviceBinding binding;

        public DeviceSelectViewHolder(@NonNull ItemDialogDeviceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
