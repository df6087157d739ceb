package com.redmadrobot.evnovel.extensions

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

fun AppBarLayout.addCollapseListener(onStateChanged: (AppBarLayout, CollapseState) -> Unit) {
    // This starts as EXPANDED, so no callback fires until the offset first leaves zero.
    var state: CollapseState = CollapseState.EXPANDED

    // Notifies only when the state actually changes
    fun check(newState: CollapseState) = if (state != newState) newState.also {
        onStateChanged(this@addCollapseListener, newState)
    } else state

    addOnOffsetChangedListener(
        object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                state = when {
                    verticalOffset == 0 -> check(CollapseState.EXPANDED)
                    // The offset is negative while collapsing. The bar counts as collapsed once
                    // the scroll reaches its total scroll range.
                    abs(verticalOffset) >= appBarLayout.totalScrollRange -> check(CollapseState.COLLAPSED)
                    else -> check(CollapseState.IDLE)
                }
            }
        })
}
