/*
 * Shows the value-added service plans for one device, lets the user pick a plan and tick an
 * agreement box, then places a pay order through ApiClient and hands the returned prepay fields to
 * the WeChat SDK. onCreate reads the model and uid extras, sets up the adapter and checkbox, and
 * loads plans with initData; the adapter's selection callback fills the summary card. Tapping the
 * enabled fourth layout opens the agreement dialog, and its positive button calls getOrderInfo.
 * After the pay request is sent, both the pay-result broadcast and the next onResume call
 * gotoOrderActivity, which a flag limits to one run before the screen opens the order list and
 * finishes.
 */
package com.renvovio.wxdoorbell.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.adapter.CloudStorageBuyAdapter;
import com.renvovio.wxdoorbell.api.ApiClient;
import com.renvovio.wxdoorbell.api.ServerConfig;
import com.renvovio.wxdoorbell.databinding.ActivityCloudStorageBuyBinding;
import com.renvovio.wxdoorbell.dialog.WebViewDialog;
import com.renvovio.wxdoorbell.model.NetModel;
import com.renvovio.wxdoorbell.model.ValueAddedBuyPojo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle3.android.ActivityEvent;

import wechat.OrderInfoVo;

import java.util.List;

import resources.AppContext;
import resources.LocaleUtil;

import app.data.OrderInfo;

import app.media.AppUtils;
import app.media.PermissionUtils;

import app.click.ViewClicks;

/**
 * Implements the click listener for its own views and the agreement dialog's callbacks, so onClick
 * and onPositive are entry points for user actions.
 */
public class ValueAddedServiceBuyActivity extends BaseActivity implements View.OnClickListener, WebViewDialog.DialogClickListener {

    /**
     * Set on the first call of gotoOrderActivity and never reset, so a later broadcast or onResume
     * returns early instead of opening the order list twice.
     */
    private boolean gotoOrderActivity = false;
    /**
     * Set just before the pay request is sent; onResume reads it to leave for the order list once
     * the user comes back from the pay app.
     */
    private boolean gotoWxPay = false;
    private String uid;
    private TextView tvContent;
    public AlertDialog waitDialog;
    private CloudStorageBuyAdapter adapter;
    /**
     * True while a create-order request is pending, so a second confirm does not place a duplicate
     * order; cleared in startWechatPay and onplaceAnOrderFailed.
     */
    private boolean hasPlaceAnOrder = false;
    private WebViewDialog viewDialog;
    /**
     * Read from the "model" extra and passed to the plan query, order creation, the agreement
     * dialog and the note URL.
     */
    private int mModel;//设备型号
    private ActivityCloudStorageBuyBinding binding;
    private IWXAPI api;

