package ru.evnovel.guestapp.di.component.app;
import com.redmadrobot.plazius.di.component.module.AuthComponent;
import com.redmadrobot.plazius.di.component.module.ReceiptComponent;
import com.redmadrobot.plazius.di.component.module.WalletComponent;
import com.redmadrobot.plazius.di.factory.ApiSourceFactory;
import com.redmadrobot.plazius.di.factory.CheckoutFactory2;
import com.redmadrobot.plazius.di.factory.PreChequeDomainFactory;
import com.redmadrobot.plazius.di.factory.PreChequeRepositoryFactory;
import com.redmadrobot.plazius.di.factory.ReservationModule;
import com.redmadrobot.plazius.di.factory.ValidateCodeModule;
import com.redmadrobot.plazius.model.analytics.CrashReporter;
import com.redmadrobot.plazius.model.storage.PersistentStorage;
import com.redmadrobot.plazius.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.plazius.auth.presenter.AuthorizationPresenter;
import com.redmadrobot.plazius.auth.presenter.CheckSmsPresenter;
import com.redmadrobot.plazius.auth.presenter.CountryCodesPresenter;
import com.redmadrobot.plazius.presentation.payment.OrderInjector;
import com.redmadrobot.plazius.presentation.payment.ValidateCodePresenter;
import com.redmadrobot.plazius.presenter.profile.ExitPresenter;
import com.redmadrobot.plazius.presentation.reservation.PlaceInjector;
import com.redmadrobot.plazius.presentation.reservation.PlaceMenuInjector;
import com.redmadrobot.plazius.presentation.reservation.PlaceReviewInjector;
import com.redmadrobot.plazius.presentation.reservation.PlaceSuccessInjector;
import com.redmadrobot.plazius.presentation.reservation.ReservationFinishPresenter;
import com.redmadrobot.plazius.presentation.presenter.reservation.ReservationPresenter;
import com.redmadrobot.plazius.presentation.reservation.ReservationStartPresenter;
import com.redmadrobot.plazius.presentation.reservation.ReservationSuccessPresenter;
import com.redmadrobot.plazius.repository2.CodeValidationApi;
import com.redmadrobot.plazius.repository2.ReservationApi;
import com.redmadrobot.plazius.repository2.SettingsApi;
import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.plazius.ui.activity.NavigatorHolderInjector;
import com.redmadrobot.plazius.ui.activity.auth.AuthorizationCheckSmsActivity;
import com.redmadrobot.plazius.checkout2.CashValidationInteractor;
import com.redmadrobot.plazius.usecase.order.reservation.ReservationUseCase;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.evnovel.guestapp.data_providers.location.LocationTracker;
import ru.evnovel.guestapp.di.component.app.device.DeviceComponent;
import ru.evnovel.guestapp.di.component.app.device.onboarding.OnboardingComponent;
import ru.evnovel.guestapp.di.component.app.device.user.UserComponent;
import ru.evnovel.guestapp.di.component.app.device.user.WebOrderComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.OrderComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.DeepLinkComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.enter_phone_component.EnterPhoneComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.perform_navigation_activity.PerformNavigationComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.start_activity.StartComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.UserLocationComponent;
import ru.evnovel.guestapp.di.component.app.device.user.sign_agreements.SignAgreementsComponent;
import ru.evnovel.guestapp.di.module.device.OnboardingStateModule_ProvideOnboardingUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.DeepLinkModule_ProvideDeepLinkUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.weborder.WebOrderModule;
import ru.evnovel.guestapp.di.module.device.user.weborder.WebOrderRepositoryModule;
import ru.evnovel.guestapp.di.module.device.user.weborder.domain.DeliveryModule;
import ru.evnovel.guestapp.di.module.device.user.weborder.domain.GoodsUrlsModule;
import ru.evnovel.guestapp.di.module.device.user.weborder.domain.PreorderModule;
import ru.evnovel.guestapp.di.module.device.user.weborder.domain.VitrinaModule;
import ru.evnovel.guestapp.presentation.presenter.auth.EnterPhonePresenter;
import ru.evnovel.guestapp.presentation.router.auth.AuthRouter;
import ru.evnovel.guestapp.presentation.router.auth.AuthRouterImpl;
import ru.evnovel.guestapp.presentation.router.auth.AuthRouterImpl_Factory;
import ru.evnovel.guestapp.presentation.router.deep_link.DeepLinkRouter;
import ru.evnovel.guestapp.presentation.router.deep_link.DeepLinkRouterImpl;
import ru.evnovel.guestapp.presentation.router.deep_link.DeepLinkRouterImpl_Factory;
import ru.evnovel.guestapp.presentation.router.start.StartRouter;
import ru.evnovel.guestapp.presentation.router.start.StartRouterImpl;
import ru.evnovel.guestapp.presentation.router.start.StartRouterImpl_Factory;
import ru.evnovel.guestapp.repository.LocationRepository;
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository;
import ru.evnovel.guestapp.ui.activity.auth.EnterCodeActivity;
import ru.evnovel.guestapp.ui.activity.auth.EnterNameActivity;
import ru.evnovel.guestapp.usecase.onboarding.OnboardingUseCase;
import ru.evnovel.guestapp.usecase.pre_cheque.PreChequeUseCase;
import ru.evnovel.guestapp.usecase.user.deep_link.DeepLinkUseCase;

