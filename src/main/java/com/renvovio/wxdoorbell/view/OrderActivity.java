/*
 * Shows the user's payment orders in a pull-to-refresh list and lets them open, pay, close or
 * delete each one. Orders come from DoorbellApi2.fetchOrders into orderVos, which the adapter
 * displays, and the adapter's row callbacks hand back a position that indexes into that same list.
 * Paying branches on the order's trade type, either to the WeChat SDK with a server-built PayReq
 * or to RePayActivity with a check URL. Before leaving for a payment, or after closing an order,
 * the static refreshData flag is raised so onResume reloads the list on return. A single
 * waitDialog field covers the pay and close requests, and every API call is bound to the
 * activity's DESTROY event.
 */
package com.renvovio.wxdoorbell.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.adapter.OrderAdapter;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.databinding.ActivityOrderBinding;
import com.renvovio.wxdoorbell.model.OrderVo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle3.android.ActivityEvent;

import app.data.PayOrderInfo;

import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import resources.AppContext;
import resources.CacheKeys;
import resources.LocaleUtil;

import wechat.OrderInfoVo;

/**
 * Acts as both the title bar click listener and OrderAdapter's action listener, so row actions
 * arrive here as plain positions.
 */
public class OrderActivity extends BaseActivity implements View.OnClickListener,
        OrderAdapter.OrderActionListener {

    private ActivityOrderBinding binding;

    /**
     * Replaced by a new list on each successful fetch rather than updated in place.
     */
    private List<OrderVo> orderVos = new ArrayList<>();
    private OrderAdapter adapter;
    private IWXAPI api;
    /**
     * Set while a fetch is in flight so a second pull or an onResume reload does not start an
     * overlapping request; both callbacks clear it.
     */
    private boolean isGetData = false;

    private TextView tvContent;

    public AlertDialog waitDialog;//加载提示框

    /**
     * Static, so it outlives this instance; raised before handing off to a payment screen or after
     * a close, and cleared when a fetch starts.
     */
    public static boolean refreshData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        binding = ActivityOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        // Goes through the refresh layout so the spinner shows; the listener set in initView
        // performs the actual fetch.
        refresh(true);
    }

    private void initView() {
        String appid = "YOUR_WECHAT_APP_ID";
        api = WXAPIFactory.createWXAPI(this, appid);
        api.registerApp(appid);
        binding.titleBar.titleText.setText(R.string.NewLanguage14);
        adapter = new OrderAdapter(this);
        adapter.setOrders(orderVos);
        adapter.setListener(this);
        binding.rvOrder.setAdapter(adapter);
        binding.titleBar.leftButton.setOnClickListener(this);
        // Every pull, and every autoRefresh call, ends up in getOrderInfo.
        binding.srlOrder.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                getOrderInfo();
            }
        });
    }

    /**
     * true passes the request to binding.srlOrder. false calls getOrderInfo directly, which
     * is what onResume uses.
     */
    private void refresh(boolean startRefresh) {
        if (startRefresh) {
            binding.srlOrder.autoRefresh();
        }else {
            getOrderInfo();
        }
    }
    /**
     * 获取订单信息
     */
    private void getOrderInfo() {
        if(isGetData){
            return;
        }
        // Cleared as soon as a fetch starts, so a flag raised later, for example by a payment
        // begun during this fetch, survives and triggers the next reload in onResume.
        refreshData = false;
        isGetData  = true;
        DoorbellApi2.getInstance().fetchOrders(this.bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ResultCallback<List<OrderVo>, String>() {
            @Override
            public void onSuccess(List<OrderVo> orderVos) {
                // Stops the spinner with no delay and marks it successful; the failure path passes
                // false instead.
                binding.srlOrder.finishRefresh(0,true,null);
                OrderActivity.this.orderVos = orderVos;
                isGetData = false;
                // The adapter must be handed the new list, because the field now points at a
                // different object from the one given in initView.
                adapter.setOrders(OrderActivity.this.orderVos);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure3(String errorCode) {
                binding.srlOrder.finishRefresh(0,false,null);
                isGetData = false;
                App.showToast(AppContext.getString(R.string.tips21));
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_button) {
            finish();
        }
    }

    @Override
    public void onGotoDetails(int position) {
        Intent intent = new Intent(this, OrderDetailsActivity.class);
        // Passes the whole OrderVo under CacheKeys.orderKey, so OrderVo has to be a type that
        // putExtra accepts.
        intent.putExtra(CacheKeys.orderKey, orderVos.get(position));
        startActivity(intent);
    }

    @Override
    public void onPayClick(int position) {
        OrderVo orderVo = orderVos.get(position);
        // Trade type 0 goes to WeChat and 1 to repayPayPal; any other value does nothing and shows
        // no message.
        if (orderVo.getTrade_type() == 0) {
            // Checked before the wait dialog or any server request, so a missing WeChat app costs
            // no network call.
            if (!api.isWXAppInstalled())
            {
                App.showToast(AppContext.getString(R.string.tv_tip_not_wechat));
                return;
            }
            repayWechat(orderVo);
        } else if (orderVo.getTrade_type() == 1) {
            repayPayPal(orderVo);
        }
    }

    private void repayPayPal(OrderVo order) {
        showWaitDialog("");
        DoorbellApi2.getInstance().requestPayment(order.getPrepay_id(),
                order.getOut_trade_no(), this.bindUntilEvent(ActivityEvent.DESTROY),
                new DoorbellApi2.ResultCallback<PayOrderInfo, String>() {
                    @Override
                    public void onSuccess(PayOrderInfo payOrderInfo) {
                        // A null result closes the dialog. A non-null result with a check URL
                        // leaves it open for onResume or onDestroy to close.
                        if (payOrderInfo != null) {
                            startPaypal(payOrderInfo);
                        } else {
                            cancelWaitDialog();
                            App.showToast(AppContext.getString(R.string.NewLanguage25));
                        }
                    }

                    @Override
                    public void onFailure3(String errorCode) {
                        cancelWaitDialog();
                        // Each known error code has its own toast, and any other code falls back
                        // to the same message as a null result; repayWechat uses an identical
                        // mapping.
                        if(errorCode.equals("success")) App.showToast(AppContext.getString(R.string.NewLanguage42));
                        else if(errorCode.equals("error")) App.showToast(AppContext.getString(R.string.tips21));
                        else if("Cannot renew".equals(errorCode))App.showToast(AppContext.getString(R.string.NewLanguage67));
                        else App.showToast(AppContext.getString(R.string.NewLanguage25));
                    }
                });
    }

    private void startPaypal(PayOrderInfo payOrderInfo) {
        // An empty check URL closes the wait dialog and shows a toast.
        if (payOrderInfo == null || TextUtils.isEmpty(payOrderInfo.getCheckUrl())) {
            cancelWaitDialog();
            App.showToast(AppContext.getString(R.string.tips21));
            return;
        }
        // Raised before leaving so the next onResume reloads orders whose status the payment may
        // have changed.
        refreshData = true;
        Intent intent = new Intent(this,RePayActivity.class);
        intent.putExtra("url",payOrderInfo.getCheckUrl());
        startActivity(intent);
        // This screen closes itself after starting RePayActivity, which is why onDestroy also
        // dismisses the wait dialog.
        this.finish();
    }

    private void repayWechat(OrderVo orderVo) {
        showWaitDialog("");
        DoorbellApi2.getInstance().requestPaymentWithDetail(orderVo.getPrepay_id(),
                orderVo.getOut_trade_no(), OrderActivity.this.bindUntilEvent(ActivityEvent.DESTROY),
                new DoorbellApi2.ResultCallback<OrderInfoVo, String>() {
                    @Override
                    public void onSuccess(OrderInfoVo orderInfoVo) {
                        if (orderInfoVo != null) {
                            startWechatPay(orderInfoVo);
                        } else {
                            cancelWaitDialog();
                            App.showToast(AppContext.getString(R.string.NewLanguage25));
                        }
                    }

                    @Override
                    public void onFailure3(String errorCode) {
                        cancelWaitDialog();
                        if(errorCode.equals("success")) App.showToast(AppContext.getString(R.string.NewLanguage42));
                        else if(errorCode.equals("error")) App.showToast(AppContext.getString(R.string.tips21));
                        else if("Cannot renew".equals(errorCode))App.showToast(AppContext.getString(R.string.NewLanguage67));
                        else App.showToast(AppContext.getString(R.string.NewLanguage25));
                    }

                });

    }


    private void startWechatPay(OrderInfoVo orderInfo) {
        // Every PayReq field, including the signature, is copied as-is from the server response;
        // nothing is computed on the device.
        PayReq request = new PayReq();
        request.appId = orderInfo.getAppId();
        request.partnerId = orderInfo.getPartnerId();
        request.prepayId = orderInfo.getPrepayId();
        request.packageValue = orderInfo.getPackageValue();
        request.nonceStr = orderInfo.getNonceStr();
        request.timeStamp = orderInfo.getTimeStamp();
        request.sign = orderInfo.getSign();
        // The wait dialog stays open while WeChat is in front; on return, onResume closes it and,
        // because of this flag, reloads the orders.
        refreshData = true;
        api.sendReq(request);
    }

    @Override
    public void onCancelClick(int position) {
        if (position > orderVos.size()) {
            return;
        }
        // Nothing reaches the server at this point; closeOrder runs only from the lambda passed to
        // the popup.
        new XPopup.Builder(this).k(false).a(
                AppContext.getString(R.string.NewLanguage54), null,
                        AppContext.getString(R.string.ConfigViewLanguage12),
                        AppContext.getString(R.string.ConfigViewLanguage1),
                ()->{
                    closeOrder(position);
                }, null, false, R.layout.custom_xpopup_center_confirm)
                .H();
    }

    private void closeOrder(int postion) {
        OrderVo orderVo = orderVos.get(postion);
        showWaitDialog("");
        // checkOrder reports its outcome as a status string, so success, unexpired and everything
        // else are told apart by comparison below.
        DoorbellApi2.getInstance().checkOrder(orderVo.getOut_trade_no(),this.bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ValueCallback2<String>() {
            @Override
            public void onResult(String s) {
                cancelWaitDialog();
                if ("success".equals(s)) {
                    App.showToast(AppContext.getString(R.string.NewLanguage57));
                    // refresh(true) normally clears this again through getOrderInfo; if a fetch is
                    // already running that call returns early, and the raised flag makes onResume
                    // try again.
                    refreshData = true;
                    refresh(true);
                } else if ("unexpired".equals(s)) {
                    App.showToast(AppContext.getString(R.string.NewLanguage59));
                } else {
                    App.showToast(AppContext.getString(R.string.NewLanguage58));
                }
            }
        });

    }


    @Override
    public void onDeleteOrder(int position) {
        showDeleteOrderDialog(position);
    }

    private void deleteOrder(int position) {
        OrderVo orderVo = orderVos.get(position);
        // Unlike closing, no wait dialog is shown and the list is not fetched again; on success
        // only the row at this position is removed from the adapter.
        DoorbellApi2.getInstance().checkPayOrder(orderVo.getOut_trade_no(), this.bindUntilEvent(ActivityEvent.DESTROY),
                new DoorbellApi2.ValueCallback2<String>() {
                    @Override
                    public void onResult(String s) {
                        if ("success".equals(s)) {
                            App.showToast(AppContext.getString(R.string.NewLanguage91));
                            adapter.removeItem(position);
                        } else {
                            App.showToast(AppContext.getString(R.string.NewLanguage92));
                        }
                    }
                });

    }

    private void showDeleteOrderDialog(int position) {
        // Uses the same popup layout as the cancel dialog, with the lambda routing to deleteOrder.
        new XPopup.Builder(this).a(
                        AppContext.getString(R.string.NewLanguage129),
                        null,
                        AppContext.getString(R.string.ConfigViewLanguage12),
                        AppContext.getString(R.string.ConfigViewLanguage1),
                        () -> deleteOrder(position),
                        null, false, R.layout.custom_xpopup_center_confirm)
                .H();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers the case where startPaypal finished the activity while its wait dialog was still
        // open.
        cancelWaitDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from WeChat or another screen ends any wait dialog still showing from a
        // payment request.
        cancelWaitDialog();
        // Takes the direct path so the list reloads without the pull animation.
        if (refreshData) refresh(false);
    }

    public void showWaitDialog(String content) {
        // Only one dialog is tracked, so a visible one is dismissed before the field is
        // overwritten; otherwise nothing could close it later.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        waitDialog = new AlertDialog.Builder(this, R.style.dialogWindowAnim).create();
        View waitDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
        tvContent = waitDialogView.findViewById(R.id.tv_content);
        // With empty content, as every caller here passes, the text view keeps the visibility set
        // in the layout.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.show();
        // The view is set after show because AlertDialog installs its own layout when first shown,
        // which would replace a view set earlier.
        waitDialog.setContentView(waitDialogView);
    }

    private void cancelWaitDialog() {
        // Handles a call before any dialog exists, such as onResume on first launch, without
        // failing.
        if (waitDialog != null)
            waitDialog.dismiss();
    }
}