    /**
     * Registered in onCreate and unregistered in onDestroy; only the action is checked, and the
     * intent's extras are not read.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.renvovio.wxdoorbell.api.BROADCAST_USER_PAY_RESULT".equals(intent.getAction())) {
                gotoOrderActivity();
            }
        }
    };

    /**
     * 取消等待框
     */
    private void cancelWaitDialog() {
        // The dialog only exists after showWaitDialog has run, hence the null check.
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    /**
     * 获取过滤器
     *
     * @return 过滤器
     */
    private IntentFilter getFilter() {
        // Matches only the action string the receiver compares against.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.renvovio.wxdoorbell.api.BROADCAST_USER_PAY_RESULT");
        return filter;
    }

    //下单
    private void getOrderInfo() {
        // The wait dialog is dismissed later by onplaceAnOrderFailed or gotoOrderActivity, not by
        // the success callback itself.
        showWaitDialog("");
        if (adapter != null) {
            if (!hasPlaceAnOrder) {
                hasPlaceAnOrder = true;
                OrderInfo selectedPlan = adapter.getSelectedPlan();
                // The selected plan supplies id, fee and pos type; "APP" is sent as a literal.
                // bindUntilEvent(DESTROY) disposes the request when the activity is destroyed, so
                // no callback reaches a nulled binding.
                ApiClient.getInstance().createPayOrder(selectedPlan.getId(), AppUtils.getAppPackageName(this), selectedPlan.getTotalFee(),
                        selectedPlan.getPosType(), "APP", uid, mModel, bindUntilEvent(ActivityEvent.DESTROY), new ApiClient.ResultCallback<OrderInfoVo, String>() {
                            @Override
                            public void onSuccess(OrderInfoVo data) {
                                // A null body counts as a failure with type 0, which shows the
                                // generic toast.
                                if (data != null) {
                                    startWechatPay(data);//调用微信支付
                                } else {
                                    onplaceAnOrderFailed("", 0);
                                }
                            }

                            @Override
                            public void onFailure2(String msg) {
                                // The server message goes in with type 1 so onplaceAnOrderFailed
                                // can map known strings to specific toasts.
                                onplaceAnOrderFailed(msg, 1);
                            }
                        });
            }
        }
    }

    /**
     * 跳转到订单列表界面
     */
    private void gotoOrderActivity() {
        if (gotoOrderActivity) {
            return;
        }
        gotoOrderActivity = true;
        // Static flag on OrderActivity, set before the activity is started so it is in place when
        // that screen is created.
        OrderActivity.refreshData = true;
        cancelWaitDialog();
        startActivity(new Intent(this, OrderActivity.class));
        // RESULT_OK goes to the caller, and finish() keeps Back from returning to this purchase
        // screen.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * 初始化套餐数据
     */
    private void initData() {
        // thirdLayout doubles as loading and error panel; its click listener is removed while
        // loading so a tap cannot start a second load, and onNetFailed reattaches it so a tap
        // retries.
        binding.thirdLayout.setVisibility(View.VISIBLE);
        binding.thirdLayout.setOnClickListener(null);
        binding.txtWaitingPrompt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color98));
        binding.txtWaitingPrompt.setText(com.renvovio.libpush.R.string.LiveViewLanguage44);
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.secondLayout.setVisibility(View.GONE);
        ApiClient.getInstance().getValueAddedBuy(uid, mModel, bindUntilEvent(ActivityEvent.DESTROY), new ApiClient.ResultCallback<NetModel<ValueAddedBuyPojo>, String>() {
            @Override
            public void onSuccess(NetModel<ValueAddedBuyPojo> data) {
                // Stays null when the response or its result data is missing; onNetSuccess then
                // keeps the adapter's current plans but still shows the list.
                List<OrderInfo> plans = null;
                if (data != null && data.getResultData() != null) {
                    plans = data.getResultData().getData();
                }
                onNetSuccess(plans);
            }

            @Override
            public void onFailure2(String msg) {
                onNetFailed();
            }
        });

    }

    private void onNetFailed() {
        binding.txtWaitingPrompt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
        binding.txtWaitingPrompt.setText(com.renvovio.libpush.R.string.tips11);
        binding.loadingView.setVisibility(View.GONE);
        binding.secondLayout.setVisibility(View.GONE);
        binding.thirdLayout.setVisibility(View.VISIBLE);
        // With this listener set, a tap reaches onClick's third_layout case, which runs initData
        // again.
        binding.thirdLayout.setOnClickListener(this);
    }

    private void onNetSuccess(List<OrderInfo> plans) {
        if (plans != null) {
            // Adapter content is replaced and redrawn only when a list arrived; an empty list
            // still replaces it.
            adapter.setPlans(plans);
            adapter.notifyDataSetChanged();
        }
        binding.secondLayout.setVisibility(View.VISIBLE);
        binding.thirdLayout.setVisibility(View.GONE);
    }

