/*
 * Single-method callback that receives whether something was opened or closed.
 */
package com.redmadrobot.plazius.ui.view.order

interface ReviewStateListener {
    fun onVisibilityChanged(opened: Boolean)
}
