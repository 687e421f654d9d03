/*
 * Bottom sheet that lists strings in a RecyclerView, reports the tapped position to the caller's
 * listener, and then closes. The list and listener arrive only through the two-argument
 * constructor. onCreate closes the sheet when they are absent, onCreateView inflates the binding
 * and sizes the sheet once it is shown, and onViewCreated wires up the adapter.
 */
package com.renvovio.wxdoorbell.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cj.ad.ly.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.renvovio.wxdoorbell.adapter.BottomItemAdapter;
import com.renvovio.wxdoorbell.databinding.DialogBottomItemsBinding;

import java.util.List;

/**
 * 功能描述: 数据展示底部弹窗
 */
public class BottomItemDialog extends BottomSheetDialogFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is valid only while the view exists.
     */
    private DialogBottomItemsBinding binding;
    private List<String> strings;
    /**
     * May be null; the click wrapper in onViewCreated checks it before forwarding.
     */
    private BottomItemAdapter.OnBottomItemClickListener listener = null;

    /**
     * Used when the system recreates the fragment; it leaves strings null, which onCreate takes as
     * the cue to close.
     */
    public BottomItemDialog() {
    }

    public BottomItemDialog(List<String> strings, BottomItemAdapter.OnBottomItemClickListener listener){
        this.strings = strings;
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system (e.g. on rotation) through the no-argument constructor: the items
        // and the caller's listener are gone, so the sheet closes instead of showing empty.
        if (strings == null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogBottomItemsBinding.inflate(inflater, container, false);
        // The listener runs after the dialog window is shown, when the sheet has been laid out and
        // its measured height is known.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
                // Setting the peek height to the sheet's own height makes it open fully instead of
                // half collapsed; a 600px tall list peeks at 600px.
                behavior.setPeekHeight(bottomSheet.getHeight());
                // Asks the parent to lay out again so the new peek height takes effect at once.
                coordinatorLayout.getParent().requestLayout();
            }
        });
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
        // A dim of 0.4 darkens the content behind the sheet without hiding it; the dialog and its
        // window are both checked because either can be null.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setDimAmount(0.4f);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Wraps the caller's listener so every tap also dismisses the sheet, even when no listener
        // was given.
        binding.recyclerView.setAdapter(new BottomItemAdapter(strings, new BottomItemAdapter.OnBottomItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (listener != null){
                    listener.onItemClick(position);
                }
                dismiss();
            }
        }));
    }
}
