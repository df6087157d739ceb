/*
 * Click listener that forwards a click to onSafeCLick only if intervalMillis have passed since the
 * last forwarded one, timed per instance with SystemClock.elapsedRealtime.
 */
package com.redmadrobot.evnovel.ui

import android.os.SystemClock
import android.view.View

class SafeClickListener(private val intervalMillis: Long = 750L, private val onSafeCLick: (view: View) -> Unit):
    View.OnClickListener {

  private var lastClickTime = 0L

  override fun onClick(v: View) {
    // With 750 ms, after a click accepted at 10000 a click at 10500 is dropped and one at 10750 is
    // forwarded.
    if (SystemClock.elapsedRealtime() - lastClickTime < intervalMillis) {
      return
    }
    lastClickTime = SystemClock.elapsedRealtime()
    onSafeCLick(v)
  }

}
