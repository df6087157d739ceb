package ru.evnovel.guestapp.di.component.app;
import static dagger.internal.Preconditions.checkNotNull;

import com.redmadrobot.plazius.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.analytics.EventDurationTracker;
import com.redmadrobot.plazius.session.FeatureToggles;
import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.plazius.push.PushController;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.plazius.di.component.module.PaymentComponent;
import com.redmadrobot.plazius.di.component.module.SplitOrderComponent;
import com.redmadrobot.plazius.di.factory.PaymentUseCaseFactory;
import com.redmadrobot.plazius.di.factory.SplitBillModule;
import com.redmadrobot.plazius.model.analytics.CrashReporter;
import com.redmadrobot.plazius.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.plazius.permissions.LocationPermissions;
import com.redmadrobot.plazius.presentation.payment.CartInjector;
import com.redmadrobot.plazius.presentation.presenter.order.OrderPresenter;
import com.redmadrobot.plazius.presentation.payment.PaymentResultPresenter;
import com.redmadrobot.plazius.presenter.places.HeaderScreenBinder;
import com.redmadrobot.plazius.presenter.places.PlacesPresenter;
import com.redmadrobot.plazius.organization.info.LoyaltyScreenBinder;
import com.redmadrobot.plazius.organization.info.PhotoPreviewPresenter;
import com.redmadrobot.plazius.presentation.presenter.place.info.PlaceDetailsPresenter;
import com.redmadrobot.plazius.presentation.presenter.organization.settings.PlaceRankPresenter;
import com.redmadrobot.plazius.presentation.presenter.organization.settings.RanksAboutPresenter;
import com.redmadrobot.plazius.presentation.presenter.organization.settings.SettingsEditInjector;
import com.redmadrobot.plazius.presentation.presenter.place.rank.SettingsInjector;
import com.redmadrobot.plazius.presentation.main.di.AuthorizationInjector;
import com.redmadrobot.plazius.presentation.main.di.ContentInjector;
import com.redmadrobot.plazius.presentation.main.di.SplitOrderPresenter;
import com.redmadrobot.plazius.presentation.main.di.SubOrderWaitingPresenter;
import com.redmadrobot.plazius.repository2.OrderCompletionApi;
import com.redmadrobot.plazius.repository2.OrderPaymentApi;
import com.redmadrobot.plazius.repository2.RateInfoStore;
import com.redmadrobot.plazius.repository2.SettingsApi;
import com.redmadrobot.plazius.repository2.SplitOrderApi;
import com.redmadrobot.plazius.repository2.UserApi;
import com.redmadrobot.plazius.ui.dialog.splitorder.CloseSplitOrderDialog;
import com.redmadrobot.plazius.ui.dialog.splitorder.CloseSplitOrderDialogInjector;
import com.redmadrobot.plazius.ui.view.split_order.SplitOrderBottomPanelLayout;
import com.redmadrobot.plazius.ui.view.split_order.SplitOrderFieldInjector;
import com.redmadrobot.plazius.checkout2.PaymentResultUseCase;
import com.redmadrobot.plazius.splitorder.SplitOrderUseCase;
import com.redmadrobot.plazius.usecase.user.splitorder.SubOrderWaitingUseCase;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;

import java.util.Map;

import javax.inject.Provider;

