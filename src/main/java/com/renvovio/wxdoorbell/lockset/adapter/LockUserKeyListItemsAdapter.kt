/*
 * Shows a fixed list of keys as simple read-only rows, each with a type label icon and a "type
 * name-NNN" caption. The list is held as given and the adapter never notifies, so it suits a list
 * built once per bind, as LockUserKeysAdapter does for each user row.
 */
package com.renvovio.wxdoorbell.lockset.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvovio.wxdoorbell.databinding.ItemLockUserKeyListItemsBinding
import com.renvovio.wxdoorbell.lockset.LockDisplayHelper
import com.renvovio.wxdoorbell.lockset.pojo.LockUserKey

class LockUserKeyListItemsAdapter(private val list:List<LockUserKey>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only a BaseHolder carrying this binding is filled; any other holder is left as it is.
        if(holder is BaseHolder){
            val binding = holder.binding
            if(binding is ItemLockUserKeyListItemsBinding){
                val key = list.get(position)
                val icon = binding.iconView
                icon.setImageResource(LockDisplayHelper.getLabelResId(key.type))
                val name = binding.nameView
                val typeName = LockDisplayHelper.getSourceName(key.type)
                // The id is padded to three digits, so keyId 12 gives the type name followed by
                // "-012".
                name.text = typeName + "-" + String.format("%03d", key.keyId.toInt())

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemLockUserKeyListItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UserKeyListItemsHolder(binding)
    }
}
