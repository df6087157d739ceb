/*
 * AppModule builds the app's shared services by hand: each provide method constructs one object
 * from the arguments it is given, plus the Application the module holds. Whoever calls it must
 * feed one method's result into the next. GsonFactory, ResourceProvider and CrashReporter come
 * first, then PersistentStorage. The report chain ends in AnalyticsTracker, then UserSession, then
 * ClientFactory, ApiFactory and the ApiHolder family. Every API holder registers itself as an
 * event listener on the SessionHost it receives, so that SessionHost must exist before any holder
 * is built.
 */
package com.redmadrobot.evnovel.di.factories

import android.app.Application
import android.content.Context

import com.google.firebase.crashlytics.FirebaseCrashlytics

import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.app.AppConfigDataManager
import com.redmadrobot.evnovel.model.app.RemoteConfigManager
import com.redmadrobot.evnovel.model.bitmap_converter.MapIconsBitmapConverter
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiFactory
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.network.ClientFactory
import com.redmadrobot.plazius.network.GsonFactory
import com.redmadrobot.plazius.network.ReportApi
import com.redmadrobot.plazius.network.ReportApiHolder
import com.redmadrobot.plazius.network.UploadApi
import com.redmadrobot.evnovel.network.UploadApiHolder

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.analytics.EventDurationTracker
import com.redmadrobot.evnovel.analytics.crashlytics.CrashlyticsReporter
import com.redmadrobot.evnovel.analytics.report.ReportBuilder
import com.redmadrobot.evnovel.analytics.report.ReportMapper
import com.redmadrobot.evnovel.extensions.LocationErrorHelper
import com.redmadrobot.evnovel.x.map.PinIconBitmapConverter
import com.redmadrobot.evnovel.icons.IconStore
import com.redmadrobot.evnovel.icons.store.IconDataStore
import com.redmadrobot.evnovel.internal.UserSessionManager
import com.redmadrobot.evnovel.internal.notifications.NotificationSenderImpl
import com.redmadrobot.evnovel.internal.notifications.PaymentResultTrackerImpl
import com.redmadrobot.evnovel.geolocation.LocationTracker2
import com.redmadrobot.evnovel.geolocation.LocaleGeocoder
import com.redmadrobot.plazius.location.Callback
import com.redmadrobot.plazius.location.LocationProvider
import com.redmadrobot.plazius.permissions.LocationPermissionChecker
import com.redmadrobot.plazius.permissions.LocationPermissions
import com.redmadrobot.plazius.push.PushController
import com.redmadrobot.plazius.push.PushHandler
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.repository2.AnalyticsReporter
import com.redmadrobot.evnovel.repository2.ApiMarker
import com.redmadrobot.evnovel.repository2.MapStorage
import com.redmadrobot.evnovel.repository2.SettingsApi
import com.redmadrobot.evnovel.repository.AuthRepositoryImpl
import com.redmadrobot.evnovel.repository.ConversionDataStorage
import com.redmadrobot.evnovel.repository.CurrencyRepositoryImpl
import com.redmadrobot.plazius.repository.InfoDataRepository
import com.redmadrobot.evnovel.repository.ReportsDataRepository
import com.redmadrobot.plazius.resources2.AppResources
import com.redmadrobot.plazius.session.FeatureToggles
import com.redmadrobot.plazius.session.Marker
import com.redmadrobot.plazius.session.host.SessionHost
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.plazius.storage.PersistentStorageImpl
import com.redmadrobot.server.config.ServerConfigProvider

import ru.evnovel.guestapp.business_logic.LocationDataTracker
import ru.evnovel.guestapp.data_providers.location.LocationTracker
import ru.evnovel.guestapp.model.converter.InternalServerErrorConverter
import ru.evnovel.guestapp.network.api.AbonementApi
import ru.evnovel.guestapp.network.api.CouponApi
import ru.evnovel.guestapp.network.api.GiftApi
import ru.evnovel.guestapp.repository.CurrencyRepository
import ru.evnovel.guestapp.repository.notification.PushwooshRepository
import ru.evnovel.guestapp.repository.notification.PushwooshSettings

/**
 * Apart from provideContext, no provide method keeps its result, so each call makes a new object;
 * callers that need one shared instance must keep the first result themselves.
 */
internal class AppModule(application: Application) {

    /**
     * Used directly as the Context or Application for several objects below instead of taking a
     * Context argument, and returned as is by provideContext.
     */
    private val application: Application = application

    //<editor-fold desc="HTTP api">
    fun provideApi(apiFactory: ApiFactory, configurationManager: SessionHost) =
            ApiHolder(configurationManager, Api::class.java, apiFactory).apply {
                // apply runs the registration and still returns the holder, so the caller gets the
                // same object the SessionHost now reports events to.
                configurationManager.setEventListener(this) }

    fun provideGiftApi(apiFactory: ApiFactory, configurationManager: SessionHost) =
            ApiHolder(configurationManager, GiftApi::class.java, apiFactory).apply {
                // Same wiring as provideApi; only the interface class handed to ApiHolder differs.
                configurationManager.setEventListener(this) }

