/*
 * Presets that choose which event contours reach the backend and whether errors are logged at all.
 */
package com.redmadrobot.evnovel.model.analytics

sealed class AnalyticConfiguration(val contours: Set<AnalyticEvent.Contour>, val logErrors: Boolean) {
    class GeneralEventsConfiguration : AnalyticConfiguration(setOf(AnalyticEvent.Contour.General), true)
    /**
     * Drops every event and every error, because no contour is contained in an empty set and
     * logErrors is false.
     */
    class IdleConfiguration : AnalyticConfiguration(emptySet(), false)
    class GrayLogEventsConfiguration : AnalyticConfiguration(setOf(AnalyticEvent.Contour.GrayLog, AnalyticEvent.Contour.MetricaError), true)
    class AllEventsConfiguration : AnalyticConfiguration(setOf(AnalyticEvent.Contour.General, AnalyticEvent.Contour.GrayLog, AnalyticEvent.Contour.MetricaError), true)
}
