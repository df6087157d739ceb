/*
 * Styles that write themselves onto a window; being sealed, every style lives in this file, and a
 * controller calls applyTo when it is attached.
 */
package com.redmadrobot.plazius.extensions.statusbar

import android.content.Context
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * How the status bar looks while a screen (or a coach mark over it) is shown.
 */
sealed class StatusBarStyle {

    abstract fun applyTo(window: Window, context: Context)

    /**
     * One solid colour, given as a colour resource.
     */
    class SolidStatusBarStyle(@ColorRes val colorRes: Int) : StatusBarStyle() {
        override fun applyTo(window: Window, context: Context) {
            // The translucent flag is cleared and bar backgrounds are enabled because the window
            // ignores statusBarColor otherwise.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(context, colorRes)
        }
    }
}