    fun provideCouponApi(apiFactory: ApiFactory, configurationManager: SessionHost) =
            ApiHolder(configurationManager, CouponApi::class.java, apiFactory).apply {
                // Same wiring as provideApi, with CouponApi as the interface class.
                configurationManager.setEventListener(this) }

    fun provideAbonementApi(apiFactory: ApiFactory, configurationManager: SessionHost) =
            ApiHolder(configurationManager, AbonementApi::class.java, apiFactory).apply {
                // Same wiring as provideApi, with AbonementApi as the interface class.
                configurationManager.setEventListener(this) }


    fun provideUploadApi(apiFactory: ApiFactory, configurationManager: SessionHost) =
            UploadApiHolder(configurationManager, UploadApi::class.java, apiFactory).apply {
                // Uses UploadApiHolder from the app package rather than ApiHolder, but registers
                // with the SessionHost in the same way.
                configurationManager.setEventListener(this) }

    fun provideReportApi(context: Context, persistentStorage: PersistentStorage, configurationManager: SessionHost) =
            ReportApiHolder(configurationManager, ReportApi::class.java, context, persistentStorage).apply {
                // Unlike the other holders this takes a Context and PersistentStorage instead of
                // an ApiFactory. It therefore does not depend on ClientFactory, which itself needs
                // AnalyticsTracker, so the reporting chain can be built first.
                configurationManager.setEventListener(this) }
    //</editor-fold>

    //<editor-fold desc="Factory">
    fun provideApiFactory(clientFactory: ClientFactory, gsonFactory: GsonFactory) =
            ApiFactory(clientFactory, gsonFactory)

    /**
     * Takes no arguments, so it can be created before anything else; storage, error conversion and
     * app config all read Gson instances from it.
     */
    fun provideGsonFactory() = GsonFactory()
    //</editor-fold>

    //<editor-fold desc="Cross-module dependencies">
    fun providePersistentStorage(
            gsonFactory: GsonFactory,
            resourceManager: ResourceProvider,
            crashReporter: CrashReporter
    ): PersistentStorage {
        // Passes the module's application rather than a Context argument.
        return PersistentStorageImpl(application, gsonFactory, resourceManager, crashReporter)
    }

    fun provideClientFactory(
            context: Context,
            storage: PersistentStorage,
            internalServerErrorConverter: InternalServerErrorConverter,
            authHolder: UserSession,
            analytics: AnalyticsTracker
    ): ClientFactory {
        // Needs both UserSession and AnalyticsTracker, so both must be built before any ApiFactory
        // or ApiHolder that depends on this factory.
        return ClientFactory(context, storage, internalServerErrorConverter, authHolder, analytics)
    }

    fun provideAnalytics(
            reportsRepository: AnalyticsReporter,
            reportBuilder: ReportBuilder,
            persistentStorage: PersistentStorage,
            resourceManager: ResourceProvider,
            appsFlyerRepository: MapStorage,
            crashReporter: CrashReporter
    ): AnalyticsTracker {
        // The MapStorage argument comes from provideAppsFlyerRepository and the AnalyticsReporter
        // from provideReportsRepository, so the report API holder must already exist.
        val analyticsManager = AnalyticsTracker(
                application,
                reportsRepository,
                appsFlyerRepository, reportBuilder, persistentStorage, resourceManager, crashReporter
        )
        return analyticsManager
    }

    fun provideCrashReporter(): CrashReporter {
        // FirebaseCrashlytics.getInstance returns the default app's single instance, so every
        // reporter made here wraps the same Crashlytics object; the default Firebase app must
        // already be initialised or the call throws.
        return CrashlyticsReporter(FirebaseCrashlytics.getInstance())
    }

    fun provideNetworkReportBuilder(
            persistentStorage: PersistentStorage,
            resourceManager: ResourceProvider,
            context: Context
    ): ReportMapper {
        // The ReportMapper returned here is the networkReportBuilder argument that
        // provideReportsRepository expects.
        return ReportMapper(persistentStorage, resourceManager, context)
    }

    fun provideReportsRepository(
            reportApiHolder: ReportApiHolder<ReportApi>,
            persistentStorage: PersistentStorage,
            networkReportBuilder: ReportMapper,
            context: Context
    ): AnalyticsReporter {
        // Joins the report API holder and mapper into the AnalyticsReporter that provideAnalytics
        // consumes.
        return ReportsDataRepository(reportApiHolder, persistentStorage, networkReportBuilder, context)
    }

    fun provideAppsFlyerRepository(): MapStorage {
        // Needs no dependencies; its result is passed to provideAnalytics as the MapStorage
        // argument.
        return ConversionDataStorage()
    }

    fun provideReportBuilder(context: Context, resourceManager: ResourceProvider, crashReporter: CrashReporter): ReportBuilder {
        return ReportBuilder(context, resourceManager, crashReporter)
    }

