/*
 * Lists lock event records with one extra trailing row, which is a footer or, when the list is
 * empty, a placeholder. updateData replaces the records, marks the data as loaded and recomputes
 * whether more pages exist. getItemViewType then picks a row kind, onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder dispatches on that binding class. Binding the footer
 * while more pages exist calls the load-more listener, so the next page is requested as the footer
 * scrolls into view.
 */
package com.renvovio.wxdoorbell.lockset.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.data.BleDeviceEventInfo
import app.lock.LoadMoreListener
import app.ota.EventUploadInfo
import com.renvovio.libpush.R
import com.renvovio.wxdoorbell.databinding.ItemCustomListviewFooterViewBinding
import com.renvovio.wxdoorbell.databinding.ItemLockEventRecordListBinding
import com.renvovio.wxdoorbell.databinding.ItemLockSetEmptyBinding
import com.renvovio.wxdoorbell.model.LockEventInfo
import app.media.DateUtils
import resources.AppContext

class EventRecordListAdapter : RecyclerView.Adapter<ViewHolder>() {
    companion object {
        const val TYPE_EMPTY = 0
        const val TYPE_FOOT = 1
        const val TYPE_ITEM = 2
    }
    private var datas = mutableListOf<BleDeviceEventInfo>()
    var mListener: LoadMoreListener? = null
    /**
     * Passed with each record to LockEventInfo.getEventRecordInfo when building the row text and
     * icon.
     */
    private var uuid = ""
    /**
     * Stays false until the first updateData, so the placeholder shows a loading view before then
     * and an empty layout after.
     */
    private var loaded = false
    private var hasMore: Boolean = false
    fun updateData(datas: List<BleDeviceEventInfo>, info: EventUploadInfo?, uuid: String) {
        this.uuid = uuid
        this.datas.clear()
        this.datas.addAll(datas)
        loaded = true
        // With a null info, hasMore keeps whatever value it had before. Example: total 50, offset
        // 20, count 20 and 20 records gives true; the same info with 50 records gives false.
        if (info != null) {
            this.hasMore =
                (info.total > info.offset
                        && info.total > size()
                        && info.count > 0)
        }
        notifyDataSetChanged()
    }

    fun size() = datas.size

    /**
     * Always one more than the record count, for the footer or the empty placeholder.
     */
    override fun getItemCount() = datas.size + 1

    override fun getItemViewType(position: Int): Int {
        // An empty list yields a single row at position 0, which is the placeholder.
        if (datas.isEmpty()) return TYPE_EMPTY
        if (position == datas.size) return TYPE_FOOT
        return TYPE_ITEM
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binding class, not position, decides the branch, so this relies on onCreateViewHolder
        // pairing each view type with its binding.
        if (holder !is BaseHolder) return
        when (val binding = holder.binding) {
            is ItemLockEventRecordListBinding -> {
                val item = datas[position]
                val info = LockEventInfo.getEventRecordInfo(item, uuid)
                binding.timeText.text = info.text
                binding.titleText.text = DateUtils.formatDateTimeFromSeconds(item.timeStamp)
                binding.icon.setImageResource(info.imageErrorId)
            }
            is ItemCustomListviewFooterViewBinding -> {
                if (!hasMore) {
                    binding.llLoading.visibility = View.GONE
                    binding.llNormal.visibility = View.VISIBLE
                    binding.text.text = AppContext.getString(R.string.NewUILanguage151)
                } else {
                    binding.llLoading.visibility = View.VISIBLE
                    binding.llNormal.visibility = View.GONE
                    mListener?.onLoadMore()
                }
            }
            is ItemLockSetEmptyBinding -> {
                if (loaded) {
                    binding.emptyLayout.visibility = View.VISIBLE
                    binding.loadingView.visibility = View.GONE
                } else {
                    binding.emptyLayout.visibility = View.GONE
                    binding.loadingView.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (viewType == TYPE_EMPTY) {
            val binding =
                ItemLockSetEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return EmptyHolder(binding)
        } else  if (viewType == TYPE_FOOT) {
            val binding = ItemCustomListviewFooterViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return FootHolder(binding)
        } else {
            val binding = ItemLockEventRecordListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return EeventRecordItemHolder(binding)
        }
    }
}
