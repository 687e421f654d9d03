package com.renvovio.wxdoorbell.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.databinding.ItemTitleBarNormalBinding;
import com.renvovio.wxdoorbell.model.ShareDeviceVo;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.nio.charset.StandardCharsets;

import resources.AppContext;
import resources.CacheKeys;

/**
 * Renaming a device shared to me, opened from the shared device's settings with the device. The
 * name is my own name for it on the cloud; it is returned under "name" with RESULT_OK.
 */
public class RenameShareDeviceActivity extends BaseActivity implements View.OnClickListener {
    private static final int NAME_SIZE = 32;
    private ShareDeviceVo device;
    private EditText etName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rename_share_device);
        device = (ShareDeviceVo) getIntent().getSerializableExtra(CacheKeys.shareDeviceKey);
        if (device == null) {
            finish();
            return;
        }
        ItemTitleBarNormalBinding titleBar = ItemTitleBarNormalBinding.bind(findViewById(R.id.title_bar));
        titleBar.titleText.setText(R.string.rename_share_device);
        titleBar.confirmText.setText(R.string.ModifyDevNameLanguage5);
        titleBar.leftButton.setOnClickListener(this);
        titleBar.confirmText.setOnClickListener(this);
        etName = findViewById(R.id.et_name);
        etName.setText(device.getName());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_button) {
            finish();
            return;
        }
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            App.showToast(AppContext.getString(R.string.TextFieldRegexErrorMsg5));
            return;
        }
        if (name.getBytes(StandardCharsets.UTF_8).length > NAME_SIZE) {
            App.showToast(String.format(AppContext.getString(R.string.ModifyDevNameLanguage8), NAME_SIZE));
            return;
        }
        DoorbellApi2.getInstance().setShareName(device.getUid(), name, bindUntilEvent(ActivityEvent.DESTROY), result -> {
            if (!"success".equals(result)) {
                App.showToast(AppContext.getString(R.string.ShareSettingViewLanguage10));
                return;
            }
            DeviceFragment.isDeviceDataChanged = true;
            setResult(RESULT_OK, new Intent().putExtra("name", name));
            finish();
        });
    }
}
