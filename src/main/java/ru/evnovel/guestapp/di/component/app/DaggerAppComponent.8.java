package ru.evnovel.guestapp.di.component.app;

import com.redmadrobot.plazius.App;
import com.redmadrobot.plazius.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.analytics.EventDurationTracker;
import com.redmadrobot.plazius.di.component.MainComponent;
import com.redmadrobot.plazius.di.component.module.PlacesComponent;
import com.redmadrobot.plazius.di.component.module.SearchComponent;
import com.redmadrobot.plazius.di.component.module.ServiceComponent;
import com.redmadrobot.plazius.di.factory.ChequeDomainFactory;
import com.redmadrobot.plazius.di.factory.ChequeRepositoryFactory;
import com.redmadrobot.plazius.di.factory.NfcTagModule;
import com.redmadrobot.plazius.di.factory.PaymentDomainFactory;
import com.redmadrobot.plazius.di.factory.PaymentRepositoryFactory;
import com.redmadrobot.plazius.di.factory.SearchModule;
import com.redmadrobot.plazius.domain.usecase.feed.FeedUseCase;
import com.redmadrobot.plazius.domain.usecase.nfc.SendPosNfcTagUseCase;
import com.redmadrobot.plazius.location2.LocationUseCase;
import com.redmadrobot.plazius.location2.PlacesLoadUseCase;
import com.redmadrobot.plazius.domain.usecase.places.PlacesLocationUseCase;
import com.redmadrobot.plazius.location2.PlacesMapCameraUseCase;
import com.redmadrobot.plazius.domain.usecase.profile.ProfileInfoUseCase;
import com.redmadrobot.plazius.search.SearchController;
import com.redmadrobot.plazius.icons.IconStore;
import com.redmadrobot.plazius.internal.UserSessionManager;
import com.redmadrobot.plazius.session.FeatureToggles;
import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.plazius.manager.location.LocationProvider;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.plazius.model.analytics.CrashReporter;
import com.redmadrobot.plazius.model.storage.PersistentStorage;
import com.redmadrobot.plazius.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.plazius.permission.PermissionManager;
import com.redmadrobot.plazius.presentation.start.di.StartInjector;
import com.redmadrobot.plazius.presentation.start.di.StartupPresenter;
import com.redmadrobot.plazius.p.PCrashInjector;
import com.redmadrobot.plazius.p.PInjector;
import com.redmadrobot.plazius.presentation.presenter.nfc.ReadTableNfcTagPresenter;
import com.redmadrobot.plazius.p.SendPosNfcTagPresenter;
import com.redmadrobot.plazius.presentation.placeshortinfo.ContactsScreenBinder;
import com.redmadrobot.plazius.presentation.placeshortinfo.PlaceShortInfoPresenter;
import com.redmadrobot.plazius.presenter.rxadapters.MenuScreenBinder;
import com.redmadrobot.plazius.presenter.rxadapters.PlacesMapPresenter;
import com.redmadrobot.plazius.places.map.network.MapScreenBinder;
import com.redmadrobot.plazius.places.map.network.NetworkPlacesMapPresenter;
import com.redmadrobot.plazius.presentation.search.places.SearchPlacesPresenter;
import com.redmadrobot.plazius.presentation.search.places.WalletInjector;
import com.redmadrobot.plazius.chequecode.presenter.GenerateRpkPresenter;
import com.redmadrobot.plazius.repository2.AccountApi;
import com.redmadrobot.plazius.repository2.LocationApi;
import com.redmadrobot.plazius.repository2.SearchApi;
import com.redmadrobot.plazius.ui.activity.NavigatorHolderInjector;
import com.redmadrobot.plazius.ui.activity.places.network_map.NetworkPlacesMapActivity;
import com.redmadrobot.plazius.ui.activity.places.network_map.NetworkPlacesMapInjector;
import com.redmadrobot.plazius.ui.activity.places.search.SearchPlacesActivity;
import com.redmadrobot.plazius.ui.activity.places.search.SearchPlacesInjector;
import com.redmadrobot.plazius.ui.fragment.places.map.CrashReportingInjector;
import com.redmadrobot.plazius.ui.fragment.places.map.PlacesMapDelegate;
import com.redmadrobot.plazius.extensions.LocationErrorHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.evnovel.guestapp.data_providers.location.LocationTracker;
import ru.evnovel.guestapp.di.component.app.device.DeviceComponent;
import ru.evnovel.guestapp.di.component.app.device.user.UserComponent;
import ru.evnovel.guestapp.di.component.app.device.user.active_search.ActiveSearchComponent;
import ru.evnovel.guestapp.di.module.device.user.ActiveSearchModule;
import ru.evnovel.guestapp.di.module.device.user.ActiveSearchModule_ProvideActiveSearchRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.ActiveSearchModule_ProvideActiveSearchUseCaseFactory;
import ru.evnovel.guestapp.presentation.presenter.active_search.ActiveSearchPresenter;
import ru.evnovel.guestapp.presentation.presenter.active_search.ActiveSearchPresenter_MembersInjector;
import ru.evnovel.guestapp.repository.ActiveSearchRepository;
import ru.evnovel.guestapp.repository.LocationRepository;
import ru.evnovel.guestapp.usecase.active_search.ActiveSearchUseCase;

