/*
 * Kotlin runs initialisers and the init block in the order written, so the preference stores and
 * versionName are ready before SecureStorageImpl and everything below it are built. Test doubles
 * record what reaches them in crashes, reports and logouts, for a test to read after a call. The
 * server url enters only as the SessionHost's token. The helpers after the class wait up to ten
 * seconds for a call's outcome.
 */
package testkit

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.analytics.report.ReportBuilder
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.report.BaseReport
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.evnovel.repository.ConversionDataStorage
import com.redmadrobot.evnovel.repository2.AnalyticsReporter
import com.redmadrobot.plazius.network.ApiFactory
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.network.ClientFactory
import com.redmadrobot.plazius.network.GsonFactory
import com.redmadrobot.plazius.resources2.AppResources
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.plazius.session.host.SessionHost
import com.redmadrobot.plazius.session.host.event.SessionEvent
import com.redmadrobot.plazius.session.host.token.TokenProvider
import com.redmadrobot.plazius.storage.SecureStorageImpl
import com.redmadrobot.plazius.storage.prefs.PreferenceStore
import com.redmadrobot.prefs.AppPreferences
import io.reactivex.Single
import io.reactivex.Completable
import java.util.concurrent.TimeUnit
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import ru.evnovel.guestapp.model.converter.InternalServerErrorConverter

/**
 * The network part of the app wired as AppModule wires it (ApiHolder, ApiFactory, ClientFactory with its
 * interceptors, InternalServerErrorConverter, AnalyticsTracker), pointed at [url]. Run under Robolectric.
 */
class Wiring(url: String) {
    val app = RuntimeEnvironment.getApplication()
    val gsonFactory = GsonFactory()
    val crashes = mutableListOf<Throwable>()
    val reports = mutableListOf<BaseReport>()
    /**
     * Each logout appends the token it was given, null included.
     */
    val logouts = mutableListOf<String?>()

    val crashReporter = object : CrashReporter {
        override fun logMessage(text: String) {}
        override fun recordException(throwable: Throwable) { crashes += throwable }
        override fun setCustomKey(key: String, level: String) {}
    }
    val resources = AppResources(app)

    init {
        AppPreferences.init(gsonFactory.createProperties(), app)
        PreferenceStore.init(gsonFactory.createProperties(), app)
        // The merged manifest carries no versionName (Gradle would add it); the session interceptor reads it.
        Shadows.shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0"
    }

    val secure = SecureStorageImpl()
    /**
     * Only secureStorage gives a store: the one secure instance that session below also reads.
     */
    val storage = object : PersistentStorage {
        override fun secureStorage() = secure
        override fun storage() = TODO()
        override fun reportsStorage() = TODO()
        override fun placeTagStorage() = TODO()
        override fun activeSearchStorage() = TODO()
    }
    val session = object : UserSession {
        // The session is logged in exactly while secure.userId is set, and that userId is also the
        // token, so a test logs in by writing it.
        override fun isLoggedIn() = secure.userId != null
        override fun getToken() = secure.userId
        override fun getUserId() = secure.hashedPhone
        // Logout only records the token and clears nothing, so isLoggedIn stays true afterwards.
        override fun logout(token: String?) { logouts += token }
    }
    val analytics = AnalyticsTracker(
        app,
        object : AnalyticsReporter {
            // The queued and the immediate send both land in reports, so a test cannot tell them
            // apart.
            override fun sendReport(baseReport: BaseReport) { reports += baseReport }
            override fun sendReportNow(baseReport: BaseReport) { reports += baseReport }
        },
        ConversionDataStorage(), ReportBuilder(app, resources, crashReporter), storage, resources, crashReporter
    )
    private val host = object : SessionHost {
        // The token handed out is the server url, the only place url enters this wiring.
        override val tokenProvider = object : TokenProvider { override val token = url }
        override fun setEventListener(sessionEvent: SessionEvent) {}
    }
    val clientFactory = ClientFactory(
        app, storage, InternalServerErrorConverter(gsonFactory.createNetwork(), resources, crashReporter), session, analytics
    )
    val apiFactory = ApiFactory(clientFactory, gsonFactory)

    fun <T> holder(clazz: Class<T>) = ApiHolder(host, clazz, apiFactory)

    /**
     * This must stay below host and apiFactory, because an initialiser running earlier would read
     * them still null.
     */
    val api: ApiHolder<Api> = holder(Api::class.java)
}

/** The error a Single ends with (XException is a plain Throwable, which blockingGet would wrap). */
fun Single<*>.error(): Throwable = test().awaitDone(10, TimeUnit.SECONDS).errors().single()

/**
 * awaitDone returns quietly at ten seconds, so no error, or none in time, makes single() throw.
 */
fun Completable.error(): Throwable = test().awaitDone(10, TimeUnit.SECONDS).errors().single()

/**
 * Any error fails assertNoErrors, and single() throws unless exactly one value came within ten
 * seconds.
 */
fun <T> Single<T>.value(): T = test().awaitDone(10, TimeUnit.SECONDS).assertNoErrors().values().single()
