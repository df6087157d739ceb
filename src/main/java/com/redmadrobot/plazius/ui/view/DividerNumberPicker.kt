/*
 * Configures a NumberPicker at construction: it replaces the private selection divider drawable
 * and its height through reflection, then stops child views from taking focus. Any failure in the
 * reflective lookup or assignment is only logged, and the picker keeps its default divider.
 */
package com.redmadrobot.plazius.ui.view

import android.content.Context
import android.view.ViewGroup
import android.widget.NumberPicker
import com.redmadrobot.evnovel.extensions.dpToPxDouble
import com.redmadrobot.evnovel.extensions.getDrawableCompat
import ru.evnovel.meyramgroup.R

class DividerNumberPicker(context: Context) : NumberPicker(context) {

    init {
        // The selection divider is private in NumberPicker, so it is restyled via reflection
        try {
            val numberPickerClass = Class.forName("android.widget.NumberPicker")
            val selectionDivider = numberPickerClass.getDeclaredField("mSelectionDivider")
            val selectionDividerHeight = numberPickerClass.getDeclaredField("mSelectionDividerHeight")

            selectionDivider.isAccessible = true
            selectionDivider.set(this, getDrawableCompat(R.color.black_12pc))

            selectionDividerHeight.isAccessible = true
            // The field holds pixels, so half a dp is rounded: on a density of 3, 1.5 rounds to 2
            // px.
            selectionDividerHeight.set(this, Math.round(0.5.dpToPxDouble(context)))
        } catch (t: Throwable) {
            timber.log.Timber.e(t, "escaped error")
        }

        // Descendants cannot take focus, so the inner text field cannot gain focus.
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
    }
}
