package ru.evnovel.guestapp.di.component.app;

import com.redmadrobot.evnovel.splitorder.SplitOrderUseCase2;
import com.redmadrobot.evnovel.repository2.RatingApi;
import com.redmadrobot.evnovel.repository2.OrderApi;
import com.redmadrobot.evnovel.repository2.VisitApi;
import com.redmadrobot.plazius.presentation.organization.nearby.NearbyOrganizationsUseCase;
import com.redmadrobot.plazius.presentation.organization.nearby.NearbyOrganizationsPresenter;
import com.redmadrobot.evnovel.repository2.OrganizationSearchApi;
import com.redmadrobot.evnovel.referral.ReferralLinkPresenter;
import com.redmadrobot.evnovel.referral.ReferralShareTracker;
import com.redmadrobot.evnovel.presentation.payment.RatingPresenter;
import com.redmadrobot.evnovel.presenter.checkin.organization.OrganizationCheckInPresenter;
import com.redmadrobot.evnovel.orderdetails.OrganizationInfoPopupPresenter_MembersInjector;
import com.redmadrobot.evnovel.orderdetails.OrganizationInfoPopupPresenter;
import com.redmadrobot.evnovel.auth.validation.CountryCodeUseCase;
import com.redmadrobot.evnovel.repository2.CountryApi;
import com.redmadrobot.evnovel.auth.validation.AuthUseCase;
import com.redmadrobot.evnovel.repository2.SessionApi;
import android.content.Context;
import com.redmadrobot.auth.config.AuthConfigImpl;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.analytics.EventDurationTracker;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.plazius.permissions.LocationPermissions;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.repository2.ApiMarker;
import com.redmadrobot.evnovel.repository2.CampaignApi;
import com.redmadrobot.evnovel.repository2.OrganizationWalletApi;
import com.redmadrobot.evnovel.repository2.UserApi;
import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.evnovel.ui.activity.NavigatorHolderInjector;
import com.redmadrobot.evnovel.usecase.feed.MainFeedUseCase;
import com.redmadrobot.evnovel.App;
import com.redmadrobot.evnovel.App_MembersInjector;
import com.redmadrobot.evnovel.activevisit.ActiveVisitsUseCase;
import com.redmadrobot.evnovel.activevisit.MapPreFetchUseCase;
import com.redmadrobot.evnovel.activevisit.coach.CoachUseCase;
import com.redmadrobot.evnovel.activevisit.information.InformationUseCase;
import com.redmadrobot.plazius.auth.presenter.AuthPresenterInjector;
import com.redmadrobot.plazius.auth.presenter.StartScreenInjector;
import com.redmadrobot.plazius.auth.presenter.AuthorizationPresenter;
import com.redmadrobot.plazius.auth.presenter.CheckSmsPresenter;
import com.redmadrobot.plazius.auth.presenter.CountryCodesPresenter;
import com.redmadrobot.plazius.auth.presenter.StartPresenterInjector;
import com.redmadrobot.evnovel.cardbind.BindCardUseCase;
import com.redmadrobot.plazius.checkin.CheckInInjector;
import com.redmadrobot.evnovel.checkin.CheckInPopupPresenter;
import com.redmadrobot.plazius.checkin.action.InputChequeCodeUseCase;
import com.redmadrobot.evnovel.checkout.order.OrderUpdatingUseCase;
import com.redmadrobot.evnovel.checkout2.CashValidationInteractor;
import com.redmadrobot.plazius.checkout2.CheckUseCase;
import com.redmadrobot.evnovel.checkout2.OrderElementsSource;
import com.redmadrobot.plazius.checkout2.PaymentResultUseCase;
import com.redmadrobot.plazius.chequecode.presenter.ChequeCodeTracker;
import com.redmadrobot.plazius.chequecode.presenter.DetailScreenBinder;
import com.redmadrobot.plazius.chequecode.presenter.GenerateRpkPresenter;
import com.redmadrobot.plazius.chequecode.presenter.HomeScreenBinder;
import com.redmadrobot.plazius.chequecode.presenter.InputChequeCodePresenter;
import com.redmadrobot.plazius.chequecode.presenter.ListScreenBinder;
import com.redmadrobot.plazius.di.factories2.LocalDataSourceFactory;
import com.redmadrobot.plazius.di.factories2.CountriesWithCitiesRepositoryFactory;
import com.redmadrobot.plazius.di.factories2.RemoteLocationSourceFactory;
import com.redmadrobot.plazius.di.factories2.LocationMapperFactory;
import com.redmadrobot.plazius.di.factories2.MapLocationUseCaseFactory;
import com.redmadrobot.plazius.di.factories2.LocationRepositoryFactory;
import com.redmadrobot.plazius.di.factories2.ScreenViewModelFactory;
import com.redmadrobot.plazius.di.factories2.ScreenStateFactory;
import com.redmadrobot.plazius.di.factories2.ScreenControllerFactory;
import com.redmadrobot.plazius.di.factories2.ReportingServiceFactory;
import com.redmadrobot.plazius.di.factories2.SettingsStoreFactory;
import com.redmadrobot.evnovel.di.factory.PushInteractorFactory;
import com.redmadrobot.evnovel.di.factory.PushRepositoryFactory;
import com.redmadrobot.evnovel.di.factory.PushNotificationInteractorFactory;
import com.redmadrobot.plazius.di.component.MainComponent;
import com.redmadrobot.plazius.di.component.module.AuthComponent;
import com.redmadrobot.plazius.di.component.module.CampaignComponent;
import com.redmadrobot.plazius.di.component.module.CompilationComponent;
import com.redmadrobot.plazius.di.component.module.HistoryComponent;
import com.redmadrobot.plazius.di.component.module.LocationComponent;
import com.redmadrobot.plazius.di.component.module.MarketingComponent;
import com.redmadrobot.plazius.di.component.module.NetworkComponent;
import com.redmadrobot.plazius.di.component.module.PaymentComponent;
import com.redmadrobot.plazius.di.component.module.PlacesComponent;
import com.redmadrobot.plazius.di.component.module.ProfileComponent;
import com.redmadrobot.plazius.di.component.module.ReceiptComponent;
import com.redmadrobot.plazius.di.component.module.SearchComponent;
import com.redmadrobot.plazius.di.component.module.ServiceComponent;
import com.redmadrobot.plazius.di.component.module.SplitOrderComponent;
import com.redmadrobot.plazius.di.component.module.WalletComponent;
import com.redmadrobot.plazius.di.factories2.ChooseUserLocationModule;
import com.redmadrobot.plazius.di.factories2.ChooseUserLocationRepositoryFactory;
import com.redmadrobot.plazius.di.factories2.ChooseUserLocationUseCaseFactory;
import com.redmadrobot.plazius.di.factories2.CoachModule;
import com.redmadrobot.plazius.di.factories2.ConfigModule;
import com.redmadrobot.plazius.di.factories2.CountriesWithCitiesModule;
import com.redmadrobot.plazius.di.factories2.InfoModule;
import com.redmadrobot.plazius.di.factories2.LocationModule;
import com.redmadrobot.plazius.di.factories2.StorageModule;
import com.redmadrobot.evnovel.di.factory.AccountFactory;
import com.redmadrobot.evnovel.di.factory.AccountRepositoryFactory;
import com.redmadrobot.plazius.di.factory.ApiDataSourceFactory;
import com.redmadrobot.plazius.di.factory.ApiRepositoryFactory;
import com.redmadrobot.plazius.di.factory.ApiSourceFactory;
import com.redmadrobot.plazius.di.factory.AppModule;
import com.redmadrobot.evnovel.di.factory.AppUseCaseFactory;
import com.redmadrobot.plazius.di.factory.AuthConfigModule;
import com.redmadrobot.plazius.di.factory.CacheModule;
import com.redmadrobot.plazius.di.factory.CampaignModule;
import com.redmadrobot.plazius.di.factory.CartDomainFactory;
import com.redmadrobot.evnovel.di.factory.CartRepositoryFactory;
import com.redmadrobot.plazius.di.factory.CheckoutFactory2;
import com.redmadrobot.evnovel.di.factory.CheckoutFactory;
import com.redmadrobot.plazius.di.factory.ChequeDomainFactory;
import com.redmadrobot.evnovel.di.factory.ChequeFlowFactory;
import com.redmadrobot.plazius.di.factory.ChequeRepositoryFactory;
import com.redmadrobot.plazius.di.factory.CompilationCacheFactory;
import com.redmadrobot.plazius.di.factory.CompilationInteractorFactory;
import com.redmadrobot.plazius.di.factory.CompilationModule;
import com.redmadrobot.plazius.di.factory.CompilationRepositoryFactory;
import com.redmadrobot.evnovel.di.factory.CurrencyInfoFactory;
import com.redmadrobot.evnovel.di.factory.CurrencyRatesFactory;
import com.redmadrobot.plazius.di.factory.HistoryDomainFactory;
import com.redmadrobot.plazius.di.factory.HistoryModule;
import com.redmadrobot.plazius.di.factory.HistoryRepositoryFactory;
import com.redmadrobot.evnovel.di.factory.InteractorFactory;
import com.redmadrobot.plazius.di.factory.NetworkModule;
import com.redmadrobot.plazius.di.factory.NfcTagModule;
import com.redmadrobot.plazius.di.factory.OrderDetailsModule;
import com.redmadrobot.plazius.di.factory.OrderDomainFactory;
import com.redmadrobot.plazius.di.factory.OrderModule;
import com.redmadrobot.plazius.di.factory.PaymentDomainFactory;
import com.redmadrobot.evnovel.di.factory.PaymentFactory;
import com.redmadrobot.evnovel.di.factory.PaymentFlowFactory;
import com.redmadrobot.plazius.di.factory.PaymentRepositoryFactory;
import com.redmadrobot.evnovel.di.factory.PaymentUseCaseFactory;
import com.redmadrobot.plazius.di.factory.PlaceCacheFactory;
import com.redmadrobot.plazius.di.factory.PreChequeDomainFactory;
import com.redmadrobot.plazius.di.factory.PreChequeRepositoryFactory;
import com.redmadrobot.evnovel.di.factory.PrimaryRepositoryFactory;
import com.redmadrobot.plazius.di.factory.ProfileDomainFactory;
import com.redmadrobot.evnovel.di.factory.ProfileInteractorFactory;
import com.redmadrobot.plazius.di.factory.ProfileRepositoryFactory2;
import com.redmadrobot.evnovel.di.factory.ProfileRepositoryFactory;
import com.redmadrobot.plazius.di.factory.ProfileServiceFactory;
import com.redmadrobot.evnovel.di.factory.ProfileUseCaseFactory;
import com.redmadrobot.evnovel.di.factory.PromocodeCampaignsRepositoryFactory;
import com.redmadrobot.evnovel.di.factory.PromocodeInteractorFactory;
import com.redmadrobot.evnovel.di.factory.ProvideAnalyticsHelperFactory;
import com.redmadrobot.evnovel.di.factory.ProvideLoyaltyCardInteractorFactory;
import com.redmadrobot.evnovel.di.factory.ProvideLoyaltyRepositoryFactory;
import com.redmadrobot.evnovel.di.factory.ProvideLoyaltyStatsInteractorFactory;
import com.redmadrobot.evnovel.di.factory.ProvideMarketingCampaignsAndGiftsUseCaseFactory;
import com.redmadrobot.evnovel.di.factory.ProvidePlaceAbonementUseCaseFactory;
import com.redmadrobot.evnovel.di.factory.ProvidePlaceCardInteractorFactory;
import com.redmadrobot.evnovel.di.factory.ProvidePlaceCouponUseCaseFactory;
import com.redmadrobot.evnovel.di.factory.ProvidePlaceCurrentRankUseCaseFactory;
import com.redmadrobot.evnovel.di.factory.ProvidePlaceLoyaltyUseCaseFactory;
import com.redmadrobot.evnovel.di.factory.ProvidePlaceRankUseCaseFactory;
import com.redmadrobot.evnovel.di.factory.ProvidePlaceRepositoryFactory;
import com.redmadrobot.evnovel.di.factory.ProvideRankingInteractorFactory;
import com.redmadrobot.evnovel.di.factory.ProvideSettingsRepositoryFactory;
import com.redmadrobot.evnovel.di.factory.ProvideStorageRepositoryFactory;
import com.redmadrobot.evnovel.di.factory.ProvideTrackerFactory;
import com.redmadrobot.plazius.di.factory.PushNotificationFactory;
import com.redmadrobot.evnovel.di.factory.PushUseCaseFactory;
import com.redmadrobot.plazius.di.factory.ReceiptDomainFactory;
import com.redmadrobot.evnovel.di.factory.ReceiptFactory;
import com.redmadrobot.evnovel.di.factory.ReferralUseCaseFactory;
import com.redmadrobot.evnovel.di.factory.ReferrerUseCaseFactory;
import com.redmadrobot.plazius.di.factory.ReservationModule;
import com.redmadrobot.plazius.di.factory.ResourceModule;
import com.redmadrobot.plazius.di.factory.ResultPresenterFactory;
import com.redmadrobot.plazius.di.factory.RpkModule;
import com.redmadrobot.plazius.di.factory.SearchModule;
import com.redmadrobot.plazius.di.factory.SessionRepositoryFactory2;
import com.redmadrobot.evnovel.di.factory.SessionRepositoryFactory;
import com.redmadrobot.evnovel.di.factory.SettingsInteractorFactory;
import com.redmadrobot.plazius.di.factory.ShortPlaceCacheFactory;
import com.redmadrobot.plazius.di.factory.SplitBillModule;
import com.redmadrobot.plazius.di.factory.SplitInviteModule;
import com.redmadrobot.evnovel.di.factory.StatisticsInteractorFactory;
import com.redmadrobot.plazius.di.factory.StringBooleanCacheFactory;
import com.redmadrobot.evnovel.di.factory.SubscriptionInteractorFactory;
import com.redmadrobot.evnovel.di.factory.UserProfileFactory;
import com.redmadrobot.evnovel.di.factory.UserRepositoryFactory;
import com.redmadrobot.plazius.di.factory.ValidateCodeModule;
import com.redmadrobot.plazius.di.factory.VisitModule;
import com.redmadrobot.plazius.di.factory.WaiterModule;
import com.redmadrobot.evnovel.di.factory.WalletUseCaseFactory;
import com.redmadrobot.evnovel.di.factory.WalletsListUseCaseFactory;
import com.redmadrobot.plazius.di.factory.AppModule;
import com.redmadrobot.plazius.di.factories2.MapModule2;
import com.redmadrobot.evnovel.di.factory.OrderFactory;
import com.redmadrobot.evnovel.di.factory.OrderSummaryFactory;
import com.redmadrobot.evnovel.di.factory.OrderRepositoryFactory;
import com.redmadrobot.plazius.di.factory.InteractorFactory2;
import com.redmadrobot.plazius.di.factory.CountryCodesManagerFactory;
import com.redmadrobot.plazius.di.factory.CountryCodesRepositoryFactory;
import com.redmadrobot.plazius.di.factory.CountryCodesUseCaseFactory;
import com.redmadrobot.plazius.di.factory.EnterNameUseCaseFactory;
import com.redmadrobot.evnovel.dialogs.OrderWaitingUseCase;
import com.redmadrobot.evnovel.h.PlacesListPresenter;
import com.redmadrobot.plazius.injection.InjectedDependencies;
import com.redmadrobot.plazius.injection.InjectedDependenciesInjector;
import com.redmadrobot.evnovel.internal.AuthDataHolderInjector;
import com.redmadrobot.evnovel.internal.UserSessionManager;
import com.redmadrobot.evnovel.internal.notifications.EvnovelFirebaseMessagingService;
import com.redmadrobot.evnovel.internal.notifications.EvnovelFirebaseMessagingService_MembersInjector;
import com.redmadrobot.evnovel.j.FeedMainPresenter;
import com.redmadrobot.plazius.k.FeedbackPresenter;
import com.redmadrobot.plazius.location2.LocationUseCase;
import com.redmadrobot.plazius.location2.OrganizationsListUseCase;
import com.redmadrobot.plazius.location2.PlacesLoadUseCase;
import com.redmadrobot.plazius.location2.PlacesMapCameraUseCase;
import com.redmadrobot.evnovel.activevisit.push.ProcessPushUseCase;
import com.redmadrobot.evnovel.activevisit.push.PushTokenManager;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.analytics.EventDurationTracker;
import com.redmadrobot.evnovel.analytics.report.ReportBuilder;
import com.redmadrobot.evnovel.analytics.report.ReportMapper;
import com.redmadrobot.evnovel.analytics2.AnalyticsTrackerFactory;
import com.redmadrobot.evnovel.analytics2.PushwooshRepositoryImpl;
import com.redmadrobot.evnovel.m2.HistoryDetailPresenter;
import com.redmadrobot.evnovel.m2.MInjector;
import com.redmadrobot.plazius.location.LocationProvider;
import com.redmadrobot.evnovel.map.presenter.MapPresenter;
import com.redmadrobot.evnovel.model.app.CountryCodesDataManager;
import com.redmadrobot.evnovel.model.app.ExternalAction;
import com.redmadrobot.evnovel.presentation.presenters.main.NInjector;
import com.redmadrobot.evnovel.navigation3.BottomBarTabSourceContract;
import com.redmadrobot.evnovel.di.factories.AbonementApiHolderFactory;
import com.redmadrobot.evnovel.di.factories.AnalyticsFactory;
import com.redmadrobot.evnovel.di.factories.ApiFactoryFactory;
import com.redmadrobot.evnovel.di.factories.ApiHolderFactory;
import com.redmadrobot.evnovel.di.factories.ClientFactoryFactory;
import com.redmadrobot.evnovel.di.factories.ConfigFactory;
import com.redmadrobot.evnovel.di.factories.ContextFactory;
import com.redmadrobot.evnovel.di.factories.ContextStorageFactory;
import com.redmadrobot.evnovel.di.factories.ContextStorageFactory2;
import com.redmadrobot.evnovel.di.factories.ContextStorageSettingsFactory;
import com.redmadrobot.evnovel.di.factories.CouponApiHolderFactory;
import com.redmadrobot.evnovel.di.factories.CrashLoggerFactory;
import com.redmadrobot.evnovel.di.factories.CrashReporterFactory;
import com.redmadrobot.evnovel.di.factories.CurrencyRepositoryFactory;
import com.redmadrobot.evnovel.di.factories.DataSourceFactory;
import com.redmadrobot.evnovel.di.factories.GiftApiHolderFactory;
import com.redmadrobot.evnovel.di.factories.GsonConverterFactory2;
import com.redmadrobot.evnovel.di.factories.GsonFactoryFactory;
import com.redmadrobot.evnovel.di.factories.HandlerFactory;
import com.redmadrobot.evnovel.di.factories.InternalServerErrorConverterFactory;
import com.redmadrobot.evnovel.di.factories.LocationTrackerFactory;
import com.redmadrobot.evnovel.di.factories.MapIconsBitmapConverterFactory;
import com.redmadrobot.evnovel.di.factories.MapIconsFactory;
import com.redmadrobot.evnovel.di.factories.NetworkInfoFactory;
import com.redmadrobot.evnovel.di.factories.NetworkSourceFactory;
import com.redmadrobot.evnovel.di.factories.NetworkStorageFactory;
import com.redmadrobot.evnovel.di.factories.PersistentStorageFactory;
import com.redmadrobot.evnovel.di.factories.PushNotifierFactory;
import com.redmadrobot.evnovel.di.factories.ReportApiHolderFactory;
import com.redmadrobot.evnovel.di.factories.ReportApiSenderFactory;
import com.redmadrobot.evnovel.di.factories.RepositoryFactory;
import com.redmadrobot.evnovel.di.factories.ServiceProviderFactory;
import com.redmadrobot.evnovel.di.factories.SettingsFactory;
import com.redmadrobot.evnovel.di.factories.SettingsProviderFactory;
import com.redmadrobot.evnovel.di.factories.StorageFactory;
import com.redmadrobot.evnovel.di.factories.UploadApiHolderFactory;
import com.redmadrobot.evnovel.icons.IconStore;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.evnovel.model.bitmap_converter.MapIconsBitmapConverter;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.plazius.nearest.NearestOrganizationInfoPresenter;
import com.redmadrobot.plazius.network.ApiFactory;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.plazius.network.ClientFactory;
import com.redmadrobot.plazius.network.GsonFactory;
import com.redmadrobot.plazius.network.ReportApi;
import com.redmadrobot.plazius.network.ReportApiHolder;
import com.redmadrobot.plazius.network.UploadApi;
import com.redmadrobot.evnovel.network.UploadApiHolder;
import com.redmadrobot.plazius.organization.info.LoyaltyDetailScreenBinder;
import com.redmadrobot.plazius.organization.info.LoyaltyScreenBinder;
import com.redmadrobot.evnovel.organization.info.OrganizationInfoPresenter;
import com.redmadrobot.plazius.organization.info.PhotoPreviewPresenter;
import com.redmadrobot.plazius.p.PCrashInjector;
import com.redmadrobot.plazius.p.PInjector;
import com.redmadrobot.plazius.p.SendPosNfcTagPresenter;
import com.redmadrobot.evnovel.payment.PaymentCodeProvider;
import com.redmadrobot.plazius.permissions.LocationPermissions;
import com.redmadrobot.plazius.places.map.network.MapScreenBinder;
import com.redmadrobot.plazius.places.map.network.NetworkPlacesMapPresenter;
import com.redmadrobot.plazius.presentation.campaigns.BookingPresenterInjector;
import com.redmadrobot.evnovel.presentation.campaigns.CampaignInfoPresenter;
import com.redmadrobot.evnovel.presentation.campaigns.OrganizationsWithSameCampaignsPresenter;
import com.redmadrobot.plazius.presentation.main.di.AuthorizationInjector;
import com.redmadrobot.plazius.presentation.main.di.ContentInjector;
import com.redmadrobot.plazius.presentation.main.di.SettingsInjector;
import com.redmadrobot.plazius.presentation.main.di.SplitInvitePresenter;
import com.redmadrobot.plazius.presentation.main.di.SplitOrderPresenter;
import com.redmadrobot.plazius.presentation.main.di.SubOrderWaitingPresenter;
import com.redmadrobot.plazius.presentation.notifications.EnableNotificationsPresenter;
import com.redmadrobot.plazius.presentation.orderupdating.CallWaiterPresenter;
import com.redmadrobot.plazius.presentation.orderupdating.CheckInConfirmInjector;
import com.redmadrobot.plazius.presentation.orderupdating.CheckInDetailsPresenterInjector;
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
import com.redmadrobot.plazius.presentation.payment.AboutSecurityPresenter;
import com.redmadrobot.plazius.presentation.payment.AddEmailDialogPresenter;
import com.redmadrobot.plazius.presentation.payment.BasketInjector;
import com.redmadrobot.plazius.presentation.payment.BindCardOfferPresenter;
import com.redmadrobot.plazius.presentation.payment.CartInjector;
import com.redmadrobot.plazius.presentation.payment.CheckPresenter;
import com.redmadrobot.plazius.presentation.payment.CheckPromoPresenter;
import com.redmadrobot.plazius.presentation.payment.MenuInjector;
import com.redmadrobot.plazius.presentation.payment.OrderInjector;
import com.redmadrobot.evnovel.presentation.payment.PaymentResultPresenter;
import com.redmadrobot.plazius.presentation.payment.PlaceLoyaltyInjector;
import com.redmadrobot.evnovel.presentation.payment.PromocodesPresenter;
import com.redmadrobot.plazius.presentation.payment.ReceiptInjector;
import com.redmadrobot.plazius.presentation.payment.SecondaryInjector;
import com.redmadrobot.plazius.presentation.payment.ValidateCodePresenter;
import com.redmadrobot.plazius.presentation.placeshortinfo.ContactsScreenBinder;
import com.redmadrobot.plazius.presentation.placeshortinfo.PlaceShortInfoPresenter;
import com.redmadrobot.plazius.auth.presenter.CountryCodesPresenterInjector;
import ru.evnovel.guestapp.presentation.presenter.feed.CampaignsListPresenter;
import com.redmadrobot.evnovel.presentation.campaigns.OrganizationsWithSameCampaignsPresenter_MembersInjector;
import com.redmadrobot.plazius.presentation.orderupdating.CheckInPresenter;
import ru.evnovel.guestapp.presentation.presenter.checkin.CheckInTablePresenter_MembersInjector;
import com.redmadrobot.evnovel.j.FeedMainPresenter_MembersInjector;
import com.redmadrobot.plazius.k.FeedbackPresenterInjector;
import com.redmadrobot.plazius.presenter.profile.HistoryListPresenter_MembersInjector;
import com.redmadrobot.evnovel.h.MapCoachPresenterInjector;
import com.redmadrobot.evnovel.map.presenter.MapPresenter_MembersInjector;
import com.redmadrobot.plazius.p.CheckinTablePresenter;
import com.redmadrobot.plazius.presentation.notifications.EnableNotificationsPresenter_MembersInjector;
import com.redmadrobot.plazius.presentation.orderupdating.OrderPresenter;
import com.redmadrobot.plazius.nearest.NearestOrganisationInfoPresenter_MembersInjector;
import com.redmadrobot.evnovel.presentation.presenter.organization.settings.PlaceRankPresenter;
import com.redmadrobot.evnovel.presentation.presenter.organization.settings.RanksAboutPresenter;
import com.redmadrobot.plazius.presentation.presenter.organization.settings.SettingsEditInjector;
import com.redmadrobot.plazius.presentation.reservation.PlaceDetailsPresenter;
import com.redmadrobot.plazius.presenter.networkplaces.NetworkPlacesPresenter_MembersInjector;
import com.redmadrobot.evnovel.presenter.profile.ProfilePresenter;
import com.redmadrobot.plazius.presentation.reservation.ReservationPresenter;
import com.redmadrobot.evnovel.marketing.presenters.GiftGroupPresenter;
import com.redmadrobot.evnovel.marketing.presenters.GiftGroupPresenter_MembersInjector;
import com.redmadrobot.plazius.presentation.reservation.PlaceInjector;
import com.redmadrobot.plazius.presentation.reservation.PlaceMenuInjector;
import com.redmadrobot.plazius.presentation.reservation.PlaceReviewInjector;
import com.redmadrobot.plazius.presentation.reservation.PlaceSuccessInjector;
import com.redmadrobot.plazius.presentation.reservation.ReservationFinishPresenter;
import com.redmadrobot.evnovel.presentation.reservation.ReservationStartPresenter;
import com.redmadrobot.evnovel.presentation.reservation.ReservationSuccessPresenter;
import com.redmadrobot.evnovel.presentation.search.places.SearchPlacesPresenter;
import com.redmadrobot.plazius.presentation.search.places.WalletInjector;
import com.redmadrobot.plazius.presentation.start.di.StartInjector;
import com.redmadrobot.plazius.presentation.start.di.StartupPresenter;
import com.redmadrobot.evnovel.presenter.bindcard.BindCardPresenter;
import com.redmadrobot.plazius.presenter.bindcard.SearchScreenBinder;
import com.redmadrobot.plazius.presenter.checkin.ReviewsScreenBinder;
import com.redmadrobot.plazius.presenter.places.HeaderScreenBinder;
import com.redmadrobot.evnovel.presenter.places.PlacesPresenter;
import com.redmadrobot.evnovel.presenter.profile.AvatarChangePresenter;
import com.redmadrobot.plazius.presenter.profile.CouponInjector;
import com.redmadrobot.evnovel.presenter.profile.EditProfilePresenter;
import com.redmadrobot.plazius.presenter.profile.ExitPresenter;
import com.redmadrobot.plazius.presenter.profile.HistoryListPresenter;
import com.redmadrobot.plazius.presenter.profile.InformationPresenter2;
import com.redmadrobot.plazius.presenter.profile.ProfileAvatarInjector;
import com.redmadrobot.plazius.presenter.profile.ProfileDetailsInjector;
import com.redmadrobot.plazius.presenter.profile.ProfileEditInjector;
import com.redmadrobot.plazius.presenter.profile.ProfileInjector;
import com.redmadrobot.plazius.presenter.profile.ProfileLinkInjector;
import com.redmadrobot.plazius.presenter.profile.ProfileMainPresenter2;
import com.redmadrobot.plazius.presenter.profile.ProfileMainPresenter3;
import com.redmadrobot.plazius.presenter.rxadapters.MenuScreenBinder;
import com.redmadrobot.plazius.presenter.rxadapters.PlacesMapPresenter;
import com.redmadrobot.plazius.profile.presenter.PaymentMethodsUseCase;
import com.redmadrobot.plazius.profile.presenter.ProfileUseCase;
import com.redmadrobot.evnovel.referral.ReferralEventTracker;
import com.redmadrobot.plazius.referral.presenter.ReferralPresenter;
import com.redmadrobot.plazius.referral.presenter.ReferralPresenterInjector;
import com.redmadrobot.plazius.referral.presenter.ReferralScreenInjector;
import com.redmadrobot.plazius.referral.presenter.ReferrerPresenter;
import com.redmadrobot.evnovel.repository.AuthRepository;
import com.redmadrobot.evnovel.repository.CampaignsRepository;
import com.redmadrobot.evnovel.repository2.OrganizationListApi;
import ru.evnovel.guestapp.repository.FeedRepository;
import com.redmadrobot.evnovel.repository2.AccountApi;
import com.redmadrobot.evnovel.repository2.AnalyticsReporter;
import com.redmadrobot.evnovel.repository2.ApiMarker;
import com.redmadrobot.evnovel.repository2.CampaignApi;
import com.redmadrobot.evnovel.repository2.CodeValidationApi;
import com.redmadrobot.evnovel.repository2.HistoryApi;
import com.redmadrobot.evnovel.repository2.LocationApi;
import com.redmadrobot.evnovel.repository2.MapPlacesApi;
import com.redmadrobot.evnovel.repository2.MapStorage;
import com.redmadrobot.evnovel.repository2.OnboardingStorage;
import com.redmadrobot.evnovel.repository2.OrderCompletionApi;
import com.redmadrobot.evnovel.repository2.OrderPaymentApi;
import com.redmadrobot.evnovel.repository2.OrganizationApi;
import com.redmadrobot.evnovel.repository2.OrganizationWalletApi;
import com.redmadrobot.evnovel.repository2.PaymentCodeApi;
import com.redmadrobot.evnovel.repository2.PaymentMethodApi;
import com.redmadrobot.evnovel.repository2.RateInfoStore;
import com.redmadrobot.evnovel.repository2.ReferralApi;
import com.redmadrobot.evnovel.repository2.ReferrerApi;
import com.redmadrobot.evnovel.repository2.ReservationApi;
import com.redmadrobot.evnovel.repository2.SberIdApi;
import com.redmadrobot.evnovel.repository2.SearchApi;
import com.redmadrobot.evnovel.repository2.SettingsApi;
import com.redmadrobot.evnovel.repository2.SplitOrderApi;
import com.redmadrobot.evnovel.repository2.SubscriptionApi;
import com.redmadrobot.evnovel.repository2.UserApi;
import com.redmadrobot.evnovel.repository2.WalletApi;
import com.redmadrobot.plazius.search.SearchController;
import com.redmadrobot.plazius.session.FeatureToggles;
import com.redmadrobot.evnovel.model.app.RemoteConfigManager;
import com.redmadrobot.plazius.session.Marker;
import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.plazius.session.host.SessionHost;
import com.redmadrobot.plazius.location.Callback;
import com.redmadrobot.plazius.location.LocationProvider;
import com.redmadrobot.plazius.push.PushController;
import com.redmadrobot.plazius.push.PushHandler;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.plazius.splitorder.SplitInviteUseCase;
import com.redmadrobot.evnovel.splitorder.SplitOrderUseCase;
import com.redmadrobot.evnovel.ui.activity.NavigatorHolderInjector;
import com.redmadrobot.evnovel.ui.activity.auth.AuthorizationCheckSmsActivity;
import com.redmadrobot.plazius.ui.activity.campaigns.CampaignInfoActivity;
import com.redmadrobot.plazius.ui.activity.campaigns.CampaignInfoActivity_MembersInjector;
import com.redmadrobot.evnovel.ui.activity.places.network_map.NetworkPlacesMapActivity;
import com.redmadrobot.plazius.ui.activity.places.network_map.NetworkPlacesMapInjector;
import com.redmadrobot.plazius.ui.activity.places.search.SearchPlacesActivity;
import com.redmadrobot.plazius.ui.activity.places.search.SearchPlacesInjector;
import com.redmadrobot.evnovel.ui.dialog.check.RatePlayStoreDialog;
import com.redmadrobot.plazius.ui.dialog.check.StateInjector;
import com.redmadrobot.evnovel.ui.dialog.check.TipsRangeDialog;
import com.redmadrobot.evnovel.ui.dialog.check.RatePlayStoreDialog_MembersInjector;
import com.redmadrobot.evnovel.ui.c.splitorder.CloseSplitOrderDialog;
import com.redmadrobot.evnovel.ui.c.splitorder.CloseSplitOrderDialogInjector;
import com.redmadrobot.plazius.ui.fragment.places.map.CrashReportingInjector;
import com.redmadrobot.evnovel.ui.fragment.places.map.PlacesMapDelegate;
import com.redmadrobot.plazius.ui.screens.wallets.WalletsPaginationUseCase;
import ru.evnovel.guestapp.ui.view.profile.wallets.ProfileWalletPagerItemListView;
import com.redmadrobot.plazius.ui.view.profile.wallet.WalletFieldInjector;
import com.redmadrobot.evnovel.ui.view.profile.wallet.WalletItemView;
import com.redmadrobot.evnovel.ui.view.split_order.SplitOrderBottomPanelLayout;
import com.redmadrobot.plazius.ui.view.split_order.SplitOrderFieldInjector;
import com.redmadrobot.plazius.usecase.campaigns.CampaignsPaginationUseCase;
import com.redmadrobot.plazius.usecase.checkin.AddEmailUseCase;
import com.redmadrobot.plazius.usecase.checkin.CallWaiterUseCase;
import com.redmadrobot.evnovel.usecase.compilation.CompilationUseCase;
import com.redmadrobot.evnovel.usecase.feedback.SendFeedbackUseCase;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import java.util.Map;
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
import ru.evnovel.guestapp.di.component.app.device.onboarding.OnboardingComponent;
import ru.evnovel.guestapp.di.component.app.device.split.SplitInviteComponent;
import ru.evnovel.guestapp.di.component.app.device.user.EnterPromocodeComponent;
import ru.evnovel.guestapp.di.component.app.device.user.UserComponent;
import ru.evnovel.guestapp.di.component.app.device.user.WebOrderComponent;
import ru.evnovel.guestapp.di.component.app.device.user.abonement.AbonementComponent;
import ru.evnovel.guestapp.di.component.app.device.user.abonement.AbonementModule;
import ru.evnovel.guestapp.di.component.app.device.user.abonement.AbonementModule_ProvideAbonementPresenterFactory;
import ru.evnovel.guestapp.di.component.app.device.user.active_search.ActiveSearchComponent;
import ru.evnovel.guestapp.di.component.app.device.user.campaign.CampaignsListComponent;
import ru.evnovel.guestapp.di.component.app.device.user.compilation.CompilationsListComponent;
import ru.evnovel.guestapp.di.component.app.device.user.coupon.CouponComponent;
import ru.evnovel.guestapp.di.component.app.device.user.coupon.CouponModule;
import ru.evnovel.guestapp.di.component.app.device.user.coupon.CouponModule_ProvideAbonementPresenterFactory;
import ru.evnovel.guestapp.di.component.app.device.user.feed.FeedListComponent;
import ru.evnovel.guestapp.di.component.app.device.user.gallery.GalleryComponent;
import ru.evnovel.guestapp.di.component.app.device.user.gift.GiftGroupComponent;
import ru.evnovel.guestapp.di.component.app.device.user.gift.GiftGroupModule;
import ru.evnovel.guestapp.di.component.app.device.user.gift.GiftGroupModule_ProvideGiftGroupPresenterFactory;
import ru.evnovel.guestapp.di.component.app.device.user.map.MapComponent;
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
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.city_selection.CitySelectionComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.city_selection.module.CitySelectionModule;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.city_selection.module.CitySelectionModule_ProvideCitySelectionDataFactory;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.country_selection.CountrySelectionComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.module.UserLocationModule;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.module.UserLocationModule_ProvideUserLocationDataFactory;
import ru.evnovel.guestapp.di.component.app.device.user.place.PlaceComponent;
import ru.evnovel.guestapp.di.component.app.device.user.place.PlaceModule;
import ru.evnovel.guestapp.di.component.app.device.user.place.PlaceModule_ProvideExternalActionFactory;
import ru.evnovel.guestapp.di.component.app.device.user.place.PlaceModule_ProvidePlaceDataUseCaseFactory;
import ru.evnovel.guestapp.di.component.app.device.user.place.PlaceModule_ProvidePlaceFavoriteUseCaseFactory;
import ru.evnovel.guestapp.di.component.app.device.user.place.PlaceModule_ProvidePlaceRepositoryFactory;
import ru.evnovel.guestapp.di.component.app.device.user.place.PlaceModule_ProvidePlaceScreenUseCaseFactory;
import ru.evnovel.guestapp.di.component.app.device.user.place_about.PlaceAboutComponent;
import ru.evnovel.guestapp.di.component.app.device.user.place_about.PlaceAboutModule;
import ru.evnovel.guestapp.di.component.app.device.user.place_about.PlaceAboutModule_ProvidePlaceAboutPresenterFactory;
import ru.evnovel.guestapp.di.component.app.device.user.reservation.ReservationsHistoryComponent;
import ru.evnovel.guestapp.di.component.app.device.user.sign_agreements.SignAgreementsComponent;
import ru.evnovel.guestapp.di.component.app.device.user.web_reservation.WebReservationComponent;
import ru.evnovel.guestapp.di.module.device.NavigationModule;
import ru.evnovel.guestapp.di.module.device.NavigationModule_ProvideNavigatorHolderFactory;
import ru.evnovel.guestapp.di.module.device.NavigationModule_ProvideRouterFactory;
import ru.evnovel.guestapp.di.module.device.OnboardingModule;
import ru.evnovel.guestapp.di.module.device.OnboardingModule_ProvideExternalActionFactory;
import ru.evnovel.guestapp.di.module.device.OnboardingStateModule;
import ru.evnovel.guestapp.di.module.device.OnboardingStateModule_ProvideOnboardingUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.ActiveSearchModule;
import ru.evnovel.guestapp.di.module.device.user.ActiveSearchModule_ProvideActiveSearchRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.ActiveSearchModule_ProvideActiveSearchUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.CampaignsListModule;
import ru.evnovel.guestapp.di.module.device.user.CampaignsListModule_ProvideCampaignsListUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.CampaignsListModule_ProvideCompaignsListRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.CompilationsListModule;
import ru.evnovel.guestapp.di.module.device.user.CompilationsListModule_ProvideCompilationsListRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.CompilationsListModule_ProvideCompilationsListUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.DeepLinkModule;
import ru.evnovel.guestapp.di.module.device.user.DeepLinkModule_ProvideDeepLinkUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.FeedListModule;
import ru.evnovel.guestapp.di.module.device.user.FeedListModule_ProvideFeedRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.FeedListModule_ProvideFeedUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.GooglePayModule;
import ru.evnovel.guestapp.di.module.device.user.GooglePayModule_ProvideGooglePayGatewayFactory;
import ru.evnovel.guestapp.di.module.device.user.GooglePayModule_ProvideGooglePayMonitoringUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.GooglePayModule_ProvideGooglePayOrderPaymentRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.GooglePayModule_ProvideGooglePayOrderPaymentUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.GooglePayModule_ProvideGooglePayPaymentUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.GooglePayModule_ProvideGooglePayUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.MainSearchModule;
import ru.evnovel.guestapp.di.module.device.user.MainSearchModule_ProvideMainSearchRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.MainSearchModule_ProvidePlaceTagRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.MainSearchModule_ProvideSearchTagsUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.PreChequeModule;
import ru.evnovel.guestapp.di.module.device.user.PreChequeModule_ProvidePreChequeUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.ReservationsHistoryModule;
import ru.evnovel.guestapp.di.module.device.user.ReservationsHistoryModule_ProvideReservationsHistoryRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.ReservationsHistoryModule_ProvideReservationsHistoryUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.SignAgreementsModule;
import ru.evnovel.guestapp.di.module.device.user.SignAgreementsModule_ProvideExternalActionFactory;
import ru.evnovel.guestapp.di.module.device.user.SignAgreementsModule_ProvideSignAgreementUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.UserFavoritesModule;
import ru.evnovel.guestapp.di.module.device.user.UserFavoritesModule_ProvideFavoritesPlaceRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.WebReservationModule;
import ru.evnovel.guestapp.di.module.device.user.WebReservationModule_ProvideWebReservationUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.map.FavoritesScreenModule;
import ru.evnovel.guestapp.di.module.device.user.map.FavoritesScreenModule_ProvideFavoriteToggleUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.map.FavoritesScreenModule_ProvideFavoritesPlaceUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.map.FavoritesScreenModule_ProvideFavoritesUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.map.MapModule;
import ru.evnovel.guestapp.di.module.device.user.map.MapModule_ProvideIconGeneratorFactory;
import ru.evnovel.guestapp.di.module.device.user.map.MapModule_ProvideMarkerCacheFactory;
import ru.evnovel.guestapp.di.module.device.user.map.MapModule_ProvidePlaceRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.map.MapModule_ProvidePlacesUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.user.EnterPromocodeModule;
import ru.evnovel.guestapp.di.module.device.user.user.EnterPromocodeModule_ProvideEnterPromocodeRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.user.EnterPromocodeModule_ProvideEnterPromocodeUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.user.EnterPromocodeModule_ProvidePromocodeCampaignsUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.weborder.WebOrderModule;
import ru.evnovel.guestapp.di.module.device.user.weborder.WebOrderModule_ProvideWebOrderUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.weborder.WebOrderRepositoryModule;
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
import ru.evnovel.guestapp.model.compilation.Compilation;
import ru.evnovel.guestapp.model.converter.InternalServerErrorConverter;
import ru.evnovel.guestapp.model.place.Place;
import ru.evnovel.guestapp.model.place.PlaceId;
import ru.evnovel.guestapp.model.place.ShortPlace;
import ru.evnovel.guestapp.network.api.AbonementApi;
import ru.evnovel.guestapp.network.api.CouponApi;
import ru.evnovel.guestapp.network.api.GiftApi;
import ru.evnovel.guestapp.presentation.presenter.active_search.ActiveSearchPresenter;
import ru.evnovel.guestapp.presentation.presenter.active_search.ActiveSearchPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.auth.EnterNamePresenter;
import ru.evnovel.guestapp.presentation.presenter.auth.EnterNamePresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.auth.EnterPhonePresenter;
import ru.evnovel.guestapp.presentation.presenter.auth.EnterPhonePresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.checkin.CheckInRpkPresenter;
import ru.evnovel.guestapp.presentation.presenter.checkin.CheckInRpkPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.checkin.CheckInTablePresenter;
import ru.evnovel.guestapp.presentation.presenter.checkin.CheckInTablePresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.city_select.AutoLocationDetectPresenter;
import ru.evnovel.guestapp.presentation.presenter.city_select.AutoLocationDetectPresenter_Factory;
import ru.evnovel.guestapp.presentation.presenter.city_select.ChooseUserLocationPresenter;
import ru.evnovel.guestapp.presentation.presenter.city_select.ChooseUserLocationPresenter_Factory;
import ru.evnovel.guestapp.presentation.presenter.city_select.CitySelectionPresenter;
import ru.evnovel.guestapp.presentation.presenter.city_select.CitySelectionPresenter_Factory;
import ru.evnovel.guestapp.presentation.presenter.city_select.CountrySelectionPresenter;
import ru.evnovel.guestapp.presentation.presenter.city_select.CountrySelectionPresenter_Factory;
import ru.evnovel.guestapp.presentation.presenter.compilation.CompilationPresenter;
import ru.evnovel.guestapp.presentation.presenter.compilation.CompilationPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.feed.CampaignsListPresenter;
import ru.evnovel.guestapp.presentation.presenter.feed.CampaignsListPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.feed.CompilationsListPresenter;
import ru.evnovel.guestapp.presentation.presenter.feed.CompilationsListPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.feed.PersonalFeedPresenter;
import ru.evnovel.guestapp.presentation.presenter.feed.PersonalFeedPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.history.OrderHistoryListPresenter;
import ru.evnovel.guestapp.presentation.presenter.history.OrderHistoryListPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.history.ReservationsHistoryListPresenter;
import ru.evnovel.guestapp.presentation.presenter.history.ReservationsHistoryListPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.information.InformationPresenter;
import ru.evnovel.guestapp.presentation.presenter.information.InformationPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.main.MainPresenter;
import ru.evnovel.guestapp.presentation.presenter.main.MainPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.map.BaseMapPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.map.PlacesListMapPresenter;
import ru.evnovel.guestapp.presentation.presenter.map.PlacesListMapPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.marketing_campaign.MarketingCampaignPresenter;
import ru.evnovel.guestapp.presentation.presenter.marketing_campaign.MarketingCampaignPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.marketing_campaign.PlaceMarketingCampaignsListPresenter;
import ru.evnovel.guestapp.presentation.presenter.onboarding.OnboardingPresenter;
import ru.evnovel.guestapp.presentation.presenter.onboarding.OnboardingPresenter_Factory;
import ru.evnovel.guestapp.presentation.presenter.payment.GooglePayPaymentPresenter;
import ru.evnovel.guestapp.presentation.presenter.payment.GooglePayPaymentPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.places.gallery.GalleryPresenter;
import ru.evnovel.guestapp.presentation.presenter.places.gallery.PhotoPresenter;
import ru.evnovel.guestapp.presentation.presenter.places.gallery.PhotoPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.places.wallet.BonusesInfoPresenter;
import ru.evnovel.guestapp.presentation.presenter.places.wallet.BonusesInfoPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.profile.ProfileMainPresenter;
import ru.evnovel.guestapp.presentation.presenter.profile.ProfileMainPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.profile.wallets.WalletsPresenter;
import ru.evnovel.guestapp.presentation.presenter.profile.wallets.WalletsPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.profile.webreservation.WebReservationPresenter;
import ru.evnovel.guestapp.presentation.presenter.profile.webreservation.WebReservationPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.promocode.EnterPromocodePresenter;
import ru.evnovel.guestapp.presentation.presenter.promocode.EnterPromocodePresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.promocode.PromocodeCampaignsPresenter;
import ru.evnovel.guestapp.presentation.presenter.promocode.PromocodeCampaignsPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.search.SearchPresenter;
import ru.evnovel.guestapp.presentation.presenter.search.SearchPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.search.TagGroupsPresenter;
import ru.evnovel.guestapp.presentation.presenter.search.TagGroupsPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.stamps.GiftInfoPresenter;
import ru.evnovel.guestapp.presentation.presenter.stamps.GiftInfoPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.start.SignAgreementsPresenter;
import ru.evnovel.guestapp.presentation.presenter.start.SignAgreementsPresenter_Factory;
import ru.evnovel.guestapp.presentation.presenter.weborder.WebOrderPresenter;
import ru.evnovel.guestapp.presentation.presenter.weborder.WebOrderPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.router.abonement.AbonementRouter;
import ru.evnovel.guestapp.presentation.router.abonement.AbonementRouterImpl;
import ru.evnovel.guestapp.presentation.router.abonement.AbonementRouterImpl_Factory;
import ru.evnovel.guestapp.presentation.router.auth.AuthRouter;
import ru.evnovel.guestapp.presentation.router.auth.AuthRouterImpl;
import ru.evnovel.guestapp.presentation.router.auth.AuthRouterImpl_Factory;
import ru.evnovel.guestapp.presentation.router.coupon.CouponRouter;
import ru.evnovel.guestapp.presentation.router.coupon.CouponRouterImpl;
import ru.evnovel.guestapp.presentation.router.coupon.CouponRouterImpl_Factory;
import ru.evnovel.guestapp.presentation.router.deep_link.DeepLinkRouter;
import ru.evnovel.guestapp.presentation.router.deep_link.DeepLinkRouterImpl;
import ru.evnovel.guestapp.presentation.router.deep_link.DeepLinkRouterImpl_Factory;
import ru.evnovel.guestapp.presentation.router.place.PlaceRouter;
import ru.evnovel.guestapp.presentation.router.place.PlaceRouterImpl;
import ru.evnovel.guestapp.presentation.router.place.PlaceRouterImpl_Factory;
import ru.evnovel.guestapp.presentation.router.start.StartRouter;
import ru.evnovel.guestapp.presentation.router.start.StartRouterImpl;
import ru.evnovel.guestapp.presentation.router.start.StartRouterImpl_Factory;
import ru.evnovel.guestapp.presentation.router.user_location.UserLocationRouter;
import ru.evnovel.guestapp.presentation.router.user_location.UserLocationRouterImpl;
import ru.evnovel.guestapp.presentation.router.user_location.UserLocationRouterImpl_Factory;
import ru.evnovel.guestapp.repository.ActiveSearchRepository;
import ru.evnovel.guestapp.repository.ChooseUserLocationRepository;
import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository;
import ru.evnovel.guestapp.repository.CurrencyRepository;
import ru.evnovel.guestapp.repository.FeedRepository;
import ru.evnovel.guestapp.repository.LocationRepository;
import ru.evnovel.guestapp.repository.PlaceTagRepository;
import ru.evnovel.guestapp.repository.ReservationsHistoryRepository;
import ru.evnovel.guestapp.repository.SearchRepository;
import ru.evnovel.guestapp.repository.WebOrderRepository;
import ru.evnovel.guestapp.repository.campaign.CampaignsListRepository;
import ru.evnovel.guestapp.repository.compilation.CompilationRepository;
import ru.evnovel.guestapp.repository.compilation.CompilationsListRepository;
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository;
import ru.evnovel.guestapp.repository.notification.PushRepository;
import ru.evnovel.guestapp.repository.notification.PushwooshSettings;
import ru.evnovel.guestapp.repository.payment.GooglePayGateway;
import ru.evnovel.guestapp.repository.payment.GooglePayOrderPaymentRepository;
import ru.evnovel.guestapp.repository.place.NetworkCampaignPlacesRepository;
import ru.evnovel.guestapp.repository.place.PlaceRepository;
import ru.evnovel.guestapp.repository.promocode.EnterPromocodeRepository;
import ru.evnovel.guestapp.repository.promocode.PromocodeCampaignsRepository;
import ru.evnovel.guestapp.storage.DataCache;
import ru.evnovel.guestapp.ui.activity.auth.EnterCodeActivity;
import ru.evnovel.guestapp.ui.activity.auth.EnterNameActivity;
import ru.evnovel.guestapp.ui.activity.auth.EnterPhoneActivity;
import ru.evnovel.guestapp.ui.activity.onboarding.OnboardingActivity;
import ru.evnovel.guestapp.ui.activity.onboarding.OnboardingActivity_MembersInjector;
import ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupActivity;
import ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupActivity_MembersInjector;
import ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupPresenter_Factory;
import ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupScreenData;
import ru.evnovel.guestapp.ui.activity.start.SignAgreementsActivity;
import ru.evnovel.guestapp.ui.activity.start.SignAgreementsActivity_MembersInjector;
import ru.evnovel.guestapp.ui.features.abonement.AbonementActivity;
import ru.evnovel.guestapp.ui.features.abonement.AbonementActivity_MembersInjector;
import ru.evnovel.guestapp.ui.features.abonement.AbonementPresenter;
import ru.evnovel.guestapp.ui.features.city_select.AutoLocationDetectActivity;
import ru.evnovel.guestapp.ui.features.city_select.AutoLocationDetectActivity_MembersInjector;
import ru.evnovel.guestapp.ui.features.city_select.ChooseUserLocationActivity;
import ru.evnovel.guestapp.ui.features.city_select.ChooseUserLocationActivity_MembersInjector;
import ru.evnovel.guestapp.ui.features.city_select.CitySelectionFragment;
import ru.evnovel.guestapp.ui.features.city_select.CitySelectionFragment_MembersInjector;
import ru.evnovel.guestapp.ui.features.city_select.CountrySelectionFragment;
import ru.evnovel.guestapp.ui.features.city_select.CountrySelectionFragment_MembersInjector;
import ru.evnovel.guestapp.ui.features.coupon.CouponActivity;
import ru.evnovel.guestapp.ui.features.coupon.CouponActivity_MembersInjector;
import ru.evnovel.guestapp.ui.features.coupon.CouponPresenter;
import ru.evnovel.guestapp.ui.features.favorites.FavoritesPresenter;
import ru.evnovel.guestapp.ui.features.favorites.FavoritesPresenter_MembersInjector;
import ru.evnovel.guestapp.ui.features.perform_navigation.PerformNavigationActivity;
import ru.evnovel.guestapp.ui.features.perform_navigation.PerformNavigationActivity_MembersInjector;
import ru.evnovel.guestapp.ui.features.perform_navigation.PerformNavigationPresenter;
import ru.evnovel.guestapp.ui.features.place.PlaceActivity;
import ru.evnovel.guestapp.ui.features.place.PlaceActivity_MembersInjector;
import ru.evnovel.guestapp.ui.features.place.PlacePresenter;
import ru.evnovel.guestapp.ui.features.place.PlacePresenter_Factory;
import ru.evnovel.guestapp.ui.features.place.PlaceScreenData;
import ru.evnovel.guestapp.ui.features.place_about.PlaceAboutActivity;
import ru.evnovel.guestapp.ui.features.place_about.PlaceAboutActivity_MembersInjector;
import ru.evnovel.guestapp.ui.features.place_about.PlaceAboutPresenter;
import ru.evnovel.guestapp.ui.features.start.StartActivity;
import ru.evnovel.guestapp.ui.features.start.StartActivity_MembersInjector;
import ru.evnovel.guestapp.ui.features.start.StartPresenter;
import ru.evnovel.guestapp.ui.features.start.StartPresenter_Factory;
import ru.evnovel.guestapp.usecase.active_search.ActiveSearchUseCase;
import ru.evnovel.guestapp.usecase.auth.AuthValidationUseCase;
import ru.evnovel.guestapp.usecase.campaign.CampaignsListUseCase;
import ru.evnovel.guestapp.usecase.city_select.ChooseUserLocationUseCase;
import ru.evnovel.guestapp.usecase.city_select.CitySelectionData;
import ru.evnovel.guestapp.usecase.city_select.UserLocationData;
import ru.evnovel.guestapp.usecase.compilation.CompilationsListUseCase;
import ru.evnovel.guestapp.usecase.favorites.FavoritesPlaceUseCase;
import ru.evnovel.guestapp.usecase.favorites.FavoritesScreenUseCase;
import ru.evnovel.guestapp.usecase.favorites.FavoritesToggleUseCase;
import ru.evnovel.guestapp.usecase.feed.PersonalFeedUseCase;
import ru.evnovel.guestapp.usecase.location.MapLocationUseCase;
import ru.evnovel.guestapp.usecase.onboarding.OnboardingUseCase;
import ru.evnovel.guestapp.usecase.place.MarketingCampaignsAndGiftsUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceAbonementUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceCouponUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceCurrentRankUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceDataUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceFavoriteUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceLoyaltyUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceRankUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceScreenUseCase;
import ru.evnovel.guestapp.usecase.place.map.PlacesUseCase;
import ru.evnovel.guestapp.usecase.pre_cheque.PreChequeUseCase;
import ru.evnovel.guestapp.usecase.promocode.EnterPromocodeUseCase;
import ru.evnovel.guestapp.usecase.promocode.PromocodeCampaignsUseCase;
import ru.evnovel.guestapp.usecase.search.SearchUseCase;
import ru.evnovel.guestapp.usecase.start.SignAgreementsUseCase;
import ru.evnovel.guestapp.usecase.user.deep_link.DeepLinkUseCase;
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayMonitoringUseCase;
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayOrderPaymentUseCase;
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayPaymentUseCase;
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayUseCase;
import ru.evnovel.guestapp.usecase.user.profile.reservation.ReservationsHistoryUseCase;
import ru.evnovel.guestapp.usecase.user.profile.webreservation.WebReservationUseCase;
import ru.evnovel.guestapp.usecase.user.start.StartUseCase;
import ru.evnovel.guestapp.usecase.user.wallets.WalletUseCase;
import ru.evnovel.guestapp.usecase.user.wallets.WalletsListUseCase;
import ru.evnovel.guestapp.usecase.user.web_order.GoodsUrlsUseCase;
import ru.evnovel.guestapp.usecase.user.web_order.WebOrderUseCase;
import ru.evnovel.guestapp.utils.IconGenerator;
import ru.evnovel.guestapp.utils.MarkerCache;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;
import static dagger.internal.Preconditions.checkNotNull;
import com.redmadrobot.plazius.sberid.SberIdInteractor;
import com.redmadrobot.plazius.presentation.organization.details.FullOrganizationUseCase;
import com.redmadrobot.evnovel.usecase.history.HistoryPager;
import com.redmadrobot.evnovel.usecase.history.HistoryOrderInteractor;
import com.redmadrobot.evnovel.repository2.OrganizationDetailsApi;
import com.redmadrobot.plazius.presenter.profile.ExitPresenter_MembersInjector;
import com.redmadrobot.evnovel.presentation.campaigns.AllCampaignsPresenter;
import com.redmadrobot.evnovel.presentation.campaigns.AllCampaignsPresenter_MembersInjector;
import com.redmadrobot.evnovel.presenter.feed.FeedPresenter;
import com.redmadrobot.evnovel.presenter.feed.FeedPresenter_MembersInjector;
import com.redmadrobot.evnovel.marketing.presenters.StampCampaignPresenter;
import com.redmadrobot.evnovel.marketing.presenters.StampCampaignPresenter_MembersInjector;
import com.redmadrobot.evnovel.marketing.presenters.GiftAnalyticsPresenter;
import com.redmadrobot.evnovel.marketing.presenters.GiftAnalyticsPresenter_MembersInjector;
import com.redmadrobot.plazius.presentation.orderupdating.CheckInTablePresenter2;
import com.redmadrobot.plazius.presentation.orderupdating.CheckInTablePresenter2_MembersInjector;

