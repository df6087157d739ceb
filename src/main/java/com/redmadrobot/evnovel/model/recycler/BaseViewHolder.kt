/*
 * Holder that gathers the Rx subscriptions made while bound and disposes them all when recycled,
 * so old streams stop writing into a reused view.
 */
package com.redmadrobot.evnovel.model.recycler

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
  var compositeDisposable = CompositeDisposable()

  fun safeSubscribe(action: () -> Disposable) {
    compositeDisposable.add(action.invoke())
  }

  open fun onViewRecycled() {
    dispose()
  }

  open fun dispose() {
    compositeDisposable.dispose()
    // A disposed CompositeDisposable disposes anything added later at once, so a new one lets the
    // next binding subscribe.
    compositeDisposable = CompositeDisposable()
  }
}
