/*
 * Lets the user move authority from one device to another within a chosen device model. On create
 * it loads the transfer models and reveals row5. Picking a model through the shared adapter and
 * popup calls getDeviceList, which loads that model's opened and unopened devices and reveals
 * row1. Picking an opened device sets selectFromUid and picking an unopened one sets selectToUid;
 * once both are set the action button appears. Confirming runs transfer, which sends the pair with
 * the model and a gms type and maps the returned result string to a toast.
 */
package com.renvovio.wxdoorbell.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.wxdoorbell.App;
import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.adapter.AuthorityTransferAdapter;
import com.renvovio.wxdoorbell.api.ApiClient;
import com.renvovio.wxdoorbell.databinding.ActivityAuthorityTransferBinding;
import com.trello.rxlifecycle3.android.ActivityEvent;

import app.click.ViewClicks;
import com.lxj.xpopup.XPopup;
import app.data.DeviceListResult;
import app.data.ModelListResponse;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import app.ui.popup.AnchoredPopupWindow;
import resources.AppContext;
import resources.LocaleUtil;
import app.media.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Has two onClick overloads: one for view clicks routed from onCreate, and one the adapter calls
 * when a popup row is chosen.
 */
public class AuthorityTransferActivity extends BaseActivity implements View.OnClickListener, AuthorityTransferAdapter.OnTransferClickListener {

    private ActivityAuthorityTransferBinding binding;
    /**
     * Holds the models from getTransferModels. It starts as an empty list, so a row5 click before
     * loading copies an empty list and shows the no-models toast.
     */
    private List<ModelListResponse.DeviceItem> listAuthority;
    /**
     * Only one popup is tracked. It is dismissed before a new one is shown and whenever an item is
     * picked.
     */
    private AnchoredPopupWindow popupWindow;
    /**
     * One adapter serves models, opened devices and unopened devices; updateItems swaps its
     * content before each popup.
     */
    private AuthorityTransferAdapter adapter;
    /**
     * Stays null until the first getDeviceList success, and until then row22 and row4 clicks do
     * nothing.
     */
    private DeviceListResult deviceData;

    private AlertDialog waitDialog;
    /**
     * An empty string means no device has been chosen. Both ids must be non-empty before the
     * action button shows or the confirm dialog opens.
     */
    private String selectFromUid = "";
    private String selectToUid = "";
    /**
     * -1000 marks no model chosen. It is reset each time the model list loads.
     */
    private int selectModel = -1000;


    /**
     * Only cancels the wait dialog, and does nothing if showWaitDialog never ran. It is called on
     * every transfer result and in onDestroy.
     */
    private void cancelTimeout() {
        if (this.waitDialog != null) {
            this.waitDialog.cancel();
        }
    }

