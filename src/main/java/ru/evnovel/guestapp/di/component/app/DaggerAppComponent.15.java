package ru.evnovel.guestapp.di.component.app;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.redmadrobot.plazius.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.core.AppConfigManager;
import com.redmadrobot.plazius.core.AuthHolder;
import com.redmadrobot.plazius.core.resource.ResourceManager;
import com.redmadrobot.plazius.di.component.module.NetworkComponent;
import com.redmadrobot.plazius.di.factories2.ChooseUserLocationModule;
import com.redmadrobot.plazius.di.module.app.device.user.NetworkModule_ProvideNetworkPaginationUseCaseFactory;
import com.redmadrobot.plazius.di.module.app.device.user.NetworkModule_ProvideNetworkPlacesUseCaseFactory;
import com.redmadrobot.plazius.di.module.app.device.user.NetworkModule_ProvideNetworkRepositoryFactory;
import com.redmadrobot.plazius.di.factory.OrderDetailsModule;
import com.redmadrobot.plazius.di.factory.OrderModule;
import com.redmadrobot.plazius.di.factory.ResourceModule;
import com.redmadrobot.plazius.di.factory.VisitModule;
import com.redmadrobot.plazius.di.factory.WaiterModule;
import com.redmadrobot.plazius.model.analytics.CrashReporter;
import com.redmadrobot.plazius.model.app.ExternalAction;
import com.redmadrobot.plazius.model.storage.PersistentStorage;
import com.redmadrobot.plazius.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.plazius.permissions.LocationPermissions;
import com.redmadrobot.plazius.repository.AppsFlyerRepository;
import com.redmadrobot.plazius.repository.AuthRepository;
import com.redmadrobot.plazius.repository.InfoRepository;
import com.redmadrobot.plazius.repository.NetworkRepository;
import com.redmadrobot.plazius.ui.activity.NavigatorHolderInjector;
import com.redmadrobot.plazius.usecase.PreFetchUseCase;
import com.redmadrobot.plazius.location2.LocationUseCase;
import com.redmadrobot.plazius.usecase.domain.network.NetworkPaginationUseCase;
import com.redmadrobot.plazius.usecase.domain.network.NetworkPlacesUseCase;

import ru.terrakok.cicerone.NavigatorHolder;
import ru.evnovel.guestapp.di.component.app.device.DeviceComponent;
import ru.evnovel.guestapp.di.component.app.device.onboarding.OnboardingComponent;
import ru.evnovel.guestapp.di.component.app.device.user.UserComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.OrderComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.DeepLinkComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.enter_phone_component.EnterPhoneComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.perform_navigation_activity.PerformNavigationComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.perform_navigation_activity.module.PerformNavigationModule;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.perform_navigation_activity.module.PerformNavigationModule_ProvideExternalActionFactory;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.start_activity.StartComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.start_activity.module.StartModule;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.start_activity.module.StartModule_ProvideExternalActionFactory;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.start_activity.module.StartModule_ProvideStartUseCaseFactory;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.UserLocationComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.country_selection.CountrySelectionComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.module.UserLocationModule;
import ru.evnovel.guestapp.di.module.device.OnboardingModule;
import ru.evnovel.guestapp.di.module.device.OnboardingModule_ProvideExternalActionFactory;
import ru.evnovel.guestapp.di.module.device.OnboardingStateModule;
import ru.evnovel.guestapp.di.module.device.user.DeepLinkModule;
import ru.evnovel.guestapp.di.module.device.user.GooglePayModule;
import ru.evnovel.guestapp.di.module.device.user.PreChequeModule;
import ru.evnovel.guestapp.presentation.presenter.city_select.CountrySelectionPresenter;
import ru.evnovel.guestapp.presentation.presenter.city_select.CountrySelectionPresenter_Factory;
import ru.evnovel.guestapp.presentation.presenter.onboarding.OnboardingPresenter;
import ru.evnovel.guestapp.presentation.presenter.onboarding.OnboardingPresenter_Factory;
import ru.evnovel.guestapp.presentation.router.deep_link.DeepLinkRouter;
import ru.evnovel.guestapp.presentation.router.start.StartRouter;
import ru.evnovel.guestapp.presentation.router.user_location.UserLocationRouter;
import ru.evnovel.guestapp.ui.activity.auth.EnterPhoneActivity;
import ru.evnovel.guestapp.ui.activity.onboarding.OnboardingActivity;
import ru.evnovel.guestapp.ui.activity.onboarding.OnboardingActivity_MembersInjector;
import ru.evnovel.guestapp.ui.features.city_select.CountrySelectionFragment;
import ru.evnovel.guestapp.ui.features.city_select.CountrySelectionFragment_MembersInjector;
import ru.evnovel.guestapp.ui.features.perform_navigation.PerformNavigationActivity;
import ru.evnovel.guestapp.ui.features.perform_navigation.PerformNavigationActivity_MembersInjector;
import ru.evnovel.guestapp.ui.features.perform_navigation.PerformNavigationPresenter;
import ru.evnovel.guestapp.ui.features.start.StartActivity;
import ru.evnovel.guestapp.ui.features.start.StartActivity_MembersInjector;
import ru.evnovel.guestapp.ui.features.start.StartPresenter;
import ru.evnovel.guestapp.ui.features.start.StartPresenter_Factory;
import ru.evnovel.guestapp.usecase.city_select.ChooseUserLocationUseCase;
import ru.evnovel.guestapp.usecase.city_select.UserLocationData;
import ru.evnovel.guestapp.usecase.onboarding.OnboardingUseCase;
import ru.evnovel.guestapp.usecase.user.deep_link.DeepLinkUseCase;
import ru.evnovel.guestapp.usecase.user.start.StartUseCase;

