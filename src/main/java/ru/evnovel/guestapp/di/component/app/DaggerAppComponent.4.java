package ru.evnovel.guestapp.di.component.app;

import android.content.Context;
import com.redmadrobot.debugpanel.auth.usecase.DebugAuthUseCase;
import com.redmadrobot.plazius.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.analytics.EventDurationTracker;
import com.redmadrobot.plazius.injection.InjectedDependencies;
import com.redmadrobot.plazius.di.module.app.device.user.AuthModule;
import com.redmadrobot.plazius.di.factory.CompilationCacheFactory;
import com.redmadrobot.plazius.di.factory.InteractorFactory;
import com.redmadrobot.plazius.di.factory.PlaceCacheFactory;
import com.redmadrobot.plazius.di.factory.ProfileDomainFactory;
import com.redmadrobot.plazius.di.factory.ProfileInteractorFactory;
import com.redmadrobot.plazius.di.factory.ProfileRepositoryFactory2;
import com.redmadrobot.plazius.di.factory.ProfileServiceFactory;
import com.redmadrobot.plazius.di.factory.PromocodeCampaignsRepositoryFactory;
import com.redmadrobot.plazius.di.factory.PromocodeInteractorFactory;
import com.redmadrobot.plazius.di.module.app.device.user.ProvideCheckSmsUseCaseFactory;
import com.redmadrobot.plazius.di.module.app.device.user.ProvideCountryCodesDataManagerFactory;
import com.redmadrobot.plazius.di.module.app.device.user.ProvideCountryCodesRepositoryFactory;
import com.redmadrobot.plazius.di.module.app.device.user.ProvideCountryCodesUseCaseFactory;
import com.redmadrobot.plazius.di.module.app.device.user.ProvideDebugAuthUseCaseFactory;
import com.redmadrobot.plazius.di.module.app.device.user.ProvideEnterNameUseCaseFactory;
import com.redmadrobot.plazius.di.factory.ProvideLoyaltyCardInteractorFactory;
import com.redmadrobot.plazius.di.factory.ProvideLoyaltyRepositoryFactory;
import com.redmadrobot.plazius.di.factory.ProvideLoyaltyStatsInteractorFactory;
import com.redmadrobot.plazius.di.factory.ProvideMarketingCampaignsAndGiftsUseCaseFactory;
import com.redmadrobot.plazius.di.factory.ProvidePlaceAbonementUseCaseFactory;
import com.redmadrobot.plazius.di.factory.ProvidePlaceCardInteractorFactory;
import com.redmadrobot.plazius.di.factory.ProvidePlaceCouponUseCaseFactory;
import com.redmadrobot.plazius.di.factory.ProvidePlaceCurrentRankUseCaseFactory;
import com.redmadrobot.plazius.di.factory.ProvidePlaceLoyaltyUseCaseFactory;
import com.redmadrobot.plazius.di.factory.ProvidePlaceRankUseCaseFactory;
import com.redmadrobot.plazius.di.factory.ProvidePlaceRepositoryFactory;
import com.redmadrobot.plazius.di.factory.ProvideRankingInteractorFactory;
import com.redmadrobot.plazius.di.factory.ProvideSettingsRepositoryFactory;
import com.redmadrobot.plazius.di.factory.ProvideStorageRepositoryFactory;
import com.redmadrobot.plazius.di.factory.PushNotificationFactory;
import com.redmadrobot.plazius.di.factory.SessionRepositoryFactory;
import com.redmadrobot.plazius.di.factory.SessionRepositoryFactory2;
import com.redmadrobot.plazius.di.factory.SettingsInteractorFactory;
import com.redmadrobot.plazius.di.factory.ShortPlaceCacheFactory;
import com.redmadrobot.plazius.di.factory.StatisticsInteractorFactory;
import com.redmadrobot.plazius.di.factory.StringBooleanCacheFactory;
import com.redmadrobot.plazius.di.factory.SubscriptionInteractorFactory;
import com.redmadrobot.plazius.di.factory.UserRepositoryFactory;
import com.redmadrobot.plazius.di.factory.WalletUseCaseFactory;
import com.redmadrobot.plazius.di.factory.WalletsListUseCaseFactory;
import com.redmadrobot.plazius.model.analytics.CrashReporter;
import com.redmadrobot.plazius.model.app.CountryCodesDataManager;
import com.redmadrobot.plazius.model.storage.PersistentStorage;
import com.redmadrobot.plazius.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.plazius.network.GsonFactory;
import com.redmadrobot.plazius.network.UploadApi;
import com.redmadrobot.plazius.network.UploadApiHolder;
import com.redmadrobot.plazius.push.EntryPointController;
import com.redmadrobot.plazius.repository.AuthRepository;
import com.redmadrobot.plazius.repository.CountryCodesRepository;
import com.redmadrobot.plazius.repository.FeedRepository;
import com.redmadrobot.plazius.repository.OrganisationRepository;
import com.redmadrobot.plazius.repository.OrganisationsListRepository;
import com.redmadrobot.plazius.repository2.SettingsApi;
import com.redmadrobot.plazius.session.FeatureToggles;
import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.plazius.session.host.SessionHost;
import com.redmadrobot.plazius.session.geo.GeoCoderRepository;
import com.redmadrobot.plazius.session.resources.ResourceManager;
import com.redmadrobot.plazius.ui.activity.main.MainActivity;
import com.redmadrobot.plazius.usecase.coach.CheckCoachUseCase;
import com.redmadrobot.plazius.usecase.domain.auth.CheckSmsUseCase;
import com.redmadrobot.plazius.usecase.domain.auth.CountryCodesUseCase;
import com.redmadrobot.plazius.cardbind.BindCardUseCase;
import com.redmadrobot.plazius.usecase.domain.feed.FeedUseCase;
import com.redmadrobot.plazius.usecase.domain.feedback.FeedbackUseCase;
import com.redmadrobot.plazius.location2.LocationUseCase;
import com.redmadrobot.plazius.usecase.domain.location.OrganizationPhoneTrackingPaginationUseCase;
import com.redmadrobot.plazius.usecase.domain.organization.NearestOrganizationInfoUseCase;
import com.redmadrobot.plazius.usecase.domain.rpk.GenerateRpkUseCase;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import ru.evnovel.guestapp.auth.EnterNameUseCase;
import ru.evnovel.guestapp.business_logic.abonement.AbonementRepositoryImpl;
import ru.evnovel.guestapp.business_logic.abonement.AbonementRepositoryImpl_Factory;
import ru.evnovel.guestapp.business_logic.coupon.CouponRepositoryImpl;
import ru.evnovel.guestapp.business_logic.coupon.CouponRepositoryImpl_Factory;
import ru.evnovel.guestapp.business_logic.gift.GiftRepositoryImpl;
import ru.evnovel.guestapp.business_logic.gift.GiftRepositoryImpl_Factory;
import ru.evnovel.guestapp.core.repository.AbonementRepository;
import ru.evnovel.guestapp.core.repository.CouponRepository;
import ru.evnovel.guestapp.core.repository.GiftRepository;
import ru.evnovel.guestapp.data_providers.location.LocationTracker;
import ru.evnovel.guestapp.di.component.app.device.DeviceComponent;
import ru.evnovel.guestapp.di.component.app.device.user.UserComponent;
import ru.evnovel.guestapp.di.module.device.user.UserFavoritesModule_ProvideFavoritesPlaceRepositoryFactory;
import ru.evnovel.guestapp.model.compilation.Compilation;
import ru.evnovel.guestapp.model.place.ShortPlace;
import ru.evnovel.guestapp.network.api.AbonementApi;
import ru.evnovel.guestapp.network.api.CouponApi;
import ru.evnovel.guestapp.network.api.GiftApi;
import ru.evnovel.guestapp.repository.LocationRepository;
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository;
import ru.evnovel.guestapp.storage.DataCache;
import ru.evnovel.guestapp.usecase.place.MarketingCampaignsAndGiftsUseCase;

