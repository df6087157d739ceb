package ru.evnovel.guestapp.di.component.app

import ru.evnovel.guestapp.di.component.app.device.DeviceComponent

/**
 * {@link android.app.Application} level dependency scope.
 */
interface AppComponent {
    /**
     * The only entry point from the application scope down to the device-level graph.
     */
    fun deviceBuilder(): DeviceComponent.Builder
}
