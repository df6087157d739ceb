/*
 * Lists the kinds of order: regular, preorder, abonement and vitrina.
 */
package com.redmadrobot.evnovel.model.app_logic.order

enum class OrderType {
    REGULAR,
    PREORDER,
    ABONEMENT,
    VITRINA
}
