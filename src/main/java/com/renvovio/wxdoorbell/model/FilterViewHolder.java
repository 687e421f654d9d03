/*
 * RecyclerView holder that hands the binding's root view to the base class and keeps the binding
 * in a public field, so adapters reach item views through it.
 */
package com.renvovio.wxdoorbell.model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.wxdoorbell.databinding.ItemDialogFilterBinding;

public class FilterViewHolder extends RecyclerView.ViewHolder {
    public ItemDialogFilterBinding binding;

    public FilterViewHolder(@NonNull ItemDialogFilterBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
