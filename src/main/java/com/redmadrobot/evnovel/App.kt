/*
 * Sets up process-wide services when the app process starts, then pauses and resumes location and
 * event-duration tracking as the whole app leaves and returns to the foreground. The companion
 * holds the application context, a main-thread handler and a relaunch timestamp, so any code can
 * restart the UI at the start or phone-entry screens. onCreate runs in a fixed order: Firebase,
 * logging, the stored context and dependency injection all come before anything that reads the
 * injected fields or the companion members.
 */
package com.redmadrobot.evnovel

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.redmadrobot.app.internal.MoxyReflectorStub
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.analytics.EventDurationTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.plazius.injection.InjectedDependencies
import com.redmadrobot.evnovel.logging.CrashlyticsTree
import com.redmadrobot.evnovel.logging.LoggerTree
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.evnovel.model.app.UnAuthData
import com.redmadrobot.server.state.ServerHolder
import com.startup.core.Startup
import net.danlew.android.joda.JodaTimeAndroid
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import javax.inject.Inject
import ru.evnovel.guestapp.core.AppProvider
import ru.evnovel.guestapp.core.di.ComponentController
import ru.evnovel.guestapp.data_providers.location.LocationTracker
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.repository.notification.PushwooshSettings
import ru.evnovel.guestapp.ui.features.start.StartActivity
import timber.log.Timber

class App : Application(), LifecycleObserver, AppProvider {

    /**
     * The injected fields are filled only by initDependencyInjection, so reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var locationTracker: LocationTracker

    @Inject
    lateinit var eventDurationTracker: EventDurationTracker

    @Inject
    lateinit var pushwooshSettings: PushwooshSettings

    @Inject
    lateinit var analytics: AnalyticsTracker
    val stub by lazy {
        MoxyReflectorStub()
    }

    /**
     * Reads the registry on every access and casts it, throwing ClassCastException if the manager
     * is not a ComponentController.
     */
    override val componentController get() = ComponentRegistry.instance.componentManager as ComponentController

    override fun onCreate() {
        super.onCreate()
        // Observing ProcessLifecycleOwner means ON_START and ON_STOP follow the whole app, not a
        // single activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // Comes first so that Crashlytics is ready before the logging tree and
        // deleteStaleZoomTables use it.
        initFirebase()
        initLogging()
        deleteStaleZoomTables()
        // The companion getters, openEnterPhoneScreen, logout and relaunchApp all read this field
        // and throw until it is set.
        context = this
        Startup.init()
        // Must come before initUncaughtExceptionHandler and the push registration, which use the
        // injected analytics and pushwooshSettings.
        initDependencyInjection()
        initUncaughtExceptionHandler()
        initRxErrorHandler()

        JodaTimeAndroid.init(this)

        // Handler() binds to the looper of the current thread, which is the main thread in
        // onCreate, so work posted through mainHandler runs on the UI thread.
        mainHandler = Handler()
        pushwooshSettings.registerForPushNotifications()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackground() {
        locationTracker.pauseLocationUpdates()
        eventDurationTracker.pauseTracking()
    }

    /**
     * Runs each time the app comes to the foreground, the first launch included, so every launch
     * is tracked as RESUME.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForeground() {
        analytics.trackAppLaunch(Events.AppLaunchType.RESUME)
        locationTracker.resumeLocationUpdates()
        eventDurationTracker.resumeTracking()
    }

    private fun initDependencyInjection() {
        ComponentRegistry.instance.init(this)

        ServerHolder.current = InjectedDependencies()
        // Injection uses the device component, so it works only after the registry has been
        // initialised.
        ComponentRegistry.instance.componentManager.getDeviceComponent().inject(this)
    }

    private fun initRxErrorHandler() {
        // UndeliverableException is logged and dropped, so errors arriving after their subscriber
        // is gone do not crash the app; any other error goes to the current thread's uncaught
        // handler.
        RxJavaPlugins.setErrorHandler { e ->
            if (e is UndeliverableException) {
                Timber.tag("Rx").d("RxJavaPlugins", "don't know what to do with UndeliverableException + " + e.message)
                return@setErrorHandler
            }
            val thr = Thread.currentThread()
            thr.uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun initFirebase() {
        FirebaseApp.initializeApp(this)
    }

    private fun initLogging() {
        if (BuildConfig.ENABLE_LOGS) {
            Timber.plant(LoggerTree(this))
        } else {
            Timber.plant(CrashlyticsTree())
        }
    }

    private fun initUncaughtExceptionHandler() {
        // Saves the main thread's existing handler so that the new one can chain to it.
        val previousThreadDefaultExceptionHandler = Thread.currentThread().uncaughtExceptionHandler

        // Reporting runs in try and the saved handler runs in finally, so the usual crash handling
        // still happens even when reporting throws.
        Thread.currentThread().uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { t, e ->
            try {
                analytics.reportUnhandledException(e)
            } finally {
                previousThreadDefaultExceptionHandler.uncaughtException(t, e)
            }
        }
    }

    /**
     * Deletes ZoomTables.data once per install: the "fixed" flag in private preferences makes
     * later launches skip this. Any failure is recorded in Crashlytics and startup goes on.
     */
    private fun deleteStaleZoomTables() {
        try {
            val defaultPreferences = getSharedPreferences("google_bug_154855417", Context.MODE_PRIVATE)
            if (!defaultPreferences.contains("fixed")) {
                val zoomTablesLocal = File(filesDir, "ZoomTables.data")
                zoomTablesLocal.delete()
                defaultPreferences.edit().putBoolean("fixed", true).apply()
            }
        } catch (ignore: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(ignore)
        }
    }

    companion object {
        lateinit var context: Context
            private set

        /**
         * The application context under the names other callers read it by.
         */
        val appContext: Context
            get() = context

        val instance: Context
            get() = context

        /**
         * Starts at 0, so the first relaunch is never throttled.
         */
        private var lastRelaunchTime: Long = 0

        @Synchronized
        fun openEnterPhoneScreen(lastPhone: String) {
            val context = context
            val intentRelaunch = Router.getEnterPhoneScreenIntent(context, UnAuthData(lastPhone))
            // NEW_TASK is needed when starting from a non-activity context, and CLEAR_TASK drops
            // the existing back stack; unlike relaunchApp, this call is not throttled.
            intentRelaunch.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intentRelaunch)
        }

        /**
         * Ends the session on screen: the message, if any, is shown and the app starts over from
         * its start screen, which sends a logged-out user to phone entry.
         */
        fun logout(message: String?) {
            // Posting to the main handler lets callers on any thread use this, since the Toast and
            // the activity start then run on the UI thread.
            mainHandler.post {
                if (message != null) {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                }
                relaunchApp()
            }
        }

        /**
         * Synchronized makes the check and update of lastRelaunchTime atomic across threads.
         */
        @Synchronized
        fun relaunchApp(externalAction: ExternalAction? = null) {
            runThrottled {
                val intentRelaunch = StartActivity.getIntentRelaunch(context, externalAction)
                context.startActivity(intentRelaunch)
            }
        }

        // Ignores calls made within 5 seconds of the last accepted one
        private fun runThrottled(block: () -> Unit) {
            val currentTime = System.currentTimeMillis()
            // If the last accepted call was at 10000, a call at 14999 gives 9999 < 10000 and is
            // dropped, while a call at 15000 gives 10000, which is not less, so it runs.
            if (currentTime - 5000 < lastRelaunchTime) {
                return
            }
            lastRelaunchTime = currentTime
            block()
        }

        lateinit var mainHandler: Handler
    }
}
