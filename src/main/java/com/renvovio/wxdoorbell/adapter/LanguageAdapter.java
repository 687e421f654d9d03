package com.renvovio.wxdoorbell.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.wxdoorbell.databinding.ItemLanguageBinding;

import java.util.List;

import app.data.LanguageItem;

/**
 * The language list: one row a language, the chosen one ticked. It starts on the language whose
 * code is stored, or on the first row (follow the system) when none is; a tap moves the tick.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    private final List<LanguageItem> items;
    private int selectedPosition;

    public LanguageAdapter(List<LanguageItem> items, String selectedCode) {
        this.items = items;
        for (int i = 1; i < items.size(); i++) {
            if (items.get(i).getCode().equals(selectedCode)) {
                selectedPosition = i;
            }
        }
    }

    public static class LanguageViewHolder extends RecyclerView.ViewHolder {
        public final ItemLanguageBinding binding;

        public LanguageViewHolder(@NonNull ItemLanguageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LanguageViewHolder(ItemLanguageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        holder.binding.label.setText(items.get(position).getName());
        holder.binding.icon.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        holder.binding.getRoot().setOnClickListener(v -> {
            int old = selectedPosition;
            selectedPosition = holder.getBindingAdapterPosition();
            notifyItemChanged(old);
            notifyItemChanged(selectedPosition);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public LanguageItem getSelectedItem() {
        return items.get(selectedPosition);
    }
}
