/*
 * Lists six device permissions with a granted or not-granted label for each, and sends the user to
 * the system app settings when any row is tapped. onCreate builds the screen and the adapter once.
 * onResume rebuilds the whole row list on every resume, so returning from the settings screen
 * refreshes the labels. Each row is a PermissionItem holding two string resource ids and a state,
 * where 1 means granted and 0 means not granted, and PermissionAdapter turns that state into a
 * label.
 */
package com.renvovio.wxdoorbell.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.media.AppUtils;
import app.media.PermissionUtils;
import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.databinding.ActivitySystemPermissionBinding;
import com.renvovio.wxdoorbell.databinding.ItemSystemPermissionBinding;
import resources.AppContext;
import resources.LocaleUtil;

import java.util.ArrayList;
import java.util.List;

public class SystemPermissionActivity extends BaseActivity {

    private ActivitySystemPermissionBinding binding;

    private PermissionAdapter adapter;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        binding = ActivitySystemPermissionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.incTitle.titleText.setText(AppContext.getString(R.string.NewLanguage187));
        binding.incTitle.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
         // One listener is shared by every row, so each row opens the same app settings page
         // whichever permission it shows.
         adapter = new PermissionAdapter(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                  AppUtils.openAppSettings(SystemPermissionActivity.this);
             }
         });
        binding.permissionList.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so the destroyed activity no longer holds the inflated view tree.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rows are appended in a fixed order: location, camera, microphone, storage, overlay, then
        // phone state, and the adapter shows them in this order.
        final List<PermissionItem> item = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED) {
            item.add(new PermissionItem(
                    R.string.NewLanguage190
                    ,R.string.NewLanguage191
                    ,0));
        }else{
            item.add(new PermissionItem(
                    R.string.NewLanguage190
                    ,R.string.NewLanguage191
                    ,1));
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED) {
            item.add(new PermissionItem(
                    R.string.NewLanguage192
                    ,R.string.NewLanguage193
                    ,0));
        }else{
            item.add(new PermissionItem(
                    R.string.NewLanguage192
                    ,R.string.NewLanguage193
                    ,1));
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)!= PackageManager.PERMISSION_GRANTED) {
            item.add(new PermissionItem(
                    R.string.NewLanguage194
                    ,R.string.NewLanguage195
                    ,0));
        }else{
            item.add(new PermissionItem(
                    R.string.NewLanguage194
                    ,R.string.NewLanguage195
                    ,1));
        }

        // Unlike the other checks, this helper returns true when access is held, so its branches
        // are the other way round: true gives state 1.
        if (PermissionUtils.hasStoragePermission(this)) {
            item.add(new PermissionItem(
                    R.string.NewLanguage196
                    ,R.string.NewLanguage197
                    ,1));
        }else{
            item.add(new PermissionItem(
                    R.string.NewLanguage196
                    ,R.string.NewLanguage197
                    ,0));
        }

        // Overlay access is checked through Settings.canDrawOverlays rather than
        // checkSelfPermission; false gives state 0.
        if (!Settings.canDrawOverlays(this)) {
            item.add(new PermissionItem(
                    R.string.NewLanguage198
                    ,R.string.NewLanguage199
                    ,0));
        }else{
            item.add(new PermissionItem(
                    R.string.NewLanguage198
                    ,R.string.NewLanguage199
                    ,1));
        }


        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)!= PackageManager.PERMISSION_GRANTED) {
            item.add(new PermissionItem(
                    R.string.NewLanguage200
                    ,R.string.NewLanguage201
                    ,0));
        }else{
            item.add(new PermissionItem(
                    R.string.NewLanguage200
                    ,R.string.NewLanguage201
                    ,1));
        }

        // Hands the new list to the adapter, which redraws all rows.
        adapter.setItems(item);
    }

    /**
     * Binds PermissionItem rows to ItemSystemPermissionBinding views. It starts with an empty
     * list, so getItemCount is 0 until setItems is called.
     */
    public static class PermissionAdapter extends  RecyclerView.Adapter<PermissionAdapter.ViewAdapter>{


        public List<PermissionItem> items =new ArrayList<>();
        /**
         * Set once in the constructor and attached to every bound row.
         */
        public  View.OnClickListener itemClickListener;

        public PermissionAdapter(@NonNull View.OnClickListener itemClickListener){
            this.itemClickListener = itemClickListener;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewAdapter holder, int position) {
            holder.binding.firstText.setText(items.get(position).titleRes);
            holder.binding.secondText.setText(items.get(position).summaryRes);
            // State 1 shows NewLanguage188 and 0 shows NewLanguage189; any other value clears the
            // label so a recycled row keeps no stale text.
            if(items.get(position).state == 1){
                holder.binding.thirdText.setText(R.string.NewLanguage188);
            }else if(items.get(position).state == 0){
                holder.binding.thirdText.setText(R.string.NewLanguage189);
            }else {
                holder.binding.thirdText.setText("");
            }

            // Reattached on every bind; the same listener instance is used for all positions.
            holder.binding.getRoot().setOnClickListener(
                    itemClickListener
            );
        }

        @NonNull
        @Override
        public ViewAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToParent is false because RecyclerView adds the row to the parent itself,
            // while passing parent still applies its layout params.
            ItemSystemPermissionBinding binding =  ItemSystemPermissionBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            );
            return new ViewAdapter(binding);
        }

        public void setItems(List<PermissionItem> item) {
            // Keeps the caller's list rather than a copy, so later changes to that list show up
            // only after another notify call.
            this.items = item;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Keeps the row binding so onBindViewHolder can reach the three text views without
         * lookups.
         */
        public static class  ViewAdapter extends RecyclerView.ViewHolder{

            public ItemSystemPermissionBinding binding;

            public ViewAdapter(@NonNull ItemSystemPermissionBinding binding) {
                super(binding.getRoot());
                this.binding =binding;
            }

        }
    };




    /**
     * Holds one row: titleRes and summaryRes are string resource ids, and state is 1 for granted
     * or 0 for not granted, as set in onResume.
     */
    public static class PermissionItem{

        public int titleRes,summaryRes,state;

        public PermissionItem(int titleRes, int summaryRes, int state) {
            this.titleRes = titleRes;
            this.summaryRes = summaryRes;
            this.state = state;
        }
    }




}
