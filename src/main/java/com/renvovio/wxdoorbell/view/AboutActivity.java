/*
 * Builds the about screen from a view binding. It fills in the title, the version text and the
 * logo, and wires the rows to web pages, the app market and a personal-info screen. onCreate runs
 * initView, initData and initEvent in that order, so a listener set in initEvent replaces one set
 * earlier on the same view. The logo comes from a JSON list kept in shared preferences when it
 * parses and loads, and otherwise from LogoUtil. Taps on the version label feed an ActionLimiter
 * whose action sets the stored "settingNFCIsShow" flag once.
 */
package com.renvovio.wxdoorbell.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.ServerConfig;
import com.renvovio.wxdoorbell.databinding.ActivityAboutBinding;

import app.click.ActionLimiter;
import app.click.ViewClicks;
import app.data.AdPage;
import app.kvstore.ConfigStore;
import app.network.UpdateManager;
import app.media.AppUtils;
import resources.AppContext;
import resources.LogoUtil;
import resources.PlatformUtil;

import java.lang.reflect.Type;
import java.util.List;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private static final int NFC_SHOW_CLICK_NUM = 10;
    private static final long NFC_SHOW_CLICK_MAX_INTERVAL_TIME = 2000L;
    private static final String TAG = "AboutActivity";

    /**
     * Assigned in onCreate and set back to null in onDestroy after super.onDestroy(), so it is
     * null once the activity is destroyed.
     */
    private ActivityAboutBinding binding;

    /**
     * Lets onResume run the update check only on the first resume of this instance. A recreated
     * activity starts with false again and checks once more.
     */
    private boolean check = false;

    private SpannableStringBuilder getSpannableStringBuilder(String sst, String ss) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(sst);
        int start = sst.indexOf(ss);
        int end = spannableString.length();

        spannableString.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        gotoIcpWeb();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.app_tint_color));
                        ds.setUnderlineText(true);
                    }
                },
                start,
                end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * The record-information row in onClick also uses this, passing addLanguage as false with a
     * fixed address.
     */
    private void gotoIcpWeb() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("webUrl", "https://beian.miit.gov.cn/");
        intent.putExtra("addLanguage", false);
        startActivity(intent);
    }

    private void initData() {
        int logo_resId = LogoUtil.getLogoResId();
        RequestOptions options = new RequestOptions().error(logo_resId);
        // The stored value is passed through AppUtils.decode before parsing. TextUtils.isEmpty
        // below treats both null and "" as empty, so either one takes the default logo path.
        SharedPreferences pref = getSharedPreferences("PageDataConfig", Context.MODE_PRIVATE);
        String business = pref.getString("business", "");
        business = AppUtils.decode(business);
        if (!TextUtils.isEmpty(business)) {

            Gson gson = new Gson();

            Type type = new TypeToken<List<AdPage>>() {
            }.getType();

            // Stays null if Gson throws, so a parse failure takes the same path as an empty list.
            List<AdPage> adPages = null;
            try {
                adPages = gson.fromJson(business, type);
            } catch (Exception e) {
                // Malformed data falls back to the default logo
            }

            // Only the first AdPage is used. With a list of three pages, only
            // adPages.get(0).getGuideIcon() is loaded.
            if (adPages == null || adPages.isEmpty()) {
                binding.logo.setImageResource(logo_resId);
            } else {
                // Glide.with(Activity) ties the request to this activity's lifecycle. The error
                // drawable in options is the same default logo that onLoadFailed sets.
                Glide.with(AboutActivity.this)
                        .load(adPages.get(0).getGuideIcon())
                        .apply(options)
                        .listener(
                                new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        binding.logo.setImageResource(logo_resId);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        binding.firstLabel.setVisibility(View.INVISIBLE);
                                        binding.logo.setImageDrawable(resource);
                                        return false;
                                    }
                                })
                        .into(
                                new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        // No need to do anything, as we are using the listener
                                    }
                                });
            }
        } else {
            binding.logo.setImageResource(logo_resId);
        }
    }

    /**
     * The results of the subscribe calls below are discarded, and this lint suppression covers
     * that.
     */
    @SuppressLint("CheckResult")
    private void initEvent() {
        binding.titleBar.leftButton.setOnClickListener(this);
        // Each of these rows routes to the shared onClick, which branches on the view id.
        ViewClicks.clicks(binding.fifthRow).subscribe(this::onClick);
        ViewClicks.clicks(binding.sixthRow).subscribe(this::onClick);
        ViewClicks.clicks(binding.rlRecordInformation).subscribe(this::onClick);
        ViewClicks.clicks(binding.fourthRow).subscribe(this::onClick);
        ViewClicks.clicks(binding.seventhRow).subscribe(this::onClick);
        ViewClicks.clicks(binding.tvThirdSdk).subscribe(this::onClick);
        // Built with a count of 10 and an interval of 2000L. secondLabel's clicks call tick() on
        // it, and the limiter decides when the Runnable runs.
        ActionLimiter actionLimiter =
                new ActionLimiter(
                        NFC_SHOW_CLICK_NUM,
                        NFC_SHOW_CLICK_MAX_INTERVAL_TIME,
                        new Runnable() {
                            @Override
                            public void run() {
                                // Once the flag is true, later triggers return early, so the
                                // vibration and the write happen at most once while the preference
                                // stays set.
                                if (App.getInstance().getBooleanPref("settingNFCIsShow", false)) {
                                    return;
                                }
                                AppUtils.vibrate(AboutActivity.this, 200L);
                                App.getInstance().setBooleanPref("settingNFCIsShow", true);
                            }
                        });
        binding.secondLabel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionLimiter.tick();
                    }
                });
        // This replaces the listener initView set on the logo, so logo taps now do nothing.
        binding.logo.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
    }

    private void initView() {
        binding.titleBar.titleText.setText(com.renvovio.libpush.R.string.MyViewLanguage2);
        binding.secondLabel.setText(String.format(AppContext.getString(com.renvovio.libpush.R.string.AboutViewLanguage1), AppUtils.getAppVersionName(this)));

        // initEvent later overrides this listener, because it runs after initView.
        binding.logo.setOnClickListener(this);

        // The region string comes from ConfigStore, and its default is empty.
        String local_server_region_str = ConfigStore.getInstance().getString("config_local_server_region_key", "");

        // Rows stay visible only for the CN region with Chinese language outside platform 2
        if (PlatformUtil.localPlatform != 2 && "CN".equals(local_server_region_str) && "zh_CN".equals(AppUtils.getLanguage())) {
            return;
        }
        // When the region is "US", or the language is not "zh_CN", or the platform is 2, execution
        // reaches here and both views are hidden. Only "CN" with "zh_CN" on another platform
        // returns early and keeps them visible.
        binding.rlRecordInformation.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_button) {
            finish();
            return;
        }

        if (id == R.id.logo) {
            return;
        }

        if (id == R.id.fourth_row2) {
            App.openAppMarket(this);
            return;
        }

        if (id == R.id.fifth_row2) {
            // The privacy and registration rows differ only in the URL taken from ServerConfig and
            // the title string resource. Both pass FeedBackActivity.TYPE_FEEDBACK_OTHER as the
            // type.
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("webUrl", ServerConfig.getPrivacyUrl());
            intent.putExtra("title", com.renvovio.libpush.R.string.LoginViewLanguage15_1);
            intent.putExtra("type", FeedBackActivity.TYPE_FEEDBACK_OTHER);
            startActivity(intent);
        } else if (id == R.id.sixth_row2) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("webUrl", ServerConfig.getRegistUrl());
            intent.putExtra("title", com.renvovio.libpush.R.string.LoginViewLanguage15_2);
            intent.putExtra("type", FeedBackActivity.TYPE_FEEDBACK_OTHER);
            startActivity(intent);
        } else if (id == R.id.rl_record_information) {
            gotoIcpWeb();
        } else if (id == R.id.seventh_row2) {
            startActivity(new Intent(this, PersonalInfoActivity.class));
        } else if (id == R.id.tv_third_sdk) {
            // Loads a bundled HTML asset through a file URL with addLanguage false.
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("webUrl", "file:///android_asset/third_sdk_privacy_android.html");
            intent.putExtra("title", com.renvovio.libpush.R.string.NewUILanguage405);
            intent.putExtra("addLanguage", false);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The order matters: initView sets text and visibility, initData loads the logo, and
        // initEvent's listeners then override earlier ones.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before calling checkUpdate, so later resumes of this instance skip the call.
        if (!check) {
            check = true;
            UpdateManager.getInstance().checkUpdate();
        }
    }

}
