/*
 * Spaces out lock-setting rows. Every row gets left and right spacing, and ungrouped rows get top
 * spacing. Rows whose type LockSetAdapter.containsCode accepts get top spacing only where a group
 * starts, so consecutive grouped rows sit flush.
 */
package com.renvovio.wxdoorbell.lockset.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ota.LockSetting

class SetItemDecoration(list: MutableList<LockSetting>, spacing: Int): RecyclerView.ItemDecoration() {

    private val spacing: Int = spacing
    /**
     * Holds the caller's list itself, not a copy, so the offsets follow later changes to that
     * list.
     */
    private val items: MutableList<LockSetting> = list

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val index = parent.getChildAdapterPosition(view)
        outRect.left = spacing
        outRect.right = spacing
        // Positions outside the list, including views with no adapter position, get only side
        // spacing.
        if (index != RecyclerView.NO_POSITION && index < items.size) {
            val item = items[index]
            if (!(LockSetAdapter.containsCode(item.type))) {

                outRect.top = spacing
                outRect.bottom = 0

            } else {

                // For types [ungrouped, grouped, grouped], the top offsets are spacing, spacing
                // and 0; the bottom offset is always 0.
                if (isGroupBoundary(index)) {
                    outRect.top = spacing
                    outRect.bottom = 0
                } else {
                    outRect.top = 0
                    outRect.bottom = 0
                }
            }
        }
    }

    // A grouped item starts a new group when it is first or follows an ungrouped item
    private fun isGroupBoundary(position: Int): Boolean {

        if (position == 0) return true

        val item = items[position-1]

        return !(LockSetAdapter.containsCode(item.type))
    }
}