/**
 * Application-level component that keeps one lazily created instance per binding. Each provider
 * field is wrapped in DoubleCheck, so the first get() builds the object and every later get() from
 * any thread returns that same object for the life of this component.
 */
@SuppressWarnings("all")
public final class DaggerAppComponent implements AppComponent {

  private Provider<AnalyticsTracker> provideAnalyticsProvider;

  /**
   * These providers hold app-level bindings that every nested component reuses. An object obtained
   * through one of them is shared by all device, user, organization and order components created
   * from this instance.
   */
  private Provider<FeatureToggles> appConfigManagerProvider;

  private Provider<SessionHost> provideConfigurationManagerProvider;

  private Provider<CrashReporter> provideCrashReporterProvider;

  private Provider<PersistentStorage> providePersistentStorageRepositoryProvider;

  private Provider<IconStore> provideImageStoreProvider;

  private Provider<ApiHolder<Api>> provideApiProvider;

  private Provider<Router> provideRouterProvider;

  private Provider<ApiHolder<CouponApi>> provideCouponApiProvider;

  private Provider<ApiHolder<AbonementApi>> provideAbonementApiProvider;

  private Provider<ApiHolder<GiftApi>> provideGiftApiProvider;

  private Provider<LocationTracker> provideXLocationRepositoryProvider;

