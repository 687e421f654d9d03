/*
 * Keeps the list of selected record entries for a RecyclerView and shows each entry's name in a
 * row. updateSelection adds or removes an entry by id according to its enabled flag, so the list
 * tracks which entries are switched on, and then redraws the whole list.
 */
package com.renvovio.wxdoorbell.nfc.model;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.wxdoorbell.databinding.ItemNfcTestActionSelectBinding;

import java.util.ArrayList;
import java.util.List;

import model2.RecordEntry;

public class SelectActionAdapter extends RecyclerView.Adapter<SelectActionAdapter.ViewHolder> {

    public List<RecordEntry> items = new ArrayList<>();

    /**
     * Null is ignored. An enabled entry is appended only when no held entry has the same id, so
     * turning it on twice leaves one copy. A disabled entry removes every held entry that shares
     * its id.
     */
    public void updateSelection(RecordEntry entry){
        if(entry==null){
            return;
        }

        if(entry.enabled){
            boolean isExist = false;
            for(RecordEntry item:items){
                if(item.id==entry.id){
                    isExist=true;
                    break;
                }
            }
            if(!isExist){
                items.add(entry);
            }
        }else{
            items.removeIf(e -> e.id == entry.id);
        }

        // A full refresh is used because the change may be an append at the end or a removal at
        // any index.
        notifyDataSetChanged();
    }

    public List<RecordEntry> getItems(){
        return items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ItemNfcTestActionSelectBinding binding;

        public ViewHolder(@NonNull ItemNfcTestActionSelectBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RecordEntry entry = items.get(position);
        holder.binding.textView.setText(entry.name);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemNfcTestActionSelectBinding binding = ItemNfcTestActionSelectBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }
}
