/*
 * Base activity that injects dependencies, sets an optional layout and runs view setup in
 * onCreate, attaches the Cicerone navigator only while the screen is in the foreground, and
 * collects UI Rx subscriptions that are disposed on destroy. Subclasses configure it by overriding
 * injector, contentViewId, initViews and navigator, and may assign navigatorHolder. In onCreate,
 * injection runs before super.onCreate, so injected fields are set before the superclass's
 * creation work.
 */
package com.redmadrobot.evnovel.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.TaskStackBuilder
import com.arellomobile.mvp.MvpAppCompatActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Provider
import ru.evnovel.guestapp.core.di.ComponentController
import ru.evnovel.guestapp.core.di.ComponentManagerProvider
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.utils.androidLazy
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.android.support.SupportAppNavigator

@SuppressLint("Registered")
abstract class BaseActivity : MvpAppCompatActivity(), MessageDisplay {

    open val navigator: SupportAppNavigator by androidLazy { SupportAppNavigator(this, -1) }
    /**
     * Casts the application, so this throws ClassCastException on first use if the application
     * does not implement ComponentManagerProvider.
     */
    private val di: ComponentController by androidLazy { (application as ComponentManagerProvider).componentController }

    /**
     * May stay unassigned; every lifecycle use checks isInitialized first, so screens without it
     * simply skip navigation.
     */
    lateinit var navigatorHolder: Provider<NavigatorHolder>

    open val initViews: ((Bundle?) -> Unit)? = null

    open val injector: ((ComponentController) -> Unit)? = null

    open val contentViewId: Int? = null

    var uiDisposables = CompositeDisposable()
        private set

    override fun getMainView(): View = window.decorView

    fun safeSubscribe(action: () -> Disposable) {
        uiDisposables.add(action())
    }

    /**
     * A disposed CompositeDisposable immediately disposes anything added later, so a fresh one is
     * swapped in to keep safeSubscribe usable.
     */
    fun dispose() {
        uiDisposables.dispose()
        uiDisposables = CompositeDisposable()
    }

    /**
     * Unlike dispose, clear leaves the same container open for new subscriptions.
     */
    fun clear() {
        uiDisposables.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        injector?.invoke(di)
        super.onCreate(savedInstanceState)
        contentViewId?.let { setContentView(it) }
        initViews?.invoke(savedInstanceState)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Re-attaches the navigator whenever focus returns, in addition to onResume.
        if (this::navigatorHolder.isInitialized && hasFocus) navigatorHolder.get()?.setNavigator(navigator)
    }

    override fun onResume() {
        // Attached before super.onResume and, in onPause, removed before super.onPause.
        if (this::navigatorHolder.isInitialized) navigatorHolder.get()?.setNavigator(navigator)
        super.onResume()
    }

    override fun onPause() {
        if (this::navigatorHolder.isInitialized) navigatorHolder.get()?.removeNavigator()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        dispose()
    }

    /**
     * Stack order is the main screen, then the intents in order. For intents A and B, B is on top
     * and Back goes B, A, main. This activity then finishes.
     */
    protected fun switchToActivityInternalWithMainScreenInBackStack(vararg intents: Intent) {
        val activity = this
        TaskStackBuilder.create(activity).apply {
            addNextIntent(Router.getMainScreenClearTopIntent(activity))

            intents.forEach {
                addNextIntent(it)
            }
        }.startActivities()

        finish()
    }

}
