/*
 * Builds the app's Dagger component graph, hands out its parts and drops parts of it on request.
 * The root AppComponent and the DeviceComponent are built at most once through lazy properties.
 * Every other component comes from a RefCountedCache whose builder lambda reaches its parent
 * through another getter, so the first get on a branch can build a whole chain, for example
 * getAuthComponent → deep link → order → user → device → app. Getters call acquire with a key:
 * Unit for single instances, and screen data or a guid otherwise. Clear and release methods call
 * evict, release or clear on the same cache, and releaseUserScope and releaseOrderScope group
 * those calls so a whole branch is dropped together.
 */
package com.redmadrobot.plazius.di

import android.app.Application
import com.redmadrobot.plazius.di.component.MainComponent as MapInfoComponent
import com.redmadrobot.plazius.di.component.module.AuthComponent
import com.redmadrobot.plazius.di.component.module.CampaignComponent
import com.redmadrobot.plazius.di.component.module.CompilationComponent
import com.redmadrobot.plazius.di.component.module.HistoryComponent
import com.redmadrobot.plazius.di.component.module.LocationComponent
import com.redmadrobot.plazius.di.component.module.MarketingComponent
import com.redmadrobot.plazius.di.component.module.NetworkComponent
import com.redmadrobot.plazius.di.component.module.PaymentComponent
import com.redmadrobot.plazius.di.component.module.PlacesComponent
import com.redmadrobot.plazius.di.component.module.ProfileComponent
import com.redmadrobot.plazius.di.component.module.ReceiptComponent
import com.redmadrobot.plazius.di.component.module.SearchComponent
import com.redmadrobot.plazius.di.component.module.ServiceComponent
import com.redmadrobot.plazius.di.component.module.SplitOrderComponent
import com.redmadrobot.plazius.di.component.module.WalletComponent
import com.redmadrobot.evnovel.di.factories.AppModule
import com.redmadrobot.plazius.di.factories2.ChooseUserLocationModule
import com.redmadrobot.plazius.di.factories2.CoachModule
import com.redmadrobot.plazius.di.factories2.ConfigModule
import com.redmadrobot.plazius.di.factories2.CountriesWithCitiesModule
import com.redmadrobot.plazius.di.factories2.InfoModule
import com.redmadrobot.plazius.di.factories2.LocationModule
import com.redmadrobot.plazius.di.factories2.MapModule2
import com.redmadrobot.plazius.di.factories2.StorageModule
import com.redmadrobot.evnovel.di.factory.AppUseCaseFactory
import com.redmadrobot.plazius.di.factory.AuthConfigModule
import com.redmadrobot.plazius.di.factory.AppModule as AuthModule
import com.redmadrobot.plazius.di.factory.CacheModule
import com.redmadrobot.plazius.di.factory.CampaignModule
import com.redmadrobot.plazius.di.factory.CompilationModule
import com.redmadrobot.plazius.di.factory.HistoryModule
import com.redmadrobot.plazius.di.factory.NetworkModule
import com.redmadrobot.plazius.di.factory.OrderDetailsModule
import com.redmadrobot.plazius.di.factory.OrderModule
import com.redmadrobot.evnovel.di.factory.PaymentUseCaseFactory
import com.redmadrobot.evnovel.di.factory.ProfileUseCaseFactory
import com.redmadrobot.evnovel.di.factory.PushUseCaseFactory
import com.redmadrobot.plazius.di.factory.ResourceModule
import com.redmadrobot.plazius.di.factory.RpkModule
import com.redmadrobot.plazius.di.factory.SearchModule
import com.redmadrobot.plazius.di.factory.SplitInviteModule
import com.redmadrobot.plazius.di.factory.VisitModule
import com.redmadrobot.plazius.di.factory.WaiterModule
import com.redmadrobot.evnovel.model.app.StartData
import com.redmadrobot.evnovel.checkout2.PaymentResultData

