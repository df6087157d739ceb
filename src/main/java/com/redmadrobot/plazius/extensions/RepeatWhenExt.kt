/*
 * Turns each completion notification into a timer that fires once after delay seconds, which
 * repeatWhen takes as the signal to resubscribe.
 */
package com.redmadrobot.plazius.extensions

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Meant as a repeatWhen handler, the counterpart of retryWhenOrError: each completion of the
 * upstream schedules a resubscription after delay seconds, so a finished request is polled again.
 */
fun Observable<Any>.repeatWhenOrError(
    delay: Long = 3
): Observable<Long> {
    return this.flatMap {
        Observable.timer(delay, TimeUnit.SECONDS)
    }
}
