/*
 * Extension functions for RxJava 2 streams. They set threads, turn success or failure into a
 * single result value, subscribe with error logging, unwrap arrow Either values, and adjust
 * timing. The subscribe helpers come in two kinds: the Safe ones log through Timber and record the
 * throwable in Firebase Crashlytics, while the Ignore ones only log. Error splitting goes through
 * processError and processErrorList, which receive the callbacks and produce the fallback value
 * for a failed stream.
 */
package com.redmadrobot.evnovel.extensions

import arrow.core.Either
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.utils.processError
import ru.evnovel.guestapp.utils.processErrorList
import java.io.Serializable
import java.util.concurrent.TimeUnit

/**
 * subscribeOn sets the thread that subscribes to and runs the upstream work, and observeOn moves
 * every later callback to the Android main thread, so subscribers may touch views.
 */
fun <T : Any> Single<T>.schedulersIoToMain(): Single<T> {
    return this.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

fun <T : Any> Single<T>.schedulersComputationToMain(): Single<T> {
    return this.subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
}

/**
 * Both upstream work and downstream callbacks stay on the io pool, for chains that never reach the
 * UI.
 */
fun <T : Any> Single<T>.schedulersToIo(): Single<T> {
    return this.subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
}

fun <T : Any> Observable<T>.schedulersIoToMain(): Observable<T> {
    return this.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

fun <T : Any> Observable<T>.schedulersComputationToMain(): Observable<T> {
    return this.subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
}

fun <T : Any> Observable<T>.schedulersToIo(): Observable<T> {
    return this.subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
}

fun Completable.schedulersIoToMain(): Completable {
    return this.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

fun Completable.schedulersToIo(): Completable {
    return this.subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
}

fun <T : Any> Maybe<T>.schedulersIoToMain(): Maybe<T> {
    return this.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

fun Disposable.addTo(subscriptions: CompositeDisposable) {
    subscriptions.add(this)
}

fun <T : Any> Completable.toSingle(
    onSuccess: () -> T,
    onError: (throwable: Throwable) -> T
): Single<T> {
    // onSuccess() is called once, when this operator is assembled, and not when the Completable
    // completes, so its value is computed even if the Completable later fails; onError runs only
    // on failure.
    return this.toSingleDefault(onSuccess()).onErrorReturn(onError)
}

fun <T : Any, R : Any> Single<T>.mapResult(
    onSuccess: (T) -> R,
    onError: (throwable: Throwable) -> R
): Single<R> {
    // onErrorReturn sits after map, so an exception thrown inside onSuccess is also turned into a
    // value by onError.
    return this.map(onSuccess).onErrorReturn(onError)
}

fun <T : Any, R : Any> Single<Either<Throwable, T>>.mapEither(
    onSuccess: (T) -> R,
    onError: (throwable: Throwable) -> R
): Single<R> {
    return this.map {
        // The Left value goes to onError and the Right value to onSuccess; an error signalled by
        // the Single itself is not caught here and still reaches the subscriber.
        it.fold(onError, onSuccess)
    }
}

fun <T : Any, R : Any> Observable<T>.mapResult(
    onSuccess: (T) -> R,
    onError: (throwable: Throwable) -> R
): Observable<R> {
    return this.map(onSuccess).onErrorReturn(onError)
}

fun <L : Any> Observable<L>.subscribeSafe(
    onSuccess: (L) -> Unit
): Disposable {
    // No completion callback is passed, so completion is ignored; only items and errors are
    // handled.
    return this.subscribe(onSuccess, {
        Timber.tag("RxUtils").e(it)
        FirebaseCrashlytics.getInstance().recordException(it)
    })
}

fun <L : Any> Observable<L>.subscribeIgnore(
    onSuccess: (L) -> Unit = {}
): Disposable {
    return this.subscribe(onSuccess, {
        Timber.tag("RxUtils").e(it)
    })
}

fun <L : Any> Maybe<L>.subscribeSafe(
    onSuccess: (L) -> Unit
): Disposable {
    return this.subscribe(onSuccess, {
        Timber.tag("RxUtils").e(it)
        FirebaseCrashlytics.getInstance().recordException(it)
    })
}

fun <L : Any> Maybe<L>.subscribeIgnore(
    onSuccess: (L) -> Unit,
    onCompleted: () -> Unit = {}
): Disposable {
    // onCompleted runs when the Maybe finishes without a value.
    return this.subscribe(onSuccess, {
        Timber.tag("RxUtils").e(it)
    }, onCompleted)
}

fun <L : Any> Single<L>.subscribeSafe(
    onSuccess: (L) -> Unit
): Disposable {
    return this.subscribe(onSuccess, {
        Timber.tag("RxUtils").e(it)
        FirebaseCrashlytics.getInstance().recordException(it)
    })
}

fun <L : Any> Single<L>.subscribeIgnore(
    onSuccess: (L) -> Unit
): Disposable {
    return this.subscribe(onSuccess, {
        Timber.tag("RxUtils").e(it)
    })
}

fun Completable.subscribeSafe(
    onCompleted: () -> Unit
): Disposable {
    return this.subscribe(onCompleted, {
        Timber.tag("RxUtils").e(it)
        FirebaseCrashlytics.getInstance().recordException(it)
    })
}

fun Completable.subscribeIgnore(
    onCompleted: () -> Unit
): Disposable {
    return this.subscribe(onCompleted, {
        Timber.tag("RxUtils").e(it)
    })
}

fun <L : Any, R : Any> Single<Either<L, R>>.foldSubscribe(
    onSuccess: (R) -> Unit,
    onError: (L) -> Unit
): Disposable {
    // Only a success consumer is given, so an error signalled by the Single itself goes to the
    // RxJavaPlugins error handler as an OnErrorNotImplementedException.
    return this.subscribe { either ->
        either.fold({ onError(it) }, { onSuccess(it) })
    }
}

fun <L : Any, R : Any> Single<Either<L, List<R>>>.foldSubscribeList(
    onSuccess: (R) -> Unit,
    onError: (L) -> Unit
): Disposable {
    // onSuccess runs once per element in list order; an empty Right list calls neither callback.
    return this.subscribe { either ->
        either.fold({ onError(it) }, { list -> list.forEach { onSuccess(it) } })
    }
}

fun <L : Any, R : Any> Observable<Either<L, R>>.foldSubscribe(
    onSuccess: (R) -> Unit,
    onError: (L) -> Unit
): Disposable {
    return this.subscribe { either ->
        either.fold({ onError(it) }, { onSuccess(it) })
    }
}

fun <L : Any, R : Any> Observable<Either<L, List<R>>>.foldSubscribeList(
    onSuccess: (R) -> Unit,
    onError: (L) -> Unit
): Disposable {
    return this.subscribe { either ->
        either.fold({ onError(it) }, { list -> list.forEach { onSuccess(it) } })
    }
}

fun <T : Any, R : Any> Single<T>.mapResultSplitError(
    onSuccess: (T) -> R,
    onServerBusinessError: (XException) -> R,
    onNetworkConnectionError: () -> R,
    onAppBusinessError: (Throwable) -> R,
    onAnyError: (Throwable) -> Unit
): Single<R> {
    // The throwable and the four callbacks go to processError, and whatever it returns becomes the
    // success value, so the resulting Single does not fail on upstream errors.
    return this.map(onSuccess).onErrorReturn {
        it.processError(
            onServerBusinessError,
            onNetworkConnectionError,
            onAppBusinessError,
            onAnyError
        )
    }
}

fun <T : Any> Single<List<T>>.subscribeList(
    onSuccess: (T) -> Unit
): Disposable {
    return this.subscribe { list -> list.forEach { onSuccess(it) } }
}

fun <T : Any> Maybe<List<T>>.subscribeList(
    onSuccess: (T) -> Unit
): Disposable {
    return this.subscribe { list -> list.forEach { onSuccess(it) } }
}

fun <T : Any> Observable<List<T>>.subscribeList(
    onSuccess: (T) -> Unit
): Disposable {
    return this.subscribe { list -> list.forEach { onSuccess(it) } }
}

fun <T, R : Any> Single<T>.flatMapResult(
    onSuccess: (T) -> SingleSource<R>,
    onError: (throwable: Throwable) -> SingleSource<R>
): Single<R> {
    // onErrorResumeNext also covers a failure of the inner source returned by onSuccess, so
    // onError handles both.
    return this.flatMap(onSuccess).onErrorResumeNext(onError)
}

fun <T : Any> Single<T>.repeatWithDelay(
    repeat: Long,
    delay: Long
): Flowable<T> {
    // Each success is delayed by delay seconds and the Single is subscribed at most repeat times
    // in total; with repeat 3, delay 5 and an instant source, values arrive at about 5, 10 and 15
    // seconds.
    return this.delay(delay, TimeUnit.SECONDS).repeat(repeat)
}

fun <T : Any> Completable.mapResultSplitErrorList(
    onSuccess: () -> List<T>,
    onServerBusinessError: (XException) -> List<T>,
    onNetworkConnectionError: () -> List<T>,
    onAppBusinessError: (Throwable) -> List<T>,
    onAnyError: (Throwable) -> List<T>
): Single<List<T>> {
    // Through toSingle, onSuccess is evaluated at assembly, and every failure is passed to
    // processErrorList to build the fallback list.
    return this.toSingle(
        onSuccess,
        onError = { throwable ->
            throwable.processErrorList(
                onServerBusinessError,
                onNetworkConnectionError,
                onAppBusinessError,
                onAnyError
            )
        }
    )
}

fun Observable<Throwable>.retryWhenOrError(
    delay: Long = 3
): Observable<Serializable> {
    // When isConnectionError is true the error is passed on, and otherwise a timer emits after
    // delay seconds; under retryWhen an emission means resubscribe and an error means stop. The
    // result type is Serializable because Throwable and Long meet there.
    return this.flatMap {
        if (isConnectionError(it)) {
            Observable.error(it)
        } else {
            Observable.timer(delay, TimeUnit.SECONDS)
        }
    }
}

fun <T : Any, R : Throwable> Single<T>.applyHttpErrorCodeHandlerWithException(
    code: Int,
    exception: R
): Single<T> {
    return this.onErrorResumeNext {
        // Only an XException whose httpCode equals code is replaced; for example, with code 401 a
        // 401 becomes exception while a 500 or any other throwable passes through unchanged.
        if (it is XException && it.httpCode == code) {
            Single.error(exception)
        } else {
            Single.error(it)
        }
    }
}

/**
 * RxJava 2 rejects null in just, so calling these on a null receiver throws NullPointerException.
 */
fun <T> T.toSingle() = Single.just(this)

fun <T> T.toObservable() = Observable.just(this)

fun <T> Single<List<T>>.listToMaybe(): Maybe<List<T>> {
    // An empty list completes the Maybe without a value, so downstream success callbacks run only
    // for lists with at least one element.
    return this.flatMapMaybe { list ->
        if (list.isEmpty()) Maybe.empty()
        else Maybe.just(list)
    }
}

fun <T : Any> Single<T>.minExecutionTime(
    delay: Long,
    unit: TimeUnit = TimeUnit.SECONDS
): Single<T> {
    // zip emits only after both sources succeed, so the result arrives at the later of the two;
    // with delay 1 second, a source done in 0.2 seconds emits at 1 second and one done in 3
    // seconds emits at 3 seconds. An error from either side ends it at once.
    return Single.zip(
        this,
        Completable.timer(delay, unit).toSingleDefault(Unit),
        BiFunction { t1, _ ->
            t1
        }
    )
}
