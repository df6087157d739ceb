/*
 * Runs a list on its own LinearLayoutManager and fires one-shot callbacks when the visible range
 * nears the start or end of the data. Each scroll state change rechecks the positions. Each change
 * or insertion of items resets both flags and rechecks, so every data update lets each callback
 * fire once more. Starting a drag also hides the keyboard when the context resolves to an
 * activity.
 */
package com.redmadrobot.plazius.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.extensions.KeyboardUtils
import com.redmadrobot.evnovel.extensions.asActivity

class OnScrollUpdateRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun getLayoutManager(): LinearLayoutManager = layoutManager

    /**
     * checkScrollPosition multiplies the item count by this fraction, and larger values mean the
     * edge must be closer.
     */
    enum class ScrollThreshold(val scrollFraction: Float) {
        QUARTER(.25f),
        HALF(.50f),
        HALF_AND_QUARTER(.75f)
    }

    private var onEndAchieved: (() -> Unit)? = null
    private var onStartAchieved: (() -> Unit)? = null
    private val layoutManager = object : LinearLayoutManager(context) {
        override fun onItemsChanged(recyclerView: RecyclerView) {
            super.onItemsChanged(recyclerView)
            resetScrollFlags()
            checkScrollPosition()
        }

        override fun onItemsAdded(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
            super.onItemsAdded(recyclerView, positionStart, itemCount)
            resetScrollFlags()
            checkScrollPosition()
        }

        override fun supportsPredictiveItemAnimations() = false
    }
    private var threshold = ScrollThreshold.HALF_AND_QUARTER
    private var listeners = mutableListOf<OnScrollListener>()

    private var startFired: Boolean = false
    private var endFired: Boolean = false

    /**
     * Any other layout manager is refused, so the item callbacks and position checks always use
     * the internal one.
     */
    override fun setLayoutManager(layout: LayoutManager?) {
        throw IllegalStateException("OnScrollUpdateRecyclerView works with internal layout manager only")
    }

    init {
        // Calls the parent setter directly, because this class's own override always throws.
        super.setLayoutManager(layoutManager)
        addOnScrollListener(
            object : OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    checkScrollPosition()

                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        context.asActivity()?.let { KeyboardUtils.hideKeyboard(it) }
                    }
                }
            }
        )
    }

    /**
     * With 100 items and the 0.75 threshold, start fires while the first visible position is below
     * 25, and end fires once the last visible position passes 75. Each fires at most once until
     * the flags are reset.
     */
    fun checkScrollPosition() {
        if (layoutManager.findFirstVisibleItemPosition() < layoutManager.itemCount
            * (1 - threshold.scrollFraction)
        ) {
            fireStartAchieved()
        }

        if (layoutManager.findLastVisibleItemPosition() > layoutManager.itemCount
            * threshold.scrollFraction
        ) {
            fireEndAchieved()
        }
    }

    private fun fireEndAchieved() {
        if (endFired) return

        onEndAchieved?.invoke()
        endFired = true
    }

    private fun fireStartAchieved() {
        if (startFired) return

        onStartAchieved?.invoke()
        startFired = true
    }

    private fun resetScrollFlags() {
        endFired = false
        startFired = false
    }

    fun setOnEndAchievedFunction(function: (() -> Unit)?) {
        onEndAchieved = function
    }

    fun setOnStartAchievedFunction(function: (() -> Unit)?) {
        onStartAchieved = function
    }
}
