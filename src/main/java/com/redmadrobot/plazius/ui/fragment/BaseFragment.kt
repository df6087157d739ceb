/*
 * Base Moxy fragment that gathers UI Rx subscriptions in one composite and ties a status bar style
 * provider to the attach and detach lifecycle. Subscriptions added through safeSubscribe live
 * until onDetach disposes them and installs a new composite, so the fragment can be attached again
 * and subscribe afresh.
 */
package com.redmadrobot.plazius.ui.fragment

import android.content.Context
import android.view.View
import androidx.annotation.CallSuper
import com.arellomobile.mvp.MvpAppCompatFragment
import com.redmadrobot.plazius.extensions.hostActivityOf
import com.redmadrobot.evnovel.extensions.requireArguments
import com.redmadrobot.plazius.extensions.statusbar.StatusBarStyleProvider
import com.redmadrobot.plazius.extensions.statusbar.StatusBarStyleProviderImpl
import com.redmadrobot.evnovel.ui.activity.MessageDisplay
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseFragment : MvpAppCompatFragment(), MessageDisplay {
    open val statusBarStyleProvider: StatusBarStyleProvider = StatusBarStyleProviderImpl()
    var uiDisposables = CompositeDisposable()
        private set

    override fun getMainView(): View? = view

    fun safeSubscribe(action: () -> Disposable) {
        uiDisposables.add(action())
    }

    open fun onActivityBackPressed() = false

    /**
     * A disposed CompositeDisposable disposes anything added to it at once, so a new one is
     * installed to keep safeSubscribe working after this call.
     */
    fun dispose() {
        uiDisposables.dispose()
        uiDisposables = CompositeDisposable()
    }

    /**
     * Unlike dispose, this keeps the same composite open for later additions.
     */
    fun clear() {
        uiDisposables.clear()
    }

    /**
     * Throws InvalidCreationException when the key is absent or maps to null.
     */
    protected fun extractNonNull(key: String): Any = requireArguments[key] ?: throw InvalidCreationException()

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        statusBarStyleProvider.attach(context)
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
    }

    @CallSuper
    override fun onDetach() {
        super.onDetach()
        statusBarStyleProvider.detach(hostActivityOf(this))
        // Disposal runs on detach, not in onDestroyView, so subscriptions outlive the view.
        dispose()
    }
}