/**
 * App-level component. Each field holds a provider that nested components read through
 * DaggerAppComponent.this, so the device and user components share the app's instances rather than
 * building their own.
 */
public final class DaggerAppComponent implements AppComponent {
	private Provider<FeatureToggles> appConfigManagerProvider;
	private Provider<UserSession> authHolderProvider;
	private Provider<Context> contextProvider;
	private Provider<ApiHolder<AbonementApi>> provideAbonementApiProvider;
	private Provider<AnalyticsTracker> provideAnalyticsProvider;
	private Provider<ApiHolder<Api>> provideApiProvider;
	private Provider<SessionHost> provideConfigurationManagerProvider;
	private Provider<ApiHolder<CouponApi>> provideCouponApiProvider;
	private Provider<CrashReporter> provideCrashReporterProvider;
	private Provider<EventDurationTracker> provideEventDurationTrackerProvider;
	private Provider<FeedRepository> provideFeedRepositoryProvider;
	private Provider<GeoCoderRepository> provideGeoCoderRepositoryProvider;
	private Provider<ApiHolder<GiftApi>> provideGiftApiProvider;
	private Provider<GsonFactory> provideGsonFactoryProvider;
	private Provider<SettingsApi> provideInfoRepositoryProvider;
	private Provider<PersistentStorage> providePersistentStorageRepositoryProvider;
	private Provider<UploadApiHolder<UploadApi>> provideUploadApiProvider;
	private Provider<LocationTracker> provideXLocationRepositoryProvider;
	private Provider<EntryPointController> pushwooshControllerProvider;
	private Provider<ResourceManager> resourceManagerProvider;

