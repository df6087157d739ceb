package ru.evnovel.guestapp.di.component.app;

import android.content.Context;
import com.redmadrobot.plazius.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.session.FeatureToggles;
import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.plazius.di.component.module.CampaignComponent;
import com.redmadrobot.plazius.di.component.module.HistoryComponent;
import com.redmadrobot.plazius.di.component.module.NetworkComponent;
import com.redmadrobot.plazius.di.factory.ApiDataSourceFactory;
import com.redmadrobot.plazius.di.factory.CampaignModule;
import com.redmadrobot.plazius.di.factory.CartRepositoryFactory;
import com.redmadrobot.plazius.di.factory.CurrencyInfoFactory;
import com.redmadrobot.plazius.di.factory.CurrencyRatesFactory;
import com.redmadrobot.plazius.di.factory.HistoryModule;
import com.redmadrobot.plazius.di.factory.NetworkModule;
import com.redmadrobot.plazius.di.factory.ResultPresenterFactory;
import com.redmadrobot.plazius.usecase.campaigns.CampaignsPaginationUseCase;
import com.redmadrobot.plazius.domain.usecase.history.HistoryOrderInfoUseCase;
import com.redmadrobot.plazius.domain.usecase.history.HistoryPaginationUseCase;
import com.redmadrobot.plazius.location2.LocationUseCase;
import com.redmadrobot.plazius.domain.usecase.network.NetworkPaginationUseCase;
import com.redmadrobot.plazius.domain.usecase.network.NetworkPlacesUseCase;
import com.redmadrobot.plazius.model.analytics.CrashReporter;
import com.redmadrobot.plazius.model.storage.PersistentStorage;
import com.redmadrobot.plazius.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.plazius.presentation.campaigns.OrganizationsWithSameCampaignsPresenter;
import com.redmadrobot.plazius.presentation.presenter.campaigns.OrganizationsWithSameCampaignsPresenter_MembersInjector;
import com.redmadrobot.plazius.presenter.profile.HistoryListPresenter;
import com.redmadrobot.plazius.presentation.presenter.history.HistoryListPresenter_MembersInjector;
import com.redmadrobot.plazius.m2.HistoryDetailPresenter;
import com.redmadrobot.plazius.m2.MInjector;
import com.redmadrobot.plazius.presentation.presenter.organization.OrganizationInfoPopupCheckInPresenter;
import com.redmadrobot.plazius.presentation.presenter.organization.OrganizationInfoPopupCheckInPresenter_MembersInjector;
import com.redmadrobot.plazius.presentation.presenter.places.network.NetworkPlacesPresenter;
import com.redmadrobot.plazius.presentation.presenter.places.network.NetworkPlacesPresenter_MembersInjector;
import com.redmadrobot.plazius.repository.CampaignsRepository;
import com.redmadrobot.plazius.repository2.HistoryApi;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import ru.evnovel.guestapp.data_providers.location.LocationTracker;
import ru.evnovel.guestapp.di.component.app.device.DeviceComponent;
import ru.evnovel.guestapp.di.component.app.device.user.UserComponent;
import ru.evnovel.guestapp.di.component.app.device.user.map.MapComponent;
import ru.evnovel.guestapp.di.module.device.user.MainSearchModule_ProvideMainSearchRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.MainSearchModule_ProvidePlaceTagRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.MainSearchModule_ProvideSearchTagsUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.map.FavoritesScreenModule_ProvideFavoriteToggleUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.map.FavoritesScreenModule_ProvideFavoritesPlaceUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.map.FavoritesScreenModule_ProvideFavoritesUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.map.MapModule_ProvideIconGeneratorFactory;
import ru.evnovel.guestapp.di.module.device.user.map.MapModule_ProvideMarkerCacheFactory;
import ru.evnovel.guestapp.di.module.device.user.map.MapModule_ProvidePlaceRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.map.MapModule_ProvidePlacesUseCaseFactory;
import ru.evnovel.guestapp.network.api.AbonementApi;
import ru.evnovel.guestapp.network.api.CouponApi;
import ru.evnovel.guestapp.network.api.GiftApi;
import ru.evnovel.guestapp.presentation.presenter.history.OrderHistoryListPresenter;
import ru.evnovel.guestapp.presentation.presenter.history.OrderHistoryListPresenter_MembersInjector;
import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository;
import ru.evnovel.guestapp.repository.CurrencyRepository;
import ru.evnovel.guestapp.repository.LocationRepository;
import ru.evnovel.guestapp.repository.PlaceTagRepository;
import ru.evnovel.guestapp.repository.SearchRepository;
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository;
import ru.evnovel.guestapp.repository.place.NetworkCampaignPlacesRepository;
import ru.evnovel.guestapp.usecase.favorites.FavoritesPlaceUseCase;
import ru.evnovel.guestapp.usecase.favorites.FavoritesScreenUseCase;
import ru.evnovel.guestapp.usecase.favorites.FavoritesToggleUseCase;
import ru.evnovel.guestapp.usecase.place.map.PlacesUseCase;
import ru.evnovel.guestapp.usecase.search.SearchUseCase;
import ru.evnovel.guestapp.utils.IconGenerator;
import ru.evnovel.guestapp.utils.MarkerCache;

