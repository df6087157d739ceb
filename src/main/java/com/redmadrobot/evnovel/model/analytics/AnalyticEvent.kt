/*
 * Immutable analytics record that is routed by its contour; only contour and category are
 * required, and all other fields default to null.
 */
package com.redmadrobot.evnovel.model.analytics

import com.redmadrobot.evnovel.model.analytics.report.BaseReport

data class AnalyticEvent(
    val contour: Contour,
    val category: String,
    val action: String? = null,
    val params: Map<String, Any?>? = null,
    val throwable: Throwable? = null,
    val report: BaseReport? = null,
) {

    /**
     * ConfigurableAnalytics checks this value against its configuration's contour set to decide
     * whether to forward the event.
     */
    enum class Contour {
        General,
        GrayLog,
        MetricaError
    }

    /**
     * Replaces the generated data class string with a multi-line form; null fields print as
     * "null".
     */
    override fun toString(): String {
        return "AnalyticEvent: " +
                "contour $contour, " +
                "category $category, " +
                "action $action, \n" +
                "params $params, \n" +
                "throwable $throwable,\n" +
                "report $report."
    }
}
