/*
 * Bottom sheet that hosts a caller-supplied RecyclerView adapter and reports its visibility
 * through PopTagListener, using a POP_TAG. The adapter may be set before or after the view exists.
 * setAdapter and onViewCreated both call setView, and whichever runs while the binding is present
 * attaches it. The listener hears that the tag is shown on each resume and hidden on dismiss, with
 * NON used when no tag was set.
 */
package com.renvovio.wxdoorbell.live;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.databinding.DialogControlSelectionBinding;

public class ControlSelectionDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    private DialogControlSelectionBinding binding;
    private RecyclerView.Adapter adapter;
    private PopTagListener dialogListener;
    private DeviceRes.POP_TAG tag;

    private void setView() {
        // The binding is null before onCreateView and after onDestroyView; in those windows the
        // adapter is only stored.
        if (binding != null) {
            binding.recyclerView.setAdapter(adapter);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogControlSelectionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setView();
        // Clicks on the image view are routed to onClick below.
        binding.imageView.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the view hierarchy is not held after the view is destroyed. setView then only
        // stores the adapter.
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the background of the sheet container so only the layout's own background shows.
        // The cast relies on the dialog being a BottomSheetDialog.
        View v = ((BottomSheetDialog) getDialog()).getWindow().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        v.setBackground(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dialogListener != null)
            dialogListener.onTagHidden(tag == null ? DeviceRes.POP_TAG.NON : tag);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run more than once per showing, for example after returning from the
        // background, so onTagShown may repeat while onTagHidden comes once at dismiss.
        if (dialogListener != null)
            dialogListener.onTagShown(tag == null ? DeviceRes.POP_TAG.NON : tag);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        setView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only a view with id img_close dismisses the sheet; other ids are ignored.
            case R.id.img_close:
                dismiss();
                break;
        }
    }

    public void setDialogListener(PopTagListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void setTag(DeviceRes.POP_TAG tag) {
        this.tag = tag;
    }
}
