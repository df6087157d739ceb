/*
 * Small Rx and collection helpers; requestAllPages chains page requests recursively inside one
 * Single.
 */
package com.redmadrobot.plazius.extensions

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * The single result as a Maybe; an error stays an error.
 */
fun <T> Single<T>.asMaybe(): Maybe<T> = toMaybe()

/**
 * Subscribes with only an item handler; errors go to the global RxJava error handler.
 */
fun <T> Observable<T>.subscribeOnNext(onNext: (T) -> Unit): Disposable = subscribe { onNext(it) }

/**
 * The collection itself, or null when it holds nothing.
 */
fun <C : Collection<*>> C.takeIfNotEmpty(): C? = takeIf { it.isNotEmpty() }

/**
 * The list with the item appended when the condition holds, else the list unchanged.
 */
inline fun <T> List<T>.addIf(item: T, condition: () -> Boolean): List<T> =
    if (condition()) this + item else this

/**
 * Requests page after page (starting at 1) until a page comes back shorter than pageSize, and
 * gives all items in page order.
 */
fun <T> requestAllPages(pageSize: Int, request: (page: Int, pageSize: Int) -> Single<List<T>>): Single<List<T>> {
    fun from(page: Int, collected: List<T>): Single<List<T>> =
        request(page, pageSize).flatMap { items ->
            val all = collected + items
            // A short page ends the loop. With pageSize 20, pages of 20, 20 and 7 stop at page 3
            // with 47 items, while a full last page costs one more request that ends on its short
            // or empty result.
            if (items.size < pageSize) Single.just(all) else from(page + 1, all)
        }
    // defer makes each subscription start from page 1 and call request only at that point.
    return Single.defer { from(1, emptyList()) }
}
