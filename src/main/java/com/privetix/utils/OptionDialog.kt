/*
 * Shows a dialog that cannot be cancelled, with an illustration, an HTML-formatted title and
 * subtitle, and one or two buttons, inflating DialogOptionBinding in onCreate. Each button runs
 * its optional callback, dismisses the dialog and drops the binding. The binding is also dropped
 * when the window detaches.
 */
package com.privetix.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import com.privetix.R
import com.privetix.databinding.DialogOptionBinding
import kotlin.Unit

/**
 * title, positiveBtnText and negativeBtnText are string resource ids. An illustrationRes of -1
 * falls back to the launcher icon.
 */
class OptionDialog(
    context: Context,
    private val illustrationRes: Int = -1,
    private val title: Int,
    private val subtitle: String?,
    private val positiveBtnText: Int,
    private val negativeBtnText: Int,
    private val positiveClick: (() -> Unit)? = null,
    private val negativeClick: (() -> Unit)? = null
) : Dialog(context, R.style.AppTheme_Dialog) {

    private var binding: DialogOptionBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogOptionBinding.inflate(layoutInflater, null, false)
        setContentView(binding!!.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        setCancelable(false)
        // Whenever title is R.string.ok, the subtitle ends up start-aligned and Constant.DISPLAY
        // ends at 1, whatever DISPLAY held before. Any other title centers the subtitle.
        if (Constant.DISPLAY == 0 && title == R.string.ok) {
            Constant.DISPLAY = 1
            binding?.let {
                it.subtitle.gravity = Gravity.START
            }
        } else {
            binding?.let {
                it.subtitle.gravity = Gravity.CENTER
            }
        }
        if (title == R.string.ok) {
            Constant.DISPLAY = 1
            binding?.let {
                it.subtitle.gravity = Gravity.START
            }
        }
        // Passing R.string.ok as the positive text hides the negative button and its divider line,
        // which leaves a single button.
        if (positiveBtnText == R.string.ok) {
            binding?.let {
                it.negativeBtn.visibility = View.GONE
                it.centerLine.visibility = View.GONE
            }
        } else {
            binding?.let {
                it.negativeBtn.visibility = View.VISIBLE
                it.centerLine.visibility = View.VISIBLE
            }
        }
        binding?.let {
            it.illustration.setImageResource(if (illustrationRes != -1) illustrationRes else R.mipmap.ic_launcher)
            it.title.setText(Html.fromHtml(context.getString(title)))
            // A null subtitle is rendered as empty text.
            it.subtitle.setText(Html.fromHtml(subtitle ?: ""))
            it.positiveBtn.text = context.getString(positiveBtnText)
            it.negativeBtn.text = context.getString(negativeBtnText)

            it.positiveBtn.setOnClickListener {
                positiveClick?.invoke()
                dismiss()
                binding = null
            }

            it.negativeBtn.setOnClickListener {
                negativeClick?.invoke()
                dismiss()
                binding = null
            }
        }

    }

    /**
     * Clears the binding so the inflated views are not held after the dialog leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding = null
    }

}
