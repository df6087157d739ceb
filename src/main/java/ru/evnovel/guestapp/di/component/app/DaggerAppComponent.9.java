package ru.evnovel.guestapp.di.component.app;

import com.redmadrobot.plazius.App;
import com.redmadrobot.plazius.AppInjector;
import com.redmadrobot.plazius.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.analytics.EventDurationTracker;
import com.redmadrobot.plazius.di.component.module.LocationComponent;
import com.redmadrobot.plazius.di.component.module.ProfileComponent;
import com.redmadrobot.plazius.di.component.module.ServiceComponent;
import com.redmadrobot.plazius.internal.AuthDataHolder;
import com.redmadrobot.plazius.internal.AuthDataHolderInjector;
import com.redmadrobot.plazius.model.analytics.CrashReporter;
import com.redmadrobot.plazius.presenter.bindcard.BindCardPresenter;
import com.redmadrobot.plazius.presenter.bindcard.SearchScreenBinder;
import com.redmadrobot.plazius.j.FeedMainPresenter;
import com.redmadrobot.plazius.k.FeedbackPresenter;
import com.redmadrobot.plazius.presentation.presenter.feedback.FeedbackPresenterInjector;
import com.redmadrobot.plazius.presentation.presenter.map.MapCoachPresenterInjector;
import com.redmadrobot.plazius.h.PlacesListPresenter;
import com.redmadrobot.plazius.nearest.NearestOrganizationInfoPresenter;
import com.redmadrobot.plazius.presenter.profile.AvatarChangePresenter;
import com.redmadrobot.plazius.presenter.profile.CouponInjector;
import com.redmadrobot.plazius.presenter.profile.EditProfilePresenter;
import com.redmadrobot.plazius.presenter.profile.InformationPresenter2;
import com.redmadrobot.plazius.presenter.profile.ProfileAvatarInjector;
import com.redmadrobot.plazius.presenter.profile.ProfileDetailsInjector;
import com.redmadrobot.plazius.presenter.profile.ProfileEditInjector;
import com.redmadrobot.plazius.presenter.profile.ProfileInjector;
import com.redmadrobot.plazius.presenter.profile.ProfileMainPresenter2;
import com.redmadrobot.plazius.presenter.profile.ProfileMainPresenter3;
import com.redmadrobot.plazius.chequecode.presenter.DetailScreenBinder;
import com.redmadrobot.plazius.chequecode.presenter.GenerateRpkPresenter;
import com.redmadrobot.plazius.push.PushwooshController;
import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.plazius.activevisit.information.InformationUseCase;
import com.redmadrobot.plazius.activevisit.push.PushTokenManager;
import com.redmadrobot.plazius.cardbind.BindCardUseCase;
import com.redmadrobot.plazius.usecase.feedback.SendFeedbackUseCase;
import com.redmadrobot.plazius.location2.OrganizationsListUseCase;
import com.redmadrobot.plazius.profile.presenter.PaymentMethodsUseCase;
import com.redmadrobot.plazius.profile.presenter.ProfilePresenter;
import com.redmadrobot.plazius.profile.presenter.ProfileUseCase;
import com.redmadrobot.plazius.payment.PaymentCodeProvider;

import javax.inject.Provider;

import ru.evnovel.guestapp.data_providers.location.LocationTracker;
import ru.evnovel.guestapp.di.component.app.device.DeviceComponent;
import ru.evnovel.guestapp.di.component.app.device.user.UserComponent;
import ru.evnovel.guestapp.presentation.presenter.information.InformationPresenter;
import ru.evnovel.guestapp.presentation.presenter.information.InformationPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.places.wallet.BonusesInfoPresenter;
import ru.evnovel.guestapp.presentation.presenter.places.wallet.BonusesInfoPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.profile.ProfileMainPresenter;
import ru.evnovel.guestapp.presentation.presenter.profile.ProfileMainPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.profile.wallets.WalletsPresenter;
import ru.evnovel.guestapp.presentation.presenter.profile.wallets.WalletsPresenter_MembersInjector;
import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository;
import ru.evnovel.guestapp.repository.LocationRepository;
import ru.evnovel.guestapp.repository.notification.PushwooshSettings;
import ru.evnovel.guestapp.usecase.place.PlaceCouponUseCase;
import ru.evnovel.guestapp.usecase.user.wallets.WalletUseCase;
import ru.evnovel.guestapp.usecase.user.wallets.WalletsListUseCase;

