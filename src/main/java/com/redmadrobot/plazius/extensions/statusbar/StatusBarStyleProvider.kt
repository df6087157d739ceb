/*
 * Contract of StatusBarController: attach applies its style, and detach restores the status bar
 * but ignores a null context.
 */
package com.redmadrobot.plazius.extensions.statusbar

import android.content.Context

/**
 * Applies a status bar style when attached to a screen and gives the screen its own look back when
 * detached.
 */
interface StatusBarStyleProvider {

    fun attach(context: Context)

    fun detach(context: Context?)
}
