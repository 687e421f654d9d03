/*
 * Drop-down popup that shows the app's devices in a two-column grid and reports the chosen one. B
 * builds the grid from a copy of App.devices. A tap maps the item back to its index in
 * App.devices, passes both to the listener and then calls n.
 */
package com.renvovio.wxdoorbell.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.adapter.DevicesSelectAdapter;
import com.renvovio.wxdoorbell.model.BaseDevice;
import com.renvovio.wxdoorbell.widget.CustomDeviceSelectSpinner;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 设备选择
 */
public class CustomPartShadowPopupView extends PartShadowPopupView {

    public CustomDeviceSelectSpinner.DeviceSelectListener listener;

    public CustomPartShadowPopupView(@NonNull Context context, CustomDeviceSelectSpinner.DeviceSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_selector;
    }

    @Override
    public void B() {
        super.B();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // A copy, so the adapter's positions stay fixed even if App.devices changes while the
        // popup is open.
        final List<BaseDevice> baseDevices = new ArrayList<>(App.devices);
        DevicesSelectAdapter selectAdapter = new DevicesSelectAdapter(baseDevices);
        // The first item starts highlighted.
        selectAdapter.setSelectedPosition(0);
        selectAdapter.setOnItemClickListener(new DevicesSelectAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                BaseDevice device = baseDevices.get(position);
                // The listener gets the index in the shared list, not in the copy; indexOf gives
                // -1 if the device has since left App.devices.
                int index = App.devices.indexOf(device);
                if (listener != null){
                    listener.onSelect(index, device);
                }
                n();
            }
        });
        recyclerView.setAdapter(selectAdapter);
    }
}
