/*
 * Shows the masked account a verification code was sent to, takes the code, and runs a resend
 * countdown on errorText. The host calls setData after the view exists. setData fills the title,
 * disables errorText and starts a Handler chain that ticks once per second; at zero the chain
 * stops and errorText becomes clickable again. When the code input flags a change as last, the
 * code goes to ChangeBindingInfoActivity; tapping errorText asks it for a new code. Pending ticks
 * are dropped in onDestroy.
 */
package com.renvovio.wxdoorbell.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.databinding.FragmentInputCodeBinding;
import com.renvovio.wxdoorbell.widget.PasswordEditText;

import app.click.ViewClicks;

import app.media.AppUtils;
import app.media.TextUtils2;
import resources.AppContext;

public class InputBindingCodeFragment extends Fragment implements View.OnClickListener {
    public static final String fragment_tag = "input_binding_code";
    private FragmentInputCodeBinding binding;
    private int area_code;
    private String userData;
    private int localtime;
    private final int CODE_BEGIN_COUNTDOWN = 1;
    /**
     * Length of the wait in seconds; ticks are posted 1000 ms apart, so the text counts from 119
     * down to 0 over about two minutes.
     */
    private final int TOATL_TIME = 120;
    // Counts down once per second until the code can be requested again
    private Handler handler = new Handler(msg -> {
        // Each tick decrements first, so the first one after setData shows 119. The next tick is
        // posted only while the value is above zero, so reaching 0 ends the chain and restores the
        // resend text.
        if (msg.what == CODE_BEGIN_COUNTDOWN) {
            localtime--;
            binding.errorText.setText(String.format(AppContext.getString(R.string.NewUILanguage6), localtime));
            if (localtime > 0) {
                this.handler.sendEmptyMessageDelayed(CODE_BEGIN_COUNTDOWN, 1000);
            } else {
                binding.errorText.setEnabled(true);
                binding.errorText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_17));
                binding.errorText.setText(AppContext.getString(R.string.RegisterViewLanguage29));
            }
        }
        return false;
    });
    private String type;

    /**
     * No-argument form used when the framework re-creates the fragment; with it, type stays null
     * and is passed on as null.
     */
    public InputBindingCodeFragment() {
    }

    @SuppressLint("CheckResult")
    private void initEvent() {
        ViewClicks.clicks(binding.errorText).subscribe(this::onClick);
        binding.codeInput.setOnTextChangeListener(new PasswordEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(String text, boolean last) {
                // Only a change flagged as last submits it, and the whole input text is sent,
                // together with the stored account and type.
                if (last) {
                    if (getActivity() instanceof ChangeBindingInfoActivity) {
                        AppUtils.hideKeyboard(getContext(), binding.codeInput);
                        ((ChangeBindingInfoActivity) getActivity()).confirmGetCode(userData, binding.codeInput.getText().toString(), type);
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Reuses the area code and account stored by setData, so before setData has run these are
        // 0 and null.
        if (v.getId() == R.id.text_error) {
            if (getActivity() instanceof ChangeBindingInfoActivity) {
                AppUtils.hideKeyboard(getContext(), binding.codeInput);
                ((ChangeBindingInfoActivity) getActivity()).doGetCode(area_code, userData, type);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentInputCodeBinding.inflate(inflater, container, false);
        initEvent();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes queued countdown messages so no tick writes to binding after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Must run after onCreateView, because it writes through binding and reads resources. Each
     * call resets the count to TOATL_TIME and posts a new first tick.
     */
    public void setData(String account, int areaCode) {
        this.area_code = areaCode;
        this.userData = account;
        String maskPhone = TextUtils2.maskPhone(account);
        // Input that is not a valid email is treated as a phone number and shown with a +86
        // prefix, whatever areaCode was passed.
        if (!AppUtils.isValidEmail(account)) {
            maskPhone = "+86" + TextUtils2.maskPhone(maskPhone);
        }
        String content = String.format(AppContext.getString(R.string.NewLanguage34), maskPhone);
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        // Colours the first occurrence of the masked account in the formatted text, from its start
        // index for its full length.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)),
                content.indexOf(maskPhone), content.indexOf(maskPhone) + maskPhone.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.titleText.setText(style);
        this.localtime = TOATL_TIME;
        binding.errorText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_97));
        binding.errorText.setText(String.format(AppContext.getString(R.string.NewUILanguage6), this.localtime));
        binding.errorText.setEnabled(false);
        handler.sendEmptyMessageDelayed(CODE_BEGIN_COUNTDOWN, 1000);
    }

    public InputBindingCodeFragment(String type) {
        this.type = type;
    }
}
