/*
 * Holds a selection row's generated binding so LockSetSelectAdapter can set its title and click
 * handler.
 */
package com.renvovio.wxdoorbell.lockset.adapter

import androidx.recyclerview.widget.RecyclerView
import com.renvovio.wxdoorbell.databinding.ItemControlSelectionBinding

class LockSetSelectHolder(val binding: ItemControlSelectionBinding) : RecyclerView.ViewHolder(binding.root)
