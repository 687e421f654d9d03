package com.renvovio.wxdoorbell.lockset.dialog

import android.content.Context
import android.widget.EditText
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnInputConfirmListener
import com.renvovio.wxdoorbell.R

/** Edits a lock user's name; the user's default name shows as the hint. */
class UpdateUserNamePopupView(context: Context, private val userName: String?, private val userNameNum: String?) :
    CenterPopupView(context) {
    private var confirm: OnInputConfirmListener? = null
    private var cancel: OnCancelListener? = null
    lateinit var input: EditText

    fun setListeners(confirm: OnInputConfirmListener, cancel: OnCancelListener) {
        this.confirm = confirm; this.cancel = cancel
    }

    override fun B() {
        val card = PopupViews.card(context)
        input = EditText(context).apply { setText(userName); hint = userNameNum }
        card.addView(input)
        card.addView(PopupViews.buttons(context,
            R.string.ConfigViewLanguage12 to { cancel?.onCancel() },
            R.string.ConfigViewLanguage1 to { confirm?.onConfirm(input.text.toString()) }))
        addView(card)
    }
}