import ru.evnovel.guestapp.core.di.ComponentController
import ru.evnovel.guestapp.di.component.app.AppComponent
import ru.evnovel.guestapp.di.component.app.DaggerAppComponent
import ru.evnovel.guestapp.di.component.app.device.DeviceComponent
import ru.evnovel.guestapp.di.component.app.device.onboarding.OnboardingComponent
import ru.evnovel.guestapp.di.component.app.device.split.SplitInviteComponent
import ru.evnovel.guestapp.di.component.app.device.user.EnterPromocodeComponent
import ru.evnovel.guestapp.di.component.app.device.user.UserComponent
import ru.evnovel.guestapp.di.component.app.device.user.WebOrderComponent
import ru.evnovel.guestapp.di.component.app.device.user.abonement.AbonementComponent
import ru.evnovel.guestapp.di.component.app.device.user.abonement.AbonementModule
import ru.evnovel.guestapp.di.component.app.device.user.active_search.ActiveSearchComponent
import ru.evnovel.guestapp.di.component.app.device.user.campaign.CampaignsListComponent
import ru.evnovel.guestapp.di.component.app.device.user.compilation.CompilationsListComponent
import ru.evnovel.guestapp.di.component.app.device.user.coupon.CouponComponent
import ru.evnovel.guestapp.di.component.app.device.user.coupon.CouponModule
import ru.evnovel.guestapp.di.component.app.device.user.feed.FeedListComponent
import ru.evnovel.guestapp.di.component.app.device.user.gallery.GalleryComponent
import ru.evnovel.guestapp.di.component.app.device.user.gift.GiftGroupComponent
import ru.evnovel.guestapp.di.component.app.device.user.gift.GiftGroupModule
import ru.evnovel.guestapp.di.component.app.device.user.map.MapComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.OrderComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.DeepLinkComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.enter_phone_component.EnterPhoneComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.perform_navigation_activity.PerformNavigationComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.perform_navigation_activity.module.PerformNavigationModule
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.start_activity.StartComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.start_activity.module.StartModule
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.UserLocationComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.city_selection.CitySelectionComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.city_selection.module.CitySelectionModule
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.country_selection.CountrySelectionComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.module.UserLocationModule
import ru.evnovel.guestapp.di.component.app.device.user.place.PlaceComponent
import ru.evnovel.guestapp.di.component.app.device.user.place.PlaceModule
import ru.evnovel.guestapp.di.component.app.device.user.place_about.PlaceAboutComponent
import ru.evnovel.guestapp.di.component.app.device.user.place_about.PlaceAboutModule
import ru.evnovel.guestapp.di.component.app.device.user.reservation.ReservationsHistoryComponent
import ru.evnovel.guestapp.di.component.app.device.user.sign_agreements.SignAgreementsComponent
import ru.evnovel.guestapp.di.component.app.device.user.web_reservation.WebReservationComponent
import ru.evnovel.guestapp.di.module.device.OnboardingModule
import ru.evnovel.guestapp.di.module.device.user.ActiveSearchModule
import ru.evnovel.guestapp.di.module.device.user.CampaignsListModule
import ru.evnovel.guestapp.di.module.device.user.CompilationsListModule
import ru.evnovel.guestapp.di.module.device.user.DeepLinkModule
import ru.evnovel.guestapp.di.module.device.user.FeedListModule
import ru.evnovel.guestapp.di.module.device.user.ReservationsHistoryModule
import ru.evnovel.guestapp.di.module.device.user.SignAgreementsModule
import ru.evnovel.guestapp.di.module.device.user.WebReservationModule
import ru.evnovel.guestapp.di.module.device.user.user.EnterPromocodeModule
import ru.evnovel.guestapp.di.module.device.user.weborder.WebOrderModule
import ru.evnovel.guestapp.model.common.WebOrderType
import ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupScreenData
import ru.evnovel.guestapp.ui.features.abonement.AbonementScreenData
import ru.evnovel.guestapp.ui.features.coupon.CouponScreenData
import ru.evnovel.guestapp.ui.features.place.PlaceScreenData
import ru.evnovel.guestapp.ui.features.place_about.PlaceAboutScreenData
import ru.evnovel.guestapp.usecase.city_select.CitySelectionData
import ru.evnovel.guestapp.usecase.city_select.UserLocationData

/**
 * Отвечает за создание и управление Dagger-компонентами с разным жизненным циклом.
 * AppComponent — стоит всё время до выхода из приложения;
 * DeviceComponent — переживает logout/login круг;
 * UserComponent — scope пользователя;
 * OrderComponent — scope заказа.
 */
