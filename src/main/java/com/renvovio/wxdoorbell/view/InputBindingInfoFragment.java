/*
 * Collects a new email or phone number for the account and asks ChangeBindingInfoActivity to send
 * a code to it. The type value "email" selects the email title, hint and checks; any other value,
 * null included, selects phone. The country calling code starts at 86 and is replaced by values
 * from a broadcast the fragment receives between onCreateView and onDestroy. Submitting passes
 * that code, the trimmed input and type to the host's doGetCode.
 */
package com.renvovio.wxdoorbell.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.databinding.FragmentInputBindingInfoBinding;
import com.renvovio.wxdoorbell.model.UserInfo;

import app.media.AppUtils;
import resources.AppContext;
import resources.InputUtil;

public class InputBindingInfoFragment extends Fragment implements View.OnClickListener {
    public static final String fragment_tag = "input_binding_info";
    private FragmentInputBindingInfoBinding binding;
    /**
     * Sent with every request, email ones included; only mReceiver changes it.
     */
    private int selectCode = 86;
    private UserInfo userVo;
    private String type;

    public InputBindingInfoFragment(String type){
        this.type = type;
    }

    public InputBindingInfoFragment() {

    }

    private IntentFilter getFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.renvovio.wxdoorbell.api.ACTION_REGISTER_PHONE_CODE_BACK");
        return intentFilter;
    }


    /**
     * Reads the phone_code extra and keeps the current value when the extra is absent. A value of
     * -1 is stored but leaves the shown prefix unchanged.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.renvovio.wxdoorbell.api.ACTION_REGISTER_PHONE_CODE_BACK".equals(intent.getAction())) {
                selectCode = intent.getIntExtra("phone_code", selectCode);
                if (selectCode != -1) {
                    binding.subtitleText.setText("+" + selectCode);
                }
            }
        }
    };

    private void initData() {
        userVo = App.getInstance().getUserInfo();
        if ("email".equals(type)) {
            // A missing user, or one who already has an email, gets one title; only a loaded user
            // with an empty email gets the other. The hint is the same in both cases.
            if (userVo == null || !TextUtils.isEmpty(userVo.getEmail())) {
                binding.titleText.setText(AppContext.getString(R.string.NewLanguage35));
                binding.input.setHint(R.string.RegisterViewLanguage9);
            } else {
                binding.titleText.setText(AppContext.getString(R.string.NewLanguage33));
                binding.input.setHint(R.string.RegisterViewLanguage9);
            }
        } else {
            // Same split for phone: the title depends on whether a phone is already set, but the
            // hint does not.
            if (userVo == null || !TextUtils.isEmpty(userVo.getPhone())) {
                binding.input.setHint(R.string.RegisterViewLanguage10);
                binding.titleText.setText(AppContext.getString(R.string.NewLanguage36));
            } else {
                binding.input.setHint(R.string.RegisterViewLanguage10);
                binding.titleText.setText(AppContext.getString(R.string.NewLanguage32));
            }
        }
    }


    private void initEvent() {
        // Only the submit button gets a click listener here.
        binding.submitButton.setOnClickListener(this);
        InputUtil.enableSingleLine(binding.input);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Starts PhoneCodeActivity. A new country code reaches this fragment only through the
            // broadcast handled by mReceiver.
            case R.id.phone_layout:
                startActivity(new Intent(getContext(), PhoneCodeActivity.class));
                break;
            case R.id.button2:
                // The checks run in order: empty, same as the value already on the account, then
                // format. The first failure shows a toast and returns, so an email equal to
                // userVo's email never reaches the format check.
                String account = binding.input.getText().toString().trim();
                if ("email".equals(type)) {
                    if (TextUtils.isEmpty(account)) {
                        App.showToast(AppContext.getString(R.string.RegisterViewLanguage9));
                        return;
                    } else {
                        if (userVo != null && userVo.getEmail().equals(account)) {
                            App.showToast(AppContext.getString(R.string.NewLanguage39));
                            return;
                        }
                        if (!AppUtils.isValidEmail(account)) {
                            App.showToast(AppContext.getString(R.string.RegisterViewLanguage12));
                            return;
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(account)) {
                        App.showToast(AppContext.getString(R.string.RegisterViewLanguage10));
                        return;
                    } else {
                        if (userVo != null && userVo.getPhone().equals(account)) {
                            App.showToast(AppContext.getString(R.string.NewLanguage40));
                            return;
                        }
                        if (!AppUtils.isValidPhone(account)) {
                            App.showToast(AppContext.getString(R.string.RegisterViewLanguage10));
                            return;
                        }
                    }
                }
                // Only a ChangeBindingInfoActivity host gets the request; under any other activity
                // the checked input goes nowhere.
                if (getActivity() instanceof ChangeBindingInfoActivity) {
                    AppUtils.hideKeyboard(getContext(), binding.input);
                    ((ChangeBindingInfoActivity) getActivity()).doGetCode(selectCode, account, type);
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppUtils.initActivity(getActivity());
        binding = FragmentInputBindingInfoBinding.inflate(inflater, container, false);
        // From Android 13, a receiver registered at runtime must declare whether it is exported.
        // RECEIVER_EXPORTED lets broadcasts from outside the app reach it, as on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(mReceiver, getFilter(), Context.RECEIVER_EXPORTED);
        } else {
            getActivity().registerReceiver(mReceiver, getFilter());
        }
        initEvent();
        // initData writes into binding, so it must follow the inflate above.
        initData();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the activity it was registered with in onCreateView.
        getActivity().unregisterReceiver(mReceiver);
    }
}
