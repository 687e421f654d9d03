package com.renvovio.wxdoorbell.lockset.dialog

import android.content.Context
import android.text.InputType
import android.widget.EditText
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnInputConfirmListener
import com.renvovio.wxdoorbell.R

/** Asks for the lock's administrator password before its settings open. */
class AuthenticationPopupView(context: Context) : CenterPopupView(context) {
    private var confirm: OnInputConfirmListener? = null
    private var cancel: OnCancelListener? = null
    lateinit var input: EditText

    fun setCallbacks(confirm: OnInputConfirmListener, cancel: OnCancelListener) {
        this.confirm = confirm; this.cancel = cancel
    }

    override fun B() {
        val card = PopupViews.card(context)
        card.addView(PopupViews.title(context, context.getString(R.string.NewUILanguage110)))
        input = EditText(context).apply { inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD }
        card.addView(input)
        card.addView(PopupViews.buttons(context,
            R.string.ConfigViewLanguage12 to { cancel?.onCancel() },
            R.string.ConfigViewLanguage1 to { confirm?.onConfirm(input.text.toString()) }))
        addView(card)
    }
}
