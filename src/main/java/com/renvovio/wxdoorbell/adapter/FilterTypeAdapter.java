package com.renvovio.wxdoorbell.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.wxdoorbell.databinding.ItemDialogEventFilterBinding;

import java.util.Arrays;
import java.util.List;

import app.data.SelectItem;

/**
 * The event-type options of the filter sheet, each with its icon. Index 0 is "all", with the same
 * rule as the device options: either "all" alone is checked, or at least one other option is.
 */
public class FilterTypeAdapter extends RecyclerView.Adapter<FilterTypeAdapter.ViewHolder> {

    public List<SelectItem> filters = SelectItem.languageOptions();

    public FilterTypeAdapter(List<SelectItem> selectedFilters) {
        if (selectedFilters == null) return;
        for (SelectItem selected : selectedFilters) {
            for (int j = 1; j < filters.size(); j++) {
                if (Arrays.equals(selected.getValues(), filters.get(j).getValues())) {
                    filters.get(j).setChecked(true);
                    filters.get(0).setChecked(false);
                    break;
                }
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemDialogEventFilterBinding binding;

        ViewHolder(ItemDialogEventFilterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemDialogEventFilterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SelectItem option = filters.get(position);
        holder.binding.tvEventName.setText(option.getLabel());
        if (option.getIconRes() != 0) holder.binding.ivIcon.setImageResource(option.getIconRes());
        holder.binding.getRoot().setSelected(option.isChecked());
        holder.binding.getRoot().setOnClickListener(v -> toggle(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    private void toggle(int pos) {
        if (pos < 0) return;
        if (pos == 0) {
            if (filters.get(0).isChecked()) return;
            for (SelectItem item : filters) item.setChecked(false);
            filters.get(0).setChecked(true);
        } else {
            filters.get(pos).toggle();
            boolean any = false;
            for (int i = 1; i < filters.size(); i++) any |= filters.get(i).isChecked();
            filters.get(0).setChecked(!any);
        }
        notifyDataSetChanged();
    }
}
