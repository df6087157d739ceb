/*
 * Gives implementers one property holding the ComponentController for getting and clearing DI
 * components.
 */
package ru.evnovel.guestapp.core.di

interface ComponentManagerProvider {
    val componentController: ComponentController
}
