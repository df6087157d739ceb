package com.redmadrobot.plazius.di

import android.app.Application

/**
 * Holds the app-wide component holder; init must be called before getComponentManager.
 */
object ComponentRegistry {

    /**
     * The registry itself, for callers that reach it as ComponentRegistry.instance.
     */
    val instance: ComponentRegistry
        get() = this

    @get:JvmName("componentManager")
    lateinit var componentManager: ComponentHolder
        private set

    fun init(context: Application) {
        componentManager = ComponentHolder(context)
    }

    fun getComponentManager(): ComponentHolder {
        return componentManager
    }
}