/**
 * Root of a nested component tree: DeviceComponentImpl, UserComponentImpl and OrderComponentImpl
 * are inner classes, so each nested component reaches the bindings of every enclosing one through
 * qualified this (DaggerAppComponent.this, UserComponentImpl.this and so on) and lives no longer
 * than the instance that created it.
 */
public final class DaggerAppComponent implements AppComponent {
  private javax.inject.Provider<com.redmadrobot.plazius.session.FeatureToggles> appConfigManagerProvider;

  private javax.inject.Provider<UserSession> authHolderProvider;

  private javax.inject.Provider<com.redmadrobot.plazius.analytics.AnalyticsTracker> provideAnalyticsProvider;

  private javax.inject.Provider<ApiHolder<Api>> provideApiProvider;

  private javax.inject.Provider<CrashReporter> provideCrashReporterProvider;

  private javax.inject.Provider<SettingsApi> provideInfoRepositoryProvider;

  private javax.inject.Provider<NavigatorHolder> provideNavigatorHolderProvider;

  private javax.inject.Provider<PersistentStorage> providePersistentStorageRepositoryProvider;

  private javax.inject.Provider<ru.terrakok.cicerone.Router> provideRouterProvider;

  private javax.inject.Provider<LocationTracker> provideXLocationRepositoryProvider;

  private javax.inject.Provider<com.redmadrobot.plazius.push.ResourceProvider> resourceManagerProvider;

  /**
   * Inner, not static, so its providers can reach the app-level providers of the enclosing
   * DaggerAppComponent instance.
   */
  private final class DeviceComponentImpl implements DeviceComponent {
    private javax.inject.Provider<com.redmadrobot.plazius.activevisit.push.PushTokenManager> providePushUseCaseProvider;

    private javax.inject.Provider<LocationRepository> provideXLocationRepositoryProvider;

    /**
     * Nested inside DeviceComponentImpl, so user-level bindings can depend on device-level and
     * app-level providers but never the other way round.
     */
    private final class UserComponentImpl implements UserComponent {
      private javax.inject.Provider<FavoritePlacesRepository> provideFavoritesPlaceRepositoryProvider;

      private javax.inject.Provider<com.redmadrobot.plazius.repository2.OrganizationDetailsApi> provideOrganisationRepositoryProvider;

      private javax.inject.Provider<com.redmadrobot.plazius.repository2.OrganizationWalletApi> provideOrganisationsListRepositoryProvider;

      private javax.inject.Provider<com.redmadrobot.plazius.repository2.UserApi> provideProfileRepositoryProvider;

      private javax.inject.Provider<com.redmadrobot.plazius.repository2.CampaignApi> providePromoRepositoryProvider;

