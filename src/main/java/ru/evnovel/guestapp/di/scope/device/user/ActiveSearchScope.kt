/*
 * Dagger scope marking bindings kept as one instance per component.
 */
package ru.evnovel.guestapp.di.scope.device.user

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActiveSearchScope
