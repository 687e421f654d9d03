package com.renvovio.wxdoorbell.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.databinding.ActivitySharePermissionsBinding;
import com.renvovio.wxdoorbell.databinding.ItemActivityShareRightsRightsBinding;
import com.renvovio.wxdoorbell.model.BaseDevice;

import java.util.ArrayList;
import java.util.List;

import resources.AppContext;
import resources.CacheKeys;

/**
 * Permissions of a share, opened from the share settings with the group's permissions, the device
 * type and its function bits. The rows are the permissions that device type can be shared with;
 * a tap ticks or unticks one, and the confirm text returns the ticked ones under the same key.
 */
public class SharePermissionsActivity extends BaseActivity implements View.OnClickListener {
    private ActivitySharePermissionsBinding binding;
    private final List<String> rights = new ArrayList<>();
    private final ArrayList<String> checked = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySharePermissionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BaseDevice device = new BaseDevice();
        device.setDevice(getIntent().getStringExtra(CacheKeys.deviceKey));
        device.setIviews_func(getIntent().getIntExtra("share_iviews_func", 0));
        // the same sets the share settings give a new share by default
        rights.add("See_video");
        if ("16".equals(device.getDevice()) || "17".equals(device.getDevice())) rights.add("Switch_lock");
        rights.add("Replay_theater");
        if (!"15".equals(device.getDevice()) && !"16".equals(device.getDevice()) && !"17".equals(device.getDevice())) {
            rights.add("Video_intercom");
        }
        rights.add("Alarm_push");
        if ("17".equals(device.getDevice()) || device.isWifiChallengeLock()) rights.add("Lock_manager");
        List<String> given = (List<String>) getIntent().getSerializableExtra(CacheKeys.permissionKey);
        if (given != null) checked.addAll(given);

        binding.titleBar.titleText.setText(R.string.share_rights);
        binding.titleBar.confirmText.setText(R.string.ModifyDevNameLanguage5);
        binding.titleBar.leftButton.setOnClickListener(this);
        binding.titleBar.confirmText.setOnClickListener(this);
        binding.rvRights.setAdapter(new PermissionAdapter());
    }

    private static String label(String right) {
        switch (right) {
            case "See_video":
                return AppContext.getString(R.string.See_video);
            case "Switch_lock":
                return AppContext.getString(R.string.NewUILanguage485);
            case "Replay_theater":
                return AppContext.getString(R.string.Replay_theater);
            case "Video_intercom":
                return AppContext.getString(R.string.Video_intercom);
            case "Alarm_push":
                return AppContext.getString(R.string.Alarm_push);
            default:
                return AppContext.getString(R.string.NewUILanguage101);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_button) {
            finish();
        } else if (v.getId() == R.id.tv_confirm) {
            // in the order the rows show them
            ArrayList<String> result = new ArrayList<>();
            for (String right : rights) {
                if (checked.contains(right)) result.add(right);
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(CacheKeys.permissionKey, result));
            finish();
        }
    }

    public class PermissionAdapter extends RecyclerView.Adapter<PermissionAdapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ItemActivityShareRightsRightsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            String right = rights.get(position);
            holder.binding.name.setText(label(right));
            holder.binding.imageView.setImageResource(checked.contains(right) ? R.drawable.multiselect_ic_sel : R.drawable.multiselect_ic_unsel);
            holder.binding.item.setOnClickListener(v -> {
                if (!checked.remove(right)) checked.add(right);
                notifyItemChanged(holder.getAbsoluteAdapterPosition());
            });
        }

        @Override
        public int getItemCount() {
            return rights.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            final ItemActivityShareRightsRightsBinding binding;

            ViewHolder(ItemActivityShareRightsRightsBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
