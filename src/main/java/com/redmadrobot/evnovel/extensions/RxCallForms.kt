/*
 * Passes the given lambda as the value handler and a Timber logger tagged RxUtils as the error
 * handler, plus an io-to-main scheduler pair for Single. Because every error is consumed by that
 * logger, none reaches RxJavaPlugins as OnErrorNotImplementedException. Callers that must react to
 * failure need their own subscribe.
 */
package com.redmadrobot.evnovel.extensions

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

// Subscribe forms the presenters call by name: each handles the values and only logs errors.

fun <T : Any> Observable<T>.subscribeNext(onNext: (T) -> Unit): Disposable =
    subscribe(onNext, { Timber.tag("RxUtils").e(it) })

/**
 * Completion without a value calls neither lambda.
 */
fun <T : Any> Maybe<T>.subscribeOnSuccess(onSuccess: (T) -> Unit): Disposable =
    subscribe(onSuccess, { Timber.tag("RxUtils").e(it) })

fun <T : Any> Single<T>.subscribeOnSuccess(onSuccess: (T) -> Unit): Disposable =
    subscribe(onSuccess, { Timber.tag("RxUtils").e(it) })

/**
 * Does the same as subscribeOnSuccess for Single, under another name.
 */
fun <T : Any> Single<T>.subscribeResult(onResult: (T) -> Unit): Disposable =
    subscribe(onResult, { Timber.tag("RxUtils").e(it) })

/**
 * The one-lambda form of Maybe.subscribeIgnore: the lambda gets the value (completion without a
 * value is ignored).
 */
fun <L : Any> Maybe<L>.subscribeIgnore(onSuccess: (L) -> Unit): Disposable =
    subscribe(onSuccess, { Timber.tag("RxUtils").e(it) })

/**
 * Work on the io scheduler, results on the main thread.
 */
fun <T> Single<T>.applyIoSchedulers(): Single<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
