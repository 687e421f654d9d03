/*
 * Shows a list of text labels as buttons, the last on a red background and all others on blue.
 * Labels and listener arrive through the constructor. A tap reports only the row position, so the
 * caller maps it back to its own labels.
 */
package com.renvovio.wxdoorbell.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.databinding.ItemBottomItemBinding;

import app.click.ViewClicks;

import io.reactivex.functions.Consumer;

import java.util.List;

public class BottomItemAdapter extends RecyclerView.Adapter<BottomItemAdapter.ViewHolder> {
    public List<String> labels;
    public OnBottomItemClickListener listener;

    public BottomItemAdapter(List<String> labels, OnBottomItemClickListener listener) {
        this.labels = labels;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemBottomItemBinding binding = ItemBottomItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new ViewHolder(binding);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.freeTrialText.setText(labels.get(position));
        // With three labels, position 2 gets the red background and positions 0 and 1 blue; a
        // single label is drawn red.
        if (position == labels.size() - 1) {
            holder.binding.freeTrialText.setBackgroundResource(R.drawable.button_red_bg);
        } else    {
            holder.binding.freeTrialText.setBackgroundResource(R.drawable.button_blue_bg);
        }

        // Each bind subscribes again. The position is read when the click happens, so it can be
        // NO_POSITION (-1) for an unbound row, and that value reaches the listener as is.
        ViewClicks.clicks(holder.binding.getRoot()).subscribe(new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                if (listener != null) {
                    listener.onItemClick(holder.getBindingAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null label list counts as zero rows.
        return labels == null ? 0 : labels.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemBottomItemBinding binding;

        public ViewHolder(@NonNull ItemBottomItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    public interface OnBottomItemClickListener {
        void onItemClick(int position);
    }
}
