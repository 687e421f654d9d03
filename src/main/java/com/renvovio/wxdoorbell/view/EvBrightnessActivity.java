/*
 * Lets the user view and change a device's brightness value with a seek bar and minus/plus
 * buttons. An int array read from the intent JSON gives the range and starting value, and seek bar
 * progress is stored as an offset from its minimum. Each progress change goes to the view model,
 * whose observer redraws the current-value label and the preview image brightness. Releasing the
 * bar or tapping a button sends the value through the presenter, which reports back through
 * doSetEvBrightnessResult, and evInfo[3] doubles as the last value sent.
 */
package com.renvovio.wxdoorbell.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.dialog.WaitDialog2Fragment;
import com.renvovio.wxdoorbell.view_model.EvBrightnessViewModel;

import app.click.ViewClicks;
import app.presenter.BrightnessPresenter;
import contract.BrightnessView;
import resources.AppContext;
import resources.LocaleUtil;

import java.util.Locale;

public class EvBrightnessActivity extends BaseActivity implements BrightnessView, View.OnClickListener {

    private WaitDialog2Fragment waitDialog;
    private EvBrightnessViewModel viewModel;
    private BrightnessPresenter presenter;
    /**
     * Holds at least four ints: [0] minimum, [1] maximum, [2] a value only shown under the first
     * label, [3] the starting value and then the last value sent.
     */
    private int[] evInfo;
    private String uid;
    private TextView tvTitle;
    private ImageButton btnBack;
    private ImageFilterView ivShow;

