/*
 * Extension helpers for Android views, resources, themes, the status bar, image loading and
 * animations. Most work alone, but some build on others. setupStatusBarColor hands icon colour to
 * useWhiteStatusBarIcons or useBlackStatusBarIcons. handleVisibility, goneOnOutBoundClick and
 * toggleAlpha switch visibility through setVisible, setGone and isVisible. The themeDrawable
 * extension forwards to the top-level getThemeDrawable. The status bar helpers act only when the
 * Context is an AppCompatActivity with a window. The only shared state is the lazily read
 * lineSeparator.
 */
@file:JvmName("ViewUtilsKt")

package com.redmadrobot.evnovel.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView

import androidx.annotation.AttrRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.google.android.material.textfield.TextInputLayout

import ru.evnovel.meyramgroup.R

/**
 * The array is sized by childCount and filled in index order, so an empty group gives an empty
 * array.
 */
val ViewGroup.childs: Array<View?>
    get() = arrayOfNulls<View>(childCount).also { array ->
        for (i in array.indices) {
            array[i] = getChildAt(i)
        }
    }

/**
 * Looks up the platform "status_bar_height" dimen by name in the "android" package at runtime and
 * returns it in pixels.
 */
val Resources.statusBarHeight: Int
    get() = getDimensionPixelSize(getIdentifier("status_bar_height", "dimen", "android"))

val Context.deviceHeight: Int
    get() = resources.displayMetrics.heightPixels

val Context.deviceWidth: Int
    get() = resources.displayMetrics.widthPixels

/**
 * The system property is read once, on first access, and the result is kept for later reads.
 */
val lineSeparator: String by lazy {
    System.getProperty("line.separator")
}

fun View.getColorCompat(colorRes: Int) = ContextCompat.getColor(context, colorRes)

fun Fragment.getColorCompat(colorRes: Int) = ContextCompat.getColor(requireContext(), colorRes)

fun Context.getColorCompat(id: Int) = ContextCompat.getColor(this, id)

/**
 * The !! turns a null result from AppCompatResources into a NullPointerException; the Fragment and
 * Context variants below behave the same way.
 */
fun View.getDrawableCompat(drawableId: Int): Drawable = AppCompatResources.getDrawable(context, drawableId)!!

fun Fragment.getDrawableCompat(drawableId: Int): Drawable =
    AppCompatResources.getDrawable(requireContext(), drawableId)!!

fun Context.getDrawableCompat(id: Int): Drawable = AppCompatResources.getDrawable(this, id)!!

fun View.getString(id: Int) = context.getString(id)

/**
 * getDimension returns float pixels and toInt truncates toward zero, so 12.7 becomes 12.
 */
inline fun Context.getDimensionInt(id: Int) = resources.getDimension(id).toInt()

/**
 * Each padding setter rewrites all four sides through setPadding and passes the other three at
 * their current values.
 */
var View.leftPadding: Int
    get() = paddingLeft
    set(leftPadding) = setPadding(leftPadding, paddingTop, paddingRight, paddingBottom)

var View.topPadding: Int
    get() = paddingTop
    set(topPadding) = setPadding(paddingLeft, topPadding, paddingRight, paddingBottom)

var View.rightPadding: Int
    get() = paddingRight
    set(rightPadding) = setPadding(paddingLeft, paddingTop, rightPadding, paddingBottom)

var View.bottomPadding: Int
    get() = paddingBottom
    set(bottomPadding) = setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)

/**
 * Glide loads the url as a Bitmap. success gets only a non-null bitmap, and fail defaults to doing
 * nothing.
 */
fun Context.loadImage(url: String, success: (Bitmap) -> Unit, fail: () -> Unit = {}) {
    Glide
        .with(this)
        .load(url)
        .asBitmap()
        .into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                // A null bitmap falls through to fail(); load errors reach fail() through
                // onLoadFailed.
                resource?.let(success) ?: fail()
            }

            override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                fail()
            }
        })
}

