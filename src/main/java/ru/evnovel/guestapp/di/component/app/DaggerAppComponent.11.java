package ru.evnovel.guestapp.di.component.app;

import com.redmadrobot.plazius.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.analytics.EventDurationTracker;
import com.redmadrobot.plazius.di.component.module.PaymentComponent;
import com.redmadrobot.plazius.di.component.module.ReceiptComponent;
import com.redmadrobot.plazius.di.component.module.SplitOrderComponent;
import com.redmadrobot.plazius.di.component.module.WalletComponent;
import com.redmadrobot.plazius.model.analytics.CrashReporter;
import com.redmadrobot.plazius.model.storage.PersistentStorage;
import com.redmadrobot.plazius.permissions.LocationPermissions;
import com.redmadrobot.plazius.presentation.payment.AddEmailDialogPresenter;
import com.redmadrobot.plazius.presentation.payment.CheckPresenter;
import com.redmadrobot.plazius.presentation.payment.CheckPromoPresenter;
import com.redmadrobot.plazius.presentation.payment.PlaceLoyaltyInjector;
import com.redmadrobot.plazius.presentation.payment.ProfileInjector;
import com.redmadrobot.plazius.presentation.payment.ReceiptInjector;
import com.redmadrobot.plazius.presentation.orderupdating.CallWaiterPresenter;
import com.redmadrobot.plazius.presentation.orderupdating.CheckInConfirmInjector;
import com.redmadrobot.plazius.presentation.orderupdating.CheckInDetailsPresenterInjector;
import com.redmadrobot.plazius.presentation.presenter.checkin.CheckInPresenter;
import com.redmadrobot.plazius.presentation.orderupdating.CheckInPresenterInjector;
import com.redmadrobot.plazius.presentation.orderupdating.CheckInScreenInjector;
import com.redmadrobot.plazius.presentation.orderupdating.CheckInSummaryInjector;
import com.redmadrobot.plazius.presentation.orderupdating.CheckInTableInjector;
import com.redmadrobot.plazius.presentation.orderupdating.ChequeCodePresenter;
import com.redmadrobot.plazius.presentation.orderupdating.OrderPresenter;
import com.redmadrobot.plazius.presentation.orderupdating.OrderUpdatingPresenter;
import com.redmadrobot.plazius.presentation.orderupdating.OrderWaitingPresenter;
import com.redmadrobot.plazius.presentation.orderupdating.RpkCheckInInjector;
import com.redmadrobot.plazius.presentation.orderupdating.RpkPresenter;
import com.redmadrobot.plazius.n2.MainPresenter2;
import com.redmadrobot.plazius.n2.NInjector;
import com.redmadrobot.plazius.chequecode.presenter.ChequeCodeTracker;
import com.redmadrobot.plazius.chequecode.presenter.HomeScreenBinder;
import com.redmadrobot.plazius.chequecode.presenter.InputChequeCodePresenter;
import com.redmadrobot.plazius.chequecode.presenter.ListScreenBinder;
import com.redmadrobot.plazius.presenter.places.PlacesPresenter;
import com.redmadrobot.plazius.organization.info.LoyaltyDetailScreenBinder;
import com.redmadrobot.plazius.organization.info.OrganizationInfoPresenter;
import com.redmadrobot.plazius.organization.info.PhotoPreviewPresenter;
import com.redmadrobot.plazius.presentation.presenter.place.nearby.NearbyPlacesPresenter;
import com.redmadrobot.plazius.presenter.checkin.ReviewsScreenBinder;
import com.redmadrobot.plazius.presentation.presenter.organization.settings.PlaceRankPresenter;
import com.redmadrobot.plazius.presentation.presenter.organization.settings.RanksAboutPresenter;
import com.redmadrobot.plazius.checkin.CheckInInjector;
import com.redmadrobot.plazius.checkin.CheckInPopupPresenter;
import com.redmadrobot.plazius.session.FeatureToggles;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.plazius.ui.dialog.check.StateInjector;
import com.redmadrobot.plazius.ui.dialog.check.TipsRangeDialog;
import com.redmadrobot.plazius.activevisit.ActiveVisitsUseCase;
import com.redmadrobot.plazius.checkout2.CheckUseCase;
import com.redmadrobot.plazius.checkout2.OrderElementsSource;
import com.redmadrobot.plazius.location2.LocationUseCase;
import com.redmadrobot.plazius.usecase.checkin.AddEmailUseCase;
import com.redmadrobot.plazius.usecase.checkin.CallWaiterUseCase;
import com.redmadrobot.plazius.checkin.action.InputChequeCodeUseCase;
import com.redmadrobot.plazius.checkout.order.OrderUpdatingUseCase;
import com.redmadrobot.plazius.dialogs.OrderWaitingUseCase;
import com.redmadrobot.plazius.profile.presenter.ProfilePresenter;
import com.redmadrobot.plazius.payment.PaymentCodeProvider;

