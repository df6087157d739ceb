package com.startup.core

/**
 * Stands in for the start-up library App.onCreate initializes (com.startup.core), which is not
 * served. Nothing in the app reads anything from it after init, so init has nothing to set up.
 */
object Startup {

    fun init() {
    }
}
