/*
 * Drives a RecyclerView of lock settings. Each setting gets one of four row layouts, chosen from
 * its type code and value range, and an empty list shows a single placeholder row instead.
 * setItems stores copies of the incoming settings, and every bind reads from those copies, so
 * writes made by row controls (such as StepLabelSeekListener setting curValue) stay in the
 * adapter's own list. Rows whose type is in codes share grouped backgrounds worked out from their
 * neighbours. User actions go out through mListener with the holder's current adapter position,
 * and switch toggles rebind their row so dependent views follow the new state.
 */
package com.renvovio.wxdoorbell.lockset.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.lock.DeviceOperationListener
import app.media.AppLog
import app.ota.LockSetItemUtil
import app.ota.LockSetting
import com.renvovio.libpush.R
import com.renvovio.wxdoorbell.databinding.ItemLockSetEmptyBinding
import com.renvovio.wxdoorbell.databinding.ItemLockSetType1Binding
import com.renvovio.wxdoorbell.databinding.ItemLockSetType2Binding
import com.renvovio.wxdoorbell.databinding.ItemLockSetType3Binding
import com.renvovio.wxdoorbell.databinding.ItemLockSetType5Binding
import com.renvovio.wxdoorbell.lockset.LockDisplayHelper
import com.renvovio.wxdoorbell.widget.seekbar.BubbleSeekBar
import java.util.Collections
import java.util.Locale
import java.util.WeakHashMap
import resources.AppContext

class LockSetAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the view type ids returned by getItemViewType; typeFour is used only for the empty
     * placeholder row and falls through to EmptyHolder in onCreateViewHolder.
     */
    companion object {
        const val typeOne = 1
        const val typeTwo = 2
        const val typeThree = 3
        const val typeFour = 4
        const val typeFive = 5

        // 按组显示背景的设置类型
        val codes: ByteArray = byteArrayOf(3, 5, 7, 13, 6, 11, 14, 1, 15)
        /**
         * This is a linear scan over codes; it returns true only when the type appears in the
         * grouped-background set.
         */
        fun containsCode(code: Byte): Boolean {
            codes.forEach { value ->
                if (value == code) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Receives every row action; while it is null, taps, toggles and drags change only the local
     * views.
     */
    var mListener: DeviceOperationListener? = null
    val items = mutableListOf<LockSetting>()
    /**
     * Seek bars that already carry the touch listener. Weak keys let discarded bars drop out, and
     * the set stops repeated binds from stacking duplicate listeners on the same bar.
     */
    private val touchBoundBars: MutableSet<BubbleSeekBar> = Collections.newSetFromMap(WeakHashMap())

    /**
     * Example: types [1, 3, 5, 6, 2] give position 1 bg_item_up (row above not grouped, row below
     * grouped), position 2 bg_item_middle and position 3 bg_item_down. A grouped type with no
     * grouped neighbours, and any type outside codes, gets bg_item.
     */
    fun getItemBackground(position: Int): Int {
        val type = items[position].type
        if (!containsCode(type)) {
            return R.drawable.bg_item
        }

        // 获取按钮相邻者
        var itemAboveSameList = false
        // The first and last rows have no neighbour on that side, so these bounds checks count
        // that side as not grouped.
        if (position != 0) {
            if (containsCode(items[position - 1].type)) {
                itemAboveSameList = true
            }
        }
        var itemBelowSameList = false
        if (position != items.size - 1) {
            if (containsCode(items[position + 1].type)) {
                itemBelowSameList = true
            }
        }

        // 当 前和 上 下 处于同一组时，相同组条目内的背景都一样, 但 首和尾不一样
        if (!itemAboveSameList && !itemBelowSameList) {
            return R.drawable.bg_item
        } else if (!itemAboveSameList) {
            return R.drawable.bg_item_up
        } else if (!itemBelowSameList) {
            return R.drawable.bg_item_down
        }
        return R.drawable.bg_item_middle
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<LockSetting>?) {
        // 逐项复制数据
        val copies = list?.map {
            LockSetting(it.type, it.enable).apply {
                curValue = it.curValue
                minValue = it.minValue
                maxValue = it.maxValue
                cmdDataLen = it.cmdDataLen
                cmdData = it.cmdData
            }
        } ?: mutableListOf()
        items.clear()
        items.addAll(copies)
        AppLog.logVerbose("setListData", "datas：$items")
        notifyDataSetChanged()
    }

    /**
     * Returns the index and item of the first setting with that type, or null when none matches.
     */
    fun findFirstByType(type: Byte): Pair<Int, LockSetting>? {
        val index = items.indexOfFirst { it.type == type }
        return if (index != -1) index to items[index] else null
    }

    override fun getItemViewType(position: Int): Int {
        // With no items, the single placeholder position maps to typeFour.
        if (items.isEmpty()) return typeFour
        val item = items[position]
        return when (item.type) {
            6.toByte() -> typeTwo
            11.toByte() -> typeTwo
            15.toByte() -> typeTwo
            9.toByte() -> typeThree
            12.toByte() -> typeThree
            2.toByte() -> typeFive
            else -> {
                // Types not listed above choose by range: min 0 and max 1 gives a switch row
                // (typeOne), max 10 gives a slider row (typeThree), and min 1 with max 3 gives
                // typeTwo.
                if (item.minValue == 0 && item.maxValue == 1) {
                    typeOne
                } else if (item.maxValue > 3) {
                    typeThree
                } else {
                    typeTwo
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Reports one row when the list is empty so the placeholder is shown.
        return if (items.isEmpty()) 1 else items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == typeOne) {
            val binding = ItemLockSetType1Binding.inflate(LayoutInflater.from(parent.context), parent, false)
            TypeOneHolder(binding)
        } else if (viewType == typeTwo) {
            val binding = ItemLockSetType2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
            TypeTwoHolder(binding)
        } else if (viewType == typeThree) {
            val binding = ItemLockSetType3Binding.inflate(LayoutInflater.from(parent.context), parent, false)
            TypeThreeHolder(binding)
        } else if (viewType == typeFive) {
            val binding = ItemLockSetType5Binding.inflate(LayoutInflater.from(parent.context), parent, false)
            TypeFiveHolder(binding)
        } else {
            val binding = ItemLockSetEmptyBinding.inflate(LayoutInflater.from(parent.context), parent,  false)
            EmptyHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only BaseHolder subclasses are bound, and the binding class picks the branch.
        if (holder !is BaseHolder) return
        if (holder.binding is ItemLockSetType1Binding) {
            val item = items[position]
            holder.binding.container.setBackgroundResource(getItemBackground(position))
            holder.binding.textView.text = LockSetItemUtil.getTitle(item)
            // The switch is on whenever the current value is non-zero.
            holder.binding.switchView.setChecked(!item.isCurZero)

            // The callback reads absoluteAdapterPosition at click time, so it reports the row's
            // current position even if items moved after binding.
            holder.binding.switchView.setOnStatusChangedListener { view, checked ->
                mListener?.onConfirmed(holder.absoluteAdapterPosition, item, checked)
            }
            return
        }
        if (holder.binding is ItemLockSetType2Binding) {
            val item = items[position]
            holder.binding.container.setBackgroundResource(getItemBackground(position))
            holder.binding.valueView.text = LockSetItemUtil.getTitle(item)
            // Type 11 shows a flag name, or nothing when there is none. Other types look up
            // curValue in the option map and fall back to a stock string when the value has no
            // label.
            holder.binding.titleView.text = when (item.type) {
                11.toByte() -> {
                    LockDisplayHelper.getFlagName(item.curValue) ?: ""
                }
                else -> {
                    LockDisplayHelper.getOptionsForSet(item)[item.curValue] ?: AppContext.getString(R.string.NewUILanguage139)
                }
            }

            holder.binding.root.setOnClickListener {
                mListener?.onAdded(holder.absoluteAdapterPosition, item)
            }
            return
        }
        if (holder.binding is ItemLockSetType3Binding) {
            val item = items[position]
            holder.binding.container.setBackgroundResource(getItemBackground(position))
            holder.binding.valueView.text = LockSetItemUtil.getTitle(item)
            holder.binding.switchView.setChecked(!item.isCurZero)

            // With a switch, the range section shows only while the value is non-zero; without
            // one, the section is always shown and the switch is hidden.
            if (LockSetItemUtil.hasSwitch(item)) {
                holder.binding.sectionLayout.visibility = if (item.isCurZero) View.GONE else View.VISIBLE
                holder.binding.switchView.visibility = View.VISIBLE
            } else {
                holder.binding.sectionLayout.visibility = View.VISIBLE
                holder.binding.switchView.visibility = View.GONE
            }

            // After the toggle is reported, notifyItemChanged rebinds the row so the section
            // visibility is refreshed; curValue itself is not changed here.
            holder.binding.switchView.setOnStatusChangedListener { view, checked ->
                mListener?.onConfirmed(holder.absoluteAdapterPosition, item, checked)
                notifyItemChanged(holder.absoluteAdapterPosition)
            }
            // Both ends show as number plus unit, e.g. a min of 5 with unit "s" gives "5s".
            holder.binding.subtitleView.text = String.format(Locale.getDefault(), "%d%s", LockSetItemUtil.getMinValue(item), LockSetItemUtil.getUnit(item))
            holder.binding.labelView.text = String.format(Locale.getDefault(), "%d%s", LockSetItemUtil.getMaxValue(item), LockSetItemUtil.getUnit(item))
            holder.binding.seekBar.run {
                minValue = LockSetItemUtil.getMinValue(item)
                maxValue = LockSetItemUtil.getMaxValue(item)
                // An off setting parks the thumb at the integer midpoint, e.g. min 10 and max 61
                // give 35; otherwise the thumb shows getDefaultValue.
                if (item.isCurZero) {
                    val middleValue: Int = (LockSetItemUtil.getMinValue(item) + LockSetItemUtil.getMaxValue(item)) / 2
                    setValue(middleValue.toFloat())
                } else {
                    setValue(LockSetItemUtil.getDefaultValue(item).toFloat())
                }
                setStepSize(LockSetItemUtil.getStepSize(item))
            }
            // The listener is added once per bar and outlives later rebinds, so it looks up the
            // item by the holder's position at touch end rather than holding the bound item.
            if (touchBoundBars.add(holder.binding.seekBar)) holder.binding.seekBar.addOnSliderTouchListener(object : BubbleSeekBar.OnSliderTouchListener {
                override fun onSliderStartTouch(bar: BubbleSeekBar?) {}
                override fun onSliderStopTouch(bar: BubbleSeekBar?) {
                    // getOrNull skips the report when the holder has no position (-1) or the index
                    // is past the end of the list.
                    val item = items.getOrNull(holder.absoluteAdapterPosition) ?: return
                    val current: Int? = bar?.value?.toInt()
                    val defaultValue: Int = LockSetItemUtil.getDefaultValue(item)
                    // Only a value that differs from getDefaultValue is reported, so releasing the
                    // thumb at the default sends nothing.
                    if (current == null || defaultValue != current) {
                            mListener?.onStatusChanged(holder.absoluteAdapterPosition, item, bar?.value?.toInt() ?: 0)
                    }
                }
            })
            return
        }
        if (holder.binding is ItemLockSetType5Binding) {
            val item = items[position]
            val labelMap = LockDisplayHelper.getOptionsForSetAlt(item)
            // The first label is dropped, so the step bar shows only the remaining labels, and
            // step 0 matches the second map entry.
            val options = labelMap.values.drop(1)
            holder.binding.container.setBackgroundResource(getItemBackground(position))
            holder.binding.valueView.text = LockSetItemUtil.getTitle(item)
            holder.binding.switchView.setChecked(!item.isCurZero)

            if (LockSetItemUtil.hasSwitch(item)) {
                holder.binding.sectionLayout.visibility = if (item.isCurZero) View.GONE else View.VISIBLE
                holder.binding.switchView.visibility = View.VISIBLE
            } else {
                holder.binding.sectionLayout.visibility = View.VISIBLE
                holder.binding.switchView.visibility = View.GONE
            }

            holder.binding.switchView.setOnStatusChangedListener { view, checked ->
                mListener?.onConfirmed(holder.absoluteAdapterPosition, item, checked)
                notifyItemChanged(holder.absoluteAdapterPosition)
            }
            // The end captions show the first and last remaining labels; when none are left, they
            // keep whatever text they had.
            if (options.isNotEmpty()) {
                holder.binding.subtitleView.text = options.first()
                holder.binding.labelView.text = options.last()
            }
            holder.binding.stepSeekBar.run {
                // Only a visible step bar is set up; a hidden one keeps its old labels and
                // listener.
                if (visibility == View.VISIBLE) {
                    // The step is one below curValue, clamped at zero: curValue 3 gives step 2,
                    // and 0 or 1 both give step 0.
                    var index = (item.curValue - 1).coerceAtLeast(0)
                    setLabelTexts(options.toTypedArray())
                    setCurrentStep(index)
                    // A new listener replaces the previous one on each bind, so it always holds
                    // this bind's item.
                    setOnSeekBarChangeListener(
                        StepLabelSeekListener(labelMap, item, this@LockSetAdapter, holder)
                    )
                }
            }

            return
        }
        if (holder.binding is ItemLockSetEmptyBinding) {
            // The placeholder shows the empty message and hides the loading view.
            holder.binding.emptyLayout.visibility = View.VISIBLE
            holder.binding.loadingView.visibility = View.GONE
            return
        }
    }
}
