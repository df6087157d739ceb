/*
 * Sealed navigation action whose only case carries MapParams for switching to places.
 */
package ru.evnovel.guestapp.core

import ru.evnovel.guestapp.dto.map.MapParams

sealed class AbonementNavigationAction{
    class SwitchToPlacesAction(val mapParams: MapParams) : AbonementNavigationAction()
}
