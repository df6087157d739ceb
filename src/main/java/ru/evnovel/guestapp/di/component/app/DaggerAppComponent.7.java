package ru.evnovel.guestapp.di.component.app;

import com.redmadrobot.plazius.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.plazius.di.component.module.CompilationComponent;
import com.redmadrobot.plazius.di.component.module.MarketingComponent;
import com.redmadrobot.plazius.di.component.module.PlacesComponent;
import com.redmadrobot.plazius.di.factory.ApiRepositoryFactory;
import com.redmadrobot.plazius.di.factory.CartDomainFactory;
import com.redmadrobot.plazius.di.factory.CompilationInteractorFactory;
import com.redmadrobot.plazius.di.factory.CompilationModule;
import com.redmadrobot.plazius.di.factory.CompilationRepositoryFactory;
import com.redmadrobot.plazius.di.factory.OrderDomainFactory;
import com.redmadrobot.plazius.di.factory.ProfileRepositoryFactory;
import com.redmadrobot.plazius.di.factory.ReceiptDomainFactory;
import com.redmadrobot.plazius.di.factory.ReferralUseCaseFactory;
import com.redmadrobot.plazius.di.factory.ReferrerUseCaseFactory;
import com.redmadrobot.plazius.model.analytics.CrashReporter;
import com.redmadrobot.plazius.model.storage.PersistentStorage;
import com.redmadrobot.plazius.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.plazius.presentation.campaigns.BookingPresenterInjector;
import com.redmadrobot.plazius.presentation.campaigns.CampaignInfoPresenter;
import com.redmadrobot.plazius.referral.presenter.ReferralPresenter;
import com.redmadrobot.plazius.referral.presenter.ReferralPresenterInjector;
import com.redmadrobot.plazius.referral.presenter.ReferralScreenInjector;
import com.redmadrobot.plazius.referral.presenter.ReferrerPresenter;
import com.redmadrobot.plazius.repository2.AccountApi;
import com.redmadrobot.plazius.repository2.CampaignApi;
import com.redmadrobot.plazius.repository2.OrganizationWalletApi;
import com.redmadrobot.plazius.repository2.ReferralApi;
import com.redmadrobot.plazius.repository2.ReferrerApi;
import com.redmadrobot.plazius.repository2.UserApi;
import com.redmadrobot.plazius.usecase.compilation.CompilationUseCase;
import com.redmadrobot.plazius.usecase.user.nfc.SendPosNfcTagUseCase;
import com.redmadrobot.plazius.referral.ReferralEventTracker;
import com.redmadrobot.plazius.usecase.user.referral.ReferralUseCase;
import com.redmadrobot.plazius.usecase.user.referral.ReferrerUseCase;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import ru.evnovel.guestapp.di.component.app.device.DeviceComponent;
import ru.evnovel.guestapp.di.component.app.device.user.UserComponent;
import ru.evnovel.guestapp.di.component.app.device.user.campaign.CampaignsListComponent;
import ru.evnovel.guestapp.di.component.app.device.user.gallery.GalleryComponent;
import ru.evnovel.guestapp.di.component.app.device.user.reservation.ReservationsHistoryComponent;
import ru.evnovel.guestapp.di.component.app.device.user.web_reservation.WebReservationComponent;
import ru.evnovel.guestapp.di.module.device.user.CampaignsListModule;
import ru.evnovel.guestapp.di.module.device.user.ReservationsHistoryModule;
import ru.evnovel.guestapp.di.module.device.user.ReservationsHistoryModule_ProvideReservationsHistoryRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.ReservationsHistoryModule_ProvideReservationsHistoryUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.WebReservationModule;
import ru.evnovel.guestapp.di.module.device.user.WebReservationModule_ProvideWebReservationUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.user.EnterPromocodeModule;
import ru.evnovel.guestapp.di.module.device.user.user.EnterPromocodeModule_ProvideEnterPromocodeRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.user.EnterPromocodeModule_ProvidePromocodeCampaignsUseCaseFactory;
import ru.evnovel.guestapp.model.compilation.Compilation;
import ru.evnovel.guestapp.presentation.presenter.compilation.CompilationPresenter;
import ru.evnovel.guestapp.presentation.presenter.compilation.CompilationPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.history.ReservationsHistoryListPresenter;
import ru.evnovel.guestapp.presentation.presenter.history.ReservationsHistoryListPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.marketing_campaign.MarketingCampaignPresenter;
import ru.evnovel.guestapp.presentation.presenter.marketing_campaign.MarketingCampaignPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.marketing_campaign.PlaceMarketingCampaignsListPresenter;
import ru.evnovel.guestapp.presentation.presenter.places.gallery.GalleryPresenter;
import ru.evnovel.guestapp.presentation.presenter.places.gallery.PhotoPresenter;
import ru.evnovel.guestapp.presentation.presenter.places.gallery.PhotoPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.profile.webreservation.WebReservationPresenter;
import ru.evnovel.guestapp.presentation.presenter.profile.webreservation.WebReservationPresenter_MembersInjector;
import ru.evnovel.guestapp.repository.ReservationsHistoryRepository;
import ru.evnovel.guestapp.repository.compilation.CompilationRepository;
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository;
import ru.evnovel.guestapp.repository.promocode.EnterPromocodeRepository;
import ru.evnovel.guestapp.storage.DataCache;
import ru.evnovel.guestapp.usecase.promocode.PromocodeCampaignsUseCase;
import ru.evnovel.guestapp.usecase.user.profile.reservation.ReservationsHistoryUseCase;
import ru.evnovel.guestapp.usecase.user.profile.webreservation.WebReservationUseCase;

