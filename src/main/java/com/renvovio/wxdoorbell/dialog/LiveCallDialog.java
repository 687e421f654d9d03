package com.renvovio.wxdoorbell.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.renvovio.libpush.model.PushInfo;
import com.renvovio.wxdoorbell.databinding.FragmentLiveCallDialogBinding;
import com.renvovio.wxdoorbell.view.LiveViewBaseActivity;

/**
 * A doorbell call that arrives while a live view is open: shows who calls; accept closes the
 * current live view and opens the calling device's, reject only closes the dialog.
 */
public class LiveCallDialog extends DialogFragment {

    private PushInfo info;

    public void setInfo(PushInfo info) {
        this.info = info;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentLiveCallDialogBinding binding = FragmentLiveCallDialogBinding.inflate(inflater, container, false);
        if (info != null) {
            binding.titleText.setText(info.getName());
            binding.messageText.setText(info.getAlert());
        }
        binding.rejectButton.setOnClickListener(v -> dismiss());
        binding.acceptButton.setOnClickListener(v -> {
            dismiss();
            if (info != null && getActivity() != null) {
                LiveViewBaseActivity.gotoLiveActivity(getActivity(), info.getOrientation(), info.getDevice(),
                        LiveViewBaseActivity.ENTRANCE_PUSH, 0, info, info.getImgUrl(), 0);
                getActivity().finish();
            }
        });
        return binding.getRoot();
    }
}