      /**
       * Innermost of the nested components here; the builders below create subcomponents that read
       * providers from this class and from every enclosing one.
       */
      private final class OrderComponentImpl implements OrderComponent {
        private javax.inject.Provider<com.redmadrobot.plazius.checkout2.OrderElementsSource> provideOrderPaymentUseCaseProvider;

        private javax.inject.Provider<PreChequeUseCase> providePreChequeUseCaseProvider;

        private final class WebOrderComponentBuilder implements WebOrderComponent.Builder {
          private ru.evnovel.guestapp.di.module.device.user.weborder.domain.AbonementModule abonementModule;

          private DeliveryModule deliveryModule;

          private GoodsUrlsModule goodsUrlsModule;

          private PreorderModule preorderModule;

          private VitrinaModule vitrinaModule;

          private WebOrderModule webOrderModule;

          private WebOrderRepositoryModule webOrderRepositoryModule;

          /**
           * Every optional module gets a fresh default instance when the caller did not set one;
           * only WebOrderModule has no default and must be supplied.
           */
          @Override
          public WebOrderComponent build() {
            if (webOrderRepositoryModule == null) {
              this.webOrderRepositoryModule = new WebOrderRepositoryModule();
            }
            if (goodsUrlsModule == null) {
              this.goodsUrlsModule = new GoodsUrlsModule();
            }
            if (preorderModule == null) {
              this.preorderModule = new PreorderModule();
            }
            if (vitrinaModule == null) {
              this.vitrinaModule = new VitrinaModule();
            }
            if (abonementModule == null) {
              this.abonementModule = new ru.evnovel.guestapp.di.module.device.user.weborder.domain.AbonementModule();
            }
            if (deliveryModule == null) {
              this.deliveryModule = new DeliveryModule();
            }
            // This check runs after the defaults are filled in, so a missing WebOrderModule is the
            // only way this build fails.
            if (webOrderModule == null) {
              throw new IllegalStateException(WebOrderModule.class.getCanonicalName() + " must be set");
            }
            return new WebOrderComponentImpl(this);
          }

          /**
           * Rejects null at once, so build() can rely on a non-null module having been passed
           * whenever this setter was called.
           */
          @Override
          public WebOrderComponentBuilder webOrderModule(WebOrderModule module) {
            this.webOrderModule = Preconditions.checkNotNull(module);
            return this;
          }
        }

        /**
         * Implements WalletComponent although its bindings and injections concern reservations; it
         * is created only through ReservationComponentBuilder.
         */
        private final class ReservationComponentImpl implements WalletComponent {
          private javax.inject.Provider<ReservationApi> provideReservationRepositoryProvider;

          private javax.inject.Provider<ReservationUseCase> provideReservationUseCaseProvider;

          private ReservationComponentImpl(ReservationComponentBuilder builder) {
            initialize(builder);
          }

          /**
           * Order matters: the use-case provider takes provideReservationRepositoryProvider as an
           * argument, so that field must be assigned first or a null provider would be captured.
           */
          private void initialize(final ReservationComponentBuilder builder) {
            // DoubleCheck memoizes the result, so each instance of this component creates at most
            // one ReservationApi and reuses it.
            this.provideReservationRepositoryProvider = DoubleCheck.provider(ApiSourceFactory.create(builder.reservationModule, DaggerAppComponent.this.provideApiProvider));
            // Memoized as well, so all four presenters injected by this component share one
            // ReservationUseCase instance.
            this.provideReservationUseCaseProvider = DoubleCheck.provider(CheckoutFactory2.create(builder.reservationModule, DaggerAppComponent.this.resourceManagerProvider, provideReservationRepositoryProvider, UserComponentImpl.this.provideProfileRepositoryProvider, DaggerAppComponent.this.providePersistentStorageRepositoryProvider, DaggerAppComponent.this.provideAnalyticsProvider));
          }

          @Override
          public void inject(ReservationPresenter objects) {
            injectReservationPresenter(objects);
          }

          @Override
          public void inject(ReservationStartPresenter objects) {
            injectReservationStartPresenter(objects);
          }

