/*
 * On the first global layout, sets the tips picker's starting position from the tip data, then
 * unregisters itself.
 */
package ru.evnovel.guestapp.ui.fragment.order

import android.view.View
import android.view.ViewTreeObserver
import com.redmadrobot.plazius.R
import com.redmadrobot.evnovel.checkout.TipsData
import com.redmadrobot.evnovel.checkout.getSafeSelectedTipPosition
import com.redmadrobot.plazius.ui.view.check.TipsPickerView

class SetTipsViewsVisibleDoAfterLayoutListener(
    private val doAfterLayoutView: View,
    private val fragment: CheckFragment,
    private val tipsData: TipsData
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // requireView throws IllegalStateException if the fragment's view is already gone when the
        // layout pass fires.
        fragment.requireView().findViewById<TipsPickerView>(R.id.layout_check_tips_segment_control)
            .initPosition = tipsData.getSafeSelectedTipPosition()
        // Unregistering here stops later layouts from resetting the picker.
        doAfterLayoutView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
