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
 * Lists person entries that each show a title, subtitle, name and address. Each row shows either a
 * clickable value view or a plain action text.
 */
public class PersonInfoItemListAdapter extends RecyclerView.Adapter<PersonInfoItemListAdapter.ViewHolder> {

    public List<PersonInfoItem> items = new ArrayList<>();

    public SelectionListener<PersonInfoItem> listener;

    /**
     * The list is kept by reference. Later changes to it show up only after a notify call on this
     * adapter.
     */
    public PersonInfoItemListAdapter(List<PersonInfoItem> items, SelectionListener<PersonInfoItem> listener) {
        this.items = items;
        this.listener = listener;
    }

    public static class PersonInfoItem {
        public String title;
        public String subtitle;
        public String name;
        public String address;

        public String actionText;

        public PersonInfoItem(String title, String subtitle, String name, String address, String actionText) {
            this.title = title;
            this.subtitle = subtitle;
            this.name = name;
            this.address = address;
            this.actionText = actionText;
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
        PersonInfoItem item = items.get(position);

        viewHolder.binding.name.setText(item.title);
        viewHolder.binding.areaText.setText(item.subtitle);
        viewHolder.binding.cameraName.setText(item.name);
        viewHolder.binding.areaValue.setText(item.address);

        // A null or empty actionText shows the clickable valueText and hides contentText.
        // Otherwise contentText shows the action text, and this bind sets no click listener.
        if (TextUtils.isEmpty(item.actionText)) {
            viewHolder.binding.editValue.setVisibility(View.VISIBLE);
            viewHolder.binding.extValue.setVisibility(View.GONE);

            viewHolder.binding.editValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at click time, so it follows any moves since
                        // binding. It is -1 if the row was removed before the click was handled.
                        // The item is the one captured at bind time.
                        listener.onItemSelected(viewHolder.getBindingAdapterPosition(), item);
                    }
                }
            });
        } else {
            viewHolder.binding.editValue.setVisibility(View.GONE);
            viewHolder.binding.extValue.setVisibility(View.VISIBLE);

            viewHolder.binding.extValue.setText(item.actionText);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
