/*
 * Robolectric routes App.onCreate here. RxJava's shared schedulers are restarted, then App's own
 * onCreate runs, so the app starts as it would without the shadow.
 */
package testkit

import com.redmadrobot.evnovel.App
import io.reactivex.schedulers.Schedulers
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * The app's start under the tests (robolectric.properties names it): what an earlier test's screens left running on
 * Rx's threads (an order's polling) ends before the next test's app is created, as with its process, so that none of
 * the new app's own work is cut off.
 */
@Implements(App::class)
class AppStart : ShadowApplication() {
    @RealObject
    private lateinit var app: App

    @Implementation
    fun onCreate() {
        Schedulers.shutdown()
        // Shutdown stops the pools until start rebuilds them. Without this line, the new app's
        // work on them would not run.
        Schedulers.start()
        // @Direct reaches App's real onCreate rather than this shadow's, which would call itself
        // again.
        reflector(AppOnCreate::class.java, app).onCreate()
    }

    @ForType(App::class)
    interface AppOnCreate {
        @Direct
        fun onCreate()
    }
}