@SuppressWarnings("all")
public final class DaggerAppComponent implements AppComponent {
  private Provider<NavigatorHolder> provideNavigatorHolderProvider;

  private Provider<PersistentStorage> providePersistentStorageRepositoryProvider;

  private Provider<ApiHolder<Api>> provideApiProvider;

  private Provider<AnalyticsTracker> provideAnalyticsProvider;

  private Provider<CrashReporter> provideCrashReporterProvider;

  private Provider<IconStore> provideImageStoreProvider;

  private Provider<EventDurationTracker> provideEventDurationTrackerProvider;

  private Provider<LocationTracker> provideXLocationRepositoryProvider;

  private Provider<UserSession> authHolderProvider;

  private Provider<LocationProvider> provideLocationRepositoryProvider;

  private Provider<PermissionManager> permissionManagerProvider;

  private Provider<ResourceProvider> resourceManagerProvider;

  private Provider<FeatureToggles> appConfigManagerProvider;

  private Provider<LocationErrorHelper> locationErrorHelperProvider;

  /**
   * This holds providers scoped to the device. It is an inner class, so it reads the app-level
   * providers through the enclosing DaggerAppComponent instance and cannot outlive it.
   */
  private final class DeviceComponentImpl implements DeviceComponent {
    private Provider<LocationApi> provideLocationRepositoryProvider;

    private Provider<LocationUseCase> provideLocationUseCaseProvider;

    private Provider<LocationRepository> provideXLocationRepositoryProvider;

    private Provider<PlacesLocationUseCase> providePlacesLocationUseCaseProvider;

    private Provider<PlacesMapCameraUseCase> providePlacesMapCameraUseCaseProvider;

    private Provider<PlacesLoadUseCase> providePlacesLoadUseCaseProvider;

    /**
     * This holds user-level providers. Nested components read device-level and app-level bindings
     * through the qualified this of each enclosing class.
     */
    private final class UserComponentImpl implements UserComponent {
      private Provider<FeedUseCase> provideFeedUseCaseProvider;

      private Provider<ProfileInfoUseCase> provideProfileInfoUseCaseProvider;

      private final class SendPosNfcTagComponentImpl implements PlacesComponent {
        private Provider<AccountApi> provideSendPosNfcTagRepositoryProvider;

        private Provider<SendPosNfcTagUseCase> provideSendPosNfcTagUseCaseProvider;

        @SuppressWarnings("unchecked")
        private void initialize(final SendPosNfcTagComponentBuilder builder) {
          // DoubleCheck memoizes the factory, so each SendPosNfcTagComponentImpl hands out one
          // shared AccountApi no matter how many presenters it injects. A new subcomponent
          // instance gets a new one.
          this.provideSendPosNfcTagRepositoryProvider = DoubleCheck.provider(PaymentRepositoryFactory.create(builder.sendPosNfcTagModule, provideApiProvider, providePersistentStorageRepositoryProvider, authHolderProvider));
          // This must stay after the line above. The use-case factory captures the repository
          // provider field as it is now, and if the order were swapped it would capture null.
          this.provideSendPosNfcTagUseCaseProvider = DoubleCheck.provider(PaymentDomainFactory.create(builder.sendPosNfcTagModule, provideSendPosNfcTagRepositoryProvider));
        }

        @Override
        public void inject(SendPosNfcTagPresenter presenter) {
          injectSendPosNfcTagPresenter(presenter);
        }

        @Override
        public void inject(ReadTableNfcTagPresenter presenter) {
          injectReadTableNfcTagPresenter(presenter);
        }

