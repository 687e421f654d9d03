/*
 * A waiting dialog with an optional prompt line. setInfo can run before or after the view exists:
 * the text is kept in info and applied in onCreateView, or applied at once while the binding is
 * live. An empty or null prompt hides the line. onStart makes the window background transparent
 * and dims the screen behind it to 40%.
 */
package com.renvovio.wxdoorbell.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.renvovio.wxdoorbell.databinding.DialogWaitingBinding;

public class WaitDialog2Fragment extends DialogFragment {
    private DialogWaitingBinding binding = null;
    /**
     * Kept so that a prompt set before onCreateView is still shown. null means no prompt.
     */
    private String info = null;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogWaitingBinding.inflate(inflater, container, false);

        if (TextUtils.isEmpty(info)) {
            binding.txtWaitingPrompt.setVisibility(View.GONE);
        } else {
            binding.txtWaitingPrompt.setText(info);
            binding.txtWaitingPrompt.setVisibility(View.VISIBLE);
        }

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
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // Dims the content behind the dialog by 40%. The flag below is needed for the dim to
        // apply.
        params.dimAmount = 0.4f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        win.setAttributes(params);
    }

    public void setInfo(String info) {
        this.info = info;

        // With no live view, only the stored text changes.
        if (binding != null) {
            if (TextUtils.isEmpty(info)) {
                binding.txtWaitingPrompt.setVisibility(View.GONE);
            } else {
                binding.txtWaitingPrompt.setText(info);
                binding.txtWaitingPrompt.setVisibility(View.VISIBLE);
            }
        }
    }
}
