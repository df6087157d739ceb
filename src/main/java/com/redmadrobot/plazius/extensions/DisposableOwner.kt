/*
 * Mixin for classes that hold subscriptions. Implementers supply the mutable container,
 * addDisposable registers into it, and clearDisposables tears everything down at once.
 */
package com.redmadrobot.plazius.extensions

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Something that keeps its subscriptions in one [CompositeDisposable] and drops them together.
 */
interface DisposableOwner {

    var compositeDisposable: CompositeDisposable

    fun addDisposable(action: () -> Disposable) {
        compositeDisposable.add(action())
    }

    /**
     * Disposes what was added and starts a fresh container, so later additions still run.
     */
    fun clearDisposables() {
        // A disposed CompositeDisposable disposes anything added to it afterwards straight away,
        // which is why it is replaced on the next line.
        compositeDisposable.dispose()
        compositeDisposable = CompositeDisposable()
    }
}
