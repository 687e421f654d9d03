/*
 * A dialog that cannot be cancelled and loads a page chosen by ServerConfig for mModel into an
 * AgentWeb view. It enables the positive button only after a five-second countdown that restarts
 * whenever a page finishes loading. onPageFinished resets the count, removes the button's listener
 * and posts the first tick. The main-thread handler decrements the count once per second and
 * updates the label. At zero it shows the plain label in the accent color and attaches the
 * listener. Both buttons dismiss and then notify the DialogClickListener if one is set.
 */
package com.renvovio.wxdoorbell.dialog;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.ServerConfig;

import app.media.AppUtils;

import resources.AppContext;

public class WebViewDialog extends DialogFragment implements View.OnClickListener {

    private TextView tvNegative;
    private TextView tvPositive;

    /**
     * Seconds left before the positive button works. It is reset to 5 on each finished page load.
     */
    private int mCountdownTime = 5;
    private final int MSG_COUNTDOWN = 1;
    /**
     * Bound to the main looper, so ticks run on the UI thread where tvPositive has to be updated.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_COUNTDOWN:
                    mCountdownTime--;
                    // Trace: the load finishes and the label shows "（5）". Four ticks show 4
                    // through 1. The fifth tick, about 5 s later, reaches 0 and switches to the
                    // plain label.
                    if (mCountdownTime <= 0) {
                        tvPositive.setText(AppContext.getString(R.string.NewLanguage396));
                        tvPositive.setTextColor(AppContext.getColor2(R.color.theme_accent));
                        // Until this point tvPositive has no listener, so taps on it do nothing.
                        tvPositive.setOnClickListener(WebViewDialog.this);
                    } else {
                        tvPositive.setText(getTextStr());
                        handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                    }
                    break;
            }
            return false;
        }
    });

    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) { //获取web页面的title
            super.onReceivedTitle(view, title);
        }

    };

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Removing pending ticks first means that a second page load restarts the countdown
            // instead of running two chains at once.
            handler.removeMessages(MSG_COUNTDOWN);
            mCountdownTime = 5;
            // Disables the positive button again while the new countdown runs.
            tvPositive.setOnClickListener(null);
            tvPositive.setText(getTextStr());
            handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
        }

        @Override
        public void onLoadResource(WebView view, String url) {

        }
    };

    private String getTextStr() {
        // Full-width brackets around the count come before the label, e.g. "（3）" followed by the
        // button text.
        String str = "（" + mCountdownTime + "）";
        str += AppContext.getString(R.string.NewLanguage396);

        return str;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_webview, null);
        LinearLayout linearLayout = view.findViewById(R.id.ll_dialog_web);
        tvNegative = view.findViewById(R.id.tv_negative);
        tvPositive = view.findViewById(R.id.tv_positive);

        // A 300 dp web area, converted to pixels for the current density.
        int height = AppUtils.dpToPx(App.getInstance(),300);

        tvNegative.setOnClickListener(this);
        // mModel is read only here, so setModel must be called before the view is created, or the
        // default 0 is used.
        String url = ServerConfig.getPaypalNoteUrl(mModel);
        AgentWeb.with(this)
                .setAgentWebParent(linearLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
                .useDefaultIndicator(getResources().getColor(R.color.theme_accent))
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(url);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops pending ticks so the handler does not update the button after the view is gone.
        handler.removeMessages(MSG_COUNTDOWN);
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.dimAmount = 0.4f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        win.setAttributes(params);

        // Neither the back key nor an outside touch closes the dialog, which leaves the two
        // buttons as the only way out.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }


    public interface DialogClickListener {
        void onNegative();

        void onPositive();
    }


    /**
     * While this is null, the buttons only dismiss.
     */
    private DialogClickListener onDialogClickListener;
    private int mModel;

    public void setOnDialogClickListener(DialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public void setModel(int model) {
        this.mModel = model;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_negative) {
            // The dialog is dismissed before the listener runs, in both branches.
            dismiss();
            if (onDialogClickListener != null) {
                onDialogClickListener.onNegative();
            }
        } else if (v.getId() == R.id.tv_positive) {
            dismiss();
            if (onDialogClickListener != null) {
                onDialogClickListener.onPositive();
            }
        }
    }
}