          @Override
          public void inject(ReservationFinishPresenter objects) {
            injectReservationFinishPresenter(objects);
          }

          @Override
          public void inject(ReservationSuccessPresenter objects) {
            injectReservationSuccessPresenter(objects);
          }

          /**
           * The presenter's fields are set through the static PlaceMenuInjector helpers, not
           * through a constructor, so the presenter must already exist when inject is called.
           */
          private ReservationPresenter injectReservationPresenter(
              ReservationPresenter instance) {
            PlaceMenuInjector.setMenuLoader(instance, provideReservationUseCaseProvider.get());
            PlaceMenuInjector.setMenuAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
            return instance;
          }

          private ReservationStartPresenter injectReservationStartPresenter(
              ReservationStartPresenter instance) {
            // A ReservationStartPresenter is filled in through PlaceSuccessInjector; each
            // presenter type is paired with its own injector here, so a new presenter needs its
            // own pairing.
            PlaceSuccessInjector.setSuccessLoader(instance, provideReservationUseCaseProvider.get());
            PlaceSuccessInjector.setSuccessAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
            return instance;
          }

          /**
           * This is the only presenter in the component that also receives the resource manager
           * and the crash reporter.
           */
          private ReservationFinishPresenter injectReservationFinishPresenter(
              ReservationFinishPresenter instance) {
            PlaceInjector.setPlaceRepository(instance, DaggerAppComponent.this.resourceManagerProvider.get());
            PlaceInjector.setPlaceLoader(instance, provideReservationUseCaseProvider.get());
            PlaceInjector.setPlaceAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
            PlaceInjector.setPlaceCrashReporter(instance, DaggerAppComponent.this.provideCrashReporterProvider.get());
            return instance;
          }

          private ReservationSuccessPresenter injectReservationSuccessPresenter(
              ReservationSuccessPresenter instance) {
            PlaceReviewInjector.setReviewLoader(instance, provideReservationUseCaseProvider.get());
            PlaceReviewInjector.setReviewAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
            return instance;
          }
        }

        private final class ReservationComponentBuilder implements WalletComponent.Builder {
          private ReservationModule reservationModule;

          /**
           * ReservationModule needs no arguments, so build() never fails; a new default module is
           * made for each component that has none set.
           */
          @Override
          public WalletComponent build() {
            if (reservationModule == null) {
              this.reservationModule = new ReservationModule();
            }
            return new ReservationComponentImpl(this);
          }
        }

        private final class ValidateCodeComponentImpl implements ReceiptComponent {
          private javax.inject.Provider<CodeValidationApi> provideValidateCodeRepositoryProvider;

          private javax.inject.Provider<CashValidationInteractor> provideValidateCodeUseCaseProvider;

          private ValidateCodeComponentImpl(ValidateCodeComponentBuilder builder) {
            initialize(builder);
          }

          /**
           * The repository provider must be assigned before the use-case provider, which takes it
           * as an argument.
           */
          private void initialize(final ValidateCodeComponentBuilder builder) {
            this.provideValidateCodeRepositoryProvider = DoubleCheck.provider(PreChequeRepositoryFactory.create(builder.validateCodeModule, DaggerAppComponent.this.provideApiProvider, DaggerAppComponent.this.authHolderProvider));
            // The pre-cheque use case comes from the enclosing OrderComponentImpl, so every
            // receipt component built from the same order component shares it.
            this.provideValidateCodeUseCaseProvider = DoubleCheck.provider(PreChequeDomainFactory.create(builder.validateCodeModule, provideValidateCodeRepositoryProvider, OrderComponentImpl.this.providePreChequeUseCaseProvider, DaggerAppComponent.this.provideAnalyticsProvider));
          }

          @Override
          public void inject(ValidateCodePresenter objects) {
            injectValidateCodePresenter(objects);
          }

