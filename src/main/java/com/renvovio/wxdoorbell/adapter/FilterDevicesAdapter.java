/*
 * Drives a multi-select filter list in which index 0 is an all option and the remaining items are
 * specific filters. The constructor checks options matching an earlier selection, taps go through
 * toggleFilter, which keeps all checked exactly when no specific option is, and getSelectedFilters
 * turns the state back into a list in which empty means no filtering.
 */
package com.renvovio.wxdoorbell.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kwad.sdk.R;
import com.renvovio.wxdoorbell.databinding.ItemDialogFilterBinding;
import com.renvovio.wxdoorbell.model.FilterViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import resources.AppContext;

import app.click.ViewClicks;

import app.data.SelectItem;

public class FilterDevicesAdapter extends RecyclerView.Adapter<FilterViewHolder> {

    /**
     * Built once per adapter from SelectItem.defaultOptions(); index 0 is treated as the all
     * option everywhere below.
     */
    public List<SelectItem> filters = SelectItem.defaultOptions();

    public FilterDevicesAdapter(List<SelectItem> selectedFilters) {
        // A null or empty selection leaves the default checks as they are.
        if (selectedFilters != null && !selectedFilters.isEmpty()) {
            for (int i = 0; i < selectedFilters.size(); i++) {
                // Matching starts at 1 so the all option is never matched; values are compared by
                // content with Arrays.equals, and each selected item checks only the first option
                // that matches it.
                for (int j = 1; j < filters.size(); j++) {
                    if (Arrays.equals(selectedFilters.get(i).getValues(), filters.get(j).getValues())) {
                        filters.get(j).setChecked(true);
                        // Any match unchecks all, so all and a specific option are never checked
                        // together.
                        filters.get(0).setChecked(false);
                        break;
                    }
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {
        SelectItem option = filters.get(position);
        holder.binding.dateText.setText(option.getLabel());
        // Checked options get highlighted text and a themed outline; the else branch resets both
        // so a recycled row does not keep them.
        if (option.isChecked()) {
            holder.binding.dateText.setTextColor(AppContext.getColor2(R.color.text_highlight_blue));
            holder.binding.getRoot().setBackgroundResource(R.drawable.bg_item_fillet_corner_8_theme_line_t10theme);
        } else {
            holder.binding.dateText.setTextColor(AppContext.getColor2(R.color.black));
            holder.binding.getRoot().setBackgroundResource(R.drawable.bg_item_fillet_corner_8_dark_line_white);
        }

        ViewClicks.clicks(holder.binding.getRoot()).subscribe(new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                // The position is read when the click arrives, so it follows the row if it has
                // moved since binding.
                toggleFilter(holder.getBindingAdapterPosition());
            }
        });
    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemDialogFilterBinding itemDialogFilterBinding = ItemDialogFilterBinding.inflate(inflater, parent, false);
        return new FilterViewHolder(itemDialogFilterBinding);
    }

    @Override
    public int getItemCount() {
        if (filters == null) {
            return 0;
        }
        return filters.size();
    }

    private void toggleFilter(int pos) {
        SelectItem option = filters.get(pos);

        // Tapping all while it is checked does nothing, so the list never ends up with nothing
        // checked; tapping it while unchecked checks it and unchecks every specific option.
        if (pos == 0) {  // 全部
            if (!option.isChecked()) {
                option.toggle();
                notifyItemChanged(pos);
                if(option.isChecked()) {
                    for (int i = 1; i < filters.size(); i++) {
                        if(filters.get(i).isChecked()) {
                            filters.get(i).toggle();
                            notifyItemChanged(i);
                        }
                    }
                }
            }
        } else {  // 其他选项
            option.toggle();
            notifyItemChanged(pos);
            // Unchecking the last checked specific option turns all back on; e.g. with options
            // all, A and B and only A checked, tapping A leaves no specific option checked, so all
            // becomes checked.
            if (!option.isChecked()) {
                boolean allUnselected = true;
                for (int i = 1; i < filters.size(); i++) {
                    if (filters.get(i).isChecked()) {
                        allUnselected = false;
                        break;
                    }
                }
                if (allUnselected) {
                    // Toggling turns all on here because all is unchecked whenever a specific
                    // option was checked.
                    filters.get(0).toggle();
                    notifyItemChanged(0);
                }
            } else {
                // 如果当前选中了其他选项，则取消 “全部” 的选中
                if (filters.get(0).isChecked()) {
                    filters.get(0).toggle();
                    notifyItemChanged(0);
                }
            }
        }
    }

    public List<SelectItem> getSelectedFilters() {
        List<SelectItem> selected = new ArrayList<>();

        // While all is checked the result is empty; otherwise it holds the checked options in list
        // order, and index 0 is never among them because it is unchecked.
        if (!filters.get(0).isChecked()) {
            for (int i = 0; i < filters.size(); i++) {
                if (filters.get(i).isChecked()) {
                    selected.add(filters.get(i));
                }
            }
        }

        return selected;
    }

}
