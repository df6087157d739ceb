package ru.evnovel.guestapp.di.component.app;
import com.redmadrobot.plazius.analytics.Analytics;
import com.redmadrobot.plazius.analytics.EventDurationTracker;
import com.redmadrobot.plazius.core.AppConfigManager;
import com.redmadrobot.plazius.core.AuthHolder;
import com.redmadrobot.plazius.core.resources.ResourceManager;
import com.redmadrobot.plazius.di.component.module.AuthComponent;
import com.redmadrobot.plazius.di.module.device.user.auth.AuthModule;
import com.redmadrobot.plazius.model.analytics.CrashReporter;
import com.redmadrobot.plazius.model.app.ExternalAction;
import com.redmadrobot.plazius.auth.presenter.AuthPresenterInjector;
import com.redmadrobot.plazius.auth.presenter.AuthorizationPresenter;
import com.redmadrobot.plazius.auth.presenter.CheckSmsPresenter;
import com.redmadrobot.plazius.auth.presenter.CountryCodesPresenter;
import com.redmadrobot.plazius.presentation.presenter.auth.CountryCodesPresenterInjector;
import com.redmadrobot.plazius.auth.presenter.StartPresenterInjector;
import com.redmadrobot.plazius.presenter.profile.ProfileLinkInjector;
import com.redmadrobot.plazius.presentation.presenter.profile.QuitPresenter;
import com.redmadrobot.plazius.repository.InfoRepository;
import com.redmadrobot.plazius.ui.activity.NavigatorHolderInjector;
import com.redmadrobot.plazius.usecase.auth.phone.CheckSmsUseCase;
import com.redmadrobot.plazius.usecase.auth.phone.CountryCodesUseCase;
import com.redmadrobot.plazius.usecase.auth.sberid.SberIdAuthUseCase;
import com.redmadrobot.plazius.usecase.info.InfoUseCase;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;
import ru.evnovel.guestapp.auth.EnterNameUseCase;
import ru.evnovel.guestapp.di.component.app.device.DeviceComponent;
import ru.evnovel.guestapp.di.component.app.device.user.UserComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.OrderComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.DeepLinkComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.UserLocationComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.city_selection.CitySelectionComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.city_selection.module.CitySelectionModule;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.city_selection.module.CitySelectionModule_ProvideCitySelectionDataFactory;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.country_selection.CountrySelectionComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.module.UserLocationModule_ProvideUserLocationDataFactory;
import ru.evnovel.guestapp.di.component.app.device.user.sign_agreements.SignAgreementsComponent;
import ru.evnovel.guestapp.di.module.device.user.SignAgreementsModule;
import ru.evnovel.guestapp.di.module.device.user.SignAgreementsModule_ProvideExternalActionFactory;
import ru.evnovel.guestapp.di.module.device.user.SignAgreementsModule_ProvideSignAgreementUseCaseFactory;
import ru.evnovel.guestapp.presentation.presenter.auth.EnterNamePresenter;
import ru.evnovel.guestapp.presentation.presenter.auth.EnterNamePresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.auth.EnterPhonePresenter;
import ru.evnovel.guestapp.presentation.presenter.auth.EnterPhonePresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.city_select.AutoLocationDetectPresenter;
import ru.evnovel.guestapp.presentation.presenter.city_select.AutoLocationDetectPresenter_Factory;
import ru.evnovel.guestapp.presentation.presenter.city_select.ChooseUserLocationPresenter;
import ru.evnovel.guestapp.presentation.presenter.city_select.ChooseUserLocationPresenter_Factory;
import ru.evnovel.guestapp.presentation.presenter.city_select.CitySelectionPresenter;
import ru.evnovel.guestapp.presentation.presenter.city_select.CitySelectionPresenter_Factory;
import ru.evnovel.guestapp.presentation.presenter.start.SignAgreementsPresenter;
import ru.evnovel.guestapp.presentation.presenter.start.SignAgreementsPresenter_Factory;
import ru.evnovel.guestapp.presentation.router.auth.AuthRouter;
import ru.evnovel.guestapp.presentation.router.deep_link.DeepLinkRouter;
import ru.evnovel.guestapp.presentation.router.start.StartRouter;
import ru.evnovel.guestapp.presentation.router.user_location.UserLocationRouter;
import ru.evnovel.guestapp.presentation.router.user_location.UserLocationRouterImpl;
import ru.evnovel.guestapp.presentation.router.user_location.UserLocationRouterImpl_Factory;
import ru.evnovel.guestapp.ui.activity.start.SignAgreementsActivity;
import ru.evnovel.guestapp.ui.activity.start.SignAgreementsActivity_MembersInjector;
import ru.evnovel.guestapp.ui.features.city_select.AutoLocationDetectActivity;
import ru.evnovel.guestapp.ui.features.city_select.AutoLocationDetectActivity_MembersInjector;
import ru.evnovel.guestapp.ui.features.city_select.ChooseUserLocationActivity;
import ru.evnovel.guestapp.ui.features.city_select.ChooseUserLocationActivity_MembersInjector;
import ru.evnovel.guestapp.ui.features.city_select.CitySelectionFragment;
import ru.evnovel.guestapp.ui.features.city_select.CitySelectionFragment_MembersInjector;
import ru.evnovel.guestapp.usecase.city_select.ChooseUserLocationUseCase;
import ru.evnovel.guestapp.usecase.city_select.CitySelectionData;
import ru.evnovel.guestapp.usecase.city_select.UserLocationData;
import ru.evnovel.guestapp.usecase.onboarding.OnboardingUseCase;
import ru.evnovel.guestapp.usecase.start.SignAgreementsUseCase;

