package ru.evnovel.guestapp.di.component.app;

import android.content.Context;
import com.redmadrobot.plazius.activevisit.MapPreFetchUseCase;
import com.redmadrobot.plazius.activevisit.coach.CoachUseCase;
import com.redmadrobot.plazius.activevisit.information.InformationUseCase;
import com.redmadrobot.plazius.location2.LocationUseCase;
import com.redmadrobot.plazius.location2.PlacesLoadUseCase;
import com.redmadrobot.plazius.activevisit.places.location.PlacesLocationUseCase;
import com.redmadrobot.plazius.location2.PlacesMapCameraUseCase;
import com.redmadrobot.plazius.activevisit.push.ProcessPushUseCase;
import com.redmadrobot.plazius.activevisit.push.PushTokenManager;
import com.redmadrobot.plazius.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.analytics.EventDurationTracker;
import com.redmadrobot.plazius.analytics.report.ReportBuilder;
import com.redmadrobot.plazius.analytics.report.ReportMapper;
import com.redmadrobot.plazius.analytics2.AnalyticsTrackerFactory;
import com.redmadrobot.plazius.analytics2.PushwooshRepositoryImpl;
import com.redmadrobot.plazius.navigation3.BottomBarTabSourceContract;
import com.redmadrobot.plazius.di.factories.AbonementApiHolderFactory;
import com.redmadrobot.plazius.di.factories.AnalyticsFactory;
import com.redmadrobot.plazius.di.factories.ApiFactoryFactory;
import com.redmadrobot.plazius.di.factories.ApiHolderFactory;
import com.redmadrobot.plazius.di.factories.ClientFactoryFactory;
import com.redmadrobot.plazius.di.factories.ConfigFactory;
import com.redmadrobot.plazius.di.factories.ContextFactory;
import com.redmadrobot.plazius.di.factories.ContextStorageFactory;
import com.redmadrobot.plazius.di.factories.ContextStorageFactory2;
import com.redmadrobot.plazius.di.factories.ContextStorageSettingsFactory;
import com.redmadrobot.plazius.di.factories.CouponApiHolderFactory;
import com.redmadrobot.plazius.di.factories.CrashLoggerFactory;
import com.redmadrobot.plazius.di.factories.CrashReporterFactory;
import com.redmadrobot.plazius.di.factories.CurrencyRepositoryFactory;
import com.redmadrobot.plazius.di.factories.DataSourceFactory;
import com.redmadrobot.plazius.di.factories.GiftApiHolderFactory;
import com.redmadrobot.plazius.di.factories.GsonConverterFactory2;
import com.redmadrobot.plazius.di.factories.GsonFactoryFactory;
import com.redmadrobot.plazius.di.factories.HandlerFactory;
import com.redmadrobot.plazius.di.factories.InternalServerErrorConverterFactory;
import com.redmadrobot.plazius.di.factories.LocationTrackerFactory;
import com.redmadrobot.plazius.di.factories.MapIconsBitmapConverterFactory;
import com.redmadrobot.plazius.di.factories.MapIconsFactory;
import com.redmadrobot.plazius.di.factories.NetworkInfoFactory;
import com.redmadrobot.plazius.di.factories.NetworkSourceFactory;
import com.redmadrobot.plazius.di.factories.NetworkStorageFactory;
import com.redmadrobot.plazius.di.factories.PersistentStorageFactory;
import com.redmadrobot.plazius.di.factories.PushNotifierFactory;
import com.redmadrobot.plazius.di.factories.ReportApiHolderFactory;
import com.redmadrobot.plazius.di.factories.ReportApiSenderFactory;
import com.redmadrobot.plazius.di.factories.RepositoryFactory;
import com.redmadrobot.plazius.di.factories.ServiceProviderFactory;
import com.redmadrobot.plazius.di.factories.SettingsFactory;
import com.redmadrobot.plazius.di.factories.SettingsProviderFactory;
import com.redmadrobot.plazius.di.factories.StorageFactory;
import com.redmadrobot.plazius.di.factories.UploadApiHolderFactory;
import com.redmadrobot.plazius.extensions.LocationErrorHelper;
import com.redmadrobot.plazius.icons.IconStore;
import com.redmadrobot.plazius.model.analytics.CrashReporter;
import com.redmadrobot.plazius.model.bitmap_converter.MapIconsBitmapConverter;
import com.redmadrobot.plazius.model.storage.PersistentStorage;
import com.redmadrobot.plazius.network.Api;
import com.redmadrobot.plazius.network.ApiFactory;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.plazius.network.ClientFactory;
import com.redmadrobot.plazius.network.GsonFactory;
import com.redmadrobot.plazius.network.ReportApi;
import com.redmadrobot.plazius.network.ReportApiHolder;
import com.redmadrobot.plazius.network.UploadApi;
import com.redmadrobot.plazius.network.UploadApiHolder;
import com.redmadrobot.plazius.permissions.LocationPermissions;
import com.redmadrobot.plazius.repository2.AnalyticsReporter;
import com.redmadrobot.plazius.repository2.ApiMarker;
import com.redmadrobot.plazius.repository.InfoRepository;
import com.redmadrobot.plazius.repository2.LocationApi;
import com.redmadrobot.plazius.repository2.MapPlacesApi;
import com.redmadrobot.plazius.repository2.MapStorage;
import com.redmadrobot.plazius.repository2.RateInfoStore;
import com.redmadrobot.plazius.repository2.SubscriptionApi;
import com.redmadrobot.plazius.session.FeatureToggles;
import com.redmadrobot.plazius.session.RemoteConfigManager;
import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.plazius.session.host.SessionHost;
import com.redmadrobot.plazius.location.Callback;
import com.redmadrobot.plazius.session.location.LocationProvider;
import com.redmadrobot.plazius.push.PushController;
import com.redmadrobot.plazius.push.PushHandler;
import com.redmadrobot.plazius.push.ResourceProvider;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import ru.evnovel.guestapp.data_providers.location.LocationTracker;
import ru.evnovel.guestapp.di.component.app.device.DeviceComponent;
import ru.evnovel.guestapp.di.module.device.NavigationModule_ProvideNavigatorHolderFactory;
import ru.evnovel.guestapp.di.module.device.NavigationModule_ProvideRouterFactory;
import ru.evnovel.guestapp.model.converter.InternalServerErrorConverter;
import ru.evnovel.guestapp.network.api.AbonementApi;
import ru.evnovel.guestapp.network.api.CouponApi;
import ru.evnovel.guestapp.network.api.GiftApi;
import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository;
import ru.evnovel.guestapp.repository.CurrencyRepository;
import ru.evnovel.guestapp.repository.LocationRepository;
import ru.evnovel.guestapp.repository.notification.PushRepository;
import ru.evnovel.guestapp.usecase.location.MapLocationUseCase;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

