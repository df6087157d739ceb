package ru.evnovel.guestapp.di.component.app;
import com.redmadrobot.debug.auth.usecase.DebugAuthUseCase;
import com.redmadrobot.plazius.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.analytics.EventDurationTracker;
import com.redmadrobot.plazius.api.AuthApi;
import com.redmadrobot.plazius.repository2.CampaignApi;
import com.redmadrobot.plazius.api.CountryCodesApi;
import com.redmadrobot.plazius.api.OrganisationInfoApi;
import com.redmadrobot.plazius.api.OrganisationsListApi;
import com.redmadrobot.plazius.repository2.OrganizationApi;
import com.redmadrobot.plazius.repository2.PaymentCodeApi;
import com.redmadrobot.plazius.repository2.PaymentMethodApi;
import com.redmadrobot.plazius.api.ProfileApi;
import com.redmadrobot.plazius.repository2.SberIdApi;
import com.redmadrobot.plazius.repository2.SettingsApi;
import com.redmadrobot.plazius.repository2.WalletApi;
import com.redmadrobot.plazius.session.FeatureToggles;
import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.plazius.di.factory.AppModule;
import com.redmadrobot.plazius.di.factory.SplitInviteModule;
import com.redmadrobot.plazius.domain.usecase.auth.CheckSmsUseCase;
import com.redmadrobot.plazius.domain.usecase.auth.CountryCodesUseCase;
import com.redmadrobot.plazius.cardbind.BindCardUseCase;
import com.redmadrobot.plazius.domain.usecase.feed.FeedUseCase;
import com.redmadrobot.plazius.domain.usecase.feedback.FeedbackUseCase;
import com.redmadrobot.plazius.domain.usecase.organization.NearestOrganizationInfoUseCase;
import com.redmadrobot.plazius.domain.usecase.pagination.PaginationUseCase;
import com.redmadrobot.plazius.ui.screens.wallets.WalletsPaginationUseCase;
import com.redmadrobot.plazius.domain.usecase.profile.PaymentMethodProfileListUseCase;
import com.redmadrobot.plazius.domain.usecase.profile.ProfileEditUseCase;
import com.redmadrobot.plazius.domain.usecase.profile.ProfileInfoUseCase;
import com.redmadrobot.plazius.domain.usecase.rpk.GenerateRpkUseCase;
import com.redmadrobot.plazius.domain.usecase.sberid.SberIdAuthUseCase;
import com.redmadrobot.plazius.splitorder.SplitInviteUseCase;
import com.redmadrobot.plazius.model.analytics.CrashReporter;
import com.redmadrobot.plazius.model.app.CountryCodesDataManager;
import com.redmadrobot.plazius.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.plazius.presentation.payment.AboutSecurityPresenter;
import com.redmadrobot.plazius.presentation.payment.BasketInjector;
import com.redmadrobot.plazius.presentation.payment.BindCardOfferPresenter;
import com.redmadrobot.plazius.presentation.payment.MenuInjector;
import com.redmadrobot.plazius.presentation.payment.PromocodesPresenter;
import com.redmadrobot.plazius.presentation.payment.SecondaryInjector;
import com.redmadrobot.plazius.presentation.presenter.profile.ProfilePresenter;
import com.redmadrobot.plazius.presentation.main.di.SettingsInjector;
import com.redmadrobot.plazius.presentation.main.di.SplitInvitePresenter;
import com.redmadrobot.plazius.ui.view.profile.wallet.WalletFieldInjector;
import com.redmadrobot.plazius.ui.view.profile.wallet.WalletItemView;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.evnovel.guestapp.auth.EnterNameUseCase;
import ru.evnovel.guestapp.business_logic.abonement.AbonementRepositoryImpl;
import ru.evnovel.guestapp.business_logic.coupon.CouponRepositoryImpl;
import ru.evnovel.guestapp.business_logic.gift.GiftRepositoryImpl;
import ru.evnovel.guestapp.di.component.app.device.DeviceComponent;
import ru.evnovel.guestapp.di.component.app.device.split.SplitInviteComponent;
import ru.evnovel.guestapp.di.component.app.device.user.UserComponent;
import ru.evnovel.guestapp.model.compilation.Compilation;
import ru.evnovel.guestapp.model.place.Place;
import ru.evnovel.guestapp.model.place.PlaceId;
import ru.evnovel.guestapp.model.place.ShortPlace;
import ru.evnovel.guestapp.presentation.presenter.checkin.CheckInTablePresenter;
import ru.evnovel.guestapp.presentation.presenter.checkin.CheckInTablePresenter_MembersInjector;
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository;
import ru.evnovel.guestapp.repository.promocode.PromocodeCampaignsRepository;
import ru.evnovel.guestapp.storage.DataCache;
import ru.evnovel.guestapp.usecase.auth.AuthValidationUseCase;
import ru.evnovel.guestapp.usecase.place.MarketingCampaignsAndGiftsUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceAbonementUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceCouponUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceCurrentRankUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceLoyaltyUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceRankUseCase;
import ru.evnovel.guestapp.usecase.user.wallets.WalletUseCase;
import ru.evnovel.guestapp.usecase.user.wallets.WalletsListUseCase;