import ru.evnovel.guestapp.di.component.app.device.DeviceComponent;
import ru.evnovel.guestapp.di.component.app.device.user.UserComponent;
import ru.evnovel.guestapp.di.component.app.device.user.WebOrderComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.OrderComponent;
import ru.evnovel.guestapp.di.module.device.user.weborder.WebOrderModule;
import ru.evnovel.guestapp.di.module.device.user.weborder.WebOrderModule_ProvideWebOrderUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.weborder.WebOrderRepositoryModule_ProvideOrderRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.weborder.domain.AbonementModule_ProvideWebOrderUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.weborder.domain.DeliveryModule;
import ru.evnovel.guestapp.di.module.device.user.weborder.domain.DeliveryModule_ProvideWebOrderUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.weborder.domain.GoodsUrlsModule;
import ru.evnovel.guestapp.di.module.device.user.weborder.domain.GoodsUrlsModule_ProvideGoodsUrlsUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.weborder.domain.PreorderModule;
import ru.evnovel.guestapp.di.module.device.user.weborder.domain.PreorderModule_ProvideWebOrderUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.weborder.domain.VitrinaModule;
import ru.evnovel.guestapp.di.module.device.user.weborder.domain.VitrinaModule_ProvideWebOrderUseCaseFactory;
import ru.evnovel.guestapp.model.common.WebOrderType;
import ru.evnovel.guestapp.presentation.presenter.weborder.WebOrderPresenter;
import ru.evnovel.guestapp.presentation.presenter.weborder.WebOrderPresenter_MembersInjector;
import ru.evnovel.guestapp.repository.CurrencyRepository;
import ru.evnovel.guestapp.repository.WebOrderRepository;
import ru.evnovel.guestapp.usecase.user.web_order.GoodsUrlsUseCase;
import ru.evnovel.guestapp.usecase.user.web_order.WebOrderUseCase;

public final class DaggerAppComponent implements AppComponent {
  /**
   * The app-level providers below are read from nested components through DaggerAppComponent.this.
   * A child component therefore sees the same providers as the app component for as long as the
   * app component lives.
   */
  private Provider<FeatureToggles> appConfigManagerProvider;

  private Provider<UserSession> authHolderProvider;

  private Provider<CurrencyRepository> provideCurrencyRepositoryProvider;

  private Provider<SettingsApi> provideInfoRepositoryProvider;

  private Provider<ApiHolder<Api>> provideApiProvider;

  private Provider<AnalyticsTracker> provideAnalyticsProvider;

  private Provider<EventDurationTracker> provideEventDurationTrackerProvider;

  private Provider<LocationPermissions> permissionManagerProvider;

  private Provider<PushController> provideAlertManagerProvider;

  private Provider<ResourceProvider> resourceManagerProvider;
  
  private Provider<CrashReporter> provideCrashReporterProvider;

  private final class DeviceComponentImpl implements DeviceComponent {
    /**
     * This is device-scoped. Payment components built under any user or order in this device share
     * this provider.
     */
    private Provider<RateInfoStore> provideRateAppRepositoryProvider;


    private final class UserComponentImpl implements UserComponent {
      private Provider<UserApi> provideProfileRepositoryProvider;


      private final class OrderComponentImpl implements OrderComponent {
        private Provider<OrderPaymentApi> provideOrderRepositoryProvider;

        private PlacesPresenter injectOrganizationAboutPresenter(
          PlacesPresenter instance) {
          // Only the analytics tracker is injected here. The presenter's other dependencies are
          // not set by this method.
          HeaderScreenBinder.injectRepository(instance, (AnalyticsTracker) DaggerAppComponent.this.provideAnalyticsProvider.get());
          return instance;
        }

        private PhotoPreviewPresenter injectImageViewerPresenter(
          PhotoPreviewPresenter instance) {
          LoyaltyScreenBinder.injectRepository(instance, (AnalyticsTracker) DaggerAppComponent.this.provideAnalyticsProvider.get());
          return instance;
        }

        private PlaceRankPresenter injectPlaceRankPresenter(
          PlaceRankPresenter instance) {
          // The three settings fields are set in sequence from app-level providers. Each get()
          // returns whatever those providers yield, whether shared or new.
          SettingsInjector.setSettingsRepository(instance, (ResourceProvider) DaggerAppComponent.this.resourceManagerProvider.get());
          SettingsInjector.setSettingsNavigator(instance, (LocationPermissions) DaggerAppComponent.this.permissionManagerProvider.get());
          SettingsInjector.setSettingsTracker(instance, (AnalyticsTracker) DaggerAppComponent.this.provideAnalyticsProvider.get());
          return instance;
        }