/**
 * Root component of the graph. The six providers here are app-wide. Nested components only read
 * them, so they must be assigned before any subcomponent is built.
 */
public final class DaggerAppComponent implements AppComponent {
  private javax.inject.Provider<AnalyticsTracker> provideAnalyticsProvider;
  private javax.inject.Provider<ApiHolder<Api>> provideApiProvider;
  private javax.inject.Provider<CrashReporter> provideCrashReporterProvider;
  private javax.inject.Provider<PersistentStorage> providePersistentStorageRepositoryProvider;
  private javax.inject.Provider<UserSession> authHolderProvider;
  private javax.inject.Provider<ResourceProvider> resourceManagerProvider;

  /**
   * Device-level scope. It holds no bindings of its own; it only gives inner classes access to the
   * app providers through the enclosing instance.
   */
  private final class DeviceComponentImpl implements DeviceComponent {

    /**
     * User-level scope. Providers declared here are shared by every subcomponent created from this
     * instance, so two subcomponents built from one user component see the same API, favorites and
     * cache objects.
     */
    private final class UserComponentImpl implements UserComponent {
      private javax.inject.Provider<OrganizationWalletApi> provideOrganisationsListRepositoryProvider;
      private javax.inject.Provider<CampaignApi> providePromoRepositoryProvider;
      private javax.inject.Provider<UserApi> provideProfileRepositoryProvider;
      private javax.inject.Provider<FavoritePlacesRepository> provideFavoritesPlaceRepositoryProvider;
      /**
       * Cache of activated campaigns keyed by string. It is shared with the promocode repository
       * in the marketing component, so activations recorded there are visible to any later
       * component from this user scope.
       */
      private javax.inject.Provider<DataCache<String, Boolean>> provideActivatedCampaignsCacheProvider;
      /**
       * Compilation cache keyed by long id. The compilation repository reads it, so it outlives
       * each CompilationComponentImpl and survives rebuilding that component.
       */
      private javax.inject.Provider<DataCache<Long, Compilation>> provideCompilationCacheProvider;

      /**
       * Builder for the campaigns list scope. If no module is supplied, build() falls back to a
       * default CampaignsListModule.
       */
      private final class CampaignsListComponentBuilder implements CampaignsListComponent.Builder {
        private CampaignsListModule campaignsListModule;

