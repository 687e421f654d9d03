/*
 * Lists PermissionItem entries with a title, a subtitle and a status label whose text and color
 * depend on the item's status, and reports row taps by position. setItems replaces the list and
 * redraws every row. setListener supplies the callback, which getListener reads when a row is
 * tapped.
 */
package com.renvovio.wxdoorbell.adapter;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.permission.PermissionItem;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.databinding.ItemSystemPermissionBinding;

import java.util.ArrayList;
import java.util.List;

public class PermissionAdapter extends RecyclerView.Adapter<PermissionAdapter.ViewAdapter> {
    public interface PermissionItemListener{
        void onItemClick(int position);
    }

    private PermissionItemListener listener;

    /**
     * Starts as an empty list, so getItemCount returns 0 before setItems is called.
     */
    private List<PermissionItem> items = new ArrayList<>();

    private PermissionItemListener getListener()
    {
        return listener;
    }

    public static class ViewAdapter extends RecyclerView.ViewHolder{
        ItemSystemPermissionBinding binding;
        /**
         * Captured from the freshly inflated layout, before any bind changes the color. Statuses
         * without a color of their own can then restore the layout default on recycled rows.
         */
        ColorStateList defaultStatusColors;
        public ViewAdapter(@NonNull ItemSystemPermissionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.defaultStatusColors = binding.firstText.getTextColors();
        }
    }

    @NonNull
    @Override
    public ViewAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ItemSystemPermissionBinding binding = ItemSystemPermissionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewAdapter(binding);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewAdapter holder, int position) {
        holder.binding.thirdText.setText(items.get(position).title);
        holder.binding.secondText.setText(items.get(position).subtitle);
        // Status 1 and 0 each set a color and a label. -1 sets the label with the layout's default
        // color, and any other value clears the text and restores that default color.
        if(items.get(position).status == 1) {
            holder.binding.firstText.setTextColor(ContextCompat.getColor(App.getInstance(),R.color.text4));
            holder.binding.firstText.setText(R.string.NewLanguage188);
        }
        else {
            if(items.get(position).status == 0)
            {
                holder.binding.firstText.setTextColor(ContextCompat.getColor(App.getInstance(),R.color.org));
                holder.binding.firstText.setText(R.string.NewUILanguage196);
            }
            else
            {
                if(items.get(position).status == -1)
                {
                    holder.binding.firstText.setTextColor(holder.defaultStatusColors);
                    holder.binding.firstText.setText(R.string.NewUILanguage213);
                }
                else
                {
                    holder.binding.firstText.setTextColor(holder.defaultStatusColors);
                    holder.binding.firstText.setText("");
                }
            }
        }
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time so it matches the row after list changes. A
                // listener must be set before any row is tapped, because getListener's result is
                // used directly.
                getListener().onItemClick(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(PermissionItemListener listener)
    {
        this.listener = listener;
    }

    public void setItems(List<PermissionItem> items)
    {
        // The list is replaced as a whole, so every row is redrawn rather than notified one by
        // one.
        this.items = items;
        notifyDataSetChanged();
    }
}