/**
 * This is the root of the component tree. Each inner *ComponentImpl reaches the providers of its
 * outer components through Outer.this. A DoubleCheck-wrapped provider yields at most one instance
 * per component instance that owns it.
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider<AppConfigManager> appConfigManagerProvider;
    private Provider<AuthHolder> authHolderProvider;
    private Provider<LocationPermissions> permissionManagerProvider;
    private Provider<AnalyticsTracker> provideAnalyticsProvider;
    private Provider<ApiHolder<Api>> provideApiProvider;
    private Provider<AppsFlyerRepository> provideAppsFlyerRepositoryProvider;
    private Provider<CrashReporter> provideCrashReporterProvider;
    private Provider<InfoRepository> provideInfoRepositoryProvider;
    private Provider<NavigatorHolder> provideNavigatorHolderProvider;
    private Provider<PersistentStorage> providePersistentStorageRepositoryProvider;
    private Provider<ResourceManager> resourceManagerProvider;

    /**
     * Subcomponents nested here can use providePreFetchUseCaseProvider and
     * provideLocationUseCaseProvider as shared dependencies.
     */
    private final class DeviceComponentImpl implements DeviceComponent {
        private Provider<LocationUseCase> provideLocationUseCaseProvider;
        private Provider<PreFetchUseCase> providePreFetchUseCaseProvider;

        private final class UserComponentImpl implements UserComponent {
            private Provider<AuthRepository> provideAuthRepositoryProvider;

            private final class OrderComponentImpl implements OrderComponent {
                private Provider<ChooseUserLocationUseCase> provideCitiesUseCaseProvider;

                /**
                 * DeepLinkComponentImpl owns the routers and the deep-link and onboarding use
                 * cases. The Start, Onboarding and PerformNavigation subcomponents nested under it
                 * share them.
                 */
                private final class DeepLinkComponentImpl implements DeepLinkComponent {
                    private Provider<DeepLinkRouter> deepLinkRouterProvider;
                    private Provider<DeepLinkUseCase> provideDeepLinkUseCaseProvider;
                    private Provider<OnboardingUseCase> provideOnboardingUseCaseProvider;
                    private Provider<StartRouter> startRouterProvider;

                    private final class UserLocationComponentImpl implements UserLocationComponent {
                        private Provider<UserLocationData> provideUserLocationDataProvider;
                        private Provider<UserLocationRouter> startRouterProvider;

                        private final class CountrySelectionComponentImpl implements CountrySelectionComponent {
                            private Provider<CountrySelectionPresenter> countrySelectionPresenterProvider;

                            private CountrySelectionComponentImpl(CountrySelectionComponentBuilder builder) {
                                initialize(builder);
                            }

                            private void initialize(CountrySelectionComponentBuilder builder) {
                                // The presenter is wrapped in DoubleCheck, so one
                                // CountrySelectionComponentImpl hands the same presenter to every
                                // fragment it injects. A fresh component is needed to get a fresh
                                // presenter.
                                countrySelectionPresenterProvider = DoubleCheck.provider(CountrySelectionPresenter_Factory.create(UserLocationComponentImpl.this.provideUserLocationDataProvider,
                                        OrderComponentImpl.this.provideCitiesUseCaseProvider,
                                        UserLocationComponentImpl.this.startRouterProvider));
                            }

                            @Override
                            public void inject(CountrySelectionFragment fragment) {
                                injectCountrySelectionFragment(fragment);
                            }

                            /**
                             * This returns the fragment for chaining. inject() ignores the
                             * returned value.
                             */
                            private CountrySelectionFragment injectCountrySelectionFragment(CountrySelectionFragment fragment) {
                                CountrySelectionFragment_MembersInjector.injectPresenter(fragment,
                                        countrySelectionPresenterProvider.get());
                                return fragment;
                            }
                        }

                        private final class CountrySelectionComponentBuilder
                                implements CountrySelectionComponent.Builder {
                            @Override
                            public CountrySelectionComponent build() {
                                return new CountrySelectionComponentImpl(this);
                            }
                        }
                    }

                    private final class UserLocationComponentBuilder implements UserLocationComponent.Builder {
                        private UserLocationModule userLocationModule;

                        @Override
                        public UserLocationComponent build() {
                            // UserLocationModule has no default and must be supplied through
                            // userLocationModule(). If it is missing, build() fails with an
                            // IllegalStateException instead of creating a component without it.
                            if (userLocationModule == null) {
                                throw new IllegalStateException(UserLocationModule.class.getCanonicalName()
                                        + " must be set");
                            }
                            return new UserLocationComponentImpl(this);
                        }

                        @Override
                        public UserLocationComponentBuilder userLocationModule(UserLocationModule module) {
                            // Passing null fails here at once through Preconditions.checkNotNull,
                            // not later in build().
                            userLocationModule = Preconditions.checkNotNull(module);
                            return this;
                        }
                    }

                    private final class PerformNavigationComponentImpl implements PerformNavigationComponent {
                        private Provider<ExternalAction> provideExternalActionProvider;

                        private PerformNavigationComponentImpl(PerformNavigationComponentBuilder builder) {
                            initialize(builder);
                        }

                        /**
                         * A new PerformNavigationPresenter is built on every call, so each
                         * injected activity gets its own presenter. The router and use case inside
                         * it come from the enclosing DeepLinkComponentImpl and are shared across
                         * those presenters.
                         */
                        private PerformNavigationPresenter getPerformNavigationPresenter() {
                            return new PerformNavigationPresenter(DeepLinkComponentImpl.this.deepLinkRouterProvider.get(),
                                    provideExternalActionProvider.get(),
                                    DeepLinkComponentImpl.this.provideDeepLinkUseCaseProvider.get());
                        }

                        private void initialize(PerformNavigationComponentBuilder builder) {
                            // builder.performNavigationModule is never null here, because
                            // PerformNavigationComponentBuilder.build() throws before calling this
                            // constructor when the module is missing.
                            provideExternalActionProvider = DoubleCheck.provider(PerformNavigationModule_ProvideExternalActionFactory.create(builder.performNavigationModule));
                        }

                        @Override
                        public void inject(PerformNavigationActivity activity) {
                            injectPerformNavigationActivity(activity);
                        }

                        /**
                         * The NavigatorHolder is passed as its Provider, not as an instance, so
                         * the activity can resolve the holder itself each time it calls get().
                         */
                        private PerformNavigationActivity injectPerformNavigationActivity(PerformNavigationActivity activity) {
                            NavigatorHolderInjector.injectNavigatorHolder(activity,
                                    DaggerAppComponent.this.provideNavigatorHolderProvider);
                            PerformNavigationActivity_MembersInjector.injectPresenter(activity,
                                    getPerformNavigationPresenter());
                            return activity;
                        }
                    }

                    private final class PerformNavigationComponentBuilder implements PerformNavigationComponent.Builder {
                        private PerformNavigationModule performNavigationModule;

                        @Override
                        public PerformNavigationComponent build() {
                            // PerformNavigationModule is required. Without it build() throws
                            // IllegalStateException, unlike DeepLinkComponentBuilder, which makes
                            // defaults for its missing modules.
                            if (performNavigationModule == null) {
                                throw new IllegalStateException(PerformNavigationModule.class.getCanonicalName()
                                        + " must be set");
                            }
                            return new PerformNavigationComponentImpl(this);
                        }

                        @Override
                        public PerformNavigationComponentBuilder performNavigationModule(PerformNavigationModule module) {
                            performNavigationModule = Preconditions.checkNotNull(module);
                            return this;
                        }
                    }

                    private final class EnterPhoneComponentImpl implements EnterPhoneComponent {
                        /**
                         * The builder is not used, because this component has no modules or state
                         * of its own. Injection only sets the navigator holder.
                         */
                        private EnterPhoneComponentImpl(EnterPhoneComponentBuilder builder) {}

                        @Override
                        public void inject(EnterPhoneActivity activity) {
                            injectEnterPhoneActivity(activity);
                        }

                        private EnterPhoneActivity injectEnterPhoneActivity(EnterPhoneActivity activity) {
                            NavigatorHolderInjector.injectNavigatorHolder(activity,
                                    DaggerAppComponent.this.provideNavigatorHolderProvider);
                            return activity;
                        }
                    }

                    private final class EnterPhoneComponentBuilder implements EnterPhoneComponent.Builder {
                        @Override
                        public EnterPhoneComponent build() {
                            return new EnterPhoneComponentImpl(this);
                        }
                    }

                    private final class StartComponentImpl implements StartComponent {
                        private Provider<ExternalAction> provideExternalActionProvider;
                        private Provider<StartUseCase> provideStartUseCaseProvider;
                        private Provider<StartPresenter> startPresenterProvider;

                        private StartComponentImpl(StartComponentBuilder builder) {
                            initialize(builder);
                        }

                        /**
                         * The order of these assignments matters. provideExternalActionProvider
                         * and provideStartUseCaseProvider must be set before
                         * StartPresenter_Factory.create receives them, or the factory would hold
                         * null providers.
                         */
                        private void initialize(StartComponentBuilder builder) {
                            // builder.startModule is guaranteed non-null by
                            // StartComponentBuilder.build(), and both providers below read from
                            // that same module instance.
                            provideExternalActionProvider = DoubleCheck.provider(StartModule_ProvideExternalActionFactory.create(builder.startModule));
                            // The start use case draws on providers from three levels: the
                            // app-wide storage, info, AppsFlyer and crash providers, and the auth
                            // repository from UserComponentImpl. Every outer component must be
                            // fully initialized before a StartComponentImpl is built.
                            provideStartUseCaseProvider = DoubleCheck.provider(StartModule_ProvideStartUseCaseFactory.create(builder.startModule,
                                    DaggerAppComponent.this.providePersistentStorageRepositoryProvider,
                                    DaggerAppComponent.this.provideInfoRepositoryProvider,
                                    UserComponentImpl.this.provideAuthRepositoryProvider,
                                    DaggerAppComponent.this.provideAppsFlyerRepositoryProvider,
                                    DaggerAppComponent.this.provideCrashReporterProvider));
                            startPresenterProvider = DoubleCheck.provider(StartPresenter_Factory.create(DeepLinkComponentImpl.this.startRouterProvider,
                                    provideExternalActionProvider,
                                    DeepLinkComponentImpl.this.provideDeepLinkUseCaseProvider,
                                    DeviceComponentImpl.this.providePreFetchUseCaseProvider,
                                    DeviceComponentImpl.this.provideLocationUseCaseProvider,
                                    provideStartUseCaseProvider, DaggerAppComponent.this.resourceManagerProvider,
                                    DaggerAppComponent.this.permissionManagerProvider,
                                    DaggerAppComponent.this.providePersistentStorageRepositoryProvider,
                                    DaggerAppComponent.this.provideAnalyticsProvider,
                                    DaggerAppComponent.this.appConfigManagerProvider));
                        }

                        @Override
                        public void inject(StartActivity activity) {
                            injectStartActivity(activity);
                        }

                        private StartActivity injectStartActivity(StartActivity activity) {
                            NavigatorHolderInjector.injectNavigatorHolder(activity,
                                    DaggerAppComponent.this.provideNavigatorHolderProvider);
                            StartActivity_MembersInjector.injectPresenter(activity, startPresenterProvider.get());
                            return activity;
                        }
                    }

                    private final class StartComponentBuilder implements StartComponent.Builder {
                        private StartModule startModule;

                        @Override
                        public StartComponent build() {
                            // StartModule is required. Its absence is reported here at build time
                            // rather than as a null dereference inside initialize().
                            if (startModule == null) {
                                throw new IllegalStateException(StartModule.class.getCanonicalName() + " must be set");
                            }
                            return new StartComponentImpl(this);
                        }

                        @Override
                        public StartComponentBuilder startModule(StartModule module) {
                            startModule = Preconditions.checkNotNull(module);
                            return this;
                        }
                    }

                    private final class OnboardingComponentImpl implements OnboardingComponent {
                        private Provider<OnboardingPresenter> onboardingPresenterProvider;
                        private Provider<ExternalAction> provideExternalActionProvider;

                        private OnboardingComponentImpl(OnboardingComponentBuilder builder) {
                            initialize(builder);
                        }

                        /**
                         * provideExternalActionProvider has to be assigned first because the
                         * presenter factory below captures it as an argument.
                         */
                        private void initialize(OnboardingComponentBuilder builder) {
                            provideExternalActionProvider = DoubleCheck.provider(OnboardingModule_ProvideExternalActionFactory.create(builder.onboardingModule));
                            // The start router comes from DeepLinkComponentImpl. Onboarding and
                            // Start presenters built under the same DeepLinkComponentImpl
                            // therefore share one router instance.
                            onboardingPresenterProvider = DoubleCheck.provider(OnboardingPresenter_Factory.create(DeepLinkComponentImpl.this.startRouterProvider,
                                    provideExternalActionProvider,
                                    DeepLinkComponentImpl.this.provideOnboardingUseCaseProvider,
                                    DaggerAppComponent.this.resourceManagerProvider,
                                    DaggerAppComponent.this.provideAnalyticsProvider));
                        }

                        @Override
                        public void inject(OnboardingActivity activity) {
                            injectOnboardingActivity(activity);
                        }

                        private OnboardingActivity injectOnboardingActivity(OnboardingActivity activity) {
                            NavigatorHolderInjector.injectNavigatorHolder(activity,
                                    DaggerAppComponent.this.provideNavigatorHolderProvider);
                            OnboardingActivity_MembersInjector.injectPresenter(activity,
                                    onboardingPresenterProvider.get());
                            return activity;
                        }
                    }

                    private final class OnboardingComponentBuilder implements OnboardingComponent.Builder {
                        private OnboardingModule onboardingModule;

                        @Override
                        public OnboardingComponent build() {
                            // OnboardingModule is required and has no default. Call
                            // onBoardingModule() before build().
                            if (onboardingModule == null) {
                                throw new IllegalStateException(OnboardingModule.class.getCanonicalName()
                                        + " must be set");
                            }
                            return new OnboardingComponentImpl(this);
                        }

                        @Override
                        public OnboardingComponentBuilder onBoardingModule(OnboardingModule module) {
                            onboardingModule = Preconditions.checkNotNull(module);
                            return this;
                        }
                    }
                }

                private final class DeepLinkComponentBuilder implements DeepLinkComponent.Builder {
                    private DeepLinkModule deepLinkModule;
                    private OnboardingStateModule onboardingStateModule;

                    @Override
                    public DeepLinkComponent build() {
                        // Unlike the required modules of the nested builders, a missing
                        // OnboardingStateModule or DeepLinkModule is replaced with a default
                        // instance. build() therefore never fails for lack of them.
                        if (onboardingStateModule == null) {
                            onboardingStateModule = new OnboardingStateModule();
                        }
                        if (deepLinkModule == null) {
                            deepLinkModule = new DeepLinkModule();
                        }
                        return new DeepLinkComponentImpl(this);
                    }

                    /**
                     * The method is named startModule, but it sets the DeepLinkModule. A later
                     * call replaces any module set by an earlier one.
                     */
                    @Override
                    public DeepLinkComponentBuilder startModule(DeepLinkModule module) {
                        deepLinkModule = Preconditions.checkNotNull(module);
                        return this;
                    }
                }
            }

            private final class OrderComponentBuilder implements OrderComponent.Builder {
                private VisitModule activeVisitModule;
                private ChooseUserLocationModule chooseUserLocationModule;
                private GooglePayModule googlePayModule;
                private ResourceModule hintsModule;
                private OrderDetailsModule inputChequeCodeModule;
                private OrderModule orderModule;
                private PreChequeModule preChequeModule;
                private WaiterModule waiterModule;

                // Modules that were not supplied are created with their default constructors.
                @Override
                public OrderComponent build() {
                    if (activeVisitModule == null) {
                        activeVisitModule = new VisitModule();
                    }
                    if (orderModule == null) {
                        orderModule = new OrderModule();
                    }
                    if (inputChequeCodeModule == null) {
                        inputChequeCodeModule = new OrderDetailsModule();
                    }
                    if (chooseUserLocationModule == null) {
                        chooseUserLocationModule = new ChooseUserLocationModule();
                    }
                    if (hintsModule == null) {
                        hintsModule = new ResourceModule();
                    }
                    if (googlePayModule == null) {
                        googlePayModule = new GooglePayModule();
                    }
                    if (preChequeModule == null) {
                        preChequeModule = new PreChequeModule();
                    }
                    if (waiterModule == null) {
                        waiterModule = new WaiterModule();
                    }
                    return new OrderComponentImpl(this);
                }

                @Override
                public OrderComponentBuilder orderModule(OrderModule module) {
                    orderModule = Preconditions.checkNotNull(module);
                    return this;
                }

                @Override
                public OrderComponentBuilder inputChequeCodeModule(OrderDetailsModule module) {
                    inputChequeCodeModule = Preconditions.checkNotNull(module);
                    return this;
                }

                @Override
                public OrderComponentBuilder activeVisitModule(VisitModule module) {
                    activeVisitModule = Preconditions.checkNotNull(module);
                    return this;
                }

                @Override
                public OrderComponentBuilder waiterModule(WaiterModule module) {
                    waiterModule = Preconditions.checkNotNull(module);
                    return this;
                }

                @Override
                public OrderComponentBuilder hintsModule(ResourceModule module) {
                    hintsModule = Preconditions.checkNotNull(module);
                    return this;
                }

                @Override
                public OrderComponentBuilder chooseUserLocationModule(ChooseUserLocationModule module) {
                    chooseUserLocationModule = Preconditions.checkNotNull(module);
                    return this;
                }
            }

            private final class NetworkComponentImpl implements NetworkComponent {
                private Provider<NetworkPaginationUseCase> provideNetworkPaginationUseCaseProvider;
                private Provider<NetworkPlacesUseCase> provideNetworkPlacesUseCaseProvider;
                private Provider<NetworkRepository> provideNetworkRepositoryProvider;

                private NetworkComponentImpl(NetworkComponentBuilder builder) {
                    initialize(builder);
                }

                /**
                 * The repository provider is created first because both use case factories below
                 * take it as an argument. Each use case is wrapped in DoubleCheck, so each is
                 * built at most once per NetworkComponentImpl.
                 */
                private void initialize(NetworkComponentBuilder builder) {
                    provideNetworkRepositoryProvider = DoubleCheck.provider(NetworkModule_ProvideNetworkRepositoryFactory.create(builder.networkModule,
                            DaggerAppComponent.this.provideApiProvider,
                            DaggerAppComponent.this.providePersistentStorageRepositoryProvider,
                            DaggerAppComponent.this.authHolderProvider));
                    // The pagination use case also depends on the location use case from
                    // DeviceComponentImpl, so a DeviceComponentImpl must exist before a network
                    // component is built.
                    provideNetworkPaginationUseCaseProvider = DoubleCheck.provider(NetworkModule_ProvideNetworkPaginationUseCaseFactory.create(builder.networkModule,
                            provideNetworkRepositoryProvider, DeviceComponentImpl.this.provideLocationUseCaseProvider));
                    provideNetworkPlacesUseCaseProvider = DoubleCheck.provider(NetworkModule_ProvideNetworkPlacesUseCaseFactory.create(builder.networkModule,
                            provideNetworkRepositoryProvider));
                }
            }
        }
    }
}
