/*
 * Holds three class-keyed lookup tables and answers queries against them: presenter classes to
 * view state providers, view classes to lists of presenter binders, and strategy classes to one
 * shared instance of each. All three maps are filled in one static initializer. The first touch of
 * this class therefore constructs every provider, binder and strategy listed, and no method writes
 * to the maps afterwards. Each public method takes a Class, does one HashMap get on its own map
 * and returns the stored object. For view states it asks the stored provider for a view state
 * instead. The tables are independent, so a class can appear in one of them and be absent from
 * another.
 */
package com.arellomobile.mvp;

// Classes out of the build (second copies kept out, or declared nowhere); their entries
// below are not registered.
/*
import com.redmadrobot.plazius.ui.activity.PaymentResultActivity;
import com.redmadrobot.evnovel.ui.activity.auth.AuthorizationActivity;
import com.redmadrobot.evnovel.ui.activity.campaigns.referral.ReferralActivity;
import com.redmadrobot.plazius.ui.activity.campaigns.referral.ReferrerActivity;
import com.redmadrobot.plazius.ui.activity.checkin.OrderUpdatingActivity;
import com.redmadrobot.evnovel.ui.activity.checkin.OrderWaitingActivity;
import com.redmadrobot.plazius.ui.activity.feedback.FeedBackActivity;
import com.redmadrobot.evnovel.ui.activity.history.HistoryDetailActivity;
import com.redmadrobot.plazius.ui.activity.main.MainActivity;
import com.redmadrobot.evnovel.ui.activity.places.ranks.RanksAboutActivity;
import com.redmadrobot.plazius.ui.activity.profile.EditProfileActivity;
import com.redmadrobot.plazius.ui.activity.profile.InformationActivity;
import com.redmadrobot.plazius.ui.activity.profile.ProfileWalletsActivity;
import com.redmadrobot.plazius.ui.activity.split_order.SplitInviteActivity;
import com.redmadrobot.plazius.ui.activity.stamps.GiftGroupActivity;
import ru.evnovel.guestapp.ui.activity.history.HistoryListActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.payment.ValidateCodeActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.places.ranks.PlaceRankActivity$$PresentersBinder;
*/
import com.redmadrobot.evnovel.ui.activity.appsflyer.AppsFlyerRouterActivity;
import com.redmadrobot.evnovel.ui.activity.auth.AuthorizationCheckSmsActivity;
import com.redmadrobot.evnovel.ui.activity.auth.AuthorizationCountryCodesActivity;
import com.redmadrobot.plazius.ui.activity.campaigns.CampaignInfoActivity;
import com.redmadrobot.plazius.ui.activity.campaigns.CampaignsListActivity;
import com.redmadrobot.plazius.ui.activity.campaigns.OrganizationsWithSameCampaignsActivity;
import com.redmadrobot.plazius.ui.activity.check.LinkCardHintActivity;
import com.redmadrobot.plazius.ui.activity.check.LinkCardSecurityHintActivity;
import com.redmadrobot.plazius.ui.activity.check.OrderAppliedCampaignsActivity;
import com.redmadrobot.plazius.ui.activity.check.SpasiboHintActivity;
import com.redmadrobot.plazius.ui.activity.check.ValidateCodeActivity;
import com.redmadrobot.plazius.ui.activity.checkin.CheckInActivity;
import com.redmadrobot.evnovel.ui.activity.checkin.WriteMessageToWaiterActivity;
import com.redmadrobot.plazius.ui.activity.checkin_popup.PopupCheckInActivity;
import com.redmadrobot.plazius.ui.activity.checkin_popup_orginfo.OrganizationInfoPopupCheckInActivity;
import com.redmadrobot.evnovel.ui.activity.deeplink.DeepLinkRouterActivity;
import com.redmadrobot.evnovel.ui.activity.firebase.FirebaseRouterActivity;
import com.redmadrobot.evnovel.ui.activity.history.HistoryListActivity;
import com.redmadrobot.plazius.ui.activity.image_viewer.ImageViewerActivity;
import com.redmadrobot.evnovel.ui.activity.nfc.ReadTableNfcTagActivity;
import com.redmadrobot.evnovel.ui.activity.nfc.SendPosNfcTagActivity;
import com.redmadrobot.evnovel.ui.activity.notifications.EnableNotificationsActivity;
import com.redmadrobot.evnovel.ui.activity.payment_method.BindCardActivity;
import com.redmadrobot.plazius.ui.activity.places.about.OrganizationAboutActivity;
import com.redmadrobot.plazius.ui.activity.places.info.OrganizationInfoActivity;
import com.redmadrobot.evnovel.ui.activity.places.network.NetworkPlacesActivity;
import com.redmadrobot.evnovel.ui.activity.places.ranks.PlaceRankActivity;
import com.redmadrobot.plazius.ui.activity.places.search.SearchPlacesActivity;
import com.redmadrobot.plazius.ui.activity.profile.AboutActivity;
import com.redmadrobot.plazius.ui.activity.reservation.ReservationActivity;
import com.redmadrobot.plazius.ui.activity.split_order.SplitOrderActivity;
import com.redmadrobot.plazius.ui.activity.split_order.SubOrderWaitingActivity;
import com.redmadrobot.evnovel.ui.activity.stamps.GiftInfoActivity;
import com.redmadrobot.evnovel.ui.activity.stamps.StampsCampaignInfoCardActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.evnovel.guestapp.presentation.presenter.active_search.ActiveSearchPresenter;
import ru.evnovel.guestapp.presentation.presenter.active_search.ActiveSearchPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.presentation.presenter.auth.EnterNamePresenter;
import ru.evnovel.guestapp.presentation.presenter.auth.EnterNamePresenter$$ViewStateProvider;
import ru.evnovel.guestapp.presentation.presenter.auth.EnterPhonePresenter;
import ru.evnovel.guestapp.presentation.presenter.auth.EnterPhonePresenter$$ViewStateProvider;
import ru.evnovel.guestapp.presentation.presenter.checkin.CheckInRpkPresenter;
import ru.evnovel.guestapp.presentation.presenter.checkin.CheckInRpkPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.presentation.presenter.checkin.CheckInTablePresenter;
import ru.evnovel.guestapp.presentation.presenter.checkin.CheckInTablePresenter$$ViewStateProvider;
import ru.evnovel.guestapp.presentation.presenter.city_select.AutoLocationDetectPresenter;
import ru.evnovel.guestapp.presentation.presenter.city_select.AutoLocationDetectPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.presentation.presenter.city_select.ChooseUserLocationPresenter;
import ru.evnovel.guestapp.presentation.presenter.city_select.ChooseUserLocationPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.presentation.presenter.city_select.CitySelectionPresenter;
import ru.evnovel.guestapp.presentation.presenter.city_select.CitySelectionPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.presentation.presenter.city_select.CountrySelectionPresenter;
import ru.evnovel.guestapp.presentation.presenter.city_select.CountrySelectionPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.presentation.presenter.compilation.CompilationPresenter;
import ru.evnovel.guestapp.presentation.presenter.compilation.CompilationPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.presentation.presenter.feed.CampaignsListPresenter;
import ru.evnovel.guestapp.presentation.presenter.feed.CampaignsListPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.presentation.presenter.feed.CompilationsListPresenter;
import ru.evnovel.guestapp.presentation.presenter.feed.CompilationsListPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.presentation.presenter.feed.PersonalFeedPresenter;
import ru.evnovel.guestapp.presentation.presenter.feed.PersonalFeedPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.presentation.presenter.history.OrderHistoryListPresenter;
import ru.evnovel.guestapp.presentation.presenter.history.OrderHistoryListPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.presentation.presenter.history.ReservationsHistoryListPresenter;
import ru.evnovel.guestapp.presentation.presenter.history.ReservationsHistoryListPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.presentation.presenter.information.InformationPresenter;
import ru.evnovel.guestapp.presentation.presenter.information.InformationPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.presentation.presenter.main.MainPresenter;
import ru.evnovel.guestapp.presentation.presenter.main.MainPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.presentation.presenter.map.PlacesListMapPresenter;
import ru.evnovel.guestapp.presentation.presenter.map.PlacesListMapPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.presentation.presenter.marketing_campaign.MarketingCampaignPresenter;
import ru.evnovel.guestapp.presentation.presenter.marketing_campaign.MarketingCampaignPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.presentation.presenter.marketing_campaign.PlaceMarketingCampaignsListPresenter;
import ru.evnovel.guestapp.presentation.presenter.marketing_campaign.PlaceMarketingCampaignsListPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.presentation.presenter.onboarding.OnboardingPresenter;
import ru.evnovel.guestapp.presentation.presenter.onboarding.OnboardingPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.presentation.presenter.payment.GooglePayPaymentPresenter;
import ru.evnovel.guestapp.presentation.presenter.payment.GooglePayPaymentPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.presentation.presenter.places.gallery.GalleryPresenter;
import ru.evnovel.guestapp.presentation.presenter.places.gallery.GalleryPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.presentation.presenter.places.gallery.PhotoPresenter;
import ru.evnovel.guestapp.presentation.presenter.places.gallery.PhotoPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.presentation.presenter.places.wallet.BonusesInfoPresenter;
import ru.evnovel.guestapp.presentation.presenter.places.wallet.BonusesInfoPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.presentation.presenter.profile.ProfileMainPresenter;
import ru.evnovel.guestapp.presentation.presenter.profile.ProfileMainPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.presentation.presenter.profile.wallets.WalletsPresenter;
import ru.evnovel.guestapp.presentation.presenter.profile.wallets.WalletsPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.presentation.presenter.profile.webreservation.WebReservationPresenter;
import ru.evnovel.guestapp.presentation.presenter.profile.webreservation.WebReservationPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.presentation.presenter.promocode.EnterPromocodePresenter;
import ru.evnovel.guestapp.presentation.presenter.promocode.EnterPromocodePresenter$$ViewStateProvider;
import ru.evnovel.guestapp.presentation.presenter.promocode.PromocodeCampaignsPresenter;
import ru.evnovel.guestapp.presentation.presenter.promocode.PromocodeCampaignsPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.presentation.presenter.search.SearchPresenter;
import ru.evnovel.guestapp.presentation.presenter.search.SearchPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.presentation.presenter.search.TagGroupsPresenter;
import ru.evnovel.guestapp.presentation.presenter.search.TagGroupsPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.presentation.presenter.stamps.GiftInfoPresenter;
import ru.evnovel.guestapp.presentation.presenter.stamps.GiftInfoPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.presentation.presenter.start.AppDeprecatedPresenter;
import ru.evnovel.guestapp.presentation.presenter.start.AppDeprecatedPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.presentation.presenter.start.SignAgreementsPresenter;
import ru.evnovel.guestapp.presentation.presenter.start.SignAgreementsPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.presentation.presenter.tagselection.SelectTagPresenter;
import ru.evnovel.guestapp.presentation.presenter.tagselection.SelectTagPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.presentation.presenter.user_activities.UserActivitiesPresenter;
import ru.evnovel.guestapp.presentation.presenter.user_activities.UserActivitiesPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.presentation.presenter.weborder.WebOrderPresenter;
import ru.evnovel.guestapp.presentation.presenter.weborder.WebOrderPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.ui.activity.active_search.ActiveSearchActivity;
import ru.evnovel.guestapp.ui.activity.active_search.ActiveSearchActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.auth.ChooseCountryCodeActivity;
import ru.evnovel.guestapp.ui.activity.auth.ChooseCountryCodeActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.auth.EnterCodeActivity;
import ru.evnovel.guestapp.ui.activity.auth.EnterCodeActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.auth.EnterNameActivity;
import ru.evnovel.guestapp.ui.activity.auth.EnterNameActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.auth.EnterPhoneActivity;
import ru.evnovel.guestapp.ui.activity.auth.EnterPhoneActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.campaigns.ReferralActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.campaigns.ReferrerActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.compilation.CompilationActivity;
import ru.evnovel.guestapp.ui.activity.compilation.CompilationActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.feed.CompilationsListActivity;
import ru.evnovel.guestapp.ui.activity.feed.CompilationsListActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.feedback.FeedBackActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.history.HistoryDetailActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.information.InformationActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.main.MainActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.main_search.TagGroupsActivity;
import ru.evnovel.guestapp.ui.activity.main_search.TagGroupsActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.marketing_campaign.MarketingCampaignActivity;
import ru.evnovel.guestapp.ui.activity.marketing_campaign.MarketingCampaignActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.marketing_campaign.PlaceMarketingCampaignsListActivity;
import ru.evnovel.guestapp.ui.activity.marketing_campaign.PlaceMarketingCampaignsListActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.onboarding.OnboardingActivity;
import ru.evnovel.guestapp.ui.activity.onboarding.OnboardingActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.order.OrderUpdatingActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.order.OrderWaitingActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.pay.CheckInByCodeActivity;
import ru.evnovel.guestapp.ui.activity.pay.CheckInByCodeActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.payment.GooglePayPaymentActivity;
import ru.evnovel.guestapp.ui.activity.payment.GooglePayPaymentActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.payment.PaymentResultActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.places.gallery.GalleryActivity;
import ru.evnovel.guestapp.ui.activity.places.gallery.GalleryActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.places.gallery.PhotoActivity;
import ru.evnovel.guestapp.ui.activity.places.gallery.PhotoActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.places.ranks.RanksAboutActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.places.wallet.BonusesInfoActivity;
import ru.evnovel.guestapp.ui.activity.places.wallet.BonusesInfoActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.places.weborder.WebOrderActivity;
import ru.evnovel.guestapp.ui.activity.places.weborder.WebOrderActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.profile.edit.EditProfileActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.profile.wallets.ProfileWalletsActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.profile.webreservation.WebReservationActivity;
import ru.evnovel.guestapp.ui.activity.profile.webreservation.WebReservationActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.promocode.EnterPromocodeActivity;
import ru.evnovel.guestapp.ui.activity.promocode.EnterPromocodeActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.promocode.PromocodeCampaignsActivity;
import ru.evnovel.guestapp.ui.activity.promocode.PromocodeCampaignsActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.split_order.SplitInviteActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.stamps.GiftActivity;
import ru.evnovel.guestapp.ui.activity.stamps.GiftActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.stamps.StampsCampaignInfoActivity;
import ru.evnovel.guestapp.ui.activity.stamps.StampsCampaignInfoActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupPresenter;
import ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.ui.activity.start.AppDeprecatedActivity;
import ru.evnovel.guestapp.ui.activity.start.AppDeprecatedActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.start.SignAgreementsActivity;
import ru.evnovel.guestapp.ui.activity.start.SignAgreementsActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.activity.tagselection.SelectTagActivity;
import ru.evnovel.guestapp.ui.activity.tagselection.SelectTagActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.dialog.order.LinkCardBottomSheetDialogFragment;
import ru.evnovel.guestapp.ui.dialog.order.LinkCardBottomSheetDialogFragment$$PresentersBinder;
import ru.evnovel.guestapp.ui.dialog.order.LinkCardSecurityDialogFragment;
import ru.evnovel.guestapp.ui.dialog.order.LinkCardSecurityDialogFragment$$PresentersBinder;
import ru.evnovel.guestapp.ui.features.abonement.AbonementActivity;
import ru.evnovel.guestapp.ui.features.abonement.AbonementActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.features.abonement.AbonementPresenter;
import ru.evnovel.guestapp.ui.features.abonement.AbonementPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.ui.features.city_select.AutoLocationDetectActivity;
import ru.evnovel.guestapp.ui.features.city_select.AutoLocationDetectActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.features.city_select.ChooseUserLocationActivity;
import ru.evnovel.guestapp.ui.features.city_select.ChooseUserLocationActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.features.city_select.CitySelectionFragment;
import ru.evnovel.guestapp.ui.features.city_select.CitySelectionFragment$$PresentersBinder;
import ru.evnovel.guestapp.ui.features.city_select.CountrySelectionFragment;
import ru.evnovel.guestapp.ui.features.city_select.CountrySelectionFragment$$PresentersBinder;
import ru.evnovel.guestapp.ui.features.coupon.CouponActivity;
import ru.evnovel.guestapp.ui.features.coupon.CouponActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.features.coupon.CouponPresenter;
import ru.evnovel.guestapp.ui.features.coupon.CouponPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.ui.features.favorites.FavoritesFragment;
import ru.evnovel.guestapp.ui.features.favorites.FavoritesFragment$$PresentersBinder;
import ru.evnovel.guestapp.ui.features.favorites.FavoritesPresenter;
import ru.evnovel.guestapp.ui.features.favorites.FavoritesPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.ui.features.perform_navigation.PerformNavigationActivity;
import ru.evnovel.guestapp.ui.features.perform_navigation.PerformNavigationActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.features.perform_navigation.PerformNavigationPresenter;
import ru.evnovel.guestapp.ui.features.perform_navigation.PerformNavigationPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.ui.features.place.PlaceActivity;
import ru.evnovel.guestapp.ui.features.place.PlaceActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.features.place.PlacePresenter;
import ru.evnovel.guestapp.ui.features.place.PlacePresenter$$ViewStateProvider;
import ru.evnovel.guestapp.ui.features.place_about.PlaceAboutActivity;
import ru.evnovel.guestapp.ui.features.place_about.PlaceAboutActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.features.place_about.PlaceAboutPresenter;
import ru.evnovel.guestapp.ui.features.place_about.PlaceAboutPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.ui.features.start.StartActivity;
import ru.evnovel.guestapp.ui.features.start.StartActivity$$PresentersBinder;
import ru.evnovel.guestapp.ui.features.start.StartPresenter;
import ru.evnovel.guestapp.ui.features.start.StartPresenter$$ViewStateProvider;
import ru.evnovel.guestapp.ui.fragment.checkin.CheckInChequeCodeFragment;
import ru.evnovel.guestapp.ui.fragment.checkin.CheckInChequeCodeFragment$$PresentersBinder;
import ru.evnovel.guestapp.ui.fragment.checkin.CheckInRpkFragment;
import ru.evnovel.guestapp.ui.fragment.checkin.CheckInRpkFragment$$PresentersBinder;
import ru.evnovel.guestapp.ui.fragment.checkin.CheckInTableFragment;
import ru.evnovel.guestapp.ui.fragment.checkin.CheckInTableFragment$$PresentersBinder;
import ru.evnovel.guestapp.ui.fragment.feed.CampaignsListFragment;
import ru.evnovel.guestapp.ui.fragment.feed.CampaignsListFragment$$PresentersBinder;
import ru.evnovel.guestapp.ui.fragment.feed.PersonalFeedFragment;
import ru.evnovel.guestapp.ui.fragment.feed.PersonalFeedFragment$$PresentersBinder;
import ru.evnovel.guestapp.ui.fragment.history.OrderHistoryListFragment;
import ru.evnovel.guestapp.ui.fragment.history.OrderHistoryListFragment$$PresentersBinder;
import ru.evnovel.guestapp.ui.fragment.history.ReservationHistoryListFragment;
import ru.evnovel.guestapp.ui.fragment.history.ReservationHistoryListFragment$$PresentersBinder;
import ru.evnovel.guestapp.ui.fragment.map.PlaceListMapFragment;
import ru.evnovel.guestapp.ui.fragment.map.PlaceListMapFragment$$PresentersBinder;
import ru.evnovel.guestapp.ui.fragment.order.CheckFragment;
import ru.evnovel.guestapp.ui.fragment.order.CheckFragment$$PresentersBinder;
import ru.evnovel.guestapp.ui.fragment.pay.InputChequeCodeFragment;
import ru.evnovel.guestapp.ui.fragment.pay.InputChequeCodeFragment$$PresentersBinder;
import ru.evnovel.guestapp.ui.fragment.pay.MainPayFragment;
import ru.evnovel.guestapp.ui.fragment.pay.MainPayFragment$$PresentersBinder;
import ru.evnovel.guestapp.ui.fragment.pay.RpkPayFragment;
import ru.evnovel.guestapp.ui.fragment.pay.RpkPayFragment$$PresentersBinder;
import ru.evnovel.guestapp.ui.fragment.profile.ProfileFragment;
import ru.evnovel.guestapp.ui.fragment.profile.ProfileFragment$$PresentersBinder;
import ru.evnovel.guestapp.ui.fragment.search.SearchFragment;
import ru.evnovel.guestapp.ui.fragment.search.SearchFragment$$PresentersBinder;

