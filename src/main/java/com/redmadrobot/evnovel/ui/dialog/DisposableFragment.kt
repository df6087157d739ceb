/*
 * Keeps the fragment's Rx subscriptions in one CompositeDisposable and cancels them all when the
 * fragment detaches. safeSubscribe runs the action at once and stores the Disposable it returns.
 */
package com.redmadrobot.evnovel.ui.dialog

import com.redmadrobot.evnovel.extensions.requireArguments
import com.redmadrobot.plazius.ui.fragment.InvalidCreationException
import com.arellomobile.mvp.MvpAppCompatDialogFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class DisposableFragment : MvpAppCompatDialogFragment() {

    private var uiDisposables = CompositeDisposable()

    override fun onDetach() {
        super.onDetach()
        dispose()
    }

    fun safeSubscribe(action: () -> Disposable) {
        uiDisposables.add(action())
    }

    fun dispose() {
        uiDisposables.dispose()
        // A disposed composite disposes anything added afterwards straight away, so a new one lets
        // subscriptions made after reattaching stay live. clear, by contrast, keeps the same
        // composite usable.
        uiDisposables = CompositeDisposable()
    }

    fun clear() {
        uiDisposables.clear()
    }

    protected fun extractNonNull(key: String) =
        requireArguments.get(key) ?: throw InvalidCreationException()

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