/**
 * INVISIBLE keeps the view's layout space, while toggleGone below uses GONE and removes it from
 * layout.
 */
fun View.toggleInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun View.toggleGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setGone() {
    visibility = View.GONE
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

/**
 * Only VISIBLE counts, so both INVISIBLE and GONE return false.
 */
fun View.isVisible() = visibility == View.VISIBLE

fun View.isGone() = visibility == View.GONE

/**
 * SRC_ATOP paints the colour over the image's opaque pixels and keeps its transparency.
 */
fun ImageView.filter(context: Context, colorRes: Int) =
    setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_ATOP)

fun <T> View.handleVisibility(
    value: T?,
    onVisible: (T) -> Unit,
    onGone: () -> Unit = {}
) {
    // Visibility is changed before the callback runs, so the callbacks see the view already shown
    // or gone.
    if (value != null) {
        setVisible()
        onVisible(value)
    } else {
        setGone()
        onGone()
    }
}

inline fun TextInputLayout.doOnDisabledAnimation(function: () -> Unit) {
    // Turning off the hint animation while function runs keeps text changes from animating the
    // floating hint. It is enabled again afterwards.
    isHintAnimationEnabled = false
    function()
    isHintAnimationEnabled = true
}

fun measureTextHeight(text: String, paint: TextPaint, width: Int): Int {
    // The spacing multiplier 1 and extra 0 give plain line spacing, and includePad true adds font
    // padding. The text wraps at width, and the result is the total height in pixels.
    return StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true).height
}

inline fun Context.setupStatusBarColor(
    whiteIcons: Boolean = false,
    colorIntProvider: (Window) -> Int
) {
    if (this is AppCompatActivity) {
        this.window?.apply {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set, and the translucent flag cleared, for
            // the statusBarColor assignment to show.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = colorIntProvider(this)
            if (whiteIcons) {
                this@setupStatusBarColor.useWhiteStatusBarIcons()
            } else {
                this@setupStatusBarColor.useBlackStatusBarIcons()
            }
        }
    }
}

fun Context.useWhiteStatusBarIcons() {
    if (this is AppCompatActivity) {
        this.window?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Assigning 0 replaces the whole flag set, which drops LIGHT_STATUS_BAR and gives
                // light icons; any other system UI flags are cleared too. Below API 23 nothing
                // changes.
                decorView.systemUiVisibility = 0
            }
        }
    }
}

fun Context.useBlackStatusBarIcons() {
    if (this is AppCompatActivity) {
        this.window?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The flag set is replaced with only LIGHT_STATUS_BAR, which asks for dark icons.
                // Below API 23 nothing changes.
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }
}

fun Context.getSelectableItemBackground(): Drawable {
    val typedArray: TypedArray =
        this.obtainStyledAttributes(intArrayOf(android.R.attr.selectableItemBackground))
    val resourceId: Int = typedArray.getResourceId(0, 0)
    // The TypedArray is recycled right after its id is read, before the drawable is loaded.
    typedArray.recycle()
    return getDrawableCompat(resourceId)
}

// Resolves a drawable referenced by a theme attribute
fun getThemeDrawable(context: Context, @AttrRes drawableRes: Int): Drawable {
    // The attribute is resolved to a resource id, and the drawable is then loaded through the same
    // theme.
    return context.theme.getDrawable(
        context.theme.obtainStyledAttributes(intArrayOf(drawableRes)).getResourceId(0, 0)
    )
}

/**
 * On the JVM this extension and the top-level function both become static
 * getThemeDrawable(Context, int), so a distinct JVM name is needed to avoid a clash.
 */
@JvmName("themeDrawable")
fun Context.getThemeDrawable(@AttrRes drawableRes: Int): Drawable = getThemeDrawable(this, drawableRes)

