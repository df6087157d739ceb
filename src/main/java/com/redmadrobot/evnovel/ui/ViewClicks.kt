/*
 * Three separate click filters: debounceClick shares one global timestamp across all its callers,
 * setOnSingleClickListener gives each view its own SafeClickListener, and singleClick throttles an
 * Rx click stream.
 */
package com.redmadrobot.evnovel.ui

import android.view.View
import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

fun debounceClick(debounceTime: Long = 300, touchEvent: () -> Unit) {
  val time = System.currentTimeMillis()
  // Runs only when at least debounceTime ms have passed since the last accepted call from any
  // caller: with last=1000 and debounceTime=300, a call at 1200 is dropped (900<1000) and one at
  // 1300 runs.
  if (time - debounceTime < ClickThrottleState.lastClickTime) return
  ClickThrottleState.lastClickTime = time
  touchEvent.invoke()
}

fun View.setOnSingleClickListener(onSafeClick: (View) -> Unit) {
  this.setOnClickListener(
      SafeClickListener(onSafeCLick = { safeClick ->
        onSafeClick(safeClick)
      })
  )
}

fun View.singleClick(timeout: Long = 1000): Observable<Unit> {
  // throttleFirst passes the first click, then drops any others within the next timeout ms.
  return RxView.clicks(this).map(VoidToUnit).throttleFirst(timeout, TimeUnit.MILLISECONDS)
}
