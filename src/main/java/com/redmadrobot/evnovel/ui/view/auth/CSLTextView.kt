/*
 * TextView that adds a custom error attribute to its drawable state while erroneous is true, so
 * state-list drawables and color lists can style the error case.
 */
package com.redmadrobot.evnovel.ui.view.auth

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import ru.evnovel.meyramgroup.R

class CSLTextView(context: Context, attributeSet: AttributeSet?) : TextView(context, attributeSet) {

    companion object {
        private val ERROR_STATE = intArrayOf(R.attr.dsv_state_error)
        private fun mergeStates(baseStates: IntArray, extraStates: IntArray) = TextView.mergeDrawableStates(baseStates, extraStates)
    }


    var erroneous: Boolean = false
        set(value) {
            // Unchanged values return early, so no drawable-state refresh is requested.
            if (value == field) return
            field = value
            refreshDrawableState()
        }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        if (erroneous) {
            // One extra slot is reserved so mergeDrawableStates can append ERROR_STATE into the
            // same array in place.
            val drawableState = super.onCreateDrawableState(extraSpace + 1)
            mergeStates(drawableState, ERROR_STATE)
            return drawableState
        } else {
            return super.onCreateDrawableState(extraSpace)
        }
    }

}