        @Override
        public CampaignsListComponent build() {
          // A module is optional for callers. The default instance keeps build() from passing a
          // null module downstream.
          if (campaignsListModule == null) {
            this.campaignsListModule = new CampaignsListModule();
          }

          return new CampaignsListComponentImpl(this);
        }

        @Override
        public CampaignsListComponentBuilder campaignsListModule(
            CampaignsListModule campaignsListModule) {
          // Passing null explicitly is rejected here instead of silently falling back to the
          // default in build().
          this.campaignsListModule= Preconditions.checkNotNull(campaignsListModule);
          return this;
        }
      }

      /**
       * Each instance wraps its providers in DoubleCheck, so the repository and use case are
       * singletons per component instance, not per user. Building a second component gives fresh
       * objects.
       */
      private final class CompilationComponentImpl implements CompilationComponent {
        private javax.inject.Provider<CompilationRepository> provideCompilationRepositoryProvider;
        private javax.inject.Provider<CompilationUseCase> provideCompilationUseCaseProvider;

        private CompilationComponentImpl(CompilationComponentBuilder builder) {
          initialize(builder);
        }

        private void initialize(CompilationComponentBuilder builder) {
          // Both providers read fields of the outer scopes (API, favorites, cache, session). Those
          // must already be initialized when this component is built.
          provideCompilationRepositoryProvider =
              DoubleCheck.provider(CompilationRepositoryFactory.create(
                  builder.compilationModule,
                  provideApiProvider,
                  provideFavoritesPlaceRepositoryProvider,
                  provideCompilationCacheProvider,
                  authHolderProvider));

          provideCompilationUseCaseProvider =
              DoubleCheck.provider(CompilationInteractorFactory.create(
                  builder.compilationModule,
                  provideCompilationRepositoryProvider,
                  provideAnalyticsProvider,
                  resourceManagerProvider,
                  provideCrashReporterProvider));
        }

        @Override
        public void inject(CompilationPresenter presenter) {
          injectCompilationPresenter(presenter);
        }

        /**
         * Every call resolves the same scoped use case, so several presenters injected by one
         * component share one CompilationUseCase. The resource manager comes from the app scope.
         */
        private CompilationPresenter injectCompilationPresenter(CompilationPresenter instance) {
          CompilationPresenter_MembersInjector.injectCompilationUseCase(
              instance, provideCompilationUseCaseProvider.get());
          CompilationPresenter_MembersInjector.injectResourceManager(
              instance, resourceManagerProvider.get());
          return instance;
        }
      }

      private final class CompilationComponentBuilder implements CompilationComponent.Builder {
        private CompilationModule compilationModule;

        @Override
        public CompilationComponent build() {
          // Falls back to a default module when the caller set none. This keeps
          // builder.compilationModule non-null for initialize().
          if (compilationModule == null) {
            this.compilationModule = new CompilationModule();
          }
          return new CompilationComponentImpl(this);
        }

        @Override
        public CompilationComponentBuilder compilationModule(CompilationModule compilationModule) {
          this.compilationModule =
              Preconditions.checkNotNull(compilationModule);
          return this;
        }
      }

      /**
       * Has no providers of its own. Injection draws only on the app-scoped resource manager.
       */
      private final class GalleryComponentImpl implements GalleryComponent {
        private GalleryComponentImpl(GalleryComponentBuilder builder) {
        }

        /**
         * Intentionally performs no injection. GalleryPresenter receives nothing from this
         * component.
         */
        @Override
        public void inject(GalleryPresenter presenter) {
        }

        @Override
        public void inject(PhotoPresenter photoPresenter) {
          injectPhotoPresenter(photoPresenter);
        }

        private PhotoPresenter injectPhotoPresenter(PhotoPresenter instance) {
          PhotoPresenter_MembersInjector.injectResourceManager(instance, resourceManagerProvider.get());
          return instance;
        }
      }

      /**
       * Takes no module, so build() cannot fail and always yields a new component.
       */
      private final class GalleryComponentBuilder implements GalleryComponent.Builder {
        @Override
        public GalleryComponent build() {
          return new GalleryComponentImpl(this);
        }
      }

