/*
 * RecyclerView adapter that lists text options in one of two color styles and draws the selected
 * option in the primary blue. Selection is a single value matched by reference against each
 * option. setSelectedValue stores it and rebinds every row, and getSelectedItem looks the matching
 * option up again. Clicks move the selection only after setSelectOnClick(true), then report the
 * position and option to the listener.
 */
package com.renvovio.wxdoorbell.live;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;

import java.util.List;

import callback.SelectionListener;

public class ControlSelectionAdapter<V> extends RecyclerView.Adapter<ControlSelectionAdapter.ViewHolder> {

    public static class TextOption<V> {
        private String label;
        private V value;

        public TextOption(String label, V value) {
            this.label = label;
            this.value = value;
        }

        /**
         * With ==, only the same reference counts as selected; equal but separate objects do not.
         */
        public boolean isSelected(V selectedValue) {
            return value == selectedValue;
        }

        public String getLabel() {
            return label;
        }

        public V getValue() {
            return value;
        }
    }

    private List<TextOption<V>> items;
    private V selectedValue;
    private SelectionListener<TextOption<V>> listener;
    private boolean selectOnClick = false;
    /**
     * 0 uses black unselected text with text_selection_item. Any other value uses white text with
     * text_white_selection_item.
     */
    private int style = 0;  //0 黑色 1、白色

    public ControlSelectionAdapter(List<TextOption<V>> items, V selectedValue, SelectionListener<TextOption<V>> listener) {
        this.items = items;
        this.selectedValue = selectedValue;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ControlSelectionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // style is read here and again in onBindViewHolder, so setStyle must be called before the
        // first layout. A later change recolors text on rebind but keeps the layouts already
        // created.
        if(style == 0){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_selection_item, parent, false);
        }else{
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_white_selection_item, parent, false);
        }

        return new ControlSelectionAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ControlSelectionAdapter.ViewHolder holder, int position) {
        TextOption<V> option = items.get(position);
        holder.textView.setText(option.getLabel());
        // Selected rows are blue in both styles; only unselected rows follow style.
        if (option.isSelected(selectedValue)) {
            holder.textView.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.blue_primary));
        } else {
            if(style == 0) {
                holder.textView.setTextColor(ContextCompat.getColor(App.getInstance(), com.kwad.sdk.R.color.black));
            }else{
                holder.textView.setTextColor(ContextCompat.getColor(App.getInstance(), com.kwad.sdk.R.color.white));
            }
        }

        // Rebuilt on each bind so the captured option always matches the row's current contents.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectOnClick) {
                    setSelectedValue(option.getValue());
                }
                // The position comes from the holder at click time and is -1 (NO_POSITION) if the
                // row has left the adapter.
                if (listener != null)
                    listener.onItemSelected(holder.getAbsoluteAdapterPosition(), option);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }

    public void setSelectedValue(V selectedValue) {
        this.selectedValue = selectedValue;
        // Rebinds every row because both the old and the new selected rows change color.
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Returns the first option whose value is the selected reference, or null when the selection
     * matches none.
     */
    public TextOption<V> getSelectedItem() {
        for (TextOption<V> o : items) {
            if (o.isSelected(selectedValue)) return o;
        }
        return null;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
        }
    }

    /**
     * When true, a click selects its option before the listener is told.
     */
    public void setSelectOnClick(boolean selectOnClick) {
        this.selectOnClick = selectOnClick;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
