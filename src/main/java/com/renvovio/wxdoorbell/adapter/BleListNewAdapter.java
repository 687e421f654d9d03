/*
 * Shows a replaceable list of Bluetooth scan results as single-choice rows with a check box.
 * setBles swaps in a whole list and clears the choice. A tap on a row goes through the view holder
 * to selectPosition, which moves the check mark and tells the listener. The check box ignores
 * clicks, so the row is the only place a selection starts.
 */
package com.renvovio.wxdoorbell.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.wxdoorbell.bleconfig.pojo.ScanBle;
import com.renvovio.wxdoorbell.databinding.ItemActivityBlListBlBinding;

import app.click.ViewClicks;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class BleListNewAdapter extends RecyclerView.Adapter<BleListNewAdapter.ItemViewHolder> {

    public List<ScanBle> bles = new ArrayList<>();
    /**
     * -1 equals RecyclerView.NO_POSITION and means nothing is checked; selectPosition relies on
     * that equality to skip redrawing a previous row.
     */
    public int selectedPosition = -1;
    public OnBleSelectListener listener;

    public interface OnBleSelectListener {
        void onItemSelected(int position, ScanBle ble);
    }

    public void setOnItemClickListener(OnBleSelectListener listener) {
        this.listener = listener;
    }

    public void setBles(List<ScanBle> list) {
        this.bles = list;
        // Reset because an index from the old list would check an unrelated row in the new one.
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemActivityBlListBlBinding binding = ItemActivityBlListBlBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        ScanBle ble = bles.get(position);
        holder.binding.addressSsid.setText(ble.getName());
        holder.binding.checkBox.setChecked(position == selectedPosition);
    }

    /**
     * Ignores NO_POSITION and indices past the end. Only rows whose state changes are redrawn:
     * moving the choice from 1 to 3 notifies row 1 and then row 3. Tapping the row that is already
     * checked redraws nothing but still calls the listener.
     */
    public final void selectPosition(int pos) {
        if (pos == RecyclerView.NO_POSITION || pos >= bles.size()) {
            return;
        }
        if (selectedPosition != pos) {
            int preSelectedPosition = selectedPosition;
            selectedPosition = pos;

            if (preSelectedPosition != RecyclerView.NO_POSITION) {
                notifyItemChanged(preSelectedPosition);
            }
            notifyItemChanged(pos);
        }
        if (listener != null) {
            listener.onItemSelected(pos, bles.get(pos));
        }
    }

    @Override
    public int getItemCount() {
        return bles.size();
    }

    /**
     * Non-static so the click handler can call the owning adapter's selectPosition.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ItemActivityBlListBlBinding binding;

        @SuppressLint("CheckResult")
        public ItemViewHolder(@NonNull ItemActivityBlListBlBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // With click and focus taken away from the check box, the tap reaches the row's
            // handler, so the check state changes only through selectPosition.
            binding.checkBox.setClickable(false);
            binding.checkBox.setFocusable(false);
            // Subscribed once per holder in its constructor rather than per bind, so recycling a
            // holder does not stack handlers.
            ViewClicks.clicks(binding.getRoot()).subscribe(new Consumer<View>() {
                @Override
                public void accept(View view) {
                    selectPosition(getBindingAdapterPosition());
                }
            });
        }
    }
}
