/*
 * Coupon navigation action with one case, which holds the MapParams for switching to places.
 */
package ru.evnovel.guestapp.core

import ru.evnovel.guestapp.dto.map.MapParams

sealed class CouponNavigationAction{
    class SwitchToPlacesAction(val mapParams: MapParams) : CouponNavigationAction()
}
