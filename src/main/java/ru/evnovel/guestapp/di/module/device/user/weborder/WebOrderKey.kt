/*
 * Lets a provider method contribute to a Dagger map under a WebOrderType key.
 */
package ru.evnovel.guestapp.di.module.device.user.weborder

import dagger.MapKey
import ru.evnovel.guestapp.model.common.WebOrderType

@MapKey
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
internal annotation class WebOrderKey(
    val value: WebOrderType,
)
