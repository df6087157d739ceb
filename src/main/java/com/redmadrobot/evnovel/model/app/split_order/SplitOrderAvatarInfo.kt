/*
 * Describes one participant's avatar in a split order; the shared default is built once, on first
 * access, with zero dishes.
 */
package com.redmadrobot.evnovel.model.app.split_order

data class SplitOrderAvatarInfo(
    val backgroundColorInt: Int? = null,
    val avatarUrl: String? = null,
    val selectedDishes: Int,
    val participantId: String,
) {

    companion object {
        val default by lazy {
            SplitOrderAvatarInfo(selectedDishes = 0, participantId = "")
        }
    }

}
