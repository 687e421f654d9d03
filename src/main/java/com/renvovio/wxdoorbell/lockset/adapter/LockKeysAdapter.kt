/*
 * Lists the keys stored on a lock, plus one trailing footer or, when there are no keys, a loading
 * or empty placeholder. Each key row shows a source-and-number label, a permission label and an
 * avatar or type icon. updateKeys replaces the keys, marks the data as loaded and decides from the
 * given pair whether more keys remain; onBindViewHolder then fills each row according to its
 * binding class. Taps on a key row go to the LockKeyListener with the row's current adapter
 * position and key.
 */
package com.renvovio.wxdoorbell.lockset.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.click.ViewClicks
import app.lock.LockKeyListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.renvovio.libpush.R
import com.renvovio.wxdoorbell.databinding.ItemCustomListviewFooterViewBinding
import com.renvovio.wxdoorbell.databinding.ItemLockKeyListBinding
import com.renvovio.wxdoorbell.databinding.ItemLockSetEmptyBinding
import com.renvovio.wxdoorbell.lockset.LockDisplayHelper
import com.renvovio.wxdoorbell.lockset.pojo.LockKey
import resources.AppContext

class LockKeysAdapter : RecyclerView.Adapter<ViewHolder>() {
    companion object {
        const val TYPE_EMPTY = 0
        const val TYPE_FOOT = 1
        const val TYPE_ITEM = 2
    }

    private var keys = mutableListOf<LockKey>()
    /**
     * False until the first updateKeys call, which switches the placeholder from its loading view
     * to the empty layout.
     */
    private var loaded = false
    var mListener: LockKeyListener? = null

    private var hasMore = false

    @SuppressLint("NotifyDataSetChanged")
    fun updateKeys(datas: List<LockKey>, pair: Pair<UShort, UShort>?) {
        keys.clear()
        keys.addAll(datas)
        loaded = true
        // A null pair leaves hasMore unchanged. Example: pair (30, 20) with 12 keys marked
        // fromLock gives true, while (30, 30) gives false whatever the count.
        pair?.let {
            hasMore = it.first > it.second && it.first.toUInt() > countFromLock().toUInt()
        }
        notifyDataSetChanged()
    }

    /**
     * Counts only keys marked fromLock, so keys without that flag do not count toward the
     * comparison with the pair's first value.
     */
    fun countFromLock() = keys.count { it.fromLock }

    /**
     * One row more than the keys, for the footer or the placeholder.
     */
    override fun getItemCount() = keys.size + 1

    override fun getItemViewType(position: Int): Int {
        if (keys.isEmpty()) return TYPE_EMPTY
        if (position == keys.size) return TYPE_FOOT
        return TYPE_ITEM
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder !is BaseHolder) return
        val binding = holder.binding
        when (binding) {
            is ItemLockKeyListBinding -> {
                val key = keys[position]
                // Id 7 of a given type reads as the source name, a hyphen and 007.
                binding.timeText.text =
                    "${LockDisplayHelper.getSourceName(key.type)}-${String.format("%03d", key.id.toInt())}"
                // A perm of 0 picks one label; any other value picks the other.
                binding.nameText.text =
                    AppContext.getString(if (key.perm.toInt() == 0) R.string.NewUILanguage148 else R.string.NewUILanguage149)
                ViewClicks.clicks(binding.root).subscribe {
                    // absoluteAdapterPosition is read when tapped, so it reflects the row's
                    // position at that moment rather than at bind time.
                    mListener?.onKeyResult(holder.absoluteAdapterPosition, key)
                }
                // Rows without serverData clear the key text, so a recycled row does not keep the
                // previous key's remarks.
                if (key.serverData == null) {
                    binding.keyText.text = ""
                    binding.icon.setImageResource(LockDisplayHelper.getIconResId(key.type))
                } else {
                    key.serverData?.let {
                        // An empty or missing avatar URL falls back to the type icon; otherwise
                        // Glide loads it circle-cropped, with the type icon as placeholder and
                        // error image.
                        if (TextUtils.isEmpty(it.avatarUrl)) {
                            binding.icon.setImageResource(LockDisplayHelper.getIconResId(key.type))
                        } else {
                            Glide.with(holder.itemView.context).load(it.avatarUrl)
                                .apply(
                                    RequestOptions.bitmapTransform(CircleCrop())
                                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                )
                                .placeholder(LockDisplayHelper.getIconResId(key.type))
                                .error(LockDisplayHelper.getIconResId(key.type))
                                .into(binding.icon)
                        }
                        binding.keyText.text = it.remarks
                    }
                }
            }

            is ItemCustomListviewFooterViewBinding -> {
                if (!hasMore) {
                    binding.llLoading.visibility = View.GONE
                    binding.llNormal.visibility = View.VISIBLE
                    binding.text.text = AppContext.getString(R.string.NewUILanguage151)
                } else {
                    binding.llLoading.visibility = View.VISIBLE
                    binding.llNormal.visibility = View.GONE
                    mListener?.onCancelled()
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
            val binding =
                ItemLockKeyListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return KeyItemHolder(binding)
        }
    }
}
