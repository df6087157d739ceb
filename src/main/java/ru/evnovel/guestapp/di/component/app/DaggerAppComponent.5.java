package ru.evnovel.guestapp.di.component.app;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import com.redmadrobot.auth.config.AuthConfigImpl;
import com.redmadrobot.plazius.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.navigation3.BottomBarTabSourceContract;
import com.redmadrobot.plazius.di.component.MainComponent;
import com.redmadrobot.plazius.di.component.app.device.user.CampaignsComponent;
import com.redmadrobot.plazius.di.component.module.CompilationComponent;
import com.redmadrobot.plazius.di.component.module.HistoryComponent;
import com.redmadrobot.plazius.di.component.module.LocationComponent;
import com.redmadrobot.plazius.di.component.module.MarketingComponent;
import com.redmadrobot.plazius.di.component.module.NetworkComponent;
import com.redmadrobot.plazius.di.component.module.PlacesComponent;
import com.redmadrobot.plazius.di.component.module.ProfileComponent;
import com.redmadrobot.plazius.di.component.module.SearchComponent;
import com.redmadrobot.plazius.di.component.module.ServiceComponent;
import com.redmadrobot.plazius.injection.InjectedDependencies;
import com.redmadrobot.plazius.injection.InjectedDependenciesInjector;
import com.redmadrobot.plazius.model.analytics.CrashReporter;
import com.redmadrobot.plazius.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.plazius.repository2.CampaignApi;
import com.redmadrobot.plazius.repository2.OrganizationWalletApi;
import com.redmadrobot.plazius.session.AuthHolder;
import com.redmadrobot.plazius.session.host.SessionHost;
import com.redmadrobot.plazius.session.resources.ResourceManager;
import com.redmadrobot.plazius.ui.activity.NavigatorHolderInjector;
import com.redmadrobot.plazius.ui.activity.main.MainActivity;
import com.redmadrobot.plazius.ui.activity.main.MainActivityInjector;
import javax.inject.Provider;

import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;
import ru.evnovel.guestapp.di.component.app.device.DeviceComponent;
import ru.evnovel.guestapp.di.component.app.device.user.EnterPromocodeComponent;
import ru.evnovel.guestapp.di.component.app.device.user.UserComponent;
import ru.evnovel.guestapp.di.component.app.device.user.abonement.AbonementComponent;
import ru.evnovel.guestapp.di.component.app.device.user.abonement.AbonementModule;
import ru.evnovel.guestapp.di.component.app.device.user.abonement.AbonementModule_ProvideAbonementPresenterFactory;
import ru.evnovel.guestapp.di.component.app.device.user.active_search.ActiveSearchComponent;
import ru.evnovel.guestapp.di.component.app.device.user.campaign.CampaignsListComponent;
import ru.evnovel.guestapp.di.component.app.device.user.compilation.CompilationsListComponent;
import ru.evnovel.guestapp.di.component.app.device.user.coupon.CouponComponent;
import ru.evnovel.guestapp.di.component.app.device.user.coupon.CouponModule;
import ru.evnovel.guestapp.di.component.app.device.user.coupon.CouponModule_ProvideAbonementPresenterFactory;
import ru.evnovel.guestapp.di.component.app.device.user.feed.FeedListComponent;
import ru.evnovel.guestapp.di.component.app.device.user.gallery.GalleryComponent;
import ru.evnovel.guestapp.di.component.app.device.user.gift.GiftGroupComponent;
import ru.evnovel.guestapp.di.component.app.device.user.gift.GiftGroupModule;
import ru.evnovel.guestapp.di.component.app.device.user.gift.GiftGroupModule_ProvideGiftGroupPresenterFactory;
import ru.evnovel.guestapp.di.component.app.device.user.map.MapComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.OrderComponent;
import ru.evnovel.guestapp.di.component.app.device.user.place.PlaceComponent;
import ru.evnovel.guestapp.di.component.app.device.user.place_about.PlaceAboutComponent;
import ru.evnovel.guestapp.di.component.app.device.user.reservation.ReservationsHistoryComponent;
import ru.evnovel.guestapp.di.component.app.device.user.web_reservation.WebReservationComponent;
import ru.evnovel.guestapp.di.module.device.user.user.EnterPromocodeModule;
import ru.evnovel.guestapp.di.module.device.user.user.EnterPromocodeModule_ProvideEnterPromocodeRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.user.EnterPromocodeModule_ProvideEnterPromocodeUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.user.EnterPromocodeModule_ProvidePromocodeCampaignsUseCaseFactory;
import ru.evnovel.guestapp.presentation.presenter.promocode.EnterPromocodePresenter;
import ru.evnovel.guestapp.presentation.presenter.promocode.EnterPromocodePresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.promocode.PromocodeCampaignsPresenter;
import ru.evnovel.guestapp.presentation.presenter.promocode.PromocodeCampaignsPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.router.abonement.AbonementRouter;
import ru.evnovel.guestapp.presentation.router.abonement.AbonementRouterImpl;
import ru.evnovel.guestapp.presentation.router.abonement.AbonementRouterImpl_Factory;
import ru.evnovel.guestapp.presentation.router.coupon.CouponRouter;
import ru.evnovel.guestapp.presentation.router.coupon.CouponRouterImpl;
import ru.evnovel.guestapp.presentation.router.coupon.CouponRouterImpl_Factory;
import ru.evnovel.guestapp.repository.promocode.EnterPromocodeRepository;
import ru.evnovel.guestapp.storage.DataCache;
import ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupActivity;
import ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupActivity_MembersInjector;
import ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupPresenter;
import ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupPresenter_Factory;
import ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupScreenData;
import ru.evnovel.guestapp.ui.features.abonement.AbonementActivity;
import ru.evnovel.guestapp.ui.features.abonement.AbonementActivity_MembersInjector;
import ru.evnovel.guestapp.ui.features.abonement.AbonementPresenter;
import ru.evnovel.guestapp.ui.features.coupon.CouponActivity;
import ru.evnovel.guestapp.ui.features.coupon.CouponActivity_MembersInjector;
import ru.evnovel.guestapp.ui.features.coupon.CouponPresenter;
import ru.evnovel.guestapp.ui.features.place_about.PlaceAboutPresenter;
import ru.evnovel.guestapp.usecase.promocode.EnterPromocodeUseCase;
import ru.evnovel.guestapp.usecase.promocode.PromocodeCampaignsUseCase;

