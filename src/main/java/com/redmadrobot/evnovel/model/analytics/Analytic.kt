/*
 * Contract for an analytics backend covering events, errors and the current user id.
 */
package com.redmadrobot.evnovel.model.analytics

interface Analytic {
    fun logEvent(event: AnalyticEvent)

    fun logError(event: AnalyticEvent)

    fun setUserId(userId: String)

    fun clearUserId()
}
