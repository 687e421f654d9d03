package com.renvovio.wxdoorbell.lockset.dialog

import android.content.Context
import android.graphics.Color
import com.lxj.xpopup.core.BottomPopupView

/** Bottom list of a lock setting's options; the current one is highlighted. */
class SelectItemPopup(context: Context, private val items: List<String>, private val currentIndex: Int) :
    BottomPopupView(context) {

    interface SelectListener {
        fun onItemSelected(content: String, position: Int)
    }

    private var listener: SelectListener? = null

    fun setListener(listener: SelectListener) { this.listener = listener }

    override fun B() {
        val card = PopupViews.card(context)
        items.forEachIndexed { i, text ->
            card.addView(PopupViews.title(context, text).apply {
                val pad = PopupViews.dp(context, 12)
                setPadding(0, pad, 0, pad)
                if (i == currentIndex) setTextColor(Color.parseColor("#3A7BFF"))
                setOnClickListener { dismiss(); listener?.onItemSelected(text, i) }
            })
        }
        addView(card)
    }
}