        private RanksAboutPresenter injectRanksAboutPresenter(
          RanksAboutPresenter instance) {
          SettingsEditInjector.setEditTracker(instance, (AnalyticsTracker) DaggerAppComponent.this.provideAnalyticsProvider.get());
          return instance;
        }

        @Override
        public void inject(OrderPresenter presenter) {}

        @Override
        public void inject(PlaceDetailsPresenter presenter) {}

        /**
         * This builder holds the module until build() and hands it to the component. Each build()
         * call produces a separate component, but they share the same module object.
         */
        private final class PaymentResultComponentBuilder implements PaymentComponent.Builder  {
          private PaymentUseCaseFactory paymentResultModule;

          @Override
          public PaymentResultComponentBuilder paymentResultModule(PaymentUseCaseFactory paymentResultModuleFactory) {
            // A null argument fails here at once rather than being caught by the build() check.
            // The setter can be called again, and the last value wins.
            this.paymentResultModule = checkNotNull(paymentResultModuleFactory);
            return this;
          }

          @Override
          public PaymentComponent build() {
            // The payment module has no default, unlike the split-order builder. Calling build()
            // without paymentResultModule fails here with the module's class name rather than a
            // later null dereference.
            if (paymentResultModule == null) {
              throw new IllegalStateException(PaymentUseCaseFactory.class.getCanonicalName() + " must be set");
            }
            return new PaymentResultComponentImpl(this);
          }
        }

        /**
         * This is a child of OrderComponentImpl, so it reaches parent bindings through the
         * enclosing-instance references. It cannot outlive the order component that created it.
         */
        private final class PaymentResultComponentImpl implements PaymentComponent {
          private PaymentUseCaseFactory paymentResultModule;

          private PaymentResultComponentImpl(PaymentResultComponentBuilder builder) {
            initialize(builder);
          }