	/**
	 * Device-level component nested inside the app component. Its providers are reachable from the
	 * user component as DeviceComponentImpl.this, so user bindings can depend on device bindings
	 * as well as on app bindings.
	 */
	private final class DeviceComponentImpl implements DeviceComponent {
		private Provider<CheckCoachUseCase> provideCheckCoachUseCaseProvider;
		private Provider<LocationUseCase> provideLocationUseCaseProvider;
		private Provider<LocationRepository> provideXLocationRepositoryProvider;

		/**
		 * User-level component nested inside the device component. Every provider built here lives
		 * as long as this component instance, so a new UserComponentImpl starts with fresh
		 * repositories, use cases and caches.
		 */
		private final class UserComponentImpl implements UserComponent {
			private Provider<AbonementRepositoryImpl> abonementRepositoryImplProvider;
			private AuthModule authModule;
			private Provider<CouponRepositoryImpl> couponRepositoryImplProvider;
			private Provider<GiftRepositoryImpl> giftRepositoryImplProvider;
			private Provider<DataCache<String, Boolean>> provideActivatedCampaignsCacheProvider;
			private Provider<AuthRepository> provideAuthRepositoryProvider;
			private Provider<BindCardUseCase> provideBindCardUseCaseProvider;
			private Provider<CheckSmsUseCase> provideCheckSmsUseCaseProvider;
			private Provider<DataCache<Long, Compilation>> provideCompilationCacheProvider;
			private Provider<CountryCodesDataManager> provideCountryCodesDataManagerProvider;
			private Provider<CountryCodesRepository> provideCountryCodesRepositoryProvider;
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
			private Provider<OrganisationRepository> provideOrganisationRepositoryProvider;
			private Provider<OrganisationsListRepository> provideOrganisationsListRepositoryProvider;
			private Provider<OrganizationPhoneTrackingPaginationUseCase> provideOrganizationPhoneTrackingPaginationUseCaseProvider;

