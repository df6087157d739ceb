/*
 * Horizontal LinearLayoutManager that pads its RecyclerView so the first item can sit centered,
 * then scales and fades children by position. After each layout and each horizontal scroll it
 * posts an update for the next animation frame, which shrinks children as they move away from the
 * center and fades those near the left edge.
 */
package com.redmadrobot.plazius.ui.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.extensions.dpToPx
import com.redmadrobot.evnovel.extensions.dpToPxFloat

class IconScalingLayoutManager(context: Context, private val recyclerView: RecyclerView) :
  LinearLayoutManager(context, HORIZONTAL, false) {

  private val scaleFalloff: Float = 0.38f
  private val scaleRange: Float = 0.4f
  private val fadeWidth: Float = 88.dpToPxFloat(context)
  private val fadeStart: Float = 44.dpToPxFloat(context)

  override fun onLayoutCompleted(state: RecyclerView.State) {
    super.onLayoutCompleted(state)
    // Padding uses the first attached child's width, so it must run after layout completes.
    updatePadding(state.itemCount)
    postUpdate(state.itemCount)
  }

  override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State):
      Int {
    // Returning 0 means no scroll is consumed; the update is only posted, so it runs after super
    // applies this scroll offset.
    return if (orientation == HORIZONTAL) {
      postUpdate(state.itemCount)
      super.scrollHorizontallyBy(dx, recycler, state)
    } else {
      0
    }
  }

  private fun postUpdate(childCount: Int) {
    postOnAnimation {
      scaleChildren(childCount)
      fadeChildren(childCount)
    }
  }

  private fun updatePadding(childCount: Int) {
    if (childCount == 0) return
    val view = getChildAt(0)
    if (view != null) {
      // Half the list width minus half the child's width: 1080 and 200 give 440, centering the
      // first child; clipToPadding false keeps children drawn inside the padding.
      val margin: Int = width / 2 - view.width / 2
      recyclerView.setPaddingRelative(margin, paddingTop, margin, paddingBottom)
      recyclerView.clipToPadding = false
    }
  }

  private fun scaleChildren(childCount: Int) {
    if (childCount == 0) return

    val screenCenterX: Float = width / 2.0f
    val layoutVisibleHalfRange = screenCenterX * scaleRange
    // Loops up to the adapter item count; the null check skips indices with no attached child.
    for (i in 0 until childCount) {
      val view = getChildAt(i)
      if (view != null) {
        val childCenterX = (getDecoratedLeft(view) + getDecoratedRight(view)) / 2.0f
        val distance = Math.abs(screenCenterX - childCenterX)
        val distanceFromCenter = Math.min(layoutVisibleHalfRange, distance)
        // Falls linearly from 1 at the center to 0.62 at layoutVisibleHalfRange and stays there
        // beyond it: width 1000 gives a range of 200, and a child centered at 600 gets 1 - 0.38 *
        // 100 / 200 = 0.81.
        val scale = ((1.0f - scaleFalloff) - 1.0f) * distanceFromCenter /
          layoutVisibleHalfRange + 1.0f
        view.scaleX = scale
        view.scaleY = scale
      }
    }
  }

  private fun fadeChildren(childCount: Int) {
    if (childCount == 0) return

    for (i in 0 until childCount) {
      val view = getChildAt(i)
      if (view != null) {
        val childCenterX = (getDecoratedLeft(view) + getDecoratedRight(view)) / 2.0f
        // Alpha is 0 for children centered at or left of fadeStart and reaches 1 at 132dp from the
        // left edge; the right edge has no effect.
        val alpha = Math.min(1.0f, Math.max(0.0f, (childCenterX - fadeStart) / fadeWidth))
        view.alpha = alpha
      }
    }
  }
}