/**
 * Root Dagger component for the app. Each Provider field is shared by the nested components, which
 * reach it through DaggerAppComponent.this, so a binding held here is visible to every device,
 * user and split-invite scope.
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider<AnalyticsTracker> provideAnalyticsProvider;

    private Provider<UserSession> authHolderProvider;

    private Provider<CrashReporter> provideCrashReporterProvider;

    private Provider<ResourceProvider> resourceManagerProvider;

    private Provider<FeatureToggles> appConfigManagerProvider;

    private Provider<ApiHolder<Api>> provideApiProvider;

    private Provider<SettingsApi> provideInfoRepositoryProvider;

    private Provider<EventDurationTracker> provideEventDurationTrackerProvider;

    /**
     * Child component of the app component. It holds no providers of its own for these presenters
     * and takes every dependency from the enclosing DaggerAppComponent's providers.
     */
    private final class DeviceComponentImpl implements DeviceComponent {

        /**
         * Field injection for a presenter created outside Dagger. get() is called once per
         * injection, so whether both members share an instance depends on the scoping of the
         * app-level providers.
         */
        private CheckInTablePresenter injectCheckInTablePresenter2(CheckInTablePresenter checkInTablePresenter) {
            CheckInTablePresenter_MembersInjector.injectEventDurationTracker(
                checkInTablePresenter, DaggerAppComponent.this.provideEventDurationTrackerProvider.get());
            CheckInTablePresenter_MembersInjector.injectAnalytics(
                checkInTablePresenter, DaggerAppComponent.this.provideAnalyticsProvider.get());
            return checkInTablePresenter;
        }

        /**
         * Both fields are filled from app-level providers. The setter names do not match the
         * values passed (toggles into setAddress, resources into setPaymentCard), so the pairing
         * here decides what each field holds.
         */
        private WalletItemView injectProfileWalletPagerItemListView(WalletItemView walletItemView) {
            WalletFieldInjector.setAddress(walletItemView, DaggerAppComponent.this.appConfigManagerProvider.get());
            WalletFieldInjector
                .setPaymentCard(walletItemView, DaggerAppComponent.this.resourceManagerProvider.get());
            return walletItemView;
        }

        /**
         * The presenter only receives an analytics tracker. The injection goes through
         * BasketInjector, not a generated MembersInjector.
         */
        private BindCardOfferPresenter injectLinkCardHintPresenter(BindCardOfferPresenter bindCardOfferPresenter) {
            BasketInjector
                .injectAnalytics(bindCardOfferPresenter, DaggerAppComponent.this.provideAnalyticsProvider.get());
            return bindCardOfferPresenter;
        }

        /**
         * Same shape as the other hint presenters: analytics only, injected through MenuInjector.
         */
        private AboutSecurityPresenter injectLinkCardSecurityHintPresenter(AboutSecurityPresenter aboutSecurityPresenter) {
            MenuInjector
                .injectAnalytics(aboutSecurityPresenter, DaggerAppComponent.this.provideAnalyticsProvider.get());
            return aboutSecurityPresenter;
        }

        /**
         * Analytics only, injected through SecondaryInjector. A different injector helper is used
         * for each presenter type.
         */
        private PromocodesPresenter injectSpasiboHintPresenter(PromocodesPresenter promocodesPresenter) {
            SecondaryInjector
                .injectAnalytics(promocodesPresenter, DaggerAppComponent.this.provideAnalyticsProvider.get());
            return promocodesPresenter;
        }

        // The presenter has no injectable members.
        @Override
        public void inject(ProfilePresenter profilePresenter) {}

        /**
         * Component nested in DeviceComponentImpl. It can read the app-level providers and adds
         * only the SplitInviteModule bindings.
         */
        private final class SplitInviteComponentImpl implements SplitInviteComponent {
            private SplitInviteModule splitInviteModule;

            /**
             * The builder must already have a module set. build() creates a default one, so the
             * module is never null here.
             */
            private SplitInviteComponentImpl(SplitInviteComponentBuilder builder) {
                initialize(builder);
            }

            private void initialize(
                final SplitInviteComponentBuilder builder) {
                this.splitInviteModule = builder.splitInviteModule;
            }

            /**
             * This is not cached. Each call asks the module for a new repository, built with the
             * current API holder and user session.
             */
            private OrganizationApi getSplitInviteRepository() {
                // checkNotNull turns a null returned by the @Provides method into an immediate
                // NullPointerException carrying this message, instead of a failure later on.
                return Preconditions.checkNotNull(splitInviteModule
                    .createSplitInviteRepository(DaggerAppComponent.this.provideApiProvider.get(),
                        DaggerAppComponent.this.authHolderProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method");
            }

            /**
             * This is also unscoped. It builds a fresh repository and use case on every call, so
             * each injected presenter gets its own instances.
             */
            private SplitInviteUseCase getSplitInviteUseCase() {
                return Preconditions.checkNotNull(splitInviteModule
                    .createSplitInviteUseCase(getSplitInviteRepository(),
                        DaggerAppComponent.this.resourceManagerProvider.get(),
                        DaggerAppComponent.this.provideCrashReporterProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method");
            }

            @Override
            public void inject(SplitInvitePresenter splitInvitePresenter) {
                injectSplitInvitePresenter(splitInvitePresenter);
            }

            /**
             * The use case is set before the resource manager. Both are separate resources, so
             * swapping the order changes nothing about what gets injected.
             */
            private SplitInvitePresenter injectSplitInvitePresenter(
                SplitInvitePresenter splitInvitePresenter) {
                SettingsInjector.injectSplitInviteUseCase(splitInvitePresenter, getSplitInviteUseCase());
                SettingsInjector
                    .injectResourceManager(splitInvitePresenter, DaggerAppComponent.this.resourceManagerProvider.get());
                return splitInvitePresenter;
            }
        }

        /**
         * This builder is optional to configure. If splitInviteModule() is never called, build()
         * falls back to a default SplitInviteModule.
         */
        private final class SplitInviteComponentBuilder implements SplitInviteComponent.Builder {
            private SplitInviteModule splitInviteModule;

            @Override
            public SplitInviteComponent build() {
                // Here a missing module is allowed, and a new default one is created.
                if (splitInviteModule == null) {
                    this.splitInviteModule = new SplitInviteModule();
                }
                return new SplitInviteComponentImpl(this);
            }

            @Override
            public SplitInviteComponentBuilder splitInviteModule(SplitInviteModule splitInviteModule) {
                // Passing null fails at once with a NullPointerException, so the null check in
                // build() only covers the case where no module was supplied at all.
                this.splitInviteModule = Preconditions.checkNotNull(splitInviteModule);
                return this;
            }
        }

        /**
         * Component nested in DeviceComponentImpl for user-level bindings. It declares many
         * providers, but only authModule is read in the methods shown.
         */
        private final class UserComponentImpl implements UserComponent {
            private Provider<AbonementRepositoryImpl> abonementRepositoryImplProvider;

            /**
             * AppModule is the provider of the auth-related use cases at this level, despite the
             * field name authModule.
             */
            private AppModule authModule;

            private Provider<CouponRepositoryImpl> couponRepositoryImplProvider;

            private Provider<GiftRepositoryImpl> giftRepositoryImplProvider;

            /**
             * The cache providers are keyed by different types, such as campaign String,
             * compilation Long, favourite place Long and PlaceId. Each key type names a separate
             * cache binding, so two caches with the same key and value types would clash.
             */
            private Provider<DataCache<String, Boolean>> provideActivatedCampaignsCacheProvider;

            private Provider<AuthApi> provideAuthRepositoryProvider;

            private Provider<BindCardUseCase> provideBindCardUseCaseProvider;

            private Provider<CheckSmsUseCase> provideCheckSmsUseCaseProvider;

            private Provider<DataCache<Long, Compilation>> provideCompilationCacheProvider;

            private Provider<CountryCodesDataManager> provideCountryCodesDataManagerProvider;

            private Provider<CountryCodesApi> provideCountryCodesRepositoryProvider;

            private Provider<CountryCodesUseCase> provideCountryCodesUseCaseProvider;

            private Provider<DebugAuthUseCase> provideDebugAuthUseCaseProvider;

            private Provider<EnterNameUseCase> provideEnterNameUseCaseProvider;

            private Provider<DataCache<Long, ShortPlace>> provideFavoritesCacheProvider;

            private Provider<FavoritePlacesRepository> provideFavoritesPlaceRepositoryProvider;

            private Provider<FeedUseCase> provideFeedUseCaseProvider;

            private Provider<FeedbackUseCase> provideFeedbackUseCaseProvider;

            private Provider<GenerateRpkUseCase> provideGenerateRpkUseCaseProvider;

            private Provider<MarketingCampaignsAndGiftsUseCase> provideMarketingCampaignsAndGiftsUseCaseProvider;

            private Provider<NearestOrganizationInfoUseCase> provideNearestOrganizationInfoUseCaseProvider;

            private Provider<OrganisationInfoApi> provideOrganisationRepositoryProvider;

            private Provider<OrganisationsListApi> provideOrganisationsListRepositoryProvider;

            /**
             * Two PaginationUseCase providers share one type and are told apart only by the field
             * they sit in, so they must be bound with qualifiers.
             */
            private Provider<PaginationUseCase> provideOrganizationPhoneTrackingPaginationUseCaseProvider;

            private Provider<PaginationUseCase> provideOrganizationSelectedPaginationUseCaseProvider;

            private Provider<PaymentMethodProfileListUseCase> providePaymentMethodProfileListUseCaseProvider;

            private Provider<PaymentMethodApi> providePaymentSourceRepositoryProvider;

            private Provider<PlaceAbonementUseCase> providePlaceAbonementUseCaseProvider;

            private Provider<DataCache<PlaceId, Place>> providePlaceCacheProvider;

            private Provider<PlaceCouponUseCase> providePlaceCouponUseCaseProvider;

            private Provider<PlaceCurrentRankUseCase> providePlaceCurrentRankUseCaseProvider;

            private Provider<PlaceLoyaltyUseCase> providePlaceLoyaltyUseCaseProvider;

            private Provider<PlaceRankUseCase> providePlaceRankUseCaseProvider;

            private Provider<ProfileEditUseCase> provideProfileEditUseCaseProvider;

            private Provider<ProfileInfoUseCase> provideProfileInfoUseCaseProvider;

            private Provider<ProfileApi> provideProfileRepositoryProvider;

            private Provider<CampaignApi> providePromoRepositoryProvider;

            private Provider<PromocodeCampaignsRepository> providePromocodeCampaignsRepositoryProvider;

            private Provider<PaymentCodeApi> provideRpkRepositoryProvider;

            private Provider<SberIdAuthUseCase> provideSberIdAuthUseCaseProvider;

            private Provider<SberIdApi> provideSberIdRepositoryProvider;

            private Provider<WalletApi> provideWalletRepositoryProvider;

            private Provider<WalletUseCase> provideWalletUseCaseProvider;

            private Provider<WalletsListUseCase> provideWalletsListUseCaseProvider;

            private Provider<WalletsPaginationUseCase> provideWalletsPaginationUseCaseProvider;

            /**
             * All providers are set in initialize(builder) before any getter is used.
             */
            private UserComponentImpl(UserComponentBuilder builder) {
                initialize(builder);
            }

            /**
             * This is unscoped. Every call creates a new validation use case from the app-level
             * settings API, and a null from the module fails fast with a NullPointerException.
             */
            private AuthValidationUseCase getAuthValidationUseCase() {
                return Preconditions.checkNotNull(authModule
                    .createAuthValidationUseCase(DaggerAppComponent.this.provideInfoRepositoryProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method");
            }
        }
    }
}