          private ValidateCodePresenter injectValidateCodePresenter(
              ValidateCodePresenter instance) {
            // The use case comes from a DoubleCheck provider, so repeated injections into
            // presenters of the same component get the same instance.
            OrderInjector.injectUseCase(instance, provideValidateCodeUseCaseProvider.get());
            OrderInjector.injectConfig(instance, DaggerAppComponent.this.resourceManagerProvider.get());
            OrderInjector.injectCrashReporter(instance, DaggerAppComponent.this.provideCrashReporterProvider.get());
            return instance;
          }
        }

        private final class ValidateCodeComponentBuilder implements ReceiptComponent.Builder {
          private ValidateCodeModule validateCodeModule;

          @Override
          public ReceiptComponent build() {
            // As with the reservation builder, the module has a default and build() cannot fail.
            if (validateCodeModule == null) {
              this.validateCodeModule = new ValidateCodeModule();
            }
            return new ValidateCodeComponentImpl(this);
          }
        }

        private final class DeepLinkComponentImpl implements DeepLinkComponent {
          private javax.inject.Provider<DeepLinkRouterImpl> deepLinkRouterImplProvider;

          private javax.inject.Provider<DeepLinkRouter> deepLinkRouterProvider;

          private javax.inject.Provider<DeepLinkUseCase> provideDeepLinkUseCaseProvider;

          private javax.inject.Provider<OnboardingUseCase> provideOnboardingUseCaseProvider;

          private javax.inject.Provider<StartRouterImpl> startRouterImplProvider;

          private javax.inject.Provider<StartRouter> startRouterProvider;

          private DeepLinkComponentImpl(DeepLinkComponentBuilder builder) {
            initialize(builder);
          }

          /**
           * Order matters: the start router depends on deepLinkRouterProvider, and the deep-link
           * use case depends on provideOnboardingUseCaseProvider, so each must be assigned before
           * the line that reads it.
           */
          private void initialize(final DeepLinkComponentBuilder builder) {
            // This factory makes a new DeepLinkRouterImpl on each call; wrapping it in DoubleCheck
            // on the next line makes it one instance per component.
            this.deepLinkRouterImplProvider = DeepLinkRouterImpl_Factory.create(DaggerAppComponent.this.provideRouterProvider);
            this.deepLinkRouterProvider = DoubleCheck.provider(deepLinkRouterImplProvider);
            // The start router takes the memoized deep-link router, so both routers share the same
            // DeepLinkRouter instance.
            this.startRouterImplProvider = StartRouterImpl_Factory.create(DaggerAppComponent.this.provideRouterProvider, deepLinkRouterProvider);
            this.startRouterProvider = DoubleCheck.provider(startRouterImplProvider);
            this.provideOnboardingUseCaseProvider = DoubleCheck.provider(OnboardingStateModule_ProvideOnboardingUseCaseFactory.create(builder.onboardingStateModule, DaggerAppComponent.this.providePersistentStorageRepositoryProvider, DaggerAppComponent.this.appConfigManagerProvider));
            // Gathers providers from all four levels: order, device, user and app. So this
            // component can only exist inside a fully built chain of enclosing components.
            this.provideDeepLinkUseCaseProvider = DoubleCheck.provider(DeepLinkModule_ProvideDeepLinkUseCaseFactory.create(builder.deepLinkModule, OrderComponentImpl.this.provideOrderPaymentUseCaseProvider, DeviceComponentImpl.this.providePushUseCaseProvider, provideOnboardingUseCaseProvider, UserComponentImpl.this.providePromoRepositoryProvider, UserComponentImpl.this.provideOrganisationRepositoryProvider, UserComponentImpl.this.provideOrganisationsListRepositoryProvider, DaggerAppComponent.this.provideInfoRepositoryProvider, UserComponentImpl.this.provideFavoritesPlaceRepositoryProvider, DeviceComponentImpl.this.provideXLocationRepositoryProvider, DaggerAppComponent.this.providePersistentStorageRepositoryProvider, DaggerAppComponent.this.authHolderProvider, DaggerAppComponent.this.resourceManagerProvider, DaggerAppComponent.this.provideAnalyticsProvider, DaggerAppComponent.this.provideCrashReporterProvider));
          }

