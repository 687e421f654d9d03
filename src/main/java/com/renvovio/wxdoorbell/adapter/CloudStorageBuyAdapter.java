/*
 * Shows purchasable plans as single-choice rows and keeps the chosen index in selectedPosition.
 * setPlans installs a list, selects the first row and tells the listener at once. A tap on a row's
 * title moves the choice, redraws the rows and tells the listener again. dispatchSelection is the
 * one path to the listener and passes null when no list is set.
 */
package com.renvovio.wxdoorbell.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.wxdoorbell.databinding.ItemCloudStorageBuyBinding;

import app.data.OrderInfo;

import java.util.List;

public class CloudStorageBuyAdapter extends RecyclerView.Adapter<CloudStorageBuyAdapter.ViewHolder> {
    public List<OrderInfo> plans;
    public OnPlanSelectListener listener = null;
    /**
     * Index into plans; setPlans resets it to 0, so the first plan starts out chosen.
     */
    public int selectedPosition = 0;

    /**
     * 通知选中
     */
    public final void dispatchSelection() {
        if (plans == null ) {
            if ( listener != null) listener.onPlanSelected(null);
        } else {
            if ( listener != null) listener.onPlanSelected(plans.get(selectedPosition));
        }
    }

    public OrderInfo getSelectedPlan() {
        return plans.get(selectedPosition);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCloudStorageBuyBinding binding = ItemCloudStorageBuyBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.cbSelect.setChecked(selectedPosition == position);

        OrderInfo orderInfo = plans.get(position);
        holder.binding.tvProductsInfo.setText(orderInfo.getName());
        holder.binding.tvDiscountRate.setText(orderInfo.getPosType());
        // Every row hides the price view. The fee appears in the duration view instead.
        holder.binding.tvDiscountPrice.setVisibility(View.GONE);
        holder.binding.tvStorageDuration.setText(orderInfo.getTotalFeeText());

        holder.binding.llTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row that is already chosen returns early, so the listener hears
                // only real changes. The whole list is redrawn because both the old and the new
                // row's check box change.
                if (selectedPosition == holder.getBindingAdapterPosition()) return;
                selectedPosition = holder.getBindingAdapterPosition();
                notifyDataSetChanged();
                dispatchSelection();
            }
        });
    }

    @Override
    public int getItemCount() {
        return plans == null ? 0 : plans.size();
    }

    public void setPlans(List<OrderInfo> orderInfos) {
        // A null list leaves the current plans and choice in place and only redraws; the listener
        // is not called.
        if (orderInfos == null) {
            notifyDataSetChanged();
        } else {
            plans = orderInfos;
            selectedPosition = 0;
            // The listener is told before the rows redraw; after setting three plans it receives
            // the first of them.
            dispatchSelection();
            notifyDataSetChanged();
        }
    }

    public void setListener(OnPlanSelectListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemCloudStorageBuyBinding binding;
        public ViewHolder(@NonNull ItemCloudStorageBuyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    public interface OnPlanSelectListener {
        void onPlanSelected(OrderInfo planItem);
    }
}
