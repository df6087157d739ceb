/*
 * Shows a subclass's layout inside a bottom sheet that rises over a dimmed window and closes the
 * activity when the sheet is dismissed. onCreate fills the sheet with contentViewId, passes the
 * container to initViews and fades the backdrop in. After the first layout it picks a peek height.
 * The sheet callback rounds or flattens the top corners while sliding, and calls closeScreen on a
 * firm downward drag or on reaching the hidden state. The screenClosing flag stops a second call
 * once closing has started.
 */
package ru.evnovel.guestapp.ui.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.redmadrobot.evnovel.extensions.DimenUtils
import com.redmadrobot.evnovel.extensions.getStatusBarHeight
import com.redmadrobot.evnovel.extensions.setInvisible
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_bottomsheet_container.*
import ru.evnovel.guestapp.ui.view.RoundedCornersFrameLayout
import ru.evnovel.meyramgroup.R

abstract class BottomSheetActivity : BaseActivity() {

    private companion object {
        private val DEFAULT_RADIUS = DimenUtils.dpToPxFloat(16)
        /**
         * BottomSheetBehavior reports offsets from -1 (hidden) through 0 (collapsed) to 1
         * (expanded), so this means halfway from collapsed to hidden.
         */
        const val CLOSE_OFFSET_THRESHOLD = -0.50F
        /**
         * Above this offset the corner radius shrinks linearly to 0 at full expansion.
         */
        const val SLIDE_OFFSET_THRESHOLD = 0.70F
        const val ANIMATION_DURATION = 300L
    }

    lateinit var behavior: BottomSheetBehavior<RoundedCornersFrameLayout>
        protected set

    /**
     * Fixed at NONE; subclasses change placement by overriding getCloseButtonState.
     */
    private val closeButtonState: CloseButtonState = CloseButtonState.NONE

    open fun getSheetTitle(): String? = null

    private var screenClosing: Boolean = false

    private val behaviorCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        // Starting at -1 means the first onSlide can never count as a downward move.
        private var lastOffset = -1F
        // Only updated by onStateChanged, so it holds the last settled state, not the live drag.
        private var currentState = BottomSheetBehavior.STATE_EXPANDED

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // A NaN offset is treated as fully expanded.
            val slideOffsetNotNaN = if (slideOffset.isNaN()) 1F  else slideOffset
            this@BottomSheetActivity.onSlide(bottomSheet, slideOffsetNotNaN)

            if (getCloseButtonState() == CloseButtonState.INSIDE_CONTAINER) {
                val newRadius = when {
                    // With offset 0.85 the radius is 16dp × 0.15 / 0.30 = 8dp; any result under
                    // 1px snaps to 0.
                    slideOffsetNotNaN > SLIDE_OFFSET_THRESHOLD ->
                        (DEFAULT_RADIUS * (1F - slideOffsetNotNaN) / (1F - SLIDE_OFFSET_THRESHOLD))

                    else -> DEFAULT_RADIUS
                }.let { if (it >= 1F) it else 0F }

                updateContainerRadius(newRadius)
            }

            // Closes only when the sheet was settled collapsed and is now moving down past -0.5.
            if (currentState == BottomSheetBehavior.STATE_COLLAPSED &&
                    isBottomSheetGoingHiding(slideOffsetNotNaN, lastOffset)) {

                closeScreen()
            }

