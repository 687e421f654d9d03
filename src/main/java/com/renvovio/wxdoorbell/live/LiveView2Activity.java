package com.renvovio.wxdoorbell.live;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.adapter.ResolutionAdapter;
import com.renvovio.wxdoorbell.model.ResolutionVo;
import com.renvovio.wxdoorbell.view.LiveViewBaseActivity;

/**
 * Landscape live view: the video fills the screen with one row of controls on it: hold to talk,
 * mute, snapshot, record, resolution (high, middle, low in turn) and unlock. It opens in landscape;
 * from then on the base's rotation listener turns it as the phone turns.
 */
public class LiveView2Activity extends LiveViewBaseActivity {

    private ImageView ivTalk, ivMute, ivRecord;
    private TextView tvResolution;
    private ResolutionVo resolutionVo; // the doorbell's, once it answers the query (139); until then the control is empty

    @Override
    public int getContentViewId() {
        return R.layout.activity_live_view2;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        super.initView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ivTalk = findViewById(R.id.iv_live_talk);
        ivMute = findViewById(R.id.iv_live_mute);
        ivRecord = findViewById(R.id.iv_live_record);
        tvResolution = findViewById(R.id.tv_live_resolution);
        for (int id : new int[]{R.id.iv_live_mute, R.id.iv_live_snapshot, R.id.iv_live_record, R.id.tv_live_resolution, R.id.iv_live_unlock}) {
            findViewById(id).setOnClickListener(this);
        }
        ivTalk.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                talk(true);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                talk(false);
            }
            return true;
        });
    }

    /** Talking needs the microphone; without it the permission is asked and nothing is sent. */
    private void talk(boolean open) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (open) {
                isEnterPasWord = true;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_AUDIO);
            }
            return;
        }
        if (audioPlayer == null) {
            closeAudioSpeak();
            return;
        }
        doBeforeStartOrStopSpeak(open);
        ivTalk.setSelected(open);
        if (open) {
            audioPlayer.startCapture();
        } else {
            audioPlayer.stopCapture();
        }
    }

    @Override
    public void onClickToSubclass(View v) {
        int id = v.getId();
        if (id == R.id.iv_live_mute) {
            if (audioPlayer != null) {
                audioPlayer.setPlaybackEnabled(!audioPlayer.isPlaybackEnabled());
                ivMute.setSelected(!audioPlayer.isPlaybackEnabled());
            }
        } else if (id == R.id.iv_live_snapshot) {
            handlerPhotograph();
        } else if (id == R.id.iv_live_record) {
            boolean start = !recording;
            ivRecord.setSelected(start);
            localRecord(start);
        } else if (id == R.id.tv_live_resolution && resolutionVo != null) { // none to change before the doorbell names its own
            byte next = resolutionVo.getResolution() == ResolutionVo.HIGH ? ResolutionVo.MID
                    : resolutionVo.getResolution() == ResolutionVo.MID ? ResolutionVo.LOW : ResolutionVo.HIGH;
            resolutionVo.setResolution(next);
            if (client != null) {
                client.setResolution(resolutionVo);
            }
            tvResolution.setText(ResolutionAdapter.getResolutionName(next));
        } else if (id == R.id.iv_live_unlock) {
            unLock(true);
        }
    }

    @Override
    public void onFirstPlay() {
        if (client != null) {
            client.sendCommand(138, new byte[1], 0); // the resolution query, as the portrait view sends it
        }
    }

    @Override
    public void handleOtherCmd(String uid, int cmdID, byte[] data, Object obj) {
        // The resolution the doorbell streams, taken as the portrait view takes it: for the user's own device only.
        if (cmdID == 139 && modelVo.isMyDevice() && data != null && data.length >= 2) {
            resolutionVo = new ResolutionVo(data[0], data[1]);
            tvResolution.setText(ResolutionAdapter.getResolutionName(resolutionVo.getResolution()));
        }
    }

    @Override
    public void closeAudioSpeak() {
        super.closeAudioSpeak();
        if (ivTalk != null) {
            ivTalk.setSelected(false);
        }
    }

    @Override
    public void closeRecordVideo() {
        if (ivRecord != null) {
            ivRecord.setSelected(false);
        }
    }

    @Override
    public void onDismiss(android.content.DialogInterface dialog) {
    }

    @Override
    public void onRecvVrCmd() {
        // A VR lens shows its centre view, as the portrait screen does.
        if (renderer != null) {
            renderer.setCropMode(vrLensType, true, true, true);
        }
    }

    @Override
    public void onClientCloseViewChanged() {
        if (audioPlayer != null) {
            audioPlayer.stopCapture();
        }
        closeAudioSpeak();
    }

    @Override
    public void showPlayButtonOrLoading() {
        // No separate offline panel here: the base's info text and play button say it all.
    }

    @Override
    public void showDeviceOfflineView(String str) {
        displayPlayButtonOrLoading(VIDEO_STATUS_NORMAL, str);
    }
}