/**
 * Root of the component tree. Providers are fields so that each nested component can hand the very
 * same Provider objects down to its factories, which keeps app-level bindings shared across all
 * nested scopes.
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider<AppConfigManager> appConfigManagerProvider;
    private Provider<AuthHolder> authHolderProvider;
    private Provider<Analytics> provideAnalyticsProvider;
    private Provider<CrashReporter> provideCrashReporterProvider;
    private Provider<EventDurationTracker> provideEventDurationTrackerProvider;
    private Provider<InfoRepository> provideInfoRepositoryProvider;
    private Provider<NavigatorHolder> provideNavigatorHolderProvider;
    private Provider<Router> provideRouterProvider;
    private Provider<ResourceManager> resourceManagerProvider;

    /**
     * Device scope. Every nested class is an inner (non-static) class, so a child component
     * reaches its parents' providers through the outer instance, as in DaggerAppComponent.this,
     * and cannot outlive the component that created it.
     */
    private final class DeviceComponentImpl implements DeviceComponent {
        private Provider<InfoUseCase> provideInfoUseCaseProvider;

        /**
         * User scope. It holds the AuthModule instance itself as well as providers, because one
         * binding is made by calling the module directly instead of through a cached provider.
         */
        private final class UserComponentImpl implements UserComponent {
            private AuthModule authModule;
            private Provider<CheckSmsUseCase> provideCheckSmsUseCaseProvider;
            private Provider<CountryCodesUseCase> provideCountryCodesUseCaseProvider;
            private Provider<EnterNameUseCase> provideEnterNameUseCaseProvider;
            private Provider<SberIdAuthUseCase> provideSberIdAuthUseCaseProvider;

            /**
             * Order scope. Its cities use case provider is read by both the user location and city
             * selection components further down.
             */
            private final class OrderComponentImpl implements OrderComponent {
                private Provider<ChooseUserLocationUseCase> provideCitiesUseCaseProvider;

                /**
                 * Deep link scope. Its start router provider is the one shared by the auth, sign
                 * agreements and user location components nested inside it.
                 */
                private final class DeepLinkComponentImpl implements DeepLinkComponent {
                    private Provider<DeepLinkRouter> deepLinkRouterProvider;
                    private Provider<OnboardingUseCase> provideOnboardingUseCaseProvider;
                    private Provider<StartRouter> startRouterProvider;

                    /**
                     * Auth scope. This component's own startRouterProvider has the same name as
                     * the deep link one, but the two are distinct. Code here picks between them by
                     * how it names the field.
                     */
                    private final class AuthComponentImpl implements AuthComponent {
                        private Provider<AuthRouter> startRouterProvider;

                        @Override
                        public void inject(EnterNamePresenter enterNamePresenter) {
                            injectEnterNamePresenter(enterNamePresenter);
                        }

                        /**
                         * Each inject call hands one dependency to the injector, which picks the
                         * matching overload by argument type. If two dependencies ever shared a
                         * type, the calls would become ambiguous or set the same member twice.
                         */
                        private AuthorizationPresenter injectAuthorizationPresenter(AuthorizationPresenter instance) {
                            AuthPresenterInjector.inject(instance, UserComponentImpl.this.provideCheckSmsUseCaseProvider.get());
                            AuthPresenterInjector.inject(instance, DeviceComponentImpl.this.provideInfoUseCaseProvider.get());
                            AuthPresenterInjector.inject(instance, UserComponentImpl.this.provideCountryCodesUseCaseProvider.get());
                            AuthPresenterInjector.inject(instance, DaggerAppComponent.this.resourceManagerProvider.get());
                            // This is not cached. Each injection calls the module method again and
                            // gets whatever it returns, and checkNotNull throws at once if that is
                            // null. It does not leave the presenter with a null member.
                            AuthPresenterInjector.inject(instance, Preconditions.checkNotNull(UserComponentImpl.this.authModule.createAuthStateUseCase(), "Cannot return null from a non-@Nullable @Provides method"));
                            AuthPresenterInjector.inject(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
                            AuthPresenterInjector.inject(instance, DaggerAppComponent.this.provideEventDurationTrackerProvider.get());
                            AuthPresenterInjector.inject(instance, DaggerAppComponent.this.appConfigManagerProvider.get());
                            AuthPresenterInjector.inject(instance, DaggerAppComponent.this.provideCrashReporterProvider.get());
                            return instance;
                        }

                        private QuitPresenter injectQuitPresenter(QuitPresenter instance) {
                            // The auth holder goes in as the link repository here. The setter's
                            // parameter type decides what is accepted, not the setter's name.
                            ProfileLinkInjector.setLinkRepository(instance, DaggerAppComponent.this.authHolderProvider.get());
                            ProfileLinkInjector.setLinkTracker(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
                            return instance;
                        }

                        private CheckSmsPresenter injectAuthorizationCheckSmsPresenter(CheckSmsPresenter instance) {
                            StartPresenterInjector.inject(instance, UserComponentImpl.this.provideCheckSmsUseCaseProvider.get());
                            StartPresenterInjector.inject(instance, DaggerAppComponent.this.resourceManagerProvider.get());
                            // This is qualified with DeepLinkComponentImpl.this, so it gets the
                            // deep link StartRouter and not the AuthRouter held by this auth
                            // component.
                            StartPresenterInjector.inject(instance, DeepLinkComponentImpl.this.startRouterProvider.get());
                            StartPresenterInjector.inject(instance, DaggerAppComponent.this.provideCrashReporterProvider.get());
                            return instance;
                        }

                        private CountryCodesPresenter injectAuthorizationCountryCodesPresenter(CountryCodesPresenter instance) {
                            CountryCodesPresenterInjector.inject(instance, UserComponentImpl.this.provideCountryCodesUseCaseProvider.get());
                            return instance;
                        }

                        private EnterPhonePresenter injectEnterPhonePresenter(EnterPhonePresenter instance) {
                            EnterPhonePresenter_MembersInjector.injectCheckSmsUseCase(instance, UserComponentImpl.this.provideCheckSmsUseCaseProvider.get());
                            EnterPhonePresenter_MembersInjector.injectCountryCodesUseCase(instance, UserComponentImpl.this.provideCountryCodesUseCaseProvider.get());
                            EnterPhonePresenter_MembersInjector.injectResourceManager(instance, DaggerAppComponent.this.resourceManagerProvider.get());
                            // This is built fresh on each injection through a method on the user
                            // component, not taken from a cached provider.
                            EnterPhonePresenter_MembersInjector.injectAuthValidationUseCase(instance, UserComponentImpl.this.getAuthValidationUseCase());
                            EnterPhonePresenter_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
                            EnterPhonePresenter_MembersInjector.injectEventDurationTracker(instance, DaggerAppComponent.this.provideEventDurationTrackerProvider.get());
                            EnterPhonePresenter_MembersInjector.injectSberIdAuthUseCase(instance, UserComponentImpl.this.provideSberIdAuthUseCaseProvider.get());
                            // This is the unqualified startRouterProvider, so it resolves to this
                            // auth component's AuthRouter field. The presenter two methods above
                            // gets the deep link one instead.
                            EnterPhonePresenter_MembersInjector.injectRouter(instance, startRouterProvider.get());
                            EnterPhonePresenter_MembersInjector.injectCrashReporter(instance, DaggerAppComponent.this.provideCrashReporterProvider.get());
                            return instance;
                        }

                        private EnterNamePresenter injectEnterNamePresenter(EnterNamePresenter instance) {
                            EnterNamePresenter_MembersInjector.injectEnterNameUseCase(instance, UserComponentImpl.this.provideEnterNameUseCaseProvider.get());
                            EnterNamePresenter_MembersInjector.injectResourceManager(instance, DaggerAppComponent.this.resourceManagerProvider.get());
                            // This is qualified with the deep link router on purpose. Changing it
                            // to the unqualified name would pass an AuthRouter instead.
                            EnterNamePresenter_MembersInjector.injectStartRouter(instance, DeepLinkComponentImpl.this.startRouterProvider.get());
                            EnterNamePresenter_MembersInjector.injectCrashReporter(instance, DaggerAppComponent.this.provideCrashReporterProvider.get());
                            return instance;
                        }
                    }

                    private final class AuthComponentBuilder implements AuthComponent.Builder {
                        @Override
                        public AuthComponent build() {
                            // The builder holds no modules, so build never fails for a missing
                            // one.
                            return new AuthComponentImpl(this);
                        }
                    }

                    private final class SignAgreementsComponentImpl implements SignAgreementsComponent {
                        private Provider<ExternalAction> provideExternalActionProvider;
                        private Provider<SignAgreementsUseCase> provideSignAgreementUseCaseProvider;
                        private Provider<SignAgreementsPresenter> signAgreementsPresenterProvider;

                        /**
                         * All providers are wired once, here at construction. Later lookups only
                         * call get().
                         */
                        private SignAgreementsComponentImpl(SignAgreementsComponentBuilder builder) {
                            initialize(builder);
                        }

                        @SuppressWarnings("unchecked")
                        private void initialize(final SignAgreementsComponentBuilder builder) {
                            // DoubleCheck caches the first instance, so each
                            // SignAgreementsComponentImpl gets one ExternalAction for its
                            // lifetime.
                            this.provideExternalActionProvider =
                                    DoubleCheck.provider(SignAgreementsModule_ProvideExternalActionFactory.create(builder.signAgreementsModule));
                            // This wiring mixes three scopes: this builder's module, the deep link
                            // onboarding use case, and the app-wide info repository. The use case
                            // is therefore tied to the lifetime of whichever parent instances
                            // created this component.
                            this.provideSignAgreementUseCaseProvider =
                                    DoubleCheck.provider(SignAgreementsModule_ProvideSignAgreementUseCaseFactory.create(
                                            builder.signAgreementsModule,
                                            DeepLinkComponentImpl.this.provideOnboardingUseCaseProvider,
                                            DaggerAppComponent.this.provideInfoRepositoryProvider));
                            // The factories above must be assigned before this line, because the
                            // presenter factory captures the provider references at the moment it
                            // is created. A provider still null here would leave the presenter
                            // with null dependencies.
                            this.signAgreementsPresenterProvider =
                                    DoubleCheck.provider(SignAgreementsPresenter_Factory.create(
                                            DeepLinkComponentImpl.this.startRouterProvider,
                                            provideExternalActionProvider,
                                            provideSignAgreementUseCaseProvider,
                                            DaggerAppComponent.this.resourceManagerProvider,
                                            DaggerAppComponent.this.provideCrashReporterProvider));
                        }

                        @Override
                        public void inject(SignAgreementsActivity activity) {
                            injectSignAgreementsActivity(activity);
                        }

                        /**
                         * The navigator holder is passed as a Provider, not as an instance, so the
                         * activity resolves it whenever it calls get(). The presenter is the
                         * single cached one, so it is the same object on every injection into this
                         * component.
                         */
                        private SignAgreementsActivity injectSignAgreementsActivity(SignAgreementsActivity instance) {
                            NavigatorHolderInjector.injectNavigatorHolder(instance, DaggerAppComponent.this.provideNavigatorHolderProvider);
                            SignAgreementsActivity_MembersInjector.injectPresenter(instance, signAgreementsPresenterProvider.get());
                            return instance;
                        }
                    }

                    private final class SignAgreementsComponentBuilder implements SignAgreementsComponent.Builder {
                        private SignAgreementsModule signAgreementsModule;

                        @Override
                        public SignAgreementsComponent build() {
                            // The module has no default here. build throws IllegalStateException
                            // unless signAgreementsModule(...) was called first with a non-null
                            // value.
                            if (signAgreementsModule == null) {
                                throw new IllegalStateException(SignAgreementsModule.class.getCanonicalName() + " must be set");
                            }
                            return new SignAgreementsComponentImpl(this);
                        }

                        @Override
                        public SignAgreementsComponentBuilder signAgreementsModule(SignAgreementsModule module) {
                            // A null module is rejected here at once, so the null check in build
                            // only catches the case where this setter was never called.
                            this.signAgreementsModule = Preconditions.checkNotNull(module);
                            return this;
                        }
                    }

                    private final class UserLocationComponentImpl implements UserLocationComponent {

                        private final class CountrySelectionComponentBuilder implements CountrySelectionComponent.Builder {
                            @Override
                            public CountrySelectionComponent build() {
                                return new CountrySelectionComponentImpl(this);
                            }
                        }

                        private Provider<AutoLocationDetectPresenter> autoLocationDetectPresenterProvider;
                        private Provider<ChooseUserLocationPresenter> chooseUserLocationPresenterProvider;
                        private Provider<UserLocationData> provideUserLocationDataProvider;
                        private Provider<UserLocationRouter> startRouterProvider;
                        private Provider<UserLocationRouterImpl> userLocationRouterImplProvider;

                        private UserLocationComponentImpl(UserLocationComponentBuilder builder) {
                            initialize(builder);
                        }

                        @SuppressWarnings("unchecked")
                        private void initialize(final UserLocationComponentBuilder builder) {
                            // This reads builder.userLocationModule, but no such field is declared
                            // in this file, so its presence and any null check depend on the
                            // builder's own definition.
                            this.provideUserLocationDataProvider =
                                    DoubleCheck.provider(UserLocationModule_ProvideUserLocationDataFactory.create(builder.userLocationModule));
                            this.autoLocationDetectPresenterProvider =
                                    DoubleCheck.provider(AutoLocationDetectPresenter_Factory.create(
                                            provideUserLocationDataProvider,
                                            DaggerAppComponent.this.authHolderProvider,
                                            OrderComponentImpl.this.provideCitiesUseCaseProvider,
                                            DeepLinkComponentImpl.this.startRouterProvider));
                            // This is not wrapped in DoubleCheck. Each get() on this raw factory
                            // builds a new router, so only the cached view below should be used.
                            this.userLocationRouterImplProvider =
                                    UserLocationRouterImpl_Factory.create(
                                            DaggerAppComponent.this.provideRouterProvider,
                                            DeepLinkComponentImpl.this.startRouterProvider,
                                            DeepLinkComponentImpl.this.deepLinkRouterProvider);
                            // The raw cast lets the cached implementation act as a
                            // UserLocationRouter. The chooser and city selection presenters share
                            // this one router object, while the auto detect presenter above uses
                            // the deep link StartRouter instead.
                            this.startRouterProvider = DoubleCheck.provider((Provider) userLocationRouterImplProvider);
                            // This must follow the router assignment, since the factory captures
                            // startRouterProvider as it is at this point. If the order were
                            // swapped, it would capture null.
                            this.chooseUserLocationPresenterProvider =
                                    DoubleCheck.provider(ChooseUserLocationPresenter_Factory.create(
                                            provideUserLocationDataProvider,
                                            startRouterProvider));
                        }

                        @Override
                        public CountrySelectionComponent.Builder countrySelectionComponentBuilder() {
                            return new CountrySelectionComponentBuilder();
                        }

                        @Override
                        public CitySelectionComponent.Builder citySelectionComponentBuilder() {
                            return new CitySelectionComponentBuilder();
                        }

                        @Override
                        public void inject(AutoLocationDetectActivity autoLocationDetectActivity) {
                            injectAutoLocationDetectActivity(autoLocationDetectActivity);
                        }

                        @Override
                        public void inject(ChooseUserLocationActivity chooseUserLocationActivity) {
                            injectChooseUserLocationActivity(chooseUserLocationActivity);
                        }

                        /**
                         * Repeated injections of different activity instances into one component
                         * get the same cached presenter.
                         */
                        private AutoLocationDetectActivity injectAutoLocationDetectActivity(AutoLocationDetectActivity instance) {
                            NavigatorHolderInjector.injectNavigatorHolder(instance, DaggerAppComponent.this.provideNavigatorHolderProvider);
                            AutoLocationDetectActivity_MembersInjector.injectPresenter(instance, autoLocationDetectPresenterProvider.get());
                            return instance;
                        }

                        private ChooseUserLocationActivity injectChooseUserLocationActivity(ChooseUserLocationActivity instance) {
                            NavigatorHolderInjector.injectNavigatorHolder(instance, DaggerAppComponent.this.provideNavigatorHolderProvider);
                            ChooseUserLocationActivity_MembersInjector.injectPresenter(instance, chooseUserLocationPresenterProvider.get());
                            return instance;
                        }

                        private final class CitySelectionComponentImpl implements CitySelectionComponent {
                            private Provider<CitySelectionPresenter> citySelectionPresenterProvider;
                            private Provider<CitySelectionData> provideCitySelectionDataProvider;

                            private CitySelectionComponentImpl(CitySelectionComponentBuilder builder) {
                                initialize(builder);
                            }

                            @SuppressWarnings("unchecked")
                            private void initialize(final CitySelectionComponentBuilder builder) {
                                this.provideCitySelectionDataProvider =
                                        DoubleCheck.provider(CitySelectionModule_ProvideCitySelectionDataFactory.create(builder.citySelectionModule));
                                this.citySelectionPresenterProvider =
                                        DoubleCheck.provider(CitySelectionPresenter_Factory.create(
                                                provideCitySelectionDataProvider,
                                                OrderComponentImpl.this.provideCitiesUseCaseProvider,
                                                UserLocationComponentImpl.this.startRouterProvider));
                            }

                            @Override
                            public void inject(CitySelectionFragment citySelectionFragment) {
                                injectCitySelectionFragment(citySelectionFragment);
                            }

                            private CitySelectionFragment injectCitySelectionFragment(CitySelectionFragment instance) {
                                CitySelectionFragment_MembersInjector.injectCitySelectionPresenter(instance, citySelectionPresenterProvider.get());
                                return instance;
                            }
                        }

                        private final class CitySelectionComponentBuilder implements CitySelectionComponent.Builder {
                            private CitySelectionModule citySelectionModule;

                            @Override
                            public CitySelectionComponent build() {
                                // Same rule as the sign agreements builder: build throws unless a
                                // non-null module was set first.
                                if (citySelectionModule == null) {
                                    throw new IllegalStateException(CitySelectionModule.class.getCanonicalName() + " must be set");
                                }
                                return new CitySelectionComponentImpl(this);
                            }

                            @Override
                            public CitySelectionComponentBuilder citySelectionModule(CitySelectionModule module) {
                                // A null module is rejected here with an exception, not stored.
                                this.citySelectionModule = Preconditions.checkNotNull(module);
                                return this;
                            }
                        }
                    }
                }
            }
        }
    }
}