    /**
     * Fetches the opened and unopened devices for selectModel, showing loadingView while loading
     * and row1 once data arrives.
     */
    private void getDeviceList() {
        this.binding.row1.setVisibility(View.GONE);
        this.binding.loadingView.setVisibility(View.VISIBLE);
        // bindUntilEvent(DESTROY) disposes the request when the activity is destroyed, so the
        // callbacks never run against the nulled binding.
        ApiClient.getInstance().getTransferDevices(this.selectModel, this.bindUntilEvent(ActivityEvent.DESTROY), new ApiClient.ResultCallback<DeviceListResult, String>() {
            @Override
            public void onSuccess(final DeviceListResult data) {

                // The old pair belongs to another model. Both ids and labels go back to the
                // placeholder, and the action button is hidden until a fresh pair is picked.
                selectFromUid = "";
                selectToUid = "";
                binding.label1.setText(R.string.NewLanguage376);
                binding.label4.setText(R.string.NewLanguage376);

                deviceData = data;

                binding.actionButton.setVisibility(View.GONE);
                binding.loadingView.setVisibility(View.GONE);
                binding.row1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(final String error) {
                // On failure row1 stays hidden, and deviceData keeps the previous model's result,
                // if there was one.
                binding.loadingView.setVisibility(View.GONE);
                App.showToast(error);
            }
        });
    }

    /**
     * The popup closes only through its buttons. Confirm starts transfer; cancel has no listener
     * and just closes it.
     */
    private void showConfirmDialog() {
        new XPopup.Builder(this)
                .dismissOnBackPressed(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.FALSE)
                // the last argument is the layout used for the confirm popup
                .asConfirm(AppContext.getString(R.string.LiveViewLanguage11_1), AppContext.getString(R.string.NewLanguage409), AppContext.getString(R.string.ConfigViewLanguage12), AppContext.getString(R.string.ConfigViewLanguage1), new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        transfer();
                    }
                }, null, false, R.layout.custom_xpopup_center_confirm)
                .show();
    }

    /**
     * The previous popup is dismissed first. The caller must fill itemAdapter with updateItems
     * before this call, because the list shows whatever the adapter holds.
     */
    private void showTonePopWindows(AuthorityTransferAdapter itemAdapter, View anchor) {
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }

        View contentView = LayoutInflater.from(this).inflate(R.layout.view_user_popup_window, null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.alertMsgList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(itemAdapter);
        AnchoredPopupWindow.Builder builder = null;
        AnchoredPopupWindow window = builder.create(this, contentView).build();
        this.popupWindow = window;
        window.showDropDownAt(anchor, 2, 2, 0, -AppUtils.dpToPx(this, 16.0F));
    }

    private void showWaitDialog() {
        this.waitDialog = new AlertDialog.Builder(this, R.style.DialogStyle).create();
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_wait, null);
        this.waitDialog.setCanceledOnTouchOutside(false);
        this.waitDialog.show();
        // Returning true for the back key consumes it, so back cannot close the dialog; only
        // cancelTimeout does.
        this.waitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        // Content is set after show(), because show() builds the AlertDialog's default layout;
        // setting it afterwards replaces that layout.
        this.waitDialog.setContentView(contentView);
    }

    private void transfer() {
        this.showWaitDialog();


        // type stays 0 when selectToUid matches no unopened device. Otherwise it takes the
        // matching device's gms value; for example, a target whose gms is 1 sends type 1.
        int type = 0;
        List<DeviceListResult.UnopenedDevice> unopenedDeviceList = deviceData.getUnopened();
        for(final DeviceListResult.UnopenedDevice item: unopenedDeviceList) {
            if (item.getUuid().equals(selectToUid)) {
                type = item.getGms();
                break;
            }
        }

        ApiClient.getInstance().transferAuthority(this.selectFromUid,this.selectModel, this.selectToUid, type, this.bindUntilEvent(ActivityEvent.DESTROY), new ApiClient.ResponseCallback<String>() {
            public void onResult(final String result) {
                // The wait dialog closes on every result before any toast, so the message is not
                // hidden behind it.
                cancelTimeout();
                // Matching ignores case. Only "success" sets RESULT_OK and finishes; each other
                // result keeps the activity and its selections so the user can retry.
                if ("success".equalsIgnoreCase(result)) {
                    App.showToast(AppContext.getString(R.string.NewLanguage370));
                    setResult(RESULT_OK);
                    finish();
                    return;
                }

                if ("no opened".equalsIgnoreCase(result)) {
                    App.showToast(AppContext.getString(R.string.NewLanguage371));
                    return;
                }

                if ("no transfer".equalsIgnoreCase(result)) {
                    App.showToast(AppContext.getString(R.string.NewLanguage372));
                    return;
                }

                if ("exist opened".equalsIgnoreCase(result)) {
                    App.showToast(AppContext.getString(R.string.NewLanguage373));
                    return;
                }


                if ("transfer limit".equalsIgnoreCase(result)) {
                    App.showToast(AppContext.getString(R.string.NewLanguage407));
                    return;
                }

                if ("no device".equalsIgnoreCase(result)) {
                    App.showToast(AppContext.getString(R.string.NewLanguage408));
                    return;
                }

                if ("10010".equalsIgnoreCase(result)) {
                    App.showToast(AppContext.getString(R.string.NewLanguage405));
                    return;
                }

                if ("no gms".equalsIgnoreCase(result)) {
                    App.showToast(AppContext.getString(R.string.NewLanguage406));
                    return;
                }
                
                // Any unlisted string falls through to this generic toast. That includes null,
                // since equalsIgnoreCase(null) is false.
                App.showToast(AppContext.getString(R.string.NewLanguage374));
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_button) {
            finish();
            return;
        }

        if (view.getId() == R.id.confirm_btn) {
            // With either id still empty the click is ignored and no dialog appears.
            if (!TextUtils.isEmpty(this.selectFromUid) && !TextUtils.isEmpty(this.selectToUid)) {
                showConfirmDialog();
            }
            return;
        }

        if (view.getId() == R.id.row22) {
            if (this.deviceData != null) {
                // The list is copied as TransferItem so the shared adapter gets its common type.
                // The current selection id is passed so the adapter can match it.
                List<AuthorityTransferAdapter.TransferItem> openedDeviceList = new ArrayList<>(this.deviceData.getOpened());
                // An empty list shows a toast instead of opening an empty popup.
                if (openedDeviceList.size() == 0) {
                    App.showToast(AppContext.getString(R.string.NewLanguage368));
                    return;
                }
                adapter.updateItems(selectFromUid, openedDeviceList);
                showTonePopWindows(this.adapter, this.binding.label2);
                return;
            }
        } else if (view.getId() == R.id.row4) {
            if (this.deviceData != null) {
                List<AuthorityTransferAdapter.TransferItem> unopenedDeviceList = new ArrayList<>(this.deviceData.getUnopened());
                if (unopenedDeviceList.size() == 0) {
                    App.showToast(AppContext.getString(R.string.NewLanguage369));
                    return;
                }
                adapter.updateItems(selectToUid, unopenedDeviceList);
                showTonePopWindows(this.adapter, this.binding.label4);
                return;
            }
        } else if (view.getId() == R.id.row5) {
            List<AuthorityTransferAdapter.TransferItem> _listAuthority = new ArrayList<>(this.listAuthority);
            if (_listAuthority.size() == 0) {
                App.showToast(AppContext.getString(R.string.NewLanguage404));
                return;
            }

            // selectModel is passed as a string, so the model id doubles as the selected id; with
            // nothing picked it is "-1000".
            adapter.updateItems(String.valueOf(selectModel), _listAuthority);
            showTonePopWindows(this.adapter, this.binding.row5);
            return;
        }
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        this.binding = ActivityAuthorityTransferBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());
        // Both rows stay hidden while the model list loads behind loadingView.
        this.binding.row5.setVisibility(View.GONE);
        this.binding.row1.setVisibility(View.GONE);
        this.binding.loadingView.setVisibility(View.VISIBLE);
        // The five clickable views are routed into onClick(View). The returned subscriptions are
        // not kept, which is why CheckResult is suppressed.
        ViewClicks.clicks(this.binding.backButton).subscribe(this::onClick);
        ViewClicks.clicks(this.binding.actionButton).subscribe(this::onClick);
        ViewClicks.clicks(this.binding.row5).subscribe(this::onClick);
        ViewClicks.clicks(this.binding.row2).subscribe(this::onClick);
        ViewClicks.clicks(this.binding.row4).subscribe(this::onClick);

        this.listAuthority = new ArrayList<>();

        this.adapter = new AuthorityTransferAdapter(this);
        ApiClient.getInstance().getTransferModels(this.bindUntilEvent(ActivityEvent.DESTROY), new ApiClient.ResultCallback<List<ModelListResponse.DeviceItem>, String>() {
            @Override
            public void onSuccess(final List<ModelListResponse.DeviceItem> models) {
                // A fresh model list clears the model and both device selections.
                listAuthority = models;

                selectFromUid = "";
                selectToUid = "";
                selectModel = -1000;

                binding.loadingView.setVisibility(View.GONE);
                binding.row5.setVisibility(View.VISIBLE);
                // row1 is hidden again because its devices belong to whichever model was chosen
                // before.
                binding.row1.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String error) {
                binding.loadingView.setVisibility(View.GONE);
                App.showToast(error);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The wait dialog is dismissed here so it does not outlive the destroyed activity's
        // window.
        this.binding = null;
        this.cancelTimeout();
    }

    @Override
    public void onClick(AuthorityTransferAdapter.TransferItem item) {
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }

        if (item instanceof ModelListResponse.DeviceItem) {
            // Picking the current model again does nothing, so its device list and selections
            // survive.
            if (this.selectModel != ((ModelListResponse.DeviceItem) item).getModel()) {
                this.selectModel = ((ModelListResponse.DeviceItem) item).getModel();
                this.binding.label5.setText(item.getTitle());
                getDeviceList();
            }
        } else {
            // The item's class decides which side of the transfer it fills.
            if (item instanceof DeviceListResult.OpenedDevice) {
                this.selectFromUid = item.getId();
                this.binding.label1.setText(item.getTitle());
            } else if (item instanceof DeviceListResult.UnopenedDevice) {
                this.selectToUid = item.getId();
                this.binding.label4.setText(item.getTitle());
            }
            // The action button is only revealed here; getDeviceList hides it again.
            if (!TextUtils.isEmpty(this.selectFromUid) && !TextUtils.isEmpty(this.selectToUid)) {
                this.binding.actionButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