        /**
         * Each get() here returns the memoized use case of this component. The app-level providers
         * decide on their own whether repeated calls share an instance.
         */
        private SendPosNfcTagPresenter injectSendPosNfcTagPresenter(SendPosNfcTagPresenter presenter) {
          // The presenter is filled field by field. The returned reference is the same object that
          // was passed in, and the inject() callers ignore it.
          PCrashInjector.injectSendPosNfcTagUseCase(presenter, provideSendPosNfcTagUseCaseProvider.get());
          PCrashInjector.injectConfig(presenter, resourceManagerProvider.get());
          PCrashInjector.injectAnalytics(presenter, provideAnalyticsProvider.get());
          PCrashInjector.injectCrashReporter(presenter, provideCrashReporterProvider.get());
          return presenter;
        }

        private ReadTableNfcTagPresenter injectReadTableNfcTagPresenter(ReadTableNfcTagPresenter presenter) {
          PInjector.injectAnalytics(presenter, provideAnalyticsProvider.get());
          return presenter;
        }
      }

      /**
       * The builder is optional. build() fills in a default NfcTagModule when none was set, so it
       * always succeeds without setup.
       */
      private final class SendPosNfcTagComponentBuilder implements PlacesComponent.Builder {
        private NfcTagModule sendPosNfcTagModule;

        @Override
        public PlacesComponent build() {
          // A null module means none was supplied, so the default no-arg module is used. Both
          // repository and use-case factories receive this same module instance.
          if (sendPosNfcTagModule == null) {
            this.sendPosNfcTagModule = new NfcTagModule();
          }
          return new SendPosNfcTagComponentImpl(this);
        }
      }

      private final class MapInfoComponentImpl implements MainComponent {
        /**
         * The builder is accepted but unused, because this component keeps no providers of its
         * own. Each inject call reads straight from enclosing components.
         */
        private MapInfoComponentImpl(MapInfoComponentBuilder builder) {

        }

        @Override
        public void inject(PlacesMapPresenter presenter) {
          injectPlacesMapPresenter(presenter);
        }

        @Override
        public void inject(PlaceShortInfoPresenter presenter) {
          injectPlaceShortInfoPresenter(presenter);
        }

        @Override
        public void inject(NetworkPlacesMapPresenter presenter) {
          injectNetworkPlacesMapPresenter(presenter);
        }

        @Override
        public void inject(NetworkPlacesMapActivity activity) {
          injectNetworkPlacesMapActivity(activity);
        }

        @Override
        public void inject(PlacesMapDelegate delegate) {
          injectBasePlacesMapDelegate(delegate);
        }

        /**
         * Every dependency is pulled with get() at injection time. A presenter injected twice
         * receives whatever the providers yield on that second call.
         */
        private PlacesMapPresenter injectPlacesMapPresenter(PlacesMapPresenter presenter) {
          MenuScreenBinder.injectAnalytics(presenter, provideEventDurationTrackerProvider.get());
          // Use cases tied to the device are read through DeviceComponentImpl.this. They are
          // shared with every other subcomponent built from the same DeviceComponentImpl.
          MenuScreenBinder.injectPlaceSchedule(presenter, DeviceComponentImpl.this.providePlacesMapCameraUseCaseProvider.get());
          MenuScreenBinder.injectPlaceContacts(presenter, DeviceComponentImpl.this.providePlacesLocationUseCaseProvider.get());
          // The profile use case comes from the enclosing UserComponentImpl. It lives exactly as
          // long as that user-level component instance does.
          MenuScreenBinder.injectPlaceMenu(presenter, UserComponentImpl.this.provideProfileInfoUseCaseProvider.get());
          // The explicit DaggerAppComponent.this matters here. DeviceComponentImpl declares its
          // own provideLocationRepositoryProvider of type LocationApi, which would otherwise
          // shadow this one. The binder receives the app-level LocationProvider.
          MenuScreenBinder.injectErrorMapper(presenter, DaggerAppComponent.this.provideLocationRepositoryProvider.get());
          MenuScreenBinder.injectPermissions(presenter, permissionManagerProvider.get());
          MenuScreenBinder.injectAuthHolder(presenter, authHolderProvider.get());
          MenuScreenBinder.injectPlacesLoadUseCase(presenter, DeviceComponentImpl.this.providePlacesLoadUseCaseProvider.get());
          MenuScreenBinder.injectAppConfig(presenter, appConfigManagerProvider.get());
          return presenter;
        }

        private PlaceShortInfoPresenter injectPlaceShortInfoPresenter(
            PlaceShortInfoPresenter presenter) {
          ContactsScreenBinder.injectPermissions(presenter, permissionManagerProvider.get());
          ContactsScreenBinder.injectLocationUseCase(presenter, DeviceComponentImpl.this.provideLocationUseCaseProvider.get());
          ContactsScreenBinder.injectAppConfig(presenter, appConfigManagerProvider.get());
          ContactsScreenBinder.injectAnalytics(presenter, provideEventDurationTrackerProvider.get());
          return presenter;
        }

