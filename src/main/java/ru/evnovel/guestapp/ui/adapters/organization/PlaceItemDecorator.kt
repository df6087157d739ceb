/*
 * Gives every list item a dp(16) inset on both horizontal sides, except items whose view is itself
 * a RecyclerView, which get none; top and bottom insets are always zero.
 */
package ru.evnovel.guestapp.ui.adapters.organization

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.extensions.dp

class PlaceItemDecorator : RecyclerView.ItemDecoration() {

    private val paddingStartAndEnd = dp(16)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Nested lists get no horizontal padding
        val isAddressItem = view is RecyclerView
        // Rect.set takes left, top, right, bottom; both sides use the same value, so the result is
        // identical in right-to-left layouts.
        outRect.set(
            if (isAddressItem) 0 else paddingStartAndEnd,
            0,
            if (isAddressItem) 0 else paddingStartAndEnd,
            0
        )
    }
}
