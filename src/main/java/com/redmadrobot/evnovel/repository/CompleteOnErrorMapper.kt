/*
 * Replaces any error with a completed Completable, so that onErrorResumeNext turns a failed
 * Completable into a normal completion.
 */
package com.redmadrobot.evnovel.repository

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

object CompleteOnErrorMapper : Function<Throwable, CompletableSource> {
    override fun apply(it: Throwable): CompletableSource =
        Completable.complete()

}
