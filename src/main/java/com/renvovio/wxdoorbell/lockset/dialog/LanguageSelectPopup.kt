package com.renvovio.wxdoorbell.lockset.dialog

import android.content.Context
import android.graphics.Color
import app.ota.LangChoice
import com.lxj.xpopup.core.BottomPopupView

/** Bottom list of the lock's display languages: installed ones and packs that can be downloaded. */
class LanguageSelectPopup(context: Context, private val choices: List<LangChoice>, private val initialIndex: Int) :
    BottomPopupView(context) {
    private var listener: (LangChoice) -> Unit = {}

    fun setListener(listener: (LangChoice) -> Unit) { this.listener = listener }

    override fun B() {
        val card = PopupViews.card(context)
        choices.forEachIndexed { i, choice ->
            card.addView(PopupViews.title(context, choice.name).apply {
                val pad = PopupViews.dp(context, 12)
                setPadding(0, pad, 0, pad)
                if (i == initialIndex) setTextColor(Color.parseColor("#3A7BFF"))
                else if (!choice.installed) setTextColor(Color.GRAY)
                setOnClickListener { dismiss(); listener(choice) }
            })
        }
        addView(card)
    }
}