			/**
			 * Builds every user-scoped provider from the modules held by the builder. The
			 * statements are ordered so that each provider is assigned before any later line
			 * passes it as an argument. Moving a line above the one that assigns its input would
			 * hand a null field to the factory.
			 */
			private void initialize(UserComponentBuilder builder) {
				// DoubleCheck.provider memoizes the wrapped factory, so get() returns one shared
				// instance for the life of this component. The same push controller provider is
				// passed for two separate parameters here, so both receive the same instance.
				this.provideAuthRepositoryProvider = DoubleCheck.provider(PushNotificationFactory.create(builder.authModule, DaggerAppComponent.this.provideApiProvider, DaggerAppComponent.this.providePersistentStorageRepositoryProvider, DaggerAppComponent.this.provideAnalyticsProvider, DaggerAppComponent.this.pushwooshControllerProvider, DaggerAppComponent.this.pushwooshControllerProvider, DaggerAppComponent.this.authHolderProvider));
				// Needs provideAuthRepositoryProvider from the line above, so it must stay after
				// that assignment.
				this.provideDebugAuthUseCaseProvider = DoubleCheck.provider(ProvideDebugAuthUseCaseFactory.create(builder.debugPanelModule, DaggerAppComponent.this.authHolderProvider, this.provideAuthRepositoryProvider, DaggerAppComponent.this.provideConfigurationManagerProvider));
				// The favorites cache must exist before the favorites repository on the next line
				// captures it.
				this.provideFavoritesCacheProvider = DoubleCheck.provider(ShortPlaceCacheFactory.create(builder.cacheModule));
				// The repository gets the cache provider, not a cache object. Because that
				// provider is memoized, the repository shares the cache instance that other users
				// of this provider also see.
				this.provideFavoritesPlaceRepositoryProvider = DoubleCheck.provider(UserFavoritesModule_ProvideFavoritesPlaceRepositoryFactory.create(builder.userFavoritesModule, DaggerAppComponent.this.provideApiProvider, this.provideFavoritesCacheProvider, DaggerAppComponent.this.providePersistentStorageRepositoryProvider, DaggerAppComponent.this.provideAnalyticsProvider, DaggerAppComponent.this.authHolderProvider));
				this.provideOrganisationRepositoryProvider = DoubleCheck.provider(ProvidePlaceRepositoryFactory.create(builder.organizationModule, DaggerAppComponent.this.provideApiProvider, DaggerAppComponent.this.authHolderProvider));
				// The rpk repository must be assigned before the rpk use case on the next line
				// wraps it.
				this.provideRpkRepositoryProvider = DoubleCheck.provider(ProfileRepositoryFactory2.create(builder.rpkModule, DaggerAppComponent.this.provideApiProvider, DaggerAppComponent.this.authHolderProvider));
				this.provideGenerateRpkUseCaseProvider = DoubleCheck.provider(ProfileDomainFactory.create(builder.rpkModule, this.provideRpkRepositoryProvider));
				// The profile repository feeds several later bindings: the promocode interactor,
				// check-SMS, enter-name, profile edit and feedback. It must therefore stay ahead
				// of all of them.
				this.provideProfileRepositoryProvider = DoubleCheck.provider(SessionRepositoryFactory.create(builder.profileModule, DaggerAppComponent.this.provideApiProvider, DaggerAppComponent.this.provideUploadApiProvider, DaggerAppComponent.this.providePersistentStorageRepositoryProvider, DaggerAppComponent.this.authHolderProvider, DaggerAppComponent.this.resourceManagerProvider));
				// The payment source repository is also used later by the payment method list and
				// bind-card bindings.
				this.providePaymentSourceRepositoryProvider = DoubleCheck.provider(UserRepositoryFactory.create(builder.profileModule, DaggerAppComponent.this.provideApiProvider, DaggerAppComponent.this.providePersistentStorageRepositoryProvider, DaggerAppComponent.this.authHolderProvider, DaggerAppComponent.this.resourceManagerProvider));
				this.providePromocodeCampaignsRepositoryProvider = DoubleCheck.provider(PromocodeCampaignsRepositoryFactory.create(builder.profileModule, DaggerAppComponent.this.provideApiProvider, DaggerAppComponent.this.authHolderProvider));
				// Depends on the three repositories assigned just above, so it has to come after
				// them.
				this.provideProfileInfoUseCaseProvider = DoubleCheck.provider(PromocodeInteractorFactory.create(builder.profileModule, this.provideProfileRepositoryProvider, DaggerAppComponent.this.resourceManagerProvider, this.providePaymentSourceRepositoryProvider, this.providePromocodeCampaignsRepositoryProvider, DaggerAppComponent.this.provideAnalyticsProvider));
				// Both rank use cases read the organisation repository assigned earlier.
				this.providePlaceCurrentRankUseCaseProvider = DoubleCheck.provider(ProvidePlaceCurrentRankUseCaseFactory.create(builder.organizationModule, this.provideOrganisationRepositoryProvider));
				this.providePlaceRankUseCaseProvider = DoubleCheck.provider(ProvidePlaceRankUseCaseFactory.create(builder.organizationModule, this.provideOrganisationRepositoryProvider));
				// The Impl_Factory is left unwrapped, so each get() on this provider constructs a
				// new GiftRepositoryImpl. Only the use case built from it is memoized, and that
				// use case keeps whichever instance it received when it was first created.
				this.giftRepositoryImplProvider = GiftRepositoryImpl_Factory.create(DaggerAppComponent.this.provideGiftApiProvider, DaggerAppComponent.this.authHolderProvider);
				// The implementation providers are handed over as providers of their repository interfaces.
				this.provideMarketingCampaignsAndGiftsUseCaseProvider = DoubleCheck.provider(ProvideMarketingCampaignsAndGiftsUseCaseFactory.create(builder.organizationModule, this.provideOrganisationRepositoryProvider, (Provider<GiftRepository>) (Provider) this.giftRepositoryImplProvider));
				// Like the gift repository, the coupon repository provider is not memoized. The
				// cast on the next line follows the same unchecked pattern.
				this.couponRepositoryImplProvider = CouponRepositoryImpl_Factory.create(DaggerAppComponent.this.provideCouponApiProvider, DaggerAppComponent.this.authHolderProvider);
				this.providePlaceCouponUseCaseProvider = DoubleCheck.provider(ProvidePlaceCouponUseCaseFactory.create(builder.organizationModule, (Provider<CouponRepository>) (Provider) this.couponRepositoryImplProvider));
				// Like the gift repository, the abonement repository provider is not memoized.
				this.abonementRepositoryImplProvider = AbonementRepositoryImpl_Factory.create(DaggerAppComponent.this.provideAbonementApiProvider, DaggerAppComponent.this.authHolderProvider);
				this.providePlaceAbonementUseCaseProvider = DoubleCheck.provider(ProvidePlaceAbonementUseCaseFactory.create(builder.organizationModule, (Provider<AbonementRepository>) (Provider) this.abonementRepositoryImplProvider));
				// Aggregates the rank, campaigns, coupon and abonement use cases. All of them must
				// already be assigned at this point.
				this.providePlaceLoyaltyUseCaseProvider = DoubleCheck.provider(ProvidePlaceLoyaltyUseCaseFactory.create(builder.organizationModule, this.providePlaceCurrentRankUseCaseProvider, this.providePlaceRankUseCaseProvider, this.provideMarketingCampaignsAndGiftsUseCaseProvider, this.providePlaceCouponUseCaseProvider, this.providePlaceAbonementUseCaseProvider, this.provideOrganisationRepositoryProvider));
				this.providePromoRepositoryProvider = DoubleCheck.provider(ProvideSettingsRepositoryFactory.create(builder.organizationModule, DaggerAppComponent.this.provideApiProvider, DaggerAppComponent.this.providePersistentStorageRepositoryProvider, DaggerAppComponent.this.authHolderProvider));
				this.provideOrganisationsListRepositoryProvider = DoubleCheck.provider(ProvideLoyaltyRepositoryFactory.create(builder.organizationModule, DaggerAppComponent.this.provideApiProvider, DaggerAppComponent.this.authHolderProvider));
				// Needs the auth repository, which is assigned first in this method, and the
				// profile repository.
				this.provideCheckSmsUseCaseProvider = DoubleCheck.provider(ProvideCheckSmsUseCaseFactory.create(builder.authModule, this.provideAuthRepositoryProvider, DaggerAppComponent.this.provideEventDurationTrackerProvider, DaggerAppComponent.this.provideInfoRepositoryProvider, DaggerAppComponent.this.provideAnalyticsProvider, this.provideProfileRepositoryProvider));
				// Country codes form a chain: the data manager feeds the repository, which feeds
				// the use case. The three lines must keep this order.
				this.provideCountryCodesDataManagerProvider = DoubleCheck.provider(ProvideCountryCodesDataManagerFactory.create(builder.authModule, DaggerAppComponent.this.provideGsonFactoryProvider));
				this.provideCountryCodesRepositoryProvider = DoubleCheck.provider(ProvideCountryCodesRepositoryFactory.create(builder.authModule, this.provideCountryCodesDataManagerProvider));
				this.provideCountryCodesUseCaseProvider = DoubleCheck.provider(ProvideCountryCodesUseCaseFactory.create(builder.authModule, this.provideCountryCodesRepositoryProvider));
				// Keeps the module itself, not only providers built from it. That suggests other
				// members of this component use the module directly after initialization.
				this.authModule = builder.authModule;
				// The repository must be assigned before the auth use case on the next line takes
				// it.
				this.provideSberIdRepositoryProvider = DoubleCheck.provider(SessionRepositoryFactory2.create(builder.authModule, DaggerAppComponent.this.provideApiProvider, DaggerAppComponent.this.providePersistentStorageRepositoryProvider, DaggerAppComponent.this.provideInfoRepositoryProvider, DaggerAppComponent.this.provideAnalyticsProvider, DaggerAppComponent.this.authHolderProvider));
				this.provideSberIdAuthUseCaseProvider = DoubleCheck.provider(ProfileServiceFactory.create(builder.authModule, this.provideSberIdRepositoryProvider, DaggerAppComponent.this.appConfigManagerProvider, DaggerAppComponent.this.contextProvider));
				this.provideEnterNameUseCaseProvider = DoubleCheck.provider(ProvideEnterNameUseCaseFactory.create(builder.authModule, this.provideProfileRepositoryProvider));
				// Mixes scopes. The promo and organisations list repositories are user-scoped,
				// while the check-coach and location use cases come from the enclosing device
				// component and the rest come from the app component.
				this.provideFeedUseCaseProvider = DoubleCheck.provider(ProvideRankingInteractorFactory.create(builder.organizationModule, DaggerAppComponent.this.provideGeoCoderRepositoryProvider, this.providePromoRepositoryProvider, this.provideOrganisationsListRepositoryProvider, DaggerAppComponent.this.provideFeedRepositoryProvider, DeviceComponentImpl.this.provideCheckCoachUseCaseProvider, DeviceComponentImpl.this.provideLocationUseCaseProvider, DaggerAppComponent.this.provideAnalyticsProvider));
				// Also relies on device-scoped providers. The device component must have set them
				// before this method runs, or the factory receives null fields.
				this.provideNearestOrganizationInfoUseCaseProvider = DoubleCheck.provider(ProvideLoyaltyStatsInteractorFactory.create(builder.organizationModule, this.provideOrganisationRepositoryProvider, DaggerAppComponent.this.provideFeedRepositoryProvider, DeviceComponentImpl.this.provideCheckCoachUseCaseProvider, DeviceComponentImpl.this.provideLocationUseCaseProvider, DaggerAppComponent.this.provideAnalyticsProvider));
				// The two pagination use cases share the organisations list repository instance
				// but are separate bindings.
				this.provideOrganizationPhoneTrackingPaginationUseCaseProvider = DoubleCheck.provider(ProvidePlaceCardInteractorFactory.create(builder.organizationModule, this.provideOrganisationsListRepositoryProvider, DeviceComponentImpl.this.provideLocationUseCaseProvider));
				this.provideOrganizationSelectedPaginationUseCaseProvider = DoubleCheck.provider(ProvideLoyaltyCardInteractorFactory.create(builder.organizationModule, this.provideOrganisationsListRepositoryProvider, DeviceComponentImpl.this.provideLocationUseCaseProvider));
				// The wallet repository must come before the wallets pagination, wallets list and
				// wallet use cases that take it.
				this.provideWalletRepositoryProvider = DoubleCheck.provider(ProvideStorageRepositoryFactory.create(builder.organizationModule, DaggerAppComponent.this.provideApiProvider, DaggerAppComponent.this.providePersistentStorageRepositoryProvider, DaggerAppComponent.this.authHolderProvider));
				this.provideWalletsPaginationUseCaseProvider = DoubleCheck.provider(InteractorFactory.create(builder.organizationModule, this.provideWalletRepositoryProvider, DeviceComponentImpl.this.provideLocationUseCaseProvider));
				this.providePaymentMethodProfileListUseCaseProvider = DoubleCheck.provider(SettingsInteractorFactory.create(builder.profileModule, this.providePaymentSourceRepositoryProvider));
				this.provideProfileEditUseCaseProvider = DoubleCheck.provider(SubscriptionInteractorFactory.create(builder.profileModule, this.provideProfileRepositoryProvider));
				this.provideFeedbackUseCaseProvider = DoubleCheck.provider(ProfileInteractorFactory.create(builder.profileModule, this.provideProfileRepositoryProvider, DaggerAppComponent.this.provideAnalyticsProvider));
				this.provideBindCardUseCaseProvider = DoubleCheck.provider(StatisticsInteractorFactory.create(builder.profileModule, this.providePaymentSourceRepositoryProvider, DaggerAppComponent.this.resourceManagerProvider, DaggerAppComponent.this.provideAnalyticsProvider, DaggerAppComponent.this.provideEventDurationTrackerProvider, DaggerAppComponent.this.provideCrashReporterProvider));
				// Uses the device component's own location repository provider, which is a
				// different field from the app-level one with the same name.
				this.provideWalletsListUseCaseProvider = DoubleCheck.provider(WalletsListUseCaseFactory.create(builder.organizationModule, this.provideWalletRepositoryProvider, DaggerAppComponent.this.providePersistentStorageRepositoryProvider, DeviceComponentImpl.this.provideXLocationRepositoryProvider));
				this.provideWalletUseCaseProvider = DoubleCheck.provider(WalletUseCaseFactory.create(builder.organizationModule, this.provideWalletRepositoryProvider));
				// The cache providers are independent of other bindings, so their position at the
				// end of the method carries no ordering constraint. Each is memoized, giving one
				// cache per user component.
				this.provideActivatedCampaignsCacheProvider = DoubleCheck.provider(StringBooleanCacheFactory.create(builder.cacheModule));
				this.provideCompilationCacheProvider = DoubleCheck.provider(CompilationCacheFactory.create(builder.cacheModule));
				this.providePlaceCacheProvider = DoubleCheck.provider(PlaceCacheFactory.create(builder.cacheModule));
			}

			@Override
			public void inject(InjectedDependencies field) {
				injectDependencyDebugPanelProvider(field);
			}

			@Override
			public void inject(MainActivity mainActivity) {
				injectMainActivity(mainActivity);
			}

			@Override
			public void inject(ru.evnovel.guestapp.ui.activity.main.MainActivity mainActivity) {
				injectMainActivity2(mainActivity);
			}
		}
	}
}
