package com.taltalia.qvlib.util

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object QvTextUtil {

    /** A part of the text that reacts to clicks. */
    class ClickBlock(
        val text: String,
        val isUnderLine: Boolean = false,
        @ColorRes val blockColor: Int = 0,
        val onClick: () -> Unit
    )

    /**
     * Shows fullText in the TextView with each block's first occurrence clickable; a block whose
     * text does not occur is left out.
     */
    fun setClickText(textView: TextView, fullText: String, vararg blocks: ClickBlock) {
        val spannable = SpannableString(fullText)
        for (block in blocks) {
            val start = fullText.indexOf(block.text)
            if (start < 0) continue
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = block.onClick()

                override fun updateDrawState(ds: TextPaint) {
                    if (block.blockColor != 0) ds.color = ContextCompat.getColor(textView.context, block.blockColor)
                    ds.isUnderlineText = block.isUnderLine
                }
            }, start, start + block.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = spannable
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
