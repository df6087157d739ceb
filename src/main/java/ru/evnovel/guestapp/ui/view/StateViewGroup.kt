/*
 * Switches a FrameLayout between screen states by making exactly one child, picked by its index,
 * visible; each public method maps a state to an index and passes it to showOnly.
 */
package ru.evnovel.guestapp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Shows one of its children by screen state. The children are taken in layout order: content,
 * loading, stub, empty; a state whose child is missing hides the others and shows nothing.
 */
class StateViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These values are child indices, so reordering the children in the layout changes which view
     * each state shows.
     */
    companion object {
        private const val CONTENT = 0
        private const val LOADING = 1
        private const val STUB = 2
        private const val EMPTY = 3
    }

    fun showContent() = showOnly(CONTENT)

    fun showLoading() = showOnly(LOADING)

    fun showStub() = showOnly(STUB)

    fun showEmpty() = showOnly(EMPTY)

    /**
     * Ends the loading state: the content comes back.
     */
    fun hideLoading() = showOnly(CONTENT)

    private fun showOnly(index: Int) {
        for (i in 0 until childCount) {
            // GONE rather than INVISIBLE, so hidden children take no room in the frame.
            getChildAt(i).visibility = if (i == index) View.VISIBLE else View.GONE
        }
    }
}
