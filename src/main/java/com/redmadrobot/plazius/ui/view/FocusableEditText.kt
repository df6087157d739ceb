/*
 * EditText that places the cursor after the last character each time it gains focus, but only when
 * the boolean at index 0 of its styleable attributes is true.
 */
package com.redmadrobot.plazius.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.EditText
import com.redmadrobot.plazius.ResourceIds.StyleableIds

/**
 * EditText with custom cursor behaviour when the component gets focused.
 */
open class FocusableEditText(context: Context, attrs: AttributeSet?) : EditText(context, attrs) {

  private var moveCursorToEnd = false

  init {
    readAttributes(context, attrs)
  }

  private fun readAttributes(context: Context, attrs: AttributeSet?) {
    val typedArray =
        context.obtainStyledAttributes(attrs, StyleableIds.FocusableEditText, 0, 0)

    try {
      moveCursorToEnd =
          typedArray.getBoolean(0, false)
    } finally {
      typedArray.recycle()
    }
  }

  override fun onFocusChanged(
      focused: Boolean,
      direction: Int,
      previouslyFocusedRect: Rect?
  ) {
    super.onFocusChanged(focused, direction, previouslyFocusedRect)

    if (!focused || !moveCursorToEnd) {
      return
    }

    // Posted instead of called directly so it runs after the focus change is fully processed;
    // empty text gives position 0.
    post { setSelection(text.length) }
  }
}
