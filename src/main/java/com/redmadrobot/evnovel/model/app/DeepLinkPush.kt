/*
 * Pairs a push alert text with the deep link it carries, with serialVersionUID fixed at 1.
 */
package com.redmadrobot.evnovel.model.app

class DeepLinkPush(alert: String, val deepLink: DeepLink) : Push(alert) {
    companion object {
        private const val serialVersionUID = 1L
    }
}
