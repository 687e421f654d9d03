/*
 * Lists PermissionInfo entries as tappable text rows and reports the tapped row's position and
 * entry to listener. setItems replaces the whole list and redraws every row. Each bind sets the
 * title, a fixed selection text colour and a fresh click handler, so no per-row state carries over
 * between binds.
 */
package com.renvovio.wxdoorbell.lockset.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ota.PermissionInfo
import com.renvovio.libpush.R
import com.renvovio.wxdoorbell.databinding.ItemControlSelectionBinding
import callback.SelectionListener
import resources.AppContext

class LockSetSelectAdapter : RecyclerView.Adapter<LockSetSelectHolder>() {

    private val items = mutableListOf<PermissionInfo>()
    var listener: SelectionListener<PermissionInfo>? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(lists: List<PermissionInfo>) {
        items.clear()
        items.addAll(lists)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LockSetSelectHolder {
        val binding = ItemControlSelectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LockSetSelectHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: LockSetSelectHolder, position: Int) {
        val info = items[position]
        holder.binding.tvTitle.setText(info.title)
        holder.binding.tvTitle.setTextColor(AppContext.getColor2(R.color.selection_text_color))
        // The position is read at click time, so it stays correct after list changes; with no
        // listener set, the tap does nothing.
        holder.binding.root.setOnClickListener {
            listener?.onItemSelected(holder.absoluteAdapterPosition, info)
        }
    }
}