    /**
     * 下单失败的情况
     *
     * @param msg  服务端返回的提示
     * @param type 1 服务端返回了提示，0 下单结果为空
     */
    private void onplaceAnOrderFailed(String msg, int type) {
        // Cleared first so the user can confirm again after any failure.
        hasPlaceAnOrder = false;
        cancelWaitDialog();
        if (type == 1) {
            // A "success" message on the failure path is handled as a finished order: toast, then
            // the order list.
            if ("success".equals(msg)) {
                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage42));
                gotoOrderActivity();
            } else if ("error".equals(msg)) {
                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tips21));
            } else if ("order cap".equals(msg)) { //订单数已达上限！
                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage60));
            } else if ("used phone".equals(msg)) {//该手机号已存在
                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage65));
            } else if ("used email".equals(msg)){ //该邮箱已存在
                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage65));
            } else if ("Cannot renew".equals(msg)) { //当前服务仍在有效期内，无法对设备续期
                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage67));
            } else {
                // Any unrecognised server message falls back to the same generic toast as the type
                // 0 case.
                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage25));
            }

        } else {
            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage25));
        }

    }

    /**
     * 显示所选套餐的信息
     *
     * @param plan 套餐
     */
    private void showBuyInifo(OrderInfo plan) {

        // A null plan hides the summary card; otherwise it shows the plan's fee text and name.
        if (plan == null) {
            binding.card.setVisibility(View.GONE);
            return;
        } else {
            binding.card.setVisibility(View.VISIBLE);
        }
        binding.textView7.setText(plan.getTotalFeeText());
        binding.textView4.setText(plan.getName());

    }

    /**
     * 显示同意协议
     */
    private void showViewDialog() {
        // Created once and reused; model and listener are set only on creation.
        if (viewDialog == null) {
            viewDialog = new WebViewDialog();
            viewDialog.setModel(mModel);
            viewDialog.setOnDialogClickListener(this);
        }
        try {
            // A dialog that is still added is removed first so the add below does not fail on an
            // already-added fragment; commitAllowingStateLoss avoids the exception thrown after
            // the state is saved.
            if (viewDialog.isAdded()) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.remove(viewDialog).commit();
            }
            FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
            fm.add(viewDialog, WebViewDialog.class.getSimpleName());
            fm.commitAllowingStateLoss();
        } catch (Exception e) {
            // On any exception the dialog is simply not shown.
            e.printStackTrace();
        }
    }

    private void startWechatPay(OrderInfoVo data) {
        // Copies the seven signed prepay fields from the server order into the SDK request
        // unchanged.
        PayReq request = new PayReq();
        request.appId = data.getAppId();
        request.partnerId = data.getPartnerId();
        request.prepayId = data.getPrepayId();
        request.packageValue = data.getPackageValue();
        request.nonceStr = data.getNonceStr();
        request.timeStamp = data.getTimeStamp();
        request.sign = data.getSign();
        // Set before sendReq so the onResume that follows the return from the pay app routes to
        // the order list.
        gotoWxPay = true;
        // Static flag on ValueAddedServiceActivity, set before control leaves for payment.
        ValueAddedServiceActivity.notifyData = true;
        api.sendReq(request);
        // Cleared right after sending, so the user can place a new order if they stay on this
        // screen.
        hasPlaceAnOrder = false;
    }

    public SpannableStringBuilder getSpannableStringBuilder(String text) {
        // Quoted texts are extracted from the text before that one character is stripped; only the
        // first quoted text is used for links.
        List<String> strList = PermissionUtils.extractQuotedTexts(text);
        text = text.replaceAll("\uffe5", "");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        int fromIndex = 0;
        int index = 0;
        // Every occurrence gets its own span. Example: for "xabcyabc" with first quoted text
        // "abc", index 1 gives span 1 to 4, fromIndex 4 finds index 5 giving span 5 to 8, then
        // indexOf returns -1 and the loop ends.
        while (index > -1) {
            index = text.indexOf(strList.get(0), fromIndex);
            if (index > -1) {
                fromIndex = index + strList.get(0).length();

                spannableStringBuilder.setSpan(new ClickableSpan() {
                                                   @Override
                                                   public void onClick(@NonNull View v) {
                                                       // Opens WebActivity on the note URL for this device
                                                       // model, with addLanguage set to false.
                                                       Intent intent = new Intent(ValueAddedServiceBuyActivity.this, WebActivity.class);
                                                       intent.putExtra("webUrl", ServerConfig.getPaypalNoteUrl(mModel));
                                                       intent.putExtra("addLanguage", false);
                                                       startActivity(intent);
                                                   }

                                                   @Override
                                                   public void updateDrawState(@NonNull TextPaint ds) {
                                                       super.updateDrawState(ds);
                                                       // Link text uses colorAccent; onCreate makes the tap
                                                       // highlight transparent so only the colour marks the
                                                       // link.
                                                       ds.setColor(getResources().getColor(R.color.colorAccent));
                                                   }
                                               }
                        , index, fromIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableStringBuilder;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.third_layout:
                initData();
                break;
            case R.id.back_button:
                finish();
                break;
            case R.id.image_view:
                // The tag holds the checkbox state as a Boolean, set to false in onCreate; each
                // tap flips the icon and enables the buy layout only while ticked.
                boolean select = (boolean) binding.imageView.getTag();
                binding.imageView.setImageResource(!select ? R.drawable.multiselect_ic_sel : R.drawable.multiselect_ic_unsel);
                binding.fourthLayout.setEnabled(!select);
                binding.imageView.setTag(!select);
                break;
            case R.id.fourth_layout:
                // WeChat must be installed before the agreement dialog opens, since the order ends
                // in a WeChat pay request.
                if (api.isWXAppInstalled()) {
                    showViewDialog();
                } else {
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tv_tip_not_wechat));
                }
                break;
            case com.renvovio.libpush.R.id.tv_confirm:
                // Opens the order list without finishing this screen.
                startActivity(new Intent(ValueAddedServiceBuyActivity.this, OrderActivity.class));
                break;

        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(ValueAddedServiceBuyActivity.this);
        binding = ActivityCloudStorageBuyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // From API 33 the registration takes an explicit exported flag; older versions use the
        // overload without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, getFilter(), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(receiver, getFilter());
        }
        binding.titleBar.leftButton.setOnClickListener(this);
        // Clicks on the buy layout and the title confirm text are routed through the shared
        // onClick switch.
        ViewClicks.clicks(binding.fourthLayout)
                .subscribe(this::onClick);
        ViewClicks.clicks(binding.titleBar.confirmText)
                .subscribe(this::onClick);
        binding.titleBar.titleText.setText(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage211));
        // 设置右侧文字
        binding.titleBar.confirmText.setVisibility(View.VISIBLE);
        binding.titleBar.confirmText.setText(com.renvovio.libpush.R.string.NewLanguage14);
        binding.imageView.setOnClickListener(this);
        adapter = new CloudStorageBuyAdapter();
        binding.recyclerView.setAdapter(adapter);
        // -10086 is the default when the extra is absent, and the screen then closes at once. The
        // receiver was already registered, so the unregister in onDestroy still has a matching
        // registration.
        mModel = getIntent().getIntExtra("model", -10086);
        if (mModel == -10086) {
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }
        uid = getIntent().getStringExtra("uid");
        // Models other than 3 also hide textView2 and left-align the title with 12, 8, 6 and 8 dp
        // padding.
        if (mModel == 3) {
            binding.fifthLayout.setVisibility(View.VISIBLE);
        } else {
            binding.fifthLayout.setVisibility(View.VISIBLE);
            binding.textView2.setVisibility(View.GONE);
            binding.titleView.setPadding(AppUtils.dpToPx(this, 12.0F), AppUtils.dpToPx(this, 8.0F), AppUtils.dpToPx(this, 6.0F), AppUtils.dpToPx(this, 8.0F));
            binding.titleView.setGravity(Gravity.START);
        }

        adapter.setListener(new CloudStorageBuyAdapter.OnPlanSelectListener() {
            @Override
            public void onPlanSelected(OrderInfo plan) {
                // The selected plan, or null, drives the summary card.
                showBuyInifo(plan);
            }
        });
        initData();

        //定义IWXAPI 的对象
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        gotoWxPay = false;

        // The buy layout stays disabled until the agreement box is ticked; the false tag matches
        // the unselected icon.
        binding.fourthLayout.setEnabled(false);
        binding.imageView.setImageResource(R.drawable.multiselect_ic_unsel);
        binding.imageView.setTag(false);
        // The app name is formatted into the agreement text, and its first quoted phrase becomes a
        // link to the note page.
        binding.textView1.setText(getSpannableStringBuilder(String.format(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage398), AppContext.getString(com.renvovio.libpush.R.string.dingding_app_name))));
        binding.textView1.setHighlightColor(Color.parseColor("#00FFFFFF"));
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        binding.textView1.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, and the wait dialog is dismissed so its window
        // does not outlive the activity.
        unregisterReceiver(receiver);
        cancelWaitDialog();
        binding = null;
    }

    @Override
    public void onNegative() {

    }

    @Override
    public void onPositive() {
        getOrderInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning after a pay request counts as finished, whatever the result, and goes to the
        // order list.
        if (gotoWxPay) {
            gotoOrderActivity();
        }
    }

    /**
     * 显示等待提示框
     */
    public void showWaitDialog(String message) {
        // A dialog that is still showing is dismissed and replaced by a new one each call.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        waitDialog = new AlertDialog.Builder(this, R.style.base_dialog).create();
        View view = LayoutInflater.from(this).inflate(R.layout.alertdialog_wait, null);
        tvContent = view.findViewById(com.renvovio.libpush.R.id.tv_content);
        // The content view is shown only for a non-empty message; getOrderInfo passes "" so only
        // the spinner layout appears.
        if (!TextUtils.isEmpty(message)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(message);
        }
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.show();
        // Content is set after show() so it replaces the layout the AlertDialog installs when it
        // is shown.
        waitDialog.setContentView(view);
    }
}