import javax.inject.Provider;

import ru.evnovel.guestapp.di.component.app.device.DeviceComponent;
import ru.evnovel.guestapp.di.component.app.device.user.UserComponent;
import ru.evnovel.guestapp.di.component.app.device.user.WebOrderComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.OrderComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.DeepLinkComponent;
import ru.evnovel.guestapp.presentation.presenter.checkin.CheckInRpkPresenter;
import ru.evnovel.guestapp.presentation.presenter.checkin.CheckInRpkPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.main.MainPresenter;
import ru.evnovel.guestapp.presentation.presenter.main.MainPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.payment.GooglePayPaymentPresenter;
import ru.evnovel.guestapp.presentation.presenter.payment.GooglePayPaymentPresenter_MembersInjector;
import ru.evnovel.guestapp.usecase.city_select.ChooseUserLocationUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceLoyaltyUseCase;
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayPaymentUseCase;

/**
 * Root object graph for the app. Each nested component class is an inner class, so a child reaches
 * every provider of its enclosing components through the qualified this, and a child can only
 * exist while holding its parent.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * App-level providers. Child components call get() on these each time they inject, so whether a
   * caller gets a shared or a fresh instance depends on how each provider was bound, not on the
   * child.
   */
  private Provider<FeatureToggles> appConfigManagerProvider;

  private Provider<LocationPermissions> permissionManagerProvider;

  private Provider<AnalyticsTracker> provideAnalyticsProvider;

  private Provider<EventDurationTracker> provideEventDurationTrackerProvider;

  private Provider<CrashReporter> provideCrashReporterProvider;

  private Provider<PersistentStorage> providePersistentStorageRepositoryProvider;

  private Provider<ResourceProvider> resourceManagerProvider;

  /**
   * Device-level graph. It adds the location use case and can reach all app-level providers
   * through DaggerAppComponent.this.
   */
  private final class DeviceComponentImpl implements DeviceComponent {
    private Provider<LocationUseCase> provideLocationUseCaseProvider;

    /**
     * User-level graph, nested inside the device graph. Its providers are read by the order graph
     * through UserComponentImpl.this, so an order graph cannot exist without a user graph.
     */
    private final class UserComponentImpl implements UserComponent {
      private Provider<PaymentCodeProvider> provideGenerateRpkUseCaseProvider;

      private Provider<ProfilePresenter> provideProfileInfoUseCaseProvider;

      private Provider<PlaceLoyaltyUseCase> providePlaceLoyaltyUseCaseProvider;

      /**
       * Innermost graph shown. Its injection methods mix bindings from all four levels: its own
       * fields, UserComponentImpl.this, DeviceComponentImpl.this and DaggerAppComponent.this.
       */
      private final class OrderComponentImpl implements OrderComponent {
        private Provider<ChooseUserLocationUseCase> provideCitiesUseCaseProvider;

        private Provider<ActiveVisitsUseCase> provideActiveVisitsUseCaseProvider;

        private Provider<OrderElementsSource> provideOrderPaymentUseCaseProvider;

        private Provider<GooglePayPaymentUseCase> provideGooglePayPaymentUseCaseProvider;

        private Provider<InputChequeCodeUseCase> provideInputChequeCodeUseCaseProvider;

        private Provider<OrderWaitingUseCase> provideOrderWaitingUseCaseProvider;

        private Provider<CheckUseCase> provideCheckUseCaseProvider;

        private Provider<OrderUpdatingUseCase> provideOrderUseCaseProvider;

        private Provider<CallWaiterUseCase> provideCallWaiterUseCaseProvider;

        private Provider<AddEmailUseCase> provideAddEmailUseCaseProvider;

        /**
         * Each call returns a new builder, so builder state is never shared between two callers.
         * The built subcomponent is tied to this order graph instance.
         */
        @Override
        public DeepLinkComponent.Builder deepLinkBuilder() {
          return new DeepLinkComponentBuilder();
        }

        /**
         * The method name and the returned builder type differ; the interface contract in
         * OrderComponent decides which name callers use.
         */
        @Override
        public ReceiptComponent.Builder validateCodeBuilder() {
          return new ValidateCodeComponentBuilder();
        }

        @Override
        public WalletComponent.Builder reservationBuilder() {
          return new ReservationComponentBuilder();
        }

        @Override
        public WebOrderComponent.Builder webOrderBuilder() {
          return new WebOrderComponentBuilder();
        }

        @Override
        public SplitOrderComponent.Builder splitOrderBuilder() {
          return new SplitOrderComponentBuilder();
        }

        @Override
        public PaymentComponent.Builder paymentResultBuilder() {
          return new PaymentResultComponentBuilder();
        }

        /**
         * The public inject entry points delegate to private helpers whose names differ from the
         * parameter type. Match a helper by its parameter type, not by its name.
         */
        @Override
        public void inject(PlacesPresenter presenter) {
          injectOrganizationAboutPresenter(presenter);
        }

        /**
         * This delegates to injectImageViewerPresenter with a PhotoPreviewPresenter. The helper
         * name does not match the type it receives.
         */
        @Override
        public void inject(PhotoPreviewPresenter presenter) {
          injectImageViewerPresenter(presenter);
        }

        @Override
        public void inject(PlaceRankPresenter presenter) {
          injectPlaceRankPresenter(presenter);
        }

        @Override
        public void inject(RanksAboutPresenter presenter) {
          injectRanksAboutPresenter(presenter);
        }

        /**
         * This fills a MainPresenter2 through NInjector setters. Each provider's get() runs in the
         * listed order. The same instance is returned so the call can be chained after
         * construction.
         */
        private MainPresenter2 injectMainPresenter(MainPresenter2 instance) {
          NInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          NInjector.injectActiveVisitsUseCase(instance, provideActiveVisitsUseCaseProvider.get());
          NInjector.injectOrderPaymentUseCase(instance, provideOrderPaymentUseCaseProvider.get());
          NInjector.injectPermissionsManager(instance, DaggerAppComponent.this.permissionManagerProvider.get());
          NInjector.injectResourceManager(instance, DaggerAppComponent.this.resourceManagerProvider.get());
          NInjector.injectCrashReporter(instance, DaggerAppComponent.this.provideCrashReporterProvider.get());
          return instance;
        }

        /**
         * Despite the name, this takes MainPresenter, not MainPresenter2. It needs bindings from
         * every level: order-level use cases, the user-level payment code and profile providers,
         * and the app-level singletonsless providers. So it only works inside an order graph.
         */
        private MainPresenter injectMainPresenter2(MainPresenter instance) {
          MainPresenter_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          MainPresenter_MembersInjector.injectActiveVisitsUseCase(instance, provideActiveVisitsUseCaseProvider.get());
          MainPresenter_MembersInjector.injectInputChequeCodeUseCase(instance, provideInputChequeCodeUseCaseProvider.get());
          MainPresenter_MembersInjector.injectOrderPaymentUseCase(instance, provideOrderPaymentUseCaseProvider.get());
          MainPresenter_MembersInjector.injectPermissionsManager(instance, DaggerAppComponent.this.permissionManagerProvider.get());
          MainPresenter_MembersInjector.injectResourceManager(instance, DaggerAppComponent.this.resourceManagerProvider.get());
          MainPresenter_MembersInjector.injectChooseUserLocationUseCase(instance, provideCitiesUseCaseProvider.get());
          // The payment code provider comes from the enclosing user graph. Every order graph under
          // the same user graph reads the same provider object.
          MainPresenter_MembersInjector.injectGenerateRpkUseCase(instance, UserComponentImpl.this.provideGenerateRpkUseCaseProvider.get());
          MainPresenter_MembersInjector.injectPersistentStorage(instance, DaggerAppComponent.this.providePersistentStorageRepositoryProvider.get());
          MainPresenter_MembersInjector.injectProfileInfoUseCase(instance, UserComponentImpl.this.provideProfileInfoUseCaseProvider.get());
          MainPresenter_MembersInjector.injectCrashReporter(instance, DaggerAppComponent.this.provideCrashReporterProvider.get());
          return instance;
        }

        /**
         * A ChequeCodeTracker only receives analytics. It is set through ListScreenBinder,
         * whatever the tracker's own name suggests.
         */
        private ChequeCodeTracker injectMainPayPresenter(ChequeCodeTracker instance) {
          ListScreenBinder.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          return instance;
        }

        private InputChequeCodePresenter injectInputChequeCodePresenter(InputChequeCodePresenter instance) {
          HomeScreenBinder.injectInputChequeCodeUseCase(instance, provideInputChequeCodeUseCaseProvider.get());
          HomeScreenBinder.injectResourceManager(instance, DaggerAppComponent.this.resourceManagerProvider.get());
          HomeScreenBinder.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          return instance;
        }

        private CheckInPresenter injectCheckInPresenter(CheckInPresenter instance) {
          CheckInTableInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          return instance;
        }

        private CheckPresenter injectCheckPresenter(CheckPresenter instance) {
          PlaceLoyaltyInjector.injectCheckUseCase(instance, provideCheckUseCaseProvider.get());
          PlaceLoyaltyInjector.injectLoyaltyUseCase(instance, UserComponentImpl.this.providePlaceLoyaltyUseCaseProvider.get());
          PlaceLoyaltyInjector.injectEventDurationTracker(instance, DaggerAppComponent.this.provideEventDurationTrackerProvider.get());
          PlaceLoyaltyInjector.injectResourceManager(instance, DaggerAppComponent.this.resourceManagerProvider.get());
          PlaceLoyaltyInjector.injectConfig(instance, DaggerAppComponent.this.appConfigManagerProvider.get());
          PlaceLoyaltyInjector.injectCrashReporter(instance, DaggerAppComponent.this.provideCrashReporterProvider.get());
          return instance;
        }

        /**
         * The Google Pay use case is bound at order level, so it is only reachable while an order
         * graph exists.
         */
        private GooglePayPaymentPresenter injectGooglePayPaymentPresenter(GooglePayPaymentPresenter instance) {
          GooglePayPaymentPresenter_MembersInjector.injectUseCase(instance, provideGooglePayPaymentUseCaseProvider.get());
          GooglePayPaymentPresenter_MembersInjector.injectResourceManager(instance, DaggerAppComponent.this.resourceManagerProvider.get());
          return instance;
        }

        private TipsRangeDialog injectTipsRangeDialog(TipsRangeDialog instance) {
          StateInjector.injectResourceManager(instance, DaggerAppComponent.this.resourceManagerProvider.get());
          return instance;
        }

        private CheckPromoPresenter injectOrderAppliedCampaignsPresenter(CheckPromoPresenter instance) {
          ProfileInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          return instance;
        }

        private OrderWaitingPresenter injectOrderWaitingPresenter(OrderWaitingPresenter instance) {
          CheckInConfirmInjector.injectOrderWaitingUseCase(instance, provideOrderWaitingUseCaseProvider.get());
          return instance;
        }

        private OrderUpdatingPresenter injectOrderUpdatingPresenter(OrderUpdatingPresenter instance) {
          CheckInSummaryInjector.injectOrderUseCase(instance, provideOrderUseCaseProvider.get());
          CheckInSummaryInjector.injectResourceManager(instance, DaggerAppComponent.this.resourceManagerProvider.get());
          CheckInSummaryInjector.injectCrashReporter(instance, DaggerAppComponent.this.provideCrashReporterProvider.get());
          CheckInSummaryInjector.injectAppConfig(instance, DaggerAppComponent.this.appConfigManagerProvider.get());
          return instance;
        }

        private AddEmailDialogPresenter injectAddEmailDialogPresenter(AddEmailDialogPresenter instance) {
          ReceiptInjector.injectAddEmailUseCase(instance, provideAddEmailUseCaseProvider.get());
          ReceiptInjector.injectResourceManager(instance, DaggerAppComponent.this.resourceManagerProvider.get());
          ReceiptInjector.injectCrashReporter(instance, DaggerAppComponent.this.provideCrashReporterProvider.get());
          return instance;
        }

        /**
         * RpkPresenter and CheckInRpkPresenter (below) receive the same four dependencies through
         * different injector classes. Adding a dependency to one does not add it to the other.
         */
        private RpkPresenter injectCheckInRpkPresenter(RpkPresenter instance) {
          RpkCheckInInjector.injectGenerateRpkUseCase(instance, UserComponentImpl.this.provideGenerateRpkUseCaseProvider.get());
          RpkCheckInInjector.injectResourceManager(instance, DaggerAppComponent.this.resourceManagerProvider.get());
          RpkCheckInInjector.injectAppConfig(instance, DaggerAppComponent.this.appConfigManagerProvider.get());
          RpkCheckInInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          return instance;
        }

        /**
         * This is the MembersInjector twin of injectCheckInRpkPresenter for the ru.evnovel
         * CheckInRpkPresenter type. Here the config setter is named injectAppConfigManager rather
         * than injectAppConfig.
         */
        private CheckInRpkPresenter injectCheckInRpkPresenter2(CheckInRpkPresenter instance) {
          CheckInRpkPresenter_MembersInjector.injectGenerateRpkUseCase(instance, UserComponentImpl.this.provideGenerateRpkUseCaseProvider.get());
          CheckInRpkPresenter_MembersInjector.injectResourceManager(instance, DaggerAppComponent.this.resourceManagerProvider.get());
          CheckInRpkPresenter_MembersInjector.injectAppConfigManager(instance, DaggerAppComponent.this.appConfigManagerProvider.get());
          CheckInRpkPresenter_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          return instance;
        }

        private ChequeCodePresenter injectCheckInChequeCodePresenter(ChequeCodePresenter instance) {
          CheckInScreenInjector.injectInputChequeCodeUseCase(instance, provideInputChequeCodeUseCaseProvider.get());
          CheckInScreenInjector.injectResourceManager(instance, DaggerAppComponent.this.resourceManagerProvider.get());
          CheckInScreenInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          return instance;
        }

        /**
         * Config is set before analytics. Any setter in CheckInInjector that reads an earlier
         * field relies on this order.
         */
        private CheckInPopupPresenter injectPopupCheckInPresenter(CheckInPopupPresenter instance) {
          CheckInInjector.injectAppConfig(instance, DaggerAppComponent.this.appConfigManagerProvider.get());
          CheckInInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          return instance;
        }

        private OrderPresenter injectCallWaiterPresenter(OrderPresenter instance) {
          CheckInDetailsPresenterInjector.injectCallWaiterUseCase(instance, provideCallWaiterUseCaseProvider.get());
          CheckInDetailsPresenterInjector.injectResourceManager(instance, DaggerAppComponent.this.resourceManagerProvider.get());
          return instance;
        }

        /**
         * The WriteMessageToWaiter helper takes CallWaiterPresenter, while
         * injectCallWaiterPresenter above takes OrderPresenter. Both read the same call-waiter
         * provider.
         */
        private CallWaiterPresenter injectWriteMessageToWaiterPresenter(CallWaiterPresenter instance) {
          CheckInPresenterInjector.injectCallWaiterUseCase(instance, provideCallWaiterUseCaseProvider.get());
          return instance;
        }

        /**
         * NearbyPlacesPresenter is filled through ReviewsScreenBinder. This method has no location
         * dependency, unlike OrganizationInfoPresenter.
         */
        private NearbyPlacesPresenter injectNearbyPlacesPresenter(NearbyPlacesPresenter instance) {
          ReviewsScreenBinder.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          ReviewsScreenBinder.injectEventDurationTracker(instance, DaggerAppComponent.this.provideEventDurationTrackerProvider.get());
          ReviewsScreenBinder.injectAppConfig(instance, DaggerAppComponent.this.appConfigManagerProvider.get());
          return instance;
        }

        /**
         * This is the only shown injection that touches all four graph levels at once. Removing a
         * level's binding breaks this method first.
         */
        private OrganizationInfoPresenter injectOrganizationInfoPresenter(OrganizationInfoPresenter instance) {
          LoyaltyDetailScreenBinder.injectLoyaltyUseCase(instance, UserComponentImpl.this.providePlaceLoyaltyUseCaseProvider.get());
          // Location comes from the device graph, two levels up, through DeviceComponentImpl.this.
          LoyaltyDetailScreenBinder.injectLocationUseCase(instance, DeviceComponentImpl.this.provideLocationUseCaseProvider.get());
          LoyaltyDetailScreenBinder.injectResourceManager(instance, DaggerAppComponent.this.resourceManagerProvider.get());
          LoyaltyDetailScreenBinder.injectAppConfig(instance, DaggerAppComponent.this.appConfigManagerProvider.get());
          LoyaltyDetailScreenBinder.injectPermissionsManager(instance, DaggerAppComponent.this.permissionManagerProvider.get());
          LoyaltyDetailScreenBinder.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          LoyaltyDetailScreenBinder.injectEventDurationTracker(instance, DaggerAppComponent.this.provideEventDurationTrackerProvider.get());
          return instance;
        }
      }
    }
  }
}
