/*
 * Colours the status bar of the activity behind a context between attach and detach. attach goes
 * to applyStyle, which saves the window's current colour and lets the style repaint the window;
 * detach goes to resetStyle, which writes that colour back. The saved colour is the only state the
 * calls share.
 */
package com.redmadrobot.plazius.extensions.statusbar

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Window

/**
 * Sets the status bar to the given style and remembers the colour it had, so that resetStyle puts
 * it back. A null style leaves the status bar alone.
 */
open class StatusBarController(private val style: StatusBarStyle?) : StatusBarStyleProvider {

    private var savedColor: Int? = null

    fun applyStyle(context: Context) {
        val style = style ?: return
        val window = windowOf(context) ?: return
        // Saved only on the first apply, so a second apply keeps the colour from before any
        // styling rather than the styled one.
        if (savedColor == null) savedColor = window.statusBarColor
        style.applyTo(window, context)
    }

    fun resetStyle(context: Context) {
        val color = savedColor ?: return
        windowOf(context)?.statusBarColor = color
        // Cleared even when no window was found, so the next apply saves afresh; only the colour
        // comes back, not the flags applyTo changed.
        savedColor = null
    }

    fun restoreStyle(context: Context) = resetStyle(context)

    override fun attach(context: Context) = applyStyle(context)

    override fun detach(context: Context?) {
        context?.let(::resetStyle)
    }

    /**
     * Walks wrapper contexts, such as a theme wrapper around the activity, down to an Activity; an
     * application context gives null.
     */
    private fun windowOf(context: Context): Window? {
        var current: Context? = context
        while (current != null) {
            if (current is Activity) return current.window
            current = (current as? ContextWrapper)?.baseContext
        }
        return null
    }
}

/**
 * The same controller as used by views (coach marks) that apply a style while they are attached.
 */
class StatusBarStyler(style: StatusBarStyle?) : StatusBarController(style)

/**
 * The provider of a screen that keeps the status bar as its activity set it.
 */
class StatusBarStyleProviderImpl(style: StatusBarStyle? = null) : StatusBarController(style)
