package com.startup.core

/**
 * Stands in for the start-up library App.onCreate initializes (com.startup.core), which is not
 * served. Nothing in the app reads anything from it after init, so init only records that the
 * process has been started.
 */
object Startup {

    @Volatile
    var isInitialized: Boolean = false
        private set

    fun init() {
        isInitialized = true
    }
}
