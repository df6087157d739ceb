/*
 * A builder-style banner that slides down from the top of an activity's decor view and back up
 * again. Chained setters fill a lazily inflated layout. show() adds it to the decor view and, once
 * laid out, animates it in from above its own height. When the entry ends, it posts dismiss()
 * after `duration` unless the duration is LENGTH_INDEFINITE. The flags isShowing, isShown and
 * isDismissing track entering, visible and leaving, and gate both show() and dismiss().
 */
package ru.evnovel.guestapp.ui.view

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.redmadrobot.evnovel.R.id.snackbar_action
import com.redmadrobot.evnovel.R.id.snackbar_message_view
import com.redmadrobot.evnovel.R.id.snackbar_progress
import com.redmadrobot.evnovel.R.id.snackbar_subtext
import com.redmadrobot.evnovel.R.id.snackbar_text
import com.redmadrobot.evnovel.R.id.status_bar_bg
import com.redmadrobot.evnovel.extensions.AnimatorCallbacks
import com.redmadrobot.evnovel.extensions.doAfterLayout
import com.redmadrobot.evnovel.extensions.findDecorView
import com.redmadrobot.evnovel.extensions.getStatusBarHeight
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.extensions.toggleGone
import ru.evnovel.meyramgroup.R

@SuppressLint("InflateParams")
class SnackBar private constructor(private val activity: Activity, private val duration: Long) {

    var isShowing: Boolean = false
    var isShown: Boolean = false
    var isDismissing: Boolean = false

    /**
     * Inflated on first access with no parent; its layout params come from the addView in
     * showAnimatedView.
     */
    internal val view by lazy { LayoutInflater.from(activity).inflate(R.layout.layout_snackbar, null) }

    fun message(resId: Int): SnackBar {
        return message(activity.getString(resId))
    }

    fun message(message: CharSequence?): SnackBar {
        // Replaces the text; null clears it.
        view.findViewById<TextView>(snackbar_text).text = message
        return this
    }

    fun subMessage(resId: Int): SnackBar {
        return subMessage(activity.getString(resId))
    }

    fun subMessage(message: CharSequence?): SnackBar {
        // The subtext is made visible only when this is called.
        view.findViewById<TextView>(snackbar_subtext).apply {
            text = message
            setVisible()
        }
        return this
    }

    /**
     * The action icon's visibility follows whether a callback is given; a null callback keeps any
     * earlier click listener on the icon.
     */
    fun showRetryAction(onRetryAction: ((SnackBar) -> Unit)?): SnackBar {
        view.findViewById<ImageView>(snackbar_action).toggleGone(onRetryAction != null)
        if (onRetryAction != null) {
            view.findViewById<ImageView>(snackbar_action).setOnClickListener {
                onRetryAction(this)
            }
        }
        return this
    }

    /**
     * The action icon and the progress bar get opposite flags, so one replaces the other.
     */
    fun showProgress(isShown: Boolean): SnackBar {
        view.findViewById<ImageView>(snackbar_action).toggleGone(!isShown)
        view.findViewById<ProgressBar>(snackbar_progress).toggleGone(isShown)
        return this
    }

    fun showStatusBarBg(isShown: Boolean): SnackBar {
        view.findViewById<View>(status_bar_bg).toggleGone(isShown)
        return this
    }

    /**
     * The callback receives this SnackBar so it can dismiss it; null keeps any earlier listener.
     */
    fun setOnClickListener(onClickListener: ((SnackBar) -> Unit)?): SnackBar {
        if (onClickListener != null) {
            view.setOnClickListener {
                onClickListener(this)
            }
        }
        return this
    }

    fun setMessageBackgroundColorRes(@ColorRes color: Int): SnackBar {
        view.findViewById<ConstraintLayout>(snackbar_message_view).setBackgroundColor(ContextCompat.getColor(activity, color))
        return this
    }

    fun setStatusBarBackgroundColorRes(@ColorRes color: Int): SnackBar {
        view.findViewById<View>(status_bar_bg).setBackgroundColor(ContextCompat.getColor(activity, color))
        return this
    }

    fun show() {
        // Guards against adding the view twice; if no decor view is found, nothing happens and the
        // flags stay false.
        if (!isShown && !isShowing) {
            findDecorView(activity)?.let { decorView ->
                view.findViewById<View>(status_bar_bg).layoutParams.height = getStatusBarHeight(activity.resources)
                isShowing = true
                showAnimatedView(decorView)
            }
        }
    }

    private fun showAnimatedView(decorView: ViewGroup) {
        decorView.addView(view, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        // Slide in from above once the view has been measured
        decorView.doAfterLayout {
            // The height is only known after layout; starting at minus that height puts the view
            // fully above the screen. A height of 180 animates from -180 to 0 over 400 ms.
            view.translationY = -view.height.toFloat()
            view.animate()
                .translationY(0f)
                .setDuration(ANIMATION_DURATION)
                .setInterpolator(androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                .setListener(
                    AnimatorCallbacks(
                        onStart = {
                            isShowing = true
                        },
                        onEnd = {
                            isShowing = false
                            isShown = true
                            if (duration > LENGTH_INDEFINITE) decorView.postDelayed({ dismiss() }, duration)
                        }
                    )
                )
                .start()
        }
    }

    fun dismiss() {
        // Ignored while entering, while already leaving, or when not shown, so a dismiss during
        // the entry animation is dropped.
        if (isShown && !isShowing && !isDismissing) {
            view.animate()
                .translationY(-view.height.toFloat())
                .setDuration(ANIMATION_DURATION)
                .setInterpolator(androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                .setListener(
                    AnimatorCallbacks(
                        onStart = {
                            isDismissing = true
                        },
                        onEnd = {
                            findDecorView(activity)?.removeView(view)
                            isShown = false
                            isDismissing = false
                        }
                    )
                )
                .start()
        }
    }

    companion object {

        private const val ANIMATION_DURATION = 400L

        const val LENGTH_INDEFINITE = 0L
        const val LENGTH_LONG = 3000L
        const val LENGTH_SHORT = 1500L

        /**
         * The only way to get an instance, since the constructor is private.
         */
        fun make(activity: Activity, duration: Long) = SnackBar(activity, duration)
    }
}
