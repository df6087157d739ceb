/*
 * Wraps an inflated layout that holds a button and a progress view, and fills the parent's width.
 * The text property mirrors its value into the inner button, and its first value can come from the
 * first LoadingButton styleable attribute. Both state methods start an animated transition before
 * they change clickability and the two views' visibility, so each swap is animated.
 */
package com.redmadrobot.plazius.ui.view

import android.content.Context
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.redmadrobot.evnovel.extensions.setInvisible
import com.redmadrobot.evnovel.extensions.setVisible
import kotlinx.android.synthetic.main.view_loading_button.view.*
import ru.evnovel.meyramgroup.R

class LoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var text: String = ""
        set(value) {
            field = value
            button.text = value
        }

    init {
        // Inflation has to come first, because the text setter below writes into the inflated
        // button.
        LayoutInflater.from(context).inflate(R.layout.view_loading_button, this, true)
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        isClickable = true
        isFocusable = true

        val typedArray = context.obtainStyledAttributes(attrs, com.redmadrobot.plazius.R.styleable.LoadingButton)
        try {
            // Index 0 is the first attribute of the styleable, and a missing value becomes an
            // empty string.
            text = typedArray?.getString(0).orEmpty()
        } finally {
            typedArray?.recycle()
        }
    }

    fun showLoading() {
        beginAnimatedTransition()

        isClickable = true

        button.setVisible()
        progress.setInvisible()
    }

    fun showContent() {
        beginAnimatedTransition()

        isClickable = false

        button.setInvisible()
        progress.setVisible()
    }

    /**
     * Animates every layout change under this view made after the call, over 250 ms, with all
     * parts running together.
     */
    private fun beginAnimatedTransition() {
        val autoTransition = AutoTransition()
        autoTransition.interpolator = androidx.interpolator.view.animation.FastOutSlowInInterpolator()
        autoTransition.duration = 250
        autoTransition.ordering = TransitionSet.ORDERING_TOGETHER

        TransitionManager.beginDelayedTransition(this, autoTransition)
    }

    companion object
}
