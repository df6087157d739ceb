package ru.evnovel.guestapp.presentation.router.place

import ru.evnovel.guestapp.usecase.place.PlaceNavigationAction

/**
 * Single entry point that turns a place navigation action into a screen transition.
 */
interface PlaceRouter {

    /**
     * Выполнить переход на нужный экран или режим.
     */
    fun navigate(action: PlaceNavigationAction)
}