/**
 * Application-level component that keeps one lazily created instance per binding. Each provider
 * field is wrapped in DoubleCheck, so the first get() builds the object and every later get() from
 * any thread returns that same object for the life of this component.
 */
public final class DaggerAppComponent implements AppComponent {

  private Provider<AnalyticsTracker> provideAnalyticsProvider;

  private Provider<FeatureToggles> appConfigManagerProvider;

  private Provider<SessionHost> provideConfigurationManagerProvider;

  private Provider<CrashReporter> provideCrashReporterProvider;

  private Provider<PersistentStorage> providePersistentStorageRepositoryProvider;

  private Provider<IconStore> provideImageStoreProvider;

  private Provider<ApiHolder<Api>> provideApiProvider;

  private Provider<Router> provideRouterProvider;

  private Provider<ApiHolder<CouponApi>> provideCouponApiProvider;

  private Provider<ApiHolder<AbonementApi>> provideAbonementApiProvider;

  private Provider<ApiHolder<GiftApi>> provideGiftApiProvider;

  private Provider<LocationTracker> provideXLocationRepositoryProvider;

  private Provider<CurrencyRepository> provideCurrencyRepositoryProvider;

  private Provider<ApiMarker> provideFeedRepositoryProvider;

  private Provider<MapStorage> provideAppsFlyerRepositoryProvider;

  private Provider<InfoRepository> provideInfoRepositoryProvider;

  private Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private Provider<ResourceProvider> resourceManagerProvider;

  private Provider<InternalServerErrorConverter> internalServerErrorConverterProvider;

  private Provider<PushHandler> pushNotificationManagerProvider;

  private Provider<PushwooshRepositoryImpl> pushwooshControllerProvider;

  private Provider<PushController> provideAlertManagerProvider;

  private Provider<NavigatorHolder> provideNavigatorHolderProvider;

  private Provider<ReportBuilder> provideReportBuilderProvider;

  private Provider<Callback> provideGeoCoderRepositoryProvider;

