package com.redmadrobot.plazius.push

import com.redmadrobot.evnovel.model.app.Push

/**
 * Handles an incoming push and reports whether one is still waiting.
 */
interface PushHandler {

    fun handlePush(pushExtra: Push)
    fun hasPendingPush(): Boolean
}