      private final class WebReservationComponentImpl implements WebReservationComponent {
        private javax.inject.Provider<WebReservationUseCase> provideWebReservationUseCaseProvider;

        private WebReservationComponentImpl(WebReservationComponentBuilder builder) {
          initialize(builder);
        }

        /**
         * The use case depends only on the user-scoped profile API provider. It is cached per
         * component instance through DoubleCheck.
         */
        private void initialize(WebReservationComponentBuilder builder) {
          this.provideWebReservationUseCaseProvider =
              DoubleCheck.provider(
                  WebReservationModule_ProvideWebReservationUseCaseFactory.create(
                      builder.webReservationModule, provideProfileRepositoryProvider));
        }

        @Override
        public void inject(WebReservationPresenter webReservationPresenter) {
          injectWebReservationPresenter(webReservationPresenter);
        }

        /**
         * Injection order follows the member injector calls. Each get() on an unscoped app
         * provider may return a new object, depending on how the root binds it.
         */
        private WebReservationPresenter injectWebReservationPresenter(
            WebReservationPresenter instance) {
          WebReservationPresenter_MembersInjector.injectUseCase(
              instance, provideWebReservationUseCaseProvider.get());
          WebReservationPresenter_MembersInjector.injectResourceManager(
              instance, resourceManagerProvider.get());
          WebReservationPresenter_MembersInjector.injectAnalytics(
              instance, provideAnalyticsProvider.get());
          return instance;
        }
      }

      private final class WebReservationComponentBuilder implements WebReservationComponent.Builder {
        private WebReservationModule webReservationModule;

        @Override
        public WebReservationComponent build() {
          // Default module substitution, same rule as the other builders: initialize() must never
          // see a null module.
          if (webReservationModule == null) {
            this.webReservationModule = new WebReservationModule();
          }
          return new WebReservationComponentImpl(this);
        }

        @Override
        public WebReservationComponentBuilder webReservationModule(
            WebReservationModule webReservationModule) {
          this.webReservationModule = Preconditions.checkNotNull(webReservationModule);
          return this;
        }
      }

      private final class ReservationsHistoryComponentImpl implements
          ReservationsHistoryComponent {
        private javax.inject.Provider<ReservationsHistoryRepository> provideReservationsHistoryRepositoryProvider;
        private javax.inject.Provider<ReservationsHistoryUseCase> provideReservationsHistoryUseCaseProvider;

        private ReservationsHistoryComponentImpl(ReservationsHistoryComponentBuilder builder) {
          initialize(builder);
        }

        /**
         * The repository provider must be assigned first, because the use case factory below takes
         * it as a dependency.
         */
        private void initialize(ReservationsHistoryComponentBuilder builder) {
          // The repository combines the API, session and persistent storage from the app scope. It
          // is therefore tied to whichever session holder the root provides.
          this.provideReservationsHistoryRepositoryProvider =
              DoubleCheck.provider(ReservationsHistoryModule_ProvideReservationsHistoryRepositoryFactory.create(
                  builder.reservationsHistoryModule,
                  provideApiProvider,
                  authHolderProvider,
                  providePersistentStorageRepositoryProvider));
          this.provideReservationsHistoryUseCaseProvider =
              DoubleCheck.provider(ReservationsHistoryModule_ProvideReservationsHistoryUseCaseFactory.create(
                  builder.reservationsHistoryModule, provideReservationsHistoryRepositoryProvider));
        }

        @Override
        public void inject(ReservationsHistoryListPresenter reservationsHistoryListPresenter) {
          injectReservationsHistoryListPresenter(reservationsHistoryListPresenter);
        }

        private ReservationsHistoryListPresenter injectReservationsHistoryListPresenter(
            ReservationsHistoryListPresenter instance) {
          ReservationsHistoryListPresenter_MembersInjector.injectReservationsHistoryUseCase(
              instance, provideReservationsHistoryUseCaseProvider.get());
          ReservationsHistoryListPresenter_MembersInjector.injectResourceManager(
              instance, resourceManagerProvider.get());
          return instance;
        }
      }

