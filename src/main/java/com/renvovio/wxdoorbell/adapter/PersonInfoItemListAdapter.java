/*
 * Binds a list of PersonInfoItem records to rows and reports taps on a row's edit link through the
 * SelectionListener given to the constructor. onCreateViewHolder inflates a row without attaching
 * it to the parent. onBindViewHolder fills the four text fields, then chooses between the edit
 * link and the value text. The adapter keeps the caller's list by reference, so changes to that
 * list appear only after the caller notifies the adapter.
 */
package com.renvovio.wxdoorbell.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.wxdoorbell.databinding.ItemPersonInfoListBinding;

import java.util.ArrayList;
import java.util.List;

import callback.SelectionListener;

/**
 * Lists person entries that each show a title, purpose, scenario and collected state. Each row
 * shows either a clickable view link or the plain value.
 */
public class PersonInfoItemListAdapter extends RecyclerView.Adapter<PersonInfoItemListAdapter.ViewHolder> {

    /**
     * Replaced by the constructor's argument. It must be non-null because getItemCount and
     * onBindViewHolder use it without checks.
     */
    public List<PersonInfoItem> items = new ArrayList<>();

    /**
     * May be null; the click handler checks for this and then ignores taps.
     */
    public SelectionListener<PersonInfoItem> listener;

    public PersonInfoItemListAdapter(List<PersonInfoItem> items, SelectionListener<PersonInfoItem> listener) {
        this.items = items;
        this.listener = listener;
    }

    public static class PersonInfoItem {
        public String title;
        public String purpose;
        public String scenario;
        public String collected;

        /**
         * Chooses the row layout: null or empty selects the edit link, and any other string is
         * shown as text.
         */
        public String value;

        public PersonInfoItem(String title, String purpose, String scenario, String collected, String value) {
            this.title = title;
            this.purpose = purpose;
            this.scenario = scenario;
            this.collected = collected;
            this.value = value;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ItemPersonInfoListBinding binding;

        public ViewHolder(@NonNull ItemPersonInfoListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPersonInfoListBinding binding = ItemPersonInfoListBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // The click handler below captures item, so a tap reports the entry from this bind.
        PersonInfoItem item = items.get(position);

        viewHolder.binding.name.setText(item.title);
        viewHolder.binding.purposeText.setText(item.purpose);
        viewHolder.binding.scenarioText.setText(item.scenario);
        viewHolder.binding.collectedText.setText(item.collected);

        // A null or empty value shows the clickable editValue and hides valueText.
        // Otherwise valueText shows the value, and this bind sets no click listener.
        if (TextUtils.isEmpty(item.value)) {
            viewHolder.binding.editValue.setVisibility(View.VISIBLE);
            viewHolder.binding.valueText.setVisibility(View.GONE);

            // setOnClickListener replaces any listener left from an earlier bind of this recycled
            // holder, so only one handler is attached at a time.
            viewHolder.binding.editValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at tap time, so it follows later inserts or moves.
                        // It is NO_POSITION (-1) if the row is being removed.
                        listener.onItemSelected(viewHolder.getBindingAdapterPosition(), item);
                    }
                }
            });
        } else {
            viewHolder.binding.editValue.setVisibility(View.GONE);
            viewHolder.binding.valueText.setVisibility(View.VISIBLE);

            viewHolder.binding.valueText.setText(item.value);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
