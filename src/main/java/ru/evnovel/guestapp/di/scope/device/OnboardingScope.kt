/*
 * Internal Dagger scope; bindings carrying it are shared per component.
 */
package ru.evnovel.guestapp.di.scope.device

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
internal annotation class OnboardingScope
