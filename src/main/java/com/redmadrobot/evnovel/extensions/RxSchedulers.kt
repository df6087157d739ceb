/*
 * Scheduler pairings for every Rx type: subscribeOn picks the pool where the source runs, and
 * observeOn picks the thread that receives results. The applySchedulers forms are aliases of
 * applyIoToMain. If the source already has a subscribeOn nearer to it, that one decides where it
 * runs, and only the observeOn here still takes effect.
 */
package com.redmadrobot.evnovel.extensions

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Work on the io pool, results on the main thread.
 */
fun <T> Single<T>.applyIoToMain(): Single<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.applyIoToMain(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Maybe<T>.applyIoToMain(): Maybe<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * Flowable's observeOn hands items across through a bounded buffer that requests more only as the
 * main thread drains it.
 */
fun <T> Flowable<T>.applyIoToMain(): Flowable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * For a Completable only the completion or error signal moves to the main thread.
 */
fun Completable.applyIoToMain(): Completable =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * Work and results both on the io pool.
 */
fun <T> Single<T>.applyIoToIo(): Single<T> =
    subscribeOn(Schedulers.io()).observeOn(Schedulers.io())

/**
 * observeOn may still move results to a different io worker than the one that did the work.
 */
fun <T> Observable<T>.applyIoToIo(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(Schedulers.io())

fun <T> Maybe<T>.applyIoToIo(): Maybe<T> =
    subscribeOn(Schedulers.io()).observeOn(Schedulers.io())

fun Completable.applyIoToIo(): Completable =
    subscribeOn(Schedulers.io()).observeOn(Schedulers.io())

/**
 * Work on the computation pool, results on the main thread.
 */
fun <T> Single<T>.applyComputationToMain(): Single<T> =
    subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())

/**
 * The computation pool is sized to the CPU cores, so it suits CPU-bound work rather than blocking
 * calls.
 */
fun <T> Observable<T>.applyComputationToMain(): Observable<T> =
    subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())

fun Completable.applyComputationToMain(): Completable =
    subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())

/**
 * The usual pair of schedulers: io for the work, main thread for the results.
 */
fun <T> Single<T>.applySchedulers(): Single<T> = applyIoToMain()

fun <T> Observable<T>.applySchedulers(): Observable<T> = applyIoToMain()

fun <T> Maybe<T>.applySchedulers(): Maybe<T> = applyIoToMain()

fun Completable.applySchedulers(): Completable = applyIoToMain()

/**
 * A list holding just this value.
 */
fun <T> T.asSingletonList(): List<T> = listOf(this)

/**
 * True when the collection holds exactly one element.
 */
fun <T> Collection<T>.isSingle(): Boolean = size == 1
