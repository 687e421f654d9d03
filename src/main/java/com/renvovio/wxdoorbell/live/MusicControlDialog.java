/*
 * Shows a bottom sheet with a host-supplied ControlSelectionAdapter list, a play/stop indicator
 * and a close button. The host calls setAdapter and setPlaying at any time; both store their
 * values, and setView applies them once the binding exists. Show and hide are reported to a
 * PopTagListener with the MUSIC tag, on resume and on dismiss.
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

import cj.ad.ly.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.renvovio.wxdoorbell.databinding.DialogMusicControlBinding;

import java.util.ArrayList;
import java.util.List;

import app.data.TypeItem;

public class MusicControlDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Remembered so that setView can restore the indicator when the view is recreated.
     */
    private boolean playing = false;
    /**
     * Maps each TypeItem to a TextOption carrying its name and its id as a Byte, keeping the input
     * order. An empty input gives an empty list.
     */
    public static List<ControlSelectionAdapter.TextOption<Byte>> getMusicList(List<TypeItem> list){
        List<ControlSelectionAdapter.TextOption<Byte>> musicList = new ArrayList<>();
        for (TypeItem item: list) {
            musicList.add(new ControlSelectionAdapter.TextOption<Byte>(item.getName(),item.getId()));
        }
        return musicList;
    }


    private DialogMusicControlBinding binding;
    private PopTagListener dialogListener;
    private ControlSelectionAdapter<?> adapter;
    private View.OnClickListener listener;

    private final DeviceRes.POP_TAG tag = DeviceRes.POP_TAG.MUSIC;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogMusicControlBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setters check the binding for null, so calls made after this point only update the
        // stored fields.
        binding = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dialogListener!=null){
            dialogListener.onTagHidden(tag);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dialogListener!=null){
            // Runs on every resume, so onTagShown can be reported more than once per showing.
            dialogListener.onTagShown(tag);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
        // Clears the material sheet container's background so that the layout's own background
        // shows.
        View bottomSheetInternal = bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheetInternal.setBackground(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setView();
        binding.imgClose.setOnClickListener(this);
        // The listener is attached only here, so a later setAdapter call changes the adapter shown
        // but does not reattach the images click listener.
        binding.images.setOnClickListener(listener);
    }

    public void setDialogListener(PopTagListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    private void setView(){
        if (binding!=null){
            binding.recyclerView.setAdapter(adapter);
        }
        if (playing){
            setPlayingStatus();
        }else {
            setStopStatus();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_close) {
            dismiss();
        }
    }

    /**
     * Stores both values and applies the adapter immediately if the view exists.
     */
    public void setAdapter(ControlSelectionAdapter<?> adapter,View.OnClickListener listener){
        this.adapter = adapter;
        this.listener = listener;
        setView();
    }

    public ControlSelectionAdapter<?> getAdapter() {
        return adapter;
    }

    public void setPlaying(boolean status) {
        // Stored first so that a view created later shows the same state.
        this.playing = status;
        if (status){
            setPlayingStatus();
        }else {
            setStopStatus();
        }
    }

    public void setPlayingStatus(){
        if (binding!=null){
            binding.imgMusicVolume.setImageResource(R.drawable.ic_play_music_stop);
            binding.textView.setText(com.renvovio.libpush.R.string.NewUILanguage75);
        }
    }

    public void setStopStatus(){
        if (binding!=null){
            binding.imgMusicVolume.setImageResource(R.drawable.ic_play_music_start);
            binding.textView.setText(com.renvovio.libpush.R.string.NewUILanguage76);
        }
    }
}
