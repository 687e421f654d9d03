/*
 * Lists ValueTriple entries as rows bound through ItemNfcKeyBinding, showing each entry's label.
 * The constructor fixes both the list and the SelectionListener. A tap looks up the row's current
 * position and passes that position, with the item at it, to onItemSelected.
 */
package com.renvovio.wxdoorbell.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ViewClicks;
import app.data.ValueTriple;
import callback.SelectionListener;

import com.renvovio.wxdoorbell.databinding.ItemNfcKeyBinding;

import io.reactivex.functions.Consumer;

import java.util.List;

public class NfcKeyAdapter extends RecyclerView.Adapter<NfcKeyAdapter.ViewHolder> {

    private List<ValueTriple> items;
    private SelectionListener<ValueTriple> listener;

    /**
     * Either argument may be null: a null list gives no rows, and a null listener makes taps do
     * nothing.
     */
    public NfcKeyAdapter(List<ValueTriple> items, SelectionListener<ValueTriple> listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemNfcKeyBinding binding = ItemNfcKeyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);

    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ValueTriple item = items.get(position);

        holder.binding.textView.setText(item.label);

        // A fresh click subscription is made on every bind and its result is discarded, which is
        // why CheckResult is suppressed on this method.
        ViewClicks.clicks(holder.binding.getRoot())
                .subscribe(new Consumer<View>() {
                    @Override
                    public void accept(View view) throws Exception {
                        if(getListener() != null)
                        {
                            // The position is read when tapped, not captured at bind, so it
                            // reflects inserts or removals made since binding. NO_POSITION means
                            // the holder is no longer tied to an item, so the tap is ignored.
                            final int pos = holder.getBindingAdapterPosition();
                            if (pos == RecyclerView.NO_POSITION)
                            {
                                return;
                            }
                            getListener().onItemSelected(pos,getItems().get(pos));
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        if (items == null)
        {
            return 0;
        }
        return items.size();
    }
    /**
     * ViewHolder 类，用于存储列表项中的视图引用。
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Lets onBindViewHolder reach the row's views through the generated binding instead of
         * findViewById.
         */
        private final ItemNfcKeyBinding binding;
        public ViewHolder(@NonNull ItemNfcKeyBinding b) {
            super(b.getRoot());
            this.binding = b;
        }
    }

    private List<ValueTriple> getItems()
    {
        return items;
    }
    private SelectionListener<ValueTriple> getListener()
    {
        return listener;
    }
}
