/*
 * One-shot global layout listener that, once layout has run, sets the tips picker's initial
 * position from TipsData and then unregisters itself.
 */
package com.redmadrobot.plazius.ui.fragment.check

import android.view.View
import android.view.ViewTreeObserver

import com.redmadrobot.plazius.R
import com.redmadrobot.evnovel.checkout.TipsData
import com.redmadrobot.plazius.ui.view.check.TipsPickerView

class TipsPickerLayoutListener(
    private val view: View,
    private val fragment: CheckFragment2,
    private val tipsData: TipsData
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        fragment.requireView().findViewById<TipsPickerView>(R.id.layout_check_tips_segment_control)
            .setInitPosition(tipsData.selectedTipsPosition)

        // It removes itself from the same view's observer it was added to, so later layout passes
        // don't reset the picker.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

}
