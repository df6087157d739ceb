package com.redmadrobot.view.pin

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

/**
 * Every selection change collapses to a caret after the last character, so text cannot be
 * selected.
 */
class UnSelectableEditTextView constructor(context: Context?, attrs: AttributeSet?) : EditText(context, attrs) {
    // Keeps the cursor at the end of the text
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        setSelection(text.length)
    }
}
