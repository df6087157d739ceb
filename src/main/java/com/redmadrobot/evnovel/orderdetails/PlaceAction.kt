/*
 * Results the organization info popup returns, one for each action button.
 */
package com.redmadrobot.evnovel.orderdetails

enum class PlaceAction {
    CHECKIN_RPK,
    CHECKIN_TABLE,
    PREORDER,
    DELIVERY,
    SWITCH_PLACE,
}
