/*
 * Keeps a row's ViewBinding so adapters can branch on its binding class.
 */
package com.renvovio.wxdoorbell.lockset.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BaseHolder(
    val binding: ViewBinding,
) : RecyclerView.ViewHolder(binding.root)
