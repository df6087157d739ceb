/*
 * Concrete TwoTextViews that supplies the two_textviews layout to inflate; attribute handling and
 * setters all come from the base class.
 */
package com.redmadrobot.plazius.ui.view.order

import android.content.Context
import android.util.AttributeSet

import ru.evnovel.meyramgroup.R

class TwoBlackTextViews @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TwoTextViews(context, attrs, defStyleAttr) {
    override fun getResourceId(): Int {
        return R.layout.two_textviews
    }
}
