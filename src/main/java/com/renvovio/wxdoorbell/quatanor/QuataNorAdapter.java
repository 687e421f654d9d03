/*
 * Lists quota entries with a status badge, a name and validity text, plus an optional footer row
 * for paging. The host either replaces the whole list with setData or changes only the loading and
 * more-pages flags with setLoadingState. getItemCount and getItemViewType derive from those flags
 * and the list, so any position at or past the item count is the footer. onCreateViewHolder
 * inflates the matching row type, and onBindViewHolder fills it; the footer shows either a loading
 * layout or a more-pages prompt.
 */
package com.renvovio.wxdoorbell.quatanor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.quatanor.QuataNorFormatter;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.databinding.ItemCustomListviewFooterViewBinding;
import com.renvovio.wxdoorbell.databinding.ItemQuataNorBinding;
import com.renvovio.wxdoorbell.model.QuataNorVo;

import java.util.ArrayList;
import java.util.List;

import resources.AppContext;

public class QuataNorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    /**
     * Final, so the list object never changes; setData refills it in place.
     */
    public final List<QuataNorVo> items = new ArrayList<>();
    public boolean loading;
    public boolean hasMore;

    /**
     * Statuses 1 and 0 each get their own badge background, text and color. Any other value,
     * including negative ones, falls to the third style.
     */
    public final void bindStatus(ItemViewHolder holder, int status) {
        if (status == 1) {
            holder.binding.state.setBackgroundResource(R.drawable.bg_status_effective);
            holder.binding.state.setText(AppContext.getString(R.string.NewUILanguage216));
            holder.binding.state.setTextColor(0xFF04BA99);
        } else if (status == 0) {
            holder.binding.state.setBackgroundResource(R.drawable.bg_status_pending);
            holder.binding.state.setText(AppContext.getString(R.string.NewLanguage265));
            holder.binding.state.setTextColor(0xFF6D7690);
        } else {
            holder.binding.state.setBackgroundResource(R.drawable.bg_status_expired);
            holder.binding.state.setText(AppContext.getString(R.string.NewLanguage381));
            holder.binding.state.setTextColor(0xFFFF8C1A);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ItemQuataNorBinding binding;

        public ItemViewHolder(ItemQuataNorBinding binding) {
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

    /**
     * Returns null rather than throwing for positions outside the list, such as the footer
     * position.
     */
    public QuataNorVo getItem(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    /**
     * A null list simply clears the items, which leaves only the footer if loading is set.
     */
    public void setData(List<QuataNorVo> newItems, boolean loading, boolean hasMore) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        this.loading = loading;
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    /**
     * The count is taken before the flags change so the skip below can compare the old and new row
     * counts.
     */
    public void setLoadingState(boolean loading, boolean hasMore) {
        int oldCount = getItemCount();
        this.loading = loading;
        this.hasMore = hasMore;
        // Skips the refresh when nothing was shown and nothing will be. With no items and loading
        // false the new count is zero, and oldCount zero means it was already zero.
        if (items.isEmpty() && !loading && oldCount == 0) {
            return;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With no items only a loading footer can appear, never a more-pages footer. For example,
        // 10 items with hasMore true give 11 rows, and position 10 is the footer.
        if (items.isEmpty()) {
            return loading ? 1 : 0;
        }
        // one extra footer row while loading or when more pages exist
        return items.size() + (loading || hasMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions at or beyond items.size() are the footer, which matches getItemCount adding at
        // most one row after the items.
        if (position >= items.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            ItemCustomListviewFooterViewBinding footerBinding = ((FooterViewHolder) holder).binding;
            // While loading, the loading layout replaces the content. Otherwise the loading layout
            // is hidden and the content with its text shows only when hasMore is set.
            if (loading) {
                footerBinding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.loading_layout).setVisibility(View.VISIBLE);
                footerBinding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.content_layout).setVisibility(View.GONE);
            } else {
                footerBinding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.loading_layout).setVisibility(View.GONE);
                footerBinding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.content_layout).setVisibility(hasMore ? View.VISIBLE : View.GONE);
                footerBinding.getRoot().<android.widget.TextView>findViewById(com.renvovio.wxdoorbell.R.id.footer_text).setText(AppContext.getString(R.string.NewUILanguage151));
            }
            return;
        }

        // Only TYPE_FOOTER creates footer holders, so any other holder here is an item row.
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        QuataNorVo item = items.get(position);
        itemHolder.binding.remark.setText(item.getName() == null ? "" : item.getName());
        itemHolder.binding.stateModify.setText(QuataNorFormatter.formatValidity(item));
        bindStatus(itemHolder, item.getStatus());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(ItemCustomListviewFooterViewBinding.inflate(inflater, parent, false));
        }
        return new ItemViewHolder(ItemQuataNorBinding.inflate(inflater, parent, false));
    }
}
