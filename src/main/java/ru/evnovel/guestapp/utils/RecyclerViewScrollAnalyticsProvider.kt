/*
 * Turns a RecyclerView's raw scroll events into start and stop callbacks for separate scroll
 * segments. The listener added in init feeds state changes and deltas into a shared
 * scrollDirection. A drag from rest fires start, a change of direction ends the segment and starts
 * a new one, and idle ends it. Before each stop callback the public direction field is set from
 * the segment just ended.
 */
package ru.evnovel.guestapp.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

class RecyclerViewScrollAnalyticsProvider(
    private val recycler: RecyclerView,
    private val onStartScrollActions: (RecyclerView) -> Unit,
    private val onStopScrollActions: (RecyclerView) -> Unit
) {
    private var scrollDirection = ScrollDirection.NONE
    var direction = Direction.ASCENDING

    init {
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                triggerScrollStateChanged(rv, newState)
            }

            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                checkScrollDirection(rv, dx, dy)
            }
        })
    }

    private fun checkScrollDirection(rv: RecyclerView, dx: Int, dy: Int) {
        when {
            // The first movement of a segment only records a direction. Horizontal is checked
            // first, so dx 3 with dy 4 records RIGHT.
            scrollDirection == ScrollDirection.NONE -> {
                if (dx > 0) {
                    scrollDirection = ScrollDirection.RIGHT
                } else if (dx < 0) {
                    scrollDirection = ScrollDirection.LEFT
                } else if (dy > 0) {
                    scrollDirection = ScrollDirection.DOWN
                } else if (dy < 0) {
                    scrollDirection = ScrollDirection.UP
                }
            }
            // Each later branch checks one axis. With RIGHT recorded, dx 5 with dy 3 skips this
            // branch but matches the DOWN branch, which ends the segment and switches to DOWN.
            dx > 0 && scrollDirection != ScrollDirection.RIGHT -> {
                // The old segment ends before scrollDirection changes, so its direction is
                // reported. For example, DOWN followed by dy -2 reports ASCENDING and then starts
                // an UP segment.
                handleScrollFinished(rv)
                handleScrollStarted(rv)
                scrollDirection = ScrollDirection.RIGHT
            }
            dx < 0 && scrollDirection != ScrollDirection.LEFT -> {
                handleScrollFinished(rv)
                handleScrollStarted(rv)
                scrollDirection = ScrollDirection.LEFT
            }
            dy > 0 && scrollDirection != ScrollDirection.DOWN -> {
                handleScrollFinished(rv)
                handleScrollStarted(rv)
                scrollDirection = ScrollDirection.DOWN
            }
            dy < 0 && scrollDirection != ScrollDirection.UP -> {
                handleScrollFinished(rv)
                handleScrollStarted(rv)
                scrollDirection = ScrollDirection.UP
            }
        }
    }

    private fun triggerScrollStateChanged(rv: RecyclerView, newState: Int) {
        // Settling after a fling is ignored, so the fling stays in the same segment. A drag
        // without movement leaves NONE, so reaching idle fires no stop callback.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && scrollDirection == ScrollDirection.NONE) {
            handleScrollStarted(rv)
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollDirection != ScrollDirection.NONE) {
            // Reset after handleScrollFinished, so direction is computed from the last scroll.
            handleScrollFinished(rv)
            scrollDirection = ScrollDirection.NONE
        }
    }

    private fun handleScrollStarted(rv: RecyclerView) {
        onStartScrollActions(rv)
    }

    private fun handleScrollFinished(rv: RecyclerView) {
        // Both callers reach this only with a recorded direction: RIGHT or DOWN gives ASCENDING,
        // and LEFT or UP gives DESCENDING.
        direction = if (scrollDirection == ScrollDirection.RIGHT || scrollDirection == ScrollDirection.DOWN) {
            Direction.ASCENDING
        } else {
            Direction.DESCENDING
        }

        onStopScrollActions(rv)
    }

    fun findFirstVisibleItemPos(recyclerView: RecyclerView): Int {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager !is LinearLayoutManager) {
            Timber.tag(TAG).d("Wrong RecyclerView layout manager type!")
            return -1
        }
        // Falls back to the first partly visible item when no item is fully visible, for example
        // an item taller than the list.
        return layoutManager.findFirstCompletelyVisibleItemPosition()
                .takeIf { it != RecyclerView.NO_POSITION } ?: layoutManager.findFirstVisibleItemPosition()
    }

    enum class Direction {
        ASCENDING,
        DESCENDING
    }

    private enum class ScrollDirection {
        NONE,
        UP,
        DOWN,
        LEFT,
        RIGHT
    }

    companion object {
        const val TAG = "RecyclerViewScrollAnalyticsProvider"
    }
}