class ComponentHolder(
    context: Application) : ComponentController {

    /**
     * Kept so the builders can pass the Application into AppModule, AuthModule and
     * AppUseCaseFactory; getApplication returns it as is.
     */
    private val application: Application = context

    /**
     * Root of the graph, built at most once by Kotlin's lazy, which is synchronized by default,
     * the first time internalDeviceComponent is read. The AppModule used here is the evnovel one.
     * The plazius AppModule is imported under the alias AuthModule and goes into the user
     * component instead.
     */
    private val internalAppComponent: AppComponent by lazy {
        DaggerAppComponent.builder()
            .modelModule(AppModule(application))
            .build()
    }

    /**
     * Built once from the app component's deviceBuilder with eight fresh module instances, on the
     * first getDeviceComponent or the first user or split invite build. No clear or release method
     * in this holder references it, so it stays for the holder's lifetime.
     */
    private val internalDeviceComponent: DeviceComponent by lazy {
        internalAppComponent.deviceBuilder()
            .coachModule(CoachModule())
            .countriesWithCitiesModule(CountriesWithCitiesModule())
            .infoModule(InfoModule())
            .locationModule(LocationModule())
            .pushModule(PushUseCaseFactory())
            .mapInfoModule(MapModule2())
            .rateAppModule(StorageModule())
            .uiKitModule(ConfigModule())
            .build()
    }

    /**
     * Keyed by Unit, so there is a single user entry. Every user-level builder below calls
     * getUserComponent, which acquires this entry before building the child. AuthModule here is
     * the aliased plazius AppModule. releaseUserScope evicts this entry before it clears the
     * children.
     */
    private val userComponentFactory = RefCountedCache<UserComponent, Unit> { _ ->
        internalDeviceComponent.userBuilder()
            .authModule(AuthModule(application))
            .organizationModule(AppUseCaseFactory(application))
            .profileModule(ProfileUseCaseFactory())
            .rpkModule(RpkModule())
            .debugPanelModule(AuthConfigModule())
            .cacheModule(CacheModule())
            .build()
    }

    /**
     * Shows the shape shared by the Unit-keyed factories below. The lambda ignores its key and
     * builds from whatever getUserComponent returns at build time. A child built before
     * releaseUserScope therefore stays wired to the old user graph for as long as its own cache
     * holds it.
     */
    private val compilationComponentFactory = RefCountedCache<CompilationComponent, Unit> { _ ->
        getUserComponent().compilationBuilder()
            .compilationModule(CompilationModule())
            .build()
    }

    /**
     * Keyed by the screen data: each PlaceScreenData value that the cache sees as distinct is its
     * own key and gets its own PlaceModule(data). clearPlaceComponent calls clear() rather than
     * evict, which drops every key at once.
     */
    private val placeComponentFactory = RefCountedCache<PlaceComponent, PlaceScreenData> { data ->
        getUserComponent().placeBuilder()
            .placeModule(PlaceModule(data))
            .build()
    }

    /**
     * Same keyed shape as places. Only releaseUserScope calls clear() on this cache, and it does
     * so directly rather than through a holder method.
     */
    private val placeAboutComponentFactory =
        RefCountedCache<PlaceAboutComponent, PlaceAboutScreenData> { data ->
            getUserComponent().placeAboutBuilder()
                .placeAboutModule(PlaceAboutModule(data))
                .build()
        }

    /**
     * Keyed by GiftGroupScreenData, which also goes into GiftGroupModule. Two screens with
     * different data get separate entries built on the same user component.
     */
    private val giftGroupComponentFactory =
        RefCountedCache<GiftGroupComponent, GiftGroupScreenData> { data ->
            getUserComponent().giftGroupBuilder()
                .giftGroupModule(GiftGroupModule(data))
                .build()
        }

    /**
     * Same construction for AbonementScreenData: the data object is both the cache key and the
     * argument to AbonementModule.
     */
    private val abonementComponentFactory =
        RefCountedCache<AbonementComponent, AbonementScreenData> { data ->
            getUserComponent().abonementBuilder()
                .abonementModule(AbonementModule(data))
                .build()
        }

    /**
     * Keyed by CouponScreenData. releaseUserScope calls clear() on this cache directly, not
     * through a holder method.
     */
    private val couponComponentFactory = RefCountedCache<CouponComponent, CouponScreenData> { data ->
        getUserComponent().couponBuilder()
            .couponModule(CouponModule(data))
            .build()
    }

    /**
     * Unit-keyed, so every caller of getEnterPromocodeComponent hits the same single key. A fresh
     * EnterPromocodeModule is made only when the lambda runs.
     */
    private val enterPromocodeComponentFactory =
        RefCountedCache<EnterPromocodeComponent, Unit> {_ ->
            getUserComponent().enterPromocodeBuilder()
                .enterPromocodeModule(EnterPromocodeModule())
                .build()
        }

    /**
     * Paired with clearReservationsHistoryComponent, which evicts the single Unit key.
     */
    private val reservationsHistoryComponentFactory =
        RefCountedCache<ReservationsHistoryComponent, Unit> {_ ->
            getUserComponent().reservationsHistoryComponentBuilder()
                .reservationsHistoryModule(ReservationsHistoryModule())
                .build()
        }

    /**
     * Same single-key shape as the reservations history cache; clearWebReservationComponent evicts
     * it.
     */
    private val webReservationComponentFactory =
        RefCountedCache<WebReservationComponent, Unit> {_ ->
            getUserComponent().webReservationComponentBuilder()
                .webReservationModule(WebReservationModule())
                .build()
        }

    /**
     * Created on first access from the UserComponent that is current at that moment, and
     * cached until releaseUserScope evicts it.
     */
    private val mapInfoComponentFactory = RefCountedCache<MapInfoComponent, Unit> { _ ->
        getUserComponent().mapInfoBuilder().build()
    }

    /**
     * A getter, not a stored field: each read calls acquire(Unit) again, so the value follows
     * whatever the cache holds at that moment.
     */
    private val internalMapInfoComponent: MapInfoComponent
        get() = mapInfoComponentFactory.acquire(Unit)

    /**
     * Keyed by the guid string, which also goes into NetworkModule. For example,
     * getNetworkComponent("a") and getNetworkComponent("b") use two keys and build two components,
     * each on the current user component. releaseNetworkComponent releases one guid, while
     * releaseUserScope clears all of them.
     */
    private val networkComponentFactory = RefCountedCache<NetworkComponent, String> { guid ->
        getUserComponent().networkBuilder()
            .networkModule(NetworkModule(guid))
            .build()
    }

    /**
     * Unit-keyed search component built on the user graph with a fresh SearchModule.
     * clearSearchComponent evicts it, and releaseUserScope calls that method too.
     */
    private val searchComponentFactory = RefCountedCache<SearchComponent, Unit> {_ ->
        getUserComponent().searchBuilder()
            .searchModule(SearchModule())
            .build()
    }

    /**
     * Same shape as search. clearActiveSearchComponent evicts it, and releaseUserScope calls that
     * method too.
     */
    private val activeSearchComponentFactory =
        RefCountedCache<ActiveSearchComponent, Unit> {_ ->
            getUserComponent().activeSearchBuilder()
                .activeSearchModule(ActiveSearchModule())
                .build()
        }

    /**
     * Keyed by guid like the network cache, and the guid reaches CampaignModule.
     * releaseCampaignsComponent releases one guid. clearCampaignsComponents, called from
     * releaseUserScope, clears every guid.
     */
    private val campaignsComponentFactory = RefCountedCache<CampaignComponent, String> { guid ->
        getUserComponent().campaignsBuilder()
            .campaignModule(CampaignModule(guid))
            .build()
    }

    /**
     * Built with no module passed. The builder method is used under the name
     * referralCampaignBuidler, as the user component declares it.
     */
    private val referralCampaignComponentFactory =
        RefCountedCache<MarketingComponent, Unit> {_ ->
            getUserComponent().referralCampaignBuidler()
                .build()
        }

    /**
     * The parent is the deep link component, not the user component. The first getAuthComponent
     * can therefore build each missing link on the way: getDeepLinkComponent → getOrderComponent →
     * getUserComponent → internalDeviceComponent → internalAppComponent.
     */
    private val authComponentFactory = RefCountedCache<AuthComponent, Unit> {_ ->
        getDeepLinkComponent().authBuilder()
            .build()
    }

    /**
     * Unit-keyed map component on the user graph. getMapComponent and clearMapComponent reach it
     * through the private acquire and evict wrappers below.
     */
    private val mapComponentFactory = RefCountedCache<MapComponent, Unit> {_ ->
        getUserComponent().mapBuilder()
            .build()
    }

    /**
     * Built with a fresh HistoryModule; clearHistoryComponent drops it with evict(Unit).
     */
    private val historyComponentFactory = RefCountedCache<HistoryComponent, Unit> {_ ->
        getUserComponent().historyBuilder()
            .historyModule(HistoryModule())
            .build()
    }

    /**
     * This cache holds a LocationComponent built by the user component's organizationBuilder. The
     * getter and clear pair below keep the organization naming.
     */
    private val organizationComponentFactory = RefCountedCache<LocationComponent, Unit> {_ ->
        getUserComponent().organizationBuilder()
            .build()
    }

    /**
     * Profile component with no extra module. It is the first child evicted in releaseUserScope.
     */
    private val profileComponentFactory = RefCountedCache<ProfileComponent, Unit> {_ ->
        getUserComponent().profileBuilder()
            .build()
    }

    /**
     * Holds a ServiceComponent built by rpkBuilder. It is reached through getRpkComponent and
     * dropped by clearRpkComponent.
     */
    private val rpkComponentFactory = RefCountedCache<ServiceComponent, Unit> {_ ->
        getUserComponent().rpkBuilder()
            .build()
    }

    /**
     * A child of the order component, so acquiring it also acquires the order entry and, through
     * that, the user entry. The builder setter named startModule receives a DeepLinkModule.
     * clearDeepLinkComponent drops this cache with clear(), and releaseUserScope calls that
     * method.
     */
    private val deepLinkComponentFactory = RefCountedCache<DeepLinkComponent, Unit> {_ ->
        getOrderComponent().deepLinkBuilder()
            .startModule(DeepLinkModule())
            .build()
    }

    /**
     * The StartData-keyed factories from here through enterPhone all build on
     * getDeepLinkComponent. Each distinct StartData is its own key and, except for enter phone,
     * goes into the screen's module. releaseUserScope drops each of these caches with clear().
     */
    private val startComponentFactory = RefCountedCache<StartComponent, StartData> { data ->
        getDeepLinkComponent().startComponentBuilder()
            .startModule(StartModule(data))
            .build()
    }

    /**
     * The StartData goes into SignAgreementsModule; clearSignAgreementsComponent drops every key.
     */
    private val signAgreementsComponentFactory =
        RefCountedCache<SignAgreementsComponent, StartData> { data ->
            getDeepLinkComponent().signAgreementsComponentBuilder()
                .signAgreementsModule(SignAgreementsModule(data))
                .build()
        }
    /**
     * The setter onBoardingModule takes OnboardingModule(data), with data being the StartData key.
     */
    private val onboardingComponentFactory =
        RefCountedCache<OnboardingComponent, StartData> { data ->
            getDeepLinkComponent().onboardingComponentBuilder()
                .onBoardingModule(OnboardingModule(data))
                .build()
        }
    /**
     * Same pattern, with PerformNavigationModule built from the StartData key.
     */
    private val performNavigationComponentFactory =
        RefCountedCache<PerformNavigationComponent, StartData> { data ->
            getDeepLinkComponent().performNavigationComponentBuilder()
                .performNavigationModule(PerformNavigationModule(data))
                .build()
        }
    /**
     * The lambda ignores the StartData key, so the built component does not depend on the data.
     * The data only selects the cache entry: two different StartData values give two entries built
     * the same way.
     */
    private val enterPhoneComponentFactory =
        RefCountedCache<EnterPhoneComponent, StartData> { _ ->
            getDeepLinkComponent().enterPhoneComponentBuilder()
                .build()
        }

    /**
     * A child of the deep link component, built with UserLocationModule(data). The same
     * UserLocationData is what the country and city factories pass back in to reach their parent
     * entry.
     */
    private val userLocationComponentFactory =
        RefCountedCache<UserLocationComponent, UserLocationData> { data ->
            getDeepLinkComponent()
                .userLocationComponentBuilder()
                .userLocationModule(UserLocationModule(data))
                .build()
        }

    /**
     * The key is UserLocationData, passed unchanged to getUserLocationComponent. A country
     * selection for some data X is therefore built on the user-location entry for that same X.
     */
    private val countrySelectionComponentFactory =
        RefCountedCache<CountrySelectionComponent, UserLocationData> { data ->
            getUserLocationComponent(data)
                .countrySelectionComponentBuilder()
                .build()
        }

    /**
     * Uses two keys: its own CitySelectionData for this cache, and data.userLocationData to
     * acquire the parent. For example, two CitySelectionData values that share one
     * userLocationData get two city entries on one shared user-location entry.
     */
    private val citySelectionComponentFactory =
        RefCountedCache<CitySelectionComponent, CitySelectionData> { data ->
            getUserLocationComponent(data.userLocationData)
                .citySelectionComponentBuilder()
                .citySelectionModule(CitySelectionModule(data))
                .build()
        }

    /**
     * Root of the order scope, built from the user component's checkInBuilder with six fresh
     * modules. Deep link, validate code, web order, reservation, split order and payment result
     * all build on it through getOrderComponent.
     */
    private val orderComponentFactory = RefCountedCache<OrderComponent, Unit> {_ ->
        getUserComponent().checkInBuilder()
            .activeVisitModule(VisitModule())
            .orderModule(OrderModule())
            .inputChequeCodeModule(OrderDetailsModule())
            .waiterModule(WaiterModule())
            .hintsModule(ResourceModule())
            .chooseUserLocationModule(ChooseUserLocationModule())
            .build()
    }

    /**
     * An order child. clearOrderComponents evicts it right after the order entry itself.
     */
    private val validateCodeComponentFactory = RefCountedCache<ReceiptComponent, Unit> {_ ->
        getOrderComponent().validateCodeBuilder()
            .build()
    }

    /**
     * Keyed by WebOrderType, which also goes into WebOrderModule. clearWebOrderComponent evicts
     * one type, while clearOrderComponents clears every type.
     */
    private val webOrderComponentFactory = RefCountedCache<WebOrderComponent, WebOrderType> { data ->
        getOrderComponent().webOrderBuilder()
            .webOrderModule(WebOrderModule(data))
            .build()
    }

    /**
     * Although it sits among the order children, this PlacesComponent is built on the user
     * component. It is cleared from releaseUserScope, not from clearOrderComponents.
     */
    private val sendPosNfcTagComponentFactory = RefCountedCache<PlacesComponent, Unit> {_ ->
        getUserComponent().sendPosNfcTagBuilder()
            .build()
    }

    /**
     * A WalletComponent from the order component's reservationBuilder. clearReservationComponent
     * evicts it, and clearOrderComponents calls that method.
     */
    private val reservationComponentFactory = RefCountedCache<WalletComponent, Unit> {_ ->
        getOrderComponent().reservationBuilder().build()
    }

    /**
     * An order child with no public clear method. Only clearOrderComponents evicts it, through
     * evictSplitOrderComponent.
     */
    private val splitOrderComponentFactory = RefCountedCache<SplitOrderComponent, Unit> { _ ->
        getOrderComponent().splitOrderBuilder().build()
    }

    /**
     * Keyed by PaymentResultData, which reaches PaymentUseCaseFactory through paymentResultModule.
     * clearOrderComponents drops every key with clear().
     */
    private val paymentResultComponentFactory = RefCountedCache<PaymentComponent, PaymentResultData> { data ->
        getOrderComponent()
            .paymentResultBuilder()
            .paymentResultModule(PaymentUseCaseFactory(data))
            .build()
    }

    /**
     * Built directly on the device component, so getSplitInviteComponent never acquires a user or
     * order entry. Neither releaseUserScope nor releaseOrderScope touches this cache.
     */
    private val splitInviteComponentFactory = RefCountedCache<SplitInviteComponent, Unit> { _ ->
        internalDeviceComponent.splitInviteBuilder()
            .splitInviteModule(SplitInviteModule())
            .build()
    }

    /**
     * Gallery component on the user graph. clearGalleryComponent drops it with clear(), and
     * releaseUserScope calls that method.
     */
    private val galleryComponentFactory = RefCountedCache<GalleryComponent, Unit> { _ ->
        getUserComponent().galleryBuilder()
            .build()
    }

    /**
     * Built with a fresh CampaignsListModule. clearCampaignsListComponent drops it with clear().
     */
    private val campaignsListComponentFactory = RefCountedCache<CampaignsListComponent, Unit> { _ ->
        getUserComponent().campaignsListBuilder()
            .campaignsListModule(CampaignsListModule())
            .build()
    }

    /**
     * Built with a fresh CompilationsListModule. clearCompilationsListComponent evicts its Unit
     * key.
     */
    private val compilationsListComponentFactory =
        RefCountedCache<CompilationsListComponent, Unit> { _ ->
            getUserComponent().compilationsListBuilder()
                .compilationsListModule(CompilationsListModule())
                .build()
        }

    /**
     * Built with a fresh FeedListModule. clearFeedListComponent evicts its Unit key, and
     * releaseUserScope calls that method.
     */
    private val feedListComponentFactory = RefCountedCache<FeedListComponent, Unit> { _ ->
        getUserComponent().feedListBuilder()
            .feedListModule(FeedListModule())
            .build()
    }

    override fun getApplication(): Application = application

    /**
     * Reading the lazy property builds the app and device components on the first call; later
     * calls return the same instance.
     */
    override fun getDeviceComponent(): DeviceComponent = internalDeviceComponent

    /**
     * Every user-level builder lambda and getUserComponentPublic go through here. This acquire
     * therefore runs each time a child lambda runs, not once per holder.
     */
    private fun getUserComponent(): UserComponent = userComponentFactory.acquire(Unit)

    override fun getCompilationComponent(): CompilationComponent =
        compilationComponentFactory.acquire(Unit)

    /**
     * Unit-keyed, so evict(Unit) drops the single compilation entry. releaseUserScope also calls
     * this method.
     */
    override fun clearCompilationComponent() =
        compilationComponentFactory.evict(Unit)

    override fun getPlaceComponent(placeScreenData: PlaceScreenData): PlaceComponent =
        placeComponentFactory.acquire(placeScreenData)

    /**
     * Uses clear() rather than evict because the key is screen data and the holder does not keep
     * track of which values were used.
     */
    override fun clearPlaceComponent() = placeComponentFactory.clear()

    override fun getPlaceAboutComponent(placeAboutScreenData: PlaceAboutScreenData): PlaceAboutComponent =
        placeAboutComponentFactory.acquire(placeAboutScreenData)

    override fun getGiftGroupComponent(giftGroupScreenData: GiftGroupScreenData): GiftGroupComponent =
        giftGroupComponentFactory.acquire(giftGroupScreenData)

    override fun getAbonementComponent(abonementScreenData: AbonementScreenData): AbonementComponent =
        abonementComponentFactory.acquire(abonementScreenData)

    override fun getCouponComponent(couponScreenData: CouponScreenData): CouponComponent =
        couponComponentFactory.acquire(couponScreenData)

    override fun getEnterPromocodeComponent(): EnterPromocodeComponent =
        enterPromocodeComponentFactory.acquire(Unit)

    override fun getReservationsHistoryComponent(): ReservationsHistoryComponent =
        reservationsHistoryComponentFactory.acquire(Unit)

    override fun clearReservationsHistoryComponent() = reservationsHistoryComponentFactory.evict(Unit)

    override fun getWebReservationComponent(): WebReservationComponent =
        webReservationComponentFactory.acquire(Unit)

    override fun clearWebReservationComponent() =
        webReservationComponentFactory.evict(Unit)

    /**
     * Returns the cached instance, rebuilt after the user scope was released.
     */
    override fun getMapInfoBuilderComponent(): MapInfoComponent = internalMapInfoComponent

    /**
     * Exposes the private getter, so outside callers share the same acquire path and the same
     * single user entry.
     */
    override fun getUserComponentPublic(): UserComponent = getUserComponent()

    /**
     * Evicts the user entry, then clears caches whose builders reach it through getUserComponent,
     * getOrderComponent or getDeepLinkComponent, including the whole order scope via
     * releaseOrderScope. Keyed caches are dropped with clear() and Unit-keyed ones with
     * evict(Unit), either through holder methods or directly on the cache.
     */
    override fun releaseUserScope() {
        userComponentFactory.evict(Unit)
        clearProfileComponent()
        // Drops the order root and the five order children that clearOrderComponents handles. The
        // deep link branch is cleared separately further down.
        releaseOrderScope()
        clearOrganizationComponent()
        clearRpkComponent()
        clearNetworkComponent()
        clearSearchComponent()
        clearActiveSearchComponent()
        clearCampaignsComponents()
        clearAuthComponent()
        clearMapComponent()
        clearHistoryComponent()
        // Clearing deep link here, together with start, sign agreements, onboarding, perform
        // navigation, enter phone, user location, country and city below, drops the branch that
        // hangs off the order component.
        clearDeepLinkComponent()
        clearSendPosNfcTagComponent()
        clearReferralCampaignComponent()
        clearCompilationComponent()
        clearPlaceComponent()
        // The map info cache has no holder-level clear method, so it is evicted on the cache
        // directly.
        mapInfoComponentFactory.evict(Unit)
        couponComponentFactory.clear()
        clearGalleryComponent()
        clearFeedListComponent()
        placeAboutComponentFactory.clear()
        clearStartComponent()
        clearSignAgreementsComponent()
        clearOnboardingComponent()
        clearPerformNavigationComponent()
        enterPhoneComponentFactory.clear()
        // Clears user location before its country and city children; each of the three caches
        // drops every UserLocationData or CitySelectionData key.
        clearUserLocationComponent()
        clearCountrySelectionComponent()
        clearCitySelectionComponent()
    }

    override fun getNetworkComponent(guid: String): NetworkComponent =
        networkComponentFactory.acquire(guid)

    /**
     * Private; releaseUserScope uses it to drop every guid at once.
     */
    private fun clearNetworkComponent() = networkComponentFactory.clear()

    /**
     * Calls release, not evict, and targets only the entry for the given guid.
     */
    override fun releaseNetworkComponent(guid: String) =
        networkComponentFactory.release(guid)

    override fun getSearchComponent(): SearchComponent =
        searchComponentFactory.acquire(Unit)

    override fun clearSearchComponent() =
        searchComponentFactory.evict(Unit)

    override fun getActiveSearchComponent(): ActiveSearchComponent =
        activeSearchComponentFactory.acquire(Unit)

    override fun clearActiveSearchComponent() =
        activeSearchComponentFactory.evict(Unit)

    override fun getCampaignsComponent(guid: String): CampaignComponent =
        campaignsComponentFactory.acquire(guid)

    override fun releaseCampaignsComponent(guid: String) =
        campaignsComponentFactory.release(guid)

    private fun clearCampaignsComponents() = campaignsComponentFactory.clear()

    override fun getReferralCampaignComponent(): MarketingComponent =
        referralCampaignComponentFactory.acquire(Unit)

    override fun clearReferralCampaignComponent() =
        referralCampaignComponentFactory.evict(Unit)

    /**
     * The private acquire and evict or clear wrappers from here through the Rpk pair only forward
     * to their caches. The public get and clear overrides call these wrappers.
     */
    private fun acquireAuthComponent(): AuthComponent =
        authComponentFactory.acquire(Unit)

    /**
     * Uses clear() on this Unit-keyed cache, whereas the neighbouring map, history, organization,
     * profile and rpk pairs use evict(Unit).
     */
    private fun clearAuthComponents() = authComponentFactory.clear()

    override fun getAuthComponent(): AuthComponent =
        acquireAuthComponent()

    override fun clearAuthComponent() =
        clearAuthComponents()

    private fun acquireMapComponent(): MapComponent =
        mapComponentFactory.acquire(Unit)

    private fun evictMapComponent() =
        mapComponentFactory.evict(Unit)

    override fun getMapComponent(): MapComponent =
        acquireMapComponent()

    override fun clearMapComponent() =
        evictMapComponent()

    private fun acquireHistoryComponent(): HistoryComponent =
        historyComponentFactory.acquire(Unit)

    private fun evictHistoryComponent() =
        historyComponentFactory.evict(Unit)

    override fun getHistoryComponent(): HistoryComponent =
        acquireHistoryComponent()

    override fun clearHistoryComponent() =
        evictHistoryComponent()

    private fun acquireOrganizationComponent(): LocationComponent =
        organizationComponentFactory.acquire(Unit)

    private fun evictOrganizationComponent() =
        organizationComponentFactory.evict(Unit)

    override fun getOrganizationComponent(): LocationComponent =
        acquireOrganizationComponent()

    override fun clearOrganizationComponent() =
        evictOrganizationComponent()

    private fun acquireProfileComponent(): ProfileComponent =
        profileComponentFactory.acquire(Unit)

    private fun evictProfileComponent() =
        profileComponentFactory.evict(Unit)

    override fun getProfileComponent(): ProfileComponent =
        acquireProfileComponent()

    override fun clearProfileComponent() =
        evictProfileComponent()

    private fun acquireRpkComponent(): ServiceComponent =
        rpkComponentFactory.acquire(Unit)

    private fun evictRpkComponent() =
        rpkComponentFactory.evict(Unit)

    override fun getRpkComponent(): ServiceComponent =
        acquireRpkComponent()

    override fun clearRpkComponent() =
        evictRpkComponent()

    /**
     * Acquiring this entry goes through getOrderComponent, so the first call also builds the order
     * and user entries if the caches lack them.
     */
    override fun getDeepLinkComponent(): DeepLinkComponent =
        deepLinkComponentFactory.acquire(Unit)

    override fun clearDeepLinkComponent() =
        clearDeepLinkComponents()

    private fun clearDeepLinkComponents() = deepLinkComponentFactory.clear()

    override fun getStartComponent(startData: StartData): StartComponent =
        startComponentFactory.acquire(startData)

    override fun clearStartComponent() =
        startComponentFactory.clear()

    override fun getSignAgreementsComponent(startData: StartData): SignAgreementsComponent =
        signAgreementsComponentFactory.acquire(startData)

    override fun clearSignAgreementsComponent() =
        signAgreementsComponentFactory.clear()

    override fun getOnboardingComponent(startData: StartData): OnboardingComponent =
        onboardingComponentFactory.acquire(startData)

    override fun clearOnboardingComponent() =
        onboardingComponentFactory.clear()

    override fun getPerformNavigationComponent(startData: StartData): PerformNavigationComponent =
        performNavigationComponentFactory.acquire(startData)

    override fun clearPerformNavigationComponent() =
        performNavigationComponentFactory.clear()

    override fun getEnterPhoneComponent(startData: StartData): EnterPhoneComponent =
        enterPhoneComponentFactory.acquire(startData)

    /**
     * Public, and also called by the country and city builders. A screen that calls it and a child
     * builder given equal data share one entry.
     */
    override fun getUserLocationComponent(
        userLocationData: UserLocationData
    ): UserLocationComponent = userLocationComponentFactory.acquire(userLocationData)

    override fun clearUserLocationComponent() = userLocationComponentFactory.clear()

    override fun getCountrySelectionComponent(
        userLocationData: UserLocationData
    ): CountrySelectionComponent = countrySelectionComponentFactory.acquire(userLocationData)

    override fun clearCountrySelectionComponent() = countrySelectionComponentFactory.clear()

    override fun getCitySelectionComponent(
        citySelectionData: CitySelectionData
    ): CitySelectionComponent = citySelectionComponentFactory.acquire(citySelectionData)

    override fun clearCitySelectionComponent() =
        citySelectionComponentFactory.clear()

    /**
     * Goes through the cache on every call. getOrderComponent, and through it each order child
     * builder, reaches the order entry only through here.
     */
    private fun getOrderComponentLazy(): OrderComponent = orderComponentFactory.acquire(Unit)

    /**
     * Drops the order entry and then the order children. deepLinkComponentFactory is not
     * cleared here.
     */
    private fun clearOrderComponents() {
        // The order entry is evicted first, then the five children built on it.
        orderComponentFactory.evict(Unit)
        clearValidateCodeComponent()
        clearReservationComponent()
        evictSplitOrderComponent()
        clearPaymentResultComponent()
        webOrderComponentFactory.clear()
    }

    override fun getOrderComponent(): OrderComponent = getOrderComponentLazy()

    /**
     * releaseUserScope also calls this, so releasing the user scope drops the order scope as well.
     */
    override fun releaseOrderScope() {
        clearOrderComponents()
    }

    override fun getValidateCodeComponent(): ReceiptComponent =
        validateCodeComponentFactory.acquire(Unit)

    override fun clearValidateCodeComponent() =
        validateCodeComponentFactory.evict(Unit)

    override fun getWebOrderComponent(webOrderType: WebOrderType): WebOrderComponent =
        webOrderComponentFactory.acquire(webOrderType)

    /**
     * Defaults to PREORDER, so a call without an argument evicts only that type's entry. Other
     * WebOrderType keys stay until clearOrderComponents clears every type.
     */
    fun clearWebOrderComponent(webOrderType: WebOrderType = WebOrderType.PREORDER) =
        webOrderComponentFactory.evict(webOrderType)

    override fun getSendPosNfcTagComponent(): PlacesComponent =
        sendPosNfcTagComponentFactory.acquire(Unit)

    override fun clearSendPosNfcTagComponent() =
        sendPosNfcTagComponentFactory.evict(Unit)

    override fun getReservationComponent(): WalletComponent =
        reservationComponentFactory.acquire(Unit)

    override fun clearReservationComponent() =
        reservationComponentFactory.evict(Unit)

    override fun getSplitOrderComponent(): SplitOrderComponent =
        splitOrderComponentFactory.acquire(Unit)

    private fun evictSplitOrderComponent() =
        splitOrderComponentFactory.evict(Unit)

    /**
     * The data is the key: each distinct PaymentResultData value gets its own entry and its own
     * PaymentUseCaseFactory.
     */
    override fun getPaymentResultComponent(data: PaymentResultData): PaymentComponent =
        paymentResultComponentFactory.acquire(data)

    private fun clearPaymentResultComponent() =
        paymentResultComponentFactory.clear()

    /**
     * Acquires from the device-level split invite cache and does not create a user entry.
     */
    override fun getSplitInviteComponent(): SplitInviteComponent =
        splitInviteComponentFactory.acquire(Unit)

    override fun getGalleryComponent(): GalleryComponent =
        galleryComponentFactory.acquire(Unit)

    override fun clearGalleryComponent() =
        galleryComponentFactory.clear()

    override fun getCampaignsListComponent(): CampaignsListComponent =
        campaignsListComponentFactory.acquire(Unit)

    override fun clearCampaignsListComponent() =
        campaignsListComponentFactory.clear()

    override fun getCompilationsListComponent(): CompilationsListComponent =
        compilationsListComponentFactory.acquire(Unit)

    override fun clearCompilationsListComponent() =
        compilationsListComponentFactory.evict(Unit)

    override fun getFeedListComponent(): FeedListComponent =
        feedListComponentFactory.acquire(Unit)

    /**
     * Evicts the single Unit key. releaseUserScope calls this together with clearGalleryComponent.
     */
    override fun clearFeedListComponent() =
        feedListComponentFactory.evict(Unit)

}
