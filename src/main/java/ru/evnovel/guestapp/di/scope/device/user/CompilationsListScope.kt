/*
 * Internal Dagger scope keeping one instance of each annotated binding per component.
 */
package ru.evnovel.guestapp.di.scope.device.user

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
internal annotation class CompilationsListScope
