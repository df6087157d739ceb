/*
 * Push subclass that adds an organization id to the alert passed to Push.
 */
package com.redmadrobot.evnovel.model.app

class RankChangedPush(alert: String, val organizationId: String): Push(alert) {
    companion object {
        private const val serialVersionUID = 1L
    }
}
