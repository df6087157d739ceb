/*
 * Each function passes straight through to the View extension of the same name, so all visibility
 * behaviour lives in those extensions.
 */
package com.redmadrobot.evnovel.extensions

import android.view.View

/**
 * Call forms of [View.toggleGone], [View.setGone] and [View.setVisible] that take the view as the first argument.
 */
fun toggleGone(view: View, visible: Boolean) = view.toggleGone(visible)

fun setGone(view: View) = view.setGone()

/**
 * Calls the no-argument View.setVisible, not the Boolean overload below.
 */
fun setVisible(view: View) = view.setVisible()

fun setInvisible(view: View) = view.setInvisible()

/**
 * Shows the view when [visible], otherwise hides it (gone), like [View.toggleGone].
 */
fun View.setVisible(visible: Boolean) = toggleGone(visible)
