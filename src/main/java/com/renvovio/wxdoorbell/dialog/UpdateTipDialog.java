/*
 * A full-screen, undimmed dialog with cancel and confirm buttons and a checkbox that the user
 * toggles by tapping the content area. Confirm stays disabled and partly transparent until the box
 * is checked. onCreateView configures the window before inflating the binding. Confirm has an
 * effect only when the host is a SettingActivity: it sets that activity's status to 4 and calls
 * its getDeviceToken.
 */
package com.renvovio.wxdoorbell.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import app.click.ViewClicks;

import cj.ad.ly.R;

import com.renvovio.wxdoorbell.databinding.ActivityUpdateTipBinding;
import com.renvovio.wxdoorbell.view.SettingActivity;

public class UpdateTipDialog extends DialogFragment implements View.OnClickListener {
    private ActivityUpdateTipBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // getDialog() is null when the fragment is not shown as a dialog, and the window setup is
        // then skipped.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width=WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
                window.setBackgroundDrawable(new ColorDrawable());
                window.requestFeature(Window.FEATURE_NO_TITLE);  // 无标题
                window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), android.R.color.transparent));
                // Uses the height of the host window's visible display frame, the area not covered
                // by system decorations. A zero height, as before layout, falls back to
                // MATCH_PARENT.
                int _height = getContextRect(getActivity());
                if (_height == 0){
                    _height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, _height);  // 布局
                WindowManager.LayoutParams windowParams = window.getAttributes();
                // A dim amount of zero leaves whatever is behind the dialog undarkened.
                windowParams.dimAmount = 0.0f;
                window.setAttributes(windowParams);
            }
        }

        binding = ActivityUpdateTipBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Needs a non-null activity. It is called only from onCreateView while a dialog exists.
     */
    private int getContextRect(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        return rect.height();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The box always starts unchecked, so confirm starts disabled, matching the state set at
        // the end of this method.
        binding.dontRemindCheckBox.setChecked(false);

        ViewClicks.clicks(binding.cancelButton).subscribe(this::onClick);
        ViewClicks.clicks(binding.confirmButton).subscribe(this::onClick);
        binding.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles first, then syncs the button. Checked makes it enabled with alpha 255,
                // fully opaque. Unchecked makes it disabled with alpha 155, about 61% opacity.
                binding.dontRemindCheckBox.setChecked(!binding.dontRemindCheckBox.isChecked());
                if (binding.dontRemindCheckBox.isChecked()) {
                    binding.confirmButton.setEnabled(true);
                    binding.confirmButton.getBackground().setAlpha(255);
                } else {
                    binding.confirmButton.setEnabled(false);
                    binding.confirmButton.getBackground().setAlpha(155);
                }
            }
        });

        binding.confirmButton.setEnabled(false);
        binding.confirmButton.getBackground().setAlpha(155);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_button) {
            dismiss();
        } else if (v.getId() == R.id.confirm_button) {
            // Under any other host activity, confirm does nothing.
            if (getActivity() instanceof SettingActivity) {
                ((SettingActivity) getActivity()).status = 4;
                ((SettingActivity) getActivity()).getDeviceToken();
            }
        }
    }
}
