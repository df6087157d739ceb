/*
 * Pairs an order with a flag saying whether that order is split.
 */
package com.redmadrobot.evnovel.model.app

data class OrderInfo(val order: Order,
                     val isSplit: Boolean)
