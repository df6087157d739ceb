/*
 * Each function passes its first argument as the receiver to the matching extension and returns
 * that result unchanged, adding no checks or logic of its own.
 */
package com.redmadrobot.evnovel.extensions

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/*
 * Extension helpers of this package in the call form that takes the receiver as the first
 * argument, as some screens call them.
 */

/**
 * The drawable of [context]'s theme; throws when the resource cannot be loaded, like
 * Context.getDrawableCompat.
 */
fun getDrawableCompat(context: Context, id: Int): Drawable = context.getDrawableCompat(id)

/**
 * [Observable.subscribeIgnore]: errors are only logged.
 */
fun <L : Any> subscribeIgnore(observable: Observable<L>, onNext: (L) -> Unit = {}): Disposable =
    observable.subscribeIgnore(onNext)

/**
 * Hands the id and quantity to the Resources extension of the same name unchanged.
 */
fun getFormattedQuantityString(resources: Resources, id: Int, quantity: Int): String =
    resources.getFormattedQuantityString(id, quantity)
