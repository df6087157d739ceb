/*
 * Declares the contract through which screens obtain their dependency injection components and end
 * them. Most components come in pairs: a get method returns the component, and a clear or release
 * method drops it. A few get methods take screen or start data as input, and the network and
 * campaign components are keyed by a guid. Several get methods have no matching end method at all.
 * Callers therefore must call the matching clear or release themselves, and must pass the same key
 * when one is required.
 */
package ru.evnovel.guestapp.core.di

import android.app.Application
import com.redmadrobot.evnovel.checkout2.PaymentResultData
import com.redmadrobot.evnovel.model.app.StartData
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
import ru.evnovel.guestapp.di.component.app.device.DeviceComponent
import ru.evnovel.guestapp.di.component.app.device.onboarding.OnboardingComponent
import ru.evnovel.guestapp.di.component.app.device.split.SplitInviteComponent
import ru.evnovel.guestapp.di.component.app.device.user.EnterPromocodeComponent
import ru.evnovel.guestapp.di.component.app.device.user.UserComponent
import ru.evnovel.guestapp.di.component.app.device.user.WebOrderComponent
import ru.evnovel.guestapp.di.component.app.device.user.abonement.AbonementComponent
import ru.evnovel.guestapp.di.component.app.device.user.active_search.ActiveSearchComponent
import ru.evnovel.guestapp.di.component.app.device.user.campaign.CampaignsListComponent
import ru.evnovel.guestapp.di.component.app.device.user.compilation.CompilationsListComponent
import ru.evnovel.guestapp.di.component.app.device.user.coupon.CouponComponent
import ru.evnovel.guestapp.di.component.app.device.user.feed.FeedListComponent
import ru.evnovel.guestapp.di.component.app.device.user.gallery.GalleryComponent
import ru.evnovel.guestapp.di.component.app.device.user.gift.GiftGroupComponent
import ru.evnovel.guestapp.di.component.app.device.user.map.MapComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.OrderComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.DeepLinkComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.enter_phone_component.EnterPhoneComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.perform_navigation_activity.PerformNavigationComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.start_activity.StartComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.UserLocationComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.city_selection.CitySelectionComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.country_selection.CountrySelectionComponent
import ru.evnovel.guestapp.di.component.app.device.user.place.PlaceComponent
import ru.evnovel.guestapp.di.component.app.device.user.place_about.PlaceAboutComponent
import ru.evnovel.guestapp.di.component.app.device.user.reservation.ReservationsHistoryComponent
import ru.evnovel.guestapp.di.component.app.device.user.sign_agreements.SignAgreementsComponent
import ru.evnovel.guestapp.di.component.app.device.user.web_reservation.WebReservationComponent
import ru.evnovel.guestapp.model.common.WebOrderType
import ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupScreenData
import ru.evnovel.guestapp.ui.features.abonement.AbonementScreenData
import ru.evnovel.guestapp.ui.features.coupon.CouponScreenData
import ru.evnovel.guestapp.ui.features.place.PlaceScreenData
import ru.evnovel.guestapp.ui.features.place_about.PlaceAboutScreenData
import ru.evnovel.guestapp.usecase.city_select.CitySelectionData
import ru.evnovel.guestapp.usecase.city_select.UserLocationData

/**
 * Manages the DI components and their life cycles: each get builds or reuses a component, each
 * clear or release drops it (see ComponentHolder).
 */
