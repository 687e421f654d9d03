/*
 * RecyclerView adapter for key rows plus one trailing footer that reflects loading and hasMore.
 * setData replaces the list and both flags together. setLoadState changes only the flags and
 * redraws just the footer. Row taps go to the single OnItemClickListener, which may be null.
 */
package com.renvovio.wxdoorbell.electronickey;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.keyutil.KeyFormatUtils;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.databinding.ItemCustomListviewFooterViewBinding;
import com.renvovio.wxdoorbell.databinding.ItemElectronicKeyBinding;

import java.util.ArrayList;
import java.util.List;

import resources.AppContext;

public class ElectronicKeyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<ElectronicKeyVo> data = new ArrayList<>();

    /**
     * When true, the footer shows its loading view in place of the more-items view.
     */
    public boolean loading;

    /**
     * Read only when not loading; decides whether the footer's more-items view is visible.
     */
    public boolean hasMore;

    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(ElectronicKeyVo item);
    }

    public void setData(List<ElectronicKeyVo> list, boolean loading, boolean hasMore) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        this.loading = loading;
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    /**
     * The footer sits at position data.size(), one past the last item, so only that row is
     * redrawn; with no items there is no footer and nothing to notify.
     */
    public void setLoadState(boolean loading, boolean hasMore) {
        this.loading = loading;
        this.hasMore = hasMore;
        if (!data.isEmpty()) {
            notifyItemChanged(data.size());
        }
    }

    // The row after the last item is the footer (view type 1).
    @Override
    public int getItemViewType(int position) {
        return position >= data.size() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // Example: 3 keys give 4 rows, with positions 0 to 2 for keys and 3 for the footer; an
        // empty list gives 0 rows, so no lone footer appears.
        return data.isEmpty() ? 0 : data.size() + 1;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        if (viewType == 1) {
            return new FooterViewHolder(ItemCustomListviewFooterViewBinding.inflate(inflater, viewGroup, false));
        }
        return new ItemViewHolder(ItemElectronicKeyBinding.inflate(inflater, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer rows read the current loading and hasMore flags on each bind, so a flag change
        // shows only after the footer position is notified.
        if (holder instanceof FooterViewHolder) {
            ItemCustomListviewFooterViewBinding binding = ((FooterViewHolder) holder).binding;
            if (loading) {
                binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.loading_view).setVisibility(View.VISIBLE);
                binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.footer_view).setVisibility(View.GONE);
            } else {
                binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.loading_view).setVisibility(View.GONE);
                // The more-items view shows only when hasMore is true; its label is set again on
                // each bind.
                binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.footer_view).setVisibility(hasMore ? View.VISIBLE : View.GONE);
                binding.getRoot().<android.widget.TextView>findViewById(com.renvovio.wxdoorbell.R.id.tv_footer).setText(AppContext.getString(R.string.NewUILanguage151));
            }
            return;
        }

        // Item positions here run from 0 to data.size() - 1, since getItemViewType sends every
        // later position to the footer.
        ElectronicKeyVo item = data.get(position);
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        itemHolder.binding.nameText.setText(item.getAlias());
        itemHolder.binding.valueText.setText(KeyFormatUtils.formatTimestamp(item.getCreatedAt()));
        itemHolder.binding.statusText.setText(KeyFormatUtils.getUsageText(KeyFormatUtils.getKeyState(item)));
        // The listener is set again on each bind so it captures the item now at this position, not
        // one from an earlier bind of a recycled view.
        itemHolder.itemView.setOnClickListener(v -> onItemClick(item, v));
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public final void onItemClick(ElectronicKeyVo item, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ItemElectronicKeyBinding binding;

        public ItemViewHolder(ItemElectronicKeyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public final ItemCustomListviewFooterViewBinding binding;

        public FooterViewHolder(ItemCustomListviewFooterViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
