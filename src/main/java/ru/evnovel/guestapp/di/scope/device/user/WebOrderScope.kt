/*
 * Dagger scope used by the web order repository and use case providers.
 */
package ru.evnovel.guestapp.di.scope.device.user

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class WebOrderScope
