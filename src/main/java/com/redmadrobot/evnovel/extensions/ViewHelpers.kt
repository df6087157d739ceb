/*
 * Thin aliases over view, resource and context extensions kept elsewhere in the package: tap
 * scaling, status bar height, visibility, single-side padding, screen size, text height, alpha
 * filtering, child lists and tinting. Most members only forward to another extension.
 * doAfterLayout is the one with behaviour of its own: a layout listener that removes itself. The
 * @JvmName annotations give the receiver-as-argument forms their own JVM names, because they would
 * otherwise compile to the same static signature as the extension beside them in this file.
 */
package com.redmadrobot.evnovel.extensions

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.text.TextPaint
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView

/**
 * Makes the view scale up slightly while it is pressed (see TapScaleListener).
 */
fun View.addTapScaleEffect() = tapScale()

@JvmName("addTapScaleEffectTo")
fun addTapScaleEffect(view: View) = view.tapScale()

/**
 * Height of the system status bar in pixels.
 */
fun Resources.getStatusBarHeight(): Int = statusBarHeight

@JvmName("statusBarHeightOf")
fun getStatusBarHeight(resources: Resources): Int = resources.statusBarHeight

fun Context.getStatusBarHeight(): Int = resources.statusBarHeight

/**
 * Runs the action once, after the next layout pass of the view.
 */
fun View.doAfterLayout(action: () -> Unit) {
    // The listener removes itself on the first global layout callback, so the action runs once;
    // without the removal it would run again on every later layout pass.
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // viewTreeObserver here is the view's property, read again at callback time rather
            // than captured when the listener was added.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            // The action runs after the removal, so a layout it triggers does not call it again,
            // and an exception it throws leaves no listener behind.
            action()
        }
    })
}

@JvmName("decorViewOf")
fun findDecorView(activity: Activity?): ViewGroup? = activity.findDecorView()

fun View.gone() = setGone()

fun View.show() = setVisible()

fun View.visibleOrGone(visible: Boolean) = toggleGone(visible)

fun View.setVisibleOrGone(visible: Boolean) = toggleGone(visible)

/**
 * Paddings set one side at a time, the others kept.
 */
fun View.setLeftPadding(padding: Int) = setPadding(padding, paddingTop, paddingRight, paddingBottom)

fun View.setTopPadding(padding: Int) = setPadding(paddingLeft, padding, paddingRight, paddingBottom)

fun View.setRightPadding(padding: Int) = setPadding(paddingLeft, paddingTop, padding, paddingBottom)

fun View.setBottomPadding(padding: Int) = setPadding(paddingLeft, paddingTop, paddingRight, padding)

@JvmName("setLeftPaddingOf")
fun setLeftPadding(view: View, padding: Int) = view.setLeftPadding(padding)

@JvmName("setTopPaddingOf")
fun setTopPadding(view: View, padding: Int) = view.setTopPadding(padding)

@JvmName("setRightPaddingOf")
fun setRightPadding(view: View, padding: Int) = view.setRightPadding(padding)

@JvmName("setBottomPaddingOf")
fun setBottomPadding(view: View, padding: Int) = view.setBottomPadding(padding)

/**
 * Screen size in pixels.
 */
fun Context.getDeviceWidth(): Int = deviceWidth

fun Context.getDeviceHeight(): Int = deviceHeight

@JvmName("deviceWidthOf")
fun getDeviceWidth(context: Context): Int = context.deviceWidth

@JvmName("deviceHeightOf")
fun getDeviceHeight(context: Context): Int = context.deviceHeight

/**
 * Height of this text laid out with the paint at the given width.
 */
fun String.measureTextHeight(paint: TextPaint, width: Int): Int = measureTextHeight(this, paint, width)

fun List<View>.setAlphaWhere(alpha: Float, condition: (View) -> Boolean) = setAlpha(alpha, condition)

/**
 * The getter calls childViews() on each read; nothing is cached.
 */
val ViewGroup.childViewList: List<View>
    get() = childViews()

/**
 * Tints the image with a colour resource.
 */
fun ImageView.tintImage(context: Context, colorRes: Int) = filter(context, colorRes)