        private NetworkPlacesMapPresenter injectNetworkPlacesMapPresenter(
            NetworkPlacesMapPresenter presenter) {
          MapScreenBinder.injectPlaceContacts(presenter, DeviceComponentImpl.this.providePlacesLocationUseCaseProvider.get());
          MapScreenBinder.injectPermissions(presenter, permissionManagerProvider.get());
          MapScreenBinder.injectImageLoader(presenter, provideImageStoreProvider.get());
          return presenter;
        }

        private NetworkPlacesMapActivity injectNetworkPlacesMapActivity(
            NetworkPlacesMapActivity activity) {
          // The Provider itself is passed, not a resolved NavigatorHolder. The activity decides
          // when to call get().
          NavigatorHolderInjector.injectNavigatorHolder(activity, provideNavigatorHolderProvider);
          NetworkPlacesMapInjector.injectService(activity, locationErrorHelperProvider.get());
          return activity;
        }

        /**
         * The delegate gets the resource manager, icon store and crash reporter from the app
         * level. Nothing here depends on the user or device scope.
         */
        private PlacesMapDelegate injectBasePlacesMapDelegate(PlacesMapDelegate delegate) {
          CrashReportingInjector.injectDataService(delegate, resourceManagerProvider.get());
          CrashReportingInjector.injectPreferences(delegate, provideImageStoreProvider.get());
          CrashReportingInjector.injectCrashReporter(delegate, provideCrashReporterProvider.get());
          return delegate;
        }
      }

      private final class MapInfoComponentBuilder implements MainComponent.Builder {
        @Override
        public MainComponent build() {
          return new MapInfoComponentImpl(this);
        }
      }

      private final class ActiveSearchComponentImpl implements ActiveSearchComponent {
        private Provider<ActiveSearchRepository> provideActiveSearchRepositoryProvider;

        private Provider<ActiveSearchUseCase> provideActiveSearchUseCaseProvider;

        /**
         * initialize runs once from the constructor, so all providers are set before any inject
         * call can reach them.
         */
        private ActiveSearchComponentImpl(ActiveSearchComponentBuilder builder) {

          initialize(builder);

        }

        @SuppressWarnings("unchecked")
        private void initialize(final ActiveSearchComponentBuilder builder) {
          // The repository is wrapped in DoubleCheck, so every use of it inside this
          // ActiveSearchComponentImpl shares one instance.
          this.provideActiveSearchRepositoryProvider = DoubleCheck.provider(ActiveSearchModule_ProvideActiveSearchRepositoryFactory.create(builder.activeSearchModule, providePersistentStorageRepositoryProvider, provideApiProvider, authHolderProvider));
          // This depends on the repository provider assigned just above, so keep the order.
          // DeviceComponentImpl.this is needed because the outer component has a field with the
          // same name but of type LocationTracker. This module needs the LocationRepository
          // version.
          this.provideActiveSearchUseCaseProvider = DoubleCheck.provider(ActiveSearchModule_ProvideActiveSearchUseCaseFactory.create(builder.activeSearchModule, provideActiveSearchRepositoryProvider, DeviceComponentImpl.this.provideXLocationRepositoryProvider, resourceManagerProvider, provideCrashReporterProvider));
        }

        @Override
        public void inject(ActiveSearchPresenter presenter) {
          injectActiveSearchPresenter(presenter);
        }

        private ActiveSearchPresenter injectActiveSearchPresenter(ActiveSearchPresenter presenter) {
          // The use case is memoized in this component, while the resource manager comes from the
          // app-level provider.
          ActiveSearchPresenter_MembersInjector.injectActiveSearchUseCase(presenter, provideActiveSearchUseCaseProvider.get());
          ActiveSearchPresenter_MembersInjector.injectResourceManager(presenter, resourceManagerProvider.get());
          return presenter;
        }
      }

      private final class ActiveSearchComponentBuilder implements ActiveSearchComponent.Builder {
        private ActiveSearchModule activeSearchModule;

        @Override
        public ActiveSearchComponent build() {
          // No module was supplied, so a default ActiveSearchModule is created. One module
          // instance then backs both factories in initialize.
          if (activeSearchModule == null) {
            this.activeSearchModule = new ActiveSearchModule();
          }
          return new ActiveSearchComponentImpl(this);
        }

