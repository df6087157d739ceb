/*
 * Holds the single last-click time, in epoch milliseconds, that debounceClick shares across all
 * its callers.
 */
package com.redmadrobot.evnovel.ui

internal object ClickThrottleState {
  var lastClickTime = 0L
}
