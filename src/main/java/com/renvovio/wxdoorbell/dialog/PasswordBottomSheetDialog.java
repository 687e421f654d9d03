package com.renvovio.wxdoorbell.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lxj.xpopup.core.BottomPopupView;
import com.renvovio.api.IVIEWSPassword;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.adapter.PasswordPopupAdapter;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.databinding.DialogPasswordBottomSheetBinding;
import com.renvovio.wxdoorbell.model.NetModel;
import com.renvovio.wxdoorbell.password.ShowPasswordActivity;
import com.renvovio.wxdoorbell.password.TempPasswordResultData;
import com.renvovio.wxdoorbell.sqlcipher.password.PasswordEntity2;

import app.media.AppUtils;
import resources.CacheKeys;

/**
 * The sheet of the lock's temporary passwords on the home page. It loads them from the cloud
 * (pull to load again); a row opens the password and its share button shares it; the add button
 * closes the sheet and hands over to the listener, the close button just closes it.
 */
public class PasswordBottomSheetDialog extends BottomPopupView {

    public interface OnAddListener {
        void onAdd();
    }

    private final String uid;
    private final OnAddListener addListener;
    private final PasswordPopupAdapter adapter = new PasswordPopupAdapter();
    private DialogPasswordBottomSheetBinding binding;

    public PasswordBottomSheetDialog(Context context, String uid, OnAddListener addListener) {
        super(context);
        this.uid = uid;
        this.addListener = addListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_password_bottom_sheet;
    }

    @Override
    public void B() {
        binding = DialogPasswordBottomSheetBinding.bind(getChildAt(0));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(position -> {
            PasswordEntity2 entity = adapter.getEntity(position);
            if (entity != null) {
                getContext().startActivity(new Intent(getContext(), ShowPasswordActivity.class).putExtra(CacheKeys.valueKey, entity));
            }
        });
        adapter.setOnShareClickListener(position -> {
            PasswordEntity2 entity = adapter.getEntity(position);
            AppUtils.shareText(getContext(), getContext().getString(R.string.NewLanguage383), getContext().getString(R.string.NewLanguage247),
                    IVIEWSPassword.decodeTemporaryPassword(entity.getData(), entity.getUuid(), entity.getRand_key()));
        });
        binding.btnClose.setOnClickListener(v -> n());
        binding.imageButton.setOnClickListener(v -> {
            n();
            if (addListener != null) addListener.onAdd();
        });
        binding.refreshLayout.setOnRefreshListener(layout -> load());
        load();
    }

    private void load() {
        DoorbellApi2.getInstance().loadAuthPasswordsScoped(false, uid, null, new DoorbellApi2.ResultCallback<NetModel<TempPasswordResultData>, String>() {
            @Override
            public void onSuccess(NetModel<TempPasswordResultData> result) {
                adapter.setData(result);
                binding.rightSectionLoading.setVisibility(View.GONE);
                binding.refreshLayout.finishRefresh(true);
            }

            @Override
            public void onFailure3(String error) {
                binding.rightSectionLoading.setVisibility(View.GONE);
                binding.refreshLayout.finishRefresh(false);
            }
        });
    }
}
