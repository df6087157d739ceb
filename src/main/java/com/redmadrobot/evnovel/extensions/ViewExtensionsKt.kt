/*
 * Small helpers for contexts, masked input, spans, child views, drawables and animations. The
 * click, tap and fade helpers route to TapScaleListener, FadeInAnimation and setForegroundSafe.
 */
package com.redmadrobot.evnovel.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.EditText
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.animation.ViewPropertyAnimation
import com.redmadrobot.inputmask.MaskedTextChangedListener
import ru.evnovel.meyramgroup.R

fun Context.asActivity(): Activity? {
    // Unwraps only one ContextWrapper level; a wrapper whose base is another wrapper yields null.
    return when (this) {
        is Activity -> this
        is ContextWrapper -> this.baseContext as? Activity
        else -> null
    }
}

fun EditText.addMask(mask: String) {
    // The same listener is registered for both focus and text changes on this EditText.
    with(MaskedTextChangedListener(mask, true, this, null, null)) {
        this@addMask.onFocusChangeListener = this
        this@addMask.addTextChangedListener(this)
    }
}

fun SpannableStringBuilder.withSpans(text: CharSequence, vararg spans: Any): SpannableStringBuilder {
    // Records the length before appending, so the spans cover only the new text. For example, a
    // builder holding "ab" with "cd" appended gets spans over 2..4.
    val start = this.length
    this.append(text)
    spans.forEach { span -> this.setSpan(span, start, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    return this
}

fun ViewGroup.childViews(): List<View> = (0 until childCount).map(this::getChildAt)

val ViewGroup.childViews: List<View> get() = childViews()

fun List<View>.setAlpha(alpha: Float, condition: (View) -> Boolean) {
    forEach { child ->
        child.alpha = if (condition(child)) alpha else 1f
    }
}

/** Установит drawable в качестве foreground только если версия Android M и выше. */
fun View.setForegroundSafe(drawable: Drawable?) {
    // View.setForeground is only available from API 23 (M), so older devices simply skip it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        setForeground(drawable)
    }
}

fun Drawable.withTint(@ColorInt tintColorInt: Int): Drawable {
    // mutate keeps the tint from spreading to other drawables sharing the same constant state. The
    // mutated drawable is returned, not the wrapper.
    val normalState = mutate()
    DrawableCompat.setTint(DrawableCompat.wrap(normalState), tintColorInt)
    return normalState
}

fun View.disableClicks() {
    setOnClickListener(null)
    // Clears the foreground as well, so nothing is drawn over a view that no longer responds to
    // clicks.
    setForegroundSafe(null)
}

fun View.tapScale() {
    setOnTouchListener(TapScaleListener)
}

/**
 * Returns the shared singleton, so every caller gets the same animator.
 */
fun fadeInCallback(): ViewPropertyAnimation.Animator = FadeInAnimation

fun RecyclerView.addAppearAnimation() {
    val resource = R.anim.recycler_layout_bottom_slide_animation
    // The layout animation runs on the next layout pass of the RecyclerView's children.
    layoutAnimation = AnimationUtils.loadLayoutAnimation(context, resource)
}