/**
 * Root of the component tree. The inner classes are non-static and reach these providers through
 * DaggerAppComponent.this, so a device or user subgraph always shares the application-level
 * AuthHolder, Api holder, router, navigator holder and resource manager instead of making its own.
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider<AuthHolder> authHolderProvider;
    private Provider<AnalyticsTracker> provideAnalyticsProvider;
    private Provider<ApiHolder<Api>> provideApiProvider;
    private Provider<CrashReporter> provideCrashReporterProvider;
    private Provider<SessionHost> provideConfigurationManagerProvider;
    private Provider<NavigatorHolder> provideNavigatorHolderProvider;
    private Provider<Router> provideRouterProvider;
    private Provider<ResourceManager> resourceManagerProvider;

    /**
     * Holds bindings tied to the device scope. Every UserComponentImpl sits inside one
     * DeviceComponentImpl and reads provideBottomMenuItemsProvider from it.
     */
    private final class DeviceComponentImpl implements DeviceComponent {
        private Provider<BottomBarTabSourceContract> provideBottomMenuItemsProvider;

        /**
         * Holds the per-user bindings. The feature components built here read the wallet, campaign
         * and activated-campaign cache providers through UserComponentImpl.this, so features built
         * from the same user component share them.
         */
        private final class UserComponentImpl implements UserComponent {
            private Provider<AuthConfigImpl> provideDebugAuthUseCaseProvider;
            private Provider<OrganizationWalletApi> provideOrganisationsListRepositoryProvider;
            private Provider<CampaignApi> providePromoRepositoryProvider;
            private Provider<DataCache<String, Boolean>> provideActivatedCampaignsCacheProvider;

            /**
             * Fills in an existing InjectedDependencies rather than creating one. It mixes an
             * application-level session host and auth holder with the user-level debug auth
             * config, so it only works from inside a user component.
             */
            private InjectedDependencies injectDependencyDebugPanelProvider(InjectedDependencies instance) {
                InjectedDependenciesInjector.injectSessionHost(instance, DaggerAppComponent.this.provideConfigurationManagerProvider.get());
                InjectedDependenciesInjector.injectDebugAuthUseCase(instance, this.provideDebugAuthUseCaseProvider.get());
                InjectedDependenciesInjector.injectAuthHolder(instance, DaggerAppComponent.this.authHolderProvider.get());
                return instance;
            }

            @Override
            public MapComponent.Builder mapBuilder() {
                return new MapComponentBuilder();
            }

            @Override
            public CampaignsComponent.Builder campaignsBuilder() {
                return new CampaignsComponentBuilder();
            }

            @Override
            public HistoryComponent.Builder historyBuilder() {
                return new HistoryComponentBuilder();
            }

            @Override
            public NetworkComponent.Builder networkBuilder() {
                return new NetworkComponentBuilder();
            }

            @Override
            public OrderComponent.Builder checkInBuilder() {
                return new OrderComponentBuilder();
            }

            @Override
            public LocationComponent.Builder organizationBuilder() {
                return new OrganizationComponentBuilder();
            }

            @Override
            public ProfileComponent.Builder profileBuilder() {
                return new ProfileComponentBuilder();
            }

            @Override
            public ServiceComponent.Builder rpkBuilder() {
                return new RpkComponentBuilder();
            }

            @Override
            public SearchComponent.Builder searchBuilder() {
                return new SearchComponentBuilder();
            }

            @Override
            public ActiveSearchComponent.Builder activeSearchBuilder() {
                return new ActiveSearchComponentBuilder();
            }

            @Override
            public MainComponent.Builder mapInfoBuilder() {
                return new MapInfoComponentBuilder();
            }

            @Override
            public PlacesComponent.Builder sendPosNfcTagBuilder() {
                return new SendPosNfcTagComponentBuilder();
            }

            @Override
            public MarketingComponent.Builder referralCampaignBuidler() {
                return new ReferralCampaignComponentBuilder();
            }

            @Override
            public ReservationsHistoryComponent.Builder reservationsHistoryComponentBuilder() {
                return new ReservationsHistoryComponentBuilder();
            }

            @Override
            public WebReservationComponent.Builder webReservationComponentBuilder() {
                return new WebReservationComponentBuilder();
            }

            @Override
            public GalleryComponent.Builder galleryBuilder() {
                return new GalleryComponentBuilder();
            }

            @Override
            public CompilationComponent.Builder compilationBuilder() {
                return new CompilationComponentBuilder();
            }

            @Override
            public CampaignsListComponent.Builder campaignsListBuilder() {
                return new CampaignsListComponentBuilder();
            }

            @Override
            public CompilationsListComponent.Builder compilationsListBuilder() {
                return new CompilationsListComponentBuilder();
            }

            @Override
            public FeedListComponent.Builder feedListBuilder() {
                return new FeedListComponentBuilder();
            }

            @Override
            public PlaceComponent.Builder placeBuilder() {
                return new PlaceComponentBuilder();
            }

            @Override
            public PlaceAboutComponent.Builder placeAboutBuilder() {
                return new PlaceAboutComponentBuilder();
            }

            @Override
            public CouponComponent.Builder couponBuilder() {
                return new CouponComponentBuilder();
            }

            @Override
            public AbonementComponent.Builder abonementBuilder() {
                return new AbonementComponentBuilder();
            }

            @Override
            public GiftGroupComponent.Builder giftGroupBuilder() {
                return new GiftGroupComponentBuilder();
            }

            @Override
            public EnterPromocodeComponent.Builder enterPromocodeBuilder() {
                return new EnterPromocodeComponentBuilder();
            }

            private MainActivity injectMainActivity(MainActivity instance) {
                // The provider itself is passed, not its value, so the activity can fetch the
                // navigator holder later. MainActivity's own lifecycle decides when that happens.
                NavigatorHolderInjector.injectNavigatorHolder(instance, DaggerAppComponent.this.provideNavigatorHolderProvider);
                // The bottom-bar tab source comes from the enclosing device component. That makes
                // this activity depend on both the user scope and the device scope.
                MainActivityInjector.injectDependency(instance, DeviceComponentImpl.this.provideBottomMenuItemsProvider.get());
                return instance;
            }

            /**
             * This MainActivity lives in a different package from the one above and only gets the
             * navigator holder. It gets no bottom-bar source.
             */
            private ru.evnovel.guestapp.ui.activity.main.MainActivity injectMainActivity2(ru.evnovel.guestapp.ui.activity.main.MainActivity instance) {
                NavigatorHolderInjector.injectNavigatorHolder(instance, DaggerAppComponent.this.provideNavigatorHolderProvider);
                return instance;
            }

            /**
             * Each instance builds its own double-checked providers. A promocode repository or use
             * case is shared only between the two presenters injected by the same component
             * instance, never across instances.
             */
            private final class EnterPromocodeComponentImpl implements EnterPromocodeComponent {
                private Provider<PromocodeCampaignsUseCase> providePromocodeCampaignsUseCaseProvider;
                private Provider<EnterPromocodeUseCase> provideEnterPromocodeUseCaseProvider;
                private Provider<EnterPromocodeRepository> provideEnterPromocodeRepositoryProvider;

                private EnterPromocodeComponentImpl(EnterPromocodeComponentBuilder builder) {
                    initialize(builder);
                }

                @Override
                public void inject(EnterPromocodePresenter presenter) {
                    injectEnterPromocodePresenter(presenter);
                }

                @Override
                public void inject(PromocodeCampaignsPresenter presenter) {
                    injectPromocodeCampaignsPresenter(presenter);
                }

                /**
                 * The order matters. The repository provider must be assigned before the two
                 * use-case factories that take it, or they would capture a null provider. Because
                 * both use cases wrap the same DoubleCheck repository provider, they share one
                 * EnterPromocodeRepository.
                 */
                private void initialize(EnterPromocodeComponentBuilder builder) {
                    // Combines app-level Api and AuthHolder with the user-level
                    // activated-campaigns cache. The repository therefore belongs to the current
                    // user and its cache.
                    this.provideEnterPromocodeRepositoryProvider = DoubleCheck.provider(EnterPromocodeModule_ProvideEnterPromocodeRepositoryFactory.create(builder.enterPromocodeModule, DaggerAppComponent.this.provideApiProvider, UserComponentImpl.this.provideActivatedCampaignsCacheProvider, DaggerAppComponent.this.authHolderProvider));
                    this.provideEnterPromocodeUseCaseProvider = DoubleCheck.provider(EnterPromocodeModule_ProvideEnterPromocodeUseCaseFactory.create(builder.enterPromocodeModule, this.provideEnterPromocodeRepositoryProvider, DaggerAppComponent.this.resourceManagerProvider, DaggerAppComponent.this.provideAnalyticsProvider));
                    // Besides the shared repository, this pulls the campaign and
                    // organization-wallet APIs from the enclosing user component.
                    this.providePromocodeCampaignsUseCaseProvider = DoubleCheck.provider(EnterPromocodeModule_ProvidePromocodeCampaignsUseCaseFactory.create(builder.enterPromocodeModule, this.provideEnterPromocodeRepositoryProvider, UserComponentImpl.this.providePromoRepositoryProvider, UserComponentImpl.this.provideOrganisationsListRepositoryProvider));
                }

                private EnterPromocodePresenter injectEnterPromocodePresenter(EnterPromocodePresenter instance) {
                    // The use case comes from a DoubleCheck provider, so repeated injections
                    // through this component hand out the same instance. Resource manager and
                    // crash reporter are resolved from the root on each call.
                    EnterPromocodePresenter_MembersInjector.injectEnterPromocodeUseCase(instance, this.provideEnterPromocodeUseCaseProvider.get());
                    EnterPromocodePresenter_MembersInjector.injectResourceManager(instance, DaggerAppComponent.this.resourceManagerProvider.get());
                    EnterPromocodePresenter_MembersInjector.injectCrashReporter(instance, DaggerAppComponent.this.provideCrashReporterProvider.get());
                    return instance;
                }

                private PromocodeCampaignsPresenter injectPromocodeCampaignsPresenter(PromocodeCampaignsPresenter instance) {
                    PromocodeCampaignsPresenter_MembersInjector.injectPromocodeCampaignsUseCase(instance, this.providePromocodeCampaignsUseCaseProvider.get());
                    PromocodeCampaignsPresenter_MembersInjector.injectResourceManager(instance, DaggerAppComponent.this.resourceManagerProvider.get());
                    PromocodeCampaignsPresenter_MembersInjector.injectCrashReporter(instance, DaggerAppComponent.this.provideCrashReporterProvider.get());
                    return instance;
                }
            }

            /**
             * The module is optional. When no module is given, build() falls back to a
             * default-constructed EnterPromocodeModule.
             */
            private final class EnterPromocodeComponentBuilder implements EnterPromocodeComponent.Builder {
                private EnterPromocodeModule enterPromocodeModule;

                @Override
                public EnterPromocodeComponentBuilder enterPromocodeModule(EnterPromocodeModule module) {
                    // Passing null throws at once instead of being stored. So after this call the
                    // field is never null.
                    this.enterPromocodeModule = (EnterPromocodeModule) Preconditions.checkNotNull(module);
                    return this;
                }

                @Override
                public EnterPromocodeComponent build() {
                    // A missing module is filled with a default here, unlike the gift, abonement
                    // and coupon builders, which throw.
                    if (this.enterPromocodeModule == null) {
                        this.enterPromocodeModule = new EnterPromocodeModule();
                    }
                    return new EnterPromocodeComponentImpl(this);
                }
            }

            private final class GiftGroupComponentImpl implements GiftGroupComponent {
                private Provider<GiftGroupScreenData> provideGiftGroupPresenterProvider;
                private Provider<GiftGroupPresenter> giftGroupPresenterProvider;

                private GiftGroupComponentImpl(GiftGroupComponentBuilder builder) {
                    initialize(builder);
                }

                @Override
                public void inject(GiftGroupActivity activity) {
                    injectGiftGroupActivity(activity);
                }

                /**
                 * The screen-data provider must be set before the presenter factory reads it. Both
                 * are cached, so one component gives every injected GiftGroupActivity the same
                 * presenter and screen data.
                 */
                private void initialize(GiftGroupComponentBuilder builder) {
                    this.provideGiftGroupPresenterProvider = DoubleCheck.provider(GiftGroupModule_ProvideGiftGroupPresenterFactory.create(builder.giftGroupModule));
                    this.giftGroupPresenterProvider = DoubleCheck.provider(GiftGroupPresenter_Factory.create(this.provideGiftGroupPresenterProvider, DaggerAppComponent.this.resourceManagerProvider));
                }

                private GiftGroupActivity injectGiftGroupActivity(GiftGroupActivity instance) {
                    NavigatorHolderInjector.injectNavigatorHolder(instance, DaggerAppComponent.this.provideNavigatorHolderProvider);
                    GiftGroupActivity_MembersInjector.injectPresenter(instance, this.giftGroupPresenterProvider.get());
                    return instance;
                }
            }

            /**
             * Needs the module explicitly, since it is the only source of GiftGroupScreenData. The
             * module is not defaulted.
             */
            private final class GiftGroupComponentBuilder implements GiftGroupComponent.Builder {
                private GiftGroupModule giftGroupModule;

                @Override
                public GiftGroupComponentBuilder giftGroupModule(GiftGroupModule module) {
                    this.giftGroupModule = (GiftGroupModule) Preconditions.checkNotNull(module);
                    return this;
                }

                @Override
                public GiftGroupComponent build() {
                    // Without a module, build() throws IllegalStateException naming the module
                    // class. No component is created.
                    if (this.giftGroupModule != null) {
                        return new GiftGroupComponentImpl(this);
                    }
                    throw new IllegalStateException(GiftGroupModule.class.getCanonicalName() + " must be set");
                }
            }

            private final class AbonementComponentImpl implements AbonementComponent {
                private Provider<AbonementRouterImpl> abonementRouterImplProvider;
                private Provider<AbonementRouter> abonementRouterProvider;
                private Provider<AbonementPresenter> provideAbonementPresenterProvider;

                private AbonementComponentImpl(AbonementComponentBuilder builder) {
                    initialize(builder);
                }

                @Override
                public void inject(AbonementActivity activity) {
                    injectAbonementActivity(activity);
                }

                /**
                 * The raw router factory is wrapped once in DoubleCheck and the presenter depends
                 * on that wrapped provider. This keeps the presenter and any other user of
                 * abonementRouterProvider on one router per component. Passing
                 * abonementRouterImplProvider directly would give a new router on every get().
                 */
                private void initialize(AbonementComponentBuilder builder) {
                    this.abonementRouterImplProvider = AbonementRouterImpl_Factory.create(DaggerAppComponent.this.provideRouterProvider);
                    this.abonementRouterProvider = DoubleCheck.provider(this.abonementRouterImplProvider);
                    // The presenter is built by the module, so any screen arguments it holds come
                    // from the AbonementModule given to the builder.
                    this.provideAbonementPresenterProvider = DoubleCheck.provider(AbonementModule_ProvideAbonementPresenterFactory.create(builder.abonementModule, DaggerAppComponent.this.resourceManagerProvider, this.abonementRouterProvider));
                }

                private AbonementActivity injectAbonementActivity(AbonementActivity instance) {
                    // The navigator holder is injected as a provider, the same way as for every
                    // other activity. The presenter is injected as a cached instance.
                    NavigatorHolderInjector.injectNavigatorHolder(instance, DaggerAppComponent.this.provideNavigatorHolderProvider);
                    AbonementActivity_MembersInjector.injectPresenter(instance, this.provideAbonementPresenterProvider.get());
                    return instance;
                }
            }

            private final class AbonementComponentBuilder implements AbonementComponent.Builder {
                private AbonementModule abonementModule;

                @Override
                public AbonementComponentBuilder abonementModule(AbonementModule module) {
                    this.abonementModule = (AbonementModule) Preconditions.checkNotNull(module);
                    return this;
                }

                @Override
                public AbonementComponent build() {
                    if (this.abonementModule != null) {
                        return new AbonementComponentImpl(this);
                    }
                    throw new IllegalStateException(AbonementModule.class.getCanonicalName() + " must be set");
                }
            }

            private final class CouponComponentImpl implements CouponComponent {
                private Provider<CouponRouterImpl> couponRouterImplProvider;
                private Provider<CouponRouter> couponRouterProvider;
                private Provider<CouponPresenter> provideAbonementPresenterProvider;

                private CouponComponentImpl(CouponComponentBuilder builder) {
                    initialize(builder);
                }

                @Override
                public void inject(CouponActivity activity) {
                    injectCouponActivity(activity);
                }

                private void initialize(CouponComponentBuilder builder) {
                    // This mirrors the abonement wiring. The router is wrapped in DoubleCheck
                    // once, so the coupon presenter gets one CouponRouter per component instance.
                    this.couponRouterImplProvider = CouponRouterImpl_Factory.create(DaggerAppComponent.this.provideRouterProvider);
                    this.couponRouterProvider = DoubleCheck.provider(this.couponRouterImplProvider);
                    // Despite its field name, this provider yields a CouponPresenter built by
                    // CouponModule from the builder's module, the resource manager and the cached
                    // coupon router.
                    this.provideAbonementPresenterProvider = DoubleCheck.provider(CouponModule_ProvideAbonementPresenterFactory.create(builder.couponModule, DaggerAppComponent.this.resourceManagerProvider, this.couponRouterProvider));
                }

                private CouponActivity injectCouponActivity(CouponActivity instance) {
                    NavigatorHolderInjector.injectNavigatorHolder(instance, DaggerAppComponent.this.provideNavigatorHolderProvider);
                    CouponActivity_MembersInjector.injectPresenter(instance, this.provideAbonementPresenterProvider.get());
                    return instance;
                }
            }

            private final class CouponComponentBuilder implements CouponComponent.Builder {
                private CouponModule couponModule;

                @Override
                public CouponComponentBuilder couponModule(CouponModule module) {
                    this.couponModule = (CouponModule) Preconditions.checkNotNull(module);
                    return this;
                }

                @Override
                public CouponComponent build() {
                    if (this.couponModule != null) {
                        return new CouponComponentImpl(this);
                    }
                    throw new IllegalStateException(CouponModule.class.getCanonicalName() + " must be set");
                }
            }

            /**
             * Receives the builder only to run initialize.
             */
            private final class PlaceAboutComponentImpl implements PlaceAboutComponent {
                private Provider<PlaceAboutPresenter> providePlaceAboutPresenterProvider;

                private PlaceAboutComponentImpl(PlaceAboutComponentBuilder builder) {
                    initialize(builder);
                }
            }
        }
    }
}
