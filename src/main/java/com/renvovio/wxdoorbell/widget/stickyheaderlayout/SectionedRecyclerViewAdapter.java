package com.renvovio.wxdoorbell.widget.stickyheaderlayout;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter of groups: each group is a header row (H), its children (VH) and, where hasFooter
 * says so, a footer row (F). Subclasses give the counts and make and bind each kind of row.
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    public abstract int getGroupCount();

    public abstract int getChildItemCount(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract H onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract VH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract F onCreateFooterViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(H holder, int groupPosition);

    public abstract void onBindChildViewHolder(VH holder, int groupPosition, int childPosition);

    public abstract void onBindFooterViewHolder(F holder, int groupPosition);

    /** {group, child}: child is -1 for the header and -2 for the footer. */
    private int[] locate(int position) {
        for (int g = 0; g < getGroupCount(); g++) {
            if (position == 0) return new int[]{g, -1};
            position--;
            int children = getChildItemCount(g);
            if (position < children) return new int[]{g, position};
            position -= children;
            if (hasFooter(g)) {
                if (position == 0) return new int[]{g, -2};
                position--;
            }
        }
        return new int[]{-1, -1};
    }

    public boolean isSectionHeaderPosition(int position) {
        return locate(position)[1] == -1;
    }

    public boolean isSectionFooterPosition(int position) {
        return locate(position)[1] == -2;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0; g < getGroupCount(); g++) count += 1 + getChildItemCount(g) + (hasFooter(g) ? 1 : 0);
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int child = locate(position)[1];
        return child == -1 ? TYPE_SECTION_HEADER : child == -2 ? TYPE_SECTION_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) return onCreateGroupViewHolder(parent, viewType);
        if (viewType == TYPE_SECTION_FOOTER) return onCreateFooterViewHolder(parent, viewType);
        return onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] == -1) onBindGroupViewHolder((H) holder, at[0]);
        else if (at[1] == -2) onBindFooterViewHolder((F) holder, at[0]);
        else onBindChildViewHolder((VH) holder, at[0], at[1]);
    }
}
