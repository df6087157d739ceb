/*
 * Pairs an Int name with the callback run when clicked.
 */
package com.redmadrobot.plazius.dialog

data class DialogButton(val name: Int, val onClick: () -> Unit)
