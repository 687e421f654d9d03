/*
 * Shows record entries as toggleable rows, each styled by its enabled flag. Tapping a row flips
 * that flag in the list, rebinds just that row and then reports the position and entry to the
 * listener. The flipped flag is the same field that SelectActionAdapter.updateSelection reads to
 * decide between adding and removing.
 */
package com.renvovio.wxdoorbell.nfc.model;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kwad.sdk.R;
import com.renvovio.wxdoorbell.databinding.ItemNfcTestActionBinding;

import app.click.ViewClicks;

import io.reactivex.functions.Consumer;

import java.util.List;

import callback.SelectionListener;

import model2.RecordEntry;

import resources.AppContext;

public class TestActionAdapter extends RecyclerView.Adapter<TestActionAdapter.ViewHolder> {

    /**
     * Held by reference, so toggling changes the very entries the caller passed to the
     * constructor.
     */
    public List<RecordEntry> items;
    public SelectionListener<RecordEntry> listener;

    public TestActionAdapter(List<RecordEntry> items, SelectionListener<RecordEntry> listener) {
        this.items = items;
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ItemNfcTestActionBinding binding;

        public ViewHolder(@NonNull ItemNfcTestActionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RecordEntry entry = items.get(position);
        holder.binding.labelView.setText(entry.name);
        // Enabled rows get highlighted blue text, the checked icon and the themed outline.
        // Disabled rows get black text, the unchecked icon and the plain white background.
        if(entry.enabled){
            holder.binding.labelView.setTextColor(AppContext.getColor2(R.color.text_highlight_blue));
            holder.binding.iconView.setBackgroundResource(R.mipmap.ic_login_remember);
            holder.binding.actionLayout.setBackgroundResource(R.drawable.bg_item_fillet_corner_8_theme_line_t10theme);
        }else{
            holder.binding.labelView.setTextColor(AppContext.getColor2(R.color.black));
            holder.binding.iconView.setBackgroundResource(R.mipmap.ic_login_no_remember);
            holder.binding.actionLayout.setBackgroundResource(R.drawable.bg_item_fillet_corner_8_dark_line_white);
        }

        // The position is read when the click happens rather than taken from the bind argument, so
        // it follows the row if items have moved since binding.
        ViewClicks.clicks(holder.binding.getRoot()).subscribe(new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                toggleSelection(holder.getBindingAdapterPosition());
            }
        });
    }

    /**
     * Flips the flag before notifying, so both the rebind and the listener see the new state. The
     * listener is optional and may be null.
     */
    private void toggleSelection(int position) {
        RecordEntry entry = items.get(position);
        entry.enabled = !entry.enabled;
        notifyItemChanged(position);

        if(listener!=null){
            listener.onItemSelected(position,entry);
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemNfcTestActionBinding binding = ItemNfcTestActionBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (items == null) {
            return 0;
        }
        return items.size();
    }
}
