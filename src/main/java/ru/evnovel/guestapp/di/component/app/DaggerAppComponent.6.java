package ru.evnovel.guestapp.di.component.app;

import android.content.Context;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.analytics.EventDurationTracker;
import com.redmadrobot.evnovel.session.UserSession;
import com.redmadrobot.evnovel.push.ResourceProvider;
import com.redmadrobot.evnovel.usecase.feed.MainFeedUseCase;
import com.redmadrobot.evnovel.permissions.LocationPermissions;
import com.redmadrobot.evnovel.repository2.ApiMarker;
import com.redmadrobot.evnovel.repository2.CampaignApi;
import com.redmadrobot.evnovel.repository2.OrganizationWalletApi;
import com.redmadrobot.evnovel.repository2.UserApi;
import com.redmadrobot.evnovel.ui.activity.NavigatorHolderInjector;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.evnovel.network.ApiHolder;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;
import ru.evnovel.guestapp.data_providers.location.LocationTracker;
import ru.evnovel.guestapp.di.component.app.device.DeviceComponent;
import ru.evnovel.guestapp.di.component.app.device.user.UserComponent;
import ru.evnovel.guestapp.di.component.app.device.user.campaign.CampaignsListComponent;
import ru.evnovel.guestapp.di.component.app.device.user.compilation.CompilationsListComponent;
import ru.evnovel.guestapp.di.component.app.device.user.feed.FeedListComponent;
import ru.evnovel.guestapp.di.component.app.device.user.place.PlaceComponent;
import ru.evnovel.guestapp.di.component.app.device.user.place.PlaceModule;
import ru.evnovel.guestapp.di.component.app.device.user.place.PlaceModule_ProvideExternalActionFactory;
import ru.evnovel.guestapp.di.component.app.device.user.place.PlaceModule_ProvidePlaceDataUseCaseFactory;
import ru.evnovel.guestapp.di.component.app.device.user.place.PlaceModule_ProvidePlaceFavoriteUseCaseFactory;
import ru.evnovel.guestapp.di.component.app.device.user.place.PlaceModule_ProvidePlaceRepositoryFactory;
import ru.evnovel.guestapp.di.component.app.device.user.place.PlaceModule_ProvidePlaceScreenUseCaseFactory;
import ru.evnovel.guestapp.di.component.app.device.user.place_about.PlaceAboutComponent;
import ru.evnovel.guestapp.di.component.app.device.user.place_about.PlaceAboutModule;
import ru.evnovel.guestapp.di.component.app.device.user.place_about.PlaceAboutModule_ProvidePlaceAboutPresenterFactory;
import ru.evnovel.guestapp.di.module.device.user.CampaignsListModule;
import ru.evnovel.guestapp.di.module.device.user.CampaignsListModule_ProvideCampaignsListUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.CampaignsListModule_ProvideCompaignsListRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.CompilationsListModule;
import ru.evnovel.guestapp.di.module.device.user.CompilationsListModule_ProvideCompilationsListRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.CompilationsListModule_ProvideCompilationsListUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.FeedListModule;
import ru.evnovel.guestapp.di.module.device.user.FeedListModule_ProvideFeedRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.FeedListModule_ProvideFeedUseCaseFactory;
import ru.evnovel.guestapp.model.compilation.Compilation;
import ru.evnovel.guestapp.model.place.Place;
import ru.evnovel.guestapp.model.place.PlaceId;
import ru.evnovel.guestapp.presentation.presenter.feed.CampaignsListPresenter;
import ru.evnovel.guestapp.presentation.presenter.feed.CampaignsListPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.feed.CompilationsListPresenter;
import ru.evnovel.guestapp.presentation.presenter.feed.CompilationsListPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.feed.PersonalFeedPresenter;
import ru.evnovel.guestapp.presentation.presenter.feed.PersonalFeedPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.router.place.PlaceRouter;
import ru.evnovel.guestapp.presentation.router.place.PlaceRouterImpl;
import ru.evnovel.guestapp.presentation.router.place.PlaceRouterImpl_Factory;
import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository;
import ru.evnovel.guestapp.repository.FeedRepository;
import ru.evnovel.guestapp.repository.LocationRepository;
import ru.evnovel.guestapp.repository.campaign.CampaignsListRepository;
import ru.evnovel.guestapp.repository.compilation.CompilationsListRepository;
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository;
import ru.evnovel.guestapp.repository.place.PlaceRepository;
import ru.evnovel.guestapp.storage.DataCache;
import ru.evnovel.guestapp.ui.features.place.PlaceActivity;
import ru.evnovel.guestapp.ui.features.place.PlaceActivity_MembersInjector;
import ru.evnovel.guestapp.ui.features.place.PlacePresenter;
import ru.evnovel.guestapp.ui.features.place.PlacePresenter_Factory;
import ru.evnovel.guestapp.ui.features.place.PlaceScreenData;
import ru.evnovel.guestapp.ui.features.place_about.PlaceAboutActivity;
import ru.evnovel.guestapp.ui.features.place_about.PlaceAboutActivity_MembersInjector;
import ru.evnovel.guestapp.ui.features.place_about.PlaceAboutPresenter;
import ru.evnovel.guestapp.usecase.campaign.CampaignsListUseCase;
import ru.evnovel.guestapp.usecase.compilation.CompilationsListUseCase;
import ru.evnovel.guestapp.usecase.feed.PersonalFeedUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceDataUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceFavoriteUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceLoyaltyUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceRankUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceScreenUseCase;