  private Provider<CurrencyRepository> provideCurrencyRepositoryProvider;

  private Provider<ApiMarker> provideFeedRepositoryProvider;

  private Provider<MapStorage> provideAppsFlyerRepositoryProvider;

  private Provider<SettingsApi> provideInfoRepositoryProvider;

  private Provider<Marker> remoteConfigManagerProvider;

  private Provider<ResourceProvider> resourceManagerProvider;

  private Provider<InternalServerErrorConverter> internalServerErrorConverterProvider;

  private Provider<PushHandler> pushNotificationManagerProvider;

  private Provider<PushwooshRepositoryImpl> pushwooshControllerProvider;

  private Provider<PushController> provideAlertManagerProvider;

  private Provider<NavigatorHolder> provideNavigatorHolderProvider;

  private Provider<ReportBuilder> provideReportBuilderProvider;

  private Provider<Callback> provideGeoCoderRepositoryProvider;

  private Provider<AnalyticsReporter> provideReportsRepositoryProvider;

  private Provider<Context> contextProvider;

  private Provider<UploadApiHolder<UploadApi>> provideUploadApiProvider;

  private Provider<LocationProvider> provideLocationRepositoryProvider;

  private Provider<com.redmadrobot.evnovel.extensions.LocationErrorHelper> locationErrorHelperProvider;

  private Provider<ClientFactory> provideClientFactoryProvider;

  private Provider<GsonFactory> provideGsonFactoryProvider;

  private Provider<EventDurationTracker> provideEventDurationTrackerProvider;

  private Provider<UserSession> authHolderProvider;

  private Provider<ApiFactory> provideApiFactoryProvider;

  private Provider<LocationPermissions> permissionManagerProvider;

  private Provider<MapIconsBitmapConverter> provideMapIconsBitmapConverterProvider;

  private Provider<ReportApiHolder<ReportApi>> provideReportApiProvider;

  private Provider<ReportMapper> provideNetworkReportBuilderProvider;

