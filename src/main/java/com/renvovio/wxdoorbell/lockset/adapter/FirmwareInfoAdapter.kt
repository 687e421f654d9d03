/*
 * Lists firmware entries, one row each with an image, a device name and the version text, and
 * forwards a tapped entry to the LockInfoListener. setInfoList replaces the whole list, logs it
 * and redraws all rows. There is a single row type and no placeholder, so an empty list shows
 * nothing.
 */
package com.renvovio.wxdoorbell.lockset.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.click.ViewClicks
import app.lock.LockInfoListener
import com.renvovio.wxdoorbell.databinding.ItemFirmwareInfoItemsBinding
import com.renvovio.wxdoorbell.lockset.LockDisplayHelper
import com.renvovio.wxdoorbell.lockset.pojo.LockInfoInfo
import app.media.AppLog

class FirmwareInfoAdapter : RecyclerView.Adapter<ViewHolder>() {
    private var infoList = mutableListOf<LockInfoInfo>()
    var mListener: LockInfoListener? = null
    @SuppressLint("CheckResult", "NotifyDataSetChanged")
    fun setInfoList(datas: List<LockInfoInfo>) {
        this.infoList.clear()
        this.infoList.addAll(datas)
        AppLog.logVerbose("Adapter", "infoList: $infoList")
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return infoList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder !is BaseHolder) return
        val binding = holder.binding
        when (binding) {
            is ItemFirmwareInfoItemsBinding -> {
                val info = infoList[position]
                // LockDisplayHelper chooses both the image and the name from the entry.
                LockDisplayHelper.setFirmwareImage(info, binding.iconImage, null)
                binding.titleText.text = LockDisplayHelper.getDeviceName(info)
                binding.valueText.text = info.ver
                // The click handler captures the entry bound here; mListener is read at tap time,
                // so it may be set after binding.
                ViewClicks.clicks(binding.root).subscribe {
                    mListener?.onLockInfo(info)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemFirmwareInfoItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FirmwareInfoItemHolder(binding)
    }
}