// Generated component: nested implementations for the place, feed, compilation and campaign
// screens, with their builders.
public final class DaggerAppComponent implements AppComponent {
  private Provider<UserSession> authHolderProvider;
  private Provider<ApiHolder<Api>> provideApiProvider;
  private Provider<Context> contextProvider;
  private Provider<AnalyticsTracker> provideAnalyticsProvider;
  private Provider<LocationTracker> provideXLocationRepositoryProvider;
  private Provider<ApiMarker> provideFeedRepositoryProvider;
  private Provider<NavigatorHolder> provideNavigatorHolderProvider;
  private Provider<PersistentStorage> providePersistentStorageRepositoryProvider;
  private Provider<Router> provideRouterProvider;
  private Provider<ResourceProvider> resourceManagerProvider;
  private Provider<LocationPermissions> permissionManagerProvider;
  private Provider<EventDurationTracker> provideEventDurationTrackerProvider;
  private Provider<CrashReporter> provideCrashReporterProvider;


  /**
   * Device-scoped component: providers declared here are shared by every UserComponentImpl nested
   * inside it.
   */
  private final class DeviceComponentImpl implements DeviceComponent {
    private Provider<CountriesWithCitiesRepository> provideCountriesWithCitiesRepositoryProvider;

    private Provider<LocationRepository> provideXLocationRepositoryProvider;


    /**
     * User-scoped component: its providers, including the place and compilation caches, are shared
     * by all screen components built through it.
     */
    private final class UserComponentImpl implements UserComponent {
      private Provider<UserApi> provideProfileRepositoryProvider;

      private Provider<DataCache<Long, Compilation>> provideCompilationCacheProvider;

      private Provider<DataCache<PlaceId, Place>> providePlaceCacheProvider;

      private Provider<FavoritePlacesRepository> provideFavoritesPlaceRepositoryProvider;

      private Provider<MainFeedUseCase> provideFeedUseCaseProvider;

      private Provider<CampaignApi> providePromoRepositoryProvider;

      private Provider<OrganizationWalletApi> provideOrganisationsListRepositoryProvider;

      private Provider<PlaceLoyaltyUseCase> providePlaceLoyaltyUseCaseProvider;

      private Provider<PlaceRankUseCase> providePlaceRankUseCaseProvider;


      private final class PlaceAboutComponentImpl implements PlaceAboutComponent {
        private Provider<PlaceAboutPresenter> providePlaceAboutPresenterProvider;