            lastOffset = slideOffsetNotNaN
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            this@BottomSheetActivity.onStateChanged(bottomSheet, newState)
            currentState = newState
            // Reached both by dragging away and by closeBottomSheet; the flag skips it if a drag
            // already began closing.
            if (!screenClosing && currentState == BottomSheetBehavior.STATE_HIDDEN) {
                closeScreen()
            }
        }
    }

    open fun getCloseButtonState(): CloseButtonState {
        return closeButtonState
    }

    abstract fun initViews(contentView: View)

    open fun onSlide(bottomSheet: View, slideOffset: Float) {}
    open fun onStateChanged(bottomSheet: View, newState: Int) {}

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_bottomsheet_container)

        // Content is drawn under the status bar, which is why the title and close button get the
        // status bar height as top margin.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        behavior = BottomSheetBehavior.from(bottom_container_view).apply {
            setBottomSheetCallback(behaviorCallback)
            // A zero peek keeps the collapsed sheet off screen until updatePeekHeight runs.
            peekHeight = 0
            state = BottomSheetBehavior.STATE_COLLAPSED
        }

        getSheetTitle()?.run {
            bottom_container_title.text = this
        }

        bottom_container_title.let { titleView ->
            (titleView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = resources.getStatusBarHeight()
            }
        }

        bottom_container_close_button.run button@ {
            toggleGone(getCloseButtonState() != CloseButtonState.NONE)

            (layoutParams as CoordinatorLayout.LayoutParams).apply {
                gravity = if (getCloseButtonState() == CloseButtonState.INSIDE_CONTAINER) {
                    Gravity.BOTTOM
                } else {
                    Gravity.TOP
                }

                topMargin = this@button.resources.getStatusBarHeight()
            }

            setOnClickListener { closeBottomSheet() }
            setImageResource(
                if (getCloseButtonState() == CloseButtonState.INSIDE_CONTAINER)
                    R.drawable.ic_close_with_bg else R.drawable.ic_close_white
            )
        }

        // Throws if contentViewId is null. View.inflate with a root attaches the layout and
        // returns that root, so initViews receives bottom_container_view, not the inflated child.
        contentViewId!!.let {
            View.inflate(this, it, bottom_container_view)
        }.also {
            initViews(it)
        }

        fadeViewBackground(window.decorView, true)

        bottom_container_view.run {
            // Heights are zero before layout, so the peek is computed once, on the first layout
            // pass, and the listener then removes itself.
            this.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    updatePeekHeight()
                    this@run.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    override fun onBackPressed() = closeBottomSheet()

    private fun closeScreen() {
        onScreenClosingByCollapse()
        bottom_container_close_button.setInvisible()
        fadeViewBackground(window.decorView, false) {
            finish()
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
        // Set after the fade starts; later slide and state callbacks check it and do not close
        // again.
        screenClosing = true
    }

    open fun onScreenClosingByCollapse() {}

    private fun isBottomSheetGoingHiding(slideOffset: Float, lastOffset: Float): Boolean {
        return !screenClosing && slideOffset < lastOffset && slideOffset <= CLOSE_OFFSET_THRESHOLD
    }

    private fun updateContainerRadius(newRadius: Float) {
        bottom_container_view.setTopRadius(newRadius)
    }

    protected fun closeBottomSheet() {
        bottom_container_close_button.setInvisible()
        behavior.apply {
            // Hiding is refused unless isHideable is set; the hidden state then reaches
            // onStateChanged, which closes the screen.
            isHideable = true
            state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    internal fun updatePeekHeight() {
        // In the outside mode the sheet is shortened by the button's height and top margin. The
        // new height is written back so the sheet sits below the button.
        val viewHeight = if (getCloseButtonState() == CloseButtonState.INSIDE_CONTAINER) {
            bottom_container_view.height
        } else {
            val closeButtonTopMargin = (bottom_container_close_button.layoutParams as CoordinatorLayout.LayoutParams).topMargin

            (bottom_container_view.height -
                    bottom_container_close_button.height - closeButtonTopMargin).also {
                bottom_container_view.layoutParams.height = it
            }
        }

        val childHeight = bottom_container_view.getChildAt(0).height
        // True when the first child is at least as tall as the available height.
        val fitsOnScreen = viewHeight <= childHeight
        val endPeekHeight = when {
            // With viewHeight 1000 and a 1200 child, the peek becomes 700 and the sheet expands at
            // once. A 600 child instead animates the peek from 0 to 600.
            fitsOnScreen -> (viewHeight * 0.70F).toInt()
            else -> childHeight
        }

        if (fitsOnScreen) {
            behavior.apply {
                peekHeight = endPeekHeight
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        } else {
            // The property name drives BottomSheetBehavior.setPeekHeight on each frame.
            ObjectAnimator.ofInt(behavior, "peekHeight", 0, endPeekHeight).apply {
                duration = ANIMATION_DURATION
                interpolator = AccelerateDecelerateInterpolator()
                start()
            }
        }
    }

    private fun fadeViewBackground(viewWithBackground: View, isFadeInAnimation: Boolean, onComplete: () -> Unit = {}) {
        val colorWithAlpha = ContextCompat.getColor(this, R.color.black_90pc)
        // Animates between fully transparent (0) and the black_90pc color, in the direction
        // requested.
        val colorStart = if (isFadeInAnimation) 0 else colorWithAlpha
        val colorEnd = if (isFadeInAnimation) colorWithAlpha else 0

        ValueAnimator.ofArgb(colorStart, colorEnd).apply {
            addUpdateListener { animator ->
                viewWithBackground.setBackgroundColor(animator.animatedValue as Int)
                // Runs the callback on the final frame, which is where closeScreen finishes the
                // activity.
                if (animatedFraction == 1F) onComplete.invoke()
            }
            duration = ANIMATION_DURATION
            start()
        }

        if (!isFadeInAnimation) {
            // The title fades in a third of the time, and only when the backdrop fades out.
            bottom_container_title.animate().setDuration(ANIMATION_DURATION / 3).alpha(0F)
        }
    }

    /**
     * Chooses where the close button sits. INSIDE_CONTAINER puts it at the bottom gravity with a
     * background icon and enables corner reshaping. OUTSIDE_CONTAINER puts it at the top and
     * shortens the sheet. NONE hides it.
     */
    enum class CloseButtonState {
        INSIDE_CONTAINER,
        OUTSIDE_CONTAINER,
        NONE
    }
}