      private final class ReservationsHistoryComponentBuilder implements
          ReservationsHistoryComponent.Builder {
        private ReservationsHistoryModule reservationsHistoryModule;

        @Override
        public ReservationsHistoryComponent build() {
          if (reservationsHistoryModule == null) {
            this.reservationsHistoryModule = new ReservationsHistoryModule();
          }
          return new ReservationsHistoryComponentImpl(this);
        }

        @Override
        public ReservationsHistoryComponentBuilder reservationsHistoryModule(
            ReservationsHistoryModule reservationsHistoryModule) {
          this.reservationsHistoryModule = Preconditions.checkNotNull(reservationsHistoryModule);
          return this;
        }
      }

      /**
       * Implements MarketingComponent and draws on three modules: referralModule, referrerModule
       * and enterPromocodeModule. Each provider is memoized per instance.
       */
      private final class ReferralCampaignComponentImpl implements MarketingComponent {
        private javax.inject.Provider<ReferralApi> provideReferralRepositoryProvider;
        private javax.inject.Provider<ReferrerApi> provideReferrerRepositoryProvider;
        private javax.inject.Provider<ReferrerUseCase> provideReferrerUseCaseProvider;
        private javax.inject.Provider<ReferralUseCase> provideReferralUseCaseProvider;
        private javax.inject.Provider<ReferralEventTracker> provideCampaignInfoUseCaseProvider;

        private javax.inject.Provider<EnterPromocodeRepository> provideEnterPromocodeRepositoryProvider;
        private javax.inject.Provider<PromocodeCampaignsUseCase> providePromocodeCampaignsUseCaseProvider;

        private ReferralCampaignComponentImpl(ReferralCampaignComponentBuilder builder) {
          initialize(builder);
        }

        /**
         * Dependency order: the two API providers first, then the use cases that take them, then
         * the promocode repository before the promocode use case. Reordering would pass null
         * providers into factories.
         */
        private void initialize(ReferralCampaignComponentBuilder builder) {

          provideReferralRepositoryProvider =
              DoubleCheck.provider(ProfileRepositoryFactory.create(
                  builder.referralModule, provideApiProvider, authHolderProvider));
          // The referrer API provider is shared by three use cases below (referral, referrer,
          // campaign info), so all of them use one ReferrerApi instance.
          provideReferrerRepositoryProvider =
              DoubleCheck.provider(ApiRepositoryFactory.create(builder.referrerModule,
                  provideApiProvider, authHolderProvider));

          provideReferralUseCaseProvider =
              DoubleCheck.provider(CartDomainFactory.create(builder.referralModule,
                  provideReferralRepositoryProvider, provideReferrerRepositoryProvider,
                  provideAnalyticsProvider));
          provideReferrerUseCaseProvider =
              DoubleCheck.provider(ReceiptDomainFactory.create(builder.referrerModule,
                  provideReferrerRepositoryProvider, provideAnalyticsProvider));
          // Campaign info tracking is built from the referrer module and API, not the referral
          // ones. Presenters receiving it get this referrer-backed instance.
          provideCampaignInfoUseCaseProvider =
              DoubleCheck.provider(OrderDomainFactory.create(builder.referrerModule,
                  provideReferrerRepositoryProvider, provideAnalyticsProvider));

          provideEnterPromocodeRepositoryProvider = DoubleCheck.provider(EnterPromocodeModule_ProvideEnterPromocodeRepositoryFactory.create(builder.enterPromocodeModule,
              provideApiProvider, provideActivatedCampaignsCacheProvider, authHolderProvider));
          // Combines the component-local promocode repository with the user-scoped campaign and
          // organization wallet APIs.
          providePromocodeCampaignsUseCaseProvider = DoubleCheck.provider(EnterPromocodeModule_ProvidePromocodeCampaignsUseCaseFactory.create(
              builder.enterPromocodeModule,
              provideEnterPromocodeRepositoryProvider, providePromoRepositoryProvider,
              provideOrganisationsListRepositoryProvider));
        }

