/*
 * Holds a full region list and a filtered list that the RecyclerView displays, matching region
 * names against a keyword and marking one region by key. setRegions, setKeyword and selectKey each
 * store their input and rerun applyFilter. applyFilter filters a snapshot on an IO thread, then
 * swaps the result into filteredRegions on the main thread and notifies. Binding, item count,
 * clicks and getSelectedRegion all read filteredRegions, not allRegions.
 */
package com.renvovio.wxdoorbell.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.wxdoorbell.databinding.ItemRegionBinding;
import com.renvovio.wxdoorbell.model.RegionItem;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RegionSelectAdapter extends RecyclerView.Adapter<RegionSelectAdapter.RegionViewHolder> {

    /**
     * Empty means no selection. Binding compares it with each region's key, and row clicks and
     * selectKey change it.
     */
    public String selectedKey = "";
    public String keyword = "";

    public final List<RegionItem> allRegions = new ArrayList<>();

    /**
     * Changed only on the main thread, so it stays in step with what the list draws.
     */
    public final List<RegionItem> filteredRegions = new ArrayList<>();

    public static class RegionViewHolder extends RecyclerView.ViewHolder {

        public final ItemRegionBinding binding;

        public RegionViewHolder(@NonNull ItemRegionBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    @SuppressLint("CheckResult")
    public final void applyFilter() {
        // With no regions the result is known at once, so the list is cleared and notified without
        // a background pass.
        if (allRegions.isEmpty()) {
            filteredRegions.clear();
            notifyDataSetChanged();

            return;
        }

        // The list and keyword are copied first, so later setRegions or setKeyword calls cannot
        // change the data while the background task reads it.
        final List<RegionItem> source = new ArrayList<>(allRegions);
        final String query = keyword;
        final List<RegionItem> result = new ArrayList<>();
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                if (TextUtils.isEmpty(query)) {
                    result.addAll(source);
                } else {
                    for (int i = 0; i < source.size(); i++) {
                        // Matching ignores case under Locale.ROOT. For example, keyword "ber"
                        // keeps "Berlin" and "Alberta" but drops "Paris".
                        if (source.get(i).getName().toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                            result.add(source.get(i));
                        }
                    }
                }

                emitter.onNext(0);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // result is read only here, after the background task has filled it and
                        // emitted onNext.
                        filteredRegions.clear();
                        filteredRegions.addAll(result);
                        notifyDataSetChanged();
                    }
                });
    }

    /**
     * Searches only filteredRegions, so it returns null when nothing is selected or when the
     * current keyword hides the selected region.
     */
    public RegionItem getSelectedRegion() {
        if (!TextUtils.isEmpty(selectedKey)) {
            for (int i = 0; i < filteredRegions.size(); i++) {
                if (selectedKey.equals(filteredRegions.get(i).getKey())) {
                    return filteredRegions.get(i);
                }
            }
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RegionViewHolder holder, int position) {
        holder.binding.region.setText(filteredRegions.get(position).getName());

        // INVISIBLE rather than GONE keeps the arrow's space in the row whether or not the row is
        // selected.
        if (selectedKey.equals(filteredRegions.get(position).getKey())) {
            holder.binding.arrow.setVisibility(View.VISIBLE);
        } else {
            holder.binding.arrow.setVisibility(View.INVISIBLE);
        }

        holder.binding.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A negative position (NO_POSITION) means the row is leaving the list, so the tap
                // is ignored.
                if (holder.getAbsoluteAdapterPosition() < 0) {
                    return;
                }

                // The key is read at tap time from the current position. A full rebind then moves
                // the arrow to this row.
                selectedKey = filteredRegions.get(holder.getAbsoluteAdapterPosition()).getKey();

                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return filteredRegions.size();
    }

    @NonNull
    @Override
    public RegionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemRegionBinding binding = ItemRegionBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        return new RegionViewHolder(binding);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;

        applyFilter();
    }

    public void setRegions(List<RegionItem> items) {
        allRegions.clear();
        allRegions.addAll(items);

        applyFilter();
    }

    public void selectKey(String key) {
        // Both null and empty become "", so this path never leaves selectedKey null and the
        // equals() call in binding cannot fail.
        if (TextUtils.isEmpty(key)) {
            selectedKey = "";
        } else {
            selectedKey = key;
        }

        // Filtering reruns so the rows rebind with the arrow on the new key.
        applyFilter();
    }
}
