package com.redmadrobot.plazius.di

import android.app.Application

/**
 * Holds the app-wide component holder; init must be called before getComponentManager.
 */
object ComponentRegistry {

    private lateinit var componentManager: ComponentHolder

    fun init(context: Application) {
        componentManager = ComponentHolder(context)
    }

    fun getComponentManager(): ComponentHolder {
        return componentManager
    }
}