        private PlaceAboutComponentImpl(PlaceAboutComponentBuilder builder) {

          initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final PlaceAboutComponentBuilder builder) {

          // The presenter is cached by DoubleCheck, so repeated inject calls on this component
          // hand every PlaceAboutActivity the same presenter instance.
          this.providePlaceAboutPresenterProvider = DoubleCheck.provider(PlaceAboutModule_ProvidePlaceAboutPresenterFactory.create(builder.placeAboutModule, UserComponentImpl.this.providePlaceRankUseCaseProvider, DaggerAppComponent.this.resourceManagerProvider));
        }

        @Override
        public void inject(PlaceAboutActivity placeAboutActivity) {
          injectPlaceAboutActivity(placeAboutActivity);
        }

        private PlaceAboutActivity injectPlaceAboutActivity(PlaceAboutActivity instance) {
          // The navigator holder is passed as a Provider rather than a resolved value, so the
          // injector decides when to call get().
          NavigatorHolderInjector.injectNavigatorHolder(instance, DaggerAppComponent.this.provideNavigatorHolderProvider);

          // get() returns the cached presenter created on first use.
          PlaceAboutActivity_MembersInjector.injectPresenter(instance, providePlaceAboutPresenterProvider.get());
          return instance;
        }

      }


      private final class PlaceAboutComponentBuilder implements PlaceAboutComponent.Builder {

        private PlaceAboutModule placeAboutModule;

        @Override
        public PlaceAboutComponent build() {
          // PlaceAboutModule has no default and must be supplied through placeAboutModule(...);
          // building without it fails here rather than with a null later inside the factory.
          if (placeAboutModule == null) {
            throw new IllegalStateException(PlaceAboutModule.class.getCanonicalName() + " must be set");
          }
          return new PlaceAboutComponentImpl(this);
        }

        @Override
        public PlaceAboutComponentBuilder placeAboutModule(PlaceAboutModule placeAboutModule) {
          // A null argument is rejected immediately, so build() only sees null when the setter was
          // never called.
          this.placeAboutModule = Preconditions.checkNotNull(placeAboutModule);
          return this;
        }
      }


      /**
       * One instance per place screen; every provider in it is cached for the life of this
       * component.
       */
      private final class PlaceComponentImpl implements PlaceComponent {
        private Provider<PlaceScreenData> provideExternalActionProvider;

        private Provider<PlaceRepository> providePlaceRepositoryProvider;

        private Provider<PlaceDataUseCase> providePlaceDataUseCaseProvider;

        private Provider<PlaceFavoriteUseCase> providePlaceFavoriteUseCaseProvider;

        private Provider<PlaceScreenUseCase> providePlaceScreenUseCaseProvider;

        private Provider<PlaceRouterImpl> placeRouterImplProvider;

        private Provider<PlacePresenter> placePresenterProvider;

        private Provider<PlaceRouter> startRouterProvider;


