/*
 * Computes an item's total as its base price plus every modifier price, as Int.
 */
@file:JvmName("SplitOrderItemKt")

package com.redmadrobot.evnovel.model.app.split_order

fun SplitOrderItem.calcPrice(): Int {
    var totalSum = price.toInt()
    // With null modifiers the base price is returned; 500 plus modifiers 100 and 50 gives 650.
    modifiers?.forEach {
        totalSum += it.price.toInt()
    }
    return totalSum
}