          private OrderCompletionApi getPaymentResultRepository() {
            // Like the split-order repository, this is rebuilt on every call. Each
            // PaymentResultUseCase gets its own instance.
            return checkNotNull(paymentResultModule.createPaymentResultRepository(DaggerAppComponent.this.provideApiProvider.get(), DaggerAppComponent.this.authHolderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
          }

          private PaymentResultUseCase getPaymentResultUseCase() {
            // The rate repository is scoped to the device component, and the rest come from the
            // app component. A new PaymentResultUseCase is built each time a presenter is
            // injected.
            return checkNotNull(paymentResultModule.createPaymentResultUseCase(getPaymentResultRepository(), DeviceComponentImpl.this.provideRateAppRepositoryProvider.get(), DaggerAppComponent.this.provideInfoRepositoryProvider.get(), DaggerAppComponent.this.appConfigManagerProvider.get(), DaggerAppComponent.this.provideCurrencyRepositoryProvider.get(), DaggerAppComponent.this.provideAnalyticsProvider.get(), DaggerAppComponent.this.provideEventDurationTrackerProvider.get(), DaggerAppComponent.this.provideAlertManagerProvider.get(), DaggerAppComponent.this.resourceManagerProvider.get(), DaggerAppComponent.this.provideCrashReporterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
          }

          private void initialize(final PaymentResultComponentBuilder builder) {
            this.paymentResultModule = builder.paymentResultModule;
          }

          @Override
          public void inject(PaymentResultPresenter presenter) {
            injectPaymentResultPresenter(presenter);
          }

          private PaymentResultPresenter injectPaymentResultPresenter(
            PaymentResultPresenter instance) {
            // The use case is built before it is set, so its construction errors surface during
            // injection. Field order matters only if the injector methods read one another.
            CartInjector.injectConfig(instance, (ResourceProvider) DaggerAppComponent.this.resourceManagerProvider.get());
            CartInjector.injectUseCase(instance, getPaymentResultUseCase());
            CartInjector.injectEnvironment(instance, (FeatureToggles) DaggerAppComponent.this.appConfigManagerProvider.get());
            return instance;
          }
        }

        private final class SplitOrderComponentBuilder implements SplitOrderComponent.Builder  {
          private SplitBillModule splitOrderModule;

          @Override
          public SplitOrderComponentBuilder splitOrderModule(SplitBillModule splitOrderModuleFactory) {
            // This rejects null immediately. Leaving the setter uncalled is the only way to get
            // the default module in build().
            this.splitOrderModule = checkNotNull(splitOrderModuleFactory);
            return this;
          }

          @Override
          public SplitOrderComponent build() {
            // When no module is supplied, a default SplitBillModule is created. This means build()
            // never fails for a missing module.
            if (splitOrderModule == null) {
              this.splitOrderModule = new SplitBillModule();
            }
            return new SplitOrderComponentImpl(this);
          }
        }

        /**
         * This is a child of OrderComponentImpl. It exposes four injection targets that all draw
         * on the same SplitBillModule, captured once at construction.
         */
        private final class SplitOrderComponentImpl implements SplitOrderComponent {
          private SplitBillModule splitOrderModule;

          private SplitOrderComponentImpl(SplitOrderComponentBuilder builder) {
            initialize(builder);
          }

          private SplitOrderApi getSplitOrderRepository() {
            // A new repository is created on every call. It is not cached, so getSplitOrderUseCase
            // and getSubOrderWaitingUseCase each receive a distinct instance.
            return checkNotNull(splitOrderModule.createSplitBillRepository(DaggerAppComponent.this.provideApiProvider.get(), DaggerAppComponent.this.authHolderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
          }

          private SplitOrderUseCase getSplitOrderUseCase() {
            // The order repository comes from the enclosing OrderComponentImpl and the profile
            // repository from UserComponentImpl. A split-order use case therefore shares them with
            // every other consumer in the same order and user scope. The app-level providers are
            // shared more widely than that.
            return checkNotNull(splitOrderModule.createSplitBillUseCase(getSplitOrderRepository(), DeviceComponentImpl.UserComponentImpl.OrderComponentImpl.this.provideOrderRepositoryProvider.get(), DaggerAppComponent.this.appConfigManagerProvider.get(), DeviceComponentImpl.UserComponentImpl.this.provideProfileRepositoryProvider.get(), DaggerAppComponent.this.provideAnalyticsProvider.get(), DaggerAppComponent.this.resourceManagerProvider.get(), DaggerAppComponent.this.provideEventDurationTrackerProvider.get(), DaggerAppComponent.this.provideCrashReporterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
          }

          private SubOrderWaitingUseCase getSubOrderWaitingUseCase() {
            // The waiting use case reuses the module's split-payment factory. It gets its own
            // fresh split-order repository, not the one held by the split-order use case.
            return checkNotNull(splitOrderModule.createSplitPaymentUseCase(getSplitOrderRepository(), DeviceComponentImpl.UserComponentImpl.OrderComponentImpl.this.provideOrderRepositoryProvider.get(), DaggerAppComponent.this.resourceManagerProvider.get(), DaggerAppComponent.this.provideEventDurationTrackerProvider.get(), DaggerAppComponent.this.provideCrashReporterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
          }

          private void initialize(final SplitOrderComponentBuilder builder) {
            this.splitOrderModule = builder.splitOrderModule;
          }

          @Override
          public void inject(SplitOrderPresenter presenter) {
            injectSplitOrderPresenter(presenter);
          }

          @Override
          public void inject(SplitOrderBottomPanelLayout instance) {
            injectSplitOrderBottomPanelLayout(instance);
          }

          @Override
          public void inject(CloseSplitOrderDialog instance) {
            injectCloseSplitOrderDialog(instance);
          }

          @Override
          public void inject(SubOrderWaitingPresenter presenter) {
            injectSubOrderWaitingPresenter(presenter);
          }

          private SplitOrderPresenter injectSplitOrderPresenter(
            SplitOrderPresenter instance) {
            // Resources are set before the use case. The use case is freshly built on each
            // injection, while the resources and config come from app-level providers.
            ContentInjector.injectResources(instance, (ResourceProvider) DaggerAppComponent.this.resourceManagerProvider.get());
            ContentInjector.injectUseCase(instance, getSplitOrderUseCase());
            ContentInjector.injectConfig(instance, (FeatureToggles) DaggerAppComponent.this.appConfigManagerProvider.get());
            ContentInjector.injectCrashReporter(instance, (CrashReporter) DaggerAppComponent.this.provideCrashReporterProvider.get());
            return instance;
          }

          private SplitOrderBottomPanelLayout injectSplitOrderBottomPanelLayout(
            SplitOrderBottomPanelLayout instance) {
            SplitOrderFieldInjector.setPaymentMethod(instance, (ResourceProvider) DaggerAppComponent.this.resourceManagerProvider.get());
            return instance;
          }

          private CloseSplitOrderDialog injectCloseSplitOrderDialog(
            CloseSplitOrderDialog instance) {
            CloseSplitOrderDialogInjector.setAnalytics(instance, (AnalyticsTracker) DaggerAppComponent.this.provideAnalyticsProvider.get());
            return instance;
          }

          private SubOrderWaitingPresenter injectSubOrderWaitingPresenter(
            SubOrderWaitingPresenter instance) {
            // A fresh waiting use case is built per injection, with its own repository instance.
            AuthorizationInjector.injectUseCase(instance, getSubOrderWaitingUseCase());
            AuthorizationInjector.injectResources(instance, (ResourceProvider) DaggerAppComponent.this.resourceManagerProvider.get());
            return instance;
          }
        }

        private final class WebOrderComponentBuilder implements WebOrderComponent.Builder  {
          private GoodsUrlsModule goodsUrlsModule;

          private PreorderModule preorderModule;

          private VitrinaModule vitrinaModule;

          private ru.evnovel.guestapp.di.module.device.user.weborder.domain.AbonementModule abonementModule;

          private DeliveryModule deliveryModule;

          private WebOrderModule webOrderModule;

        }

        /**
         * One instance holds one set of DoubleCheck caches. Building a new component gives fresh
         * web-order use cases and a fresh repository.
         */
        private final class WebOrderComponentImpl implements WebOrderComponent {
          private Provider<WebOrderRepository> provideOrderRepositoryProvider;

          private Provider<GoodsUrlsUseCase> provideGoodsUrlsUseCaseProvider;

          private Provider<WebOrderUseCase> provideWebOrderUseCaseProvider;

          private Provider<WebOrderUseCase> provideWebOrderUseCaseProvider2;

          private Provider<WebOrderUseCase> provideWebOrderUseCaseProvider3;

          private Provider<WebOrderUseCase> provideWebOrderUseCaseProvider4;

          private Provider<Map<WebOrderType, Provider<WebOrderUseCase>>> mapOfWebOrderTypeAndProviderOfWebOrderUseCaseProvider;

          private Provider<WebOrderUseCase> provideWebOrderUseCaseProvider5;

          private WebOrderComponentImpl(WebOrderComponentBuilder builder) {
            initialize(builder);
          }

          private void initialize(final WebOrderComponentBuilder builder) {
            // Assigned first because the goods-URL provider below captures this field's value at
            // creation time. Reordering these lines would pass a null provider along.
            this.provideOrderRepositoryProvider = DoubleCheck.provider(WebOrderRepositoryModule_ProvideOrderRepositoryFactory.create(builder.webOrderRepositoryModule, DaggerAppComponent.this.provideApiProvider, DaggerAppComponent.this.authHolderProvider));
            // This is not wrapped in DoubleCheck, so every get() creates a new GoodsUrlsUseCase.
            // The repository it receives is still the single cached one from the line above.
            this.provideGoodsUrlsUseCaseProvider = GoodsUrlsModule_ProvideGoodsUrlsUseCaseFactory.create(builder.goodsUrlsModule, this.provideOrderRepositoryProvider, DaggerAppComponent.this.resourceManagerProvider);
            // The four DoubleCheck-wrapped use cases each keep one instance per
            // WebOrderComponentImpl. They share the unscoped goods-URL provider, so each one that
            // is built gets its own GoodsUrlsUseCase.
            this.provideWebOrderUseCaseProvider = DoubleCheck.provider(PreorderModule_ProvideWebOrderUseCaseFactory.create(builder.preorderModule, this.provideGoodsUrlsUseCaseProvider, DeviceComponentImpl.UserComponentImpl.OrderComponentImpl.this.provideOrderRepositoryProvider, DaggerAppComponent.this.provideEventDurationTrackerProvider, DaggerAppComponent.this.provideAnalyticsProvider));
            this.provideWebOrderUseCaseProvider2 = DoubleCheck.provider(VitrinaModule_ProvideWebOrderUseCaseFactory.create(builder.vitrinaModule, this.provideGoodsUrlsUseCaseProvider, DeviceComponentImpl.UserComponentImpl.OrderComponentImpl.this.provideOrderRepositoryProvider, DaggerAppComponent.this.provideAnalyticsProvider));
            this.provideWebOrderUseCaseProvider3 = DoubleCheck.provider(AbonementModule_ProvideWebOrderUseCaseFactory.create(builder.abonementModule, this.provideGoodsUrlsUseCaseProvider, DeviceComponentImpl.UserComponentImpl.OrderComponentImpl.this.provideOrderRepositoryProvider, DaggerAppComponent.this.provideAnalyticsProvider));
            this.provideWebOrderUseCaseProvider4 = DoubleCheck.provider(DeliveryModule_ProvideWebOrderUseCaseFactory.create(builder.deliveryModule, this.provideGoodsUrlsUseCaseProvider, DeviceComponentImpl.UserComponentImpl.OrderComponentImpl.this.provideOrderRepositoryProvider, DaggerAppComponent.this.provideAnalyticsProvider));
            // Each web-order type is bound to its own provider, so the map hands out providers
            // rather than built use cases. Only the entry that is looked up gets built, and only
            // when it is asked for. The size of 4 matches the four put calls. Adding a type means
            // adding both the entry and its provider above.
            this.mapOfWebOrderTypeAndProviderOfWebOrderUseCaseProvider = MapProviderFactory.<WebOrderType, WebOrderUseCase>builder(4).put(WebOrderType.PREORDER, this.provideWebOrderUseCaseProvider).put(WebOrderType.VITRINA, this.provideWebOrderUseCaseProvider2).put(WebOrderType.ABONEMENT, this.provideWebOrderUseCaseProvider3).put(WebOrderType.DELIVERY, this.provideWebOrderUseCaseProvider4).build();
            // This depends on the map, so it must be assigned after the map is built. The selected
            // use case is cached for the life of this component. A second presenter injected
            // through the same component gets the same instance.
            this.provideWebOrderUseCaseProvider5 = DoubleCheck.provider(WebOrderModule_ProvideWebOrderUseCaseFactory.create(builder.webOrderModule, this.mapOfWebOrderTypeAndProviderOfWebOrderUseCaseProvider));
          }

          @Override
          public void inject(WebOrderPresenter presenter) {
            injectWebOrderPresenter(presenter);
          }

          private WebOrderPresenter injectWebOrderPresenter(WebOrderPresenter instance) {
            // This injects the use case chosen by WebOrderModule from the type map. It is cached,
            // so repeated injections share it.
            WebOrderPresenter_MembersInjector.injectWebOrderUseCase(instance, provideWebOrderUseCaseProvider5.get());
            WebOrderPresenter_MembersInjector.injectResourceManager(instance, (ResourceProvider) DaggerAppComponent.this.resourceManagerProvider.get());
            WebOrderPresenter_MembersInjector.injectCrashReporter(instance, (CrashReporter) DaggerAppComponent.this.provideCrashReporterProvider.get());
            return instance;
          }
        }
      }
    }
  }
}