/**
 * Static registry consulted by class: it maps presenter classes to view state providers, view
 * classes to their presenter binders, and a fixed set of classes to one shared instance each.
 * Every map is filled once, in the static initializer below, the first time this class is
 * initialised, and nothing here adds or removes entries afterwards. Lookups are plain HashMap
 * reads, so an unregistered class simply yields null rather than an exception.
 */
public final class MoxyReflector {

    //view state providers keyed by presenter class
    private static Map<Class<?> , Object> a = new HashMap<>();
    //presenter binders keyed by the class holding the presenters
    private static Map<Class<?> , List<Object> > b;
    //shared instances keyed by their own class
    private static Map<Class<?> , Object> c;
    static {
        //view state providers
        a.put( com.redmadrobot.plazius.presentation.presenters.deeplink.DeepLinkPresenter.class, new com.redmadrobot.plazius.presentation.presenters.deeplink.ProfileViewStateProvider() );
        // Keys are Class objects, not names, so two classes with the same simple name in different
        // packages are separate entries. A second put with a class already used as a key would
        // replace the earlier provider silently, because HashMap keeps only the last value per
        // key. Anyone adding an entry should check the key is not already present.
        a.put( com.redmadrobot.plazius.auth.presenter.CheckSmsPresenter.class, new com.redmadrobot.plazius.auth.presenter.StartViewStateProvider() );
        // Each put constructs its provider on the spot. Every provider class named in this block
        // is therefore loaded and instantiated when MoxyReflector is first initialised, whether or
        // not its presenter is ever looked up later.
        a.put( com.redmadrobot.plazius.auth.presenter.CountryCodesPresenter.class, new com.redmadrobot.plazius.auth.presenter.AuthViewStateProvider() );
        // The key is a class literal, so no instance of the presenter is needed and the
        // presenter's constructor does not run. Only the provider on the right-hand side is
        // created here.
        a.put( com.redmadrobot.plazius.auth.presenter.AuthorizationPresenter.class, new com.redmadrobot.plazius.auth.presenter.PhoneViewStateProvider() );
        // Key and provider come from different packages. The map records only the pairing, so
        // getViewState finds this provider solely through the MapPresenter class in the key's
        // package. A same-named class from any other package misses.
        a.put( com.redmadrobot.evnovel.map.presenter.MapPresenter.class, new com.redmadrobot.plazius.map.presenter.LocationViewStateProvider() );
        // Each of these campaign presenters receives its own provider instance. No provider object
        // is shared between keys, so any state a provider keeps is reachable only through the one
        // presenter class it is filed under.
        a.put( com.redmadrobot.evnovel.presentation.campaigns.CampaignInfoPresenter.class, new com.redmadrobot.plazius.presentation.campaigns.BookingViewStateProvider() );
        a.put( com.redmadrobot.evnovel.presentation.campaigns.AllCampaignsPresenter.class, new com.redmadrobot.plazius.presentation.campaigns.BookingDetailsViewStateProvider() );
        a.put( com.redmadrobot.evnovel.presentation.campaigns.OrganizationsWithSameCampaignsPresenter.class, new com.redmadrobot.plazius.presentation.campaigns.BookingListViewStateProvider() );
        // The referral presenters are keys in map a only. The ReferralActivity and
        // ReferrerActivity classes are registered in b separately. Nothing in this class checks
        // one map against the other, so adding a presenter here registers no binder for it.
        a.put( com.redmadrobot.plazius.referral.presenter.ReferralPresenter.class, new com.redmadrobot.plazius.referral.presenter.ReferralViewStateProvider() );
        a.put( com.redmadrobot.plazius.referral.presenter.ReferrerPresenter.class, new com.redmadrobot.plazius.referral.presenter.ReferralStatusViewStateProvider() );
        // A run of presenters from one package follows. The order of these puts has no effect on
        // lookups, because all keys are distinct Class objects and no code here iterates the map.
        // HashMap ordering never shows.
        a.put( com.redmadrobot.plazius.presentation.orderupdating.OrderPresenter.class, new com.redmadrobot.plazius.presentation.orderupdating.CheckInViewStateProvider() );
        a.put( com.redmadrobot.plazius.presentation.orderupdating.ChequeCodePresenter.class, new com.redmadrobot.plazius.presentation.orderupdating.CheckInDetailsViewStateProvider() );
        // This CheckInPresenter belongs to the orderupdating package. Another class with the same
        // simple name is registered further down from a different package. Both entries remain,
        // each with its own provider.
        a.put( com.redmadrobot.plazius.presentation.orderupdating.CheckInPresenter.class, new com.redmadrobot.plazius.presentation.orderupdating.TableCheckInViewStateProvider() );
        a.put( com.redmadrobot.plazius.presentation.orderupdating.RpkPresenter.class, new com.redmadrobot.plazius.presentation.orderupdating.RpkCheckInViewStateProvider() );
        // The trailing 2 makes this a different class from the imported CheckInTablePresenter
        // registered later by simple name. The two keys coexist, and the later put does not
        // replace this one.
        a.put( com.redmadrobot.plazius.presentation.orderupdating.CheckInTablePresenter2.class, new com.redmadrobot.plazius.presentation.orderupdating.CheckInHistoryViewStateProvider() );
        a.put( com.redmadrobot.plazius.presentation.orderupdating.OrderUpdatingPresenter.class, new com.redmadrobot.plazius.presentation.orderupdating.CheckInSummaryViewStateProvider() );
        a.put( com.redmadrobot.plazius.presentation.orderupdating.OrderWaitingPresenter.class, new com.redmadrobot.plazius.presentation.orderupdating.CheckInConfirmViewStateProvider() );
        a.put( com.redmadrobot.plazius.presentation.orderupdating.CallWaiterPresenter.class, new com.redmadrobot.plazius.presentation.orderupdating.CheckInListViewStateProvider() );
        // This key and the provider type share simple names with other entries but sit in
        // different packages, so they do not collide with them. Lookups compare the exact Class,
        // so a subclass of a registered presenter is not found unless it is registered itself.
        a.put( com.redmadrobot.evnovel.checkin.CheckInPopupPresenter.class, new com.redmadrobot.plazius.checkin.CheckInViewStateProvider() );
        // Popup presenters are keyed by class like any other entry. getViewState has no notion of
        // screen type and treats them the same way.
        a.put( com.redmadrobot.evnovel.orderdetails.OrganizationInfoPopupPresenter.class, new com.redmadrobot.plazius.orderdetails.OrderDetailsViewStateProvider() );
        a.put( com.redmadrobot.evnovel.h.PlacesListPresenter.class, new com.redmadrobot.plazius.presentation.presenter.places.PlacesListViewStateProvider() );
        // This DeepLinkPresenter is a different class from the one registered at the top of the
        // map, since the package differs. Both entries live side by side, and each lookup returns
        // only the provider registered for the exact class passed in.
        a.put( com.redmadrobot.evnovel.i.DeepLinkPresenter.class, new com.redmadrobot.plazius.presentation.presenter.deeplink.DeepLinkViewStateProvider() );
        a.put( com.redmadrobot.evnovel.j.FeedMainPresenter.class, new com.redmadrobot.plazius.presentation.presenter.feed.FeedMainViewStateProvider() );
        a.put( com.redmadrobot.plazius.k.FeedbackPresenter.class, new com.redmadrobot.plazius.presentation.presenter.feedback.FeedbackViewStateProvider() );
        a.put( com.redmadrobot.evnovel.l2.SplashPresenter.class, new com.redmadrobot.evnovel.presentation.presenters.splash.SplashViewStateProvider() );
        a.put( com.redmadrobot.evnovel.m2.HistoryDetailPresenter.class, new com.redmadrobot.plazius.presentation.presenter.history.HistoryDetailViewStateProvider() );
        // This key is written with its full name because MainPresenter is also imported from the
        // presentation package. It is a different key from the imported MainPresenter put later,
        // so each keeps its own provider.
        a.put( com.redmadrobot.evnovel.presentation.presenters.main.MainPresenter.class, new com.redmadrobot.plazius.presentation.presenter.main.MainViewStateProvider() );
        a.put( com.redmadrobot.plazius.nearest.NearestOrganizationInfoPresenter.class, new com.redmadrobot.plazius.presentation.presenter.nearest.NearestOrganizationInfoViewStateProvider() );
        a.put( com.redmadrobot.plazius.p.CheckinTablePresenter.class, new com.redmadrobot.plazius.presentation.presenter.nfc.CheckinTableViewStateProvider() );
        a.put( com.redmadrobot.plazius.p.SendPosNfcTagPresenter.class, new com.redmadrobot.plazius.presentation.presenter.nfc.SendPosNfcTagViewStateProvider() );
        a.put( com.redmadrobot.plazius.presentation.notifications.EnableNotificationsPresenter.class, new com.redmadrobot.plazius.presentation.presenter.notifications.EnableNotificationsViewStateProvider() );
        a.put( com.redmadrobot.plazius.presentation.payment.AddEmailDialogPresenter.class, new com.redmadrobot.plazius.presentation.payment.EmailLinkingViewStateProvider() );
        a.put( com.redmadrobot.plazius.presentation.payment.CheckPresenter.class, new com.redmadrobot.plazius.presentation.payment.ReceiptViewStateProvider() );
        a.put( com.redmadrobot.plazius.presentation.payment.BindCardOfferPresenter.class, new com.redmadrobot.plazius.presentation.payment.LoyaltyViewStateProvider() );
        a.put( com.redmadrobot.plazius.presentation.payment.AboutSecurityPresenter.class, new com.redmadrobot.plazius.presentation.payment.MenuViewStateProvider() );
        a.put( com.redmadrobot.plazius.presentation.payment.CheckPromoPresenter.class, new com.redmadrobot.plazius.presentation.payment.ProfileViewStateProvider() );
        a.put( com.redmadrobot.evnovel.presentation.payment.PaymentResultPresenter.class, new com.redmadrobot.plazius.presentation.payment.SettingsViewStateProvider() );
        a.put( com.redmadrobot.evnovel.presentation.payment.RatingPresenter.class, new com.redmadrobot.plazius.presentation.payment.HistoryViewStateProvider() );
        a.put( com.redmadrobot.evnovel.presentation.payment.PromocodesPresenter.class, new com.redmadrobot.plazius.presentation.payment.AboutViewStateProvider() );
        a.put( com.redmadrobot.plazius.presentation.payment.ValidateCodePresenter.class, new com.redmadrobot.plazius.presentation.payment.ScreenViewStateProvider() );
        // The values here are stored as Object and only cast when read back in getViewState(). Every value in
        // this map must therefore be castable to ViewStateProvider, or getViewState() fails with ClassCastException at lookup
        // time rather than here at registration.
        a.put( com.redmadrobot.plazius.chequecode.presenter.InputChequeCodePresenter.class, new com.redmadrobot.plazius.chequecode.presenter.HomePresenter() );
        a.put( com.redmadrobot.plazius.chequecode.presenter.GenerateRpkPresenter.class, new com.redmadrobot.plazius.chequecode.presenter.DetailPresenter() );
        a.put( com.redmadrobot.evnovel.presenter.bindcard.BindCardPresenter.class, new com.redmadrobot.plazius.presenter.bindcard.SearchPresenter2() );
        a.put( com.redmadrobot.evnovel.presenter.places.PlacesPresenter.class, new com.redmadrobot.plazius.presenter.places.WebSiteViewStateProvider() );
        a.put( com.redmadrobot.evnovel.presenter.feed.FeedPresenter.class, new com.redmadrobot.plazius.presenter.feed.SourcePresenter() );
        a.put( com.redmadrobot.plazius.presentation.placeshortinfo.PlaceShortInfoPresenter.class, new com.redmadrobot.plazius.presentation.placeshortinfo.ContactsPresenter() );
        a.put( com.redmadrobot.plazius.organization.info.PhotoPreviewPresenter.class, new com.redmadrobot.plazius.organization.info.LoyaltyPresenter() );
        a.put( com.redmadrobot.evnovel.organization.info.OrganizationInfoPresenter.class, new com.redmadrobot.plazius.organization.info.LoyaltyDetailPresenter() );
        a.put( com.redmadrobot.plazius.presenter.rxadapters.PlacesMapPresenter.class, new com.redmadrobot.plazius.presenter.rxadapters.MenuPresenter() );
        // This class is distinct from the orderupdating CheckInPresenter registered above. The
        // simple name is the same but the package differs, so the map holds both and each resolves
        // to the provider filed with it.
        a.put( com.redmadrobot.plazius.presenter.checkin.CheckInPresenter.class, new com.redmadrobot.plazius.presenter.checkin.CheckInViewStateProvider() );
        a.put( com.redmadrobot.plazius.presenter.networkplaces.NetworkPlacesMapPresenter.class, new com.redmadrobot.plazius.presenter.networkplaces.PhotosPresenter() );
        a.put( com.redmadrobot.plazius.places.map.network.NetworkPlacesMapPresenter.class, new com.redmadrobot.plazius.places.map.network.MapPresenter() );
        a.put( com.redmadrobot.evnovel.presentation.presenter.organization.settings.PlaceRankPresenter.class, new com.redmadrobot.plazius.presentation.presenter.organization.settings.SettingsViewStateProvider() );
        a.put( com.redmadrobot.evnovel.presentation.presenter.organization.settings.RanksAboutPresenter.class, new com.redmadrobot.plazius.presentation.presenter.organization.settings.SettingsEditPresenter() );
        a.put( com.redmadrobot.evnovel.presentation.search.places.SearchPlacesPresenter.class, new com.redmadrobot.plazius.presentation.search.places.WalletPresenter() );
        a.put( com.redmadrobot.evnovel.presenter.checkin.organization.OrganizationCheckInPresenter.class, new com.redmadrobot.plazius.presenter.checkin.organization.FeedPresenter() );
        a.put( com.redmadrobot.evnovel.presenter.profile.ProfilePresenter.class, new com.redmadrobot.plazius.presenter.profile.ProfilePresenter2() );
        a.put( com.redmadrobot.evnovel.presenter.profile.AvatarChangePresenter.class, new com.redmadrobot.plazius.presenter.profile.ProfileSettingsPresenter() );
        a.put( com.redmadrobot.evnovel.presenter.profile.EditProfilePresenter.class, new com.redmadrobot.plazius.presenter.profile.ProfilePhotoPresenter() );
        a.put( com.redmadrobot.plazius.presenter.profile.HistoryListPresenter.class, new com.redmadrobot.plazius.presenter.profile.ProfileCouponPresenter() );
        a.put( com.redmadrobot.plazius.presenter.profile.InformationPresenter2.class, new com.redmadrobot.plazius.presenter.profile.ProfileOrdersPresenter() );
        a.put( com.redmadrobot.plazius.presenter.profile.ProfileMainPresenter2.class, new com.redmadrobot.plazius.presenter.profile.ProfileHistoryPresenter() );
        a.put( com.redmadrobot.plazius.presenter.profile.ExitPresenter.class, new com.redmadrobot.plazius.presenter.profile.ProfileSupportPresenter() );
        a.put( com.redmadrobot.plazius.presenter.profile.ProfileMainPresenter3.class, new com.redmadrobot.plazius.presenter.profile.ProfileLegalPresenter() );
        a.put( com.redmadrobot.plazius.presentation.reservation.ReservationFinishPresenter.class, new com.redmadrobot.plazius.presentation.reservation.PlacePresenter2() );
        a.put( com.redmadrobot.plazius.presentation.reservation.ReservationPresenter.class, new com.redmadrobot.plazius.presentation.reservation.PlaceDetailsPresenter() );
        a.put( com.redmadrobot.evnovel.presentation.reservation.ReservationStartPresenter.class, new com.redmadrobot.plazius.presentation.reservation.PlaceMapPresenter() );
        a.put( com.redmadrobot.evnovel.presentation.reservation.ReservationSuccessPresenter.class, new com.redmadrobot.plazius.presentation.reservation.PlaceReviewPresenter() );
        // StartupPresenter here and the imported StartPresenter at the end of this block are
        // different classes, so both are present in the map.
        a.put( com.redmadrobot.plazius.presentation.start.di.StartupPresenter.class, new com.redmadrobot.plazius.presentation.start.di.StartViewStateProvider() );
        a.put( com.redmadrobot.plazius.presentation.main.di.SplitInvitePresenter.class, new com.redmadrobot.plazius.presentation.main.di.SettingsViewStateProvider() );
        a.put( com.redmadrobot.plazius.presentation.main.di.SplitOrderPresenter.class, new com.redmadrobot.plazius.presentation.main.di.AuthorizationViewStateProvider() );
        a.put( com.redmadrobot.plazius.presentation.main.di.SubOrderWaitingPresenter.class, new com.redmadrobot.plazius.presentation.main.di.ContentViewStateProvider() );
        // This GiftGroupPresenter is from the marketing presenters package. The imported
        // GiftGroupPresenter registered later lives in the stamps gift package under ui. They are
        // separate keys, and neither put overwrites the other.
        a.put( com.redmadrobot.evnovel.marketing.presenters.GiftGroupPresenter.class, new com.redmadrobot.plazius.marketing.presenters.GiftViewStateProvider() );
        a.put( com.redmadrobot.evnovel.marketing.presenters.StampCampaignPresenter.class, new com.redmadrobot.plazius.marketing.presenters.GiftListViewStateProvider() );
        a.put( com.redmadrobot.plazius.presentation.presenters.ad.AdPresenter.class, new com.redmadrobot.plazius.presentation.presenters.ad.SettingsViewStateProvider() );
        // Entries from this point use the imported simple names. Each provider is created once,
        // during class initialisation, and the same instance serves every later call to a() for
        // that presenter.
        a.put( ActiveSearchPresenter.class, new ActiveSearchPresenter$$ViewStateProvider() );
        // Names in this run pair each presenter with a provider whose name is the presenter's name
        // plus $$ViewStateProvider, both resolved through the imports above. The matching names
        // are only a convention, and the map stores whatever instance is put.
        a.put( EnterNamePresenter.class, new EnterNamePresenter$$ViewStateProvider() );
        a.put( EnterPhonePresenter.class, new EnterPhonePresenter$$ViewStateProvider() );
        a.put( CheckInRpkPresenter.class, new CheckInRpkPresenter$$ViewStateProvider() );
        // The import resolves this name to the checkin presentation package, which keeps it apart
        // from the CheckInTablePresenter2 key registered earlier.
        a.put( CheckInTablePresenter.class, new CheckInTablePresenter$$ViewStateProvider() );
        // The four city_select presenters from here each get their own provider instance from the
        // same package.
        a.put( AutoLocationDetectPresenter.class, new AutoLocationDetectPresenter$$ViewStateProvider() );
        a.put( ChooseUserLocationPresenter.class, new ChooseUserLocationPresenter$$ViewStateProvider() );
        a.put( CitySelectionPresenter.class, new CitySelectionPresenter$$ViewStateProvider() );
        a.put( CountrySelectionPresenter.class, new CountrySelectionPresenter$$ViewStateProvider() );
        a.put( CompilationPresenter.class, new CompilationPresenter$$ViewStateProvider() );
        // CampaignsListPresenter in the feed package is a different class from the
        // CampaignsListActivity key used in b. The presenter table and the view table are keyed by
        // different classes even where the names line up.
        a.put( CampaignsListPresenter.class, new CampaignsListPresenter$$ViewStateProvider() );
        a.put( CompilationsListPresenter.class, new CompilationsListPresenter$$ViewStateProvider() );
        a.put( PersonalFeedPresenter.class, new PersonalFeedPresenter$$ViewStateProvider() );
        a.put( OrderHistoryListPresenter.class, new OrderHistoryListPresenter$$ViewStateProvider() );
        a.put( ReservationsHistoryListPresenter.class, new ReservationsHistoryListPresenter$$ViewStateProvider() );
        // This imported InformationPresenter is not the InformationPresenter2 registered earlier.
        // Both stay in the map under their own keys.
        a.put( InformationPresenter.class, new InformationPresenter$$ViewStateProvider() );
        // The import resolves this name to the presentation main package. The fully named
        // MainPresenter put earlier is another class, so this put adds an entry rather than
        // replacing one.
        a.put( MainPresenter.class, new MainPresenter$$ViewStateProvider() );
        a.put( PlacesListMapPresenter.class, new PlacesListMapPresenter$$ViewStateProvider() );
        a.put( MarketingCampaignPresenter.class, new MarketingCampaignPresenter$$ViewStateProvider() );
        a.put( PlaceMarketingCampaignsListPresenter.class, new PlaceMarketingCampaignsListPresenter$$ViewStateProvider() );
        a.put( OnboardingPresenter.class, new OnboardingPresenter$$ViewStateProvider() );
        a.put( GooglePayPaymentPresenter.class, new GooglePayPaymentPresenter$$ViewStateProvider() );
        a.put( GalleryPresenter.class, new GalleryPresenter$$ViewStateProvider() );
        a.put( PhotoPresenter.class, new PhotoPresenter$$ViewStateProvider() );
        a.put( BonusesInfoPresenter.class, new BonusesInfoPresenter$$ViewStateProvider() );
        // ProfileMainPresenter here and ProfileMainPresenter2 and ProfileMainPresenter3 earlier
        // are three different classes. They give three independent entries.
        a.put( ProfileMainPresenter.class, new ProfileMainPresenter$$ViewStateProvider() );
        a.put( WalletsPresenter.class, new WalletsPresenter$$ViewStateProvider() );
        a.put( WebReservationPresenter.class, new WebReservationPresenter$$ViewStateProvider() );
        a.put( EnterPromocodePresenter.class, new EnterPromocodePresenter$$ViewStateProvider() );
        a.put( PromocodeCampaignsPresenter.class, new PromocodeCampaignsPresenter$$ViewStateProvider() );
        // The simple name SearchPresenter resolves to the imported search-package class. The value
        // is the provider from that same import list.
        a.put( SearchPresenter.class, new SearchPresenter$$ViewStateProvider() );
        a.put( TagGroupsPresenter.class, new TagGroupsPresenter$$ViewStateProvider() );
        a.put( GiftInfoPresenter.class, new GiftInfoPresenter$$ViewStateProvider() );
        a.put( AppDeprecatedPresenter.class, new AppDeprecatedPresenter$$ViewStateProvider() );
        a.put( SignAgreementsPresenter.class, new SignAgreementsPresenter$$ViewStateProvider() );
        a.put( SelectTagPresenter.class, new SelectTagPresenter$$ViewStateProvider() );
        a.put( UserActivitiesPresenter.class, new UserActivitiesPresenter$$ViewStateProvider() );
        a.put( WebOrderPresenter.class, new WebOrderPresenter$$ViewStateProvider() );
        // The provider is imported from the same ui package as the presenter. This key and value
        // therefore sit beside the GiftGroupActivity binder registered in b.
        a.put( GiftGroupPresenter.class, new GiftGroupPresenter$$ViewStateProvider() );
        // From here the presenters come from the features packages. There the presenter, its
        // provider and the activity or fragment registered in b share one package.
        a.put( AbonementPresenter.class, new AbonementPresenter$$ViewStateProvider() );
        a.put( CouponPresenter.class, new CouponPresenter$$ViewStateProvider() );
        a.put( FavoritesPresenter.class, new FavoritesPresenter$$ViewStateProvider() );
        a.put( PerformNavigationPresenter.class, new PerformNavigationPresenter$$ViewStateProvider() );
        a.put( PlacePresenter.class, new PlacePresenter$$ViewStateProvider() );
        // PlaceAboutPresenter and PlacePresenter are separate keys despite the shared prefix.
        // Lookups compare whole Class objects, never name prefixes.
        a.put( PlaceAboutPresenter.class, new PlaceAboutPresenter$$ViewStateProvider() );
        // If any provider constructor above throws, class initialisation fails. After that, every
        // use of this class raises NoClassDefFoundError for the rest of the process, because a
        // static initializer is not retried.
        a.put( StartPresenter.class, new StartPresenter$$ViewStateProvider() );
        //presenters binders
            b = new HashMap<>();
            // b is assigned only inside this static block, unlike a, which is built at its
            // declaration. A call to b() made before this block has finished, for example from a
            // constructor invoked above, would dereference a null map and throw
            // NullPointerException.
            // Not registered: a second copy kept out of the build.
            /*
            b.put(PaymentResultActivity.class, Arrays.asList(
                new com.redmadrobot.evnovel.ui.activity.PaymentResultPresenters()
            ));
            */
            // Each value is built with Arrays.asList. That gives a fixed-size list: callers of b()
            // can replace elements but cannot add or remove them without
            // UnsupportedOperationException. The caller also receives the stored list itself, not
            // a copy, so a replacement made through it is seen by every later caller.
            b.put(AppsFlyerRouterActivity.class, Arrays.asList(
                new com.redmadrobot.evnovel.ui.activity.appsflyer.AppsFlyerRouterPresenters()
            ));
            // Not registered: declared nowhere.
            /*
            b.put(AuthorizationActivity.class, Arrays.asList(
                new com.redmadrobot.evnovel.ui.activity.auth.AuthorizationPresenters()
            ));
            */
            b.put(AuthorizationCheckSmsActivity.class, Arrays.asList(
                new com.redmadrobot.evnovel.ui.activity.auth.AuthorizationCheckSmsPresenters()
            ));
            // Key and binder sit in the same package here. Each put creates a fresh binder, and
            // this block never reuses one instance under two keys. Two classes therefore never
            // share a binder object through this line.
            b.put(AuthorizationCountryCodesActivity.class, Arrays.asList(
                new com.redmadrobot.evnovel.ui.activity.auth.AuthorizationCountryCodesPresenters()
            ));
            // The key is imported from one package while its binder is named in full from another.
            // Only this put links them, so moving either class means changing this line as well.
            b.put(CampaignInfoActivity.class, Arrays.asList(
                new com.redmadrobot.evnovel.ui.activity.campaigns.CampaignInfoPresenters()
            ));
            b.put(CampaignsListActivity.class, Arrays.asList(
                new com.redmadrobot.evnovel.ui.activity.campaigns.CampaignsListPresenters()
            ));
            b.put(OrganizationsWithSameCampaignsActivity.class, Arrays.asList(
                new com.redmadrobot.evnovel.ui.activity.campaigns.OrganizationsWithSameCampaignsPresenters()
            ));
            // This ReferralActivity is the imported class. The class of the same simple name in
            // the other package is registered separately further down, written with its full name,
            // and is a different key.
            // Not registered: a second copy kept out of the build.
            /*
            b.put(ReferralActivity.class, Arrays.asList(
                new com.redmadrobot.evnovel.ui.activity.campaigns.referral.ReferralPresenters()
            ));
            b.put(ReferrerActivity.class, Arrays.asList(
                new com.redmadrobot.evnovel.ui.activity.campaigns.referral.ReferrerPresenters()
            ));
            */
            // Most classes get a single binder. Where a class is listed with more than one binder,
            // the list keeps them in the order written, and callers that walk the list see them in
            // that order.
            b.put(LinkCardHintActivity.class, Arrays.asList(
                new com.redmadrobot.evnovel.ui.activity.check.LinkCardHintPresenterFields()
            ));
            // The hint activities from the check package each get their own PresenterFields
            // object. It is created once here and returned for every later lookup of that class.
            b.put(LinkCardSecurityHintActivity.class, Arrays.asList(
                new com.redmadrobot.evnovel.ui.activity.check.LinkCardSecurityHintPresenterFields()
            ));
            b.put(OrderAppliedCampaignsActivity.class, Arrays.asList(
                new com.redmadrobot.evnovel.ui.activity.check.OrderAppliedCampaignsPresenterFields()
            ));
            b.put(SpasiboHintActivity.class, Arrays.asList(
                new com.redmadrobot.evnovel.ui.activity.check.SpasiboHintPresenterFields()
            ));
            // ValidateCodeActivity here is the import from the check package. A lookup with a
            // same-named class from any other package finds no entry in b.
            b.put(ValidateCodeActivity.class, Arrays.asList(
                new com.redmadrobot.evnovel.ui.activity.check.ValidateCodePresenterFields()
            ));
            // CheckInActivity has a single binder. A subclass that is not listed is a different
            // key and gets null from getPresenterBinders, because HashMap matches exact keys and
            // does not walk superclasses.
            b.put(CheckInActivity.class, Arrays.asList(
                new com.redmadrobot.evnovel.ui.activity.checkin.CheckInPresenterFields()
            ));
            // Not registered: a second copy kept out of the build.
            /*
            b.put(OrderUpdatingActivity.class, Arrays.asList(
                new com.redmadrobot.evnovel.ui.activity.checkin.OrderUpdatingPresenterFields()
            ));
            b.put(OrderWaitingActivity.class, Arrays.asList(
                new com.redmadrobot.evnovel.ui.activity.checkin.OrderWaitingPresenterFields()
            ));
            */
            b.put(WriteMessageToWaiterActivity.class, Arrays.asList(
                new com.redmadrobot.evnovel.ui.activity.checkin.WriteMessageToWaiterPresenterFields()
            ));
            b.put(PopupCheckInActivity.class, Arrays.asList(
                new com.redmadrobot.evnovel.ui.activity.checkin_popup.PopupCheckInPresenterFields()
            ));
            b.put(OrganizationInfoPopupCheckInActivity.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.activity.checkin_popup_orginfo.OrganizationInfoPopupCheckInPresenterFields()
            ));
            // b draws no distinction between router activities and other screens. The value is a
            // binder list like any other.
            b.put(DeepLinkRouterActivity.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.activity.deeplink.DeepLinkRouterPresenterFields()
            ));
            // Not registered: a second copy kept out of the build.
            /*
            b.put(FeedBackActivity.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.activity.feedback.FeedBackPresenterFields()
            ));
            */
            b.put(FirebaseRouterActivity.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.activity.firebase.FirebaseRouterPresenterFields()
            ));
            // Not registered: a second copy kept out of the build.
            /*
            b.put(HistoryDetailActivity.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.activity.history.HistoryDetailPresenterFields()
            ));
            */
            b.put(HistoryListActivity.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.activity.history.HistoryListPresenterFields()
            ));
            // ImageViewerActivity gets its binder from the same image_viewer package. Every list
            // element is stored as Object, so the map puts no type requirement on binders.
            b.put(ImageViewerActivity.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.activity.image_viewer.ImageViewerPresenterFields()
            ));
            // Not registered: a second copy kept out of the build.
            /*
            b.put(MainActivity.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.activity.main.MainPresenterFields()
            ));
            */
            b.put(ReadTableNfcTagActivity.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.activity.nfc.ReadTableNfcTagPresenterFields()
            ));
            // The two nfc activities are separate keys, each with a binder of matching name.
            // Dropping either put would make getPresenterBinders return null for that class, not
            // an empty list.
            b.put(SendPosNfcTagActivity.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.activity.nfc.SendPosNfcTagPresenterFields()
            ));
            b.put(EnableNotificationsActivity.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.activity.notifications.EnableNotificationsPresenterFields()
            ));
            b.put(BindCardActivity.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.activity.payment_method.BindCardPresenterFields()
            ));
            // OrganizationAboutActivity and OrganizationInfoActivity come from sibling places
            // packages. Each maps to the binder from its own package.
            b.put(OrganizationAboutActivity.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.activity.places.about.OrganizationAboutPresenterFields()
            ));
            b.put(OrganizationInfoActivity.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.activity.places.info.OrganizationInfoPresenterFields()
            ));
            b.put(NetworkPlacesActivity.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.activity.places.network.NetworkPlacesPresenterFields()
            ));
            // PlaceRankActivity is the import from the places ranks package. A RanksAboutActivity
            // from another ranks package is registered later under its full name, with its own
            // binder.
            b.put(PlaceRankActivity.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.activity.places.ranks.PlaceRankPresenterFields()
            ));
            // Not registered: a second copy kept out of the build.
            /*
            b.put(RanksAboutActivity.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.activity.places.ranks.RanksAboutPresenterFields()
            ));
            */
            b.put(SearchPlacesActivity.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.activity.places.search.SearchPlacesPresenterFields()
            ));
            // The profile binders use an ActivityPresenters suffix rather than PresenterFields.
            // The name pattern varies across this block, but every value is held as a plain Object
            // inside the list.
            b.put(AboutActivity.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.activity.profile.AboutActivityPresenters()
            ));
            // Not registered: a second copy kept out of the build.
            /*
            b.put(EditProfileActivity.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.activity.profile.EditProfileActivityPresenters()
            ));
            b.put(InformationActivity.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.activity.profile.InformationActivityPresenters()
            ));
            b.put(ProfileWalletsActivity.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.activity.profile.ProfileWalletsActivityPresenters()
            ));
            */
            b.put(ReservationActivity.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.activity.reservation.ReservationActivityPresenters()
            ));
            // Not registered: a second copy kept out of the build.
            /*
            b.put(SplitInviteActivity.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.activity.split_order.SplitInviteActivityPresenters()
            ));
            */
            b.put(SplitOrderActivity.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.activity.split_order.SplitOrderActivityPresenters()
            ));
            // SplitOrderActivity and SubOrderWaitingActivity are separate keys. Each has its own
            // one-element list built from the split_order package.
            b.put(SubOrderWaitingActivity.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.activity.split_order.SubOrderWaitingActivityPresenters()
            ));
            // Not registered: a second copy kept out of the build.
            /*
            b.put(GiftGroupActivity.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.activity.stamps.GiftGroupActivityPresenters()
            ));
            */
            b.put(GiftInfoActivity.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.activity.stamps.GiftInfoActivityPresenters()
            ));
            b.put(StampsCampaignInfoCardActivity.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.activity.stamps.StampsCampaignInfoCardActivityPresenters()
            ));
            // Keys in this part are dialogs, fragments and views written with full names. This is
            // needed where a simple name is already taken by an import, and it keeps each key
            // bound to its exact package.
            b.put(com.redmadrobot.plazius.ui.dialog.quitorder.AddEmailDialog.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.dialog.quitorder.OrderPresenterFields()
            ));
            // The LogoutConfirmDialog key comes from one package and its binder from another. As
            // with the other cross-package pairs, only this line connects them.
            b.put(com.redmadrobot.evnovel.ui.dialog.exit.LogoutConfirmDialog.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.dialog.exit.ReviewPresenterFields()
            ));
            // A LocalMapPresenterFields instance is created here, and two more are made for the
            // map fragments below. Each new gives a separate object, so the three lists do not
            // share one binder.
            b.put(com.redmadrobot.plazius.ui.fragment.map.MapFragment.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.fragment.map.LocalMapPresenterFields()
            ));
            // The key CheckFragment2 in this package is distinct from the CheckFragment2 key
            // registered further down in the view package. Each gets its own binder list.
            b.put(com.redmadrobot.plazius.ui.fragment.check.CheckFragment2.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.fragment.check.LocalOrderPresenterFields()
            ));
            // The three checkin fragments with a trailing 2 are different classes from the
            // imported CheckInChequeCodeFragment, CheckInRpkFragment and CheckInTableFragment
            // registered near the end of b. Each group keeps its own binders.
            b.put(com.redmadrobot.plazius.ui.fragment.checkin.CheckInChequeCodeFragment2.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.fragment.checkin.PresenterFieldsHolder()
            ));
            b.put(com.redmadrobot.plazius.ui.fragment.checkin.CheckInRpkFragment2.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.fragment.checkin.ScreenPresenterFields()
            ));
            // This key is in a different package from the two fragments just above, while its
            // binder sits in the same package as theirs.
            b.put(com.redmadrobot.evnovel.ui.fragment.checkin.CheckInTableFragment2.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.fragment.checkin.DetailPresenterFields()
            ));
            // Binders from here take a FragmentBinder suffix. The naming does not change how the
            // list is stored or returned.
            b.put(com.redmadrobot.evnovel.ui.fragment.feed.MainFeedFragment.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.fragment.feed.LocationFragmentBinder()
            ));
            b.put(com.redmadrobot.evnovel.ui.fragment.nearestinfo.NearestInfoFragment.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.fragment.nearestinfo.LocationRetryFragmentBinder()
            ));
            // InputChequeCodeFragment2 is a separate key from the imported InputChequeCodeFragment
            // registered later from the pay package.
            b.put(com.redmadrobot.plazius.ui.fragment.cheque.InputChequeCodeFragment2.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.fragment.cheque.PayFragmentBinder()
            ));
            // Likewise, RpkPayFragment2 and the imported RpkPayFragment registered later are two
            // distinct keys, each with its own binder.
            b.put(com.redmadrobot.evnovel.ui.fragment.cheque.RpkPayFragment2.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.fragment.cheque.PayRpkFragmentBinder()
            ));
            b.put(com.redmadrobot.evnovel.ui.fragment.pay.PayFragment.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.fragment.pay.PaymentFragmentBinder()
            ));
            b.put(com.redmadrobot.evnovel.ui.fragment.allplaces.AllPlacesFragment.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.fragment.allplaces.LocalPlacesFragmentBinder()
            ));
            // PlacesMapFragment is registered with two binders, its own first and the map binder
            // second. Order matters only to callers that iterate the list; both binders come back
            // in this order.
            b.put(com.redmadrobot.evnovel.ui.fragment.placesmap.PlacesMapFragment.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.fragment.placesmap.LocalPlacesMapFragmentBinder(),
                new com.redmadrobot.plazius.ui.fragment.map.LocalMapPresenterFields()
            ));
            // This is a one-element list again. getPresenterBinders returns size 1 here, against
            // size 2 for the two map fragments on either side.
            b.put(com.redmadrobot.evnovel.ui.fragment.nearbyplaces.NearbyPlacesFragment.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.fragment.nearbyplaces.NearbyPlacesPresenterBinder()
            ));
            // NetworkPlacesMapFragment also lists two binders, its own followed by the map binder.
            // It has the same layout as PlacesMapFragment above.
            b.put(com.redmadrobot.evnovel.ui.fragment.networkplacesmap.NetworkPlacesMapFragment.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.fragment.networkplacesmap.NetworkPlacesMapPresenterBinder(),
                new com.redmadrobot.plazius.ui.fragment.map.LocalMapPresenterFields()
            ));
            b.put(com.redmadrobot.evnovel.ui.fragment.profile.DetailsFragment.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.fragment.profile.DetailsPresenterBinder()
            ));
            b.put(com.redmadrobot.plazius.ui.fragment.profile.ProfileMainFragment.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.fragment.profile.ProfilePresenterBinder()
            ));
            // The three feed2 fragments each get their own binder. Fragment and binder packages
            // differ, so renaming or moving either side means updating the matching line here.
            b.put(com.redmadrobot.evnovel.ui.fragment.feed2.FeedFragment.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.fragment.feed2.FeedPresenterBinder()
            ));
            b.put(com.redmadrobot.evnovel.ui.fragment.feed2.ReservationStartFragment.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.fragment.feed2.ContactsPresenterBinder()
            ));
            b.put(com.redmadrobot.evnovel.ui.fragment.feed2.ReservationSuccessFragment.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.fragment.feed2.ListPresenterBinder()
            ));
            // This SearchPresenterBinder is from the fragment search package. The one registered
            // for SearchWrapperLayout below is another class with the same simple name, and both
            // are written in full so the packages stay apart.
            b.put(com.redmadrobot.evnovel.ui.fragment.search.ServicesFragment.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.fragment.search.SearchPresenterBinder()
            ));
            // This key comes from the view package and differs from the fragment-package
            // CheckFragment2 registered earlier. Swapping either key for the other would leave one
            // of the two classes without binders.
            b.put(com.redmadrobot.plazius.ui.view.check.CheckFragment2.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.view.check.CheckPresenterBinder()
            ));
            b.put(com.redmadrobot.plazius.ui.view.order.ReviewView.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.view.order.ReviewPresenterBinder()
            ));
            // A custom view, not an activity or fragment, is the key here. b accepts any class, so
            // views can carry binder lists too.
            b.put(com.redmadrobot.plazius.ui.view.places.overview.PlaceShortInfoView.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.view.places.overview.LocalPlaceShortInfoPresenterBinder()
            ));
            b.put(com.redmadrobot.plazius.ui.view.search.SearchWrapperLayout.class, Arrays.asList(
                new com.redmadrobot.plazius.ui.view.search.SearchPresenterBinder()
            ));
            // From here on the binders follow the Name$$PresentersBinder pattern, one per class,
            // each holding a single element.
            b.put(ActiveSearchActivity.class, Arrays.asList(
                new ActiveSearchActivity$$PresentersBinder()
            ));
            // ChooseCountryCodeActivity and the AuthorizationCountryCodesActivity registered
            // earlier are different classes. Each has its own list.
            b.put(ChooseCountryCodeActivity.class, Arrays.asList(
                new ChooseCountryCodeActivity$$PresentersBinder()
            ));
            b.put(EnterCodeActivity.class, Arrays.asList(
                new EnterCodeActivity$$PresentersBinder()
            ));
            b.put(EnterNameActivity.class, Arrays.asList(
                new EnterNameActivity$$PresentersBinder()
            ));
            b.put(EnterPhoneActivity.class, Arrays.asList(
                new EnterPhoneActivity$$PresentersBinder()
            ));
            // Full names are written here because ReferralActivity and ReferrerActivity are
            // already imported from the other package. The simple name would resolve to the
            // earlier key and overwrite its binder list.
            b.put(ru.evnovel.guestapp.ui.activity.campaigns.ReferralActivity.class, Arrays.asList(
                new ReferralActivity$$PresentersBinder()
            ));
            b.put(ru.evnovel.guestapp.ui.activity.campaigns.ReferrerActivity.class, Arrays.asList(
                new ReferrerActivity$$PresentersBinder()
            ));
            b.put(CompilationActivity.class, Arrays.asList(
                new CompilationActivity$$PresentersBinder()
            ));
            b.put(CompilationsListActivity.class, Arrays.asList(
                new CompilationsListActivity$$PresentersBinder()
            ));
            // The same holds for the other fully named keys in this block: their simple names are
            // taken by imports, so each is spelled out to register a separate class.
            b.put(ru.evnovel.guestapp.ui.activity.feedback.FeedBackActivity.class, Arrays.asList(
                new FeedBackActivity$$PresentersBinder()
            ));
            b.put(ru.evnovel.guestapp.ui.activity.history.HistoryDetailActivity.class, Arrays.asList(
                new HistoryDetailActivity$$PresentersBinder()
            ));
            // Not registered: a second copy kept out of the build.
            /*
            b.put(ru.evnovel.guestapp.ui.activity.history.HistoryListActivity.class, Arrays.asList(
                new HistoryListActivity$$PresentersBinder()
            ));
            */
            b.put(ru.evnovel.guestapp.ui.activity.information.InformationActivity.class, Arrays.asList(
                new InformationActivity$$PresentersBinder()
            ));
            b.put(ru.evnovel.guestapp.ui.activity.main.MainActivity.class, Arrays.asList(
                new MainActivity$$PresentersBinder()
            ));
            b.put(TagGroupsActivity.class, Arrays.asList(
                new TagGroupsActivity$$PresentersBinder()
            ));
            b.put(MarketingCampaignActivity.class, Arrays.asList(
                new MarketingCampaignActivity$$PresentersBinder()
            ));
            b.put(PlaceMarketingCampaignsListActivity.class, Arrays.asList(
                new PlaceMarketingCampaignsListActivity$$PresentersBinder()
            ));
            b.put(OnboardingActivity.class, Arrays.asList(
                new OnboardingActivity$$PresentersBinder()
            ));
            b.put(ru.evnovel.guestapp.ui.activity.order.OrderUpdatingActivity.class, Arrays.asList(
                new OrderUpdatingActivity$$PresentersBinder()
            ));
            b.put(ru.evnovel.guestapp.ui.activity.order.OrderWaitingActivity.class, Arrays.asList(
                new OrderWaitingActivity$$PresentersBinder()
            ));
            b.put(CheckInByCodeActivity.class, Arrays.asList(
                new CheckInByCodeActivity$$PresentersBinder()
            ));
            b.put(GooglePayPaymentActivity.class, Arrays.asList(
                new GooglePayPaymentActivity$$PresentersBinder()
            ));
            b.put(ru.evnovel.guestapp.ui.activity.payment.PaymentResultActivity.class, Arrays.asList(
                new PaymentResultActivity$$PresentersBinder()
            ));
            // Not registered: a second copy kept out of the build.
            /*
            b.put(ru.evnovel.guestapp.ui.activity.payment.ValidateCodeActivity.class, Arrays.asList(
                new ValidateCodeActivity$$PresentersBinder()
            ));
            */
            b.put(GalleryActivity.class, Arrays.asList(
                new GalleryActivity$$PresentersBinder()
            ));
            b.put(PhotoActivity.class, Arrays.asList(
                new PhotoActivity$$PresentersBinder()
            ));
            // Not registered: a second copy kept out of the build.
            /*
            b.put(ru.evnovel.guestapp.ui.activity.places.ranks.PlaceRankActivity.class, Arrays.asList(
                new PlaceRankActivity$$PresentersBinder()
            ));
            */
            b.put(ru.evnovel.guestapp.ui.activity.places.ranks.RanksAboutActivity.class, Arrays.asList(
                new RanksAboutActivity$$PresentersBinder()
            ));
            b.put(BonusesInfoActivity.class, Arrays.asList(
                new BonusesInfoActivity$$PresentersBinder()
            ));
            b.put(WebOrderActivity.class, Arrays.asList(
                new WebOrderActivity$$PresentersBinder()
            ));
            // The key is spelled in full, but its binder uses the imported simple name. The import
            // list resolves EditProfileActivity$$PresentersBinder to the profile edit package, the
            // same package as the key.
            b.put(ru.evnovel.guestapp.ui.activity.profile.edit.EditProfileActivity.class, Arrays.asList(
                new EditProfileActivity$$PresentersBinder()
            ));
            b.put(ru.evnovel.guestapp.ui.activity.profile.wallets.ProfileWalletsActivity.class, Arrays.asList(
                new ProfileWalletsActivity$$PresentersBinder()
            ));
            b.put(WebReservationActivity.class, Arrays.asList(
                new WebReservationActivity$$PresentersBinder()
            ));
            b.put(EnterPromocodeActivity.class, Arrays.asList(
                new EnterPromocodeActivity$$PresentersBinder()
            ));
            b.put(PromocodeCampaignsActivity.class, Arrays.asList(
                new PromocodeCampaignsActivity$$PresentersBinder()
            ));
            b.put(ru.evnovel.guestapp.ui.activity.split_order.SplitInviteActivity.class, Arrays.asList(
                new SplitInviteActivity$$PresentersBinder()
            ));
            b.put(GiftActivity.class, Arrays.asList(
                new GiftActivity$$PresentersBinder()
            ));
            b.put(StampsCampaignInfoActivity.class, Arrays.asList(
                new StampsCampaignInfoActivity$$PresentersBinder()
            ));
            // The key here is written with its full name, while the binder is the imported
            // GiftGroupActivity$$PresentersBinder from the gift package. It is kept apart from the
            // GiftGroupActivity entry near the top, which belongs to a different package.
            b.put(ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupActivity.class, Arrays.asList(
                new GiftGroupActivity$$PresentersBinder()
            ));
            b.put(AppDeprecatedActivity.class, Arrays.asList(
                new AppDeprecatedActivity$$PresentersBinder()
            ));
            b.put(SignAgreementsActivity.class, Arrays.asList(
                new SignAgreementsActivity$$PresentersBinder()
            ));
            b.put(SelectTagActivity.class, Arrays.asList(
                new SelectTagActivity$$PresentersBinder()
            ));
            // Dialog fragments are keyed the same way as activities. The two link-card dialogs
            // here are separate from the LinkCardHintActivity and LinkCardSecurityHintActivity
            // keys registered earlier.
            b.put(LinkCardBottomSheetDialogFragment.class, Arrays.asList(
                new LinkCardBottomSheetDialogFragment$$PresentersBinder()
            ));
            b.put(LinkCardSecurityDialogFragment.class, Arrays.asList(
                new LinkCardSecurityDialogFragment$$PresentersBinder()
            ));
            // Keys from the features packages follow. Each pairs with a binder from the same
            // package, and the matching presenters were put into a above.
            b.put(AbonementActivity.class, Arrays.asList(
                new AbonementActivity$$PresentersBinder()
            ));
            b.put(AutoLocationDetectActivity.class, Arrays.asList(
                new AutoLocationDetectActivity$$PresentersBinder()
            ));
            b.put(ChooseUserLocationActivity.class, Arrays.asList(
                new ChooseUserLocationActivity$$PresentersBinder()
            ));
            // CitySelectionFragment and CountrySelectionFragment are fragments, not activities,
            // and they are keyed exactly like the activities around them.
            b.put(CitySelectionFragment.class, Arrays.asList(
                new CitySelectionFragment$$PresentersBinder()
            ));
            b.put(CountrySelectionFragment.class, Arrays.asList(
                new CountrySelectionFragment$$PresentersBinder()
            ));
            b.put(CouponActivity.class, Arrays.asList(
                new CouponActivity$$PresentersBinder()
            ));
            b.put(FavoritesFragment.class, Arrays.asList(
                new FavoritesFragment$$PresentersBinder()
            ));
            b.put(PerformNavigationActivity.class, Arrays.asList(
                new PerformNavigationActivity$$PresentersBinder()
            ));
            b.put(PlaceActivity.class, Arrays.asList(
                new PlaceActivity$$PresentersBinder()
            ));
            b.put(PlaceAboutActivity.class, Arrays.asList(
                new PlaceAboutActivity$$PresentersBinder()
            ));
            // For example, getPresenterBinders(StartActivity.class) returns a list of size 1
            // holding this StartActivity$$PresentersBinder, the same object on every call.
            b.put(StartActivity.class, Arrays.asList(
                new StartActivity$$PresentersBinder()
            ));
            b.put(CheckInChequeCodeFragment.class, Arrays.asList(
                new CheckInChequeCodeFragment$$PresentersBinder()
            ));
            b.put(CheckInRpkFragment.class, Arrays.asList(
                new CheckInRpkFragment$$PresentersBinder()
            ));
            b.put(CheckInTableFragment.class, Arrays.asList(
                new CheckInTableFragment$$PresentersBinder()
            ));
            b.put(CampaignsListFragment.class, Arrays.asList(
                new CampaignsListFragment$$PresentersBinder()
            ));
            b.put(PersonalFeedFragment.class, Arrays.asList(
                new PersonalFeedFragment$$PresentersBinder()
            ));
            b.put(OrderHistoryListFragment.class, Arrays.asList(
                new OrderHistoryListFragment$$PresentersBinder()
            ));
            b.put(ReservationHistoryListFragment.class, Arrays.asList(
                new ReservationHistoryListFragment$$PresentersBinder()
            ));
            b.put(PlaceListMapFragment.class, Arrays.asList(
                new PlaceListMapFragment$$PresentersBinder()
            ));
            // CheckFragment is a third class alongside the two CheckFragment2 keys registered
            // earlier, and all three stay distinct.
            b.put(CheckFragment.class, Arrays.asList(
                new CheckFragment$$PresentersBinder()
            ));
            b.put(InputChequeCodeFragment.class, Arrays.asList(
                new InputChequeCodeFragment$$PresentersBinder()
            ));
            b.put(MainPayFragment.class, Arrays.asList(
                new MainPayFragment$$PresentersBinder()
            ));
            b.put(RpkPayFragment.class, Arrays.asList(
                new RpkPayFragment$$PresentersBinder()
            ));
            b.put(ProfileFragment.class, Arrays.asList(
                new ProfileFragment$$PresentersBinder()
            ));
            // This is the last put in b. After this line the map is complete, and c is built next
            // in the same initializer.
            b.put(SearchFragment.class, Arrays.asList(
                new SearchFragment$$PresentersBinder()
            ));
        //shared instances keyed by their own class
        c = new HashMap<>();
        // c holds exactly one instance per listed class, created eagerly during class
        // initialisation. Every call to getStrategy() with the same class returns that same object, so any
        // state it holds is shared by all callers.
        c.put( com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class, new com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy() );
        // As on the line above, the key is the strategy's own class and the value is a new
        // instance of it. getStrategy(AddToEndSingleTagStrategy.class) therefore returns an object
        // of that class.
        c.put( com.arellomobile.mvp.viewstate.strategy.AddToEndSingleTagStrategy.class, new com.arellomobile.mvp.viewstate.strategy.AddToEndSingleTagStrategy() );
        c.put( com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class, new com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy() );
        c.put( com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class, new com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy() );
        c.put( com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy.class, new com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy() );
        // Each strategy here has exactly one instance. A caller that asks twice for SkipStrategy
        // gets the same object both times, so identity comparisons between results hold.
        c.put( com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class, new com.arellomobile.mvp.viewstate.strategy.SkipStrategy() );
        // ViewListUpdater is kept as a single shared instance, just like the entries above it.
        c.put( com.redmadrobot.evnovel.strategy.ViewListUpdater.class, new com.redmadrobot.evnovel.strategy.ViewListUpdater() );
    }

    /**
     * Returns the view state from the provider registered for exactly this presenter class. It
     * returns null when none is registered, including when presenterClass is null, since HashMap
     * accepts a null key and no null key is stored. A new call to getViewState is made on every
     * invocation; whether that yields a fresh object depends on the provider.
     */
    public static Object getViewState( Class<?> presenterClass ) {
        // The cast is unchecked at registration time. A value in a that is not a ViewStateProvider fails here
        // with ClassCastException.
        ViewStateProvider provider = (ViewStateProvider) a.get( presenterClass );
        // Every put in the static block stores a freshly constructed object. Null here therefore
        // means only that no entry exists for this key, never a stored null.
        if ( provider == null ) {
            // The same null comes back whether the class is unregistered or null was passed.
            // Callers cannot tell those cases apart from the result.
            return null;
        }
        // The provider is called on every request, and this class caches nothing. Whether repeated
        // calls for the same presenter get fresh or shared view state is decided inside the
        // provider. An exception the provider throws reaches the caller unchanged.
        return provider.getViewState();
    }
    
    /**
     * Returns the binder list registered for exactly this class, or null when the class has none.
     * Callers must handle null. A non-null result is the fixed-size list stored in b, shared by
     * all callers.
     */
    public static List<Object> getPresenterBinders( Class<?> fieldsHolderClass ) {
            // A single get with no fallback. No stored list is empty, since each holds one or two
            // binders. Callers therefore see either null or a list of size 1 or 2. For example,
            // NetworkPlacesMapFragment yields 2 and CouponActivity yields 1.
            return b.get( fieldsHolderClass );
    }
    
    /**
     * Returns the single shared instance registered for keyClass, or null when that class is not
     * in c. The result is the same object on every call.
     */
    public static Object getStrategy( Class<?> keyClass ) {
        // No fallback and no search of superclasses. A class that extends a registered strategy
        // but was not put into c returns null. The JVM finishes class initialisation before any
        // thread can call this, and nothing writes to c afterwards, so every caller sees the full
        // table.
        return c.get( keyClass );
    }

}
