/*
 * Shows PersonInfo entries as rows of name and description. A tap anywhere on a row goes to the
 * SelectionListener given to the constructor, with the row's current position and the entry. The
 * list passed in is kept by reference, so callers change it and then notify the adapter.
 */
package com.renvovio.wxdoorbell.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.wxdoorbell.databinding.ItemPersonListBinding;

import java.util.ArrayList;
import java.util.List;

import callback.SelectionListener;

/**
 * Lists name and description rows; the whole row is clickable. personType is stored but not
 * shown.
 */
public class PersonInfoListAdapter extends RecyclerView.Adapter<PersonInfoListAdapter.ViewHolder> {

    /**
     * Must be non-null; getItemCount and onBindViewHolder use it without checks.
     */
    public List<PersonInfo> items = new ArrayList<>();

    /**
     * Null is allowed; taps are then ignored.
     */
    public SelectionListener<PersonInfo> listener;

    public PersonInfoListAdapter(List<PersonInfo> items, SelectionListener<PersonInfo> listener) {
        this.items = items;
        this.listener = listener;
    }

    public static class PersonInfo {

        public String name;
        public String description;
        public int personType;

        public PersonInfo(String name, String description, int personType) {
            this.name = name;
            this.description = description;
            this.personType = personType;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ItemPersonListBinding binding;

        public ViewHolder(@NonNull ItemPersonListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPersonListBinding binding = ItemPersonListBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        PersonInfo item = items.get(position);

        viewHolder.binding.nameText.setText(item.name);
        viewHolder.binding.descriptionText.setText(item.description);

        // Each bind sets a new listener that replaces the one from the holder's previous item, so
        // a recycled row never reports a stale entry.
        viewHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    // item is fixed at bind time, but the position is read when tapped. It is -1
                    // if the row no longer has an adapter position.
                    listener.onItemSelected(viewHolder.getBindingAdapterPosition(), item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
