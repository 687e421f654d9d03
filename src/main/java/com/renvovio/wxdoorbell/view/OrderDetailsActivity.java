/*
 * Shows one order passed in the launching intent and lets the user pay it again or close it.
 * onCreate registers a receiver for the in-app pay-result broadcast and inflates the binding. It
 * then runs initView (title and WeChat SDK handle), initData (reads the order and fills the views)
 * and initEvent (click streams), in that order. The repay button picks WeChat or a web checkout by
 * trade type. Both paths show a wait dialog, ask DoorbellApi2 for payment details, and hand off to
 * the WeChat app or to RePayActivity. Each successful exit sets the shared
 * OrderActivity.refreshData flag before finishing.
 */
package com.renvovio.wxdoorbell.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.databinding.ActivityOrderDetailsBinding;
import com.renvovio.wxdoorbell.model.OrderVo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle3.android.ActivityEvent;

import app.click.ViewClicks;
import app.data.PayOrderInfo;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import app.media.AppLog;
import com.lxj.xpopup.XPopup;
import resources.AppContext;
import resources.CacheKeys;
import resources.LocaleUtil;
import wechat.OrderInfoVo;

/**
 * 订单详情界面
 */
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = OrderDetailsActivity.class.getSimpleName();
    private IWXAPI api;
    /**
     * Set just before the WeChat pay request is sent; onResume reads it to close the screen when
     * the activity comes back to the foreground.
     */
    private boolean gotoWxPay = false;
    /**
     * Read from the intent in initData; a null order finishes the screen, and the click and
     * payment methods call its getters without a null check.
     */
    private OrderVo orderVo;
    /**
     * Replaced, not reused, by each showWaitDialog call; cancelWaitDialog only dismisses it, so
     * the field can still hold a dismissed dialog.
     */
    public AlertDialog waitDialog;
    private TextView tvContent;
    private ActivityOrderDetailsBinding binding;

    /**
     * The null check covers calls made before any dialog was shown, for example from onDestroy
     * when no request ran.
     */
    private void cancelWaitDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    private void closeOrder() {
        showWaitDialog("");
        // The request is tied to DESTROY through RxLifecycle, so it is disposed if the screen goes
        // away before the server replies.
        DoorbellApi2.getInstance().checkOrder(orderVo.getOut_trade_no(), this.bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ValueCallback2<String>() {
            @Override
            public void onResult(String result) {
                cancelWaitDialog();
                // Three outcomes: "success" flags the list and closes the screen; "unexpired" and
                // any other reply, null included, only show a toast and keep the screen open.
                if ("success".equals(result)) {
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage57));
                    OrderActivity.refreshData = true;
                    finish();
                } else if ("unexpired".equals(result)) {
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage59));
                } else {
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage58));
                }
            }
        });
    }

    private void initData() {
        // A missing extra yields null, which the next check handles.
        orderVo = (OrderVo) getIntent().getSerializableExtra(CacheKeys.orderKey);
        AppLog.logVerbose(TAG, "order:" + orderVo);
        // finish() does not stop onCreate, so initEvent still runs afterwards; the early return
        // only skips filling the views.
        if (orderVo == null) {
            finish();
            return;
        }
        // The status text, icon and unpaid/paid layouts depend on trade_state; the remaining lines
        // copy order fields into text views as they are.
        setOderView(orderVo.getTrade_state());
        setOrderTypeImage(orderVo.getModel(), binding.getRoot().<android.widget.ImageView>findViewById(R.id.iv_order_type));
        binding.getRoot().<TextView>findViewById(R.id.tv_pos_type).setText(orderVo.getPos_type());
        binding.getRoot().<TextView>findViewById(R.id.tv_pos_name).setText(orderVo.getPos_name());
        binding.tvTotalPrice.setText(orderVo.getOrderTotalPrice());
        binding.getRoot().<TextView>findViewById(R.id.tv_uid).setText(orderVo.getUid());
        binding.getRoot().<TextView>findViewById(R.id.tv_out_trade_no).setText(orderVo.getOut_trade_no());
        binding.getRoot().<TextView>findViewById(R.id.tv_time_start).setText(orderVo.getTimeStart());
        binding.getRoot().<TextView>findViewById(R.id.tv_time_end).setText(orderVo.getTimeEnd());

    }

    @SuppressLint("CheckResult")
    private void initEvent() {
        // Each click stream feeds onClick, which dispatches on the clicked view's id.
        ViewClicks.clicks(binding.titleBar.leftButton).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<TextView>findViewById(R.id.tv_cancel_order)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<android.widget.Button>findViewById(R.id.repay)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<android.widget.Button>findViewById(R.id.repay)).subscribe(this::onClick);
    }

    @SuppressLint("CheckResult")
    private void initView() {
        binding.titleBar.titleText.setText(com.renvovio.libpush.R.string.NewLanguage55);
        // The SDK handle is used by onClick to check that the WeChat app is installed, and by
        // startWechatPay to send the request.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    private IntentFilter getFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.renvovio.wxdoorbell.api.BROADCAST_USER_PAY_RESULT");
        return filter;
    }

    /**
     * On the pay-result broadcast it dismisses the wait dialog, sets the refresh flag and closes
     * the screen, whichever payment path was taken.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.renvovio.wxdoorbell.api.BROADCAST_USER_PAY_RESULT".equals(intent.getAction())) {
                cancelWaitDialog();
                OrderActivity.refreshData = true;
                finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        // Registered before any view work, even if initData later finishes the screen, and
        // unregistered in onDestroy, so the pair stays balanced; RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps out.
        registerReceiver(receiver, getFilter(), android.content.Context.RECEIVER_NOT_EXPORTED);
        binding = ActivityOrderDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
        initData();
        initEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the activity when it is destroyed
        // mid-request.
        cancelWaitDialog();
        unregisterReceiver(receiver);
    }

    /**
     * Web-checkout path: asks the server for a PayOrderInfo using this order's prepay id and trade
     * number.
     */
    private void repayPayPal() {
        showWaitDialog("");
        DoorbellApi2.getInstance().requestPayment(orderVo.getPrepay_id(), orderVo.getOut_trade_no(), bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ResultCallback<PayOrderInfo, String>() {
            @Override
            public void onSuccess(PayOrderInfo result) {
                // On a non-null result the wait dialog stays up; startPaypal then either opens
                // RePayActivity and finishes, or shows a toast.
                if (result != null) {
                    startPaypal(result);
                    return;
                }

                cancelWaitDialog();
                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage25));
            }

            @Override
            public void onFailure3(String result) {
                cancelWaitDialog();
                if (result.equals("success")) {
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage42));
                } else if (result.equals("error")) {
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tips21));
                } else if ("Cannot renew".equals(result)) {
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage67));
                } else {
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage25));
                }
            }
        });
    }

    /**
     * WeChat path: same flow as repayPayPal, but the server returns the signed fields needed to
     * build a PayReq.
     */
    private void repayWechat() {
        showWaitDialog("");
        DoorbellApi2.getInstance().requestPaymentWithDetail(orderVo.getPrepay_id(), orderVo.getOut_trade_no(), bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ResultCallback<OrderInfoVo, String>() {
            @Override
            public void onSuccess(OrderInfoVo result) {
                // The dialog stays showing here; onResume or the pay-result broadcast dismisses it
                // after the WeChat app returns.
                if (result != null) {
                    startWechatPay(result);
                    return;
                }

                cancelWaitDialog();
                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage25));
            }

            @Override
            public void onFailure3(String result) {
                cancelWaitDialog();
                if (result.equals("success")) {
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage42));
                } else if (result.equals("error")) {
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tips21));
                } else if ("Cannot renew".equals(result)) {
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage67));
                } else {
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage25));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, while the flag is still false; it is true only
        // after startWechatPay sent a request. Clearing it first prevents a second close on a
        // later resume.
        if (gotoWxPay) {
            gotoWxPay = false;
            cancelWaitDialog();
            OrderActivity.refreshData = true;
            finish();
        }
    }

    /**
     * initData passes orderVo's own state, so the parameter and the getter agree. Cases: 1 shows
     * the unpaid layout, 0 shows paid, any negative shows failed, and any other value (for example
     * 2) shows the paid text and icon with both layouts hidden.
     */
    private void setOderView(int trade_state) {
        if (trade_state == 1) {
            // 订单未支付
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.unpaid_layout).setVisibility(View.VISIBLE);
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.paid_layout).setVisibility(View.INVISIBLE);
            binding.tvOrderState.setText(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage47));
            binding.tvOrderState.setTextColor(ContextCompat.getColor(this, R.color.text_highlight_blue));
            binding.getRoot().<android.widget.ImageView>findViewById(R.id.iv_order_flow).setImageResource(R.mipmap.ic_order_pay);
        } else {
            if (orderVo.getTrade_state() == 0) {
                // 支付成功
                binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.unpaid_layout).setVisibility(View.GONE);
                binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.paid_layout).setVisibility(View.VISIBLE);
                binding.tvOrderState.setText(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage48));
                binding.tvOrderState.setTextColor(ContextCompat.getColor(this, R.color.order_state_paid));
                binding.getRoot().<android.widget.ImageView>findViewById(R.id.iv_order_flow).setImageResource(R.mipmap.ic_order_wait);
            } else if (trade_state == -1 || orderVo.getTrade_state() < 0) {
                // 支付失败
                binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.unpaid_layout).setVisibility(View.GONE);
                binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.paid_layout).setVisibility(View.INVISIBLE);
                binding.tvOrderState.setText(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage46));
                binding.tvOrderState.setTextColor(ContextCompat.getColor(this, R.color.text_primary_dark));
                binding.getRoot().<android.widget.ImageView>findViewById(R.id.iv_order_flow).setImageResource(R.mipmap.ic_order_cancer);
            } else {
                binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.unpaid_layout).setVisibility(View.GONE);
                binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.paid_layout).setVisibility(View.INVISIBLE);
                binding.getRoot().<android.widget.ImageView>findViewById(R.id.iv_order_flow).setImageResource(R.mipmap.ic_order_wait);
                binding.tvOrderState.setText(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage48));
                binding.tvOrderState.setTextColor(ContextCompat.getColor(this, R.color.order_state_paid));
            }
        }
    }

    private void startPaypal(PayOrderInfo payOrderInfo) {
        // Needs a non-empty check URL, which is passed to RePayActivity as the "url" extra before
        // this screen finishes; the refresh flag is set first.
        if (payOrderInfo != null && !TextUtils.isEmpty(payOrderInfo.getCheckUrl())) {
            OrderActivity.refreshData = true;

            Intent intent = new Intent(OrderDetailsActivity.this, RePayActivity.class);
            intent.putExtra("url", payOrderInfo.getCheckUrl());
            startActivity(intent);
            finish();
        } else {
            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tips21));
        }
    }

    private void startWechatPay(OrderInfoVo orderInfo) {
        // Copies the server-signed fields into the PayReq unchanged; gotoWxPay is set before
        // sendReq so onResume can catch the return from the WeChat app.
        PayReq request = new PayReq();
        request.appId = orderInfo.getAppId();
        request.partnerId = orderInfo.getPartnerId();
        request.prepayId = orderInfo.getPrepayId();
        request.packageValue = orderInfo.getPackageValue();
        request.nonceStr = orderInfo.getNonceStr();
        request.timeStamp = orderInfo.getTimeStamp();
        request.sign = orderInfo.getSign();
        gotoWxPay = true;
        api.sendReq(request);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.repay:
                // trade_type 0 uses WeChat, but only when the WeChat app is installed; 1 uses the
                // web checkout; any other value does nothing.
                if (orderVo.getTrade_type() == 0) {
                    if (api.isWXAppInstalled()) {
                        repayWechat();
                    } else {
                        App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tv_tip_not_wechat));
                    }
                } else if (orderVo.getTrade_type() == 1) {
                    repayPayPal();
                }
                break;
            case R.id.tv_cancel_order:
                // Closing needs confirmation: the popup ignores taps outside it, and only its
                // confirm button calls closeOrder.
                new XPopup.Builder(this)
                        .dismissOnTouchOutside(false)
                        .asConfirm(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage54), null,
                                AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage12),
                                AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage1), new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        closeOrder();
                                    }
                                }, null, false, R.layout.custom_xpopup_center_confirm)
                        .show();
                break;
        }
    }

    public void showWaitDialog(String title) {
        // A dialog still showing is dismissed first, so repeated calls never stack dialogs.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        waitDialog = new AlertDialog.Builder(this, R.style.CustomDialogStyle).create();
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_login_normal, null);
        tvContent = v.findViewById(com.renvovio.libpush.R.id.tv_content);
        // An empty title leaves tv_content at the visibility set in its layout.
        if (!TextUtils.isEmpty(title)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(title);
        }

        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.show();
        // Content is set after show() so the custom view replaces the layout that AlertDialog
        // installs when it is first shown.
        waitDialog.setContentView(v);
    }
}