        private PlaceComponentImpl(PlaceComponentBuilder builder) {

          initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final PlaceComponentBuilder builder) {

          // The order of these assignments follows the dependency graph: each provider is built
          // only after every provider it is passed to exists. Every provider built from
          // builder.placeModule is wrapped in DoubleCheck, so each holds one instance for the life
          // of this PlaceComponentImpl.
          this.provideExternalActionProvider = DoubleCheck.provider(PlaceModule_ProvideExternalActionFactory.create(builder.placeModule));
          // The repository mixes app-level providers (api, session) with user-level ones
          // (favorites, place cache), so a PlaceComponentImpl can only live inside a
          // UserComponentImpl and shares that user's place cache.
          this.providePlaceRepositoryProvider = DoubleCheck.provider(PlaceModule_ProvidePlaceRepositoryFactory.create(builder.placeModule, DaggerAppComponent.this.provideApiProvider, DaggerAppComponent.this.authHolderProvider, UserComponentImpl.this.provideFavoritesPlaceRepositoryProvider, UserComponentImpl.this.providePlaceCacheProvider));
          // Reads the countries-with-cities repository from the enclosing DeviceComponentImpl, so
          // this value is shared across every user component under the same device component.
          this.providePlaceDataUseCaseProvider = DoubleCheck.provider(PlaceModule_ProvidePlaceDataUseCaseFactory.create(builder.placeModule, providePlaceRepositoryProvider, DeviceComponentImpl.this.provideCountriesWithCitiesRepositoryProvider));
          this.providePlaceFavoriteUseCaseProvider = DoubleCheck.provider(PlaceModule_ProvidePlaceFavoriteUseCaseFactory.create(builder.placeModule, providePlaceRepositoryProvider));
          // Depends on the data and favorite use cases above; both must be assigned before this
          // line.
          this.providePlaceScreenUseCaseProvider = DoubleCheck.provider(PlaceModule_ProvidePlaceScreenUseCaseFactory.create(builder.placeModule, providePlaceDataUseCaseProvider, UserComponentImpl.this.providePlaceLoyaltyUseCaseProvider, providePlaceFavoriteUseCaseProvider, DaggerAppComponent.this.resourceManagerProvider, DaggerAppComponent.this.provideAnalyticsProvider, DaggerAppComponent.this.provideCrashReporterProvider));
          // Left unscoped on purpose: only startRouterProvider reads it, and that wrapper already
          // caches the single instance.
          this.placeRouterImplProvider = PlaceRouterImpl_Factory.create(DaggerAppComponent.this.provideRouterProvider);
          // The cast widens the Provider<PlaceRouterImpl> to a raw Provider so it can serve as
          // Provider<PlaceRouter>, which is why initialize suppresses unchecked warnings.
          // DoubleCheck here gives one router per PlaceComponentImpl, while
          // placeRouterImplProvider itself is unscoped and creates a new instance on each get().
          this.startRouterProvider = DoubleCheck.provider((Provider) placeRouterImplProvider);
          // Must run after startRouterProvider and providePlaceScreenUseCaseProvider are assigned,
          // because the factory captures the Provider references as they are at this moment;
          // reordering would hand it null providers.
          this.placePresenterProvider = DoubleCheck.provider(PlacePresenter_Factory.create(provideExternalActionProvider, providePlaceScreenUseCaseProvider, DaggerAppComponent.this.resourceManagerProvider, DaggerAppComponent.this.provideAnalyticsProvider , DaggerAppComponent.this.provideEventDurationTrackerProvider, startRouterProvider));
        }

        @Override
        public void inject(PlaceActivity placeActivity) {
          injectPlaceActivity(placeActivity);
        }

        private PlaceActivity injectPlaceActivity(PlaceActivity instance) {
          NavigatorHolderInjector.injectNavigatorHolder(instance, DaggerAppComponent.this.provideNavigatorHolderProvider);

          PlaceActivity_MembersInjector.injectPresenter(instance, placePresenterProvider.get());
          return instance;
        }

      }


      private final class PlaceComponentBuilder implements PlaceComponent.Builder {

        private PlaceModule placeModule;

        @Override
        public PlaceComponent build() {
          // Same rule as the place-about builder: PlaceModule must be given explicitly, and
          // build() throws IllegalStateException otherwise.
          if (placeModule == null) {
            throw new IllegalStateException(PlaceModule.class.getCanonicalName() + " must be set");
          }
          return new PlaceComponentImpl(this);
        }

        @Override
        public PlaceComponentBuilder placeModule(PlaceModule placeModule) {
          this.placeModule = Preconditions.checkNotNull(placeModule);
          return this;
        }
      }


      /**
       * Feed screen component; each instance caches its own feed repository and use case.
       */
      private final class FeedListComponentImpl implements FeedListComponent {
        private Provider<PersonalFeedUseCase> provideFeedUseCaseProvider;

        private Provider<FeedRepository> provideFeedRepositoryProvider;