/**
 * Root Dagger component. Every binding wrapped with DoubleCheck.provider is created at most once
 * per owning component instance and then reused. Subcomponents are inner classes so they can read
 * the parent's provider fields directly, and a child built from a parent shares that parent's
 * singletons.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> contextProvider;

  private Provider<ApiHolder<Api>> provideApiProvider;

  private Provider<ApiHolder<CouponApi>> provideCouponApiProvider;

  private Provider<ApiHolder<AbonementApi>> provideAbonementApiProvider;

  private Provider<ApiHolder<GiftApi>> provideGiftApiProvider;

  private Provider<UserSession> authHolderProvider;

  private Provider<LocationTracker> provideXLocationRepositoryProvider;

  private Provider<CrashReporter> provideCrashReporterProvider;

  private Provider<AnalyticsTracker> provideAnalyticsProvider;

  private Provider<ResourceProvider> resourceManagerProvider;

  private Provider<CurrencyRepository> provideCurrencyRepositoryProvider;

  private Provider<PersistentStorage> providePersistentStorageRepositoryProvider;

  private Provider<FeatureToggles> appConfigManagerProvider;

  /**
   * Device-level subcomponent. Its own provideXLocationRepositoryProvider yields a
   * LocationRepository and shadows the root field of the same name, which is a LocationTracker.
   * Inner classes that write DeviceComponentImpl.this.provideXLocationRepositoryProvider get the
   * LocationRepository, not the root tracker.
   */
  private final class DeviceComponentImpl implements DeviceComponent {
    private Provider<CountriesWithCitiesRepository> provideCountriesWithCitiesRepositoryProvider;

    private Provider<LocationUseCase> provideLocationUseCaseProvider;

    private Provider<LocationRepository> provideXLocationRepositoryProvider;

    /**
     * User-level subcomponent nested inside the device one. Favorites, history, network, campaign
     * and map graphs built here all share one FavoritePlacesRepository provider per user
     * component.
     */
    private final class UserComponentImpl implements UserComponent {
      private Provider<FavoritePlacesRepository> provideFavoritesPlaceRepositoryProvider;

      /**
       * Builder for the history subcomponent. The module is optional: build() falls back to a
       * default HistoryModule when none was supplied.
       */
      private final class HistoryComponentBuilder implements HistoryComponent.Builder {
        private HistoryModule historyModule;

        @Override
        public HistoryComponent build() {
          // A missing module is not an error here, unlike the network and campaign builders, which
          // throw. Passing null explicitly is still rejected by historyModule().
          if (historyModule == null) {
            this.historyModule = new HistoryModule();
          }
          return new HistoryComponentImpl(this);
        }

        @Override
        public HistoryComponentBuilder historyModule(HistoryModule historyModule) {
          // Rejects null immediately with a NullPointerException, so build() only ever sees a real
          // module or no call at all.
          this.historyModule = Preconditions.checkNotNull(historyModule);
          return this;
        }
      }

      /**
       * History subcomponent. Each HistoryComponentImpl owns its own scoped repository and use
       * cases. Two separately built history components do not share them.
       */
      private final class HistoryComponentImpl implements HistoryComponent {
        private Provider<HistoryApi> provideHistoryRepositoryProvider;

        private Provider<HistoryOrderInfoUseCase> provideHistoryOrderInfonUseCaseProvider;

        private Provider<HistoryPaginationUseCase> provideHistoryPaginationUseCaseProvider;

        private HistoryComponentImpl(HistoryComponentBuilder builder) {
          initialize(builder);
        }

        /**
         * Order matters: both use case providers take provideHistoryRepositoryProvider as an
         * argument. That field must be assigned first, otherwise they would capture null.
         */
        private void initialize(final HistoryComponentBuilder builder) {
          // The repository is scoped to this component, so the pagination and order-info use cases
          // below receive the same HistoryApi instance.
          this.provideHistoryRepositoryProvider = DoubleCheck.provider(CartRepositoryFactory.create(builder.historyModule, DaggerAppComponent.this.provideApiProvider, DaggerAppComponent.this.providePersistentStorageRepositoryProvider, DaggerAppComponent.this.authHolderProvider));
          this.provideHistoryPaginationUseCaseProvider = DoubleCheck.provider(CurrencyRatesFactory.create(builder.historyModule, provideHistoryRepositoryProvider));
          // The order-info use case also depends on the root-level currency repository provider,
          // so currency data comes from the app-wide binding.
          this.provideHistoryOrderInfonUseCaseProvider = DoubleCheck.provider(CurrencyInfoFactory.create(builder.historyModule, provideHistoryRepositoryProvider, DaggerAppComponent.this.provideCurrencyRepositoryProvider));
        }

        @Override
        public void inject(HistoryListPresenter historyListPresenter) {
          injectHistoryListPresenter(historyListPresenter);
        }

        @Override
        public void inject(OrderHistoryListPresenter orderHistoryListPresenter) {
          injectOrderHistoryListPresenter(orderHistoryListPresenter);
        }

        @Override
        public void inject(HistoryDetailPresenter historyDetailPresenter) {
          injectHistoryDetailPresenter(historyDetailPresenter);
        }

        /**
         * Sets fields on an already constructed presenter. Each get() on a scoped provider returns
         * the cached instance. resourceManagerProvider resolves to the root field through the
         * enclosing instance.
         */
        private HistoryListPresenter injectHistoryListPresenter(HistoryListPresenter instance) {
          HistoryListPresenter_MembersInjector.setAddressLoader(instance, provideHistoryPaginationUseCaseProvider.get());
          HistoryListPresenter_MembersInjector.setResourceManager(instance, resourceManagerProvider.get());
          HistoryListPresenter_MembersInjector.setAddressTracker(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          return instance;
        }

        /**
         * This presenter shares the same pagination use case instance as HistoryListPresenter
         * within one history component, so their pagination state is not independent.
         */
        private OrderHistoryListPresenter injectOrderHistoryListPresenter(OrderHistoryListPresenter instance) {
          OrderHistoryListPresenter_MembersInjector.injectHistoryPaginationUseCase(instance, provideHistoryPaginationUseCaseProvider.get());
          OrderHistoryListPresenter_MembersInjector.injectResourceManager(instance, resourceManagerProvider.get());
          OrderHistoryListPresenter_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          OrderHistoryListPresenter_MembersInjector.injectCrashReporter(instance, DaggerAppComponent.this.provideCrashReporterProvider.get());
          return instance;
        }

        /**
         * Injects the detail presenter through MInjector rather than a named members injector. Its
         * order interactor comes from the scoped order-info use case.
         */
        private HistoryDetailPresenter injectHistoryDetailPresenter(HistoryDetailPresenter instance) {
          MInjector.injectOrderInteractor(instance, provideHistoryOrderInfonUseCaseProvider.get());
          MInjector.injectResourceManager(instance, resourceManagerProvider.get());
          MInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          return instance;
        }
      }

      /**
       * Builder for the network subcomponent. A NetworkModule must be supplied: build() throws
       * IllegalStateException without one.
       */
      private final class NetworkComponentBuilder implements NetworkComponent.Builder {
        private NetworkModule networkModule;

        @Override
        public NetworkComponent build() {
          if (networkModule == null) {
            // The message names the module class via its canonical name so the missing call is
            // identifiable at runtime.
            throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
          }
          return new NetworkComponentImpl(this);
        }

        @Override
        public NetworkComponentBuilder networkModule(NetworkModule networkModule) {
          this.networkModule = Preconditions.checkNotNull(networkModule);
          return this;
        }
      }

      /**
       * Network subcomponent. Its two provider fields have no constructor or initializer assigning
       * them in this class. Injection reads them through get(), so they must hold providers before
       * any inject call.
       */
      private final class NetworkComponentImpl implements NetworkComponent {
        private Provider<NetworkPlacesUseCase> provideNetworkPlacesUseCaseProvider;

        private Provider<NetworkPaginationUseCase> provideNetworkPaginationUseCaseProvider;

        @Override
        public void inject(NetworkPlacesPresenter networkPlacesPresenter) {
          injectNetworkPlacesPresenter(networkPlacesPresenter);
        }

        @Override
        public void inject(OrganizationInfoPopupCheckInPresenter organizationInfoPopupCheckInPresenter) {
          injectOrganizationInfoPopupCheckInPresenter(organizationInfoPopupCheckInPresenter);
        }

        /**
         * The location use case comes from the device component, so all user-level graphs under
         * one device share it.
         */
        private NetworkPlacesPresenter injectNetworkPlacesPresenter(NetworkPlacesPresenter instance) {
          NetworkPlacesPresenter_MembersInjector.injectRepository(instance, provideNetworkPaginationUseCaseProvider.get());
          NetworkPlacesPresenter_MembersInjector.injectLoyaltyInfo(instance, provideNetworkPlacesUseCaseProvider.get());
          NetworkPlacesPresenter_MembersInjector.injectLocationUseCase(instance, DeviceComponentImpl.this.provideLocationUseCaseProvider.get());
          NetworkPlacesPresenter_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          return instance;
        }

        /**
         * Feature toggles come from the root appConfigManagerProvider and are therefore app-wide,
         * not per user.
         */
        private OrganizationInfoPopupCheckInPresenter injectOrganizationInfoPopupCheckInPresenter(OrganizationInfoPopupCheckInPresenter instance) {
          OrganizationInfoPopupCheckInPresenter_MembersInjector.injectFeatureToggles(instance, DaggerAppComponent.this.appConfigManagerProvider.get());
          OrganizationInfoPopupCheckInPresenter_MembersInjector.injectNetworkPlaces(instance, provideNetworkPlacesUseCaseProvider.get());
          OrganizationInfoPopupCheckInPresenter_MembersInjector.injectLocationUseCase(instance, DeviceComponentImpl.this.provideLocationUseCaseProvider.get());
          OrganizationInfoPopupCheckInPresenter_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          return instance;
        }
      }

      /**
       * Builder for the campaign subcomponent. As with the network builder, a CampaignModule is
       * mandatory and build() throws without it.
       */
      private final class CampaignsComponentBuilder implements CampaignComponent.Builder {
        private CampaignModule campaignModule;

        @Override
        public CampaignComponent build() {
          if (campaignModule == null) {
            throw new IllegalStateException(CampaignModule.class.getCanonicalName() + " must be set");
          }
          return new CampaignsComponentImpl(this);
        }

        @Override
        public CampaignsComponentBuilder campaignModule(CampaignModule campaignModule) {
          this.campaignModule = Preconditions.checkNotNull(campaignModule);
          return this;
        }
      }

      /**
       * Campaign subcomponent with its own scoped repository and pagination use case.
       */
      private final class CampaignsComponentImpl implements CampaignComponent {
        private Provider<CampaignsRepository> provideCampaignsRepositoryProvider;

        private Provider<CampaignsPaginationUseCase> provideCampaignsPaginationUseCaseProvider;

        private CampaignsComponentImpl(CampaignsComponentBuilder builder) {
          initialize(builder);
        }

        /**
         * The repository provider must be assigned before the pagination use case factory is
         * created, because the use case takes it as an argument.
         */
        private void initialize(final CampaignsComponentBuilder builder) {
          this.provideCampaignsRepositoryProvider = DoubleCheck.provider(ApiDataSourceFactory.create(builder.campaignModule, DaggerAppComponent.this.provideApiProvider, DaggerAppComponent.this.providePersistentStorageRepositoryProvider, DaggerAppComponent.this.authHolderProvider));
          // The pagination use case combines this component's repository with the device-level
          // location use case.
          this.provideCampaignsPaginationUseCaseProvider = DoubleCheck.provider(ResultPresenterFactory.create(builder.campaignModule, provideCampaignsRepositoryProvider, DeviceComponentImpl.this.provideLocationUseCaseProvider));
        }

        @Override
        public void inject(OrganizationsWithSameCampaignsPresenter organizationsWithSameCampaignsPresenter) {
          injectOrganizationsWithSameCampaignsPresenter(organizationsWithSameCampaignsPresenter);
        }

        private OrganizationsWithSameCampaignsPresenter injectOrganizationsWithSameCampaignsPresenter(OrganizationsWithSameCampaignsPresenter instance) {
          OrganizationsWithSameCampaignsPresenter_MembersInjector.injectPaginationUseCase(instance, provideCampaignsPaginationUseCaseProvider.get());
          OrganizationsWithSameCampaignsPresenter_MembersInjector.injectLocationUseCase(instance, DeviceComponentImpl.this.provideLocationUseCaseProvider.get());
          OrganizationsWithSameCampaignsPresenter_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          return instance;
        }
      }

      /**
       * Map subcomponent. It reads providers from all three enclosing levels: root, device and
       * user.
       */
      private final class MapComponentImpl implements MapComponent {
        private Provider<IconGenerator> provideIconGeneratorProvider;

        private Provider<MarkerCache> provideMarkerCacheProvider;

        private Provider<NetworkCampaignPlacesRepository> providePlaceRepositoryProvider;

        private Provider<PlacesUseCase> providePlacesUseCaseProvider;

        private Provider<PlaceTagRepository> providePlaceTagRepositoryProvider;

        private Provider<SearchRepository> provideMainSearchRepositoryProvider;

        private Provider<SearchUseCase> provideSearchTagsUseCaseProvider;

        private Provider<FavoritesPlaceUseCase> provideFavoritesPlaceUseCaseProvider;

        private Provider<FavoritesToggleUseCase> provideFavoriteToggleUseCaseProvider;

        private Provider<FavoritesScreenUseCase> provideFavoritesUseCaseProvider;

        private MapComponentImpl(MapComponentBuilder builder) {
          initialize(builder);
        }

        /**
         * Assignment order follows dependencies. Icon generator comes before the marker cache,
         * place repository before the places use case, and the tag and search repositories before
         * the search use case. Both favorites use cases come before the favorites screen use case.
         * Reordering would pass null providers into the factories.
         */
        private void initialize(final MapComponentBuilder builder) {
          this.provideIconGeneratorProvider = DoubleCheck.provider(MapModule_ProvideIconGeneratorFactory.create(builder.mapModule, DaggerAppComponent.this.contextProvider));
          // The marker cache receives the scoped icon generator, so markers and any direct icon
          // users share one generator per map component.
          this.provideMarkerCacheProvider = DoubleCheck.provider(MapModule_ProvideMarkerCacheFactory.create(builder.mapModule, DaggerAppComponent.this.contextProvider, DaggerAppComponent.this.resourceManagerProvider, provideIconGeneratorProvider));
          // The place repository needs all four API holders plus the session. These come from root
          // fields, so API clients are shared app-wide.
          this.providePlaceRepositoryProvider = DoubleCheck.provider(MapModule_ProvidePlaceRepositoryFactory.create(builder.mapModule, DaggerAppComponent.this.provideApiProvider, DaggerAppComponent.this.provideCouponApiProvider, DaggerAppComponent.this.provideAbonementApiProvider, DaggerAppComponent.this.provideGiftApiProvider, DaggerAppComponent.this.authHolderProvider));
          // Here DeviceComponentImpl.this.provideXLocationRepositoryProvider is the device-level
          // LocationRepository, not the root LocationTracker.
          this.providePlacesUseCaseProvider = DoubleCheck.provider(MapModule_ProvidePlacesUseCaseFactory.create(builder.mapModule, DeviceComponentImpl.this.provideXLocationRepositoryProvider, providePlaceRepositoryProvider, UserComponentImpl.this.provideFavoritesPlaceRepositoryProvider, DaggerAppComponent.this.resourceManagerProvider, DaggerAppComponent.this.provideCrashReporterProvider));
          // Search bindings read builder.mainSearchModule, while the map bindings read
          // builder.mapModule. The MapComponentBuilder must supply each module the factories are
          // given.
          this.providePlaceTagRepositoryProvider = DoubleCheck.provider(MainSearchModule_ProvidePlaceTagRepositoryFactory.create(builder.mainSearchModule, DaggerAppComponent.this.provideApiProvider, DaggerAppComponent.this.providePersistentStorageRepositoryProvider));
          this.provideMainSearchRepositoryProvider = DoubleCheck.provider(MainSearchModule_ProvideMainSearchRepositoryFactory.create(builder.mainSearchModule, DaggerAppComponent.this.provideApiProvider, DaggerAppComponent.this.authHolderProvider));
          this.provideSearchTagsUseCaseProvider = DoubleCheck.provider(MainSearchModule_ProvideSearchTagsUseCaseFactory.create(builder.mainSearchModule, providePlaceTagRepositoryProvider, provideMainSearchRepositoryProvider, UserComponentImpl.this.provideFavoritesPlaceRepositoryProvider, DeviceComponentImpl.this.provideXLocationRepositoryProvider, DaggerAppComponent.this.resourceManagerProvider, DaggerAppComponent.this.provideAnalyticsProvider, DaggerAppComponent.this.provideCrashReporterProvider));
          // Favorites bindings read builder.favoritesScreenModule and combine device-level
          // location and country data with the user-level favorites repository.
          this.provideFavoritesPlaceUseCaseProvider = DoubleCheck.provider(FavoritesScreenModule_ProvideFavoritesPlaceUseCaseFactory.create(builder.favoritesScreenModule, DeviceComponentImpl.this.provideXLocationRepositoryProvider, DeviceComponentImpl.this.provideCountriesWithCitiesRepositoryProvider, UserComponentImpl.this.provideFavoritesPlaceRepositoryProvider));
          this.provideFavoriteToggleUseCaseProvider = DoubleCheck.provider(FavoritesScreenModule_ProvideFavoriteToggleUseCaseFactory.create(builder.favoritesScreenModule, UserComponentImpl.this.provideFavoritesPlaceRepositoryProvider, DeviceComponentImpl.this.provideCountriesWithCitiesRepositoryProvider));
          // The screen use case wraps the two favorites use cases built just above. The place and
          // toggle logic it uses are the same scoped instances held by this map component.
          this.provideFavoritesUseCaseProvider = DoubleCheck.provider(FavoritesScreenModule_ProvideFavoritesUseCaseFactory.create(builder.favoritesScreenModule, provideFavoritesPlaceUseCaseProvider, provideFavoriteToggleUseCaseProvider, DeviceComponentImpl.this.provideXLocationRepositoryProvider, DaggerAppComponent.this.resourceManagerProvider, DaggerAppComponent.this.provideAnalyticsProvider, DaggerAppComponent.this.provideCrashReporterProvider));
        }

      }
    }
  }
}
