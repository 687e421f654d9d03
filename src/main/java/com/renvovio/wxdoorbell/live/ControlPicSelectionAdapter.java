/*
 * RecyclerView adapter that shows one image per option and marks the selected one by swapping in
 * its checked drawable. Selection is a single value compared against each option. Changing it
 * through setSelectedValue rebinds every row. A click first moves the selection when selectOnClick
 * is set, then reports the position and option to the listener.
 */
package com.renvovio.wxdoorbell.live;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.wxdoorbell.R;

import java.util.List;

import callback.SelectionListener;

public class ControlPicSelectionAdapter<V> extends RecyclerView.Adapter<ControlPicSelectionAdapter.ViewHolder> {

    /**
     * Option that pairs a normal and a checked drawable with the value it stands for.
     */
    public static class PicOption<V> {
        private int normalResId;
        private int checkedResId;
        private V value;

        public PicOption(int normalResId, int checkedResId, V value) {
            this.normalResId = normalResId;
            this.checkedResId = checkedResId;
            this.value = value;
        }

        public int getNormalResId() {
            return normalResId;
        }

        public int getCheckedResId() {
            return checkedResId;
        }

        /**
         * Uses ==, so the selected value must be the same reference as this option's value; equal
         * but separate objects do not match.
         */
        public boolean isSelected(V selectedValue) {
            return value == selectedValue;
        }

        public V getValue() {
            return value;
        }
    }

    private List<PicOption<V>> items;
    private V selectedValue;
    private SelectionListener<PicOption<V>> listener;
    /**
     * When true, a click moves the selection before notifying. When false, the listener alone
     * decides whether to call setSelectedValue.
     */
    private boolean selectOnClick = false;
    /**
     * 0 inflates the white-item layout and any other value the black one. The value is read only
     * when holders are created.
     */
    private int layoutStyle = 0;//0，白底勾，1 黑底勾

    public ControlPicSelectionAdapter(List<PicOption<V>> items, V selectedValue, SelectionListener<PicOption<V>> listener) {
        this.items = items;
        this.selectedValue = selectedValue;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ControlPicSelectionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (layoutStyle == 0)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pic_selection_item, parent, false);
        else
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pic_selection_black_item, parent, false);
        return new ControlPicSelectionAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ControlPicSelectionAdapter.ViewHolder holder, int position) {
        PicOption<V> option = items.get(position);
        if (option.isSelected(selectedValue)) {
            holder.imageView.setImageResource(option.getCheckedResId());
        } else {
            holder.imageView.setImageResource(option.getNormalResId());
        }
        // A new listener is attached on every bind and captures this option, so a recycled holder
        // always reports the option it currently shows.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectOnClick) {
                    setSelectedValue(option.getValue());
                }

                // The position is read at click time. RecyclerView returns NO_POSITION (-1) if the
                // item was removed in the meantime.
                if (listener != null)
                    listener.onItemSelected(holder.getAbsoluteAdapterPosition(), option);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        if (items == null) return 0;
        return items.size();
    }

    public void setSelectedValue(V selectedValue) {
        this.selectedValue = selectedValue;
        // Rebinds every row, since the previously selected row must revert to its normal drawable.
        // With zero items nothing is notified.
        notifyItemRangeChanged(0, getItemCount());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