        private FeedListComponentImpl(FeedListComponentBuilder builder) {

          initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final FeedListComponentBuilder builder) {

          // The feed repository must be assigned before the use case below, which receives it as a
          // dependency.
          this.provideFeedRepositoryProvider = DoubleCheck.provider(FeedListModule_ProvideFeedRepositoryFactory.create(builder.feedListModule, DaggerAppComponent.this.provideApiProvider, UserComponentImpl.this.provideFavoritesPlaceRepositoryProvider, DaggerAppComponent.this.authHolderProvider));
          // Pulls in providers from all three enclosing levels (app, device, user); this component
          // is valid only while its UserComponentImpl and DeviceComponentImpl exist.
          this.provideFeedUseCaseProvider = DoubleCheck.provider(FeedListModule_ProvideFeedUseCaseFactory.create(builder.feedListModule, provideFeedRepositoryProvider, UserComponentImpl.this.providePromoRepositoryProvider, UserComponentImpl.this.provideOrganisationsListRepositoryProvider, DaggerAppComponent.this.providePersistentStorageRepositoryProvider, DeviceComponentImpl.this.provideXLocationRepositoryProvider, DaggerAppComponent.this.resourceManagerProvider, UserComponentImpl.this.provideProfileRepositoryProvider, DaggerAppComponent.this.provideEventDurationTrackerProvider, DaggerAppComponent.this.provideAnalyticsProvider , DaggerAppComponent.this.provideCrashReporterProvider));
        }

        @Override
        public void inject(PersonalFeedPresenter personalFeedPresenter) {
          injectPersonalFeedPresenter(personalFeedPresenter);
        }

        private PersonalFeedPresenter injectPersonalFeedPresenter(PersonalFeedPresenter instance) {
          // Each get() on an app-level provider returns whatever that provider's scope gives; only
          // the feed use case is known here to be cached per FeedListComponentImpl.
          PersonalFeedPresenter_MembersInjector.injectPersonalFeedUseCase(instance, provideFeedUseCaseProvider.get());
          PersonalFeedPresenter_MembersInjector.injectPermissionsManager(instance, DaggerAppComponent.this.permissionManagerProvider.get());
          PersonalFeedPresenter_MembersInjector.injectPersistentStorage(instance, DaggerAppComponent.this.providePersistentStorageRepositoryProvider.get());
          PersonalFeedPresenter_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          PersonalFeedPresenter_MembersInjector.injectContext(instance, DaggerAppComponent.this.contextProvider.get());
          PersonalFeedPresenter_MembersInjector.injectResourceManager(instance, DaggerAppComponent.this.resourceManagerProvider.get());
          PersonalFeedPresenter_MembersInjector.injectCrashReporter(instance, DaggerAppComponent.this.provideCrashReporterProvider.get());
          return instance;
        }

      }


      private final class FeedListComponentBuilder implements FeedListComponent.Builder {

        private FeedListModule feedListModule;

        @Override
        public FeedListComponent build() {
          // Unlike PlaceModule, FeedListModule can be created with no arguments, so an unset
          // module falls back to a fresh default instead of failing.
          if (feedListModule == null) {
            feedListModule = new FeedListModule();
          }
          return new FeedListComponentImpl(this);
        }

        @Override
        public FeedListComponentBuilder feedListModule(FeedListModule feedListModule) {
          this.feedListModule = Preconditions.checkNotNull(feedListModule);
          return this;
        }
      }


      private final class CompilationsListComponentImpl implements CompilationsListComponent {
        private Provider<CompilationsListUseCase> provideCompilationsListUseCaseProvider;

        private Provider<CompilationsListRepository> provideCompilationsListRepositoryProvider;

        private CompilationsListComponentImpl(CompilationsListComponentBuilder builder) {

          initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final CompilationsListComponentBuilder builder) {

          // Shares the user-level compilation cache, keyed by Long, with any other component built
          // under the same UserComponentImpl.
          this.provideCompilationsListRepositoryProvider = DoubleCheck.provider(CompilationsListModule_ProvideCompilationsListRepositoryFactory.create(builder.compilationsListModule, DaggerAppComponent.this.provideApiProvider, UserComponentImpl.this.provideCompilationCacheProvider, DaggerAppComponent.this.authHolderProvider));
          // Built after the repository provider because it takes that provider as an argument.
          this.provideCompilationsListUseCaseProvider = DoubleCheck.provider(CompilationsListModule_ProvideCompilationsListUseCaseFactory.create(builder.compilationsListModule, provideCompilationsListRepositoryProvider, DaggerAppComponent.this.providePersistentStorageRepositoryProvider, DeviceComponentImpl.this.provideXLocationRepositoryProvider));
        }

