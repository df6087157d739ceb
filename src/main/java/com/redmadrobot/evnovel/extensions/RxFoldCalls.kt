package com.redmadrobot.evnovel.extensions

import arrow.core.Either
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * The call form foldSubscribe(single, onSuccess, onError) of [Single.foldSubscribe].
 */
fun <L : Any, R : Any> foldSubscribe(
    single: Single<Either<L, R>>,
    onSuccess: (R) -> Unit,
    onError: (L) -> Unit
): Disposable = single.foldSubscribe(onSuccess, onError)
