// Stand-in for XUI's MaterialDialog (com.xuexiang.xui, not served): a dialog with a title, a custom
// view and positive/negative buttons, built through the builder members the app calls.
package com.xuexiang.xui.widget.dialog.materialdialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

enum class DialogAction { POSITIVE, NEGATIVE }

class MaterialDialog private constructor(context: Context) : Dialog(context) {

    fun interface SingleButtonCallback {
        fun onClick(dialog: MaterialDialog, which: DialogAction)
    }

    class Builder(private val context: Context) {
        private var layoutRes = 0
        private var wrapInScroll = false
        private var title: CharSequence? = null
        private var titleColor: Int? = null
        private var widgetColor: Int? = null
        private var cancelable = true
        private var positiveText: CharSequence? = null
        private var positiveColor: Int? = null
        private var negativeText: CharSequence? = null
        private var negativeColor: Int? = null
        private var onPositive: SingleButtonCallback? = null
        private var onNegative: SingleButtonCallback? = null

        fun customView(layoutRes: Int, wrapInScroll: Boolean) = apply { this.layoutRes = layoutRes; this.wrapInScroll = wrapInScroll }
        fun title(title: CharSequence) = apply { this.title = title }
        fun titleColor(color: Int) = apply { titleColor = color }
        fun widgetColor(color: Int) = apply { widgetColor = color }
        fun cancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun positiveText(text: CharSequence) = apply { positiveText = text }
        fun positiveColor(color: Int) = apply { positiveColor = color }
        fun negativeText(text: CharSequence) = apply { negativeText = text }
        fun negativeColor(color: Int) = apply { negativeColor = color }
        fun onPositive(callback: SingleButtonCallback) = apply { onPositive = callback }
        fun onNegative(callback: SingleButtonCallback) = apply { onNegative = callback }

        fun build(): MaterialDialog {
            val dialog = MaterialDialog(context)
            val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            // The title view is added even when no title is set, leaving it empty, whereas XUI's
            // MaterialDialog hides its title area in that case.
            content.addView(TextView(context).apply {
                text = title
                titleColor?.let { setTextColor(it) }
            })
            if (layoutRes != 0) {
                val custom = LayoutInflater.from(context).inflate(layoutRes, content, false)
                content.addView(if (wrapInScroll) ScrollView(context).apply { addView(custom) } else custom)
            }
            val buttons = LinearLayout(context)
            fun button(text: CharSequence?, color: Int?, action: DialogAction, cb: SingleButtonCallback?) =
                Button(context).apply {
                    this.text = text
                    (color ?: widgetColor)?.let { setTextColor(it) }
                    tag = action
                    // A click only runs the callback, whereas XUI's MaterialDialog by default
                    // (autoDismiss) also dismisses the dialog.
                    setOnClickListener { cb?.onClick(dialog, action) }
                    buttons.addView(this)
                }
            // Both buttons are always added, even without text, whereas XUI's MaterialDialog hides
            // a button whose text was never set.
            button(negativeText, negativeColor, DialogAction.NEGATIVE, onNegative)
            button(positiveText, positiveColor, DialogAction.POSITIVE, onPositive)
            content.addView(buttons)
            dialog.setContentView(content)
            dialog.setCancelable(cancelable)
            return dialog
        }
    }

    /** The button of [action]. */
    fun getActionButton(action: DialogAction): View = window!!.decorView.findViewWithTag(action)
}
