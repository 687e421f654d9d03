/*
 * A bottom sheet that lists friends and shares the device named by the "uid" argument with the
 * selected one. Arguments are read in onCreateView. onViewCreated builds the adapter from the list
 * set so far, and later setDatas calls push new lists into it. transfer builds an optional Base64
 * extra, holding either an orientation or a child device, and passes it to ApiClient.shareDevice.
 * It ties the request to the host activity's lifecycle when the host allows it. The result string
 * leads to one of three outcomes: a success toast, a host notification and dismissal; a toast for
 * "Not sharing time"; or a timed popup for anything else.
 */
package com.renvovio.wxdoorbell.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.adapter.TransferFriendsAdapter;
import com.renvovio.wxdoorbell.api.ApiClient;
import com.renvovio.wxdoorbell.databinding.DialogTransferBinding;
import com.renvovio.wxdoorbell.dialog.xpopup.CustomPopupMsg;
import com.renvovio.wxdoorbell.model.ChildDevice;
import com.renvovio.wxdoorbell.model.ShareVo;
import com.renvovio.wxdoorbell.view.LiveViewBaseActivity;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import com.lxj.xpopup.XPopup;

import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import resources.AppContext;

public class TransferDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    private DialogTransferBinding binding;
    /**
     * Starts empty so the adapter has a list even if setDatas was not called first. setDatas
     * replaces the reference rather than filling this list.
     */
    private List<ShareVo> datas = new ArrayList<>();
    private TransferFriendsAdapter adapter;
    private String uid = "";
    /**
     * -1 means no child device, and transfer then sends only the orientation.
     */
    private int child_id = -1;
    private String child_name = "";
    /**
     * 0 means no orientation, which leaves the extra empty when there is no child device.
     */
    private int orientation = 0;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_button) {
            dismiss();
        } else if (v.getId() == R.id.tv_message_AllContacts) {
            transfer();
        }
    }

    private void transfer() {
        ShareVo shareVo = adapter.getSelectedItem();
        // With no friend selected, only a toast is shown and no request is sent.
        if (shareVo == null) {
            App.showToast(AppContext.getString(R.string.TransferViewLanguage3));
            return;
        }

        String extra = "";

        // The three cases are as follows. No child and orientation 0 gives "". No child and
        // orientation 90 gives the Base64 of the JSON {"orientation":"90"}, without line breaks. A
        // child device gives that device's own Base64 encoding.
        if (child_id == -1) {
            if (orientation != 0) {
                HashMap<String, String> info = new HashMap<>();
                info.put("orientation", String.valueOf(orientation));
                extra = Base64.encodeToString(new Gson().toJson(info).getBytes(), Base64.NO_WRAP);
            }
        } else {
            ChildDevice device = new ChildDevice(child_id, child_name);
            extra = device.decodeFireDeviceToBase64();
        }

        // Stays null when the host is not an RxAppCompatActivity, and is passed to shareDevice
        // that way.
        LifecycleProvider lifecycleProvider = null;
        if (getContext() instanceof RxAppCompatActivity) {
            lifecycleProvider = (RxAppCompatActivity) getContext();
        }
        // The sheet may be closed before the answer comes, and then has no host of its own.
        final Context host = getContext();

        ApiClient.getInstance().shareDevice(uid, shareVo.getFriendId(), extra, lifecycleProvider, new ApiClient.ValueCallback2<String>() {
            @Override
            public void onResult(String result) {
                // "success" must match exactly, while "Not sharing time" is matched ignoring case.
                // Any other result, including null, falls through to the popup.
                if ("success".equals(result)) {
                    App.showToast(AppContext.getString(R.string.TransferViewLanguage4));
                    // Uses the host captured before the request rather than calling getContext()
                    // now.
                    if (host instanceof LiveViewBaseActivity) {
                        ((LiveViewBaseActivity) host).onTransferSuccess();
                    }
                    dismiss();
                } else if ("Not sharing time".equalsIgnoreCase(result)) {
                    App.showToast(AppContext.getString(R.string.NewLanguage203));
                } else {
                    TransferDialog.this.showConfigTipDialog(host, AppContext.getString(R.string.TransferViewLanguage5));
                }
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys fall back to the same defaults as the fields, so an empty bundle
            // changes nothing.
            uid = bundle.getString("uid", "");
            child_name = bundle.getString("child_name", "");
            child_id = bundle.getInt("child_id", -1);
            orientation = bundle.getInt("orientation", 0);
        }

        binding = DialogTransferBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        // This id comes from cj.ad.ly.R because this file's R import is com.renvovio.libpush.R.
        dialog.getWindow().findViewById(cj.ad.ly.R.id.design_bottom_sheet).setBackground(new ColorDrawable(Color.TRANSPARENT));
        FrameLayout layout = (FrameLayout) dialog.getDelegate().findViewById(cj.ad.ly.R.id.design_bottom_sheet);
        if (layout != null) {
            DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
            ViewGroup.MarginLayoutParams params = (CoordinatorLayout.LayoutParams) layout.getLayoutParams();
            // 11/25 is 44% of the screen height, e.g. 2000 px gives 880 px.
            params.height = displaymetrics.heightPixels * 11 / 25;
            layout.setLayoutParams(params);

            BottomSheetBehavior behavior = BottomSheetBehavior.from(layout);

            behavior.setPeekHeight(params.height);
            // Unlike the time picker sheet, this sheet can be dragged.
            behavior.setDraggable(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is created here, so it is null before the view exists, and setDatas then
        // only stores the list.
        adapter = new TransferFriendsAdapter(getContext());
        adapter.setData(datas);

        setView();

        // The ids come from the app module's R, while onClick compares against
        // com.renvovio.libpush.R ids.
        binding.getRoot().<android.widget.Button>findViewById(com.renvovio.wxdoorbell.R.id.cancel_button).setOnClickListener(this);
        binding.getRoot().<android.widget.TextView>findViewById(com.renvovio.wxdoorbell.R.id.tv_message_AllContacts).setOnClickListener(this);
    }

    private void setView() {
        if (binding != null) {
            binding.getRoot().<androidx.recyclerview.widget.RecyclerView>findViewById(com.renvovio.wxdoorbell.R.id.item_list).setAdapter(adapter);
        }
    }

    public void setDatas(List<ShareVo> data) {
        datas = data;

        // Before onViewCreated the list is only kept in datas, and it is applied when the adapter
        // is built.
        if (adapter != null) {
            adapter.setData(datas);
        }
    }

    public void showConfigTipDialog(Context context, final String tip) {
        // The popup is shown in the given context and closes itself after 3000 ms.
        new XPopup.Builder(context).asCustom(new CustomPopupMsg(context, tip)).show().delayDismiss(3000L);
    }
}
