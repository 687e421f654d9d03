package com.renvovio.wxdoorbell.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.databinding.ActivityShareToFriendBinding;
import com.renvovio.wxdoorbell.databinding.ItemActivityShareToFriendDeviceBinding;
import com.renvovio.wxdoorbell.electronickey.ElectronicKeyVo;
import com.renvovio.wxdoorbell.model.BaseDevice;
import com.renvovio.wxdoorbell.model.ShareDeviceVo;

import java.util.ArrayList;
import java.util.List;

import resources.CacheKeys;

/**
 * Sharing a device with a friend, opened from the friends screen (with the "friendId" to share
 * with) and from the my-share screen. It lists the user's own devices; the one tapped opens the
 * share settings for a new share, and a share saved there closes this screen with RESULT_OK.
 */
public class ShareToFriendActivity extends BaseActivity implements View.OnClickListener {
    private ActivityShareToFriendBinding binding;
    private final List<BaseDevice> devices = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShareToFriendBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        for (BaseDevice device : App.devices) {
            if (!(device instanceof ShareDeviceVo) && !(device instanceof ElectronicKeyVo)) devices.add(device);
        }
        binding.titleBar.titleText.setText(R.string.share_device);
        binding.titleBar.confirmText.setVisibility(View.GONE);
        binding.titleBar.leftButton.setOnClickListener(this);
        binding.rvShare.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ItemActivityShareToFriendDeviceBinding item = ItemActivityShareToFriendDeviceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(item.getRoot()) {
                };
                item.getRoot().setOnClickListener(v -> {
                    if (holder.getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
                        share(devices.get(holder.getAbsoluteAdapterPosition()));
                    }
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                holder.itemView.<android.widget.TextView>findViewById(R.id.name).setText(devices.get(position).getName());
            }

            @Override
            public int getItemCount() {
                return devices.size();
            }
        });
    }

    private void share(BaseDevice device) {
        Intent intent = new Intent(this, ShareToFriendSettingActivity.class);
        intent.putExtra(CacheKeys.baseDeviceKey, device);
        intent.putExtra("entrance", ShareToFriendSettingActivity.ENTRANCE_ADD_SHARE);
        intent.putExtra("friendId", getIntent().getLongExtra("friendId", -100));
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_button) {
            finish();
        }
    }
}