        @Override
        public ActiveSearchComponentBuilder activeSearchModule(ActiveSearchModule module) {
          // Passing null throws NullPointerException at once instead of silently falling back to
          // the default in build().
          this.activeSearchModule = Preconditions.checkNotNull(module);
          return this;
        }
      }

      private final class SearchComponentImpl implements SearchComponent {
        private Provider<SearchApi> provideNetworkRepositoryProvider;

        private Provider<SearchController> provideNetworkSearchUseCaseProvider;

        /**
         * The providers are wired in the constructor, and an instance is never visible with null
         * providers.
         */
        private SearchComponentImpl(SearchComponentBuilder builder) {

          initialize(builder);

        }

        @SuppressWarnings("unchecked")
        private void initialize(final SearchComponentBuilder builder) {
          // The repository is memoized per SearchComponentImpl, and the use case below is built on
          // top of it.
          this.provideNetworkRepositoryProvider = DoubleCheck.provider(ChequeRepositoryFactory.create(builder.searchModule, provideApiProvider, providePersistentStorageRepositoryProvider, authHolderProvider));
          // This must follow the repository assignment, or the factory receives a null provider.
          this.provideNetworkSearchUseCaseProvider = DoubleCheck.provider(ChequeDomainFactory.create(builder.searchModule, provideNetworkRepositoryProvider));
        }

        @Override
        public void inject(StartupPresenter presenter) {
          injectSearchGeoPresenter(presenter);
        }

        @Override
        public void inject(SearchPlacesPresenter presenter) {
          injectSearchPlacesPresenter(presenter);
        }

        @Override
        public void inject(SearchPlacesActivity activity) {
          injectSearchPlacesActivity(activity);
        }

        /**
         * StartupPresenter only needs the user-level feed use case and analytics, not this
         * component's search providers.
         */
        private StartupPresenter injectSearchGeoPresenter(StartupPresenter presenter) {
          StartInjector.injectFeedUseCase(presenter, UserComponentImpl.this.provideFeedUseCaseProvider.get());
          StartInjector.injectAnalytics(presenter, provideAnalyticsProvider.get());
          return presenter;
        }

        private SearchPlacesPresenter injectSearchPlacesPresenter(SearchPlacesPresenter presenter) {
          // The search use case is memoized per SearchComponentImpl. Presenters injected from the
          // same instance share it.
          WalletInjector.setWalletCards(presenter, provideNetworkSearchUseCaseProvider.get());
          // The location use case comes from DeviceComponentImpl, so it is shared across every
          // user subcomponent of that device component.
          WalletInjector.setWalletLoader(presenter, DeviceComponentImpl.this.provideLocationUseCaseProvider.get());
          WalletInjector.injectPermissions(presenter, permissionManagerProvider.get());
          WalletInjector.injectAppConfig(presenter, appConfigManagerProvider.get());
          WalletInjector.injectAnalytics(presenter, provideAnalyticsProvider.get());
          return presenter;
        }

        private SearchPlacesActivity injectSearchPlacesActivity(SearchPlacesActivity activity) {
          // As with the map activity, the NavigatorHolder is handed over as a Provider and
          // resolved later by the activity.
          NavigatorHolderInjector.injectNavigatorHolder(activity, provideNavigatorHolderProvider);
          SearchPlacesInjector.injectService(activity, locationErrorHelperProvider.get());
          return activity;
        }
      }

      private final class SearchComponentBuilder implements SearchComponent.Builder {
        private SearchModule searchModule;

        @Override
        public SearchComponent build() {
          // This falls back to a fresh SearchModule when searchModule(...) was never called.
          if (searchModule == null) {
            this.searchModule = new SearchModule();
          }
          return new SearchComponentImpl(this);
        }

        @Override
        public SearchComponentBuilder searchModule(SearchModule module) {
          // Null is rejected here with NullPointerException. Only build() may create the default
          // module.
          this.searchModule = Preconditions.checkNotNull(module);
          return this;
        }
      }

      /**
       * This component keeps no providers of its own. The builder is accepted in the constructor
       * but never read.
       */
      private final class RpkComponentImpl implements ServiceComponent {
        private RpkComponentImpl(RpkComponentBuilder builder) {

        }

        @Override
        public void inject(GenerateRpkPresenter presenter) {
          injectPayRpkPresenter(presenter);
        }

        @Override
        public void inject(UserSessionManager authDataHolder) {
          injectAuthDataHolder(authDataHolder);
        }

        public void inject(App app) {
          injectApp(app);
        }
      }
    }
  }
}