/**
 * Hand-written Dagger-style graph. Each provider field is read with get() at the moment a
 * presenter is injected, so whether two presenters share an instance depends on how the provider
 * was built, not on this class.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<LocationTracker> provideXLocationRepositoryProvider;

  private Provider<com.redmadrobot.plazius.session.FeatureToggles> appConfigManagerProvider;

  private Provider<PushwooshController> pushwooshControllerProvider;

  private Provider<ResourceProvider> resourceManagerProvider;

  private Provider<AnalyticsTracker> provideAnalyticsProvider;

  private Provider<CrashReporter> provideCrashReporterProvider;

  private Provider<EventDurationTracker> provideEventDurationTrackerProvider;

  private Provider<UserSession> authHolderProvider;

  /**
   * Nested as an inner class so device-level bindings can reach the app-level providers through
   * DaggerAppComponent.this while keeping their own providers.
   */
  private final class DeviceComponentImpl implements DeviceComponent {
    private Provider<InformationUseCase> provideInfoUseCaseProvider;

    private Provider<CountriesWithCitiesRepository> provideCountriesWithCitiesRepositoryProvider;

    /**
     * Same name as the app-level field but a different type. Inside this class and its inner
     * classes the unqualified name resolves to this LocationRepository provider. The
     * LocationTracker provider can only be reached as
     * DaggerAppComponent.this.provideXLocationRepositoryProvider.
     */
    private Provider<LocationRepository> provideXLocationRepositoryProvider;

    private Provider<PushTokenManager> providePushUseCaseProvider;

    /**
     * Nested in DeviceComponentImpl, so user-level injections mix user, device and app providers.
     * Only an instance reached through a DeviceComponentImpl instance has them all available.
     */
    private final class UserComponentImpl implements UserComponent {
      private Provider<SendFeedbackUseCase> provideFeedbackUseCaseProvider;

      private Provider<ProfilePresenter> provideProfileInfoUseCaseProvider;

      private Provider<WalletsListUseCase> provideWalletsListUseCaseProvider;

      private Provider<com.redmadrobot.plazius.ui.screens.wallets.WalletsPaginationUseCase>
          provideWalletsPaginationUseCaseProvider;

      private Provider<PlaceCouponUseCase> providePlaceCouponUseCaseProvider;

      private Provider<BindCardUseCase> provideBindCardUseCaseProvider;

      private Provider<PaymentMethodsUseCase> providePaymentMethodProfileListUseCaseProvider;

      /**
       * The two OrganizationsListUseCase providers have the same type and differ only by field.
       * Swapping them compiles, but it returns phone-location results where selected-location
       * results are expected.
       */
      private Provider<OrganizationsListUseCase>
          provideOrganizationPhoneTrackingPaginationUseCaseProvider;

      private Provider<OrganizationsListUseCase>
          provideOrganizationSelectedPaginationUseCaseProvider;

      private Provider<ProfileUseCase> provideProfileEditUseCaseProvider;

      private Provider<WalletUseCase> provideWalletUseCaseProvider;

      private Provider<PaymentCodeProvider> provideGenerateRpkUseCaseProvider;

      /**
       * Every inject method fills a presenter's fields in place and returns nothing. The presenter
       * must already be constructed and must be injected before it uses any of these dependencies.
       */
      private final class ProfileComponentImpl implements ProfileComponent {
        private ProfileComponentImpl(ProfileComponentBuilder builder) {}

        /**
         * The method names below do not match the presenter types. ProfileMainPresenter2 goes to
         * injectProfileMainPresenter, ProfileMainPresenter goes to injectProfileMainPresenter2,
         * and the same crossed pairing holds for the two Information presenters and the two
         * Wallets presenters. Follow the parameter type when editing.
         */
        @Override
        public void inject(ProfileMainPresenter2 presenter) {
          injectProfileMainPresenter(presenter);
        }

        @Override
        public void inject(ProfileMainPresenter presenter) {
          injectProfileMainPresenter2(presenter);
        }

        @Override
        public void inject(EditProfilePresenter presenter) {
          injectEditInfoPresenter(presenter);
        }

        @Override
        public void inject(AvatarChangePresenter presenter) {
          injectAvatarVariantsPresenter(presenter);
        }

        @Override
        public void inject(InformationPresenter2 presenter) {
          injectInformationPresenter(presenter);
        }

        @Override
        public void inject(InformationPresenter presenter) {
          injectInformationPresenter2(presenter);
        }

        @Override
        public void inject(FeedbackPresenter presenter) {
          injectFeedbackPresenter(presenter);
        }

        @Override
        public void inject(BindCardPresenter presenter) {
          injectBindCardPresenter(presenter);
        }

        /**
         * PlacesListPresenter is routed to injectMapCoachPresenter, which sets only its model.
         */
        @Override
        public void inject(PlacesListPresenter presenter) {
          injectMapCoachPresenter(presenter);
        }

        @Override
        public void inject(ProfileMainPresenter3 presenter) {
          injectWalletsPresenter(presenter);
        }

        @Override
        public void inject(WalletsPresenter presenter) {
          injectWalletsPresenter2(presenter);
        }

        @Override
        public void inject(BonusesInfoPresenter presenter) {
          injectBonusesInfoPresenter(presenter);
        }

        /**
         * Sets eight dependencies through CouponInjector. Unlike the ProfileMainPresenter path,
         * this one includes the coupon and info use cases but leaves out the auth holder, the
         * location and country repositories, and analytics.
         */
        private ProfileMainPresenter2 injectProfileMainPresenter(ProfileMainPresenter2 instance) {
          CouponInjector.setResourceManager(
              instance, DaggerAppComponent.this.resourceManagerProvider.get());
          CouponInjector.setProfileInfoUseCase(
              instance, provideProfileInfoUseCaseProvider.get());
          CouponInjector.setWalletsPaginationUseCase(
              instance, provideWalletsPaginationUseCaseProvider.get());
          CouponInjector.setCouponUseCase(
              instance, providePlaceCouponUseCaseProvider.get());
          CouponInjector.setInfoUseCase(
              instance, provideInfoUseCaseProvider.get());
          CouponInjector.setPaymentMethodProfileListUseCase(
              instance, providePaymentMethodProfileListUseCaseProvider.get());
          CouponInjector.setAppConfigManager(
              instance, DaggerAppComponent.this.appConfigManagerProvider.get());
          CouponInjector.setCouponCrashReporter(
              instance, DaggerAppComponent.this.provideCrashReporterProvider.get());
          return instance;
        }

        /**
         * Only the profile path that receives the user session, the LocationRepository and the
         * countries-with-cities repository. The location value comes from the device-level
         * provider, not the app-level tracker.
         */
        private ProfileMainPresenter injectProfileMainPresenter2(ProfileMainPresenter instance) {
          ProfileMainPresenter_MembersInjector.injectResourceManager(
              instance, DaggerAppComponent.this.resourceManagerProvider.get());
          ProfileMainPresenter_MembersInjector.injectProfileInfoUseCase(
              instance, provideProfileInfoUseCaseProvider.get());
          ProfileMainPresenter_MembersInjector.injectWalletsPaginationUseCase(
              instance, provideWalletsPaginationUseCaseProvider.get());
          ProfileMainPresenter_MembersInjector.injectPaymentMethodProfileListUseCase(
              instance, providePaymentMethodProfileListUseCaseProvider.get());
          ProfileMainPresenter_MembersInjector.injectAppConfigManager(
              instance, DaggerAppComponent.this.appConfigManagerProvider.get());
          ProfileMainPresenter_MembersInjector.injectAuthHolder(
              instance, DaggerAppComponent.this.authHolderProvider.get());
          // This unqualified name resolves to the DeviceComponentImpl field of type
          // LocationRepository, not the outer LocationTracker provider.
          ProfileMainPresenter_MembersInjector.injectLocationRepository(
              instance, provideXLocationRepositoryProvider.get());
          ProfileMainPresenter_MembersInjector.injectCountiesWithCitiesRepository(
              instance, provideCountriesWithCitiesRepositoryProvider.get());
          ProfileMainPresenter_MembersInjector.injectAnalytics(
              instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          ProfileMainPresenter_MembersInjector.injectCrashReporter(
              instance, DaggerAppComponent.this.provideCrashReporterProvider.get());
          return instance;
        }

        private EditProfilePresenter injectEditInfoPresenter(EditProfilePresenter instance) {
          ProfileAvatarInjector.setProfileEditUseCase(
              instance, provideProfileEditUseCaseProvider.get());
          ProfileAvatarInjector.setResourceManager(
              instance, DaggerAppComponent.this.resourceManagerProvider.get());
          ProfileAvatarInjector.setAvatarTracker(
              instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          ProfileAvatarInjector.setAvatarCrashReporter(
              instance, DaggerAppComponent.this.provideCrashReporterProvider.get());
          return instance;
        }

        /**
         * Takes only the analytics tracker, passed under the name of a profile-edit tracker.
         */
        private AvatarChangePresenter injectAvatarVariantsPresenter(
            AvatarChangePresenter instance) {
          ProfileEditInjector.setProfileEditTracker(
              instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          return instance;
        }

        private InformationPresenter2 injectInformationPresenter(InformationPresenter2 instance) {
          ProfileDetailsInjector.setInfoUseCase(instance, provideInfoUseCaseProvider.get());
          ProfileDetailsInjector.setResourceManager(
              instance, DaggerAppComponent.this.resourceManagerProvider.get());
          ProfileDetailsInjector.setAnalytics(
              instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          return instance;
        }

        private InformationPresenter injectInformationPresenter2(InformationPresenter instance) {
          InformationPresenter_MembersInjector.injectInfoUseCase(
              instance, provideInfoUseCaseProvider.get());
          InformationPresenter_MembersInjector.injectResourceManager(
              instance, DaggerAppComponent.this.resourceManagerProvider.get());
          InformationPresenter_MembersInjector.injectAnalytics(
              instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          return instance;
        }

        private FeedbackPresenter injectFeedbackPresenter(FeedbackPresenter instance) {
          FeedbackPresenterInjector.injectResourceManager(
              instance, DaggerAppComponent.this.resourceManagerProvider.get());
          FeedbackPresenterInjector.injectFeedbackUseCase(instance, provideFeedbackUseCaseProvider.get());
          FeedbackPresenterInjector.injectProfileInfoUseCase(instance, provideProfileInfoUseCaseProvider.get());
          FeedbackPresenterInjector.injectAnalytics(
              instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          return instance;
        }

        /**
         * The use case goes in through a setter called injectPlaceBooking, and the
         * ResourceProvider through one called injectNavigator. The setter names do not describe
         * the values they receive.
         */
        private BindCardPresenter injectBindCardPresenter(BindCardPresenter instance) {
          SearchScreenBinder.injectPlaceBooking(instance, provideBindCardUseCaseProvider.get());
          SearchScreenBinder.injectNavigator(
              instance, DaggerAppComponent.this.resourceManagerProvider.get());
          return instance;
        }

        private PlacesListPresenter injectMapCoachPresenter(PlacesListPresenter instance) {
          MapCoachPresenterInjector.injectModel(instance, provideProfileInfoUseCaseProvider.get());
          return instance;
        }

        /**
         * The wallets pagination use case is passed in as the profile loader.
         */
        private ProfileMainPresenter3 injectWalletsPresenter(ProfileMainPresenter3 instance) {
          ProfileInjector.setProfileLoader(instance, provideWalletsPaginationUseCaseProvider.get());
          ProfileInjector.setResourceManager(
              instance, DaggerAppComponent.this.resourceManagerProvider.get());
          ProfileInjector.setAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          return instance;
        }

        private WalletsPresenter injectWalletsPresenter2(WalletsPresenter instance) {
          WalletsPresenter_MembersInjector.injectWalletsListUseCase(
              instance, provideWalletsListUseCaseProvider.get());
          WalletsPresenter_MembersInjector.injectResourceManager(
              instance, DaggerAppComponent.this.resourceManagerProvider.get());
          WalletsPresenter_MembersInjector.injectAnalytics(
              instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          return instance;
        }

        /**
         * Takes no resource manager and no analytics, only the wallet and coupon use cases.
         */
        private BonusesInfoPresenter injectBonusesInfoPresenter(BonusesInfoPresenter instance) {
          BonusesInfoPresenter_MembersInjector.injectWalletUseCase(
              instance, provideWalletUseCaseProvider.get());
          BonusesInfoPresenter_MembersInjector.injectPlaceCouponUseCase(
              instance, providePlaceCouponUseCaseProvider.get());
          return instance;
        }
      }

      /**
       * Holds no state. build() passes itself to a constructor that ignores it, so every call
       * returns a new, empty ProfileComponentImpl over the same enclosing providers.
       */
      private final class ProfileComponentBuilder implements ProfileComponent.Builder {
        @Override
        public ProfileComponent build() {
          return new ProfileComponentImpl(this);
        }
      }

      /**
       * The injection helpers below cover the application object and the auth holder as well as
       * the payment-code presenter. They all draw from the same enclosing UserComponentImpl
       * providers.
       */
      private final class RpkComponentImpl implements ServiceComponent {

        private GenerateRpkPresenter injectPayRpkPresenter(GenerateRpkPresenter instance) {
          // The PaymentCodeProvider goes in through a setter called injectReviewsData, and the
          // ResourceProvider through one called injectNavigator.
          DetailScreenBinder.injectReviewsData(
              instance, provideGenerateRpkUseCaseProvider.get());
          DetailScreenBinder.injectNavigator(
              instance, DaggerAppComponent.this.resourceManagerProvider.get());
          return instance;
        }

        /**
         * The PushTokenManager comes from the device-level provider, reached through the enclosing
         * DeviceComponentImpl.
         */
        private AuthDataHolder injectAuthDataHolder(AuthDataHolder instance) {
          AuthDataHolderInjector.injectPushUseCase(
              instance, providePushUseCaseProvider.get());
          return instance;
        }

        /**
         * Injecting App this way needs a live UserComponentImpl, even though every value set here
         * comes from app-level providers.
         */
        private App injectApp(App instance) {
          AppInjector.injectAnalytics(
              instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          AppInjector.injectEventDurationTracker(
              instance, DaggerAppComponent.this.provideEventDurationTrackerProvider.get());
          // Qualified with DaggerAppComponent.this on purpose. The unqualified name would resolve
          // to the device-level LocationRepository provider, which is not a LocationTracker.
          AppInjector.injectLocationTracker(
              instance, DaggerAppComponent.this.provideXLocationRepositoryProvider.get());
          // Downcasts the PushwooshController to PushwooshSettings. This throws ClassCastException
          // at injection time if the provider returns a controller that does not also implement
          // PushwooshSettings.
          AppInjector.injectPushwooshSettings(
              instance, (PushwooshSettings) DaggerAppComponent.this.pushwooshControllerProvider.get());
          return instance;
        }
      }

      private final class RpkComponentBuilder implements ServiceComponent.Builder {
        @Override
        public ServiceComponent build() {
          return new RpkComponentImpl(this);
        }
      }

      /**
       * Exposes both pagination use cases directly, so each call to either method does its own
       * get() on the provider.
       */
      private final class OrganizationComponentImpl implements LocationComponent {
        private OrganizationComponentImpl(OrganizationComponentBuilder builder) {}

        @Override
        public OrganizationsListUseCase phoneLocationPaginationUseCase() {
          return provideOrganizationPhoneTrackingPaginationUseCaseProvider.get();
        }

        @Override
        public OrganizationsListUseCase selectedLocationPaginationUseCase() {
          return provideOrganizationSelectedPaginationUseCaseProvider.get();
        }

        @Override
        public void inject(FeedMainPresenter presenter) {
          injectFeedMainPresenter(presenter);
        }

        @Override
        public void inject(NearestOrganizationInfoPresenter presenter) {
          injectNearestOrganisationInfoPresenter(presenter);
        }
      }
    }
  }
}
