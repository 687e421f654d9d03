package com.renvovio.wxdoorbell.lockset.dialog

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.renvovio.wxdoorbell.R

/** Shows the password key just added; one button shares it, the other closes the enrolment. */
class SharePsdPopupView(context: Context) : CenterPopupView(context) {
    private var password = ""
    private var onShare: () -> Unit = {}
    private var onDone: () -> Unit = {}

    fun setPassword(password: String) { this.password = password }

    fun setCallbacks(share: () -> Unit, done: () -> Unit) { onShare = share; onDone = done }

    override fun B() {
        val card = PopupViews.card(context)
        card.addView(PopupViews.title(context, context.getString(R.string.NewLanguage383)))
        card.addView(PopupViews.title(context, password).apply { textSize = 24f })
        card.addView(PopupViews.buttons(context,
            R.string.NewLanguage383 to { onShare() },
            R.string.ConfigViewLanguage1 to { dismiss(); onDone() }))
        addView(card)
    }
}