          /**
           * Each call returns a new builder; subcomponents built from it are inner to this
           * component and share its memoized routers.
           */
          @Override
          public OnboardingComponent.Builder onboardingComponentBuilder() {
            return new OnboardingComponentBuilder();
          }

          @Override
          public StartComponent.Builder startComponentBuilder() {
            return new StartComponentBuilder();
          }

          @Override
          public EnterPhoneComponent.Builder enterPhoneComponentBuilder() {
            return new EnterPhoneComponentBuilder();
          }

          @Override
          public PerformNavigationComponent.Builder performNavigationComponentBuilder() {
            return new PerformNavigationComponentBuilder();
          }

          @Override
          public UserLocationComponent.Builder userLocationComponentBuilder() {
            return new UserLocationComponentBuilder();
          }

          @Override
          public SignAgreementsComponent.Builder signAgreementsComponentBuilder() {
            return new SignAgreementsComponentBuilder();
          }

          @Override
          public AuthComponent.Builder authBuilder() {
            return new AuthComponentBuilder();
          }

          @Override
          public void inject(EnterCodeActivity activity) {
            injectEnterCodeActivity(activity);
          }

          @Override
          public void inject(EnterNameActivity activity) {
            injectEnterNameActivity(activity);
          }

          @Override
          public void inject(AuthorizationCheckSmsActivity activity) {
            injectAuthorizationCheckSmsActivity(activity);
          }

          /**
           * The Provider is passed rather than an instance, so the activity resolves the
           * NavigatorHolder when it needs it and not at injection time.
           */
          private EnterCodeActivity injectEnterCodeActivity(EnterCodeActivity instance) {
            NavigatorHolderInjector.injectNavigatorHolder(instance, DaggerAppComponent.this.provideNavigatorHolderProvider);
            return instance;
          }

          private EnterNameActivity injectEnterNameActivity(EnterNameActivity instance) {
            NavigatorHolderInjector.injectNavigatorHolder(instance, DaggerAppComponent.this.provideNavigatorHolderProvider);
            return instance;
          }

          private AuthorizationCheckSmsActivity injectAuthorizationCheckSmsActivity(
              AuthorizationCheckSmsActivity instance) {
            NavigatorHolderInjector.injectNavigatorHolder(instance, DaggerAppComponent.this.provideNavigatorHolderProvider);
            return instance;
          }

          /**
           * Nested inside DeepLinkComponentImpl, so its auth router reuses that component's
           * memoized start and deep-link routers.
           */
          private final class AuthComponentImpl implements AuthComponent {
            private javax.inject.Provider<AuthRouterImpl> authRouterImplProvider;

            // Holds the scoped auth router, despite its name.
            private javax.inject.Provider<AuthRouter> startRouterProvider;

            private AuthComponentImpl(AuthComponentBuilder builder) {
              initialize(builder);
            }

            /**
             * The auth router is built from the shared app Router plus the enclosing component's
             * start and deep-link routers; DoubleCheck then keeps one AuthRouter per
             * AuthComponent.
             */
            private void initialize(final AuthComponentBuilder builder) {
              this.authRouterImplProvider = AuthRouterImpl_Factory.create(DaggerAppComponent.this.provideRouterProvider, DeepLinkComponentImpl.this.startRouterProvider, DeepLinkComponentImpl.this.deepLinkRouterProvider);
              this.startRouterProvider = DoubleCheck.provider(authRouterImplProvider);
            }

            @Override
            public void inject(AuthorizationPresenter presenter) {
              injectAuthorizationPresenter(presenter);
            }

            public void inject(ExitPresenter presenter) {
              injectQuitPresenter(presenter);
            }

            @Override
            public void inject(CheckSmsPresenter presenter) {
              injectAuthorizationCheckSmsPresenter(presenter);
            }

            @Override
            public void inject(CountryCodesPresenter presenter) {
              injectAuthorizationCountryCodesPresenter(presenter);
            }

            @Override
            public void inject(EnterPhonePresenter presenter) {
              injectEnterPhonePresenter(presenter);
            }
          }
        }
      }
    }
  }
}
