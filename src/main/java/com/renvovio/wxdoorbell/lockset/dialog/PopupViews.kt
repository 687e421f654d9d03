package com.renvovio.wxdoorbell.lockset.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/** The white card, title and button row the lock popups are built from. */
internal object PopupViews {
    fun dp(context: Context, v: Int) = (v * context.resources.displayMetrics.density).toInt()

    fun card(context: Context): LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        val pad = dp(context, 20)
        setPadding(pad, pad, pad, pad)
        background = GradientDrawable().apply { setColor(Color.WHITE); cornerRadius = dp(context, 12).toFloat() }
    }

    fun title(context: Context, text: CharSequence?): TextView = TextView(context).apply {
        this.text = text
        setTextColor(Color.BLACK)
        textSize = 16f
        gravity = Gravity.CENTER
    }

    fun buttons(context: Context, vararg items: Pair<Int, () -> Unit>): LinearLayout = LinearLayout(context).apply {
        for ((label, action) in items) {
            addView(Button(context).apply { setText(label); setOnClickListener { action() } },
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
