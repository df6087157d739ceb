package ru.evnovel.guestapp.di.component.app;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.plazius.di.module.app.AppModule;
import com.redmadrobot.plazius.di.factories2.CoachModule;
import com.redmadrobot.plazius.di.factories2.ConfigModule;
import com.redmadrobot.plazius.di.factories2.CountriesWithCitiesModule;
import com.redmadrobot.plazius.di.factories2.InfoModule;
import com.redmadrobot.plazius.di.factories2.LocationModule;
import com.redmadrobot.plazius.di.module.app.device.MapInfoModule;
import com.redmadrobot.plazius.di.factories2.StorageModule;
import com.redmadrobot.plazius.di.factory.AppUseCaseFactory;
import com.redmadrobot.plazius.di.factory.AuthConfigModule;
import com.redmadrobot.plazius.di.module.app.device.user.AuthModule;
import com.redmadrobot.plazius.di.factory.CacheModule;
import com.redmadrobot.plazius.di.factory.ProfileUseCaseFactory;
import com.redmadrobot.plazius.di.factory.PushUseCaseFactory;
import com.redmadrobot.plazius.di.factory.RpkModule;
import com.redmadrobot.plazius.model.analytics.CrashReporter;
import com.redmadrobot.plazius.permissions.LocationPermissions;

import dagger.internal.Preconditions;
import ru.evnovel.guestapp.di.component.app.device.DeviceComponent;
import ru.evnovel.guestapp.di.component.app.device.user.UserComponent;
import ru.evnovel.guestapp.di.component.app.device.user.map.MapComponent;
import ru.evnovel.guestapp.di.module.device.NavigationModule;
import ru.evnovel.guestapp.di.module.device.user.MainSearchModule;
import ru.evnovel.guestapp.di.module.device.user.UserFavoritesModule;
import ru.evnovel.guestapp.di.module.device.user.map.FavoritesScreenModule;
import ru.evnovel.guestapp.di.module.device.user.map.MapModule;
import ru.evnovel.guestapp.presentation.presenter.map.BaseMapPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.map.PlacesListMapPresenter;
import ru.evnovel.guestapp.presentation.presenter.map.PlacesListMapPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.search.SearchPresenter;
import ru.evnovel.guestapp.presentation.presenter.search.SearchPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.search.TagGroupsPresenter;
import ru.evnovel.guestapp.presentation.presenter.search.TagGroupsPresenter_MembersInjector;
import ru.evnovel.guestapp.ui.features.favorites.FavoritesPresenter;
import ru.evnovel.guestapp.ui.features.favorites.FavoritesPresenter_MembersInjector;
import ru.evnovel.guestapp.usecase.favorites.FavoritesScreenUseCase;
import ru.evnovel.guestapp.usecase.location.MapLocationUseCase;
import ru.evnovel.guestapp.usecase.place.map.PlacesUseCase;
import ru.evnovel.guestapp.usecase.search.SearchUseCase;
import ru.evnovel.guestapp.utils.MarkerCache;

/**
 * Top-level component. Its providers are shared by every device, user and map component built
 * under it, and nested components reach them through DaggerAppComponent.this.
 */
public final class DaggerAppComponent implements AppComponent {
  private javax.inject.Provider<com.redmadrobot.plazius.analytics.AnalyticsTracker>
      provideAnalyticsProvider;
  private javax.inject.Provider<com.redmadrobot.plazius.analytics.EventDurationTracker>
      provideEventDurationTrackerProvider;
  private javax.inject.Provider<CrashReporter> provideCrashReporterProvider;
  private javax.inject.Provider<ResourceProvider> resourceManagerProvider;
  private javax.inject.Provider<LocationPermissions> permissionManagerProvider;

  /**
   * Holds the device-level map use case provider that nested user and map components reach through
   * the outer instance.
   */
  private final class DeviceComponentImpl implements DeviceComponent {
    private javax.inject.Provider<MapLocationUseCase> provideMapUseCaseProvider;

    /**
     * The builder's modules are not read here.
     */
    private DeviceComponentImpl(DeviceComponentBuilder builder) {
    }

    /**
     * Inner (non-static) class, so each user component is tied to exactly one DeviceComponentImpl.
     */
    private final class UserComponentImpl implements UserComponent {

      private UserComponentImpl(UserComponentBuilder builder) {
      }

      /**
       * Inner class of UserComponentImpl, so it sees the providers of the device component and the
       * app component through their enclosing instances.
       */
      private final class MapComponentImpl implements MapComponent {
        private javax.inject.Provider<MarkerCache> provideMarkerCacheProvider;

        private javax.inject.Provider<SearchUseCase> provideSearchTagsUseCaseProvider;