    fun provideAnalyticsWrapper(analytics: AnalyticsTracker): EventDurationTracker {
        // The returned tracker only wraps the AnalyticsTracker it is given, so it must be passed
        // the shared instance.
        return EventDurationTracker(analytics)
    }

    fun providePermissionsRequester(permissionsManager: LocationPermissions) : LocationProvider{
        // Built from the module's application and the LocationPermissions result of
        // providePermissionManager.
        return LocationTracker2(application, permissionsManager)
    }

    fun provideLocationTracker() : LocationTracker{
        // Depends only on the module's application.
        return LocationDataTracker(application)
    }

    fun provideLocationPermissions() : Callback{
        // Depends only on the module's application, and is returned as the location Callback type.
        return LocaleGeocoder(application)
    }


    /**
     * Returns the same Application object on every call.
     */
    fun provideContext(): Context = application

    fun provideAuthHolder(
            storage: PersistentStorage, analytics: AnalyticsTracker,
            crashReporter: CrashReporter, pushwooshRepository: PushwooshRepository, pushwooshSettings: PushwooshSettings
    ): UserSession {
        // Needs AnalyticsTracker, so analytics must be wired before the session; ClientFactory
        // then needs this session in turn.
        return UserSessionManager(storage, analytics, crashReporter, pushwooshRepository, pushwooshSettings)
    }

    fun provideMapIconsBitmapConverter(
            appConfigManager: FeatureToggles,
            crashReporter: CrashReporter
    ): MapIconsBitmapConverter {
        // Reads feature toggles from the FeatureToggles result of provideAppConfigManager.
        return PinIconBitmapConverter(application, appConfigManager, crashReporter)
    }

    fun provideMapIconsProvider(
            storage: PersistentStorage,
            mapIconsBitmapConverter: MapIconsBitmapConverter,
            crashReporter: CrashReporter
    ): IconStore {
        // Takes the converter from provideMapIconsBitmapConverter along with storage and the
        // module's application.
        return IconDataStore(application, storage, mapIconsBitmapConverter, crashReporter)
    }

    fun providePermissionManager(context: Context): LocationPermissions {
        return LocationPermissionChecker(context)
    }

    /**
     * Wraps the same LocationPermissions instance that providePermissionManager returns.
     */
    fun provideGeoPermissionChecker(permissionManager: LocationPermissions): LocationErrorHelper = LocationErrorHelper(permissionManager)

    fun provideResourceManager(context: Context): ResourceProvider {
        // Most builders above take this ResourceProvider, so it is needed early, right after the
        // Context.
        return AppResources(context)
    }

    fun provideNotificationsHelper(context: Context, resourceManager: ResourceProvider): PushHandler {
        // Built from the Context and the ResourceProvider.
        return NotificationSenderImpl(context, resourceManager)
    }

    fun provideNotificationsSettings(storage: PersistentStorage, permissionManager: LocationPermissions): PushController {
        // Receives storage.storage() rather than the PersistentStorage itself, together with the
        // location permissions checker.
        return PaymentResultTrackerImpl(storage.storage(), permissionManager)
    }

    fun provideConfigurationManager(context: Context): SessionHost {
        // Every API holder calls setEventListener on the SessionHost it gets, so it must be
        // created before them and the same instance passed to all of them.
        return ServerConfigProvider(context)
    }

    fun provideAuthRepository(api: ApiHolder<Api>, storage: PersistentStorage, authHolder: UserSession): ApiMarker {
        // Needs the Api holder from provideApi and the UserSession, so it can only be built after
        // the whole network chain.
        return AuthRepositoryImpl(api, storage, authHolder)
    }

    fun provideInternalServerErrorConverter(
            gsonFactory: GsonFactory, resourceManager: ResourceProvider, crashReporter: CrashReporter
    ): InternalServerErrorConverter {
        // Gets its Gson from gsonFactory.createNetwork(), while provideAppConfigManager reads
        // propertiesGson instead.
        return InternalServerErrorConverter(gsonFactory.createNetwork(), resourceManager, crashReporter)
    }

    fun provideAppConfigManager(gsonFactory: GsonFactory): FeatureToggles {
        // Uses the propertiesGson instance, not the network one, to read app config.
        return AppConfigDataManager(application, gsonFactory.propertiesGson)
    }

    fun provideRemoteConfigManager(): Marker {
        // Takes no arguments; its Marker result feeds provideProfileRepository.
        return RemoteConfigManager()
    }

    fun provideProfileRepository(
            authHolder: UserSession,
            api: ApiHolder<Api>,
            persistentStorage: PersistentStorage,
            remoteConfig: Marker
    ): SettingsApi {
        // Combines the session, Api holder, storage and the Marker from
        // provideRemoteConfigManager.
        return InfoDataRepository(authHolder, api, persistentStorage, remoteConfig)
    }

    fun provideCurrencyRepository(
            api: ApiHolder<Api>,
            resourceManager: ResourceProvider
    ): CurrencyRepository {
        // Needs only the Api holder and ResourceProvider.
        return CurrencyRepositoryImpl(api, resourceManager)
    }
    //</editor-fold>
}
