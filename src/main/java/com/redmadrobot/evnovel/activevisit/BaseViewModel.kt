/*
 * Collects Rx subscriptions so that all of them can be disposed at once. Dispose then installs a
 * fresh container, so the same instance can subscribe again.
 */
package com.redmadrobot.evnovel.activevisit

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseViewModel {
  private var compositeDisposable = CompositeDisposable()

  fun safeSubscribe(
      action: () -> Disposable
  ) {
    compositeDisposable.add(action.invoke())
  }

  fun dispose() {
    compositeDisposable.dispose()
    compositeDisposable = CompositeDisposable()
  }
}
