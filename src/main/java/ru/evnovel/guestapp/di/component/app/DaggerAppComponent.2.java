package ru.evnovel.guestapp.di.component.app;

import android.content.Context;

import com.redmadrobot.plazius.App;
import com.redmadrobot.plazius.App_MembersInjector;
import com.redmadrobot.plazius.analytics.Analytics;
import com.redmadrobot.plazius.analytics.EventDurationTracker;
import com.redmadrobot.plazius.core.AppConfigManager;
import com.redmadrobot.plazius.core.AuthHolder;
import com.redmadrobot.plazius.core.location.LocationDataSource;
import com.redmadrobot.plazius.core.system.PushNotificationManager;
import com.redmadrobot.plazius.core.system.ResourceManager;
import com.redmadrobot.plazius.di.app.device.module.CoachModule_ProvideCheckCoachUseCaseFactory;
import com.redmadrobot.plazius.di.app.device.module.CoachModule_ProvideCoachRepositoryFactory;
import com.redmadrobot.plazius.di.app.device.module.CountriesWithCitiesModule_ProvideCountriesWithCitiesRepositoryFactory;
import com.redmadrobot.plazius.di.app.device.module.InfoModule_ProvideInfoUseCaseFactory;
import com.redmadrobot.plazius.di.app.device.module.LocationModule_ProvideLocationRepositoryFactory;
import com.redmadrobot.plazius.di.app.device.module.LocationModule_ProvideLocationUseCaseFactory;
import com.redmadrobot.plazius.di.app.device.module.LocationModule_ProvideMapUseCaseFactory;
import com.redmadrobot.plazius.di.app.device.module.LocationModule_ProvideXLocationRepositoryFactory;
import com.redmadrobot.plazius.di.app.device.module.MapInfoModule_ProvideMapInfoRepositoryFactory;
import com.redmadrobot.plazius.di.app.device.module.MapInfoModule_ProvidePlacesLoadUseCaseFactory;
import com.redmadrobot.plazius.di.app.device.module.MapInfoModule_ProvidePlacesLocationUseCaseFactory;
import com.redmadrobot.plazius.di.app.device.module.MapInfoModule_ProvidePlacesMapCameraUseCaseFactory;
import com.redmadrobot.plazius.di.app.device.module.MapInfoModule_ProvidePreFetchUseCaseFactory;
import com.redmadrobot.plazius.di.app.device.module.RateAppModule_ProvideRateAppRepositoryFactory;
import com.redmadrobot.plazius.di.app.device.module.UiKitModule_ProvideBottomMenuItemsFactory;
import com.redmadrobot.plazius.di.app.device.module.push.PushModule_ProvideProcessPushUseCaseFactory;
import com.redmadrobot.plazius.di.app.device.module.push.PushModule_ProvidePushRepositoryFactory;
import com.redmadrobot.plazius.di.app.device.module.push.PushModule_ProvidePushUseCaseFactory;
import com.redmadrobot.plazius.images.ImageStore;
import com.redmadrobot.plazius.internal.notifications.EvnovelFirebaseMessagingService;
import com.redmadrobot.plazius.internal.notifications.EvnovelFirebaseMessagingService_MembersInjector;
import com.redmadrobot.plazius.menu.BottomMenuItems;
import com.redmadrobot.plazius.model.analytics.CrashReporter;
import com.redmadrobot.plazius.model.storage.PersistentStorage;
import com.redmadrobot.plazius.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.plazius.network.GsonFactory;
import com.redmadrobot.plazius.permissions.PermissionManager;
import com.redmadrobot.plazius.presentation.presenter.campaigns.CampaignsListPresenter;
import com.redmadrobot.plazius.presentation.presenter.campaigns.CampaignsListPresenter_MembersInjector;
import com.redmadrobot.plazius.presentation.presenter.checkin.CheckInTablePresenter_MembersInjector;
import com.redmadrobot.plazius.presentation.presenter.hints.LinkCardHintPresenter;
import com.redmadrobot.plazius.presentation.presenter.hints.LinkCardSecurityHintPresenter;
import com.redmadrobot.plazius.presentation.presenter.hints.SpasiboHintPresenter;
import com.redmadrobot.plazius.map.presenter.MapPresenter;
import com.redmadrobot.plazius.presentation.presenter.map.MapPresenter_MembersInjector;
import com.redmadrobot.plazius.presentation.notifications.EnableNotificationsPresenter;
import com.redmadrobot.plazius.presentation.presenter.notifications.EnableNotificationsPresenter_MembersInjector;
import com.redmadrobot.plazius.presentation.presenter.places.all.AllPlacesPresenter;
import com.redmadrobot.plazius.presentation.presenter.places.all.AllPlacesPresenter_MembersInjector;
import com.redmadrobot.plazius.presentation.presenter.settings.QuitPresenter;
import com.redmadrobot.plazius.presentation.presenter.settings.QuitPresenter_MembersInjector;
import com.redmadrobot.plazius.presentation.presenter.stamps.GiftGroupPresenter;
import com.redmadrobot.plazius.presentation.presenter.stamps.GiftGroupPresenter_MembersInjector;
import com.redmadrobot.plazius.presentation.presenter.stamps.StampsCampaignInfoCardPresenter;
import com.redmadrobot.plazius.presentation.presenter.stamps.StampsCampaignInfoCardPresenter_MembersInjector;
import com.redmadrobot.plazius.pushwoosh.PushwooshController;
import com.redmadrobot.plazius.repository.CoachRepository;
import com.redmadrobot.plazius.repository.InfoRepository;
import com.redmadrobot.plazius.repository.MapInfoRepository;
import com.redmadrobot.plazius.repository.RateAppRepository;
import com.redmadrobot.plazius.repository.UserLocationRepository;
import com.redmadrobot.plazius.ui.activity.BaseActivity_MembersInjector;
import com.redmadrobot.plazius.ui.activity.campaigns.CampaignInfoActivity;
import com.redmadrobot.plazius.ui.activity.campaigns.CampaignInfoActivity_MembersInjector;
import com.redmadrobot.plazius.ui.dialog.check.RatePlayStoreDialog;
import com.redmadrobot.plazius.ui.dialog.rate.RatePlayStoreDialog_MembersInjector;
import com.redmadrobot.plazius.ui.view.profile.wallet.ProfileWalletPagerItemListView;
import com.redmadrobot.plazius.usecase.PreFetchUseCase;
import com.redmadrobot.plazius.usecase.coach.CheckCoachUseCase;
import com.redmadrobot.plazius.usecase.info.InfoUseCase;
import com.redmadrobot.plazius.location2.LocationUseCase;
import com.redmadrobot.plazius.location2.PlacesLoadUseCase;
import com.redmadrobot.plazius.usecase.places.map.PlacesLocationUseCase;
import com.redmadrobot.plazius.location2.PlacesMapCameraUseCase;
import com.redmadrobot.plazius.activevisit.push.ProcessPushUseCase;
import com.redmadrobot.plazius.usecase.push.PushUseCase;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import ru.terrakok.cicerone.NavigatorHolder;
import ru.evnovel.guestapp.data_providers.location.LocationTracker;
import ru.evnovel.guestapp.di.component.app.device.DeviceComponent;
import ru.evnovel.guestapp.di.component.app.device.split.SplitInviteComponent;
import ru.evnovel.guestapp.di.component.app.device.user.UserComponent;
import ru.evnovel.guestapp.presentation.presenter.checkin.CheckInTablePresenter;
import ru.evnovel.guestapp.presentation.presenter.stamps.GiftInfoPresenter;
import ru.evnovel.guestapp.presentation.presenter.stamps.GiftInfoPresenter_MembersInjector;
import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository;
import ru.evnovel.guestapp.repository.LocationRepository;
import ru.evnovel.guestapp.repository.notification.PushRepository;
import ru.evnovel.guestapp.usecase.location.MapLocationUseCase;

