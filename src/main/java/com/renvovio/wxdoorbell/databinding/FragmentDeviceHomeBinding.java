package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.renvovio.wxdoorbell.widget.BatteryLevel2View;
import com.renvovio.wxdoorbell.widget.MarqueeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvovio.wxdoorbell.R;

/**
 * View binding of the home page (layout fragment_device_home): title bar, device list page and
 * single-device page, with the fields DeviceFragment reads.
 */
public final class FragmentDeviceHomeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout titleBar;
    @NonNull
    public final LinearLayout ivArrow;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final ImageView singlePageTypeIcon;
    @NonNull
    public final ImageView cameraIcon;
    @NonNull
    public final ImageView moreIcon;
    @NonNull
    public final ImageView bellIv;
    @NonNull
    public final LinearLayout networkLoss;
    @NonNull
    public final TextView networkStateText;
    @NonNull
    public final MarqueeView systemNotifyView;
    @NonNull
    public final FrameLayout deviceListLayout;
    @NonNull
    public final SmartRefreshLayout listRefreshLayout;
    @NonNull
    public final RecyclerView deviceRecyclerView;
    @NonNull
    public final LinearLayout noDataLayout;
    @NonNull
    public final SmartRefreshLayout singleRefreshLayout;
    @NonNull
    public final TextView singleDeviceName;
    @NonNull
    public final TextView singleIdentityText;
    @NonNull
    public final ImageView singleDeviceSetting;
    @NonNull
    public final View onlineStateDot;
    @NonNull
    public final TextView onlineStateText;
    @NonNull
    public final TextView wifiLabel;
    @NonNull
    public final TextView wifiSignalText;
    @NonNull
    public final TextView wifiSignalUnit;
    @NonNull
    public final TextView batteryLabel;
    @NonNull
    public final TextView batteryValue;
    @NonNull
    public final BatteryLevel2View batteryView;
    @NonNull
    public final TextView battery2Label;
    @NonNull
    public final TextView battery2Value;
    @NonNull
    public final BatteryLevel2View batteryView2;
    @NonNull
    public final ImageView deviceImage;
    @NonNull
    public final ImageView electronicKeyImage;
    @NonNull
    public final ImageView singleVideo;
    @NonNull
    public final LinearLayout unlockContainer;
    @NonNull
    public final ImageView singleShare;
    @NonNull
    public final ImageView singleMore;
    @NonNull
    public final TextView lateEventText;
    @NonNull
    public final TextView lateEventTime;
    @NonNull
    public final TextView singleEventsMore;
    @NonNull
    public final RecyclerView singleEventsRecyclerView;
    @NonNull
    public final ImageView noMessageImage;
    @NonNull
    public final TextView noMessageText;

    private FragmentDeviceHomeBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
        this.titleBar = rootView.findViewById(R.id.titleBar);
        this.ivArrow = rootView.findViewById(R.id.ivArrow);
        this.titleText = rootView.findViewById(R.id.titleText);
        this.arrowImage = rootView.findViewById(R.id.arrowImage);
        this.singlePageTypeIcon = rootView.findViewById(R.id.singlePageTypeIcon);
        this.cameraIcon = rootView.findViewById(R.id.camera);
        this.moreIcon = rootView.findViewById(R.id.more);
        this.bellIv = rootView.findViewById(R.id.bell_iv);
        this.networkLoss = rootView.findViewById(R.id.networkLoss);
        this.networkStateText = rootView.findViewById(R.id.networkStateText);
        this.systemNotifyView = rootView.findViewById(R.id.systemNotifyView);
        this.deviceListLayout = rootView.findViewById(R.id.deviceListLayout);
        this.listRefreshLayout = rootView.findViewById(R.id.listRefreshLayout);
        this.deviceRecyclerView = rootView.findViewById(R.id.deviceRecyclerView);
        this.noDataLayout = rootView.findViewById(R.id.noDataLayout);
        this.singleRefreshLayout = rootView.findViewById(R.id.singleRefreshLayout);
        this.singleDeviceName = rootView.findViewById(R.id.singleDeviceName);
        this.singleIdentityText = rootView.findViewById(R.id.singleIdentityText);
        this.singleDeviceSetting = rootView.findViewById(R.id.singleDeviceSetting);
        this.onlineStateDot = rootView.findViewById(R.id.onlineStateDot);
        this.onlineStateText = rootView.findViewById(R.id.onlineStateText);
        this.wifiLabel = rootView.findViewById(R.id.wifiLabel);
        this.wifiSignalText = rootView.findViewById(R.id.wifiSignalText);
        this.wifiSignalUnit = rootView.findViewById(R.id.wifiSignalUnit);
        this.batteryLabel = rootView.findViewById(R.id.batteryLabel);
        this.batteryValue = rootView.findViewById(R.id.batteryValue);
        this.batteryView = rootView.findViewById(R.id.batteryView);
        this.battery2Label = rootView.findViewById(R.id.battery2Label);
        this.battery2Value = rootView.findViewById(R.id.battery2Value);
        this.batteryView2 = rootView.findViewById(R.id.batteryView2);
        this.deviceImage = rootView.findViewById(R.id.deviceImage);
        this.electronicKeyImage = rootView.findViewById(R.id.electronicKeyImage);
        this.singleVideo = rootView.findViewById(R.id.singleVideo);
        this.unlockContainer = rootView.findViewById(R.id.unlockContainer);
        this.singleShare = rootView.findViewById(R.id.SingleShare);
        this.singleMore = rootView.findViewById(R.id.SingleMore);
        this.lateEventText = rootView.findViewById(R.id.lateEventText);
        this.lateEventTime = rootView.findViewById(R.id.lateEventTime);
        this.singleEventsMore = rootView.findViewById(R.id.singleEventsMore);
        this.singleEventsRecyclerView = rootView.findViewById(R.id.singleEventsRecyclerView);
        this.noMessageImage = rootView.findViewById(R.id.noMessageImage);
        this.noMessageText = rootView.findViewById(R.id.noMessageText);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeviceHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_device_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Every view is in the layout; a missing one is an error of the layout, named here. */
    @NonNull
    public static FragmentDeviceHomeBinding bind(@NonNull View rootView) {
        FragmentDeviceHomeBinding b = new FragmentDeviceHomeBinding((RelativeLayout) rootView);
        if (b.titleBar == null ||
                b.ivArrow == null ||
                b.titleText == null ||
                b.arrowImage == null ||
                b.singlePageTypeIcon == null ||
                b.cameraIcon == null ||
                b.moreIcon == null ||
                b.bellIv == null ||
                b.networkLoss == null ||
                b.networkStateText == null ||
                b.systemNotifyView == null ||
                b.deviceListLayout == null ||
                b.listRefreshLayout == null ||
                b.deviceRecyclerView == null ||
                b.noDataLayout == null ||
                b.singleRefreshLayout == null ||
                b.singleDeviceName == null ||
                b.singleIdentityText == null ||
                b.singleDeviceSetting == null ||
                b.onlineStateDot == null ||
                b.onlineStateText == null ||
                b.wifiLabel == null ||
                b.wifiSignalText == null ||
                b.wifiSignalUnit == null ||
                b.batteryLabel == null ||
                b.batteryValue == null ||
                b.batteryView == null ||
                b.battery2Label == null ||
                b.battery2Value == null ||
                b.batteryView2 == null ||
                b.deviceImage == null ||
                b.electronicKeyImage == null ||
                b.singleVideo == null ||
                b.unlockContainer == null ||
                b.singleShare == null ||
                b.singleMore == null ||
                b.lateEventText == null ||
                b.lateEventTime == null ||
                b.singleEventsMore == null ||
                b.singleEventsRecyclerView == null ||
                b.noMessageImage == null ||
                b.noMessageText == null) {
            throw new NullPointerException("Missing a view of fragment_device_home");
        }
        return b;
    }
}
