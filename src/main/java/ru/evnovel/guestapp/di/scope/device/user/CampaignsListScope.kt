/*
 * Internal Dagger scope; annotated bindings get one instance per component.
 */
package ru.evnovel.guestapp.di.scope.device.user

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
internal annotation class CampaignsListScope