/**
 * Root Dagger component: holds app-wide providers and hosts DeviceComponentImpl, which scopes
 * device-level bindings built on top of them.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<AppConfigManager> appConfigManagerProvider;

  private Provider<AuthHolder> authHolderProvider;

  private Provider<Context> contextProvider;

  private Provider<PermissionManager> permissionManagerProvider;

  private Provider<Analytics> provideAnalyticsProvider;

  private Provider<ApiHolder<Api>> provideApiProvider;

  private Provider<CrashReporter> provideCrashReporterProvider;

  private Provider<EventDurationTracker> provideEventDurationTrackerProvider;

  private Provider<GsonFactory> provideGsonFactoryProvider;

  private Provider<ImageStore> provideImageStoreProvider;

  private Provider<InfoRepository> provideInfoRepositoryProvider;

  private Provider<LocationDataSource> provideLocationRepositoryProvider;

  private Provider<NavigatorHolder> provideNavigatorHolderProvider;

  private Provider<PersistentStorage> providePersistentStorageRepositoryProvider;

  private Provider<LocationTracker> provideXLocationRepositoryProvider;

  private Provider<PushNotificationManager> pushNotificationManagerProvider;

  private Provider<PushwooshController> pushwooshControllerProvider;

  private Provider<ResourceManager> resourceManagerProvider;

  private final class DeviceComponentImpl implements DeviceComponent {
    private Provider<BottomMenuItems> provideBottomMenuItemsProvider;

    private Provider<CheckCoachUseCase> provideCheckCoachUseCaseProvider;

    private Provider<CoachRepository> provideCoachRepositoryProvider;

    private Provider<CountriesWithCitiesRepository> provideCountriesWithCitiesRepositoryProvider;

    private Provider<InfoUseCase> provideInfoUseCaseProvider;

    private Provider<UserLocationRepository> provideLocationRepositoryProvider;

    private Provider<LocationUseCase> provideLocationUseCaseProvider;

    private Provider<MapInfoRepository> provideMapInfoRepositoryProvider;

    private Provider<MapLocationUseCase> provideMapUseCaseProvider;

    private Provider<PlacesLoadUseCase> providePlacesLoadUseCaseProvider;

    private Provider<PlacesLocationUseCase> providePlacesLocationUseCaseProvider;

    private Provider<PlacesMapCameraUseCase> providePlacesMapCameraUseCaseProvider;

    private Provider<PreFetchUseCase> providePreFetchUseCaseProvider;

    private Provider<ProcessPushUseCase> provideProcessPushUseCaseProvider;

    private Provider<PushRepository> providePushRepositoryProvider;

    private Provider<PushUseCase> providePushUseCaseProvider;

    private Provider<RateAppRepository> provideRateAppRepositoryProvider;

    private Provider<LocationRepository> provideXLocationRepositoryProvider;

    /**
     * Order matters: each provider must be assigned before any later factory that receives it,
     * since create() captures the field's current value. PlacesLoadUseCase therefore comes last,
     * after the camera, location, coach and map-info providers it takes.
     */
    private void initialize(DeviceComponentBuilder builder) {
      // DoubleCheck.provider caches the first result, so each binding here yields one instance per
      // DeviceComponentImpl, shared by every injection target below.
      this.providePushRepositoryProvider = DoubleCheck.provider(PushModule_ProvidePushRepositoryFactory.create(builder.pushModule,
          DaggerAppComponent.this.provideApiProvider, DaggerAppComponent.this.provideGsonFactoryProvider,
          DaggerAppComponent.this.providePersistentStorageRepositoryProvider,
          DaggerAppComponent.this.authHolderProvider));

      // Receives the cached push repository provider assigned just above, so push processing and
      // PushUseCase share one PushRepository.
      this.provideProcessPushUseCaseProvider = DoubleCheck.provider(PushModule_ProvideProcessPushUseCaseFactory.create(builder.pushModule, providePushRepositoryProvider,
          DaggerAppComponent.this.pushNotificationManagerProvider,
          DaggerAppComponent.this.provideAnalyticsProvider,
          DaggerAppComponent.this.provideCrashReporterProvider));

      this.providePushUseCaseProvider = DoubleCheck.provider(PushModule_ProvidePushUseCaseFactory.create(builder.pushModule, providePushRepositoryProvider,
          DaggerAppComponent.this.authHolderProvider, DaggerAppComponent.this.pushNotificationManagerProvider));

      this.provideCoachRepositoryProvider = DoubleCheck.provider(CoachModule_ProvideCoachRepositoryFactory.create(builder.coachModule,
          DaggerAppComponent.this.providePersistentStorageRepositoryProvider,
          DaggerAppComponent.this.permissionManagerProvider));

      this.provideCheckCoachUseCaseProvider = DoubleCheck.provider(CoachModule_ProvideCheckCoachUseCaseFactory.create(builder.coachModule,
          provideCoachRepositoryProvider));

      this.provideBottomMenuItemsProvider = DoubleCheck.provider(UiKitModule_ProvideBottomMenuItemsFactory.create(builder.uiKitModule,
          DaggerAppComponent.this.resourceManagerProvider, DaggerAppComponent.this.appConfigManagerProvider));

      // The outer component's LocationTracker provider is passed as an argument, but the inner
      // field of the same name has type LocationRepository. DaggerAppComponent.this is what
      // selects the outer one; dropping it would pass the inner field, still null at this point.
      this.provideXLocationRepositoryProvider = DoubleCheck.provider(LocationModule_ProvideXLocationRepositoryFactory.create(builder.locationModule,
          DaggerAppComponent.this.provideXLocationRepositoryProvider,
          DaggerAppComponent.this.permissionManagerProvider,
          DaggerAppComponent.this.providePersistentStorageRepositoryProvider,
          DaggerAppComponent.this.provideCrashReporterProvider));

      // Must follow the assignment above, or the map use case would capture a null provider.
      this.provideMapUseCaseProvider = DoubleCheck.provider(LocationModule_ProvideMapUseCaseFactory.create(builder.locationModule,
          provideXLocationRepositoryProvider));

      this.provideCountriesWithCitiesRepositoryProvider = DoubleCheck.provider(CountriesWithCitiesModule_ProvideCountriesWithCitiesRepositoryFactory.create(builder.countriesWithCitiesModule,
          DaggerAppComponent.this.provideApiProvider));

      // Same shadowing as above: the outer provider yields LocationDataSource and the inner one
      // yields UserLocationRepository, so the qualifier chooses which one feeds the factory.
      this.provideLocationRepositoryProvider = DoubleCheck.provider(LocationModule_ProvideLocationRepositoryFactory.create(builder.locationModule,
          DaggerAppComponent.this.provideLocationRepositoryProvider,
          DaggerAppComponent.this.provideApiProvider, DaggerAppComponent.this.authHolderProvider,
          DaggerAppComponent.this.permissionManagerProvider,
          DaggerAppComponent.this.providePersistentStorageRepositoryProvider));

      // Depends on the inner location repository provider assigned just above.
      this.provideLocationUseCaseProvider = DoubleCheck.provider(LocationModule_ProvideLocationUseCaseFactory.create(builder.locationModule,
          provideLocationRepositoryProvider));

      this.provideMapInfoRepositoryProvider = DoubleCheck.provider(MapInfoModule_ProvideMapInfoRepositoryFactory.create(builder.mapInfoModule,
          DaggerAppComponent.this.provideApiProvider,
          DaggerAppComponent.this.providePersistentStorageRepositoryProvider,
          DaggerAppComponent.this.provideImageStoreProvider, DaggerAppComponent.this.authHolderProvider));

      // Shares the cached MapInfoRepository with the camera and load use cases below.
      this.providePreFetchUseCaseProvider = DoubleCheck.provider(MapInfoModule_ProvidePreFetchUseCaseFactory.create(builder.mapInfoModule,
          provideMapInfoRepositoryProvider, DaggerAppComponent.this.provideCrashReporterProvider));

      this.provideInfoUseCaseProvider = DoubleCheck.provider(InfoModule_ProvideInfoUseCaseFactory.create(builder.infoModule,
          DaggerAppComponent.this.provideInfoRepositoryProvider));

      this.provideRateAppRepositoryProvider = DoubleCheck.provider(RateAppModule_ProvideRateAppRepositoryFactory.create(builder.rateAppModule,
          DaggerAppComponent.this.providePersistentStorageRepositoryProvider));

      this.providePlacesMapCameraUseCaseProvider = DoubleCheck.provider(MapInfoModule_ProvidePlacesMapCameraUseCaseFactory.create(builder.mapInfoModule,
          provideMapInfoRepositoryProvider));

      // Built on the LocationUseCase provider, so it must stay after that assignment.
      this.providePlacesLocationUseCaseProvider = DoubleCheck.provider(MapInfoModule_ProvidePlacesLocationUseCaseFactory.create(builder.mapInfoModule,
          provideLocationUseCaseProvider));

      // Takes the inner UserLocationRepository provider, not the outer LocationDataSource of the
      // same name.
      this.providePlacesLoadUseCaseProvider = DoubleCheck.provider(MapInfoModule_ProvidePlacesLoadUseCaseFactory.create(builder.mapInfoModule,
          providePlacesMapCameraUseCaseProvider, providePlacesLocationUseCaseProvider,
          provideLocationRepositoryProvider, provideCheckCoachUseCaseProvider,
          provideMapInfoRepositoryProvider, DaggerAppComponent.this.provideInfoRepositoryProvider,
          DaggerAppComponent.this.provideAnalyticsProvider, DaggerAppComponent.this.appConfigManagerProvider,
          DaggerAppComponent.this.resourceManagerProvider,
          DaggerAppComponent.this.provideCrashReporterProvider));
    }

    @Override
    public void inject(App app) {
      injectApp(app);
    }

    @Override
    public void inject(EvnovelFirebaseMessagingService firebaseService) {
      injectEvnovelFirebaseMessagingService(firebaseService);
    }

    @Override
    public void inject(EnableNotificationsPresenter presenter) {
      injectEnableNotificationsPresenter(presenter);
    }

    @Override
    public void inject(QuitPresenter presenter) {
      injectQuitPresenter(presenter);
    }

    @Override
    public void inject(CampaignsListPresenter presenter) {
      injectCampaignsListPresenter(presenter);
    }

    @Override
    public void inject(AllPlacesPresenter presenter) {
      injectAllPlacesPresenter(presenter);
    }

    @Override
    public void inject(StampsCampaignInfoCardPresenter presenter) {
      injectStampsCampaignInfoCardPresenter(presenter);
    }

    /**
     * This overload takes the ru.evnovel.guestapp GiftInfoPresenter. The import also resolves to
     * that class, so it has the same parameter type as the inject(GiftInfoPresenter) overload
     * below. The two overloads are routed to different helpers.
     */
    @Override
    public void inject(ru.evnovel.guestapp.presentation.presenter.stamps.GiftInfoPresenter presenter) {
      injectGiftInfoPresenter(presenter);
    }

    @Override
    public void inject(GiftGroupPresenter presenter) {
      injectGiftGroupPresenter(presenter);
    }

    /**
     * Routed to injectGiftInfoPresenter2, which sets resources instead of analytics.
     */
    @Override
    public void inject(GiftInfoPresenter presenter) {
      injectGiftInfoPresenter2(presenter);
    }

    @Override
    public void inject(MapPresenter presenter) {
      injectMapPresenter(presenter);
    }

    @Override
    public void inject(RatePlayStoreDialog ratePlayStoreDialog) {
      injectRatePlayStoreDialog(ratePlayStoreDialog);
    }

    @Override
    public void inject(CampaignInfoActivity campaignInfoActivity) {
      injectCampaignInfoActivity(campaignInfoActivity);
    }

    /**
     * The import also resolves CheckInTablePresenter to this class, so this overload and the next
     * one declare the same parameter type. They call different helpers.
     */
    @Override
    public void inject(ru.evnovel.guestapp.presentation.presenter.checkin.CheckInTablePresenter presenter) {
      injectCheckInTablePresenter(presenter);
    }

    @Override
    public void inject(CheckInTablePresenter presenter) {
      injectCheckInTablePresenter2(presenter);
    }

    @Override
    public void inject(ProfileWalletPagerItemListView view) {
      injectProfileWalletPagerItemListView(view);
    }

    @Override
    public void inject(LinkCardHintPresenter presenter) {
      injectLinkCardHintPresenter(presenter);
    }

    @Override
    public void inject(LinkCardSecurityHintPresenter presenter) {
      injectLinkCardSecurityHintPresenter(presenter);
    }

    @Override
    public void inject(SpasiboHintPresenter presenter) {
      injectSpasiboHintPresenter(presenter);
    }

    /**
     * Each call returns a new builder, so every built UserComponent is separate from the others.
     */
    @Override
    public UserComponent.Builder userBuilder() {
      return new UserComponentBuilder();
    }

    @Override
    public SplitInviteComponent.Builder splitInviteBuilder() {
      return new SplitInviteComponentBuilder();
    }

    /**
     * Fields are set in the order shown, and each get() returns the cached singleton from the
     * outer component. The location tracker comes from the outer LocationTracker provider.
     */
    private App injectApp(App instance) {
      App_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
      App_MembersInjector.injectEventDurationTracker(instance, DaggerAppComponent.this.provideEventDurationTrackerProvider.get());
      App_MembersInjector.injectLocationTracker(instance, DaggerAppComponent.this.provideXLocationRepositoryProvider.get());
      App_MembersInjector.injectPushwooshSettings(instance, DaggerAppComponent.this.pushwooshControllerProvider.get());
      return instance;
    }

    /**
     * Both push use cases come from this component's cached providers, so the service shares the
     * PushRepository built in initialize.
     */
    private EvnovelFirebaseMessagingService injectEvnovelFirebaseMessagingService(
        EvnovelFirebaseMessagingService instance) {
      EvnovelFirebaseMessagingService_MembersInjector.injectProcessPushUseCase(instance, provideProcessPushUseCaseProvider.get());
      EvnovelFirebaseMessagingService_MembersInjector.injectPushUseCase(instance, providePushUseCaseProvider.get());
      EvnovelFirebaseMessagingService_MembersInjector.injectResourceManager(instance, DaggerAppComponent.this.resourceManagerProvider.get());
      EvnovelFirebaseMessagingService_MembersInjector.injectContext(instance, DaggerAppComponent.this.contextProvider.get());
      return instance;
    }

    private EnableNotificationsPresenter injectEnableNotificationsPresenter(
        EnableNotificationsPresenter instance) {
      EnableNotificationsPresenter_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
      return instance;
    }

    private QuitPresenter injectQuitPresenter(QuitPresenter instance) {
      QuitPresenter_MembersInjector.injectAuthHolder(instance, DaggerAppComponent.this.authHolderProvider.get());
      QuitPresenter_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
      return instance;
    }

    private CampaignsListPresenter injectCampaignsListPresenter(CampaignsListPresenter instance) {
      CampaignsListPresenter_MembersInjector.injectAppConfigManager(instance, DaggerAppComponent.this.appConfigManagerProvider.get());
      CampaignsListPresenter_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
      return instance;
    }

    private AllPlacesPresenter injectAllPlacesPresenter(AllPlacesPresenter instance) {
      AllPlacesPresenter_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
      return instance;
    }

    private StampsCampaignInfoCardPresenter injectStampsCampaignInfoCardPresenter(
        StampsCampaignInfoCardPresenter instance) {
      StampsCampaignInfoCardPresenter_MembersInjector.injectResourceManager(instance, DaggerAppComponent.this.resourceManagerProvider.get());
      StampsCampaignInfoCardPresenter_MembersInjector.injectAppConfigManager(instance, DaggerAppComponent.this.appConfigManagerProvider.get());
      StampsCampaignInfoCardPresenter_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
      return instance;
    }

    private ru.evnovel.guestapp.presentation.presenter.stamps.GiftInfoPresenter injectGiftInfoPresenter(
        ru.evnovel.guestapp.presentation.presenter.stamps.GiftInfoPresenter instance) {
      ru.evnovel.guestapp.presentation.presenter.stamps.GiftInfoPresenter_MembersInjector.injectAnalytics(instance,
          DaggerAppComponent.this.provideAnalyticsProvider.get());
      return instance;
    }

    private GiftGroupPresenter injectGiftGroupPresenter(GiftGroupPresenter instance) {
      GiftGroupPresenter_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
      return instance;
    }

    private GiftInfoPresenter injectGiftInfoPresenter2(GiftInfoPresenter instance) {
      GiftInfoPresenter_MembersInjector.injectResources(instance, DaggerAppComponent.this.resourceManagerProvider.get());
      return instance;
    }

    private MapPresenter injectMapPresenter(MapPresenter instance) {
      MapPresenter_MembersInjector.injectPermissionManager(instance, DaggerAppComponent.this.permissionManagerProvider.get());
      // The coach use case is this component's cached instance, the same one PlacesLoadUseCase
      // receives.
      MapPresenter_MembersInjector.injectCheckCoachUseCase(instance, provideCheckCoachUseCaseProvider.get());
      MapPresenter_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
      return instance;
    }

    private RatePlayStoreDialog injectRatePlayStoreDialog(RatePlayStoreDialog instance) {
      RatePlayStoreDialog_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
      return instance;
    }

    private CampaignInfoActivity injectCampaignInfoActivity(CampaignInfoActivity instance) {
      // Passes the provider itself, not get(), so the activity resolves its NavigatorHolder when
      // it needs it.
      BaseActivity_MembersInjector.injectNavigatorHolder(instance, DaggerAppComponent.this.provideNavigatorHolderProvider);
      CampaignInfoActivity_MembersInjector.injectAppConfigManager(instance, DaggerAppComponent.this.appConfigManagerProvider.get());
      return instance;
    }

    /**
     * Both injected values are cached singletons from the outer component.
     */
    private ru.evnovel.guestapp.presentation.presenter.checkin.CheckInTablePresenter injectCheckInTablePresenter(
        ru.evnovel.guestapp.presentation.presenter.checkin.CheckInTablePresenter instance) {
      CheckInTablePresenter_MembersInjector.injectEventDurationTracker(instance, DaggerAppComponent.this.provideEventDurationTrackerProvider.get());
      CheckInTablePresenter_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
      return instance;
    }
  }
}
