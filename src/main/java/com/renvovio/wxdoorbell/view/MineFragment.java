package com.renvovio.wxdoorbell.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.databinding.FragmentMineBinding;
import com.renvovio.wxdoorbell.model.UserInfo;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.media.AppUtils;
import resources.AppContext;
import resources.CacheKeys;
import resources.LogoUtil;

/**
 * The "mine" tab: the account card (opens the account page), the entries to friends, shares,
 * orders, app settings, permissions, support, about and the login log, and log-out.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    private FragmentMineBinding binding;
    private String systemContent = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMineBinding.inflate(inflater, container, false);
        binding.textViewThree.setText(AppContext.getString(R.string.NewUILanguage49_1));
        binding.textViewFour.setText(AppContext.getString(R.string.ShareManagerLanguage6));
        binding.textViewFive.setText(AppContext.getString(R.string.NewLanguage14));
        binding.textViewSix.setText(AppContext.getString(R.string.NewLanguage414));
        binding.textViewSeven.setText(AppContext.getString(R.string.NewUILanguage192));
        binding.textViewEight.setText(AppContext.getString(R.string.NewLanguage187));
        binding.textViewNine.setText(AppContext.getString(R.string.MyViewLanguage8));
        binding.textViewTen.setText(AppContext.getString(R.string.MyViewLanguage2));
        binding.textViewEleven.setText(AppContext.getString(R.string.NewUILanguage458));
        binding.textViewTwelve.setText(AppUtils.getAppVersionName(requireContext()));
        View[] clickable = {binding.profileLayout, binding.imageButton, binding.itemLayoutOne, binding.itemLayoutTwo,
                binding.itemLayoutThree, binding.itemLayoutFour, binding.itemLayoutFive, binding.itemLayoutSix,
                binding.itemLayoutSeven, binding.itemLayoutEight, binding.itemLayoutNine};
        for (View v : clickable) {
            v.setOnClickListener(this);
        }
        binding.getRoot().findViewById(R.id.logout_text).setOnClickListener(v -> logout());
        setSystemContent(systemContent);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser(App.getInstance().getUserInfo());
        DoorbellApi2.getInstance().fetchUserInfo(bindUntilEvent(FragmentEvent.PAUSE), new DoorbellApi2.ResultCallback<UserInfo, String>() {
            @Override
            public void onSuccess(UserInfo data) {
                App.getInstance().saveUserInfo(data);
                showUser(data);
            }

            @Override
            public void onFailure3(String message) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void showUser(UserInfo info) {
        if (binding == null || info == null) {
            return;
        }
        binding.textViewOne.setText(info.getUsername());
        binding.textViewTwo.setText(!TextUtils.isEmpty(info.getEmail()) ? info.getEmail() : info.getPhoneWithAsterisk());
        binding.circleView.setVisibility(info.getUnread() > 0 ? View.VISIBLE : View.GONE);
        Glide.with(this).load(info.getAvatar()).error(LogoUtil.getLogoResId()).into(binding.firstImageView);
    }

    /** The cloud logout ends the token; then the app clears the account and opens the login screen. */
    private void logout() {
        DoorbellApi2.getInstance().logout(result -> {
            if ("success".equals(result)) {
                App.getInstance().logoutWithMessage("");
            } else {
                App.showToast(AppContext.getString(R.string.NewLanguage423));
            }
        });
    }

    /** The system notice sent by the server, shown under the entries. */
    public void setSystemContent(String content) {
        systemContent = content == null ? "" : content;
        if (binding != null) {
            binding.textViewThirteen.setText(systemContent);
            binding.textViewThirteen.setVisibility(systemContent.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        Class<?> target;
        if (v == binding.profileLayout) {
            target = UserActivity.class;
        } else if (v == binding.imageButton) {
            target = MyQrcodeActivity.class;
        } else if (v == binding.itemLayoutOne) {
            target = FriendsActivity.class;
        } else if (v == binding.itemLayoutTwo) {
            target = MyShareActivity.class;
        } else if (v == binding.itemLayoutThree) {
            target = OrderActivity.class;
        } else if (v == binding.itemLayoutFour) {
            target = AppSettingActivity.class;
        } else if (v == binding.itemLayoutFive) {
            target = PhonePermissionsActivity.class;
        } else if (v == binding.itemLayoutSix) {
            target = SystemPermissionActivity.class;
        } else if (v == binding.itemLayoutSeven) {
            target = CustomerServiceActivity.class;
        } else if (v == binding.itemLayoutEight) {
            target = AboutActivity.class;
        } else {
            target = UserLogActivity.class;
        }
        Intent intent = new Intent(getActivity(), target);
        if (target == MyQrcodeActivity.class) {
            intent.putExtra(CacheKeys.userInfoKey, App.getInstance().getUserInfo());
        }
        startActivity(intent);
    }
}
