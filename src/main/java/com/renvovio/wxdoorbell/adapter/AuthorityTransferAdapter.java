/*
 * Shows a list of transfer choices and marks the one whose id equals the selected id with a
 * visible icon, hiding the divider under the last row. The caller passes the list and the selected
 * id together through updateItems, which redraws every row; until then the list is null and the
 * adapter reports zero rows. A tap resolves the row's current position and hands that item to the
 * listener given in the constructor.
 */
package com.renvovio.wxdoorbell.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.wxdoorbell.databinding.ItemAuthorityTransferBinding;

import java.util.List;

public class AuthorityTransferAdapter extends RecyclerView.Adapter<AuthorityTransferAdapter.ViewHolder> {
    public OnTransferClickListener clickListener;
    /**
     * Compared with each item's id during binding; only an item whose id equals this value shows
     * the icon.
     */
    public String selectedId = "";
    public List<TransferItem> items;

    public AuthorityTransferAdapter(OnTransferClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TransferItem item = items.get(position);
        if (item.getId().equals(selectedId)) {
            holder.binding.iconImage.setVisibility(View.VISIBLE);
            holder.binding.adminText.setText(item.getTitle());
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so a row takes the same layout
            // whether or not it is selected.
            holder.binding.iconImage.setVisibility(View.INVISIBLE);
            holder.binding.adminText.setText(item.getTitle());
        }
        // Only the last row hides its divider; with three items that is position 2.
        if (position == items.size() - 1) {
            holder.binding.line1.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.line1.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because rows can move after binding;
                // NO_POSITION means the row is no longer bound, and the click is dropped.
                int pos = holder.getAbsoluteAdapterPosition();
                if (clickListener != null && pos != RecyclerView.NO_POSITION) {
                    clickListener.onClick( items.get(pos));
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAuthorityTransferBinding binding = ItemAuthorityTransferBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new ViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * List and selection are replaced together and all rows are redrawn, since a new selection
     * touches two rows and a new list may touch all of them.
     */
    public void updateItems(String selectedId, List<TransferItem> items) {
        this.selectedId = selectedId;
        this.items = items;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ItemAuthorityTransferBinding binding;

        public ViewHolder(@NonNull ItemAuthorityTransferBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnTransferClickListener {
        void onClick(TransferItem item);
    }

    public interface TransferItem {
        String getId();
        String getTitle();
    }
}
