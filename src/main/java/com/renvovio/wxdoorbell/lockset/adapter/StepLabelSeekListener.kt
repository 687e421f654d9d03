/*
 * Turns a released step-bar drag into a setting change. The bar snaps to a step, and its label is
 * matched back to a key in labels. Only a changed key is written into item.curValue and reported
 * through the adapter's listener.
 */
package com.renvovio.wxdoorbell.lockset.adapter

import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import app.ota.LockSetting
import com.renvovio.wxdoorbell.widget.seekbar.StepSeekBar

/**
 * 通用SeekBar拖动监听器，支持标签索引获取
 */
class StepLabelSeekListener(
    val labels: Map<Int, String>,
    val item: LockSetting,
    val adapter: LockSetAdapter,
    val holder: RecyclerView.ViewHolder
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        seekBar?.invalidate()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBar as StepSeekBar
        seekBar.snapToStep()
        // Labels are compared after trimming; if nothing matches, the item is left unchanged.
        val index = labels.entries.firstOrNull { it.value.trim() == seekBar.currentLabel.trim() }?.key
        if (index != null && item.curValue != index) {
            item.curValue = index
            adapter.mListener?.onRemoved(holder.absoluteAdapterPosition, item)
        }
    }
}