        @Override
        public void inject(CompilationsListPresenter compilationsListPresenter) {
          injectCompilationsListPresenter(compilationsListPresenter);
        }

        private CompilationsListPresenter injectCompilationsListPresenter(
            CompilationsListPresenter instance) {
          CompilationsListPresenter_MembersInjector.injectCompilationsListUseCase(instance, provideCompilationsListUseCaseProvider.get());
          CompilationsListPresenter_MembersInjector.injectResourceManager(instance, DaggerAppComponent.this.resourceManagerProvider.get());
          CompilationsListPresenter_MembersInjector.injectCrashReporter(instance, DaggerAppComponent.this.provideCrashReporterProvider.get());
          return instance;
        }

      }


      private final class CompilationsListComponentBuilder implements CompilationsListComponent.Builder {

        private CompilationsListModule compilationsListModule;

        @Override
        public CompilationsListComponent build() {
          // An unset CompilationsListModule is replaced by a default instance, so build() never
          // throws.
          if (compilationsListModule == null) {
            compilationsListModule = new CompilationsListModule();
          }
          return new CompilationsListComponentImpl(this);
        }

        @Override
        public CompilationsListComponentBuilder compilationsListModule(
            CompilationsListModule compilationsListModule) {
          this.compilationsListModule = Preconditions.checkNotNull(compilationsListModule);
          return this;
        }
      }


      private final class CampaignsListComponentImpl implements CampaignsListComponent {
        private Provider<CampaignsListUseCase> provideCampaignsListUseCaseProvider;

        private Provider<CampaignsListRepository> provideCompaignsListRepositoryProvider;

        private CampaignsListComponentImpl(CampaignsListComponentBuilder builder) {

          initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final CampaignsListComponentBuilder builder) {

          // The repository depends only on app-level api and session providers, but is still
          // cached per CampaignsListComponentImpl through DoubleCheck.
          this.provideCompaignsListRepositoryProvider = DoubleCheck.provider(CampaignsListModule_ProvideCompaignsListRepositoryFactory.create(builder.campaignsListModule, DaggerAppComponent.this.provideApiProvider, DaggerAppComponent.this.authHolderProvider));
          // Must follow the repository assignment above, which it receives as a dependency.
          this.provideCampaignsListUseCaseProvider = DoubleCheck.provider(CampaignsListModule_ProvideCampaignsListUseCaseFactory.create(builder.campaignsListModule, provideCompaignsListRepositoryProvider, DaggerAppComponent.this.providePersistentStorageRepositoryProvider, DeviceComponentImpl.this.provideXLocationRepositoryProvider, DaggerAppComponent.this.provideAnalyticsProvider));
        }

        @Override
        public void inject(CampaignsListPresenter campaignsListPresenter) {
          injectCampaignsListPresenter(campaignsListPresenter);
        }

        private CampaignsListPresenter injectCampaignsListPresenter(
            CampaignsListPresenter instance) {
          // Members are injected in the order shown; the use case get() here returns the instance
          // cached for this component.
          CampaignsListPresenter_MembersInjector.injectResourceManager(instance, DaggerAppComponent.this.resourceManagerProvider.get());
          CampaignsListPresenter_MembersInjector.injectUseCase(instance, provideCampaignsListUseCaseProvider.get());
          CampaignsListPresenter_MembersInjector.injectCrashReporter(instance, DaggerAppComponent.this.provideCrashReporterProvider.get());
          return instance;
        }

      }


      /**
       * This builder declares only the module field, with no setter or build method in this class.
       */
      private final class CampaignsListComponentBuilder implements CampaignsListComponent.Builder {

        private CampaignsListModule campaignsListModule;
      }

    }
  }

}
