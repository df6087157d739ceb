/*
 * One ordered dish with its base price, a paid flag and optional modifiers.
 */
package com.redmadrobot.evnovel.model.app.split_order

data class SplitOrderItem(
    val id: Long,
    val userId: String?,
    val name: String,
    val price: Long,
    val isPaid: Boolean,
    val modifiers: List<SplitOrderItemModifier>?
)
