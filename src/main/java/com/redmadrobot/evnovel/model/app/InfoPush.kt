/*
 * Push carrying only its alert text, with serialVersionUID fixed at 1.
 */
package com.redmadrobot.evnovel.model.app

class InfoPush(alert: String, type: String) : Push(alert) {
    companion object {
        private const val serialVersionUID = 1L
    }
}
