/*
 * Lists plain strings for a pick-one popup. The row at selectedIndex is coloured with the warning
 * colour and the rest with the normal popup text colour. A tap passes the tapped string and its
 * position to onItemClick.
 */
package com.renvovio.wxdoorbell.lockset.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.renvovio.libpush.R
import com.renvovio.wxdoorbell.databinding.ItemPopupItemBinding

/**
 * selectedIndex is public and mutable, but changing it does not notify, so rows recolour only when
 * they are rebound.
 */
class SelectItemAdapter(
    data: List<String>,
    var selectedIndex: Int,
    private val onItemClick: ((String, Int) -> Unit)?
) : RecyclerView.Adapter<SelectItemAdapter.ViewHolder>() {

    private val items = data

    inner class ViewHolder(val binding: ItemPopupItemBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(
            ItemPopupItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.tvRemark.text = item
        holder.binding.tvRemark.setTextColor(
            if (position == selectedIndex) ContextCompat.getColor(
                holder.itemView.context,
                R.color.warn_btn_color
            ) else ContextCompat.getColor(
                holder.itemView.context,
                R.color.pop_text_color
            )
        )
        holder.binding.root.setOnClickListener {
            // Passes the position captured at bind time; with a null callback, taps do nothing.
            onItemClick?.invoke(item, position)
        }
    }

    override fun getItemCount() = items.size
}