fun Context.getThemeColor(@AttrRes colorRes: Int): Int {
    val typedArray = obtainStyledAttributes(intArrayOf(colorRes))
    // An unset attribute yields the default 0, a fully transparent colour.
    val color = typedArray.getColor(0, 0)
    typedArray.recycle()
    return color
}

fun animateScale(
    view: View,
    isAnimIn: Boolean,
    duration: Long = 150,
    playTime: Long = 0,
    onAnimationStart: () -> Unit = {},
    onAnimationEnd: () -> Unit = {}
): ValueAnimator {
    // isAnimIn true animates the scale from 0f up to 1f, and false runs from 1f down to 0f.
    val (start, finish) = if (isAnimIn) 0f to 1f else 1f to 0f
    return ValueAnimator.ofFloat(start, finish).apply {
        this.duration = duration
        this.currentPlayTime = playTime
        this.interpolator = FastOutSlowInInterpolator()
        // scaleX and scaleY both get the same value, so the view scales evenly around its pivot.
        this.addUpdateListener { animation ->
            val floatValue = animation.animatedValue as Float
            view.scaleX = floatValue
            view.scaleY = floatValue
        }

        this.addListener(object : AnimatorListenerAdapter() {
            // The single-argument callbacks are used here, since every platform version calls
            // them.
            override fun onAnimationStart(animation: Animator) {
                onAnimationStart.invoke()
            }

            override fun onAnimationEnd(animation: Animator) {
                onAnimationEnd.invoke()
            }
        })
        // The animator is started here, so the caller gets a running animation back and can cancel
        // it.
        this.start()
    }
}

/**
 * The hit test compares the event's x and y with the view's rect from getGlobalVisibleRect. A
 * touch outside hides the view with GONE, and a view that is not VISIBLE is left alone.
 */
fun View.goneOnOutBoundClick(event: MotionEvent) {
    if (isVisible()) {
        val rect = Rect()
        getGlobalVisibleRect(rect)
        if (!rect.contains(event.x.toInt(), event.y.toInt())) {
            setGone()
        }
    }
}

fun Toolbar.setNavigationIconColor(colorRes: Int) {
    val color = ContextCompat.getColor(context, colorRes)
    val colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    // When there is no navigation icon, nothing is tinted.
    navigationIcon?.colorFilter = colorFilter
}

fun Resources.getFormattedQuantityString(
    pluralsRes: Int,
    count: Int,
    textRes: Int = R.string.two_texts_placeholder
): String {
    // count is used twice: as a plain number string for the first argument of textRes, and to
    // choose the plural form for the second. For 5, the text is "5" and the plural entry for 5.
    return this.getString(
        textRes,
        count.toString(),
        this.getQuantityString(pluralsRes, count)
    )
}

/**
 * Returns null when the activity or its window is null, or when the decor view is not a ViewGroup.
 */
fun Activity?.findDecorView() = this?.window?.decorView as? ViewGroup

fun View.toggleAlpha(
    visible: Boolean,
    alpha: Float = 1F,
    goneOnEnd: Boolean = false
) {
    // Showing fades to alpha, for example 0.5, and hiding always fades to 0.
    val endAlpha = if (visible) alpha else 0F

    // If the view is already at the end state, no need to animate
    if (this.alpha == endAlpha) {
        return
    }

    val interpolator: TimeInterpolator = if (visible) {
        androidx.interpolator.view.animation.LinearOutSlowInInterpolator()
    } else {
        com.google.android.material.animation.AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR
    }

    this@toggleAlpha
        .animate()
        .setDuration(250)
        .setInterpolator(interpolator)
        .withStartAction {
            // The start action sets VISIBLE for both directions, which lets a GONE view fade in.
            setVisible()
        }
        .withEndAction {
            // A fade-out without goneOnEnd leaves the view VISIBLE at alpha 0.
            if (!visible && goneOnEnd) {
                setGone()
            }
        }
        .alpha(endAlpha)
}