  private Provider<AnalyticsReporter> provideReportsRepositoryProvider;

  private Provider<Context> contextProvider;

  private Provider<UploadApiHolder<UploadApi>> provideUploadApiProvider;

  private Provider<LocationProvider> provideLocationRepositoryProvider;

  private Provider<LocationErrorHelper> locationErrorHelperProvider;

  private Provider<ClientFactory> provideClientFactoryProvider;

  private Provider<GsonFactory> provideGsonFactoryProvider;

  private Provider<EventDurationTracker> provideEventDurationTrackerProvider;

  private Provider<UserSession> authHolderProvider;

  private Provider<ApiFactory> provideApiFactoryProvider;

  private Provider<LocationPermissions> permissionManagerProvider;

  private Provider<MapIconsBitmapConverter> provideMapIconsBitmapConverterProvider;

  private Provider<ReportApiHolder<ReportApi>> provideReportApiProvider;

  private Provider<ReportMapper> provideNetworkReportBuilderProvider;

  /**
   * Construction wires providers only. No module method runs here, because DoubleCheck defers each
   * factory call until the first get().
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for building the component. The modules read in initialize come from this builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. Each factory receives the provider object that a field holds at the moment of
   * its create call. Any provider passed as an argument must therefore be assigned above the line
   * that uses it, or the factory would keep a null. When reordering, keep dependencies first. For
   * example, context and Gson come before storage, and storage comes before the network and
   * analytics chains.
   */
  private void initialize(final Builder builder) {
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.modelModule));
    this.provideGsonFactoryProvider =
        DoubleCheck.provider(GsonFactoryFactory.create(builder.modelModule));
    // Depends on contextProvider, which must already be set.
    this.resourceManagerProvider =
        DoubleCheck.provider(
            StorageFactory.create(builder.modelModule, this.contextProvider));
    this.provideCrashReporterProvider =
        DoubleCheck.provider(CrashReporterFactory.create(builder.modelModule));
    // Persistent storage needs Gson, the resource storage and the crash reporter, so all three are
    // assigned above. Many later bindings take this provider.
    this.providePersistentStorageRepositoryProvider =
        DoubleCheck.provider(
            PersistentStorageFactory.create(
                builder.modelModule,
                this.provideGsonFactoryProvider,
                this.resourceManagerProvider,
                this.provideCrashReporterProvider));
    this.provideConfigurationManagerProvider =
        DoubleCheck.provider(
            ContextStorageFactory2.create(builder.modelModule, this.contextProvider));
    // The report API holder uses context, persistent storage and configuration. All three must be
    // assigned before this line.
    this.provideReportApiProvider =
        DoubleCheck.provider(
            ReportApiHolderFactory.create(
                builder.modelModule,
                this.contextProvider,
                this.providePersistentStorageRepositoryProvider,
                this.provideConfigurationManagerProvider));
    this.provideNetworkReportBuilderProvider =
        DoubleCheck.provider(
            ContextStorageSettingsFactory.create(
                builder.modelModule,
                this.providePersistentStorageRepositoryProvider,
                this.resourceManagerProvider,
                this.contextProvider));
    // The report sender combines the report API holder, storage and the report mapper assigned
    // just above. Moving it higher would hand it unset providers.
    this.provideReportsRepositoryProvider =
        DoubleCheck.provider(
            ReportApiSenderFactory.create(
                builder.modelModule,
                this.provideReportApiProvider,
                this.providePersistentStorageRepositoryProvider,
                this.provideNetworkReportBuilderProvider,
                this.contextProvider));
    this.provideReportBuilderProvider =
        DoubleCheck.provider(
            CrashLoggerFactory.create(
                builder.modelModule,
                this.contextProvider,
                this.resourceManagerProvider,
                this.provideCrashReporterProvider));
    this.provideAppsFlyerRepositoryProvider =
        DoubleCheck.provider(ConfigFactory.create(builder.modelModule));
    // Analytics sits at the end of the reporting chain. It needs the report sender, the crash
    // logger, storage, resources, the map storage config and the crash reporter, all assigned
    // earlier.
    this.provideAnalyticsProvider =
        DoubleCheck.provider(
            ServiceProviderFactory.create(
                builder.modelModule,
                this.provideReportsRepositoryProvider,
                this.provideReportBuilderProvider,
                this.providePersistentStorageRepositoryProvider,
                this.resourceManagerProvider,
                this.provideAppsFlyerRepositoryProvider,
                this.provideCrashReporterProvider));
    // Event durations are tracked on top of the single analytics instance. It is not a separate
    // tracker.
    this.provideEventDurationTrackerProvider =
        DoubleCheck.provider(
            AnalyticsFactory.create(builder.modelModule, this.provideAnalyticsProvider));
    this.provideXLocationRepositoryProvider =
        DoubleCheck.provider(LocationTrackerFactory.create(builder.modelModule));
    // Takes only the crash reporter and no module, unlike the bindings around it.
    this.pushwooshControllerProvider =
        DoubleCheck.provider(AnalyticsTrackerFactory.create(this.provideCrashReporterProvider));
    this.internalServerErrorConverterProvider =
        DoubleCheck.provider(
            InternalServerErrorConverterFactory.create(
                builder.modelModule,
                this.provideGsonFactoryProvider,
                this.resourceManagerProvider,
                this.provideCrashReporterProvider));
    // The same pushwooshControllerProvider is passed for two parameters, so both receive one
    // shared instance.
    this.authHolderProvider =
        DoubleCheck.provider(
            PushNotifierFactory.create(
                builder.modelModule,
                this.providePersistentStorageRepositoryProvider,
                this.provideAnalyticsProvider,
                this.provideCrashReporterProvider,
                this.pushwooshControllerProvider,
                this.pushwooshControllerProvider));
    // The HTTP client factory needs the user session (authHolderProvider) and the error converter.
    // Both must be set before this line.
    this.provideClientFactoryProvider =
        DoubleCheck.provider(
            ClientFactoryFactory.create(
                builder.modelModule,
                this.contextProvider,
                this.providePersistentStorageRepositoryProvider,
                this.internalServerErrorConverterProvider,
                this.authHolderProvider,
                this.provideAnalyticsProvider));
    // Every API holder below is built from this one ApiFactory, so they share one client setup and
    // one Gson.
    this.provideApiFactoryProvider =
        DoubleCheck.provider(
            ApiFactoryFactory.create(
                builder.modelModule, this.provideClientFactoryProvider, this.provideGsonFactoryProvider));
    // The main API holder. Together with the coupon, abonement, gift and upload holders below, it
    // also depends on the configuration manager.
    this.provideApiProvider =
        DoubleCheck.provider(
            ApiHolderFactory.create(
                builder.modelModule,
                this.provideApiFactoryProvider,
                this.provideConfigurationManagerProvider));
    this.pushNotificationManagerProvider =
        DoubleCheck.provider(
            ContextStorageFactory.create(
                builder.modelModule, this.contextProvider, this.resourceManagerProvider));
    this.appConfigManagerProvider =
        DoubleCheck.provider(
            GsonConverterFactory2.create(builder.modelModule, this.provideGsonFactoryProvider));
    // This location permission binding feeds location, alert and error-helper providers later on.
    // It has to stay above them.
    this.permissionManagerProvider =
        DoubleCheck.provider(
            NetworkSourceFactory.create(builder.modelModule, this.contextProvider));
    // Comes from the navigation module, not the model module. The router below also comes from it.
    this.provideNavigatorHolderProvider =
        DoubleCheck.provider(
            NavigationModule_ProvideNavigatorHolderFactory.create(builder.navigationModule));
    this.provideCouponApiProvider =
        DoubleCheck.provider(
            CouponApiHolderFactory.create(
                builder.modelModule,
                this.provideApiFactoryProvider,
                this.provideConfigurationManagerProvider));
    this.provideAbonementApiProvider =
        DoubleCheck.provider(
            AbonementApiHolderFactory.create(
                builder.modelModule,
                this.provideApiFactoryProvider,
                this.provideConfigurationManagerProvider));
    this.provideGiftApiProvider =
        DoubleCheck.provider(
            GiftApiHolderFactory.create(
                builder.modelModule,
                this.provideApiFactoryProvider,
                this.provideConfigurationManagerProvider));
    this.provideLocationRepositoryProvider =
        DoubleCheck.provider(
            DataSourceFactory.create(builder.modelModule, this.permissionManagerProvider));
    this.provideCurrencyRepositoryProvider =
        DoubleCheck.provider(
            CurrencyRepositoryFactory.create(
                builder.modelModule, this.provideApiProvider, this.resourceManagerProvider));
    this.provideUploadApiProvider =
        DoubleCheck.provider(
            UploadApiHolderFactory.create(
                builder.modelModule,
                this.provideApiFactoryProvider,
                this.provideConfigurationManagerProvider));
    this.provideRouterProvider =
        DoubleCheck.provider(NavigationModule_ProvideRouterFactory.create(builder.navigationModule));
    this.remoteConfigManagerProvider =
        DoubleCheck.provider(SettingsProviderFactory.create(builder.modelModule));
    // Needs the session, the main API, storage and remote config. The remote config provider is
    // assigned just above for that reason.
    this.provideInfoRepositoryProvider =
        DoubleCheck.provider(
            HandlerFactory.create(
                builder.modelModule,
                this.authHolderProvider,
                this.provideApiProvider,
                this.providePersistentStorageRepositoryProvider,
                this.remoteConfigManagerProvider));
    // The bitmap converter must exist before the icon store that wraps it.
    this.provideMapIconsBitmapConverterProvider =
        DoubleCheck.provider(
            MapIconsBitmapConverterFactory.create(
                builder.modelModule,
                this.appConfigManagerProvider,
                this.provideCrashReporterProvider));
    this.provideImageStoreProvider =
        DoubleCheck.provider(
            MapIconsFactory.create(
                builder.modelModule,
                this.providePersistentStorageRepositoryProvider,
                this.provideMapIconsBitmapConverterProvider,
                this.provideCrashReporterProvider));
    this.provideAlertManagerProvider =
        DoubleCheck.provider(
            NetworkStorageFactory.create(
                builder.modelModule,
                this.providePersistentStorageRepositoryProvider,
                this.permissionManagerProvider));
    this.provideGeoCoderRepositoryProvider =
        DoubleCheck.provider(SettingsFactory.create(builder.modelModule));
    // Built from the main API, storage and the session.
    this.provideFeedRepositoryProvider =
        DoubleCheck.provider(
            RepositoryFactory.create(
                builder.modelModule,
                this.provideApiProvider,
                this.providePersistentStorageRepositoryProvider,
                this.authHolderProvider));
    this.locationErrorHelperProvider =
        DoubleCheck.provider(
            NetworkInfoFactory.create(builder.modelModule, this.permissionManagerProvider));
  }

  /**
   * Every call returns a fresh builder. Each DeviceComponent it builds has its own scoped
   * instances, while still reading the application-level singletons held here.
   */
  @Override
  public DeviceComponent.Builder deviceBuilder() {
    return new DeviceComponentBuilder();
  }

  /**
   * Child component built through deviceBuilder. It is a non-static inner class so its bindings
   * can use this component's provider fields. Its providers are scoped to one DeviceComponentImpl
   * instance, not to the application.
   */
  private final class DeviceComponentImpl implements DeviceComponent {

    private Provider<MapLocationUseCase> provideMapUseCaseProvider;

    private Provider<BottomBarTabSourceContract> provideBottomMenuItemsProvider;

    private Provider<InformationUseCase> provideInfoUseCaseProvider;

    private Provider<CoachUseCase> provideCheckCoachUseCaseProvider;

    private Provider<SubscriptionApi> provideCoachRepositoryProvider;

    private Provider<LocationUseCase> provideLocationUseCaseProvider;

    private Provider<CountriesWithCitiesRepository> provideCountriesWithCitiesRepositoryProvider;

    private Provider<PlacesLoadUseCase> providePlacesLoadUseCaseProvider;

    private Provider<PlacesMapCameraUseCase> providePlacesMapCameraUseCaseProvider;

    private Provider<MapPreFetchUseCase> providePreFetchUseCaseProvider;

    private Provider<PlacesLocationUseCase> providePlacesLocationUseCaseProvider;

    private Provider<LocationApi> provideLocationRepositoryProvider;

    private Provider<MapPlacesApi> provideMapInfoRepositoryProvider;

    private Provider<ProcessPushUseCase> provideProcessPushUseCaseProvider;

    private Provider<PushRepository> providePushRepositoryProvider;

    private Provider<PushTokenManager> providePushUseCaseProvider;

    private Provider<RateInfoStore> provideRateAppRepositoryProvider;

    private Provider<LocationRepository> provideXLocationRepositoryProvider;

    /**
     * Provider wiring happens in initialize. As in the outer class, each field must be assigned
     * before another binding takes it as an argument.
     */
    private DeviceComponentImpl(DeviceComponentBuilder builder) {
      initialize(builder);
    }
  }
}