        @Override
        public void inject(MarketingCampaignPresenter marketingCampaignPresenter) {
          injectMarketingCampaignPresenter(marketingCampaignPresenter);
        }

        /**
         * No members are injected into this presenter type.
         */
        @Override
        public void inject(PlaceMarketingCampaignsListPresenter marketingCampaignsListPresenter) {
        }

        @Override
        public void inject(ReferralPresenter presenter) {
          injectReferralPresenter(presenter);
        }

        @Override
        public void inject(ReferrerPresenter presenter) {
          injectReferrerPresenter(presenter);
        }

        @Override
        public void inject(CampaignInfoPresenter presenter) {
          injectCampaignInfoPresenter(presenter);
        }

        /**
         * The campaign info and promocode use cases are scoped, so this presenter shares them with
         * CampaignInfoPresenter instances injected by the same component.
         */
        private MarketingCampaignPresenter injectMarketingCampaignPresenter(MarketingCampaignPresenter instance) {

          MarketingCampaignPresenter_MembersInjector.injectCampaignInfoUseCase(instance, provideCampaignInfoUseCaseProvider.get());
          MarketingCampaignPresenter_MembersInjector.injectPromocodeCampaignsUseCase(instance, providePromocodeCampaignsUseCaseProvider.get());
          MarketingCampaignPresenter_MembersInjector.injectResourceManager(
              instance, resourceManagerProvider.get());
          MarketingCampaignPresenter_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
          MarketingCampaignPresenter_MembersInjector.injectCrashReporter(instance, provideCrashReporterProvider.get());
          return instance;
        }

        private ReferralPresenter injectReferralPresenter(ReferralPresenter instance) {
          ReferralPresenterInjector.injectReferralUseCase(
              instance, provideReferralUseCaseProvider.get());
          ReferralPresenterInjector.injectResourceManager(
              instance, resourceManagerProvider.get());
          return instance;
        }

        /**
         * Receives the same ReferralEventTracker instance as MarketingCampaignPresenter from this
         * component.
         */
        private CampaignInfoPresenter injectCampaignInfoPresenter(CampaignInfoPresenter presenter) {
          BookingPresenterInjector.injectCampaignInfoUseCase(presenter, provideCampaignInfoUseCaseProvider.get());
          BookingPresenterInjector.injectResourceManager(presenter, resourceManagerProvider.get());
          return presenter;
        }

        private ReferrerPresenter injectReferrerPresenter(ReferrerPresenter instance) {
          ReferralScreenInjector.injectResourceManager(instance, resourceManagerProvider.get());
          ReferralScreenInjector.injectReferrerUseCase(instance, provideReferrerUseCaseProvider.get());
          return instance;
        }
      }

      /**
       * Exposes no setters, so the three modules are always the default instances created in
       * build().
       */
      private final class ReferralCampaignComponentBuilder implements
          MarketingComponent.Builder {

        private ReferralUseCaseFactory referralModule;
        private ReferrerUseCaseFactory referrerModule;
        private EnterPromocodeModule enterPromocodeModule;

        @Override
        public MarketingComponent build() {
          // Every module field is null on entry because nothing sets them. These branches
          // therefore always run.
          if (referralModule == null) {
            this.referralModule = new ReferralUseCaseFactory();
          }
          if (referrerModule == null) {
            this.referrerModule = new ReferrerUseCaseFactory();
          }
          if (enterPromocodeModule == null) {
            this.enterPromocodeModule = new EnterPromocodeModule();
          }
          return new ReferralCampaignComponentImpl(this);
        }
      }

      /**
       * Its providers are declared but initialize() is not defined in this class, so both fields
       * stay at their default values.
       */
      private final class SendPosNfcTagComponentImpl implements PlacesComponent {
        private javax.inject.Provider<AccountApi> provideSendPosNfcTagRepositoryProvider;

        private javax.inject.Provider<SendPosNfcTagUseCase> provideSendPosNfcTagUseCaseProvider;

        private SendPosNfcTagComponentImpl(SendPosNfcTagComponentBuilder builder) {
          initialize(builder);
        }
      }
    }
  }
}
