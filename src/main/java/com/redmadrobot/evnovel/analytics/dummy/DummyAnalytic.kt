/*
 * Analytic implementation that sends nothing anywhere and only writes debug lines to Timber under
 * one tag, so analytics calls can run without a real backend.
 */
package com.redmadrobot.evnovel.analytics.dummy

import com.redmadrobot.evnovel.model.analytics.Analytic
import com.redmadrobot.evnovel.model.analytics.AnalyticEvent
import timber.log.Timber

class DummyAnalytic : Analytic {

    companion object {
        private const val TAG = "DUMMY_ANALYTICS"
    }

    override fun logEvent(event: AnalyticEvent) {

        // With params, each entry becomes action.key.value and the entries are joined by
        // semicolons, so action "open" with {id=5} logs "Analytics event: open.id.5"; without
        // params only the action is logged.
        val message = event.params?.let { params ->
            "Analytics event: ${params.entries.joinToString(";") { "${event.action}.${it.key}.${it.value}" }}"
        } ?: "Analytics event: ${event.action};"

        Timber.tag(TAG).d(message)
    }

    override fun logError(event: AnalyticEvent) {
        event.throwable?.let { Timber.tag(TAG).d(it) }
    }

    override fun setUserId(userId: String) {
        Timber.tag(TAG).d("User id set")
    }

    override fun clearUserId() {
        Timber.tag(TAG).d("User id cleared")
    }
}
