package com.renvovio.wxdoorbell.lockset.dialog

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.renvovio.wxdoorbell.R

/** Asks before a language pack is downloaded to the lock (it replaces the languages named in the title). */
class LanguageConfirmPopup(context: Context, private val title: String, private val onConfirm: () -> Unit) :
    CenterPopupView(context) {
    override fun B() {
        val card = PopupViews.card(context)
        card.addView(PopupViews.title(context, title))
        card.addView(PopupViews.buttons(context,
            R.string.ConfigViewLanguage12 to { dismiss() },
            R.string.ConfigViewLanguage1 to { dismiss(); onConfirm() }))
        addView(card)
    }
}