interface ComponentController {
    /**
     * Returns the Android Application, which gives callers an application-wide context instead of
     * one tied to a screen.
     */
    fun getApplication(): Application
    /**
     * Device-level component, which has no clear or release declared here.
     */
    fun getDeviceComponent(): DeviceComponent
    fun getCompilationComponent(): CompilationComponent
    fun clearCompilationComponent()
    /**
     * Built from PlaceScreenData and paired with clearPlaceComponent below.
     */
    fun getPlaceComponent(placeScreenData: PlaceScreenData): PlaceComponent
    fun clearPlaceComponent()
    /**
     * The place-about, gift-group, abonement and coupon components each take their own screen data
     * and have no clear method in this interface.
     */
    fun getPlaceAboutComponent(placeAboutScreenData: PlaceAboutScreenData): PlaceAboutComponent
    fun getGiftGroupComponent(giftGroupScreenData: GiftGroupScreenData): GiftGroupComponent
    fun getAbonementComponent(abonementScreenData: AbonementScreenData): AbonementComponent
    fun getCouponComponent(couponScreenData: CouponScreenData): CouponComponent
    /**
     * The promocode-entry component has no clear method.
     */
    fun getEnterPromocodeComponent(): EnterPromocodeComponent
    /**
     * The reservations-history component is paired with clearReservationsHistoryComponent.
     */
    fun getReservationsHistoryComponent(): ReservationsHistoryComponent
    fun clearReservationsHistoryComponent()
    fun getWebReservationComponent(): WebReservationComponent
    fun clearWebReservationComponent()
    /**
     * Returns MainComponent, which is imported under the alias MapInfoComponent, and no clear is
     * declared for it.
     */
    fun getMapInfoBuilderComponent(): MapInfoComponent
    /**
     * The user component ends through releaseUserScope rather than a clear method named after it.
     */
    fun getUserComponentPublic(): UserComponent
    fun releaseUserScope()
    /**
     * Network components are keyed by guid, so releaseNetworkComponent must receive the same guid
     * to end that instance.
     */
    fun getNetworkComponent(guid: String): NetworkComponent
    fun releaseNetworkComponent(guid: String)
    fun getSearchComponent(): SearchComponent
    fun clearSearchComponent()
    fun getActiveSearchComponent(): ActiveSearchComponent
    fun clearActiveSearchComponent()
    /**
     * Keyed by guid like the network component, and ended through releaseCampaignsComponent with
     * the same guid.
     */
    fun getCampaignsComponent(guid: String): CampaignComponent
    fun releaseCampaignsComponent(guid: String)
    /**
     * The return type is MarketingComponent, and callers depend on that type rather than on the
     * method name.
     */
    fun getReferralCampaignComponent(): MarketingComponent
    fun clearReferralCampaignComponent()
    fun getAuthComponent(): AuthComponent
    fun clearAuthComponent()
    fun getMapComponent(): MapComponent
    fun clearMapComponent()
    fun getHistoryComponent(): HistoryComponent
    fun clearHistoryComponent()
    /**
     * Returns a LocationComponent, which is ended by clearOrganizationComponent.
     */
    fun getOrganizationComponent(): LocationComponent
    fun clearOrganizationComponent()
    fun getProfileComponent(): ProfileComponent
    fun clearProfileComponent()
    /**
     * Returns a ServiceComponent, which is paired with clearRpkComponent.
     */
    fun getRpkComponent(): ServiceComponent
    fun clearRpkComponent()
    fun getDeepLinkComponent(): DeepLinkComponent
    fun clearDeepLinkComponent()
    /**
     * StartData feeds the start, sign-agreements, onboarding, perform-navigation and enter-phone
     * components, and only enter-phone lacks a clear method.
     */
    fun getStartComponent(startData: StartData): StartComponent
    fun clearStartComponent()
    fun getSignAgreementsComponent(startData: StartData): SignAgreementsComponent
    fun clearSignAgreementsComponent()
    fun getOnboardingComponent(startData: StartData): OnboardingComponent
    fun clearOnboardingComponent()
    fun getPerformNavigationComponent(startData: StartData): PerformNavigationComponent
    fun clearPerformNavigationComponent()
    fun getEnterPhoneComponent(startData: StartData): EnterPhoneComponent
    /**
     * UserLocationData builds both the user-location and country-selection components, and each
     * has its own clear method.
     */
    fun getUserLocationComponent(userLocationData: UserLocationData): UserLocationComponent
    fun clearUserLocationComponent()
    fun getCountrySelectionComponent(userLocationData: UserLocationData): CountrySelectionComponent
    fun clearCountrySelectionComponent()
    /**
     * The city-selection component is built from CitySelectionData and ended by
     * clearCitySelectionComponent.
     */
    fun getCitySelectionComponent(citySelectionData: CitySelectionData): CitySelectionComponent
    fun clearCitySelectionComponent()
    /**
     * The order component ends through releaseOrderScope, in the same way as the user scope.
     */
    fun getOrderComponent(): OrderComponent
    fun releaseOrderScope()
    /**
     * Returns a ReceiptComponent, which is ended by clearValidateCodeComponent.
     */
    fun getValidateCodeComponent(): ReceiptComponent
    fun clearValidateCodeComponent()
    /**
     * Built for a given WebOrderType, with no clear method declared.
     */
    fun getWebOrderComponent(webOrderType: WebOrderType): WebOrderComponent
    /**
     * Returns a PlacesComponent, which is paired with clearSendPosNfcTagComponent.
     */
    fun getSendPosNfcTagComponent(): PlacesComponent
    fun clearSendPosNfcTagComponent()
    /**
     * Returns a WalletComponent, which is ended by clearReservationComponent.
     */
    fun getReservationComponent(): WalletComponent
    fun clearReservationComponent()
    /**
     * The split-order, payment-result and split-invite components have no clear method here, and
     * the payment-result component is built from PaymentResultData.
     */
    fun getSplitOrderComponent(): SplitOrderComponent
    fun getPaymentResultComponent(data: PaymentResultData): PaymentComponent
    fun getSplitInviteComponent(): SplitInviteComponent
    /**
     * The gallery, campaigns-list, compilations-list and feed-list components each come with their
     * own clear method.
     */
    fun getGalleryComponent(): GalleryComponent
    fun clearGalleryComponent()
    fun getCampaignsListComponent(): CampaignsListComponent
    fun clearCampaignsListComponent()
    fun getCompilationsListComponent(): CompilationsListComponent
    fun clearCompilationsListComponent()
    fun getFeedListComponent(): FeedListComponent
    fun clearFeedListComponent()
}
