/*
 * Adds the application Context to the inherited component controller access.
 */
package ru.evnovel.guestapp.core

import android.content.Context
import ru.evnovel.guestapp.core.di.ComponentManagerProvider

interface AppProvider : ComponentManagerProvider {

    fun getApplicationContext(): Context
}
