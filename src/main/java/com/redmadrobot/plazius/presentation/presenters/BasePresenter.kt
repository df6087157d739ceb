/*
 * Base for presenters that collects their Rx subscriptions in one CompositeDisposable and releases
 * them in onDestroy. It relaunches the app when a presenter is constructed while the shared
 * restoredProcess flag is set.
 */
package com.redmadrobot.plazius.presentation.presenters

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.App
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BasePresenter<T : MvpView> : MvpPresenter<T>() {
    private var compositeDisposable = CompositeDisposable()

    init {
        // This runs during base construction, so a subclass override executes before the
        // subclass's own fields are initialized.
        checkProcessRestored()
    }

    companion object {
        // While still set, every new presenter relaunches the app on creation
        var restoredProcess = true
    }

    fun safeSubscribe(action: () -> Disposable) {
        compositeDisposable.add(action.invoke())
    }

    open fun dispose() {
        compositeDisposable.dispose()
        // A disposed CompositeDisposable disposes anything added later at once, so a fresh one
        // keeps safeSubscribe usable.
        compositeDisposable = CompositeDisposable()
    }

    open fun clear() {
        // Unlike dispose, this disposes the current subscriptions but keeps the same container.
        compositeDisposable.clear()
    }

    internal open fun checkProcessRestored() {
        if (restoredProcess) {
            onProcessRestored()
        }
    }

    internal open fun onProcessRestored() {
        App.relaunchApp()
    }

    override fun onDestroy() {
        super.onDestroy()
        dispose()
    }

}
