/*
 * Lists the dialog kinds a split-order process can show; only Block carries a message.
 */
package com.redmadrobot.evnovel.model.app.split_order

sealed class SplitOrderProcessDialogType {

    object Close : SplitOrderProcessDialogType()

    object Canceled : SplitOrderProcessDialogType()

    data class Block(val message: String) : SplitOrderProcessDialogType()
}
