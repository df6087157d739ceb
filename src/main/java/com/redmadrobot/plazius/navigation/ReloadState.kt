package com.redmadrobot.plazius.navigation

/**
 * Состояние обновления, которое ожидает обработки в [ReloadQueue].
 */
enum class ReloadState {
    /**
     * Pending states are merged in ReloadQueue, so the queue holds at most one.
     */
    PREV,
    NEXT,
    BOTH,
    RESET,
}