    private SpannableStringBuilder getStringText(int resId, int value) {
        // Uses a full-width colon, and the colour span starts just after it. For example, label
        // "X" and value 5 give "X：5", with only the "5" coloured.
        String tmp = String.format(Locale.ENGLISH, "%s：%d", getString(resId), value);
        SpannableStringBuilder style = new SpannableStringBuilder(tmp);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_007aff))
                , tmp.indexOf("：") + 1, tmp.length()
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return style;
    }

    @SuppressLint("CheckResult")
    private void initView() {
        Gson gson = new Gson();
        evInfo = gson.fromJson(getIntent().getStringExtra("ev_info"), int[].class);
        // Gson returns null for a missing extra, so this check also covers an absent extra as well
        // as an array that is too short.
        if (null == evInfo || evInfo.length < 4) {
            finish();
            return;
        }
        uid = getIntent().getStringExtra("uid");
        viewModel = ViewModelProviders.of(this).get(EvBrightnessViewModel.class);
        presenter = new BrightnessPresenter(this);
        SeekBar sbEv = findViewById(R.id.sb_ev);
        ImageView ivEvMinus = findViewById(R.id.iv_ev_minus);
        ImageView ivEvAdd = findViewById(R.id.iv_ev_add);
        TextView tvEvMin = findViewById(R.id.tv_ev_min);
        TextView tvEvMax = findViewById(R.id.tv_ev_max);
        TextView tvEvCurrent = findViewById(R.id.tv_ev_current);
        TextView tvEvCurrentTitle = findViewById(R.id.tv_ev_current_title);
        ivShow = findViewById(R.id.iv_show);
        btnBack = findViewById(R.id.btn_back);
        //标题
        tvTitle = findViewById(com.renvovio.libpush.R.id.tv_title);
        tvTitle.setText(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage101));
        //默认值  标题
        tvEvCurrentTitle.setText(getStringText(com.renvovio.libpush.R.string.NewLanguage102, evInfo[2]));
        //当前值标题
        tvEvCurrent.setText(getStringText(com.renvovio.libpush.R.string.NewLanguage103, evInfo[3]));

        tvEvMin.setText(String.valueOf(evInfo[0]));
        tvEvMax.setText(String.valueOf(evInfo[1]));
        // For a range of -2 to 2 the bar max is 4, and a current value of 1 gives progress 3.
        sbEv.setMax(evInfo[1]-evInfo[0]);
        sbEv.setProgress(evInfo[3]-evInfo[0]);
        setIvShowBrightness(evInfo[3]);
        //设置监听
        sbEv.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also fires for setProgress calls from onClick, so the label and preview
                // stay in step with button taps. The initial setProgress above runs before this
                // listener is attached, so it does not fire here.
                viewModel.setBrightness(evInfo[0]+progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Before any change the LiveData value is null and turns into the string "null".
                // That falls back to evInfo[3], which sendBrightness then skips as unchanged.
                String brightness = String.valueOf(viewModel.getBrightness().getValue());
                int brightnessInt = evInfo[3];
                if (!TextUtils.isEmpty(brightness) && !"null".equals(brightness)) {
                    try {
                        brightnessInt = Integer.valueOf(brightness);
                    } catch (NumberFormatException e) { }
                }
                sendBrightness(brightnessInt);
            }
        });
        viewModel.getBrightness().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer brightness) {
                // Only updates the display, and nothing is sent from here, so dragging does not
                // send a request for every step.
                tvEvCurrent.setText(getStringText(com.renvovio.libpush.R.string.NewLanguage103, brightness));
                setIvShowBrightness(brightness);
            }
        });
        //点击事件
        ViewClicks.clicks(ivEvMinus).subscribe(this::onClick);
        ViewClicks.clicks(ivEvAdd).subscribe(this::onClick);
        btnBack.setOnClickListener(this);
    }

    private void setIvShowBrightness(int brightness) {
        try {
            // Maps the minimum to brightness 1.0 and the maximum to 0.5 in a straight line. With a
            // range of 0 to 4, the value 2 gives 1.5 - (2*0.5/4 + 0.5) = 0.75.
            float brightnessValue = 1.5f - ((brightness - evInfo[0]) * 0.5f / (evInfo[1] - evInfo[0]) + 0.5f);
            ivShow.setBrightness(brightnessValue);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * 关闭等待对话框
     */
    public void closeWaitDailog() {
        if (null != waitDialog) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void doSetEvBrightnessResult(boolean isOk) {
        // The toast text depends only on the flag the presenter passes in.
        if (isOk) {
            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.ShareSettingViewLanguage17));
        } else {
            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.ModifyDevNameLanguage6));
        }
    }

    /** Sends the value unless it is the last one sent; evInfo[3] keeps the last value sent. */
    private void sendBrightness(int value) {
        // evInfo[3] is updated as soon as the request is made, whatever result later comes back
        // through doSetEvBrightnessResult.
        if (evInfo[3] != value && presenter != null) {
            presenter.setEvBrightness(uid, value);
            evInfo[3] = value;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_ev_minus:
            case R.id.iv_ev_add: {
                SeekBar sbEv = findViewById(R.id.sb_ev);
                // Each tap moves the bar one step, and a step past either end is ignored.
                // setProgress also runs onProgressChanged, which updates the view model.
                int progress = sbEv.getProgress() + (v.getId() == R.id.iv_ev_add ? 1 : -1);
                if (progress >= 0 && progress <= sbEv.getMax()) {
                    sbEv.setProgress(progress);
                    sendBrightness(evInfo[0] + progress);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the inflated layout and the strings come out in the
        // applied locale.
        LocaleUtil.applyLocale(this);
        setContentView(R.layout.activity_ev_brightness);
        // initView may call finish() early, leaving presenter and viewModel null.
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null when initView returned early on bad input.
        if (null != presenter) {
            presenter.detachView();
        }
    }

    public void showWaitDailog() {
        if (null == waitDialog) {
            waitDialog = new WaitDialog2Fragment();
        }
        // Cancelable is set on every show, and the dialog reuses a single instance tagged
        // "waiting".
        waitDialog.setCancelable(false);
        waitDialog.show(getSupportFragmentManager(), "waiting");
    }

}
