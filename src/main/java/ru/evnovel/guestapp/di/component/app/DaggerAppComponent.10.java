package ru.evnovel.guestapp.di.component.app;

import android.content.Context;
import com.redmadrobot.plazius.analytics.Analytics;
import com.redmadrobot.plazius.analytics.EventDurationTracker;
import com.redmadrobot.plazius.di.component.OrganizationComponent;
import com.redmadrobot.plazius.di.factory.AccountFactory;
import com.redmadrobot.plazius.di.factory.AccountRepositoryFactory;
import com.redmadrobot.plazius.di.factory.CheckoutFactory;
import com.redmadrobot.plazius.di.factory.ChequeFlowFactory;
import com.redmadrobot.plazius.di.factory.HistoryDomainFactory;
import com.redmadrobot.plazius.di.factory.HistoryRepositoryFactory;
import com.redmadrobot.plazius.di.factory.PaymentFactory;
import com.redmadrobot.plazius.di.factory.PaymentFlowFactory;
import com.redmadrobot.plazius.di.factory.PrimaryRepositoryFactory;
import com.redmadrobot.plazius.di.factory.ProvideAnalyticsHelperFactory;
import com.redmadrobot.plazius.di.factory.ProvideTrackerFactory;
import com.redmadrobot.plazius.di.factory.ReceiptFactory;
import com.redmadrobot.plazius.di.factory.UserProfileFactory;
import com.redmadrobot.plazius.di.factories2.ChooseUserLocationRepositoryFactory;
import com.redmadrobot.plazius.di.factories2.ChooseUserLocationUseCaseFactory;
import com.redmadrobot.plazius.activevisit.ActiveVisitsUseCase;
import com.redmadrobot.plazius.checkout2.CheckUseCase;
import com.redmadrobot.plazius.checkout2.OrderElementsSource;
import com.redmadrobot.plazius.domain.usecase.feed.FeedUseCase;
import com.redmadrobot.plazius.location2.LocationUseCase;
import com.redmadrobot.plazius.usecase.checkin.AddEmailUseCase;
import com.redmadrobot.plazius.usecase.checkin.CallWaiterUseCase;
import com.redmadrobot.plazius.checkin.action.InputChequeCodeUseCase;
import com.redmadrobot.plazius.checkout.order.OrderUpdatingUseCase;
import com.redmadrobot.plazius.domain.usecase.order.waiting.OrderWaitingRepository;
import com.redmadrobot.plazius.domain.usecase.organization.NearestOrganizationInfoUseCase;
import com.redmadrobot.plazius.model.analytics.CrashReporter;
import com.redmadrobot.plazius.model.storage.PersistentStorage;
import com.redmadrobot.plazius.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.plazius.permissions.PermissionManager;
import com.redmadrobot.plazius.presentation.payment.AddEmailDialogPresenter;
import com.redmadrobot.plazius.presentation.payment.CheckPresenter;
import com.redmadrobot.plazius.presentation.presenter.check.OrderAppliedCampaignsPresenter;
import com.redmadrobot.plazius.presentation.orderupdating.CallWaiterPresenter;
import com.redmadrobot.plazius.presentation.presenter.checkin.CheckInChequeCodePresenter;
import com.redmadrobot.plazius.presentation.presenter.checkin.CheckInPresenter;
import com.redmadrobot.plazius.presentation.orderupdating.OrderUpdatingPresenter;
import com.redmadrobot.plazius.presentation.orderupdating.OrderWaitingPresenter;
import com.redmadrobot.plazius.presentation.presenter.checkin.WriteMessageToWaiterPresenter;
import com.redmadrobot.plazius.j.FeedMainPresenter;
import com.redmadrobot.plazius.presentation.presenter.feed.FeedMainPresenter_MembersInjector;
import com.redmadrobot.plazius.presentation.presenter.organization.NearestOrganisationInfoPresenter;
import com.redmadrobot.plazius.presentation.presenter.organization.NearestOrganisationInfoPresenter_MembersInjector;
import com.redmadrobot.plazius.chequecode.presenter.InputChequeCodePresenter;
import com.redmadrobot.plazius.presentation.presenter.pay.MainPayPresenter;
import com.redmadrobot.plazius.organization.info.OrganizationInfoPresenter;
import com.redmadrobot.plazius.presentation.presenter.places.nearby.NearbyPlacesPresenter;
import com.redmadrobot.plazius.presentation.presenter.popup.PopupCheckInPresenter;
import com.redmadrobot.plazius.repository.HistoryDomainRepository;
import com.redmadrobot.plazius.repository2.OnboardingStorage;
import com.redmadrobot.plazius.repository.OrderElementsRepository;
import com.redmadrobot.plazius.repository.OrderUpdatingRepository;
import com.redmadrobot.plazius.repository.OrganisationRepository;
import com.redmadrobot.plazius.repository.ProfileRepository;
import com.redmadrobot.plazius.repository.VisitRepository;
import com.redmadrobot.plazius.session.AppConfigManager;
import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.plazius.session.resources.ResourceManager;
import com.redmadrobot.plazius.ui.dialog.check.TipsRangeDialog;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import ru.evnovel.guestapp.data_providers.location.LocationTracker;
import ru.evnovel.guestapp.di.component.app.device.DeviceComponent;
import ru.evnovel.guestapp.di.component.app.device.user.UserComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.OrderComponent;
import ru.evnovel.guestapp.di.module.device.user.GooglePayModule_ProvideGooglePayGatewayFactory;
import ru.evnovel.guestapp.di.module.device.user.GooglePayModule_ProvideGooglePayMonitoringUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.GooglePayModule_ProvideGooglePayOrderPaymentRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.GooglePayModule_ProvideGooglePayOrderPaymentUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.GooglePayModule_ProvideGooglePayPaymentUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.GooglePayModule_ProvideGooglePayUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.PreChequeModule_ProvidePreChequeUseCaseFactory;
import ru.evnovel.guestapp.presentation.presenter.checkin.CheckInRpkPresenter;
import ru.evnovel.guestapp.presentation.presenter.main.MainPresenter;
import ru.evnovel.guestapp.presentation.presenter.payment.GooglePayPaymentPresenter;
import ru.evnovel.guestapp.repository.ChooseUserLocationRepository;
import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository;
import ru.evnovel.guestapp.repository.CurrencyRepository;
import ru.evnovel.guestapp.repository.LocationRepository;
import ru.evnovel.guestapp.repository.payment.GooglePayGateway;
import ru.evnovel.guestapp.repository.payment.GooglePayOrderPaymentRepository;
import ru.evnovel.guestapp.usecase.city_select.ChooseUserLocationUseCase;
import ru.evnovel.guestapp.usecase.pre_cheque.PreChequeUseCase;
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayMonitoringUseCase;
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayOrderPaymentUseCase;
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayPaymentUseCase;
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayUseCase;

