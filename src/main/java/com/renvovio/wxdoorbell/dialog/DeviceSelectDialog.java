/*
 * Bottom sheet with two flex-wrapping lists of filter items, one for devices and one for types,
 * plus a static meetCondition that tests a device's model and type against such lists. The sheet
 * shows the lists it holds, is sized in onStart by screen class, and closes from either the image
 * view or the button.
 */
package com.renvovio.wxdoorbell.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import cj.ad.ly.R;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.renvovio.wxdoorbell.adapter.FilterDevicesAdapter;
import com.renvovio.wxdoorbell.adapter.FilterTypeAdapter;
import com.renvovio.wxdoorbell.databinding.DialogFilterBinding;
import com.renvovio.wxdoorbell.widget.MyFlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.data.SelectItem;

import app.media.AppUtils;

/**
 * 功能描述: 设备筛选
 */
public class DeviceSelectDialog extends BottomSheetDialogFragment implements  View.OnClickListener{

    private DeviceFilterCallback callBack = null;
    private DialogFilterBinding binding;
    private FilterTypeAdapter typeAdapter;
    private FilterDevicesAdapter devicesAdapter;
    /**
     * Filter items shown in the device list; handed to FilterDevicesAdapter in onViewCreated.
     */
    private List<SelectItem> deviceFilters;
    private List<SelectItem> typeFilters;

    public DeviceSelectDialog() {
    }

    public DeviceSelectDialog(DeviceFilterCallback callBack, List<SelectItem> deviceFilters){
        this.deviceFilters = deviceFilters;
    }

    public static DeviceSelectDialog newInstance(DeviceFilterCallback callBack, List<SelectItem> deviceFilters){
        return new DeviceSelectDialog(callBack, deviceFilters);
    }

    /**
     * Returns a new manager on each call, because one LayoutManager cannot be attached to two
     * RecyclerViews, and both lists need one.
     */
    private RecyclerView.LayoutManager getLayoutManager(){
        FlexboxLayoutManager manager = new MyFlexboxLayoutManager(getContext());
        manager.setFlexDirection(0);
        manager.setFlexWrap(1);
        manager.setAlignItems(4);
        manager.setJustifyContent(0);
        return manager;
    }

    @Override
    public void onClick(View view) {
        // Both the image view and the button only close the sheet; neither reads the filter lists.
        if (view == binding.imageView){
            dismiss();
        }else if (view == binding.button){
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogFilterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
        //获取到这个view
        View bottomSheetInternal = bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet);
        //这里设置的背景 设置成透明色
        bottomSheetInternal.setBackground(new ColorDrawable(Color.TRANSPARENT));
        FrameLayout bottomSheet = bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            // Tablets get 70 percent of the screen height and phones 80 percent; on a 2000px
            // display that is 1400px or 1600px.
            if (AppUtils.isTablet()) {
                layoutParams.height = displayMetrics.heightPixels * 7 / 10;
            }else {
                layoutParams.height = displayMetrics.heightPixels * 8 / 10;
            }
            bottomSheet.setLayoutParams(layoutParams);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            // Peek equals the full height and dragging is off, so the sheet opens expanded and
            // stays at that size.
            behavior.setPeekHeight(layoutParams.height);
            behavior.setDraggable(false);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.button.setOnClickListener(this);
        binding.imageView.setOnClickListener(this);
        typeAdapter = new FilterTypeAdapter(typeFilters);
        devicesAdapter = new FilterDevicesAdapter(deviceFilters);
        binding.rvDevice.setLayoutManager(getLayoutManager());
        binding.rvType.setLayoutManager(getLayoutManager());
        binding.rvType.setAdapter(typeAdapter);
        // The type list does not take part in nested scrolling with its parent; the device list
        // keeps the default.
        binding.rvType.setNestedScrollingEnabled(false);
        binding.rvDevice.setAdapter(devicesAdapter);
    }

    /**
     * Null lists count as empty, and an empty list sets no limit. A device passes when some device
     * item contains its model (or the device list is empty) and some type item contains its type
     * (or the type list is empty). Example: devices holding one item with X1 and no types gives
     * true for model X1 and false for model Y2.
     */
    public static boolean meetCondition(String model, String type, List<SelectItem> deviceFilters, List<SelectItem> typeFilters){
        if (deviceFilters == null){
            deviceFilters = new ArrayList<>();
        }
        if (typeFilters == null){
            typeFilters = new ArrayList<>();
        }

        if (deviceFilters.isEmpty()){//判断设备
            if (typeFilters.isEmpty()){
                return true;
            }else {
                for (int i = 0; i < typeFilters.size(); i++) {
                    SelectItem item = typeFilters.get(i);
                    if (item.containsValue(type)){
                        return true;
                    }
                }
                return false;
            }
        }else {
            // The first device item that matches decides the result, since the type check does not
            // depend on which device item matched.
            for (int i = 0; i < deviceFilters.size(); i++) {
                SelectItem item = deviceFilters.get(i);
                if (item.containsValue(model)){
                    if (typeFilters.isEmpty()){
                        return true;
                    }else {
                        for (int j = 0; j < typeFilters.size(); j++) {
                            SelectItem typeItem = typeFilters.get(j);
                            if (typeItem.containsValue(type)){
                                return true;
                            }
                        }
                        return false;
                    }
                }
            }
            // No device item contains the model, so the type filters are never consulted.
            return false;
        }
    }


    public interface DeviceFilterCallback{

    }
}