        private javax.inject.Provider<FavoritesScreenUseCase> provideFavoritesUseCaseProvider;

        private javax.inject.Provider<PlacesUseCase> providePlacesUseCaseProvider;

        /**
         * The builder's modules are not read in this constructor.
         */
        private MapComponentImpl(MapComponentBuilder builder) {
        }

        @Override
        public void inject(PlacesListMapPresenter presenter) {
          injectPlacesListMapPresenter(presenter);
        }

        @Override
        public void inject(TagGroupsPresenter presenter) {
          injectTagGroupsPresenter(presenter);
        }

        @Override
        public void inject(SearchPresenter presenter) {
          injectSearchPresenter(presenter);
        }

        @Override
        public void inject(FavoritesPresenter presenter) {
          injectFavoritesPresenter(presenter);
        }

        /**
         * Fills a PlacesListMapPresenter field by field through the generated members injectors
         * and hands back the same instance. Each get() is made on every injection, so whether two
         * presenters share an object depends on how the matching provider is scoped, not on this
         * method.
         */
        private PlacesListMapPresenter injectPlacesListMapPresenter(PlacesListMapPresenter instance) {
          BaseMapPresenter_MembersInjector.injectAnalytics(
              instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          BaseMapPresenter_MembersInjector.injectEventDurationTracker(
              instance, DaggerAppComponent.this.provideEventDurationTrackerProvider.get());
          BaseMapPresenter_MembersInjector.injectResourceManager(
              instance, DaggerAppComponent.this.resourceManagerProvider.get());
          // The map use case comes from the enclosing DeviceComponentImpl, so it is reached
          // through DeviceComponentImpl.this. A MapComponentImpl can only exist inside a
          // UserComponentImpl, which can only exist inside a DeviceComponentImpl.
          BaseMapPresenter_MembersInjector.injectMapUseCase(
              instance, DeviceComponentImpl.this.provideMapUseCaseProvider.get());
          // The marker cache provider belongs to this MapComponentImpl, so presenters injected
          // through different map components read from different providers.
          BaseMapPresenter_MembersInjector.injectMarkerCache(
              instance, MapComponentImpl.this.provideMarkerCacheProvider.get());
          BaseMapPresenter_MembersInjector.injectCrashReporter(
              instance, DaggerAppComponent.this.provideCrashReporterProvider.get());
          // The subclass member is set last, after every BaseMapPresenter member, so the base
          // fields are already filled by the time this one is assigned.
          PlacesListMapPresenter_MembersInjector.injectUseCase(
              instance, providePlacesUseCaseProvider.get());
          return instance;
        }

        /**
         * TagGroupsPresenter gets no BaseMapPresenter members, only search, analytics and
         * permissions. Of the members injected here, it is the only presenter that takes the
         * location permissions provider.
         */
        private TagGroupsPresenter injectTagGroupsPresenter(TagGroupsPresenter instance) {
          TagGroupsPresenter_MembersInjector.injectSearchUseCase(
              instance, provideSearchTagsUseCaseProvider.get());
          TagGroupsPresenter_MembersInjector.injectAnalytics(
              instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          TagGroupsPresenter_MembersInjector.injectPermissionsManager(
              instance, DaggerAppComponent.this.permissionManagerProvider.get());
          return instance;
        }

        /**
         * Same base map members as the places list presenter, in the same order, followed by the
         * search use case.
         */
        private SearchPresenter injectSearchPresenter(SearchPresenter instance) {
          BaseMapPresenter_MembersInjector.injectAnalytics(
              instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          BaseMapPresenter_MembersInjector.injectEventDurationTracker(
              instance, DaggerAppComponent.this.provideEventDurationTrackerProvider.get());
          BaseMapPresenter_MembersInjector.injectResourceManager(
              instance, DaggerAppComponent.this.resourceManagerProvider.get());
          BaseMapPresenter_MembersInjector.injectMapUseCase(
              instance, DeviceComponentImpl.this.provideMapUseCaseProvider.get());
          BaseMapPresenter_MembersInjector.injectMarkerCache(
              instance, MapComponentImpl.this.provideMarkerCacheProvider.get());
          BaseMapPresenter_MembersInjector.injectCrashReporter(
              instance, DaggerAppComponent.this.provideCrashReporterProvider.get());
          // SearchPresenter and TagGroupsPresenter both read provideSearchTagsUseCaseProvider.
          // Whether they share one SearchUseCase depends on how that provider is scoped.
          SearchPresenter_MembersInjector.injectSearchUseCase(
              instance, provideSearchTagsUseCaseProvider.get());
          return instance;
        }

        /**
         * Same base map members as the other map presenters, followed by the favorites screen use
         * case.
         */
        private FavoritesPresenter injectFavoritesPresenter(FavoritesPresenter instance) {
          BaseMapPresenter_MembersInjector.injectAnalytics(
              instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          BaseMapPresenter_MembersInjector.injectEventDurationTracker(
              instance, DaggerAppComponent.this.provideEventDurationTrackerProvider.get());
          BaseMapPresenter_MembersInjector.injectResourceManager(
              instance, DaggerAppComponent.this.resourceManagerProvider.get());
          BaseMapPresenter_MembersInjector.injectMapUseCase(
              instance, DeviceComponentImpl.this.provideMapUseCaseProvider.get());
          BaseMapPresenter_MembersInjector.injectMarkerCache(
              instance, MapComponentImpl.this.provideMarkerCacheProvider.get());
          BaseMapPresenter_MembersInjector.injectCrashReporter(
              instance, DaggerAppComponent.this.provideCrashReporterProvider.get());
          FavoritesPresenter_MembersInjector.injectUseCase(
              instance, provideFavoritesUseCaseProvider.get());
          return instance;
        }
      }

      /**
       * No setters are declared here, so build() always creates all three modules itself.
       */
      private final class MapComponentBuilder implements MapComponent.Builder {
        private MapModule mapModule;

        private MainSearchModule mainSearchModule;

        private FavoritesScreenModule favoritesScreenModule;

        /**
         * All three map modules fall back to new instances, so building with no setter calls
         * always succeeds.
         */
        @Override
        public MapComponent build() {
          if (mapModule == null) {
            this.mapModule = new MapModule();
          }
          if (mainSearchModule == null) {
            this.mainSearchModule = new MainSearchModule();
          }
          if (favoritesScreenModule == null) {
            this.favoritesScreenModule = new FavoritesScreenModule();
          }
          return new MapComponentImpl(this);
        }
      }
    }

    /**
     * Holds the user-level modules until build(). AuthModule and AppUseCaseFactory have to be
     * supplied by the caller.
     */
    private final class UserComponentBuilder implements UserComponent.Builder {
      private AuthModule authModule;

      private AppUseCaseFactory organizationModule;

      private ProfileUseCaseFactory profileModule;

      private RpkModule rpkModule;

      private AuthConfigModule debugPanelModule;

      private CacheModule cacheModule;

      private UserFavoritesModule userFavoritesModule;

      /**
       * Every setter rejects null through Preconditions.checkNotNull, so a field is null only when
       * its setter was never called. That is what lets build() read null as "use the default".
       */
      @Override
      public UserComponentBuilder authModule(AuthModule authModule) {
        this.authModule = Preconditions.checkNotNull(authModule);
        return this;
      }

      @Override
      public UserComponentBuilder organizationModule(AppUseCaseFactory organizationModule) {
        this.organizationModule = Preconditions.checkNotNull(organizationModule);
        return this;
      }

      @Override
      public UserComponentBuilder profileModule(ProfileUseCaseFactory profileModule) {
        this.profileModule = Preconditions.checkNotNull(profileModule);
        return this;
      }

      @Override
      public UserComponentBuilder debugPanelModule(AuthConfigModule debugPanelModule) {
        this.debugPanelModule = Preconditions.checkNotNull(debugPanelModule);
        return this;
      }

      @Override
      public UserComponentBuilder cacheModule(CacheModule cacheModule) {
        this.cacheModule = Preconditions.checkNotNull(cacheModule);
        return this;
      }

      @Override
      public UserComponentBuilder rpkModule(RpkModule rpkModule) {
        this.rpkModule = Preconditions.checkNotNull(rpkModule);
        return this;
      }

      @Override
      public UserComponentBuilder favoritesModule(UserFavoritesModule userFavoritesModule) {
        this.userFavoritesModule = Preconditions.checkNotNull(userFavoritesModule);
        return this;
      }

      /**
       * AuthModule and AppUseCaseFactory have no fallback, so build() throws IllegalStateException
       * if either was not set. Every other module gets a fresh default instance when it was not
       * supplied. The order of these checks only decides which missing module is reported first.
       */
      @Override
      public UserComponent build() {
        // Checked before the defaults are filled in, so a missing AuthModule fails before any
        // default module is created.
        if (authModule == null) {
          throw new IllegalStateException(AuthModule.class.getCanonicalName() + " must be set");
        }
        if (debugPanelModule == null) {
          this.debugPanelModule = new AuthConfigModule();
        }
        if (cacheModule == null) {
          this.cacheModule = new CacheModule();
        }
        if (userFavoritesModule == null) {
          this.userFavoritesModule = new UserFavoritesModule();
        }
        // A missing AppUseCaseFactory is found only after the earlier defaults have already been
        // assigned to this builder.
        if (organizationModule == null) {
          throw new IllegalStateException(AppUseCaseFactory.class.getCanonicalName()
              + " must be set");
        }
        if (rpkModule == null) {
          this.rpkModule = new RpkModule();
        }
        if (profileModule == null) {
          this.profileModule = new ProfileUseCaseFactory();
        }
        return new UserComponentImpl(this);
      }
    }
  }

  /**
   * Holds the device-level modules until build(). All of them are optional.
   */
  private final class DeviceComponentBuilder implements DeviceComponent.Builder {
    private CoachModule coachModule;

    private CountriesWithCitiesModule countriesWithCitiesModule;

    private MapInfoModule mapInfoModule;

    private LocationModule locationModule;

    private PushUseCaseFactory pushModule;

    private InfoModule infoModule;

    private StorageModule rateAppModule;

    private ConfigModule uiKitModule;

    @Override
    public DeviceComponentBuilder coachModule(CoachModule coachModule) {
      this.coachModule = Preconditions.checkNotNull(coachModule);
      return this;
    }

    @Override
    public DeviceComponentBuilder countriesWithCitiesModule(
        CountriesWithCitiesModule countriesWithCitiesModule) {
      this.countriesWithCitiesModule = Preconditions.checkNotNull(countriesWithCitiesModule);
      return this;
    }

    @Override
    public DeviceComponentBuilder mapInfoModule(MapInfoModule mapInfoModule) {
      this.mapInfoModule = Preconditions.checkNotNull(mapInfoModule);
      return this;
    }

    @Override
    public DeviceComponentBuilder locationModule(LocationModule locationModule) {
      this.locationModule = Preconditions.checkNotNull(locationModule);
      return this;
    }

    @Override
    public DeviceComponentBuilder pushModule(PushUseCaseFactory pushModule) {
      this.pushModule = Preconditions.checkNotNull(pushModule);
      return this;
    }

    @Override
    public DeviceComponentBuilder infoModule(InfoModule infoModule) {
      this.infoModule = Preconditions.checkNotNull(infoModule);
      return this;
    }

    @Override
    public DeviceComponentBuilder rateAppModule(StorageModule rateAppModule) {
      this.rateAppModule = Preconditions.checkNotNull(rateAppModule);
      return this;
    }

    @Override
    public DeviceComponentBuilder uiKitModule(ConfigModule uiKitModule) {
      this.uiKitModule = Preconditions.checkNotNull(uiKitModule);
      return this;
    }

    /**
     * Every device-level module has a no-argument default, so build() never throws here. Modules
     * that were supplied are kept as given.
     */
    @Override
    public DeviceComponent build() {
      if (pushModule == null) {
        this.pushModule = new PushUseCaseFactory();
      }
      if (coachModule == null) {
        this.coachModule = new CoachModule();
      }
      if (uiKitModule == null) {
        this.uiKitModule = new ConfigModule();
      }
      if (locationModule == null) {
        this.locationModule = new LocationModule();
      }
      if (countriesWithCitiesModule == null) {
        this.countriesWithCitiesModule = new CountriesWithCitiesModule();
      }
      if (mapInfoModule == null) {
        this.mapInfoModule = new MapInfoModule();
      }
      if (infoModule == null) {
        this.infoModule = new InfoModule();
      }
      if (rateAppModule == null) {
        this.rateAppModule = new StorageModule();
      }
      return new DeviceComponentImpl(this);
    }
  }

  /**
   * Entry point for creating the app component. A modelModule is required before build() is
   * called.
   */
  public static final class Builder {
    private AppModule modelModule;

    private NavigationModule navigationModule;

    /**
     * Private constructor, so instances can only be obtained from inside this class.
     */
    private Builder() {
    }

    /**
     * Null is rejected here, which keeps a null field meaning "not set" in build().
     */
    public Builder modelModule(AppModule modelModule) {
      this.modelModule = Preconditions.checkNotNull(modelModule);
      return this;
    }

    public Builder navigationModule(NavigationModule navigationModule) {
      this.navigationModule = Preconditions.checkNotNull(navigationModule);
      return this;
    }

    /**
     * AppModule is required and has no default. Calling build() without modelModule(...) throws
     * IllegalStateException naming AppModule. NavigationModule falls back to a new instance.
     */
    public AppComponent build() {
      if (modelModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (navigationModule == null) {
        this.navigationModule = new NavigationModule();
      }
      return new DaggerAppComponent(this);
    }
  }
}