  /**
   * Construction wires providers only. No module method runs here, because DoubleCheck defers each
   * factory call until the first get().
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for building the component. The modules read in initialize come from this builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. Each factory receives the provider object that a field holds at the moment of
   * its create call. Any provider passed as an argument must therefore be assigned above the line
   * that uses it, or the factory would keep a null. When reordering, keep dependencies first. For
   * example, context and Gson come before storage, and storage comes before the network and
   * analytics chains.
   */
  private void initialize(final Builder builder) {
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.modelModule));
    this.provideGsonFactoryProvider =
        DoubleCheck.provider(GsonFactoryFactory.create(builder.modelModule));
    // Depends on contextProvider, which must already be set.
    this.resourceManagerProvider =
        DoubleCheck.provider(
            StorageFactory.create(builder.modelModule, this.contextProvider));
    this.provideCrashReporterProvider =
        DoubleCheck.provider(CrashReporterFactory.create(builder.modelModule));
    // Persistent storage needs Gson, the resource storage and the crash reporter, so all three are
    // assigned above. Many later bindings take this provider.
    this.providePersistentStorageRepositoryProvider =
        DoubleCheck.provider(
            PersistentStorageFactory.create(
                builder.modelModule,
                this.provideGsonFactoryProvider,
                this.resourceManagerProvider,
                this.provideCrashReporterProvider));
    this.provideConfigurationManagerProvider =
        DoubleCheck.provider(
            ContextStorageFactory2.create(builder.modelModule, this.contextProvider));
    // The report API holder uses context, persistent storage and configuration. All three must be
    // assigned before this line.
    this.provideReportApiProvider =
        DoubleCheck.provider(
            ReportApiHolderFactory.create(
                builder.modelModule,
                this.contextProvider,
                this.providePersistentStorageRepositoryProvider,
                this.provideConfigurationManagerProvider));
    this.provideNetworkReportBuilderProvider =
        DoubleCheck.provider(
            ContextStorageSettingsFactory.create(
                builder.modelModule,
                this.providePersistentStorageRepositoryProvider,
                this.resourceManagerProvider,
                this.contextProvider));
    // The report sender combines the report API holder, storage and the report mapper assigned
    // just above. Moving it higher would hand it unset providers.
    this.provideReportsRepositoryProvider =
        DoubleCheck.provider(
            ReportApiSenderFactory.create(
                builder.modelModule,
                this.provideReportApiProvider,
                this.providePersistentStorageRepositoryProvider,
                this.provideNetworkReportBuilderProvider,
                this.contextProvider));
    this.provideReportBuilderProvider =
        DoubleCheck.provider(
            CrashLoggerFactory.create(
                builder.modelModule,
                this.contextProvider,
                this.resourceManagerProvider,
                this.provideCrashReporterProvider));
    this.provideAppsFlyerRepositoryProvider =
        DoubleCheck.provider(ConfigFactory.create(builder.modelModule));
    // Analytics sits at the end of the reporting chain. It needs the report sender, the crash
    // logger, storage, resources, the map storage config and the crash reporter, all assigned
    // earlier.
    this.provideAnalyticsProvider =
        DoubleCheck.provider(
            ServiceProviderFactory.create(
                builder.modelModule,
                this.provideReportsRepositoryProvider,
                this.provideReportBuilderProvider,
                this.providePersistentStorageRepositoryProvider,
                this.resourceManagerProvider,
                this.provideAppsFlyerRepositoryProvider,
                this.provideCrashReporterProvider));
    // Event durations are tracked on top of the single analytics instance. It is not a separate
    // tracker.
    this.provideEventDurationTrackerProvider =
        DoubleCheck.provider(
            AnalyticsFactory.create(builder.modelModule, this.provideAnalyticsProvider));
    this.provideXLocationRepositoryProvider =
        DoubleCheck.provider(LocationTrackerFactory.create(builder.modelModule));
    // Takes only the crash reporter and no module, unlike the bindings around it.
    this.pushwooshControllerProvider =
        DoubleCheck.provider(AnalyticsTrackerFactory.create(this.provideCrashReporterProvider));
    this.internalServerErrorConverterProvider =
        DoubleCheck.provider(
            InternalServerErrorConverterFactory.create(
                builder.modelModule,
                this.provideGsonFactoryProvider,
                this.resourceManagerProvider,
                this.provideCrashReporterProvider));
    // The same pushwooshControllerProvider is passed for two parameters, so both receive one
    // shared instance.
    this.authHolderProvider =
        DoubleCheck.provider(
            PushNotifierFactory.create(
                builder.modelModule,
                this.providePersistentStorageRepositoryProvider,
                this.provideAnalyticsProvider,
                this.provideCrashReporterProvider,
                (Provider) this.pushwooshControllerProvider,
                (Provider) this.pushwooshControllerProvider));
    // The HTTP client factory needs the user session (authHolderProvider) and the error converter.
    // Both must be set before this line.
    this.provideClientFactoryProvider =
        DoubleCheck.provider(
            ClientFactoryFactory.create(
                builder.modelModule,
                this.contextProvider,
                this.providePersistentStorageRepositoryProvider,
                this.internalServerErrorConverterProvider,
                this.authHolderProvider,
                this.provideAnalyticsProvider));
    // Every API holder below is built from this one ApiFactory, so they share one client setup and
    // one Gson.
    this.provideApiFactoryProvider =
        DoubleCheck.provider(
            ApiFactoryFactory.create(
                builder.modelModule, this.provideClientFactoryProvider, this.provideGsonFactoryProvider));
    // The main API holder. Together with the coupon, abonement, gift and upload holders below, it
    // also depends on the configuration manager.
    this.provideApiProvider =
        DoubleCheck.provider(
            ApiHolderFactory.create(
                builder.modelModule,
                this.provideApiFactoryProvider,
                this.provideConfigurationManagerProvider));
    this.pushNotificationManagerProvider =
        DoubleCheck.provider(
            ContextStorageFactory.create(
                builder.modelModule, this.contextProvider, this.resourceManagerProvider));
    this.appConfigManagerProvider =
        DoubleCheck.provider(
            GsonConverterFactory2.create(builder.modelModule, this.provideGsonFactoryProvider));
    // This location permission binding feeds location, alert and error-helper providers later on.
    // It has to stay above them.
    this.permissionManagerProvider =
        DoubleCheck.provider(
            NetworkSourceFactory.create(builder.modelModule, this.contextProvider));
    // Comes from the navigation module, not the model module. The router below also comes from it.
    this.provideNavigatorHolderProvider =
        DoubleCheck.provider(
            NavigationModule_ProvideNavigatorHolderFactory.create(builder.navigationModule));
    this.provideCouponApiProvider =
        DoubleCheck.provider(
            CouponApiHolderFactory.create(
                builder.modelModule,
                this.provideApiFactoryProvider,
                this.provideConfigurationManagerProvider));
    this.provideAbonementApiProvider =
        DoubleCheck.provider(
            AbonementApiHolderFactory.create(
                builder.modelModule,
                this.provideApiFactoryProvider,
                this.provideConfigurationManagerProvider));
    this.provideGiftApiProvider =
        DoubleCheck.provider(
            GiftApiHolderFactory.create(
                builder.modelModule,
                this.provideApiFactoryProvider,
                this.provideConfigurationManagerProvider));
    this.provideLocationRepositoryProvider =
        DoubleCheck.provider(
            DataSourceFactory.create(builder.modelModule, this.permissionManagerProvider));
    this.provideCurrencyRepositoryProvider =
        DoubleCheck.provider(
            CurrencyRepositoryFactory.create(
                builder.modelModule, this.provideApiProvider, this.resourceManagerProvider));
    this.provideUploadApiProvider =
        DoubleCheck.provider(
            UploadApiHolderFactory.create(
                builder.modelModule,
                this.provideApiFactoryProvider,
                this.provideConfigurationManagerProvider));
    this.provideRouterProvider =
        DoubleCheck.provider(NavigationModule_ProvideRouterFactory.create(builder.navigationModule));
    this.remoteConfigManagerProvider =
        DoubleCheck.provider(SettingsProviderFactory.create(builder.modelModule));
    // Needs the session, the main API, storage and remote config. The remote config provider is
    // assigned just above for that reason.
    this.provideInfoRepositoryProvider =
        DoubleCheck.provider(
            HandlerFactory.create(
                builder.modelModule,
                this.authHolderProvider,
                this.provideApiProvider,
                this.providePersistentStorageRepositoryProvider,
                this.remoteConfigManagerProvider));
    // The bitmap converter must exist before the icon store that wraps it.
    this.provideMapIconsBitmapConverterProvider =
        DoubleCheck.provider(
            MapIconsBitmapConverterFactory.create(
                builder.modelModule,
                this.appConfigManagerProvider,
                this.provideCrashReporterProvider));
    this.provideImageStoreProvider =
        DoubleCheck.provider(
            MapIconsFactory.create(
                builder.modelModule,
                this.providePersistentStorageRepositoryProvider,
                this.provideMapIconsBitmapConverterProvider,
                this.provideCrashReporterProvider));
    this.provideAlertManagerProvider =
        DoubleCheck.provider(
            NetworkStorageFactory.create(
                builder.modelModule,
                this.providePersistentStorageRepositoryProvider,
                this.permissionManagerProvider));
    this.provideGeoCoderRepositoryProvider =
        DoubleCheck.provider(SettingsFactory.create(builder.modelModule));
    // Built from the main API, storage and the session.
    this.provideFeedRepositoryProvider =
        DoubleCheck.provider(
            RepositoryFactory.create(
                builder.modelModule,
                this.provideApiProvider,
                this.providePersistentStorageRepositoryProvider,
                this.authHolderProvider));
    this.locationErrorHelperProvider =
        DoubleCheck.provider(
            NetworkInfoFactory.create(builder.modelModule, this.permissionManagerProvider));
  }

  /**
   * Every call returns a fresh builder. Each DeviceComponent it builds has its own scoped
   * instances, while still reading the application-level singletons held here.
   */
  @Override
  public DeviceComponent.Builder deviceBuilder() {
    return new DeviceComponentBuilder();
  }

  /**
   * Child component built through deviceBuilder. It is a non-static inner class so its bindings
   * can use this component's provider fields. Its providers are scoped to one DeviceComponentImpl
   * instance, not to the application.
   */
  private final class DeviceComponentImpl implements DeviceComponent {

    private Provider<MapLocationUseCase> provideMapUseCaseProvider;

    private Provider<BottomBarTabSourceContract> provideBottomMenuItemsProvider;

    private Provider<InformationUseCase> provideInfoUseCaseProvider;

    private Provider<CoachUseCase> provideCheckCoachUseCaseProvider;

    private Provider<SubscriptionApi> provideCoachRepositoryProvider;

    private Provider<LocationUseCase> provideLocationUseCaseProvider;

    private Provider<CountriesWithCitiesRepository> provideCountriesWithCitiesRepositoryProvider;

    private Provider<PlacesLoadUseCase> providePlacesLoadUseCaseProvider;

    private Provider<PlacesMapCameraUseCase> providePlacesMapCameraUseCaseProvider;

    private Provider<MapPreFetchUseCase> providePreFetchUseCaseProvider;

    private Provider<com.redmadrobot.evnovel.location2.LocationProvider> providePlacesLocationUseCaseProvider;

    private Provider<LocationApi> provideLocationRepositoryProvider;

    private Provider<MapPlacesApi> provideMapInfoRepositoryProvider;

    private Provider<ProcessPushUseCase> provideProcessPushUseCaseProvider;

    private Provider<PushRepository> providePushRepositoryProvider;

    private Provider<PushTokenManager> providePushUseCaseProvider;

    /**
     * This is device-scoped. Payment components built under any user or order in this device share
     * this provider.
     */
    private Provider<RateInfoStore> provideRateAppRepositoryProvider;

    /**
     * Same name as the app-level field but a different type. Inside this class and its inner
     * classes the unqualified name resolves to this LocationRepository provider. The
     * LocationTracker provider can only be reached as
     * DaggerAppComponent.this.provideXLocationRepositoryProvider.
     */
    private Provider<LocationRepository> provideXLocationRepositoryProvider;

    /**
     * Provider wiring happens in initialize. As in the outer class, each field must be assigned
     * before another binding takes it as an argument.
     */
    private DeviceComponentImpl(DeviceComponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Order matters: each provider must be assigned before any later factory that receives it,
     * since create() captures the field's current value. PlacesLoadUseCase therefore comes last,
     * after the camera, location, coach and map-info providers it takes.
     */
    private void initialize(DeviceComponentBuilder builder) {
      // DoubleCheck.provider caches the first result, so each binding here yields one instance per
      // DeviceComponentImpl, shared by every injection target below.
      this.providePushRepositoryProvider = DoubleCheck.provider(PushRepositoryFactory.create(builder.pushModule,
          DaggerAppComponent.this.provideApiProvider, DaggerAppComponent.this.provideGsonFactoryProvider,
          DaggerAppComponent.this.providePersistentStorageRepositoryProvider,
          DaggerAppComponent.this.authHolderProvider));

      // Receives the cached push repository provider assigned just above, so push processing and
      // PushUseCase share one PushRepository.
      this.provideProcessPushUseCaseProvider = DoubleCheck.provider(PushInteractorFactory.create(builder.pushModule, providePushRepositoryProvider,
          DaggerAppComponent.this.pushNotificationManagerProvider,
          DaggerAppComponent.this.provideAnalyticsProvider,
          DaggerAppComponent.this.provideCrashReporterProvider));

      this.providePushUseCaseProvider = DoubleCheck.provider(PushNotificationInteractorFactory.create(builder.pushModule, providePushRepositoryProvider,
          DaggerAppComponent.this.authHolderProvider, DaggerAppComponent.this.pushNotificationManagerProvider));

      this.provideCoachRepositoryProvider = DoubleCheck.provider(LocalDataSourceFactory.create(builder.coachModule,
          DaggerAppComponent.this.providePersistentStorageRepositoryProvider,
          DaggerAppComponent.this.permissionManagerProvider));

      this.provideCheckCoachUseCaseProvider = DoubleCheck.provider(com.redmadrobot.plazius.di.factories2.DataSourceFactory.create(builder.coachModule,
          provideCoachRepositoryProvider));

      this.provideBottomMenuItemsProvider = DoubleCheck.provider(com.redmadrobot.plazius.di.factories2.AnalyticsTrackerFactory.create(builder.uiKitModule,
          DaggerAppComponent.this.resourceManagerProvider, DaggerAppComponent.this.appConfigManagerProvider));

      // The outer component's LocationTracker provider is passed as an argument, but the inner
      // field of the same name has type LocationRepository. DaggerAppComponent.this is what
      // selects the outer one; dropping it would pass the inner field, still null at this point.
      this.provideXLocationRepositoryProvider = DoubleCheck.provider(LocationRepositoryFactory.create(builder.locationModule,
          DaggerAppComponent.this.provideXLocationRepositoryProvider,
          DaggerAppComponent.this.permissionManagerProvider,
          DaggerAppComponent.this.providePersistentStorageRepositoryProvider,
          DaggerAppComponent.this.provideCrashReporterProvider));

      // Must follow the assignment above, or the map use case would capture a null provider.
      this.provideMapUseCaseProvider = DoubleCheck.provider(MapLocationUseCaseFactory.create(builder.locationModule,
          provideXLocationRepositoryProvider));

      this.provideCountriesWithCitiesRepositoryProvider = DoubleCheck.provider(CountriesWithCitiesRepositoryFactory.create(builder.countriesWithCitiesModule,
          DaggerAppComponent.this.provideApiProvider));

      // Same shadowing as above: the outer provider yields LocationDataSource and the inner one
      // yields UserLocationRepository, so the qualifier chooses which one feeds the factory.
      this.provideLocationRepositoryProvider = DoubleCheck.provider(RemoteLocationSourceFactory.create(builder.locationModule,
          DaggerAppComponent.this.provideLocationRepositoryProvider,
          DaggerAppComponent.this.provideApiProvider, DaggerAppComponent.this.authHolderProvider,
          DaggerAppComponent.this.permissionManagerProvider,
          DaggerAppComponent.this.providePersistentStorageRepositoryProvider));

      // Depends on the inner location repository provider assigned just above.
      this.provideLocationUseCaseProvider = DoubleCheck.provider(LocationMapperFactory.create(builder.locationModule,
          provideLocationRepositoryProvider));

      this.provideMapInfoRepositoryProvider = DoubleCheck.provider(com.redmadrobot.plazius.di.factories2.ProfileRepositoryFactory.create(builder.mapInfoModule,
          DaggerAppComponent.this.provideApiProvider,
          DaggerAppComponent.this.providePersistentStorageRepositoryProvider,
          DaggerAppComponent.this.provideImageStoreProvider, DaggerAppComponent.this.authHolderProvider));

      // Shares the cached MapInfoRepository with the camera and load use cases below.
      this.providePreFetchUseCaseProvider = DoubleCheck.provider(ReportingServiceFactory.create(builder.mapInfoModule,
          provideMapInfoRepositoryProvider, DaggerAppComponent.this.provideCrashReporterProvider));

      this.provideInfoUseCaseProvider = DoubleCheck.provider(com.redmadrobot.plazius.di.factories2.InteractorFactory.create(builder.infoModule,
          DaggerAppComponent.this.provideInfoRepositoryProvider));

      this.provideRateAppRepositoryProvider = DoubleCheck.provider(SettingsStoreFactory.create(builder.rateAppModule,
          DaggerAppComponent.this.providePersistentStorageRepositoryProvider));

      this.providePlacesMapCameraUseCaseProvider = DoubleCheck.provider(ScreenControllerFactory.create(builder.mapInfoModule,
          provideMapInfoRepositoryProvider));

      // Built on the LocationUseCase provider, so it must stay after that assignment.
      this.providePlacesLocationUseCaseProvider = DoubleCheck.provider(ScreenStateFactory.create(builder.mapInfoModule,
          provideLocationUseCaseProvider));

      // Takes the inner UserLocationRepository provider, not the outer LocationDataSource of the
      // same name.
      this.providePlacesLoadUseCaseProvider = DoubleCheck.provider(ScreenViewModelFactory.create(builder.mapInfoModule,
          providePlacesMapCameraUseCaseProvider, providePlacesLocationUseCaseProvider,
          provideLocationRepositoryProvider, provideCheckCoachUseCaseProvider,
          provideMapInfoRepositoryProvider, DaggerAppComponent.this.provideInfoRepositoryProvider,
          DaggerAppComponent.this.provideAnalyticsProvider, DaggerAppComponent.this.appConfigManagerProvider,
          DaggerAppComponent.this.resourceManagerProvider,
          DaggerAppComponent.this.provideCrashReporterProvider));
    }

    @Override
    public void inject(App app) {
      injectApp(app);
    }

    @Override
    public void inject(EvnovelFirebaseMessagingService firebaseService) {
      injectEvnovelFirebaseMessagingService(firebaseService);
    }

    @Override
    public void inject(EnableNotificationsPresenter presenter) {
      injectEnableNotificationsPresenter(presenter);
    }

    @Override
    public void inject(ExitPresenter presenter) {
      injectQuitPresenter(presenter);
    }

    @Override
    public void inject(AllCampaignsPresenter presenter) {
      injectCampaignsListPresenter(presenter);
    }

    @Override
    public void inject(FeedPresenter presenter) {
      injectAllPlacesPresenter(presenter);
    }

    @Override
    public void inject(StampCampaignPresenter presenter) {
      injectStampsCampaignInfoCardPresenter(presenter);
    }

    /**
     * This overload takes the ru.evnovel.guestapp GiftInfoPresenter. The import also resolves to
     * that class, so it has the same parameter type as the inject(GiftInfoPresenter) overload
     * below. The two overloads are routed to different helpers.
     */
    @Override
    public void inject(ru.evnovel.guestapp.presentation.presenter.stamps.GiftInfoPresenter presenter) {
      injectGiftInfoPresenter(presenter);
    }

    @Override
    public void inject(GiftGroupPresenter presenter) {
      injectGiftGroupPresenter(presenter);
    }

    /**
     * Routed to injectGiftInfoPresenter2, which sets resources instead of analytics.
     */
    @Override
    public void inject(GiftAnalyticsPresenter presenter) {
      injectGiftInfoPresenter2(presenter);
    }

    @Override
    public void inject(MapPresenter presenter) {
      injectMapPresenter(presenter);
    }

    @Override
    public void inject(RatePlayStoreDialog ratePlayStoreDialog) {
      injectRatePlayStoreDialog(ratePlayStoreDialog);
    }

    @Override
    public void inject(CampaignInfoActivity campaignInfoActivity) {
      injectCampaignInfoActivity(campaignInfoActivity);
    }

    /**
     * The import also resolves CheckInTablePresenter to this class, so this overload and the next
     * one declare the same parameter type. They call different helpers.
     */
    @Override
    public void inject(ru.evnovel.guestapp.presentation.presenter.checkin.CheckInTablePresenter presenter) {
      injectCheckInTablePresenter(presenter);
    }

    @Override
    public void inject(CheckInTablePresenter2 presenter) {
      injectCheckInTablePresenter2(presenter);
    }

    @Override
    public void inject(WalletItemView view) {
      injectProfileWalletPagerItemListView(view);
    }

    @Override
    public void inject(BindCardOfferPresenter presenter) {
      injectLinkCardHintPresenter(presenter);
    }

    @Override
    public void inject(AboutSecurityPresenter presenter) {
      injectLinkCardSecurityHintPresenter(presenter);
    }

    @Override
    public void inject(PromocodesPresenter presenter) {
      injectSpasiboHintPresenter(presenter);
    }

    /**
     * Each call returns a new builder, so every built UserComponent is separate from the others.
     */
    @Override
    public UserComponent.Builder userBuilder() {
      return new UserComponentBuilder();
    }

    @Override
    public SplitInviteComponent.Builder splitInviteBuilder() {
      return new SplitInviteComponentBuilder();
    }

    /**
     * Fields are set in the order shown, and each get() returns the cached singleton from the
     * outer component. The location tracker comes from the outer LocationTracker provider.
     */
    private App injectApp(App instance) {
      App_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
      App_MembersInjector.injectEventDurationTracker(instance, DaggerAppComponent.this.provideEventDurationTrackerProvider.get());
      App_MembersInjector.injectLocationTracker(instance, DaggerAppComponent.this.provideXLocationRepositoryProvider.get());
      App_MembersInjector.injectPushwooshSettings(instance, DaggerAppComponent.this.pushwooshControllerProvider.get());
      return instance;
    }

    /**
     * Both push use cases come from this component's cached providers, so the service shares the
     * PushRepository built in initialize.
     */
    private EvnovelFirebaseMessagingService injectEvnovelFirebaseMessagingService(
        EvnovelFirebaseMessagingService instance) {
      EvnovelFirebaseMessagingService_MembersInjector.injectProcessPushUseCase(instance, provideProcessPushUseCaseProvider.get());
      EvnovelFirebaseMessagingService_MembersInjector.injectPushUseCase(instance, providePushUseCaseProvider.get());
      EvnovelFirebaseMessagingService_MembersInjector.injectResourceManager(instance, DaggerAppComponent.this.resourceManagerProvider.get());
      EvnovelFirebaseMessagingService_MembersInjector.injectContext(instance, DaggerAppComponent.this.contextProvider.get());
      return instance;
    }

    private EnableNotificationsPresenter injectEnableNotificationsPresenter(
        EnableNotificationsPresenter instance) {
      EnableNotificationsPresenter_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
      return instance;
    }

    private ExitPresenter injectQuitPresenter(ExitPresenter instance) {
      ExitPresenter_MembersInjector.injectAuthHolder(instance, DaggerAppComponent.this.authHolderProvider.get());
      ExitPresenter_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
      return instance;
    }

    private AllCampaignsPresenter injectCampaignsListPresenter(AllCampaignsPresenter instance) {
      AllCampaignsPresenter_MembersInjector.injectAppConfigManager(instance, DaggerAppComponent.this.appConfigManagerProvider.get());
      AllCampaignsPresenter_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
      return instance;
    }

    private FeedPresenter injectAllPlacesPresenter(FeedPresenter instance) {
      FeedPresenter_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
      return instance;
    }

    private StampCampaignPresenter injectStampsCampaignInfoCardPresenter(
        StampCampaignPresenter instance) {
      StampCampaignPresenter_MembersInjector.injectResourceManager(instance, DaggerAppComponent.this.resourceManagerProvider.get());
      StampCampaignPresenter_MembersInjector.injectAppConfigManager(instance, DaggerAppComponent.this.appConfigManagerProvider.get());
      StampCampaignPresenter_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
      return instance;
    }

    private ru.evnovel.guestapp.presentation.presenter.stamps.GiftInfoPresenter injectGiftInfoPresenter(
        ru.evnovel.guestapp.presentation.presenter.stamps.GiftInfoPresenter instance) {
      ru.evnovel.guestapp.presentation.presenter.stamps.GiftInfoPresenter_MembersInjector.injectResources(instance,
          DaggerAppComponent.this.resourceManagerProvider.get());
      return instance;
    }

    private GiftGroupPresenter injectGiftGroupPresenter(GiftGroupPresenter instance) {
      GiftGroupPresenter_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
      return instance;
    }

    private GiftAnalyticsPresenter injectGiftInfoPresenter2(GiftAnalyticsPresenter instance) {
      GiftAnalyticsPresenter_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
      return instance;
    }

    private MapPresenter injectMapPresenter(MapPresenter instance) {
      MapPresenter_MembersInjector.injectPermissionManager(instance, DaggerAppComponent.this.permissionManagerProvider.get());
      // The coach use case is this component's cached instance, the same one PlacesLoadUseCase
      // receives.
      MapPresenter_MembersInjector.injectCheckCoachUseCase(instance, provideCheckCoachUseCaseProvider.get());
      MapPresenter_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
      return instance;
    }

    private RatePlayStoreDialog injectRatePlayStoreDialog(RatePlayStoreDialog instance) {
      RatePlayStoreDialog_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
      return instance;
    }

    private CampaignInfoActivity injectCampaignInfoActivity(CampaignInfoActivity instance) {
      // Passes the provider itself, not get(), so the activity resolves its NavigatorHolder when
      // it needs it.
      NavigatorHolderInjector.injectNavigatorHolder(instance, DaggerAppComponent.this.provideNavigatorHolderProvider);
      CampaignInfoActivity_MembersInjector.injectAppConfigManager(instance, DaggerAppComponent.this.appConfigManagerProvider.get());
      return instance;
    }

    /**
     * Both injected values are cached singletons from the outer component.
     */
    private ru.evnovel.guestapp.presentation.presenter.checkin.CheckInTablePresenter injectCheckInTablePresenter(
        ru.evnovel.guestapp.presentation.presenter.checkin.CheckInTablePresenter instance) {
      CheckInTablePresenter_MembersInjector.injectEventDurationTracker(instance, DaggerAppComponent.this.provideEventDurationTrackerProvider.get());
      CheckInTablePresenter_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
      return instance;
    }

        /**
         * Field injection for a presenter created outside Dagger. get() is called once per
         * injection, so whether both members share an instance depends on the scoping of the
         * app-level providers.
         */
        private CheckInTablePresenter2 injectCheckInTablePresenter2(CheckInTablePresenter2 checkInTablePresenter) {
            CheckInTablePresenter2_MembersInjector.injectEventDurationTracker(
                checkInTablePresenter, DaggerAppComponent.this.provideEventDurationTrackerProvider.get());
            CheckInTablePresenter2_MembersInjector.injectAnalytics(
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
                    .injectRouter(splitInvitePresenter, DaggerAppComponent.this.resourceManagerProvider.get());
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
      /**
       * Cache of activated campaigns keyed by string. It is shared with the promocode repository
       * in the marketing component, so activations recorded there are visible to any later
       * component from this user scope.
       */
            private Provider<DataCache<String, Boolean>> provideActivatedCampaignsCacheProvider;

            private Provider<SessionApi> provideAuthRepositoryProvider;

            private Provider<BindCardUseCase> provideBindCardUseCaseProvider;

            private Provider<AuthUseCase> provideCheckSmsUseCaseProvider;

      /**
       * Compilation cache keyed by long id. The compilation repository reads it, so it outlives
       * each CompilationComponentImpl and survives rebuilding that component.
       */
            private Provider<DataCache<Long, Compilation>> provideCompilationCacheProvider;

            private Provider<CountryCodesDataManager> provideCountryCodesDataManagerProvider;

            private Provider<CountryApi> provideCountryCodesRepositoryProvider;

            private Provider<CountryCodeUseCase> provideCountryCodesUseCaseProvider;

            private Provider<AuthConfigImpl> provideDebugAuthUseCaseProvider;

            private Provider<EnterNameUseCase> provideEnterNameUseCaseProvider;

            private Provider<DataCache<Long, ShortPlace>> provideFavoritesCacheProvider;

            private Provider<FavoritePlacesRepository> provideFavoritesPlaceRepositoryProvider;

            private Provider<MainFeedUseCase> provideFeedUseCaseProvider;

            private Provider<SendFeedbackUseCase> provideFeedbackUseCaseProvider;

            private Provider<PaymentCodeProvider> provideGenerateRpkUseCaseProvider;

            private Provider<MarketingCampaignsAndGiftsUseCase> provideMarketingCampaignsAndGiftsUseCaseProvider;

            private Provider<FullOrganizationUseCase> provideNearestOrganizationInfoUseCaseProvider;

            private Provider<OrganizationDetailsApi> provideOrganisationRepositoryProvider;

            private Provider<OrganizationWalletApi> provideOrganisationsListRepositoryProvider;

      /**
       * The two OrganizationsListUseCase providers have the same type and differ only by field.
       * Swapping them compiles, but it returns phone-location results where selected-location
       * results are expected.
       */
            private Provider<OrganizationsListUseCase> provideOrganizationPhoneTrackingPaginationUseCaseProvider;

            private Provider<OrganizationsListUseCase> provideOrganizationSelectedPaginationUseCaseProvider;

            private Provider<PaymentMethodsUseCase> providePaymentMethodProfileListUseCaseProvider;

            private Provider<PaymentMethodApi> providePaymentSourceRepositoryProvider;

            private Provider<PlaceAbonementUseCase> providePlaceAbonementUseCaseProvider;

            private Provider<DataCache<PlaceId, Place>> providePlaceCacheProvider;

            private Provider<PlaceCouponUseCase> providePlaceCouponUseCaseProvider;

            private Provider<PlaceCurrentRankUseCase> providePlaceCurrentRankUseCaseProvider;

            private Provider<PlaceLoyaltyUseCase> providePlaceLoyaltyUseCaseProvider;

            private Provider<PlaceRankUseCase> providePlaceRankUseCaseProvider;

            private Provider<ProfileUseCase> provideProfileEditUseCaseProvider;

            private Provider<com.redmadrobot.plazius.profile.presenter.ProfilePresenter> provideProfileInfoUseCaseProvider;

            private Provider<UserApi> provideProfileRepositoryProvider;

            private Provider<CampaignApi> providePromoRepositoryProvider;

            private Provider<PromocodeCampaignsRepository> providePromocodeCampaignsRepositoryProvider;

            private Provider<PaymentCodeApi> provideRpkRepositoryProvider;

            private Provider<SberIdInteractor> provideSberIdAuthUseCaseProvider;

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
				this.provideAuthRepositoryProvider = DoubleCheck.provider(PushNotificationFactory.create(builder.authModule, DaggerAppComponent.this.provideApiProvider, DaggerAppComponent.this.providePersistentStorageRepositoryProvider, DaggerAppComponent.this.provideAnalyticsProvider, (Provider) DaggerAppComponent.this.pushwooshControllerProvider, (Provider) DaggerAppComponent.this.pushwooshControllerProvider, DaggerAppComponent.this.authHolderProvider));
				// Needs provideAuthRepositoryProvider from the line above, so it must stay after
				// that assignment.
				this.provideDebugAuthUseCaseProvider = DoubleCheck.provider(com.redmadrobot.plazius.di.factory.AnalyticsTrackerFactory.create(builder.debugPanelModule, DaggerAppComponent.this.authHolderProvider, this.provideAuthRepositoryProvider, DaggerAppComponent.this.provideConfigurationManagerProvider));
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
				this.provideCheckSmsUseCaseProvider = DoubleCheck.provider(InteractorFactory2.create(builder.authModule, this.provideAuthRepositoryProvider, DaggerAppComponent.this.provideEventDurationTrackerProvider, DaggerAppComponent.this.provideInfoRepositoryProvider, DaggerAppComponent.this.provideAnalyticsProvider, this.provideProfileRepositoryProvider));
				// Country codes form a chain: the data manager feeds the repository, which feeds
				// the use case. The three lines must keep this order.
				this.provideCountryCodesDataManagerProvider = DoubleCheck.provider(CountryCodesManagerFactory.create(builder.authModule, DaggerAppComponent.this.provideGsonFactoryProvider));
				this.provideCountryCodesRepositoryProvider = DoubleCheck.provider(CountryCodesRepositoryFactory.create(builder.authModule, this.provideCountryCodesDataManagerProvider));
				this.provideCountryCodesUseCaseProvider = DoubleCheck.provider(CountryCodesUseCaseFactory.create(builder.authModule, this.provideCountryCodesRepositoryProvider));
				// Keeps the module itself, not only providers built from it. That suggests other
				// members of this component use the module directly after initialization.
				this.authModule = builder.authModule;
				// The repository must be assigned before the auth use case on the next line takes
				// it.
				this.provideSberIdRepositoryProvider = DoubleCheck.provider(SessionRepositoryFactory2.create(builder.authModule, DaggerAppComponent.this.provideApiProvider, DaggerAppComponent.this.providePersistentStorageRepositoryProvider, DaggerAppComponent.this.provideInfoRepositoryProvider, DaggerAppComponent.this.provideAnalyticsProvider, DaggerAppComponent.this.authHolderProvider));
				this.provideSberIdAuthUseCaseProvider = DoubleCheck.provider(ProfileServiceFactory.create(builder.authModule, this.provideSberIdRepositoryProvider, DaggerAppComponent.this.appConfigManagerProvider, DaggerAppComponent.this.contextProvider));
				this.provideEnterNameUseCaseProvider = DoubleCheck.provider(EnterNameUseCaseFactory.create(builder.authModule, this.provideProfileRepositoryProvider));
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
				this.provideWalletsListUseCaseProvider = WalletsListUseCaseFactory.create(builder.organizationModule, this.provideWalletRepositoryProvider, DaggerAppComponent.this.providePersistentStorageRepositoryProvider, DeviceComponentImpl.this.provideXLocationRepositoryProvider);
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
			public void inject(ru.evnovel.guestapp.ui.activity.main.MainActivity mainActivity) {
				injectMainActivity2(mainActivity);
			}

            /**
             * Fills in an existing InjectedDependencies rather than creating one. It mixes an
             * application-level session host and auth holder with the user-level debug auth
             * config, so it only works from inside a user component.
             */
            private InjectedDependencies injectDependencyDebugPanelProvider(InjectedDependencies instance) {
                InjectedDependenciesInjector.injectSessionHost(instance, DaggerAppComponent.this.provideConfigurationManagerProvider.get());
                InjectedDependenciesInjector.injectDebugAuthUseCase(instance, this.provideDebugAuthUseCaseProvider.get());
                InjectedDependenciesInjector.injectAuthHolder(instance, DaggerAppComponent.this.authHolderProvider.get());
                return instance;
            }

            @Override
            public MapComponent.Builder mapBuilder() {
                return new MapComponentBuilder();
            }

            @Override
            public CampaignComponent.Builder campaignsBuilder() {
                return new CampaignsComponentBuilder();
            }

            @Override
            public HistoryComponent.Builder historyBuilder() {
                return new HistoryComponentBuilder();
            }

            @Override
            public NetworkComponent.Builder networkBuilder() {
                return new NetworkComponentBuilder();
            }

            @Override
            public OrderComponent.Builder checkInBuilder() {
                return new OrderComponentBuilder();
            }

            @Override
            public LocationComponent.Builder organizationBuilder() {
                return new OrganizationComponentBuilder();
            }

            @Override
            public ProfileComponent.Builder profileBuilder() {
                return new ProfileComponentBuilder();
            }

            @Override
            public ServiceComponent.Builder rpkBuilder() {
                return new RpkComponentBuilder();
            }

            @Override
            public SearchComponent.Builder searchBuilder() {
                return new SearchComponentBuilder();
            }

            @Override
            public ActiveSearchComponent.Builder activeSearchBuilder() {
                return new ActiveSearchComponentBuilder();
            }

            @Override
            public MainComponent.Builder mapInfoBuilder() {
                return new MapInfoComponentBuilder();
            }

            @Override
            public PlacesComponent.Builder sendPosNfcTagBuilder() {
                return new SendPosNfcTagComponentBuilder();
            }

            @Override
            public MarketingComponent.Builder referralCampaignBuidler() {
                return new ReferralCampaignComponentBuilder();
            }

            @Override
            public ReservationsHistoryComponent.Builder reservationsHistoryComponentBuilder() {
                return new ReservationsHistoryComponentBuilder();
            }

            @Override
            public WebReservationComponent.Builder webReservationComponentBuilder() {
                return new WebReservationComponentBuilder();
            }

            @Override
            public GalleryComponent.Builder galleryBuilder() {
                return new GalleryComponentBuilder();
            }

            @Override
            public CompilationComponent.Builder compilationBuilder() {
                return new CompilationComponentBuilder();
            }

            @Override
            public CampaignsListComponent.Builder campaignsListBuilder() {
                return new CampaignsListComponentBuilder();
            }

            @Override
            public CompilationsListComponent.Builder compilationsListBuilder() {
                return new CompilationsListComponentBuilder();
            }

            @Override
            public FeedListComponent.Builder feedListBuilder() {
                return new FeedListComponentBuilder();
            }

            @Override
            public PlaceComponent.Builder placeBuilder() {
                return new PlaceComponentBuilder();
            }

            @Override
            public PlaceAboutComponent.Builder placeAboutBuilder() {
                return new PlaceAboutComponentBuilder();
            }

            @Override
            public CouponComponent.Builder couponBuilder() {
                return new CouponComponentBuilder();
            }

            @Override
            public AbonementComponent.Builder abonementBuilder() {
                return new AbonementComponentBuilder();
            }

            @Override
            public GiftGroupComponent.Builder giftGroupBuilder() {
                return new GiftGroupComponentBuilder();
            }

            @Override
            public EnterPromocodeComponent.Builder enterPromocodeBuilder() {
                return new EnterPromocodeComponentBuilder();
            }

            /**
             * This MainActivity lives in a different package from the one above and only gets the
             * navigator holder. It gets no bottom-bar source.
             */
            private ru.evnovel.guestapp.ui.activity.main.MainActivity injectMainActivity2(ru.evnovel.guestapp.ui.activity.main.MainActivity instance) {
                NavigatorHolderInjector.injectNavigatorHolder(instance, DaggerAppComponent.this.provideNavigatorHolderProvider);
                return instance;
            }

            /**
             * Each instance builds its own double-checked providers. A promocode repository or use
             * case is shared only between the two presenters injected by the same component
             * instance, never across instances.
             */
            private final class EnterPromocodeComponentImpl implements EnterPromocodeComponent {
                private Provider<PromocodeCampaignsUseCase> providePromocodeCampaignsUseCaseProvider;
                private Provider<EnterPromocodeUseCase> provideEnterPromocodeUseCaseProvider;
                private Provider<EnterPromocodeRepository> provideEnterPromocodeRepositoryProvider;

                private EnterPromocodeComponentImpl(EnterPromocodeComponentBuilder builder) {
                    initialize(builder);
                }

                @Override
                public void inject(EnterPromocodePresenter presenter) {
                    injectEnterPromocodePresenter(presenter);
                }

                @Override
                public void inject(PromocodeCampaignsPresenter presenter) {
                    injectPromocodeCampaignsPresenter(presenter);
                }

                /**
                 * The order matters. The repository provider must be assigned before the two
                 * use-case factories that take it, or they would capture a null provider. Because
                 * both use cases wrap the same DoubleCheck repository provider, they share one
                 * EnterPromocodeRepository.
                 */
                private void initialize(EnterPromocodeComponentBuilder builder) {
                    // Combines app-level Api and AuthHolder with the user-level
                    // activated-campaigns cache. The repository therefore belongs to the current
                    // user and its cache.
                    this.provideEnterPromocodeRepositoryProvider = DoubleCheck.provider(EnterPromocodeModule_ProvideEnterPromocodeRepositoryFactory.create(builder.enterPromocodeModule, DaggerAppComponent.this.provideApiProvider, UserComponentImpl.this.provideActivatedCampaignsCacheProvider, DaggerAppComponent.this.authHolderProvider));
                    this.provideEnterPromocodeUseCaseProvider = DoubleCheck.provider(EnterPromocodeModule_ProvideEnterPromocodeUseCaseFactory.create(builder.enterPromocodeModule, this.provideEnterPromocodeRepositoryProvider, DaggerAppComponent.this.resourceManagerProvider, DaggerAppComponent.this.provideAnalyticsProvider));
                    // Besides the shared repository, this pulls the campaign and
                    // organization-wallet APIs from the enclosing user component.
                    this.providePromocodeCampaignsUseCaseProvider = DoubleCheck.provider(EnterPromocodeModule_ProvidePromocodeCampaignsUseCaseFactory.create(builder.enterPromocodeModule, this.provideEnterPromocodeRepositoryProvider, UserComponentImpl.this.providePromoRepositoryProvider, UserComponentImpl.this.provideOrganisationsListRepositoryProvider));
                }

                private EnterPromocodePresenter injectEnterPromocodePresenter(EnterPromocodePresenter instance) {
                    // The use case comes from a DoubleCheck provider, so repeated injections
                    // through this component hand out the same instance. Resource manager and
                    // crash reporter are resolved from the root on each call.
                    EnterPromocodePresenter_MembersInjector.injectEnterPromocodeUseCase(instance, this.provideEnterPromocodeUseCaseProvider.get());
                    EnterPromocodePresenter_MembersInjector.injectResourceManager(instance, DaggerAppComponent.this.resourceManagerProvider.get());
                    EnterPromocodePresenter_MembersInjector.injectCrashReporter(instance, DaggerAppComponent.this.provideCrashReporterProvider.get());
                    return instance;
                }

                private PromocodeCampaignsPresenter injectPromocodeCampaignsPresenter(PromocodeCampaignsPresenter instance) {
                    PromocodeCampaignsPresenter_MembersInjector.injectPromocodeCampaignsUseCase(instance, this.providePromocodeCampaignsUseCaseProvider.get());
                    PromocodeCampaignsPresenter_MembersInjector.injectResourceManager(instance, DaggerAppComponent.this.resourceManagerProvider.get());
                    PromocodeCampaignsPresenter_MembersInjector.injectCrashReporter(instance, DaggerAppComponent.this.provideCrashReporterProvider.get());
                    return instance;
                }
            }

            /**
             * The module is optional. When no module is given, build() falls back to a
             * default-constructed EnterPromocodeModule.
             */
            private final class EnterPromocodeComponentBuilder implements EnterPromocodeComponent.Builder {
                private EnterPromocodeModule enterPromocodeModule;

                @Override
                public EnterPromocodeComponentBuilder enterPromocodeModule(EnterPromocodeModule module) {
                    // Passing null throws at once instead of being stored. So after this call the
                    // field is never null.
                    this.enterPromocodeModule = (EnterPromocodeModule) Preconditions.checkNotNull(module);
                    return this;
                }

                @Override
                public EnterPromocodeComponent build() {
                    // A missing module is filled with a default here, unlike the gift, abonement
                    // and coupon builders, which throw.
                    if (this.enterPromocodeModule == null) {
                        this.enterPromocodeModule = new EnterPromocodeModule();
                    }
                    return new EnterPromocodeComponentImpl(this);
                }
            }

            private final class GiftGroupComponentImpl implements GiftGroupComponent {
                private Provider<GiftGroupScreenData> provideGiftGroupPresenterProvider;
                private Provider<ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupPresenter> giftGroupPresenterProvider;

                private GiftGroupComponentImpl(GiftGroupComponentBuilder builder) {
                    initialize(builder);
                }

                @Override
                public void inject(GiftGroupActivity activity) {
                    injectGiftGroupActivity(activity);
                }

                /**
                 * The screen-data provider must be set before the presenter factory reads it. Both
                 * are cached, so one component gives every injected GiftGroupActivity the same
                 * presenter and screen data.
                 */
                private void initialize(GiftGroupComponentBuilder builder) {
                    this.provideGiftGroupPresenterProvider = DoubleCheck.provider(GiftGroupModule_ProvideGiftGroupPresenterFactory.create(builder.giftGroupModule));
                    this.giftGroupPresenterProvider = DoubleCheck.provider(GiftGroupPresenter_Factory.create(this.provideGiftGroupPresenterProvider, DaggerAppComponent.this.resourceManagerProvider));
                }

                private GiftGroupActivity injectGiftGroupActivity(GiftGroupActivity instance) {
                    NavigatorHolderInjector.injectNavigatorHolder(instance, DaggerAppComponent.this.provideNavigatorHolderProvider);
                    GiftGroupActivity_MembersInjector.injectPresenter(instance, this.giftGroupPresenterProvider.get());
                    return instance;
                }
            }

            /**
             * Needs the module explicitly, since it is the only source of GiftGroupScreenData. The
             * module is not defaulted.
             */
            private final class GiftGroupComponentBuilder implements GiftGroupComponent.Builder {
                private GiftGroupModule giftGroupModule;

                @Override
                public GiftGroupComponentBuilder giftGroupModule(GiftGroupModule module) {
                    this.giftGroupModule = (GiftGroupModule) Preconditions.checkNotNull(module);
                    return this;
                }

                @Override
                public GiftGroupComponent build() {
                    // Without a module, build() throws IllegalStateException naming the module
                    // class. No component is created.
                    if (this.giftGroupModule != null) {
                        return new GiftGroupComponentImpl(this);
                    }
                    throw new IllegalStateException(GiftGroupModule.class.getCanonicalName() + " must be set");
                }
            }

            private final class AbonementComponentImpl implements AbonementComponent {
                private Provider<AbonementRouterImpl> abonementRouterImplProvider;
                private Provider<AbonementRouter> abonementRouterProvider;
                private Provider<AbonementPresenter> provideAbonementPresenterProvider;

                private AbonementComponentImpl(AbonementComponentBuilder builder) {
                    initialize(builder);
                }

                @Override
                public void inject(AbonementActivity activity) {
                    injectAbonementActivity(activity);
                }

                /**
                 * The raw router factory is wrapped once in DoubleCheck and the presenter depends
                 * on that wrapped provider. This keeps the presenter and any other user of
                 * abonementRouterProvider on one router per component. Passing
                 * abonementRouterImplProvider directly would give a new router on every get().
                 */
                private void initialize(AbonementComponentBuilder builder) {
                    this.abonementRouterImplProvider = AbonementRouterImpl_Factory.create(DaggerAppComponent.this.provideRouterProvider);
                    this.abonementRouterProvider = DoubleCheck.provider((Provider) this.abonementRouterImplProvider);
                    // The presenter is built by the module, so any screen arguments it holds come
                    // from the AbonementModule given to the builder.
                    this.provideAbonementPresenterProvider = DoubleCheck.provider(AbonementModule_ProvideAbonementPresenterFactory.create(builder.abonementModule, DaggerAppComponent.this.resourceManagerProvider, this.abonementRouterProvider));
                }

                private AbonementActivity injectAbonementActivity(AbonementActivity instance) {
                    // The navigator holder is injected as a provider, the same way as for every
                    // other activity. The presenter is injected as a cached instance.
                    NavigatorHolderInjector.injectNavigatorHolder(instance, DaggerAppComponent.this.provideNavigatorHolderProvider);
                    AbonementActivity_MembersInjector.injectPresenter(instance, this.provideAbonementPresenterProvider.get());
                    return instance;
                }
            }

            private final class AbonementComponentBuilder implements AbonementComponent.Builder {
                private AbonementModule abonementModule;

                @Override
                public AbonementComponentBuilder abonementModule(AbonementModule module) {
                    this.abonementModule = (AbonementModule) Preconditions.checkNotNull(module);
                    return this;
                }

                @Override
                public AbonementComponent build() {
                    if (this.abonementModule != null) {
                        return new AbonementComponentImpl(this);
                    }
                    throw new IllegalStateException(AbonementModule.class.getCanonicalName() + " must be set");
                }
            }

            private final class CouponComponentImpl implements CouponComponent {
                private Provider<CouponRouterImpl> couponRouterImplProvider;
                private Provider<CouponRouter> couponRouterProvider;
                private Provider<CouponPresenter> provideAbonementPresenterProvider;

                private CouponComponentImpl(CouponComponentBuilder builder) {
                    initialize(builder);
                }

                @Override
                public void inject(CouponActivity activity) {
                    injectCouponActivity(activity);
                }

                private void initialize(CouponComponentBuilder builder) {
                    // This mirrors the abonement wiring. The router is wrapped in DoubleCheck
                    // once, so the coupon presenter gets one CouponRouter per component instance.
                    this.couponRouterImplProvider = CouponRouterImpl_Factory.create(DaggerAppComponent.this.provideRouterProvider);
                    this.couponRouterProvider = DoubleCheck.provider((Provider) this.couponRouterImplProvider);
                    // Despite its field name, this provider yields a CouponPresenter built by
                    // CouponModule from the builder's module, the resource manager and the cached
                    // coupon router.
                    this.provideAbonementPresenterProvider = DoubleCheck.provider(CouponModule_ProvideAbonementPresenterFactory.create(builder.couponModule, DaggerAppComponent.this.resourceManagerProvider, this.couponRouterProvider));
                }

                private CouponActivity injectCouponActivity(CouponActivity instance) {
                    NavigatorHolderInjector.injectNavigatorHolder(instance, DaggerAppComponent.this.provideNavigatorHolderProvider);
                    CouponActivity_MembersInjector.injectPresenter(instance, this.provideAbonementPresenterProvider.get());
                    return instance;
                }
            }

            private final class CouponComponentBuilder implements CouponComponent.Builder {
                private CouponModule couponModule;

                @Override
                public CouponComponentBuilder couponModule(CouponModule module) {
                    this.couponModule = (CouponModule) Preconditions.checkNotNull(module);
                    return this;
                }

                @Override
                public CouponComponent build() {
                    if (this.couponModule != null) {
                        return new CouponComponentImpl(this);
                    }
                    throw new IllegalStateException(CouponModule.class.getCanonicalName() + " must be set");
                }
            }

            /**
             * Receives the builder only to run initialize.
             */
            private final class PlaceAboutComponentImpl implements PlaceAboutComponent {
                private Provider<PlaceAboutPresenter> providePlaceAboutPresenterProvider;

                private PlaceAboutComponentImpl(PlaceAboutComponentBuilder builder) {
                    initialize(builder);
                }

        @SuppressWarnings("unchecked")
        private void initialize(final PlaceAboutComponentBuilder builder) {

          // The presenter is cached by DoubleCheck, so repeated inject calls on this component
          // hand every PlaceAboutActivity the same presenter instance.
          this.providePlaceAboutPresenterProvider = DoubleCheck.provider(PlaceAboutModule_ProvidePlaceAboutPresenterFactory.create(builder.placeAboutModule, UserComponentImpl.this.providePlaceRankUseCaseProvider, DaggerAppComponent.this.resourceManagerProvider));
        }

        @Override
        public void inject(PlaceAboutActivity placeAboutActivity) {
          injectPlaceAboutActivity(placeAboutActivity);
        }

        private PlaceAboutActivity injectPlaceAboutActivity(PlaceAboutActivity instance) {
          // The navigator holder is passed as a Provider rather than a resolved value, so the
          // injector decides when to call get().
          NavigatorHolderInjector.injectNavigatorHolder(instance, DaggerAppComponent.this.provideNavigatorHolderProvider);

          // get() returns the cached presenter created on first use.
          PlaceAboutActivity_MembersInjector.injectPresenter(instance, providePlaceAboutPresenterProvider.get());
          return instance;
        }
            }


      private final class PlaceAboutComponentBuilder implements PlaceAboutComponent.Builder {

        private PlaceAboutModule placeAboutModule;

        @Override
        public PlaceAboutComponent build() {
          // PlaceAboutModule has no default and must be supplied through placeAboutModule(...);
          // building without it fails here rather than with a null later inside the factory.
          if (placeAboutModule == null) {
            throw new IllegalStateException(PlaceAboutModule.class.getCanonicalName() + " must be set");
          }
          return new PlaceAboutComponentImpl(this);
        }

        @Override
        public PlaceAboutComponentBuilder placeAboutModule(PlaceAboutModule placeAboutModule) {
          // A null argument is rejected immediately, so build() only sees null when the setter was
          // never called.
          this.placeAboutModule = Preconditions.checkNotNull(placeAboutModule);
          return this;
        }
      }


      /**
       * One instance per place screen; every provider in it is cached for the life of this
       * component.
       */
      private final class PlaceComponentImpl implements PlaceComponent {
        private Provider<PlaceScreenData> provideExternalActionProvider;

        private Provider<PlaceRepository> providePlaceRepositoryProvider;

        private Provider<PlaceDataUseCase> providePlaceDataUseCaseProvider;

        private Provider<PlaceFavoriteUseCase> providePlaceFavoriteUseCaseProvider;

        private Provider<PlaceScreenUseCase> providePlaceScreenUseCaseProvider;

        private Provider<PlaceRouterImpl> placeRouterImplProvider;

        private Provider<PlacePresenter> placePresenterProvider;

        private Provider<PlaceRouter> startRouterProvider;


        private PlaceComponentImpl(PlaceComponentBuilder builder) {

          initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final PlaceComponentBuilder builder) {

          // The order of these assignments follows the dependency graph: each provider is built
          // only after every provider it is passed to exists. Every provider built from
          // builder.placeModule is wrapped in DoubleCheck, so each holds one instance for the life
          // of this PlaceComponentImpl.
          this.provideExternalActionProvider = DoubleCheck.provider(PlaceModule_ProvideExternalActionFactory.create(builder.placeModule));
          // The repository mixes app-level providers (api, session) with user-level ones
          // (favorites, place cache), so a PlaceComponentImpl can only live inside a
          // UserComponentImpl and shares that user's place cache.
          this.providePlaceRepositoryProvider = DoubleCheck.provider(PlaceModule_ProvidePlaceRepositoryFactory.create(builder.placeModule, DaggerAppComponent.this.provideApiProvider, DaggerAppComponent.this.authHolderProvider, UserComponentImpl.this.provideFavoritesPlaceRepositoryProvider, UserComponentImpl.this.providePlaceCacheProvider));
          // Reads the countries-with-cities repository from the enclosing DeviceComponentImpl, so
          // this value is shared across every user component under the same device component.
          this.providePlaceDataUseCaseProvider = DoubleCheck.provider(PlaceModule_ProvidePlaceDataUseCaseFactory.create(builder.placeModule, providePlaceRepositoryProvider, DeviceComponentImpl.this.provideCountriesWithCitiesRepositoryProvider));
          this.providePlaceFavoriteUseCaseProvider = DoubleCheck.provider(PlaceModule_ProvidePlaceFavoriteUseCaseFactory.create(builder.placeModule, providePlaceRepositoryProvider));
          // Depends on the data and favorite use cases above; both must be assigned before this
          // line.
          this.providePlaceScreenUseCaseProvider = DoubleCheck.provider(PlaceModule_ProvidePlaceScreenUseCaseFactory.create(builder.placeModule, providePlaceDataUseCaseProvider, UserComponentImpl.this.providePlaceLoyaltyUseCaseProvider, providePlaceFavoriteUseCaseProvider, DaggerAppComponent.this.resourceManagerProvider, DaggerAppComponent.this.provideAnalyticsProvider, DaggerAppComponent.this.provideCrashReporterProvider));
          // Left unscoped on purpose: only startRouterProvider reads it, and that wrapper already
          // caches the single instance.
          this.placeRouterImplProvider = PlaceRouterImpl_Factory.create(DaggerAppComponent.this.provideRouterProvider);
          // The cast widens the Provider<PlaceRouterImpl> to a raw Provider so it can serve as
          // Provider<PlaceRouter>, which is why initialize suppresses unchecked warnings.
          // DoubleCheck here gives one router per PlaceComponentImpl, while
          // placeRouterImplProvider itself is unscoped and creates a new instance on each get().
          this.startRouterProvider = DoubleCheck.provider((Provider) placeRouterImplProvider);
          // Must run after startRouterProvider and providePlaceScreenUseCaseProvider are assigned,
          // because the factory captures the Provider references as they are at this moment;
          // reordering would hand it null providers.
          this.placePresenterProvider = DoubleCheck.provider(PlacePresenter_Factory.create(provideExternalActionProvider, providePlaceScreenUseCaseProvider, DaggerAppComponent.this.resourceManagerProvider, DaggerAppComponent.this.provideAnalyticsProvider , DaggerAppComponent.this.provideEventDurationTrackerProvider, startRouterProvider));
        }

        @Override
        public void inject(PlaceActivity placeActivity) {
          injectPlaceActivity(placeActivity);
        }

        private PlaceActivity injectPlaceActivity(PlaceActivity instance) {
          NavigatorHolderInjector.injectNavigatorHolder(instance, DaggerAppComponent.this.provideNavigatorHolderProvider);

          PlaceActivity_MembersInjector.injectPresenter(instance, placePresenterProvider.get());
          return instance;
        }

      }


      private final class PlaceComponentBuilder implements PlaceComponent.Builder {

        private PlaceModule placeModule;

        @Override
        public PlaceComponent build() {
          // Same rule as the place-about builder: PlaceModule must be given explicitly, and
          // build() throws IllegalStateException otherwise.
          if (placeModule == null) {
            throw new IllegalStateException(PlaceModule.class.getCanonicalName() + " must be set");
          }
          return new PlaceComponentImpl(this);
        }

        @Override
        public PlaceComponentBuilder placeModule(PlaceModule placeModule) {
          this.placeModule = Preconditions.checkNotNull(placeModule);
          return this;
        }
      }


      /**
       * Feed screen component; each instance caches its own feed repository and use case.
       */
      private final class FeedListComponentImpl implements FeedListComponent {
        private Provider<PersonalFeedUseCase> provideFeedUseCaseProvider;

        private Provider<FeedRepository> provideFeedRepositoryProvider;

        private FeedListComponentImpl(FeedListComponentBuilder builder) {

          initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final FeedListComponentBuilder builder) {

          // The feed repository must be assigned before the use case below, which receives it as a
          // dependency.
          this.provideFeedRepositoryProvider = DoubleCheck.provider(FeedListModule_ProvideFeedRepositoryFactory.create(builder.feedListModule, DaggerAppComponent.this.provideApiProvider, UserComponentImpl.this.provideFavoritesPlaceRepositoryProvider, DaggerAppComponent.this.authHolderProvider));
          // Pulls in providers from all three enclosing levels (app, device, user); this component
          // is valid only while its UserComponentImpl and DeviceComponentImpl exist.
          this.provideFeedUseCaseProvider = DoubleCheck.provider(FeedListModule_ProvideFeedUseCaseFactory.create(builder.feedListModule, provideFeedRepositoryProvider, UserComponentImpl.this.providePromoRepositoryProvider, UserComponentImpl.this.provideOrganisationsListRepositoryProvider, DaggerAppComponent.this.providePersistentStorageRepositoryProvider, DeviceComponentImpl.this.provideXLocationRepositoryProvider, DaggerAppComponent.this.resourceManagerProvider, UserComponentImpl.this.provideProfileRepositoryProvider, DaggerAppComponent.this.provideEventDurationTrackerProvider, DaggerAppComponent.this.provideAnalyticsProvider , DaggerAppComponent.this.provideCrashReporterProvider));
        }

        @Override
        public void inject(PersonalFeedPresenter personalFeedPresenter) {
          injectPersonalFeedPresenter(personalFeedPresenter);
        }

        private PersonalFeedPresenter injectPersonalFeedPresenter(PersonalFeedPresenter instance) {
          // Each get() on an app-level provider returns whatever that provider's scope gives; only
          // the feed use case is known here to be cached per FeedListComponentImpl.
          PersonalFeedPresenter_MembersInjector.injectPersonalFeedUseCase(instance, provideFeedUseCaseProvider.get());
          PersonalFeedPresenter_MembersInjector.injectPermissionsManager(instance, DaggerAppComponent.this.permissionManagerProvider.get());
          PersonalFeedPresenter_MembersInjector.injectPersistentStorage(instance, DaggerAppComponent.this.providePersistentStorageRepositoryProvider.get());
          PersonalFeedPresenter_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          PersonalFeedPresenter_MembersInjector.injectContext(instance, DaggerAppComponent.this.contextProvider.get());
          PersonalFeedPresenter_MembersInjector.injectResourceManager(instance, DaggerAppComponent.this.resourceManagerProvider.get());
          PersonalFeedPresenter_MembersInjector.injectCrashReporter(instance, DaggerAppComponent.this.provideCrashReporterProvider.get());
          return instance;
        }

      }


      private final class FeedListComponentBuilder implements FeedListComponent.Builder {

        private FeedListModule feedListModule;

        @Override
        public FeedListComponent build() {
          // Unlike PlaceModule, FeedListModule can be created with no arguments, so an unset
          // module falls back to a fresh default instead of failing.
          if (feedListModule == null) {
            feedListModule = new FeedListModule();
          }
          return new FeedListComponentImpl(this);
        }

        @Override
        public FeedListComponentBuilder feedListModule(FeedListModule feedListModule) {
          this.feedListModule = Preconditions.checkNotNull(feedListModule);
          return this;
        }
      }


      private final class CompilationsListComponentImpl implements CompilationsListComponent {
        private Provider<CompilationsListUseCase> provideCompilationsListUseCaseProvider;

        private Provider<CompilationsListRepository> provideCompilationsListRepositoryProvider;

        private CompilationsListComponentImpl(CompilationsListComponentBuilder builder) {

          initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final CompilationsListComponentBuilder builder) {

          // Shares the user-level compilation cache, keyed by Long, with any other component built
          // under the same UserComponentImpl.
          this.provideCompilationsListRepositoryProvider = DoubleCheck.provider(CompilationsListModule_ProvideCompilationsListRepositoryFactory.create(builder.compilationsListModule, DaggerAppComponent.this.provideApiProvider, UserComponentImpl.this.provideCompilationCacheProvider, DaggerAppComponent.this.authHolderProvider));
          // Built after the repository provider because it takes that provider as an argument.
          this.provideCompilationsListUseCaseProvider = DoubleCheck.provider(CompilationsListModule_ProvideCompilationsListUseCaseFactory.create(builder.compilationsListModule, provideCompilationsListRepositoryProvider, DaggerAppComponent.this.providePersistentStorageRepositoryProvider, DeviceComponentImpl.this.provideXLocationRepositoryProvider));
        }

        @Override
        public void inject(CompilationsListPresenter compilationsListPresenter) {
          injectCompilationsListPresenter(compilationsListPresenter);
        }

        private CompilationsListPresenter injectCompilationsListPresenter(
            CompilationsListPresenter instance) {
          CompilationsListPresenter_MembersInjector.injectCompilationsListUseCase(instance, provideCompilationsListUseCaseProvider.get());
          CompilationsListPresenter_MembersInjector.injectResourceManager(instance, DaggerAppComponent.this.resourceManagerProvider.get());
          CompilationsListPresenter_MembersInjector.injectCrashReporter(instance, DaggerAppComponent.this.provideCrashReporterProvider.get());
          return instance;
        }

      }


      private final class CompilationsListComponentBuilder implements CompilationsListComponent.Builder {

        private CompilationsListModule compilationsListModule;

        @Override
        public CompilationsListComponent build() {
          // An unset CompilationsListModule is replaced by a default instance, so build() never
          // throws.
          if (compilationsListModule == null) {
            compilationsListModule = new CompilationsListModule();
          }
          return new CompilationsListComponentImpl(this);
        }

        @Override
        public CompilationsListComponentBuilder compilationsListModule(
            CompilationsListModule compilationsListModule) {
          this.compilationsListModule = Preconditions.checkNotNull(compilationsListModule);
          return this;
        }
      }


      private final class CampaignsListComponentImpl implements CampaignsListComponent {
        private Provider<CampaignsListUseCase> provideCampaignsListUseCaseProvider;

        private Provider<CampaignsListRepository> provideCompaignsListRepositoryProvider;

        private CampaignsListComponentImpl(CampaignsListComponentBuilder builder) {

          initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final CampaignsListComponentBuilder builder) {

          // The repository depends only on app-level api and session providers, but is still
          // cached per CampaignsListComponentImpl through DoubleCheck.
          this.provideCompaignsListRepositoryProvider = DoubleCheck.provider(CampaignsListModule_ProvideCompaignsListRepositoryFactory.create(builder.campaignsListModule, DaggerAppComponent.this.provideApiProvider, DaggerAppComponent.this.authHolderProvider));
          // Must follow the repository assignment above, which it receives as a dependency.
          this.provideCampaignsListUseCaseProvider = DoubleCheck.provider(CampaignsListModule_ProvideCampaignsListUseCaseFactory.create(builder.campaignsListModule, provideCompaignsListRepositoryProvider, DaggerAppComponent.this.providePersistentStorageRepositoryProvider, DeviceComponentImpl.this.provideXLocationRepositoryProvider, DaggerAppComponent.this.provideAnalyticsProvider));
        }

        @Override
        public void inject(CampaignsListPresenter campaignsListPresenter) {
          injectCampaignsListPresenter(campaignsListPresenter);
        }

        private CampaignsListPresenter injectCampaignsListPresenter(
            CampaignsListPresenter instance) {
          // Members are injected in the order shown; the use case get() here returns the instance
          // cached for this component.
          CampaignsListPresenter_MembersInjector.injectResourceManager(instance, DaggerAppComponent.this.resourceManagerProvider.get());
          CampaignsListPresenter_MembersInjector.injectUseCase(instance, provideCampaignsListUseCaseProvider.get());
          CampaignsListPresenter_MembersInjector.injectCrashReporter(instance, DaggerAppComponent.this.provideCrashReporterProvider.get());
          return instance;
        }

      }


      /**
       * This builder declares only the module field, with no setter or build method in this class.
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
        private javax.inject.Provider<ReferralShareTracker> provideReferrerUseCaseProvider;
        private javax.inject.Provider<ReferralLinkPresenter> provideReferralUseCaseProvider;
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
          ReferralPresenterInjector.inject(
              instance, provideReferralUseCaseProvider.get());
          ReferralPresenterInjector.inject(
              instance, resourceManagerProvider.get());
          return instance;
        }

        /**
         * Receives the same ReferralEventTracker instance as MarketingCampaignPresenter from this
         * component.
         */
        private CampaignInfoPresenter injectCampaignInfoPresenter(CampaignInfoPresenter presenter) {
          BookingPresenterInjector.inject(presenter, provideCampaignInfoUseCaseProvider.get());
          BookingPresenterInjector.inject(presenter, resourceManagerProvider.get());
          return presenter;
        }

        private ReferrerPresenter injectReferrerPresenter(ReferrerPresenter instance) {
          ReferralScreenInjector.inject(instance, resourceManagerProvider.get());
          ReferralScreenInjector.inject(instance, provideReferrerUseCaseProvider.get());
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

        private javax.inject.Provider<com.redmadrobot.plazius.domain.usecase.nfc.SendPosNfcTagUseCase> provideSendPosNfcTagUseCaseProvider;

        private SendPosNfcTagComponentImpl(SendPosNfcTagComponentBuilder builder) {
          initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final SendPosNfcTagComponentBuilder builder) {
          // DoubleCheck memoizes the factory, so each SendPosNfcTagComponentImpl hands out one
          // shared AccountApi no matter how many presenters it injects. A new subcomponent
          // instance gets a new one.
          this.provideSendPosNfcTagRepositoryProvider = DoubleCheck.provider(PaymentRepositoryFactory.create(builder.sendPosNfcTagModule, provideApiProvider, providePersistentStorageRepositoryProvider, authHolderProvider));
          // This must stay after the line above. The use-case factory captures the repository
          // provider field as it is now, and if the order were swapped it would capture null.
          this.provideSendPosNfcTagUseCaseProvider = DoubleCheck.provider(PaymentDomainFactory.create(builder.sendPosNfcTagModule, provideSendPosNfcTagRepositoryProvider));
        }

        @Override
        public void inject(SendPosNfcTagPresenter presenter) {
          injectSendPosNfcTagPresenter(presenter);
        }

        @Override
        public void inject(CheckinTablePresenter presenter) {
          injectReadTableNfcTagPresenter(presenter);
        }

        /**
         * Each get() here returns the memoized use case of this component. The app-level providers
         * decide on their own whether repeated calls share an instance.
         */
        private SendPosNfcTagPresenter injectSendPosNfcTagPresenter(SendPosNfcTagPresenter presenter) {
          // The presenter is filled field by field. The returned reference is the same object that
          // was passed in, and the inject() callers ignore it.
          PCrashInjector.injectSendPosNfcTagUseCase(presenter, provideSendPosNfcTagUseCaseProvider.get());
          PCrashInjector.injectConfig(presenter, resourceManagerProvider.get());
          PCrashInjector.injectAnalytics(presenter, provideAnalyticsProvider.get());
          PCrashInjector.injectCrashReporter(presenter, provideCrashReporterProvider.get());
          return presenter;
        }

        private CheckinTablePresenter injectReadTableNfcTagPresenter(CheckinTablePresenter presenter) {
          PInjector.injectAnalytics(presenter, provideAnalyticsProvider.get());
          return presenter;
        }
      }

      /**
       * The builder is optional. build() fills in a default NfcTagModule when none was set, so it
       * always succeeds without setup.
       */
      private final class SendPosNfcTagComponentBuilder implements PlacesComponent.Builder {
        private NfcTagModule sendPosNfcTagModule;

        @Override
        public PlacesComponent build() {
          // A null module means none was supplied, so the default no-arg module is used. Both
          // repository and use-case factories receive this same module instance.
          if (sendPosNfcTagModule == null) {
            this.sendPosNfcTagModule = new NfcTagModule();
          }
          return new SendPosNfcTagComponentImpl(this);
        }
      }

      private final class MapInfoComponentImpl implements MainComponent {
        /**
         * The builder is accepted but unused, because this component keeps no providers of its
         * own. Each inject call reads straight from enclosing components.
         */
        private MapInfoComponentImpl(MapInfoComponentBuilder builder) {

        }

        @Override
        public void inject(PlacesMapPresenter presenter) {
          injectPlacesMapPresenter(presenter);
        }

        @Override
        public void inject(PlaceShortInfoPresenter presenter) {
          injectPlaceShortInfoPresenter(presenter);
        }

        @Override
        public void inject(NetworkPlacesMapPresenter presenter) {
          injectNetworkPlacesMapPresenter(presenter);
        }

        @Override
        public void inject(NetworkPlacesMapActivity activity) {
          injectNetworkPlacesMapActivity(activity);
        }

        @Override
        public void inject(PlacesMapDelegate delegate) {
          injectBasePlacesMapDelegate(delegate);
        }

        /**
         * Every dependency is pulled with get() at injection time. A presenter injected twice
         * receives whatever the providers yield on that second call.
         */
        private PlacesMapPresenter injectPlacesMapPresenter(PlacesMapPresenter presenter) {
          MenuScreenBinder.injectAnalytics(presenter, provideEventDurationTrackerProvider.get());
          // Use cases tied to the device are read through DeviceComponentImpl.this. They are
          // shared with every other subcomponent built from the same DeviceComponentImpl.
          MenuScreenBinder.injectPlaceSchedule(presenter, DeviceComponentImpl.this.providePlacesMapCameraUseCaseProvider.get());
          MenuScreenBinder.injectPlaceContacts(presenter, DeviceComponentImpl.this.providePlacesLocationUseCaseProvider.get());
          // The profile use case comes from the enclosing UserComponentImpl. It lives exactly as
          // long as that user-level component instance does.
          MenuScreenBinder.injectPlaceMenu(presenter, UserComponentImpl.this.provideProfileInfoUseCaseProvider.get());
          // The explicit DaggerAppComponent.this matters here. DeviceComponentImpl declares its
          // own provideLocationRepositoryProvider of type LocationApi, which would otherwise
          // shadow this one. The binder receives the app-level LocationProvider.
          MenuScreenBinder.injectErrorMapper(presenter, DaggerAppComponent.this.provideLocationRepositoryProvider.get());
          MenuScreenBinder.injectAnalytics(presenter, permissionManagerProvider.get());
          MenuScreenBinder.injectAnalytics(presenter, authHolderProvider.get());
          MenuScreenBinder.injectPlaceMenu(presenter, DeviceComponentImpl.this.providePlacesLoadUseCaseProvider.get());
          MenuScreenBinder.injectResourceManager(presenter, appConfigManagerProvider.get());
          return presenter;
        }

        private PlaceShortInfoPresenter injectPlaceShortInfoPresenter(
            PlaceShortInfoPresenter presenter) {
          ContactsScreenBinder.injectAnalytics(presenter, permissionManagerProvider.get());
          ContactsScreenBinder.injectAnalytics(presenter, DeviceComponentImpl.this.provideLocationUseCaseProvider.get());
          ContactsScreenBinder.injectResourceManager(presenter, appConfigManagerProvider.get());
          ContactsScreenBinder.injectAnalytics(presenter, provideEventDurationTrackerProvider.get());
          return presenter;
        }

        private NetworkPlacesMapPresenter injectNetworkPlacesMapPresenter(
            NetworkPlacesMapPresenter presenter) {
          MapScreenBinder.injectPlaceContacts(presenter, DeviceComponentImpl.this.providePlacesLocationUseCaseProvider.get());
          MapScreenBinder.injectImageLoader(presenter, permissionManagerProvider.get());
          MapScreenBinder.injectGeoCoder(presenter, provideImageStoreProvider.get());
          return presenter;
        }

        private NetworkPlacesMapActivity injectNetworkPlacesMapActivity(
            NetworkPlacesMapActivity activity) {
          // The Provider itself is passed, not a resolved NavigatorHolder. The activity decides
          // when to call get().
          NavigatorHolderInjector.injectNavigatorHolder(activity, provideNavigatorHolderProvider);
          NetworkPlacesMapInjector.injectService(activity, locationErrorHelperProvider.get());
          return activity;
        }

        /**
         * The delegate gets the resource manager, icon store and crash reporter from the app
         * level. Nothing here depends on the user or device scope.
         */
        private PlacesMapDelegate injectBasePlacesMapDelegate(PlacesMapDelegate delegate) {
          CrashReportingInjector.injectResourceManager(delegate, resourceManagerProvider.get());
          CrashReportingInjector.injectIconStore(delegate, provideImageStoreProvider.get());
          CrashReportingInjector.injectCrashReporter(delegate, provideCrashReporterProvider.get());
          return delegate;
        }
      }

      private final class MapInfoComponentBuilder implements MainComponent.Builder {
        @Override
        public MainComponent build() {
          return new MapInfoComponentImpl(this);
        }
      }

      private final class ActiveSearchComponentImpl implements ActiveSearchComponent {
        private Provider<ActiveSearchRepository> provideActiveSearchRepositoryProvider;

        private Provider<ActiveSearchUseCase> provideActiveSearchUseCaseProvider;

        /**
         * initialize runs once from the constructor, so all providers are set before any inject
         * call can reach them.
         */
        private ActiveSearchComponentImpl(ActiveSearchComponentBuilder builder) {

          initialize(builder);

        }

        @SuppressWarnings("unchecked")
        private void initialize(final ActiveSearchComponentBuilder builder) {
          // The repository is wrapped in DoubleCheck, so every use of it inside this
          // ActiveSearchComponentImpl shares one instance.
          this.provideActiveSearchRepositoryProvider = DoubleCheck.provider(ActiveSearchModule_ProvideActiveSearchRepositoryFactory.create(builder.activeSearchModule, providePersistentStorageRepositoryProvider, provideApiProvider, authHolderProvider));
          // This depends on the repository provider assigned just above, so keep the order.
          // DeviceComponentImpl.this is needed because the outer component has a field with the
          // same name but of type LocationTracker. This module needs the LocationRepository
          // version.
          this.provideActiveSearchUseCaseProvider = DoubleCheck.provider(ActiveSearchModule_ProvideActiveSearchUseCaseFactory.create(builder.activeSearchModule, provideActiveSearchRepositoryProvider, DeviceComponentImpl.this.provideXLocationRepositoryProvider, resourceManagerProvider, provideCrashReporterProvider));
        }

        @Override
        public void inject(ActiveSearchPresenter presenter) {
          injectActiveSearchPresenter(presenter);
        }

        private ActiveSearchPresenter injectActiveSearchPresenter(ActiveSearchPresenter presenter) {
          // The use case is memoized in this component, while the resource manager comes from the
          // app-level provider.
          ActiveSearchPresenter_MembersInjector.injectActiveSearchUseCase(presenter, provideActiveSearchUseCaseProvider.get());
          ActiveSearchPresenter_MembersInjector.injectResourceManager(presenter, resourceManagerProvider.get());
          return presenter;
        }
      }

      private final class ActiveSearchComponentBuilder implements ActiveSearchComponent.Builder {
        private ActiveSearchModule activeSearchModule;

        @Override
        public ActiveSearchComponent build() {
          // No module was supplied, so a default ActiveSearchModule is created. One module
          // instance then backs both factories in initialize.
          if (activeSearchModule == null) {
            this.activeSearchModule = new ActiveSearchModule();
          }
          return new ActiveSearchComponentImpl(this);
        }

        @Override
        public ActiveSearchComponentBuilder activeSearchModule(ActiveSearchModule module) {
          // Passing null throws NullPointerException at once instead of silently falling back to
          // the default in build().
          this.activeSearchModule = Preconditions.checkNotNull(module);
          return this;
        }
      }

      private final class SearchComponentImpl implements SearchComponent {
        private Provider<SearchApi> provideNetworkRepositoryProvider;

        private Provider<SearchController> provideNetworkSearchUseCaseProvider;

        /**
         * The providers are wired in the constructor, and an instance is never visible with null
         * providers.
         */
        private SearchComponentImpl(SearchComponentBuilder builder) {

          initialize(builder);

        }

        @SuppressWarnings("unchecked")
        private void initialize(final SearchComponentBuilder builder) {
          // The repository is memoized per SearchComponentImpl, and the use case below is built on
          // top of it.
          this.provideNetworkRepositoryProvider = DoubleCheck.provider(ChequeRepositoryFactory.create(builder.searchModule, provideApiProvider, providePersistentStorageRepositoryProvider, authHolderProvider));
          // This must follow the repository assignment, or the factory receives a null provider.
          this.provideNetworkSearchUseCaseProvider = DoubleCheck.provider(ChequeDomainFactory.create(builder.searchModule, provideNetworkRepositoryProvider));
        }

        @Override
        public void inject(StartupPresenter presenter) {
          injectSearchGeoPresenter(presenter);
        }

        @Override
        public void inject(SearchPlacesPresenter presenter) {
          injectSearchPlacesPresenter(presenter);
        }

        @Override
        public void inject(SearchPlacesActivity activity) {
          injectSearchPlacesActivity(activity);
        }

        /**
         * StartupPresenter only needs the user-level feed use case and analytics, not this
         * component's search providers.
         */
        private StartupPresenter injectSearchGeoPresenter(StartupPresenter presenter) {
          StartInjector.injectRouter(presenter, UserComponentImpl.this.provideFeedUseCaseProvider.get());
          StartInjector.injectAnalytics(presenter, provideAnalyticsProvider.get());
          return presenter;
        }

        private SearchPlacesPresenter injectSearchPlacesPresenter(SearchPlacesPresenter presenter) {
          // The search use case is memoized per SearchComponentImpl. Presenters injected from the
          // same instance share it.
          WalletInjector.setWalletCards(presenter, provideNetworkSearchUseCaseProvider.get());
          // The location use case comes from DeviceComponentImpl, so it is shared across every
          // user subcomponent of that device component.
          WalletInjector.setWalletLoader(presenter, DeviceComponentImpl.this.provideLocationUseCaseProvider.get());
          WalletInjector.setPermissionsManager(presenter, permissionManagerProvider.get());
          WalletInjector.setAppConfigManager(presenter, appConfigManagerProvider.get());
          WalletInjector.setAnalytics(presenter, provideAnalyticsProvider.get());
          return presenter;
        }

        private SearchPlacesActivity injectSearchPlacesActivity(SearchPlacesActivity activity) {
          // As with the map activity, the NavigatorHolder is handed over as a Provider and
          // resolved later by the activity.
          NavigatorHolderInjector.injectNavigatorHolder(activity, provideNavigatorHolderProvider);
          SearchPlacesInjector.injectService(activity, locationErrorHelperProvider.get());
          return activity;
        }
      }

      private final class SearchComponentBuilder implements SearchComponent.Builder {
        private SearchModule searchModule;

        @Override
        public SearchComponent build() {
          // This falls back to a fresh SearchModule when searchModule(...) was never called.
          if (searchModule == null) {
            this.searchModule = new SearchModule();
          }
          return new SearchComponentImpl(this);
        }

        @Override
        public SearchComponentBuilder searchModule(SearchModule module) {
          // Null is rejected here with NullPointerException. Only build() may create the default
          // module.
          this.searchModule = Preconditions.checkNotNull(module);
          return this;
        }
      }

      /**
       * This component keeps no providers of its own. The builder is accepted in the constructor
       * but never read.
       */
      private final class RpkComponentImpl implements ServiceComponent {
        private RpkComponentImpl(RpkComponentBuilder builder) {

        }

        @Override
        public void inject(GenerateRpkPresenter presenter) {
          injectPayRpkPresenter(presenter);
        }

        @Override
        public void inject(UserSessionManager authDataHolder) {
          injectAuthDataHolder(authDataHolder);
        }

        public void inject(App app) {
          injectApp(app);
        }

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
        private UserSessionManager injectAuthDataHolder(UserSessionManager instance) {
          AuthDataHolderInjector.injectPushUseCase(
              instance, providePushUseCaseProvider.get());
          return instance;
        }

        /**
         * Injecting App this way needs a live UserComponentImpl, even though every value set here
         * comes from app-level providers.
         */
        private App injectApp(App instance) {
          App_MembersInjector.injectAnalytics(
              instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          App_MembersInjector.injectEventDurationTracker(
              instance, DaggerAppComponent.this.provideEventDurationTrackerProvider.get());
          // Qualified with DaggerAppComponent.this on purpose. The unqualified name would resolve
          // to the device-level LocationRepository provider, which is not a LocationTracker.
          App_MembersInjector.injectLocationTracker(
              instance, DaggerAppComponent.this.provideXLocationRepositoryProvider.get());
          // Downcasts the PushwooshController to PushwooshSettings. This throws ClassCastException
          // at injection time if the provider returns a controller that does not also implement
          // PushwooshSettings.
          App_MembersInjector.injectPushwooshSettings(
              instance, (PushwooshSettings) DaggerAppComponent.this.pushwooshControllerProvider.get());
          return instance;
        }
      }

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
          CouponInjector.setCouponRepository(
              instance, DaggerAppComponent.this.resourceManagerProvider.get());
          CouponInjector.setCouponLoader(
              instance, provideProfileInfoUseCaseProvider.get());
          CouponInjector.setCouponCards(
              instance, provideWalletsPaginationUseCaseProvider.get());
          CouponInjector.setCouponUseCase(
              instance, providePlaceCouponUseCaseProvider.get());
          CouponInjector.setCouponInfoUseCase(
              instance, provideInfoUseCaseProvider.get());
          CouponInjector.setCouponValidator(
              instance, providePaymentMethodProfileListUseCaseProvider.get());
          CouponInjector.setCouponAppConfigManager(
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
          ProfileAvatarInjector.setAvatarRepository(
              instance, provideProfileEditUseCaseProvider.get());
          ProfileAvatarInjector.setAvatarResourceProvider(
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
          ProfileDetailsInjector.setDetailsLoader(instance, provideInfoUseCaseProvider.get());
          ProfileDetailsInjector.setDetailsRepository(
              instance, DaggerAppComponent.this.resourceManagerProvider.get());
          ProfileDetailsInjector.setDetailsTracker(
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
          ProfileInjector.setProfileRepository(
              instance, DaggerAppComponent.this.resourceManagerProvider.get());
          ProfileInjector.setProfileAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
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
        private NearestOrganizationInfoPresenter injectNearestOrganisationInfoPresenter(
            NearestOrganizationInfoPresenter presenter) {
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
      private final class OrganizationComponentBuilder implements LocationComponent.Builder {
        @Override
        public LocationComponent build() {
          return new OrganizationComponentImpl(this);
        }
      }

      /**
       * Order-level subcomponent. All of its bindings except the pre-cheque use case are wrapped
       * in DoubleCheck. That makes them single instances for the life of this OrderComponentImpl,
       * shared by every presenter it injects.
       */
      private final class OrderComponentImpl implements OrderComponent {
        private Provider<VisitApi> provideVisitDataRepositoryProvider;

        private Provider<ActiveVisitsUseCase> provideActiveVisitsUseCaseProvider;

        private Provider<CheckUseCase> provideCheckUseCaseProvider;

        private Provider<AddEmailUseCase> provideAddEmailUseCaseProvider;

        private Provider<GooglePayUseCase> provideGooglePayUseCaseProvider;

        private Provider<GooglePayGateway> provideGooglePayGatewayProvider;

        private Provider<OrderApi> provideOrderUpdatingRepositoryProvider;

        private Provider<PreChequeUseCase> providePreChequeUseCaseProvider;

        private Provider<OnboardingStorage> provideOrderHintsRepositoryProvider;

        private Provider<OrderPaymentApi> provideOrderRepositoryProvider;

        private Provider<OrderElementsSource> provideOrderPaymentUseCaseProvider;

        private Provider<OrderUpdatingUseCase> provideOrderUseCaseProvider;

        private Provider<CallWaiterUseCase> provideCallWaiterUseCaseProvider;

        private Provider<ChooseUserLocationRepository> provideCitiesRepositoryProvider;

        private Provider<ChooseUserLocationUseCase> provideCitiesUseCaseProvider;

        private Provider<RatingApi> provideWaiterRepositoryProvider;

        private Provider<GooglePayMonitoringUseCase> provideGooglePayMonitoringUseCaseProvider;

        private Provider<GooglePayOrderPaymentRepository> provideGooglePayOrderPaymentRepositoryProvider;

        private Provider<GooglePayOrderPaymentUseCase> provideGooglePayOrderPaymentUseCaseProvider;

        private Provider<InputChequeCodeUseCase> provideInputChequeCodeUseCaseProvider;

        private Provider<OrderWaitingUseCase> provideOrderWaitingUseCaseProvider;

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
        public void inject(com.redmadrobot.evnovel.presentation.presenters.main.MainPresenter presenter) {
          injectMainPresenter(presenter);
        }

        @Override
        public void inject(MainPresenter presenter) {
          injectMainPresenter2(presenter);
        }

        @Override
        public void inject(ChequeCodeTracker presenter) {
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
        public void inject(CheckPromoPresenter presenter) {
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
        public void inject(RpkPresenter presenter) {
          injectCheckInRpkPresenter(presenter);
        }

        @Override
        public void inject(CheckInRpkPresenter presenter) {
          injectCheckInRpkPresenter2(presenter);
        }

        @Override
        public void inject(ChequeCodePresenter presenter) {
          injectCheckInChequeCodePresenter(presenter);
        }

        @Override
        public void inject(CheckInPopupPresenter presenter) {
          injectPopupCheckInPresenter(presenter);
        }

        @Override
        public void inject(OrderPresenter presenter) {
          injectCallWaiterPresenter(presenter);
        }

        @Override
        public void inject(CallWaiterPresenter presenter) {
          injectWriteMessageToWaiterPresenter(presenter);
        }

        @Override
        public void inject(com.redmadrobot.plazius.presenter.checkin.CheckInPresenter presenter) {
          injectNearbyPlacesPresenter(presenter);
        }

        @Override
        public void inject(OrganizationInfoPresenter presenter) {
          injectOrganizationInfoPresenter(presenter);
        }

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
        private com.redmadrobot.evnovel.presentation.presenters.main.MainPresenter injectMainPresenter(com.redmadrobot.evnovel.presentation.presenters.main.MainPresenter instance) {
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
          ListScreenBinder.injectRepository(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          return instance;
        }

        private InputChequeCodePresenter injectInputChequeCodePresenter(InputChequeCodePresenter instance) {
          HomeScreenBinder.injectPlaceDetails(instance, provideInputChequeCodeUseCaseProvider.get());
          HomeScreenBinder.injectNavigator(instance, DaggerAppComponent.this.resourceManagerProvider.get());
          HomeScreenBinder.injectRepository(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          return instance;
        }

        private CheckInPresenter injectCheckInPresenter(CheckInPresenter instance) {
          CheckInTableInjector.inject(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          return instance;
        }

        private CheckPresenter injectCheckPresenter(CheckPresenter instance) {
          PlaceLoyaltyInjector.injectCheckUseCase(instance, provideCheckUseCaseProvider.get());
          PlaceLoyaltyInjector.injectLoyaltyUseCase(instance, UserComponentImpl.this.providePlaceLoyaltyUseCaseProvider.get());
          PlaceLoyaltyInjector.injectAnalytics(instance, DaggerAppComponent.this.provideEventDurationTrackerProvider.get());
          PlaceLoyaltyInjector.injectConfig(instance, DaggerAppComponent.this.resourceManagerProvider.get());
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
          com.redmadrobot.plazius.presentation.payment.ProfileInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          return instance;
        }

        private OrderWaitingPresenter injectOrderWaitingPresenter(OrderWaitingPresenter instance) {
          CheckInConfirmInjector.inject(instance, provideOrderWaitingUseCaseProvider.get());
          return instance;
        }

        private OrderUpdatingPresenter injectOrderUpdatingPresenter(OrderUpdatingPresenter instance) {
          CheckInSummaryInjector.inject(instance, provideOrderUseCaseProvider.get());
          CheckInSummaryInjector.inject(instance, DaggerAppComponent.this.resourceManagerProvider.get());
          CheckInSummaryInjector.inject(instance, DaggerAppComponent.this.provideCrashReporterProvider.get());
          CheckInSummaryInjector.inject(instance, DaggerAppComponent.this.appConfigManagerProvider.get());
          return instance;
        }

        private AddEmailDialogPresenter injectAddEmailDialogPresenter(AddEmailDialogPresenter instance) {
          ReceiptInjector.injectModel(instance, provideAddEmailUseCaseProvider.get());
          ReceiptInjector.injectConfig(instance, DaggerAppComponent.this.resourceManagerProvider.get());
          ReceiptInjector.injectCrashReporter(instance, DaggerAppComponent.this.provideCrashReporterProvider.get());
          return instance;
        }

        /**
         * RpkPresenter and CheckInRpkPresenter (below) receive the same four dependencies through
         * different injector classes. Adding a dependency to one does not add it to the other.
         */
        private RpkPresenter injectCheckInRpkPresenter(RpkPresenter instance) {
          RpkCheckInInjector.inject(instance, UserComponentImpl.this.provideGenerateRpkUseCaseProvider.get());
          RpkCheckInInjector.inject(instance, DaggerAppComponent.this.resourceManagerProvider.get());
          RpkCheckInInjector.inject(instance, DaggerAppComponent.this.appConfigManagerProvider.get());
          RpkCheckInInjector.inject(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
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
          CheckInScreenInjector.inject(instance, provideInputChequeCodeUseCaseProvider.get());
          CheckInScreenInjector.inject(instance, DaggerAppComponent.this.resourceManagerProvider.get());
          CheckInScreenInjector.inject(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          return instance;
        }

        /**
         * Config is set before analytics. Any setter in CheckInInjector that reads an earlier
         * field relies on this order.
         */
        private CheckInPopupPresenter injectPopupCheckInPresenter(CheckInPopupPresenter instance) {
          CheckInInjector.injectRouter(instance, DaggerAppComponent.this.appConfigManagerProvider.get());
          CheckInInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          return instance;
        }

        private OrderPresenter injectCallWaiterPresenter(OrderPresenter instance) {
          CheckInDetailsPresenterInjector.inject(instance, provideCallWaiterUseCaseProvider.get());
          CheckInDetailsPresenterInjector.inject(instance, DaggerAppComponent.this.resourceManagerProvider.get());
          return instance;
        }

        /**
         * The WriteMessageToWaiter helper takes CallWaiterPresenter, while
         * injectCallWaiterPresenter above takes OrderPresenter. Both read the same call-waiter
         * provider.
         */
        private CallWaiterPresenter injectWriteMessageToWaiterPresenter(CallWaiterPresenter instance) {
          CheckInPresenterInjector.inject(instance, provideCallWaiterUseCaseProvider.get());
          return instance;
        }

        /**
         * NearbyPlacesPresenter is filled through ReviewsScreenBinder. This method has no location
         * dependency, unlike OrganizationInfoPresenter.
         */
        private com.redmadrobot.plazius.presenter.checkin.CheckInPresenter injectNearbyPlacesPresenter(com.redmadrobot.plazius.presenter.checkin.CheckInPresenter instance) {
          ReviewsScreenBinder.injectRepository(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          ReviewsScreenBinder.injectAnalytics(instance, DaggerAppComponent.this.provideEventDurationTrackerProvider.get());
          ReviewsScreenBinder.injectRepository(instance, DaggerAppComponent.this.appConfigManagerProvider.get());
          return instance;
        }

        /**
         * This is the only shown injection that touches all four graph levels at once. Removing a
         * level's binding breaks this method first.
         */
        private OrganizationInfoPresenter injectOrganizationInfoPresenter(OrganizationInfoPresenter instance) {
          LoyaltyDetailScreenBinder.injectLoyaltyUseCase(instance, UserComponentImpl.this.providePlaceLoyaltyUseCaseProvider.get());
          // Location comes from the device graph, two levels up, through DeviceComponentImpl.this.
          LoyaltyDetailScreenBinder.injectAnalytics(instance, DeviceComponentImpl.this.provideLocationUseCaseProvider.get());
          LoyaltyDetailScreenBinder.injectNavigator(instance, DaggerAppComponent.this.resourceManagerProvider.get());
          LoyaltyDetailScreenBinder.injectRepository(instance, DaggerAppComponent.this.appConfigManagerProvider.get());
          LoyaltyDetailScreenBinder.injectAnalytics(instance, DaggerAppComponent.this.permissionManagerProvider.get());
          LoyaltyDetailScreenBinder.injectRepository(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          LoyaltyDetailScreenBinder.injectAnalytics(instance, DaggerAppComponent.this.provideEventDurationTrackerProvider.get());
          return instance;
        }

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
          com.redmadrobot.plazius.presentation.presenter.organization.settings.SettingsInjector.setSettingsRepository(instance, (ResourceProvider) DaggerAppComponent.this.resourceManagerProvider.get());
          com.redmadrobot.plazius.presentation.presenter.organization.settings.SettingsInjector.setSettingsNavigator(instance, (LocationPermissions) DaggerAppComponent.this.permissionManagerProvider.get());
          com.redmadrobot.plazius.presentation.presenter.organization.settings.SettingsInjector.setSettingsTracker(instance, (AnalyticsTracker) DaggerAppComponent.this.provideAnalyticsProvider.get());
          return instance;
        }

        private RanksAboutPresenter injectRanksAboutPresenter(
          RanksAboutPresenter instance) {
          SettingsEditInjector.setEditTracker(instance, (AnalyticsTracker) DaggerAppComponent.this.provideAnalyticsProvider.get());
          return instance;
        }

        @Override
        public void inject(RatingPresenter presenter) {}

        @Override
        public void inject(OrganizationCheckInPresenter presenter) {}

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

          private SplitOrderUseCase2 getSubOrderWaitingUseCase() {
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
            ContentInjector.injectResourceManager(instance, (ResourceProvider) DaggerAppComponent.this.resourceManagerProvider.get());
            ContentInjector.injectUseCase(instance, getSplitOrderUseCase());
            ContentInjector.injectAppConfigManager(instance, (FeatureToggles) DaggerAppComponent.this.appConfigManagerProvider.get());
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
            AuthorizationInjector.injectSubOrderWaitingUseCase(instance, getSubOrderWaitingUseCase());
            AuthorizationInjector.injectRouter(instance, (ResourceProvider) DaggerAppComponent.this.resourceManagerProvider.get());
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

        /**
         * Implements WalletComponent although its bindings and injections concern reservations; it
         * is created only through ReservationComponentBuilder.
         */
        private final class ReservationComponentImpl implements WalletComponent {
          private javax.inject.Provider<ReservationApi> provideReservationRepositoryProvider;

          private javax.inject.Provider<com.redmadrobot.evnovel.reservation.presenter.ReservationPresenter> provideReservationUseCaseProvider;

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
            PlaceMenuInjector.setMenuTracker(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
            return instance;
          }

          private ReservationStartPresenter injectReservationStartPresenter(
              ReservationStartPresenter instance) {
            // A ReservationStartPresenter is filled in through PlaceSuccessInjector; each
            // presenter type is paired with its own injector here, so a new presenter needs its
            // own pairing.
            PlaceSuccessInjector.setSuccessLoader(instance, provideReservationUseCaseProvider.get());
            PlaceSuccessInjector.setSuccessTracker(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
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
            PlaceInjector.setPlaceTracker(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
            PlaceInjector.setPlaceCrashReporter(instance, DaggerAppComponent.this.provideCrashReporterProvider.get());
            return instance;
          }

          private ReservationSuccessPresenter injectReservationSuccessPresenter(
              ReservationSuccessPresenter instance) {
            PlaceReviewInjector.setReviewLoader(instance, provideReservationUseCaseProvider.get());
            PlaceReviewInjector.setReviewTracker(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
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

                /**
                 * Deep link scope. Its start router provider is the one shared by the auth, sign
                 * agreements and user location components nested inside it.
                 */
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
            this.deepLinkRouterProvider = DoubleCheck.provider((Provider) deepLinkRouterImplProvider);
            // The start router takes the memoized deep-link router, so both routers share the same
            // DeepLinkRouter instance.
            this.startRouterImplProvider = StartRouterImpl_Factory.create(DaggerAppComponent.this.provideRouterProvider, deepLinkRouterProvider);
            this.startRouterProvider = DoubleCheck.provider((Provider) startRouterImplProvider);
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
              this.startRouterProvider = DoubleCheck.provider((Provider) authRouterImplProvider);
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
                            StartScreenInjector.inject(instance, UserComponentImpl.this.provideCheckSmsUseCaseProvider.get());
                            StartScreenInjector.inject(instance, DeviceComponentImpl.this.provideInfoUseCaseProvider.get());
                            StartScreenInjector.inject(instance, UserComponentImpl.this.provideCountryCodesUseCaseProvider.get());
                            StartScreenInjector.inject(instance, DaggerAppComponent.this.resourceManagerProvider.get());
                            // This is not cached. Each injection calls the module method again and
                            // gets whatever it returns, and checkNotNull throws at once if that is
                            // null. It does not leave the presenter with a null member.
                            StartScreenInjector.inject(instance, Preconditions.checkNotNull(UserComponentImpl.this.authModule.createAuthStateUseCase(), "Cannot return null from a non-@Nullable @Provides method"));
                            StartScreenInjector.inject(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
                            StartScreenInjector.inject(instance, DaggerAppComponent.this.provideEventDurationTrackerProvider.get());
                            StartScreenInjector.inject(instance, DaggerAppComponent.this.appConfigManagerProvider.get());
                            StartScreenInjector.inject(instance, DaggerAppComponent.this.provideCrashReporterProvider.get());
                            return instance;
                        }

                        private ExitPresenter injectQuitPresenter(ExitPresenter instance) {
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

      /**
       * Network subcomponent. Its two provider fields have no constructor or initializer assigning
       * them in this class. Injection reads them through get(), so they must hold providers before
       * any inject call.
       */
            private final class NetworkComponentImpl implements NetworkComponent {
                private Provider<NearbyOrganizationsPresenter> provideNetworkPaginationUseCaseProvider;
                private Provider<NearbyOrganizationsUseCase> provideNetworkPlacesUseCaseProvider;
                private Provider<OrganizationSearchApi> provideNetworkRepositoryProvider;

                private NetworkComponentImpl(NetworkComponentBuilder builder) {
                    initialize(builder);
                }

                /**
                 * The repository provider is created first because both use case factories below
                 * take it as an argument. Each use case is wrapped in DoubleCheck, so each is
                 * built at most once per NetworkComponentImpl.
                 */
                private void initialize(NetworkComponentBuilder builder) {
                    provideNetworkRepositoryProvider = DoubleCheck.provider(OrderRepositoryFactory.create(builder.networkModule,
                            DaggerAppComponent.this.provideApiProvider,
                            DaggerAppComponent.this.providePersistentStorageRepositoryProvider,
                            DaggerAppComponent.this.authHolderProvider));
                    // The pagination use case also depends on the location use case from
                    // DeviceComponentImpl, so a DeviceComponentImpl must exist before a network
                    // component is built.
                    provideNetworkPaginationUseCaseProvider = DoubleCheck.provider(OrderFactory.create(builder.networkModule,
                            provideNetworkRepositoryProvider, DeviceComponentImpl.this.provideLocationUseCaseProvider));
                    provideNetworkPlacesUseCaseProvider = DoubleCheck.provider(OrderSummaryFactory.create(builder.networkModule,
                            provideNetworkRepositoryProvider));
                }

        @Override
        public void inject(com.redmadrobot.plazius.presenter.networkplaces.NetworkPlacesMapPresenter networkPlacesPresenter) {
          injectNetworkPlacesPresenter(networkPlacesPresenter);
        }

        @Override
        public void inject(OrganizationInfoPopupPresenter organizationInfoPopupCheckInPresenter) {
          injectOrganizationInfoPopupCheckInPresenter(organizationInfoPopupCheckInPresenter);
        }

        /**
         * The location use case comes from the device component, so all user-level graphs under
         * one device share it.
         */
        private com.redmadrobot.plazius.presenter.networkplaces.NetworkPlacesMapPresenter injectNetworkPlacesPresenter(com.redmadrobot.plazius.presenter.networkplaces.NetworkPlacesMapPresenter instance) {
          NetworkPlacesPresenter_MembersInjector.injectRepository(instance, provideNetworkPaginationUseCaseProvider.get());
          NetworkPlacesPresenter_MembersInjector.injectLoyaltyInfo(instance, provideNetworkPlacesUseCaseProvider.get());
          NetworkPlacesPresenter_MembersInjector.injectLocationUseCase(instance, DeviceComponentImpl.this.provideLocationUseCaseProvider.get());
          NetworkPlacesPresenter_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          return instance;
        }

        /**
         * Feature toggles come from the root appConfigManagerProvider and are therefore app-wide,
         * not per user.
         */
        private OrganizationInfoPopupPresenter injectOrganizationInfoPopupCheckInPresenter(OrganizationInfoPopupPresenter instance) {
          OrganizationInfoPopupPresenter_MembersInjector.injectFeatureToggles(instance, DaggerAppComponent.this.appConfigManagerProvider.get());
          OrganizationInfoPopupPresenter_MembersInjector.injectNetworkPlaces(instance, provideNetworkPlacesUseCaseProvider.get());
          OrganizationInfoPopupPresenter_MembersInjector.injectLocationUseCase(instance, DeviceComponentImpl.this.provideLocationUseCaseProvider.get());
          OrganizationInfoPopupPresenter_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          return instance;
        }
            }

      /**
       * Builder for the history subcomponent. The module is optional: build() falls back to a
       * default HistoryModule when none was supplied.
       */
      private final class HistoryComponentBuilder implements HistoryComponent.Builder {
        private HistoryModule historyModule;

        @Override
        public HistoryComponent build() {
          // A missing module is not an error here, unlike the network and campaign builders, which
          // throw. Passing null explicitly is still rejected by historyModule().
          if (historyModule == null) {
            this.historyModule = new HistoryModule();
          }
          return new HistoryComponentImpl(this);
        }

        @Override
        public HistoryComponentBuilder historyModule(HistoryModule historyModule) {
          // Rejects null immediately with a NullPointerException, so build() only ever sees a real
          // module or no call at all.
          this.historyModule = Preconditions.checkNotNull(historyModule);
          return this;
        }
      }

      /**
       * History subcomponent. Each HistoryComponentImpl owns its own scoped repository and use
       * cases. Two separately built history components do not share them.
       */
      private final class HistoryComponentImpl implements HistoryComponent {
        private Provider<HistoryApi> provideHistoryRepositoryProvider;

        private Provider<HistoryOrderInteractor> provideHistoryOrderInfonUseCaseProvider;

        private Provider<HistoryPager> provideHistoryPaginationUseCaseProvider;

        private HistoryComponentImpl(HistoryComponentBuilder builder) {
          initialize(builder);
        }

        /**
         * Order matters: both use case providers take provideHistoryRepositoryProvider as an
         * argument. That field must be assigned first, otherwise they would capture null.
         */
        private void initialize(final HistoryComponentBuilder builder) {
          // The repository is scoped to this component, so the pagination and order-info use cases
          // below receive the same HistoryApi instance.
          this.provideHistoryRepositoryProvider = DoubleCheck.provider(CartRepositoryFactory.create(builder.historyModule, DaggerAppComponent.this.provideApiProvider, DaggerAppComponent.this.providePersistentStorageRepositoryProvider, DaggerAppComponent.this.authHolderProvider));
          this.provideHistoryPaginationUseCaseProvider = DoubleCheck.provider(CurrencyRatesFactory.create(builder.historyModule, provideHistoryRepositoryProvider));
          // The order-info use case also depends on the root-level currency repository provider,
          // so currency data comes from the app-wide binding.
          this.provideHistoryOrderInfonUseCaseProvider = DoubleCheck.provider(CurrencyInfoFactory.create(builder.historyModule, provideHistoryRepositoryProvider, DaggerAppComponent.this.provideCurrencyRepositoryProvider));
        }

        @Override
        public void inject(HistoryListPresenter historyListPresenter) {
          injectHistoryListPresenter(historyListPresenter);
        }

        @Override
        public void inject(OrderHistoryListPresenter orderHistoryListPresenter) {
          injectOrderHistoryListPresenter(orderHistoryListPresenter);
        }

        @Override
        public void inject(HistoryDetailPresenter historyDetailPresenter) {
          injectHistoryDetailPresenter(historyDetailPresenter);
        }

        /**
         * Sets fields on an already constructed presenter. Each get() on a scoped provider returns
         * the cached instance. resourceManagerProvider resolves to the root field through the
         * enclosing instance.
         */
        private HistoryListPresenter injectHistoryListPresenter(HistoryListPresenter instance) {
          HistoryListPresenter_MembersInjector.setAddressLoader(instance, provideHistoryPaginationUseCaseProvider.get());
          HistoryListPresenter_MembersInjector.setResourceManager(instance, resourceManagerProvider.get());
          HistoryListPresenter_MembersInjector.setAddressTracker(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          return instance;
        }

        /**
         * This presenter shares the same pagination use case instance as HistoryListPresenter
         * within one history component, so their pagination state is not independent.
         */
        private OrderHistoryListPresenter injectOrderHistoryListPresenter(OrderHistoryListPresenter instance) {
          OrderHistoryListPresenter_MembersInjector.injectHistoryPaginationUseCase(instance, provideHistoryPaginationUseCaseProvider.get());
          OrderHistoryListPresenter_MembersInjector.injectResourceManager(instance, resourceManagerProvider.get());
          OrderHistoryListPresenter_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          OrderHistoryListPresenter_MembersInjector.injectCrashReporter(instance, DaggerAppComponent.this.provideCrashReporterProvider.get());
          return instance;
        }

        /**
         * Injects the detail presenter through MInjector rather than a named members injector. Its
         * order interactor comes from the scoped order-info use case.
         */
        private HistoryDetailPresenter injectHistoryDetailPresenter(HistoryDetailPresenter instance) {
          MInjector.injectOrderInteractor(instance, provideHistoryOrderInfonUseCaseProvider.get());
          MInjector.injectResourceManager(instance, resourceManagerProvider.get());
          MInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          return instance;
        }
      }

      /**
       * Builder for the network subcomponent. A NetworkModule must be supplied: build() throws
       * IllegalStateException without one.
       */
      private final class NetworkComponentBuilder implements NetworkComponent.Builder {
        private NetworkModule networkModule;

        @Override
        public NetworkComponent build() {
          if (networkModule == null) {
            // The message names the module class via its canonical name so the missing call is
            // identifiable at runtime.
            throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
          }
          return new NetworkComponentImpl(this);
        }

        @Override
        public NetworkComponentBuilder networkModule(NetworkModule networkModule) {
          this.networkModule = Preconditions.checkNotNull(networkModule);
          return this;
        }
      }

      /**
       * Builder for the campaign subcomponent. As with the network builder, a CampaignModule is
       * mandatory and build() throws without it.
       */
      private final class CampaignsComponentBuilder implements CampaignComponent.Builder {
        private CampaignModule campaignModule;

        @Override
        public CampaignComponent build() {
          if (campaignModule == null) {
            throw new IllegalStateException(CampaignModule.class.getCanonicalName() + " must be set");
          }
          return new CampaignsComponentImpl(this);
        }

        @Override
        public CampaignsComponentBuilder campaignModule(CampaignModule campaignModule) {
          this.campaignModule = Preconditions.checkNotNull(campaignModule);
          return this;
        }
      }

      /**
       * Campaign subcomponent with its own scoped repository and pagination use case.
       */
      private final class CampaignsComponentImpl implements CampaignComponent {
        private Provider<OrganizationListApi> provideCampaignsRepositoryProvider;

        private Provider<CampaignsPaginationUseCase> provideCampaignsPaginationUseCaseProvider;

        private CampaignsComponentImpl(CampaignsComponentBuilder builder) {
          initialize(builder);
        }

        /**
         * The repository provider must be assigned before the pagination use case factory is
         * created, because the use case takes it as an argument.
         */
        private void initialize(final CampaignsComponentBuilder builder) {
          this.provideCampaignsRepositoryProvider = DoubleCheck.provider(ApiDataSourceFactory.create(builder.campaignModule, DaggerAppComponent.this.provideApiProvider, DaggerAppComponent.this.providePersistentStorageRepositoryProvider, DaggerAppComponent.this.authHolderProvider));
          // The pagination use case combines this component's repository with the device-level
          // location use case.
          this.provideCampaignsPaginationUseCaseProvider = DoubleCheck.provider(ResultPresenterFactory.create(builder.campaignModule, provideCampaignsRepositoryProvider, DeviceComponentImpl.this.provideLocationUseCaseProvider));
        }

        @Override
        public void inject(OrganizationsWithSameCampaignsPresenter organizationsWithSameCampaignsPresenter) {
          injectOrganizationsWithSameCampaignsPresenter(organizationsWithSameCampaignsPresenter);
        }

        private OrganizationsWithSameCampaignsPresenter injectOrganizationsWithSameCampaignsPresenter(OrganizationsWithSameCampaignsPresenter instance) {
          OrganizationsWithSameCampaignsPresenter_MembersInjector.injectPaginationUseCase(instance, provideCampaignsPaginationUseCaseProvider.get());
          OrganizationsWithSameCampaignsPresenter_MembersInjector.injectLocationUseCase(instance, DeviceComponentImpl.this.provideLocationUseCaseProvider.get());
          OrganizationsWithSameCampaignsPresenter_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          return instance;
        }
      }

      /**
       * Map subcomponent. It reads providers from all three enclosing levels: root, device and
       * user.
       */
      private final class MapComponentImpl implements MapComponent {
        private Provider<IconGenerator> provideIconGeneratorProvider;

        private Provider<MarkerCache> provideMarkerCacheProvider;

        private Provider<NetworkCampaignPlacesRepository> providePlaceRepositoryProvider;

        private Provider<PlacesUseCase> providePlacesUseCaseProvider;

        private Provider<PlaceTagRepository> providePlaceTagRepositoryProvider;

        private Provider<SearchRepository> provideMainSearchRepositoryProvider;

        private Provider<SearchUseCase> provideSearchTagsUseCaseProvider;

        private Provider<FavoritesPlaceUseCase> provideFavoritesPlaceUseCaseProvider;

        private Provider<FavoritesToggleUseCase> provideFavoriteToggleUseCaseProvider;

        private Provider<FavoritesScreenUseCase> provideFavoritesUseCaseProvider;

        private MapComponentImpl(MapComponentBuilder builder) {
          initialize(builder);
        }

        /**
         * Assignment order follows dependencies. Icon generator comes before the marker cache,
         * place repository before the places use case, and the tag and search repositories before
         * the search use case. Both favorites use cases come before the favorites screen use case.
         * Reordering would pass null providers into the factories.
         */
        private void initialize(final MapComponentBuilder builder) {
          this.provideIconGeneratorProvider = DoubleCheck.provider(MapModule_ProvideIconGeneratorFactory.create(builder.mapModule, DaggerAppComponent.this.contextProvider));
          // The marker cache receives the scoped icon generator, so markers and any direct icon
          // users share one generator per map component.
          this.provideMarkerCacheProvider = DoubleCheck.provider(MapModule_ProvideMarkerCacheFactory.create(builder.mapModule, DaggerAppComponent.this.contextProvider, DaggerAppComponent.this.resourceManagerProvider, provideIconGeneratorProvider));
          // The place repository needs all four API holders plus the session. These come from root
          // fields, so API clients are shared app-wide.
          this.providePlaceRepositoryProvider = DoubleCheck.provider(MapModule_ProvidePlaceRepositoryFactory.create(builder.mapModule, DaggerAppComponent.this.provideApiProvider, DaggerAppComponent.this.provideCouponApiProvider, DaggerAppComponent.this.provideAbonementApiProvider, DaggerAppComponent.this.provideGiftApiProvider, DaggerAppComponent.this.authHolderProvider));
          // Here DeviceComponentImpl.this.provideXLocationRepositoryProvider is the device-level
          // LocationRepository, not the root LocationTracker.
          this.providePlacesUseCaseProvider = DoubleCheck.provider(MapModule_ProvidePlacesUseCaseFactory.create(builder.mapModule, DeviceComponentImpl.this.provideXLocationRepositoryProvider, providePlaceRepositoryProvider, UserComponentImpl.this.provideFavoritesPlaceRepositoryProvider, DaggerAppComponent.this.resourceManagerProvider, DaggerAppComponent.this.provideCrashReporterProvider));
          // Search bindings read builder.mainSearchModule, while the map bindings read
          // builder.mapModule. The MapComponentBuilder must supply each module the factories are
          // given.
          this.providePlaceTagRepositoryProvider = DoubleCheck.provider(MainSearchModule_ProvidePlaceTagRepositoryFactory.create(builder.mainSearchModule, DaggerAppComponent.this.provideApiProvider, DaggerAppComponent.this.providePersistentStorageRepositoryProvider));
          this.provideMainSearchRepositoryProvider = DoubleCheck.provider(MainSearchModule_ProvideMainSearchRepositoryFactory.create(builder.mainSearchModule, DaggerAppComponent.this.provideApiProvider, DaggerAppComponent.this.authHolderProvider));
          this.provideSearchTagsUseCaseProvider = DoubleCheck.provider(MainSearchModule_ProvideSearchTagsUseCaseFactory.create(builder.mainSearchModule, providePlaceTagRepositoryProvider, provideMainSearchRepositoryProvider, UserComponentImpl.this.provideFavoritesPlaceRepositoryProvider, DeviceComponentImpl.this.provideXLocationRepositoryProvider, DaggerAppComponent.this.resourceManagerProvider, DaggerAppComponent.this.provideAnalyticsProvider, DaggerAppComponent.this.provideCrashReporterProvider));
          // Favorites bindings read builder.favoritesScreenModule and combine device-level
          // location and country data with the user-level favorites repository.
          this.provideFavoritesPlaceUseCaseProvider = DoubleCheck.provider(FavoritesScreenModule_ProvideFavoritesPlaceUseCaseFactory.create(builder.favoritesScreenModule, DeviceComponentImpl.this.provideXLocationRepositoryProvider, DeviceComponentImpl.this.provideCountriesWithCitiesRepositoryProvider, UserComponentImpl.this.provideFavoritesPlaceRepositoryProvider));
          this.provideFavoriteToggleUseCaseProvider = DoubleCheck.provider(FavoritesScreenModule_ProvideFavoriteToggleUseCaseFactory.create(builder.favoritesScreenModule, UserComponentImpl.this.provideFavoritesPlaceRepositoryProvider, DeviceComponentImpl.this.provideCountriesWithCitiesRepositoryProvider));
          // The screen use case wraps the two favorites use cases built just above. The place and
          // toggle logic it uses are the same scoped instances held by this map component.
          this.provideFavoritesUseCaseProvider = DoubleCheck.provider(FavoritesScreenModule_ProvideFavoritesUseCaseFactory.create(builder.favoritesScreenModule, provideFavoritesPlaceUseCaseProvider, provideFavoriteToggleUseCaseProvider, DeviceComponentImpl.this.provideXLocationRepositoryProvider, DaggerAppComponent.this.resourceManagerProvider, DaggerAppComponent.this.provideAnalyticsProvider, DaggerAppComponent.this.provideCrashReporterProvider));
        }

        @Override
        public void inject(PlacesListMapPresenter presenter) {
          injectPlacesListMapPresenter(presenter);
        }

        @Override
        public void inject(TagGroupsPresenter presenter) {
          injectTagGroupsPresenter(presenter);
        }

        @Override
        public void inject(SearchPresenter presenter) {
          injectSearchPresenter(presenter);
        }

        @Override
        public void inject(FavoritesPresenter presenter) {
          injectFavoritesPresenter(presenter);
        }

        /**
         * Fills a PlacesListMapPresenter field by field through the generated members injectors
         * and hands back the same instance. Each get() is made on every injection, so whether two
         * presenters share an object depends on how the matching provider is scoped, not on this
         * method.
         */
        private PlacesListMapPresenter injectPlacesListMapPresenter(PlacesListMapPresenter instance) {
          BaseMapPresenter_MembersInjector.injectAnalytics(
              instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          BaseMapPresenter_MembersInjector.injectEventDurationTracker(
              instance, DaggerAppComponent.this.provideEventDurationTrackerProvider.get());
          BaseMapPresenter_MembersInjector.injectResourceManager(
              instance, DaggerAppComponent.this.resourceManagerProvider.get());
          // The map use case comes from the enclosing DeviceComponentImpl, so it is reached
          // through DeviceComponentImpl.this. A MapComponentImpl can only exist inside a
          // UserComponentImpl, which can only exist inside a DeviceComponentImpl.
          BaseMapPresenter_MembersInjector.injectMapUseCase(
              instance, DeviceComponentImpl.this.provideMapUseCaseProvider.get());
          // The marker cache provider belongs to this MapComponentImpl, so presenters injected
          // through different map components read from different providers.
          BaseMapPresenter_MembersInjector.injectMarkerCache(
              instance, MapComponentImpl.this.provideMarkerCacheProvider.get());
          BaseMapPresenter_MembersInjector.injectCrashReporter(
              instance, DaggerAppComponent.this.provideCrashReporterProvider.get());
          // The subclass member is set last, after every BaseMapPresenter member, so the base
          // fields are already filled by the time this one is assigned.
          PlacesListMapPresenter_MembersInjector.injectUseCase(
              instance, providePlacesUseCaseProvider.get());
          return instance;
        }

        /**
         * TagGroupsPresenter gets no BaseMapPresenter members, only search, analytics and
         * permissions. Of the members injected here, it is the only presenter that takes the
         * location permissions provider.
         */
        private TagGroupsPresenter injectTagGroupsPresenter(TagGroupsPresenter instance) {
          TagGroupsPresenter_MembersInjector.injectSearchUseCase(
              instance, provideSearchTagsUseCaseProvider.get());
          TagGroupsPresenter_MembersInjector.injectAnalytics(
              instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          TagGroupsPresenter_MembersInjector.injectPermissionsManager(
              instance, DaggerAppComponent.this.permissionManagerProvider.get());
          return instance;
        }

        /**
         * Same base map members as the places list presenter, in the same order, followed by the
         * search use case.
         */
        private SearchPresenter injectSearchPresenter(SearchPresenter instance) {
          BaseMapPresenter_MembersInjector.injectAnalytics(
              instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          BaseMapPresenter_MembersInjector.injectEventDurationTracker(
              instance, DaggerAppComponent.this.provideEventDurationTrackerProvider.get());
          BaseMapPresenter_MembersInjector.injectResourceManager(
              instance, DaggerAppComponent.this.resourceManagerProvider.get());
          BaseMapPresenter_MembersInjector.injectMapUseCase(
              instance, DeviceComponentImpl.this.provideMapUseCaseProvider.get());
          BaseMapPresenter_MembersInjector.injectMarkerCache(
              instance, MapComponentImpl.this.provideMarkerCacheProvider.get());
          BaseMapPresenter_MembersInjector.injectCrashReporter(
              instance, DaggerAppComponent.this.provideCrashReporterProvider.get());
          // SearchPresenter and TagGroupsPresenter both read provideSearchTagsUseCaseProvider.
          // Whether they share one SearchUseCase depends on how that provider is scoped.
          SearchPresenter_MembersInjector.injectSearchUseCase(
              instance, provideSearchTagsUseCaseProvider.get());
          return instance;
        }

        /**
         * Same base map members as the other map presenters, followed by the favorites screen use
         * case.
         */
        private FavoritesPresenter injectFavoritesPresenter(FavoritesPresenter instance) {
          BaseMapPresenter_MembersInjector.injectAnalytics(
              instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
          BaseMapPresenter_MembersInjector.injectEventDurationTracker(
              instance, DaggerAppComponent.this.provideEventDurationTrackerProvider.get());
          BaseMapPresenter_MembersInjector.injectResourceManager(
              instance, DaggerAppComponent.this.resourceManagerProvider.get());
          BaseMapPresenter_MembersInjector.injectMapUseCase(
              instance, DeviceComponentImpl.this.provideMapUseCaseProvider.get());
          BaseMapPresenter_MembersInjector.injectMarkerCache(
              instance, MapComponentImpl.this.provideMarkerCacheProvider.get());
          BaseMapPresenter_MembersInjector.injectCrashReporter(
              instance, DaggerAppComponent.this.provideCrashReporterProvider.get());
          FavoritesPresenter_MembersInjector.injectUseCase(
              instance, provideFavoritesUseCaseProvider.get());
          return instance;
        }

      }

      /**
       * No setters are declared here, so build() always creates all three modules itself.
       */
      private final class MapComponentBuilder implements MapComponent.Builder {
        private MapModule mapModule;

        private MainSearchModule mainSearchModule;

        private FavoritesScreenModule favoritesScreenModule;

        /**
         * All three map modules fall back to new instances, so building with no setter calls
         * always succeeds.
         */
        @Override
        public MapComponent build() {
          if (mapModule == null) {
            this.mapModule = new MapModule();
          }
          if (mainSearchModule == null) {
            this.mainSearchModule = new MainSearchModule();
          }
          if (favoritesScreenModule == null) {
            this.favoritesScreenModule = new FavoritesScreenModule();
          }
          return new MapComponentImpl(this);
        }
      }
        }

    /**
     * Holds the user-level modules until build(). AuthModule and AppUseCaseFactory have to be
     * supplied by the caller.
     */
    private final class UserComponentBuilder implements UserComponent.Builder {
      private AppModule authModule;

      private AppUseCaseFactory organizationModule;

      private ProfileUseCaseFactory profileModule;

      private RpkModule rpkModule;

      private AuthConfigModule debugPanelModule;

      private CacheModule cacheModule;

      private UserFavoritesModule userFavoritesModule;

      /**
       * Every setter rejects null through Preconditions.checkNotNull, so a field is null only when
       * its setter was never called. That is what lets build() read null as "use the default".
       */
      @Override
      public UserComponentBuilder authModule(AppModule authModule) {
        this.authModule = Preconditions.checkNotNull(authModule);
        return this;
      }

      @Override
      public UserComponentBuilder organizationModule(AppUseCaseFactory organizationModule) {
        this.organizationModule = Preconditions.checkNotNull(organizationModule);
        return this;
      }

      @Override
      public UserComponentBuilder profileModule(ProfileUseCaseFactory profileModule) {
        this.profileModule = Preconditions.checkNotNull(profileModule);
        return this;
      }

      @Override
      public UserComponentBuilder debugPanelModule(AuthConfigModule debugPanelModule) {
        this.debugPanelModule = Preconditions.checkNotNull(debugPanelModule);
        return this;
      }

      @Override
      public UserComponentBuilder cacheModule(CacheModule cacheModule) {
        this.cacheModule = Preconditions.checkNotNull(cacheModule);
        return this;
      }

      @Override
      public UserComponentBuilder rpkModule(RpkModule rpkModule) {
        this.rpkModule = Preconditions.checkNotNull(rpkModule);
        return this;
      }

      @Override
      public UserComponentBuilder favoritesModule(UserFavoritesModule userFavoritesModule) {
        this.userFavoritesModule = Preconditions.checkNotNull(userFavoritesModule);
        return this;
      }

      /**
       * AuthModule and AppUseCaseFactory have no fallback, so build() throws IllegalStateException
       * if either was not set. Every other module gets a fresh default instance when it was not
       * supplied. The order of these checks only decides which missing module is reported first.
       */
      @Override
      public UserComponent build() {
        // Checked before the defaults are filled in, so a missing AuthModule fails before any
        // default module is created.
        if (authModule == null) {
          throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
        }
        if (debugPanelModule == null) {
          this.debugPanelModule = new AuthConfigModule();
        }
        if (cacheModule == null) {
          this.cacheModule = new CacheModule();
        }
        if (userFavoritesModule == null) {
          this.userFavoritesModule = new UserFavoritesModule();
        }
        // A missing AppUseCaseFactory is found only after the earlier defaults have already been
        // assigned to this builder.
        if (organizationModule == null) {
          throw new IllegalStateException(AppUseCaseFactory.class.getCanonicalName()
              + " must be set");
        }
        if (rpkModule == null) {
          this.rpkModule = new RpkModule();
        }
        if (profileModule == null) {
          this.profileModule = new ProfileUseCaseFactory();
        }
        return new UserComponentImpl(this);
      }
    }
  }

  /**
   * Holds the device-level modules until build(). All of them are optional.
   */
  private final class DeviceComponentBuilder implements DeviceComponent.Builder {
    private CoachModule coachModule;

    private CountriesWithCitiesModule countriesWithCitiesModule;

    private MapModule2 mapInfoModule;

    private LocationModule locationModule;

    private PushUseCaseFactory pushModule;

    private InfoModule infoModule;

    private StorageModule rateAppModule;

    private ConfigModule uiKitModule;

    @Override
    public DeviceComponentBuilder coachModule(CoachModule coachModule) {
      this.coachModule = Preconditions.checkNotNull(coachModule);
      return this;
    }

    @Override
    public DeviceComponentBuilder countriesWithCitiesModule(
        CountriesWithCitiesModule countriesWithCitiesModule) {
      this.countriesWithCitiesModule = Preconditions.checkNotNull(countriesWithCitiesModule);
      return this;
    }

    @Override
    public DeviceComponentBuilder mapInfoModule(MapModule2 mapInfoModule) {
      this.mapInfoModule = Preconditions.checkNotNull(mapInfoModule);
      return this;
    }

    @Override
    public DeviceComponentBuilder locationModule(LocationModule locationModule) {
      this.locationModule = Preconditions.checkNotNull(locationModule);
      return this;
    }

    @Override
    public DeviceComponentBuilder pushModule(PushUseCaseFactory pushModule) {
      this.pushModule = Preconditions.checkNotNull(pushModule);
      return this;
    }

    @Override
    public DeviceComponentBuilder infoModule(InfoModule infoModule) {
      this.infoModule = Preconditions.checkNotNull(infoModule);
      return this;
    }

    @Override
    public DeviceComponentBuilder rateAppModule(StorageModule rateAppModule) {
      this.rateAppModule = Preconditions.checkNotNull(rateAppModule);
      return this;
    }

    @Override
    public DeviceComponentBuilder uiKitModule(ConfigModule uiKitModule) {
      this.uiKitModule = Preconditions.checkNotNull(uiKitModule);
      return this;
    }

    /**
     * Every device-level module has a no-argument default, so build() never throws here. Modules
     * that were supplied are kept as given.
     */
    @Override
    public DeviceComponent build() {
      if (pushModule == null) {
        this.pushModule = new PushUseCaseFactory();
      }
      if (coachModule == null) {
        this.coachModule = new CoachModule();
      }
      if (uiKitModule == null) {
        this.uiKitModule = new ConfigModule();
      }
      if (locationModule == null) {
        this.locationModule = new LocationModule();
      }
      if (countriesWithCitiesModule == null) {
        this.countriesWithCitiesModule = new CountriesWithCitiesModule();
      }
      if (mapInfoModule == null) {
        this.mapInfoModule = new MapModule2();
      }
      if (infoModule == null) {
        this.infoModule = new InfoModule();
      }
      if (rateAppModule == null) {
        this.rateAppModule = new StorageModule();
      }
      return new DeviceComponentImpl(this);
    }
  }

  /**
   * Entry point for creating the app component. A modelModule is required before build() is
   * called.
   */
  public static final class Builder {
    private com.redmadrobot.evnovel.di.factories.AppModule modelModule;

    private NavigationModule navigationModule;

    /**
     * Private constructor, so instances can only be obtained from inside this class.
     */
    private Builder() {
    }

    /**
     * Null is rejected here, which keeps a null field meaning "not set" in build().
     */
    public Builder modelModule(com.redmadrobot.evnovel.di.factories.AppModule modelModule) {
      this.modelModule = Preconditions.checkNotNull(modelModule);
      return this;
    }

    public Builder navigationModule(NavigationModule navigationModule) {
      this.navigationModule = Preconditions.checkNotNull(navigationModule);
      return this;
    }

    /**
     * AppModule is required and has no default. Calling build() without modelModule(...) throws
     * IllegalStateException naming AppModule. NavigationModule falls back to a new instance.
     */
    public AppComponent build() {
      if (modelModule == null) {
        throw new IllegalStateException(com.redmadrobot.evnovel.di.factories.AppModule.class.getCanonicalName() + " must be set");
      }
      if (navigationModule == null) {
        this.navigationModule = new NavigationModule();
      }
      return new DaggerAppComponent(this);
    }
  }
}
