/*
 * A two-label row whose layout comes from a subclass and whose left and right text, icons and text
 * style can be set from XML attributes or from code. Construction inflates getResourceId(), then
 * reads the TwoTextViews styleable and applies each value through the same setters that callers
 * use.
 */
package com.redmadrobot.plazius.ui.view.order

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat

import com.redmadrobot.plazius.R as EvnovelR

import ru.evnovel.meyramgroup.R

abstract class TwoTextViews @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    abstract fun getResourceId(): Int

    init {
        // getResourceId runs from the base init before subclass properties are initialized, so an
        // override must return a constant, as TwoBlackTextViews does.
        inflate(context, getResourceId(), this)
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, EvnovelR.styleable.TwoTextViews)
            try {
                // left text
                array.getText(2)?.let {
                    findViewById<TextView>(R.id.left_text).text = it.toString()
                }
                // left icon
                setLeftIcon(
                    array.getResourceId(
                        1,
                        0
                    )
                )
                // right text
                array.getText(4)?.let {
                    findViewById<TextView>(R.id.right_text).text = it.toString()
                }
                // right icon
                setRightIcon(
                    array.getResourceId(
                        3,
                        0
                    )
                )

                // text appearance
                setTextAppereance(array.getResourceId(0, 0))

            } finally {
                // Recycling in finally returns the TypedArray even if one of the setters throws.
                array.recycle()
            }
        }
    }
    fun setLeftText(value: String) {
        findViewById<TextView>(R.id.left_text).text = value
    }

    fun setRightText(value: String) {
        findViewById<TextView>(R.id.right_text).text = value
    }

    fun setLeftIcon(@DrawableRes value: Int) {
        // Each icon goes in the right-side slot of its own label; 0, which is what a missing
        // attribute yields, leaves that slot empty.
        findViewById<TextView>(R.id.left_text).setCompoundDrawablesWithIntrinsicBounds(0, 0, value, 0)

    }

    fun setRightIcon(@DrawableRes value: Int) {
        findViewById<TextView>(R.id.right_text).setCompoundDrawablesWithIntrinsicBounds(0, 0, value, 0)

    }

    fun setTextAppereance(@StyleRes appereance: Int) {
        // 0 means no style was given, so the current text styles are left unchanged.
        if (appereance == 0) return
        listOf(findViewById<TextView>(R.id.left_text), findViewById<TextView>(R.id.right_text))
            .forEach {
                // TextViewCompat picks the setTextAppearance overload that matches the running API
                // level.
                TextViewCompat.setTextAppearance(it, appereance)
            }
    }
}
