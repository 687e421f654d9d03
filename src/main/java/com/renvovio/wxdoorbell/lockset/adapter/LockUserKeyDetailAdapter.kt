/*
 * Shows one user's lock keys as a list with a trailing footer row, or as a single placeholder row
 * when there are no keys. setData replaces the keys, records that a load has happened and decides
 * from the count pair whether more can be fetched. getItemViewType and onCreateViewHolder then
 * choose the empty, footer or key layout by position. Binding the footer while more can be fetched
 * calls the listener's onRefresh. Long presses and action-button taps on key rows report through
 * the same listener, and with a null listener all of these events are dropped.
 */
package com.renvovio.wxdoorbell.lockset.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.ViewClicks
import app.lock.LockUserKeyListener
import com.renvovio.libpush.R
import com.renvovio.wxdoorbell.databinding.ItemCustomListviewFooterViewBinding
import com.renvovio.wxdoorbell.databinding.ItemLockSetEmptyBinding
import com.renvovio.wxdoorbell.databinding.ItemLockUserKeyDetailListBinding
import com.renvovio.wxdoorbell.lockset.LockDisplayHelper
import com.renvovio.wxdoorbell.lockset.pojo.LockUserKey
import resources.AppContext

class LockUserKeyDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced wholesale by setData; addAll copies the elements in, so later changes to the
     * caller's list are not seen here.
     */
    private var keys: MutableList<LockUserKey> = mutableListOf()

    fun getKeyCount(): Int {
        return keys.size
    }

    /**
     * Both flags stay false until the first setData; dataLoaded tells "still loading" apart from
     * "loaded but empty" in the placeholder row.
     */
    private var canLoadMore = false
    private var dataLoaded = false


    /**
     * With no keys, the only row (position 0) is the placeholder; otherwise the row at index
     * keys.size is the footer. The constants come from LockUserKeysAdapter but hold the same
     * numbers (0, 1, 2) as this class's own, which onCreateViewHolder compares against.
     */
    override fun getItemViewType(position: Int): Int {
        return if (keys.isEmpty()) {
            LockUserKeysAdapter.typeEmpty
        } else if (position == keys.size) {
            LockUserKeysAdapter.typeFooter
        } else {
            LockUserKeysAdapter.typeUser
        }
    }

    /**
     * There is always one extra row (the placeholder when empty, the footer otherwise), so the
     * count is never zero.
     */
    override fun getItemCount(): Int {
        return keys.size + 1
    }

    fun setData(datas: MutableList<LockUserKey>, info: Pair<UShort, UShort>) {

        keys.clear()
        keys.addAll(datas)
        dataLoaded = true

        // More can be loaded only if the first value exceeds both the second value and the number
        // of keys held. For example, (25, 10) with 10 keys gives true, (25, 10) with 25 keys gives
        // false, and (10, 10) gives false whatever is loaded.
        if (info.first <= info.second) {
            canLoadMore = false
        } else {
            canLoadMore = info.first.toInt() > getKeyCount()
        }

        // A full refresh also rebinds the footer, which calls onRefresh again while canLoadMore is
        // still true.
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n", "DefaultLocale", "CheckResult")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BaseHolder) {
            val binding = holder.binding
            if (binding is ItemLockUserKeyDetailListBinding) {
                val key = keys[position]
                var empty = false
                val name: String
                val typeName = LockDisplayHelper.getSourceName(key.type)

                // Zero-padded to three digits, so keyId 7 becomes "007".
                val id =  String.format("%03d", key.keyId.toInt())
                binding.subtitleView.setText(typeName)
                // A key whose id equals the sentinel is an unfilled slot: it gets the placeholder
                // title and the action button instead of the leading icon.
                if (key.keyId == LockDisplayHelper.SENTINEL_SHORT) {
                    empty = true
                    name = AppContext.getString(R.string.NewUILanguage241)
                    binding.leadingIcon.visibility = View.GONE
                    binding.actionButton.visibility = View.VISIBLE
                } else {
                    name = AppContext.getString(R.string.NewUILanguage221) + "-" + id
                    binding.leadingIcon.visibility = View.VISIBLE
                    binding.actionButton.visibility = View.GONE
                }

                binding.titleView.text = name

                if(!empty){
                    binding.root.setOnLongClickListener {

                        // Reports the position at press time, not at bind time; the third argument
                        // joins the type name and the padded id with no separator, e.g. the type
                        // name followed directly by "007".
                        listener?.onUserKeyNamed(holder.absoluteAdapterPosition, key, typeName + id)
                        true
                    }
                }else{
                    // Cleared explicitly because holders are recycled, and a view that showed a
                    // real key would otherwise keep that key's long-press handler.
                    binding.root.setOnLongClickListener(null)
                }

                // The action button is visible only for sentinel slots, so this tap in practice
                // reports an unfilled slot.
                ViewClicks.clicks(binding.actionButton).subscribe {

                    listener?.onUserKeyResult(holder.absoluteAdapterPosition, key)

                }

                binding.trailingIcon.setImageResource(LockDisplayHelper.getIconResId(key.type))

            } else if (binding is ItemCustomListviewFooterViewBinding) {
                if (!canLoadMore) {
                    binding.llLoading.visibility = View.GONE
                    binding.llNormal.visibility = View.VISIBLE
                    binding.text.text = AppContext.getString(R.string.NewUILanguage151)
                } else {
                    // Binding the footer while more data is expected shows the spinner and asks
                    // the listener to fetch the next page.
                    binding.llLoading.visibility = View.VISIBLE
                    binding.llNormal.visibility = View.GONE
                    listener?.onRefresh()
                }
            } else if(binding is ItemLockSetEmptyBinding) {
                // Before the first setData, the placeholder shows a loading view; after it, the
                // empty-state layout.
                if(!dataLoaded){
                    binding.emptyLayout.visibility = View.GONE
                    binding.loadingView.visibility = View.VISIBLE
                }else{
                    binding.emptyLayout.visibility = View.VISIBLE
                    binding.loadingView.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == typeEmpty) {
            val binding =
                ItemLockSetEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            EmptyHolder(binding)
        } else if (viewType == typeFoot) {
            val binding = ItemCustomListviewFooterViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            FootHolder(binding)
        } else {
            val binding = ItemLockUserKeyDetailListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            UserKeyDetailItemHolder(binding)
        }
    }

    /**
     * Public and also set through setMListener; while it is null, taps, presses and load requests
     * go nowhere.
     */
    var listener: LockUserKeyListener? = null

    fun setMListener(listener: LockUserKeyListener?) {
        this.listener = listener
    }

    companion object {

        const val typeEmpty = 0
        const val typeFoot = 1
        const val typeItem = 2
    }
}
