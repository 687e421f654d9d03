/*
 * Shows a list of BLELockMenuItem entries as icon-and-title rows in a RecyclerView and reports
 * taps back through the onItemClick callback. The adapter reads and refills the very list passed
 * to its constructor, and replaceItems redraws every row afterwards.
 */
package com.renvovio.wxdoorbell.lockset.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.lock.BLELockMenuItem
import com.renvovio.wxdoorbell.databinding.ItemBlelockMenuBinding

class BLELockMenuAdapter(
    private val items:MutableList<BLELockMenuItem>,
    private val onItemClick:(BLELockMenuItem)->Unit,
): RecyclerView.Adapter<BLELockMenuAdapter.MenuVH>() {

    class MenuVH(val binding:ItemBlelockMenuBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MenuVH {
        val binding = ItemBlelockMenuBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return MenuVH(binding)
    }

    override fun onBindViewHolder(
        holder: MenuVH,
        position: Int
    ) {
        val item = items[position]
        holder.binding.ivIcon.setImageResource(item.iconRes)
        holder.binding.tvTitle.text = item.title
        // The listener captures the item bound at this position, so a recycled row is rebound with
        // a fresh listener for its new item.
        holder.itemView.setOnClickListener {  onItemClick(item)}
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun replaceItems(list: List<BLELockMenuItem>) {
        this.items.clear()
        this.items.addAll(list)
        notifyDataSetChanged()
    }

}
