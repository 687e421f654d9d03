package com.renvovio.wxdoorbell.view;

import android.os.Bundle;
import android.view.View;

import com.lxj.xpopup.XPopup;
import com.renvovio.api.JavaToC;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.DeviceClient;
import com.renvovio.wxdoorbell.databinding.ActivitySdcardManageBinding;
import com.renvovio.wxdoorbell.model.SDCardVo;

import resources.AppContext;

/**
 * SD card management, opened from the device settings once SettingActivity's device session is
 * up. It asks the doorbell for its card (state, total and available space) over that session and
 * formats the card after a confirmation; a lost session closes the screen.
 */
public class SDCardManageActivity extends BaseActivity {
    private ActivitySdcardManageBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySdcardManageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.titleText.setText(R.string.sd_title);
        binding.titleBar.confirmText.setVisibility(View.GONE);
        binding.titleBar.leftButton.setOnClickListener(v -> finish());
        binding.formatButton.setOnClickListener(v -> new XPopup.Builder(this)
                .asConfirm(null, AppContext.getString(R.string.sd_format_confirm),
                        AppContext.getString(R.string.ConfigViewLanguage12), AppContext.getString(R.string.ConfigViewLanguage1),
                        this::format, null, false, R.layout.confirm_dialog_popup)
                .show());
        if (SettingActivity.client == null) {
            finish();
            return;
        }
        SettingActivity.addAvClientCallBack(callback);
        query();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SettingActivity.removeAvClientCallBack(callback);
    }

    private void query() {
        binding.loading.setVisibility(View.VISIBLE);
        binding.formatButton.setEnabled(false);
        SettingActivity.client.sendCommand(JavaToC.APP_CTRL_GET_SD_CARD_INFO_REQ, new byte[1], 0);
    }

    private void format() {
        if (SettingActivity.client == null) {
            finish();
            return;
        }
        show(new SDCardVo(0, 0, SDCardVo.TYPE_FORMATTING), false);
        binding.loading.setVisibility(View.VISIBLE);
        binding.formatButton.setEnabled(false);
        SettingActivity.client.sendCommand(JavaToC.APP_CTRL_FORMAT_SD_CARD_REQ, new byte[1], 0);
    }

    private void show(SDCardVo card, boolean withSpace) {
        String[] states = getResources().getStringArray(R.array.sd_status);
        int status = card.getStatus() >= 0 && card.getStatus() < states.length ? card.getStatus() : 0;
        binding.sdStatusText.setText(states[status]);
        binding.sdTotalText.setText(withSpace ? String.format(AppContext.getString(R.string.sd_total), card.getTotal()) : "");
        binding.sdAvailableText.setText(withSpace ? String.format(AppContext.getString(R.string.sd_available), card.getAvailable()) : "");
    }

    private final DeviceClient.SessionListener callback = new DeviceClient.SessionListener() {
        @Override
        public void onSessionChanged(String uid, int handle) {
        }

        @Override
        public void onNotify(String uid, int type, byte[] data, Object extra) {
            if (binding == null) {
                return;
            }
            switch (type) {
                case JavaToC.APP_CTRL_GET_SD_CARD_INFO_RESP:
                    // state byte, then total and available megabytes
                    long[] space = new long[2];
                    byte[] state = new byte[data == null ? 1 : Math.max(1, data.length)];
                    if (JavaToC.ctrlJava2c(type, state, space, data, data == null ? 0 : data.length) == 0) {
                        binding.loading.setVisibility(View.GONE);
                        binding.formatButton.setEnabled(true);
                        show(new SDCardVo((int) space[0], (int) space[1], state[0]), true);
                    }
                    break;
                case JavaToC.APP_CTRL_FORMAT_SD_CARD_RESP:
                    boolean done = data != null && data.length > 0 && data[0] == 0x01;
                    App.showToast(AppContext.getString(done ? R.string.sd_formatted : R.string.sd_format_failed));
                    query();
                    break;
                case 27:
                case JavaToC.P2P_CONNECTION_DISCONNECD:
                case JavaToC.IOT_CONNECTION_DISCONNECD:
                    App.showToast(AppContext.getString(R.string.LiveViewLanguage43));
                    finish();
                    break;
                default:
                    break;
            }
        }
    };
}
