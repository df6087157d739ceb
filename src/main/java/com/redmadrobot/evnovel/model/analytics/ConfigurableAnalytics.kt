/*
 * Filters calls to an Analytic backend through an AnalyticConfiguration; user id calls pass
 * through unfiltered.
 */
package com.redmadrobot.evnovel.model.analytics

class ConfigurableAnalytics(
    private val analytic: Analytic,
    private val configuration: AnalyticConfiguration
) {

    fun logEvent(event: AnalyticEvent) {
        if (configuration.contours.contains(event.contour)) analytic.logEvent(event)
    }

    /**
     * An error is forwarded only when the logErrors flag is set and the contour matches; for
     * example, IdleConfiguration blocks all errors.
     */
    fun logError(event: AnalyticEvent) {
        if (configuration.logErrors && configuration.contours.contains(event.contour))
            analytic.logError(event)
    }

    fun setUserId(userId: String) {
        analytic.setUserId(userId)
    }

    fun clearUserId() {
        analytic.clearUserId()
    }
}