/**
 * Root of the Dagger component tree. Each nested Impl is an inner class, so it reads the providers
 * of every enclosing component directly through Outer.this. A child component can therefore only
 * be built from a live parent instance, and it shares that parent's scoped objects.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * These providers hold app-level bindings that every nested component reuses. An object obtained
   * through one of them is shared by all device, user, organization and order components created
   * from this instance.
   */
  private Provider<AppConfigManager> appConfigManagerProvider;

  private Provider<UserSession> authHolderProvider;

  private Provider<Context> contextProvider;

  private Provider<PermissionManager> permissionManagerProvider;

  private Provider<Analytics> provideAnalyticsProvider;

  private Provider<ApiHolder<Api>> provideApiProvider;

  private Provider<CrashReporter> provideCrashReporterProvider;

  private Provider<CurrencyRepository> provideCurrencyRepositoryProvider;

  private Provider<EventDurationTracker> provideEventDurationTrackerProvider;

  private Provider<PersistentStorage> providePersistentStorageRepositoryProvider;

  private Provider<LocationTracker> provideXLocationRepositoryProvider;

  private Provider<ResourceManager> resourceManagerProvider;

  /**
   * Device-level subcomponent. Its fields are initialized per DeviceComponentImpl instance, so a
   * fresh instance produces its own location and country providers while the app-level ones above
   * stay shared.
   */
  private final class DeviceComponentImpl implements DeviceComponent {
    private Provider<CountriesWithCitiesRepository> provideCountriesWithCitiesRepositoryProvider;

    private Provider<LocationUseCase> provideLocationUseCaseProvider;

    /**
     * This shares the name provideXLocationRepositoryProvider with the outer LocationTracker field
     * but holds a LocationRepository. Nested code must qualify it with DeviceComponentImpl.this or
     * DaggerAppComponent.this to choose one, as the order initializer does.
     */
    private Provider<LocationRepository> provideXLocationRepositoryProvider;

    /**
     * User-level subcomponent nested in a device component. Organization and order components
     * created from it read its feed, organisation and profile providers.
     */
    private final class UserComponentImpl implements UserComponent {
      private Provider<FeedUseCase> provideFeedUseCaseProvider;

      private Provider<NearestOrganizationInfoUseCase> provideNearestOrganizationInfoUseCaseProvider;

      private Provider<OrganisationRepository> provideOrganisationRepositoryProvider;

      private Provider<ProfileRepository> provideProfileRepositoryProvider;

      /**
       * Organization-level subcomponent. The members-injection helpers below mix bindings from
       * three levels: permission and config come from the app, location from the device, and feed
       * and organization info from the user.
       */
      private final class OrganizationComponentImpl implements OrganizationComponent {

        /**
         * Sets fields on an already constructed FeedMainPresenter and returns the same instance.
         * Each get() hands back whatever the provider yields: one shared object if that provider
         * is scoped, otherwise a new one.
         */
        private FeedMainPresenter injectFeedMainPresenter(FeedMainPresenter presenter) {
          FeedMainPresenter_MembersInjector.injectPermissionManager(
              presenter, DaggerAppComponent.this.permissionManagerProvider.get());
          FeedMainPresenter_MembersInjector.injectFeedUseCase(
              presenter, UserComponentImpl.this.provideFeedUseCaseProvider.get());
          FeedMainPresenter_MembersInjector.injectLocationUseCase(
              presenter, DeviceComponentImpl.this.provideLocationUseCaseProvider.get());
          FeedMainPresenter_MembersInjector.injectAppConfigManager(
              presenter, DaggerAppComponent.this.appConfigManagerProvider.get());
          return presenter;
        }

        /**
         * Same pattern as above. The four setter calls write independent fields, so their order
         * carries no meaning. Each call does need its enclosing component's provider to be
         * initialized first.
         */
        private NearestOrganisationInfoPresenter injectNearestOrganisationInfoPresenter(
            NearestOrganisationInfoPresenter presenter) {
          NearestOrganisationInfoPresenter_MembersInjector.injectNearestOrganizationInfoUseCase(
              presenter, UserComponentImpl.this.provideNearestOrganizationInfoUseCaseProvider.get());
          NearestOrganisationInfoPresenter_MembersInjector.injectLocationUseCase(
              presenter, DeviceComponentImpl.this.provideLocationUseCaseProvider.get());
          NearestOrganisationInfoPresenter_MembersInjector.injectAppConfigManager(
              presenter, DaggerAppComponent.this.appConfigManagerProvider.get());
          NearestOrganisationInfoPresenter_MembersInjector.injectPermissionManager(
              presenter, DaggerAppComponent.this.permissionManagerProvider.get());
          return presenter;
        }
      }

      /**
       * Builder for the organization subcomponent. It is an inner class of UserComponentImpl, so
       * every OrganizationComponent it builds is tied to that user component's providers.
       */
      private final class OrganizationComponentBuilder implements OrganizationComponent.Builder {
        @Override
        public OrganizationComponent build() {
          return new OrganizationComponentImpl(this);
        }
      }

      /**
       * Order-level subcomponent. All of its bindings except the pre-cheque use case are wrapped
       * in DoubleCheck. That makes them single instances for the life of this OrderComponentImpl,
       * shared by every presenter it injects.
       */
      private final class OrderComponentImpl implements OrderComponent {
        private Provider<VisitRepository> provideVisitDataRepositoryProvider;

        private Provider<ActiveVisitsUseCase> provideActiveVisitsUseCaseProvider;

        private Provider<CheckUseCase> provideCheckUseCaseProvider;

        private Provider<AddEmailUseCase> provideAddEmailUseCaseProvider;

        private Provider<GooglePayUseCase> provideGooglePayUseCaseProvider;

        private Provider<GooglePayGateway> provideGooglePayGatewayProvider;

        private Provider<OrderUpdatingRepository> provideOrderUpdatingRepositoryProvider;

        private Provider<PreChequeUseCase> providePreChequeUseCaseProvider;

        private Provider<OnboardingStorage> provideOrderHintsRepositoryProvider;

        private Provider<OrderElementsRepository> provideOrderRepositoryProvider;

        private Provider<OrderElementsSource> provideOrderPaymentUseCaseProvider;

        private Provider<OrderUpdatingUseCase> provideOrderUseCaseProvider;

        private Provider<CallWaiterUseCase> provideCallWaiterUseCaseProvider;

        private Provider<ChooseUserLocationRepository> provideCitiesRepositoryProvider;

        private Provider<ChooseUserLocationUseCase> provideCitiesUseCaseProvider;

        private Provider<HistoryDomainRepository> provideWaiterRepositoryProvider;

        private Provider<GooglePayMonitoringUseCase> provideGooglePayMonitoringUseCaseProvider;

        private Provider<GooglePayOrderPaymentRepository> provideGooglePayOrderPaymentRepositoryProvider;

        private Provider<GooglePayOrderPaymentUseCase> provideGooglePayOrderPaymentUseCaseProvider;

        private Provider<InputChequeCodeUseCase> provideInputChequeCodeUseCaseProvider;

        private Provider<OrderWaitingRepository> provideOrderWaitingUseCaseProvider;

        private Provider<GooglePayPaymentUseCase> provideGooglePayPaymentUseCaseProvider;

        /**
         * The builder passes in the module instances (activeVisitModule, orderModule,
         * googlePayModule and others) that initialize reads. Those fields must be set before
         * build(), or the factories receive null modules.
         */
        private OrderComponentImpl(OrderComponentBuilder builder) {
          initialize(builder);
        }

        /**
         * Order matters. A factory call captures the provider fields passed to it at that moment,
         * so every field must be assigned before any later line passes it. For example,
         * provideOrderRepositoryProvider is set before the payment, cheque-code, check,
         * order-waiting and order use-case providers that take it. Moving an assignment below its
         * first use would pass null into that factory.
         */
        private void initialize(OrderComponentBuilder builder) {
          // The visit repository comes first because both the active-visits and order-waiting
          // providers, and the order use case further down, depend on it.
          this.provideVisitDataRepositoryProvider =
              DoubleCheck.provider(
                  AccountRepositoryFactory.create(
                      builder.activeVisitModule,
                      DaggerAppComponent.this.provideApiProvider,
                      DaggerAppComponent.this.providePersistentStorageRepositoryProvider,
                      DaggerAppComponent.this.authHolderProvider));
          // Mixes scopes. The organisation repository is taken from the enclosing user component,
          // while the visit repository is this component's own scoped provider.
          this.provideActiveVisitsUseCaseProvider =
              DoubleCheck.provider(
                  ProvideAnalyticsHelperFactory.create(
                      builder.activeVisitModule,
                      UserComponentImpl.this.provideOrganisationRepositoryProvider,
                      provideVisitDataRepositoryProvider,
                      DaggerAppComponent.this.resourceManagerProvider,
                      DaggerAppComponent.this.provideCrashReporterProvider));
          // The order-elements repository is the one most widely shared in this component.
          // Wrapping it in DoubleCheck means every use case here works against the same instance.
          this.provideOrderRepositoryProvider =
              DoubleCheck.provider(
                  AccountFactory.create(
                      builder.orderModule,
                      DaggerAppComponent.this.resourceManagerProvider,
                      DaggerAppComponent.this.provideApiProvider,
                      DaggerAppComponent.this.authHolderProvider,
                      DaggerAppComponent.this.provideAnalyticsProvider));
          // The provider field named for order payment actually holds an OrderElementsSource built
          // only from the order repository.
          this.provideOrderPaymentUseCaseProvider =
              DoubleCheck.provider(
                  UserProfileFactory.create(builder.orderModule, provideOrderRepositoryProvider));
          this.provideInputChequeCodeUseCaseProvider = DoubleCheck.provider(
              CheckoutFactory.create(
                  builder.inputChequeCodeModule,
                  provideOrderRepositoryProvider,
                  DaggerAppComponent.this.resourceManagerProvider,
                  DaggerAppComponent.this.provideAnalyticsProvider,
                  DaggerAppComponent.this.provideEventDurationTrackerProvider,
                  DaggerAppComponent.this.provideCrashReporterProvider));
          // The cities repository is scoped here but built from the device-level countries
          // provider. A new order component builds a new repository over the same device-level
          // source.
          this.provideCitiesRepositoryProvider =
              DoubleCheck.provider(
                  ChooseUserLocationRepositoryFactory.create(
                      builder.chooseUserLocationModule,
                      DeviceComponentImpl.this.provideCountriesWithCitiesRepositoryProvider));
          // This call must use DeviceComponentImpl.this explicitly. Unqualified,
          // provideXLocationRepositoryProvider resolves to the nearest enclosing field, and the
          // two fields carry different types.
          this.provideCitiesUseCaseProvider =
              DoubleCheck.provider(
                  ChooseUserLocationUseCaseFactory.create(
                      builder.chooseUserLocationModule,
                      provideCitiesRepositoryProvider,
                      DeviceComponentImpl.this.provideXLocationRepositoryProvider,
                      DaggerAppComponent.this.providePersistentStorageRepositoryProvider));
          // The hints storage has to exist before the check and order use cases, which both take
          // it.
          this.provideOrderHintsRepositoryProvider =
              DoubleCheck.provider(
                  PrimaryRepositoryFactory.create(
                      builder.hintsModule,
                      DaggerAppComponent.this.resourceManagerProvider,
                      DaggerAppComponent.this.providePersistentStorageRepositoryProvider));
          // The gateway is built from the app Context, so it lives as long as this order component
          // rather than the Activity.
          this.provideGooglePayGatewayProvider =
              DoubleCheck.provider(
                  GooglePayModule_ProvideGooglePayGatewayFactory.create(
                      builder.googlePayModule,
                      DaggerAppComponent.this.contextProvider,
                      DaggerAppComponent.this.provideCrashReporterProvider));
          // The Google Pay use case wraps the gateway above. It must be assigned before
          // provideCheckUseCaseProvider and provideGooglePayPaymentUseCaseProvider, which take it.
          this.provideGooglePayUseCaseProvider =
              DoubleCheck.provider(
                  GooglePayModule_ProvideGooglePayUseCaseFactory.create(
                      builder.googlePayModule,
                      provideGooglePayGatewayProvider,
                      DaggerAppComponent.this.appConfigManagerProvider,
                      DaggerAppComponent.this.provideCrashReporterProvider));
          // The check use case brings together order, hints and Google Pay state with app-level
          // currency and config. Its three local inputs must already be set at this point.
          this.provideCheckUseCaseProvider =
              DoubleCheck.provider(
                  PaymentFlowFactory.create(
                      builder.orderModule,
                      provideOrderRepositoryProvider,
                      provideOrderHintsRepositoryProvider,
                      provideGooglePayUseCaseProvider,
                      DaggerAppComponent.this.provideCurrencyRepositoryProvider,
                      DaggerAppComponent.this.appConfigManagerProvider,
                      DaggerAppComponent.this.resourceManagerProvider,
                      DaggerAppComponent.this.provideEventDurationTrackerProvider,
                      DaggerAppComponent.this.provideAnalyticsProvider,
                      DaggerAppComponent.this.provideCrashReporterProvider));
          // The Google Pay chain is built bottom-up: order-payment repository, then order-payment
          // use case, then monitoring, then the combined payment use case.
          this.provideGooglePayOrderPaymentRepositoryProvider =
              DoubleCheck.provider(
                  GooglePayModule_ProvideGooglePayOrderPaymentRepositoryFactory.create(
                      builder.googlePayModule,
                      DaggerAppComponent.this.provideApiProvider,
                      DaggerAppComponent.this.authHolderProvider));
          this.provideGooglePayOrderPaymentUseCaseProvider =
              DoubleCheck.provider(
                  GooglePayModule_ProvideGooglePayOrderPaymentUseCaseFactory.create(
                      builder.googlePayModule,
                      provideGooglePayOrderPaymentRepositoryProvider,
                      DaggerAppComponent.this.resourceManagerProvider,
                      DaggerAppComponent.this.provideAnalyticsProvider));
          this.provideGooglePayMonitoringUseCaseProvider =
              DoubleCheck.provider(
                  GooglePayModule_ProvideGooglePayMonitoringUseCaseFactory.create(
                      builder.googlePayModule,
                      DaggerAppComponent.this.provideEventDurationTrackerProvider));
          // Three scoped Google Pay providers feed in here. The combined use case shares its
          // gateway-backed use case with the check use case rather than getting its own copy.
          this.provideGooglePayPaymentUseCaseProvider =
              DoubleCheck.provider(
                  GooglePayModule_ProvideGooglePayPaymentUseCaseFactory.create(
                      builder.googlePayModule,
                      provideGooglePayUseCaseProvider,
                      provideGooglePayOrderPaymentUseCaseProvider,
                      provideGooglePayMonitoringUseCaseProvider,
                      DaggerAppComponent.this.resourceManagerProvider,
                      DaggerAppComponent.this.provideAnalyticsProvider,
                      DaggerAppComponent.this.provideCrashReporterProvider));
          this.provideOrderWaitingUseCaseProvider =
              DoubleCheck.provider(
                  ProvideTrackerFactory.create(
                      builder.orderModule,
                      provideVisitDataRepositoryProvider,
                      provideOrderRepositoryProvider,
                      DaggerAppComponent.this.provideAnalyticsProvider,
                      DaggerAppComponent.this.resourceManagerProvider,
                      DaggerAppComponent.this.provideEventDurationTrackerProvider,
                      DaggerAppComponent.this.provideCrashReporterProvider));
          this.provideOrderUpdatingRepositoryProvider =
              DoubleCheck.provider(
                  ReceiptFactory.create(
                      builder.orderModule,
                      DaggerAppComponent.this.provideApiProvider,
                      DaggerAppComponent.this.authHolderProvider));
          // Not wrapped in DoubleCheck, so every get(), including each creation of the order use
          // case, builds a new PreChequeUseCase. Its repository dependency is still the shared
          // scoped instance.
          this.providePreChequeUseCaseProvider =
              PreChequeModule_ProvidePreChequeUseCaseFactory.create(
                  builder.preChequeModule, provideOrderUpdatingRepositoryProvider);
          // This provider has the most dependencies in the component. Everything it takes, from
          // this level and the user and app levels, must already be assigned, which is why it
          // comes near the end.
          this.provideOrderUseCaseProvider =
              DoubleCheck.provider(
                  ChequeFlowFactory.create(
                      builder.orderModule,
                      provideVisitDataRepositoryProvider,
                      provideOrderUpdatingRepositoryProvider,
                      provideOrderRepositoryProvider,
                      provideOrderHintsRepositoryProvider,
                      UserComponentImpl.this.provideProfileRepositoryProvider,
                      UserComponentImpl.this.provideOrganisationRepositoryProvider,
                      DaggerAppComponent.this.provideCurrencyRepositoryProvider,
                      providePreChequeUseCaseProvider,
                      DaggerAppComponent.this.provideAnalyticsProvider,
                      DaggerAppComponent.this.provideEventDurationTrackerProvider,
                      DaggerAppComponent.this.resourceManagerProvider,
                      DaggerAppComponent.this.provideCrashReporterProvider));
          // The add-email use case depends only on the user-level profile repository and
          // analytics, not on any order-level state.
          this.provideAddEmailUseCaseProvider =
              DoubleCheck.provider(
                  PaymentFactory.create(
                      builder.orderModule,
                      UserComponentImpl.this.provideProfileRepositoryProvider,
                      DaggerAppComponent.this.provideAnalyticsProvider));
          // The waiter repository must be set before the call-waiter use case below, which wraps
          // it.
          this.provideWaiterRepositoryProvider =
              DoubleCheck.provider(
                  HistoryRepositoryFactory.create(
                      builder.waiterModule,
                      DaggerAppComponent.this.provideApiProvider,
                      DaggerAppComponent.this.providePersistentStorageRepositoryProvider,
                      DaggerAppComponent.this.authHolderProvider));
          this.provideCallWaiterUseCaseProvider =
              DoubleCheck.provider(
                  HistoryDomainFactory.create(builder.waiterModule, provideWaiterRepositoryProvider));
        }

        /**
         * The two inject(MainPresenter) overloads take different types. This one names the
         * guestapp class in full, while the other uses the imported MainPresenter. Each sends its
         * presenter to a separate helper.
         */
        @Override
        public void inject(ru.evnovel.guestapp.presentation.presenter.main.MainPresenter presenter) {
          injectMainPresenter(presenter);
        }

        @Override
        public void inject(MainPresenter presenter) {
          injectMainPresenter2(presenter);
        }

        @Override
        public void inject(MainPayPresenter presenter) {
          injectMainPayPresenter(presenter);
        }

        @Override
        public void inject(InputChequeCodePresenter presenter) {
          injectInputChequeCodePresenter(presenter);
        }

        @Override
        public void inject(CheckInPresenter presenter) {
          injectCheckInPresenter(presenter);
        }

        @Override
        public void inject(CheckPresenter presenter) {
          injectCheckPresenter(presenter);
        }

        @Override
        public void inject(GooglePayPaymentPresenter presenter) {
          injectGooglePayPaymentPresenter(presenter);
        }

        /**
         * Members injection also applies to the dialog, so its fields come from the same scoped
         * order-level instances as the presenters' fields.
         */
        @Override
        public void inject(TipsRangeDialog dialog) {
          injectTipsRangeDialog(dialog);
        }

        @Override
        public void inject(OrderAppliedCampaignsPresenter presenter) {
          injectOrderAppliedCampaignsPresenter(presenter);
        }

        @Override
        public void inject(OrderWaitingPresenter presenter) {
          injectOrderWaitingPresenter(presenter);
        }

        @Override
        public void inject(OrderUpdatingPresenter presenter) {
          injectOrderUpdatingPresenter(presenter);
        }

        @Override
        public void inject(AddEmailDialogPresenter presenter) {
          injectAddEmailDialogPresenter(presenter);
        }

        /**
         * As with MainPresenter, the fully qualified overload and the imported-name overload are
         * separate methods that go to separate helpers.
         */
        @Override
        public void inject(ru.evnovel.guestapp.presentation.presenter.checkin.CheckInRpkPresenter presenter) {
          injectCheckInRpkPresenter(presenter);
        }

        @Override
        public void inject(CheckInRpkPresenter presenter) {
          injectCheckInRpkPresenter2(presenter);
        }

        @Override
        public void inject(CheckInChequeCodePresenter presenter) {
          injectCheckInChequeCodePresenter(presenter);
        }

        @Override
        public void inject(PopupCheckInPresenter presenter) {
          injectPopupCheckInPresenter(presenter);
        }

        @Override
        public void inject(CallWaiterPresenter presenter) {
          injectCallWaiterPresenter(presenter);
        }

        @Override
        public void inject(WriteMessageToWaiterPresenter presenter) {
          injectWriteMessageToWaiterPresenter(presenter);
        }

        @Override
        public void inject(NearbyPlacesPresenter presenter) {
          injectNearbyPlacesPresenter(presenter);
        }

        @Override
        public void inject(OrganizationInfoPresenter presenter) {
          injectOrganizationInfoPresenter(presenter);
        }
      }
    }
  }
}
