/*
 * Builds the analytics events the app reports. Each public val or function turns screen, tap and
 * outcome data into an AnalyticEvent through the single internal build function at the end of the
 * object. That function fixes the contour to General and sends the category's title string, not
 * its enum name. Events without data are vals created once when Events is first used, while events
 * that carry data are functions that assemble a fresh parameter map per call. Optional values are
 * added only when non-null, so absent data means a missing key rather than a null entry. Several
 * functions return a list pairing a specific event with a shared transaction_success event.
 */
package com.redmadrobot.evnovel.model.analytics

import com.redmadrobot.evnovel.checkout.SumType
import com.redmadrobot.evnovel.i.split.SplitSource
import com.redmadrobot.evnovel.model.app.FullOrganization
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.Wallet
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app.hisotry.OrderHistoryInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftStatus
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.enum_to_splitt.OrderStatus
import com.redmadrobot.evnovel.model.enum_to_splitt.OrganizationFeatureCode
import com.redmadrobot.evnovel.model.enum_to_splitt.PaymentTypeCode

import java.util.Locale

import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import ru.evnovel.guestapp.model.place.ShortPlace

/**
 * As a Kotlin object, Events initializes all of its vals together, in declaration order, on first
 * access. Each event val therefore holds one AnalyticEvent instance that is returned on every
 * read, while every fun builds a new instance per call.
 */
object Events {

    /**
     * The three exit events go through build with no map argument, so their parameter map is the
     * default null rather than an empty map.
     */
    val EXIT = build(Events.Category.Profile, "exit")
    val EXIT_SUBMIT = build(Events.Category.Profile, "exit_submit")
    val EXIT_CANCEL = build(Events.Category.Profile, "exit_cancel")

    val PHONE_SCREEN = build(Events.Category.Common, "phone_screen")
    /**
     * The phone value is put under the "phone" key exactly as received; nothing in this function
     * hashes or reformats it, so the caller decides what string is sent.
     */
    fun getPhoneScreenOk(hashedPhone: String) = build(Events.Category.Common, "phone_screen_ok", mapOf("phone" to hashedPhone))
    /**
     * launch_type is stored as the given string. AppLaunchType.toString() yields lowercase names
     * such as "resume", which fit this parameter.
     */
    fun appLaunch(type: String) = build(Events.Category.Common, "app_launch", mapOf("launch_type" to type))

    /**
     * All three SMS code steps are filed under Category.PhoneNumber, whose title is "PhoneNumber",
     * and carry no parameters.
     */
    val SMS_CODE_START = build(Events.Category.PhoneNumber, "activate_code_screen")
    val SMS_CODE_REPEAT = build(Events.Category.PhoneNumber, "activate_code_new_sms")
    val SMS_CODE_SUCCESS = build(Events.Category.PhoneNumber, "activate_code_screen_ok")

    /**
     * Starts a map typed Any? with reg_mode taken from AuthType.value and adds "phone" only when
     * it is non-null. For example, a SBER_ID login with no phone gives {reg_mode="sber_id"}, and a
     * PHONE login with a phone gives both keys.
     */
    fun getSuccessAuth(phone: String?, authType: AuthType) =
        build(Category.PhoneNumber, "auth", mutableMapOf<String, Any?>("reg_mode" to authType.value).apply { phone?.let { put("phone", it) } })

    fun getErrorAuth(code: String?, message: String, authType: AuthType) =
        build(
            Category.PhoneNumber, "activate_code_error",
            mutableMapOf<String, Any?>("message" to message, "reg_mode" to authType.value).apply {
                // The error code key is present only when a code was supplied. message and
                // reg_mode are always sent, so an error without a code still produces a complete
                // event.
                code?.let { put("code", code) }
            })

    /**
     * value is the lowercase text written into reg_mode by the auth events above. PHONE maps to
     * "phone" and SBER_ID to "sber_id".
     */
    enum class AuthType(val value: String) {
        PHONE("phone"),
        SBER_ID("sber_id")
    }

    /**
     * Static tap event in the PhoneNumber category, built once at object initialization like the
     * other vals.
     */
    val SBER_ID_LOGIN_PRESSED = build(Events.Category.PhoneNumber, "sber_auth_btn_ok")

    /**
     * Returns a new mutable map on every call, so later apply blocks in individual referral events
     * add their extra keys to their own copy only. Each of id, name and type is skipped when null;
     * for example, (null, "Promo", null) yields {name="Promo"}, and all nulls yield an empty map
     * rather than null.
     */
    private fun getReferralAdditionalParams(id: String?, name: String?, type: String?): MutableMap<String, Any?> {
        val params = mutableMapOf<String, Any?>()
        id?.let { params["id"] = it }
        name?.let { params["name"] = it }
        type?.let { params["type"] = it }
        return params
    }

    /**
     * Most referral events below share this shape. They call build with Category.Referral, a fixed
     * event name and the map from getReferralAdditionalParams, differing only in the event name
     * string.
     */
    fun inviteFriendsShown(id: String?, name: String?, type: String?) =
        build(Category.Referral, "invite_friend_screen", getReferralAdditionalParams(id, name, type))

    fun moreInfoClicked(id: String?, name: String?, type: String?) =
        build(Category.Referral, "invite_friend_info_tap", getReferralAdditionalParams(id, name, type))

    fun inviteFriendsExit(id: String?, name: String?, type: String?) =
        build(Category.Referral, "invite_friend_screen_close", getReferralAdditionalParams(id, name, type))

    fun inviteFriendsClicked(id: String?, name: String?, type: String?) =
        build(Category.Referral, "invite_friend_invite_tap", getReferralAdditionalParams(id, name, type))

    /**
     * messengers_allow is always added on top of the optional id, name and type. Because the
     * helper returns a fresh map, this addition cannot leak into other referral events.
     */
    fun appChooserOpen(id: String?, name: String?, type: String?, messengersAllow: String) =
        build(Category.Referral, "invite_friend_messengers_screen", getReferralAdditionalParams(id, name, type).apply {
            put("messengers_allow", messengersAllow)
        })

    /**
     * Adds both messengers_allow and messenger_selected after the optional referral keys. The map
     * holds three to five entries depending on which of id, name and type are null.
     */
    fun appSelectedToShare(id: String?, name: String?, type: String?, messengersAllow: String, messengerSelected: String) =
        build(Category.Referral, "invite_friend_messenger_tap", getReferralAdditionalParams(id, name, type).apply {
            put("messengers_allow", messengersAllow)
            put("messenger_selected", messengerSelected)
        })

    fun inviteFriendsSecondScreen(id: String?, name: String?, type: String?) =
        build(Category.Referral, "invite_friend_screen_2", getReferralAdditionalParams(id, name, type))

    fun inviteMoreFriendsClicked(id: String?, name: String?, type: String?) =
        build(Category.Referral, "invite_friend_invite_tap_2", getReferralAdditionalParams(id, name, type))

    fun inviteFriendsCloseClick(id: String?, name: String?, type: String?) =
        build(Category.Referral, "invite_friend_screen_2_close", getReferralAdditionalParams(id, name, type))

    fun linkGenerationFailed(id: String?, name: String?, type: String?) =
        build(Category.Referral, "invite_friend_link_error", getReferralAdditionalParams(id, name, type))

    fun invalidLinkScreen(id: String?, name: String?, type: String?) =
        build(Category.Referral, "invite_friend_link_invalid", getReferralAdditionalParams(id, name, type))

    fun campaignEndedScreen(id: String?, name: String?, type: String?) =
        build(Category.Referral, "invite_friend_promo_closed", getReferralAdditionalParams(id, name, type))

    fun inviteFromFriendScreen(id: String?, name: String?, type: String?) =
        build(Category.Referral, "invite_friend_promo_screen", getReferralAdditionalParams(id, name, type))

    fun placesWithCampaignClicked(id: String?, name: String?, type: String?) =
        build(Category.Referral, "invite_friend_promo_tap_info", getReferralAdditionalParams(id, name, type))

    /**
     * is_invitation_allow is stored as a Boolean value, not a string. The same flag appears on the
     * matching close event invalidCampaignClosed so the two can be compared.
     */
    fun invalidCampaignScreen(id: String?, name: String?, type: String?, isInvitationAllow: Boolean) =
        build(Category.Referral, "invite_friend_promo_invalid", getReferralAdditionalParams(id, name, type).apply {
            put("is_invitation_allow", isInvitationAllow)
        })

    fun invalidCampaignInviteFriendsClicked(id: String?, name: String?, type: String?) =
        build(Category.Referral, "invite_friend_promo_invalid_invite_tap", getReferralAdditionalParams(id, name, type))

    fun invalidCampaignClosed(id: String?, name: String?, type: String?, isInvitationAllow: Boolean) =
        build(Category.Referral, "invite_friend_promo_invalid_close", getReferralAdditionalParams(id, name, type).apply {
            put("is_invitation_allow", isInvitationAllow)
        })

    /**
     * list_id is converted to a String, e.g. 42L becomes "42", while rest_count stays an Int. The
     * event therefore mixes string and numeric values in one map.
     */
    fun compilationScreenOpened(listId: Long, compilationName: String, restCount: Int) =
        build(
            Events.Category.PlacesList,
            "defined_list_screen",
            mapOf(
                "list_id" to listId.toString(),
                "list_name" to compilationName,
                "rest_count" to restCount
            )
        )

    /**
     * Shared builder for the three campaign-screen events. All five values are required Strings
     * placed in a read-only map under CampaignInfo, with screenName becoming the event name.
     */
    private fun getBaseCampaign(
        screenName: String,
        placeName: String,
        campaignName: String,
        clickSource: String,
        placeId: String,
        campaignId: String
    ): AnalyticEvent = build(
        Events.Category.CampaignInfo, screenName, mapOf(
            "campaign_id" to campaignId,
            "campaign_name" to campaignName,
            "click_source" to clickSource,
            "name" to placeName,
            "place_id" to placeId
        )
    )

    /**
     * The public parameter order (campaignName, campaignId, clickSource, placeName, placeId)
     * differs from getBaseCampaign's order (screenName, placeName, campaignName, clickSource,
     * placeId, campaignId). Since every argument is a String, a misordered argument in these
     * wrappers would still compile and silently swap values.
     */
    fun campaignOpened(
        campaignName: String,
        campaignId: String,
        clickSource: String,
        placeName: String,
        placeId: String
    ) = getBaseCampaign("campaigns_screen", placeName, campaignName, clickSource, placeId, campaignId)

    fun campaignInviteFriendsOpened(
        campaignName: String,
        campaignId: String,
        clickSource: String,
        placeName: String,
        placeId: String
    ) = getBaseCampaign("campaigns_invite_screen", placeName, campaignName, clickSource, placeId, campaignId)

    fun stampsCampaignOpened(
        campaignName: String,
        campaignId: String,
        clickSource: String,
        placeName: String,
        placeId: String
    ) = getBaseCampaign("campaigns_stamps_screen", placeName, campaignName, clickSource, placeId, campaignId)

    /**
     * Each constant carries its lowercase text in value, e.g. TAB_CAMPAIGNS gives "tab_campaigns".
     * The campaign events take clickSource as a plain String, so a constant contributes only
     * through its value.
     */
    enum class CampaignScreenSource(val value: String) {
        FEED_NEAREST("feed_nearest"),
        FEED_OTHER("feed_other"),
        PLACE("place"),
        TAB_CAMPAIGNS("tab_campaigns"),
        OTHER("other")
    }

    /**
     * direction is written as its title ("ascending" or "descending"). The other five values go
     * into the map unchanged, with the position number, time and item count kept as Ints.
     */
    fun campaignsScreenFeedScroll(
        direction: FeedListScrollDirection,
        feedStartPositionId: String,
        feedStartPositionName: String,
        feedStartPositionNumber: Int,
        feedScrollingTime: Int,
        feedScrollingCountItem: Int
    ) = build(
        Category.CampaignInfo, "campaigns_screen_feed_scroll", mapOf(
            "direction" to direction.title,
            "feed_start_position_id" to feedStartPositionId,
            "feed_start_position_name" to feedStartPositionName,
            "feed_start_position_number" to feedStartPositionNumber,
            "feed_scrolling_time" to feedScrollingTime,
            "feed_scrolling_count_item" to feedScrollingCountItem
        )
    )

    /**
     * title supplies the direction text for campaignsScreenFeedScroll. PersonalFeedScrollDirection
     * and SearchResultsScrollDirection carry the same two strings as separate types.
     */
    enum class FeedListScrollDirection(val title: String) {
        ASCENDING("ascending"),
        DESCENDING("descending")
    }

    /**
     * Campaign tab tap filed under PlacesList, whose title is "MerchantsList".
     */
    val CAMPAIGN_TAB_TAPPED = build(Events.Category.PlacesList, "campaigns_tap")

    fun searchTabTap(locationEnable: Boolean) =
        build(
            Events.Category.PlacesList,
            "search_tap",
            mapOf("location_enable" to locationEnable)
        )

    /**
     * The "main" value joins selected tags with commas and no spaces, or is the literal "empty"
     * when none are selected. For example, ["bar","cafe"] gives "bar,cafe" and [] gives "empty",
     * so the key is never an empty string.
     */
    fun searchFiltersAccepted(locationEnable: Boolean, selectedTags: List<String>) =
        build(
            Events.Category.PlacesList,
            "search_filter_accept_screen",
            mapOf(
                "location_enable" to locationEnable,
                "main" to (if (selectedTags.isEmpty()) "empty" else selectedTags.joinToString(","))
            )
        )

    /**
     * The four mainscreen_tap_* events that follow share this pattern. Each has a fixed name under
     * MainScreen and two Boolean values: whether location is enabled and whether this is the first
     * tap.
     */
    fun mainScreenReserveTap(locationEnable: Boolean, isFirstTap: Boolean) = build(
        Events.Category.MainScreen,
        "mainscreen_tap_reservation",
        mapOf("location_enable" to locationEnable, "is_first_tap" to isFirstTap)
    )

    fun mainScreenCheckTap(locationEnable: Boolean, isFirstTap: Boolean) = build(
        Events.Category.MainScreen, "mainscreen_tap_bill", mapOf(
            "location_enable" to locationEnable,
            "is_first_tap" to isFirstTap
        )
    )

    fun mainScreenPreorderTap(locationEnable: Boolean, isFirstTap: Boolean) = build(
        Events.Category.MainScreen, "mainscreen_tap_preorder", mapOf(
            "location_enable" to locationEnable,
            "is_first_tap" to isFirstTap
        )
    )

    fun mainScreenBonusesTap(locationEnable: Boolean, isFirstTap: Boolean) = build(
        Events.Category.MainScreen, "mainscreen_tap_bonuses", mapOf(
            "location_enable" to locationEnable,
            "is_first_tap" to isFirstTap
        )
    )

    /**
     * Uses the same location_enable key as the other main-screen taps, but its second Boolean
     * reports whether the other app is installed instead of is_first_tap.
     */
    fun mainScreenDeliveryTap(locationEnable: Boolean, isDeliveryClubAppInstalled: Boolean) = build(
        Events.Category.MainScreen, "mainscreen_tap_delivery_club", mapOf(
            "location_enable" to locationEnable,
            "is_delivery_club_app_installed" to isDeliveryClubAppInstalled
        )
    )

    /**
     * Shown and clicked bill events in the feed carry the same three keys. place_id and name are
     * strings, and is_closest_rest is a Boolean.
     */
    fun payOrderInFeedShown(placeId: String, isClosestRest: Boolean, placeName: String) = build(
        Events.Category.MainScreen, "feed_show_bill", mapOf(
            "place_id" to placeId,
            "is_closest_rest" to isClosestRest,
            "name" to placeName
        )
    )

    fun payOrderInFeedClicked(placeId: String, isClosestRest: Boolean, placeName: String) = build(
        Events.Category.MainScreen, "feed_tap_bill", mapOf(
            "place_id" to placeId,
            "is_closest_rest" to isClosestRest,
            "name" to placeName
        )
    )

    /**
     * place_distance is added only when a distance is known. With a null distance the map holds
     * just place_count and location_enable, which lets a missing distance be told apart from 0.
     */
    fun feedNearestPlacesShown(placeCount: Int, locationEnable: Boolean, placeDistance: Float?) =
        build(
            Events.Category.MainScreen, "feed_show_nearest_places", mutableMapOf<String, Any?>(
                "place_count" to placeCount,
                "location_enable" to locationEnable,
            ).apply { placeDistance?.let { put("place_distance", it) } }
        )

    fun onPayOrderInCardOnFeedClicked(placeId: String, placeName: String) = build(
        Events.Category.MainScreen, "cardview_tap_bill", mapOf(
            "place_id" to placeId,
            "name" to placeName
        )
    )

    fun onPreOrderInCardOnFeedClicked(placeId: String, placeName: String) = build(
        Events.Category.MainScreen, "cardview_tap_preorder", mapOf(
            "place_id" to placeId,
            "name" to placeName
        )
    )

    fun onReserveInCardOnFeedClicked(placeId: String, placeName: String) = build(
        Events.Category.MainScreen, "cardview_tap_reservation", mapOf(
            "place_id" to placeId,
            "name" to placeName
        )
    )

    /**
     * screen_size, success and user_city_id are always present. The geo coordinates are optional
     * and follow in the apply block.
     */
    fun mainScreenShowAfterLaunch(
        screenSize: Int,
        success: Boolean,
        userCityId: Int,
        geoLong: Double?,
        geoLat: Double?
    ) = build(
        Events.Category.PersonalFeed, "main_screen_show", mutableMapOf<String, Any?>(
            "screen_size" to screenSize,
            "success" to success,
            "user_city_id" to userCityId,
        ).apply {
            // Longitude and latitude are checked independently. One coordinate can therefore
            // appear without the other if only one is null.
            geoLong?.let { put("geo_long", it) }
            geoLat?.let { put("geo_lat", it) }
        }
    )

    /**
     * The map starts with the four required values: direction title, band order number, start
     * position name and start position number. The three nullable band fields follow in the apply
     * block.
     */
    fun mainScreenFeedListScroll(
        bandId: String?,
        direction: PersonalFeedScrollDirection,
        bandName: String?,
        bandOrderNumber: Int,
        bandStartPositionId: String?,
        bandStartPosName: String,
        bandStartPositionNumber: Int
    ) = build(
        Events.Category.PersonalFeed, "main_screen_band_scroll", mutableMapOf<String, Any?>(
            "direction" to direction.title,
            "band_order_number" to bandOrderNumber,
            "band_start_position_name" to bandStartPosName,
            "band_start_position_number" to bandStartPositionNumber,
        ).apply {
            // Each nullable band field is added only when present. The key band_ID is written with
            // uppercase letters, unlike the other keys, and must stay literal to keep the same
            // key.
            bandId?.let { put("band_ID", it) }
            bandName?.let { put("band_name", it) }
            bandStartPositionId?.let { put("band_start_position_id", it) }
        }
    )

    /**
     * Supplies the direction text for mainScreenFeedListScroll.
     */
    enum class PersonalFeedScrollDirection(val title: String) {
        ASCENDING("ascending"),
        DESCENDING("descending")
    }

    /**
     * Built once as a val, so source is always MAIN_SCREEN's title "main_screen". Reporting
     * another source would need a separate function or val.
     */
    val mainScreenCodeForCashierTap = build(
        Events.Category.PersonalFeed, "code_for_cashier_tap", mapOf(
            "source" to CodeForReceiptAndCashierSource.MAIN_SCREEN.title
        )
    )


    /**
     * Unlike the tap event above, this is a function that builds a new parameterless event on each
     * call.
     */
    fun mainScreenCodeForCashierClose() = build(
        Events.Category.PersonalFeed, "code_for_cashier_close"
    )

    /**
     * The cardview_tap_* names here repeat the MainScreen versions, but under
     * Category.PersonalFeed. The two can only be told apart by category title.
     */
    fun mainScreenCardBillTap(placeId: String, placeName: String) = build(
        Events.Category.PersonalFeed, "cardview_tap_bill", mapOf(
            "place_id" to placeId,
            "name" to placeName
        )
    )

    fun mainScreenCardPreorderTap(placeId: String, placeName: String) = build(
        Events.Category.PersonalFeed, "cardview_tap_preorder", mapOf(
            "place_id" to placeId,
            "name" to placeName
        )
    )

    fun mainScreenCardviewReserveClick(placeId: String, placeName: String) = build(
        Events.Category.PersonalFeed, "cardview_tap_reservation", mapOf(
            "place_id" to placeId,
            "name" to placeName
        )
    )

    /**
     * Records which reservation filter band was tapped: its name as text and the number of places
     * it held as an Int.
     */
    fun mainScreenFeedReservationTap(filterName: String, restCount: Int) = build(
        Events.Category.PersonalFeed, "reserv_band_tap", mapOf(
            "reservation_filter_name" to filterName,
            "reservation_filter_rest_count" to restCount
        )
    )

    val mainScreenNotificationEnable = build(
        Events.Category.PersonalFeed, "main_scr_push_enable"
    )

    val mainScreenGeolocationEnable = build(Events.Category.PersonalFeed, "main_scr_geo_enable")

    /**
     * placeId stays a Long and fav_count an Int here, whereas other place events send ids as
     * strings. The removal event below uses the same two keys.
     */
    fun onPlaceAddedToFavorites(placeId: Long, favCount: Int) = build(
        Events.Category.MainScreen, "add_favorites", mapOf("place_id" to placeId, "fav_count" to favCount)
    )

    fun onPlaceDeletedFromFavorites(placeId: Long, favCount: Int) = build(
        Events.Category.MainScreen, "remove_favorites", mapOf("place_id" to placeId, "fav_count" to favCount)
    )

    /**
     * rest_favour_id is placed in the map as the List itself, not joined into a string.
     * rest_favour_count is passed separately and is not derived from the list's size here.
     */
    fun onFavoritesScreenShow(restFavourId: List<Long>, restFavourCount: Int) = build(
        Events.Category.Favorites, "favorites_screen_show", mapOf(
            "rest_favour_id" to restFavourId,
            "rest_favour_count" to restFavourCount
        )
    )

    /**
     * Map-screen lifecycle events, each a fixed val under PlacesMap with no parameters.
     */
    val PLACES_MAP_LOCATION_NOT_ALLOW = build(Events.Category.PlacesMap, "location_screen_geo_not_allowed")
    val PLACES_MAP_LOCATION_ALLOWED = build(Events.Category.PlacesMap, "location_screen_geo_allowed")
    val PLACES_MAP_LOCATION_CLICK_TO_ALLOW = build(Events.Category.PlacesMap, "location_screen_geo_not_allowed_location_on")
    val PLACES_MAP_LOCATION_SERVER_ERROR = build(Events.Category.PlacesMap, "location_screen_error")
    val PLACES_MAP_LOCATION_REFRESH_SERVER_ERROR = build(Events.Category.PlacesMap, "location_screen_error_refresh")
    val PLACES_MAP_CLUSTER = build(Events.Category.PlacesMap, "map_screen_pin_cluster")

    /**
     * The event name depends on the flag. true gives "location_screen_geo_allowed_merchant_submit"
     * and false gives the not_allowed variant, while both carry the same id and name keys.
     */
    fun placesMapPlaceSelected(placeId: String, placeName: String, isLocationAllowed: Boolean) = build(
        Events.Category.PlacesMap,
        if (isLocationAllowed) "location_screen_geo_allowed_merchant_submit"
        else "location_screen_geo_not_allowed_merchant_submit",
        mapOf(
            "id" to placeId,
            "name" to placeName
        )
    )

    fun placesMapSearchOpen(isLocationAllowed: Boolean) = build(
        Events.Category.PlacesMap, "organization_search_screen", mapOf(
            "is_location_allowed" to isLocationAllowed
        )
    )

    fun placeSearchSelected(isLocationAllowed: Boolean, placeName: String, placeId: String) = build(
        Events.Category.PlacesMap, "map_screen_search_tap_merchant_submit", mapOf(
            "is_location_allowed" to isLocationAllowed,
            "name" to placeName,
            "id" to placeId
        )
    )

    fun placesMapSearchTap(isLocationAllowed: Boolean) = build(
        Events.Category.PlacesMap, "map_screen_search_tap", mapOf(
            "is_location_allowed" to isLocationAllowed
        )
    )

    /**
     * is_search_empty and search_query are recorded together, so an empty result list can be
     * matched with the query that produced it.
     */
    fun placesSearchResultShown(isLocationAllowed: Boolean, isSearchEmpty: Boolean, searchQuery: String) = build(
        Events.Category.PlacesMap, "map_screen_search_tap_results", mapOf(
            "is_location_allowed" to isLocationAllowed,
            "is_search_empty" to isSearchEmpty,
            "search_query" to searchQuery
        )
    )

    /**
     * Like getPhoneScreenOk, the phone value is stored as passed in, next to the location flag.
     */
    fun placesMapScreenOpenEvent(locationEnable: Boolean, hashedPhone: String) =
        build(Events.Category.PlacesMap, "map_screen", mapOf("location_enable" to locationEnable, "phone" to hashedPhone))

    /**
     * Filed under PlaceInfo (title "MerchantsInfo"), although its name starts with map_screen.
     */
    fun placesMapScreenTapToPin(
        name: String,
        id: String
    ) = build(Events.Category.PlaceInfo, "map_screen_pin_org", mapOf("name" to name, "id" to id))

    val PROFILE_WALLETS_OPEN = build(Events.Category.Profile, "wallets_screen")
    val PROFILE_WALLETS_PAGINATION_LOAD = build(Events.Category.Profile, "wallets_screen_more")

    /**
     * name and id are read from the OrganizationInfo at call time, and campaign_name from the
     * MarketingCampaign. The merchant_screen_* events that follow read the same two organization
     * fields.
     */
    fun placeInfoScreenCampaignTap(organizationInfo: OrganizationInfo, marketingCampaign: MarketingCampaign) = build(
        Events.Category.PlaceInfo, "merchant_screen_campaign_tap", mapOf(
            "name" to organizationInfo.name,
            "id" to organizationInfo.id,
            "campaign_name" to marketingCampaign.name
        )
    )

    fun placeInfoScreenAllCampaignsTap(organizationInfo: OrganizationInfo) = build(
        Events.Category.PlaceInfo, "merchant_screen_all_campaigns_tap", mapOf(
            "name" to organizationInfo.name,
            "id" to organizationInfo.id
        )
    )

    fun placeInfoScreenPhotoItemTap(organizationInfo: OrganizationInfo) = build(
        Events.Category.PlaceInfo, "merchant_screen_photo_item_tap", mapOf(
            "name" to organizationInfo.name,
            "id" to organizationInfo.id
        )
    )

    /**
     * count is the total number of photos, and start_position is the index the preview opened at.
     * The swipe event below reuses count with new_position.
     */
    fun placeInfoPhotoPreviewScreenOpen(count: Int, startPosition: Int) = build(
        Events.Category.PlaceInfo, "photo_preview_screen_open", mapOf(
            "count" to count,
            "start_position" to startPosition
        )
    )

    fun placeInfoPhotoPreviewScreenItemSwiped(count: Int, newPosition: Int) = build(
        Events.Category.PlaceInfo, "photo_preview_screen_item_swiped", mapOf(
            "count" to count,
            "new_position" to newPosition
        )
    )

    fun placeInfoScreenDetailsTap(organizationInfo: OrganizationInfo) = build(
        Events.Category.PlaceInfo, "merchant_screen_other_details_tap", mapOf(
            "name" to organizationInfo.name,
            "id" to organizationInfo.id
        )
    )

    fun placeInfoScreenShowTheWayTap(organizationInfo: OrganizationInfo) = build(
        Events.Category.PlaceInfo, "merchant_screen_show_the_way_tap", mapOf(
            "name" to organizationInfo.name,
            "id" to organizationInfo.id
        )
    )

    fun placeInfoScreenMyOrderTap(organizationInfo: OrganizationInfo) = build(
        Events.Category.PlaceInfo, "merchant_screen_myorder_tapped", mapOf(
            "name" to organizationInfo.name,
            "id" to organizationInfo.id
        )
    )

    fun ranksInfoScreenOpenTap(name: String, id: String) =
        build(Events.Category.PlaceInfo, "rank_screen_about_ranks_tap", mapOf("name" to name, "id" to id))

    fun rankInfoScreenOpen(name: String, id: String) =
        build(Events.Category.PlaceInfo, "rank_screen_about_ranks", mapOf("name" to name, "id" to id))

    /**
     * The keys isPushNotEnabled and fire are stored as Booleans. This key uses camelCase, unlike
     * most keys, and placesScreenTapToRanks repeats the same spelling.
     */
    fun onRankTap(organizationName: String, organizationId: String, fire: Boolean, isPushNotEnabled: Boolean) = build(
        Events.Category.PlaceInfo, "rank_screen_tap", mapOf(
            "name" to organizationName,
            "id" to organizationId,
            "fire" to fire,
            "isPushNotEnabled" to isPushNotEnabled,
        )
    )

    val RANKS_SCREEN_ENABLE_PUSH_TAP =
        build(Events.Category.PlaceInfo, "rank_screen_push_enable_tap")

    fun networkPlacesScreenOpen(id: String, name: String) = build(
        Events.Category.PlaceInfo,
        "merchant_screen_filials_list",
        mapOf("name" to name, "id" to id)
    )

    fun networkPlacesOnPlaceClick(id: String, name: String) = build(
        Events.Category.PlaceInfo,
        "merchant_screen_filials_list_select",
        mapOf("name" to name, "id" to id)
    )

    fun placesAllCampaignsScreenOpen(id: String, name: String) = build(
        Events.Category.PlaceInfo, "merchant_campaigns_screen", mapOf("name" to name, "id" to id)
    )

    fun placesAllCampaignsClick(id: String, name: String, campaignName: String) = build(
        Events.Category.PlaceInfo,
        "merchant_campaigns_screen_tap",
        mapOf("name" to name, "id" to id, "campaign_name" to campaignName)
    )

    fun placeMarketingCampaignScreenOpen(name: String, id: String, campaignId: String) = build(
        Events.Category.PlaceInfo,
        "defined_campaign_screen",
        mapOf("name" to name, "id" to id, "campaign_id" to campaignId)
    )

    fun placeMarketingCampaignTapWhere(name: String, id: String, campaignId: String) = build(
        Events.Category.PlaceInfo,
        "defined_campaign_screen_tap_where",
        mapOf("name" to name, "id" to id, "campaign_id" to campaignId)
    )

    fun placeMarketingCampaignWhereScreenOpen(name: String, id: String, campaignId: String, countMerchants: Int) =
        build(
            Events.Category.PlaceInfo, "defined_campaign_screen_where_screen", mapOf(
                "name" to name, "id" to id, "campaign_id" to campaignId,
                "count_merchants" to countMerchants
            )
        )

    fun placeMarketingCampaignWhereScreenOrganizationTap(name: String, id: String, campaignId: String) = build(
        Events.Category.PlaceInfo,
        "defined_campaign_screen_merchant_selected",
        mapOf("name" to name, "id" to id, "campaign_id" to campaignId)
    )

    /**
     * Four values are derived rather than passed in. campaigns is true when marketingCampaignList
     * is non-empty, and the three is_*_enabled flags are true when supportedFeatures contains
     * RESERVATION, PRE_ORDER or EARLY_CHECK_IN respectively.
     */
    fun placesScreenOpen(fullOrganization: FullOrganization) = build(
        Events.Category.PlaceInfo, "merchant_screen", mapOf(
            "name" to fullOrganization.organization.name,
            "id" to fullOrganization.organization.id,
            "campaigns" to fullOrganization.marketingCampaignList.isNotEmpty(),
            "is_reservation_enabled" to fullOrganization.organization.supportedFeatures.contains(OrganizationFeatureCode.RESERVATION),
            "is_preorder_enabled" to fullOrganization.organization.supportedFeatures.contains(OrganizationFeatureCode.PRE_ORDER),
            "is_checkin_enabled" to fullOrganization.organization.supportedFeatures.contains(OrganizationFeatureCode.EARLY_CHECK_IN),
        )
    )

    /**
     * A null listId is sent as the string "empty", so list_id is always present. The three
     * availability flags come from ShortPlace's own methods, and place_id is taken from idAfisha.
     */
    fun placeScreenOpen(place: ShortPlace, clickSource: String, listId: String?) = build(
        Events.Category.PlaceInfo, "place_screen", mapOf(
            "name" to place.name,
            "click_source" to clickSource,
            "list_id" to (listId ?: "empty"),
            "place_id" to place.idAfisha,
            "is_reservation_enabled" to place.isReservationAvailable(),
            "is_preorder_enabled" to place.isPreorderAvailable(),
            "is_checkin_enabled" to place.isCheckInAvailable(),
        )
    )

    /**
     * The reservation button event is filed under Reservation, while the bill button event below
     * goes under PlaceInfo, even though both start with merchant_screen.
     */
    fun placesReservationButtonTap(placeId: String, placeName: String) = build(
        Events.Category.Reservation, "merchant_screen_reservation_tapped", mapOf("place_id" to placeId, "name" to placeName)
    )

    fun placesPayOrderButtonTap(placeId: String, placeName: String) = build(
        Events.Category.PlaceInfo, "merchant_screen_bill_tapped", mapOf("place_id" to placeId, "name" to placeName)
    )

    fun placesScreenCall(name: String, id: String) = build(
        Events.Category.PlaceInfo,
        "merchant_screen_call",
        mapOf("name" to name, "id" to id)
    )

    fun placesScreenSite(name: String, id: String) = build(
        Events.Category.PlaceInfo,
        "merchant_screen_visit_site",
        mapOf("name" to name, "id" to id)
    )

    fun placesScreenFilials(name: String, id: String) = build(
        Events.Category.PlaceInfo,
        "merchant_screen_filials",
        mapOf("name" to name, "id" to id)
    )

    fun placesScreenPreorder(name: String, organizationId: String) =
        build(Events.Category.PlaceInfo,
            "merchant_screen_preorder_tapped", mapOf("name" to name, "place_id" to organizationId))

    /**
     * id, gift name and the two stamp counts are always sent. name is added only when non-null, so
     * a place with no name yields four keys.
     */
    fun placesScreenTapToStampik(name: String?, id: String, giftName: String, stampCountAccumulated: Int, stampCountRequired: Int) = build(
        Events.Category.PlaceInfo,
        "merchant_screen_stampik_item_tap",
        mutableMapOf<String, Any?>(
            "id" to id,
            "stamp_gift_name" to giftName,
            "stamp_count_acumulated" to stampCountAccumulated,
            "stamp_count_required" to stampCountRequired
        ).apply { name?.let { put("name", it) } }
    )

    /**
     * expiration_date is put into the map as the EvnovelDateTime object itself. Any conversion to
     * text happens outside this function.
     */
    fun placesScreenTapToGift(name: String?, id: String, giftName: String, expirationDate: EvnovelDateTime) = build(
        Events.Category.PlaceInfo,
        "merchant_screen_gift_item_tap",
        mutableMapOf<String, Any?>(
            "id" to id,
            "gift_name" to giftName,
            "expiration_date" to expirationDate
        ).apply { name?.let { put("name", it) } }
    )

    fun placesScreenTapToRanks(name: String?, id: String, fire: Boolean, isPushNotEnabled: Boolean) = build(
        Events.Category.PlaceInfo,
        "rank_screen",
        mutableMapOf<String, Any?>(
            "id" to id,
            "fire" to fire,
            "isPushNotEnabled" to isPushNotEnabled
        ).apply { name?.let { put("name", it) } }
    )

    /**
     * The reservation flow events use the keys merchant_id and merchant_name rather than the
     * id/name or place_id/name used elsewhere.
     */
    fun reservationStartScreen(placeId: String, placeName: String) = build(
        Events.Category.Reservation,
        "reservation_date_and_persons_screen",
        mapOf("merchant_id" to placeId, "merchant_name" to placeName)
    )

    fun reservationStartTapToClose(placeId: String, placeName: String) = build(
        Events.Category.Reservation,
        "reservation_date_and_persons_screen_close_tap",
        mapOf("merchant_id" to placeId, "merchant_name" to placeName)
    )

    fun reservationStartTapToNext(placeId: String, placeName: String) = build(
        Events.Category.Reservation,
        "reservation_date_and_persons_screen_next_tap",
        mapOf("merchant_id" to placeId, "merchant_name" to placeName)
    )

    fun reservationDetailsScreen(placeId: String, placeName: String) = build(
        Events.Category.Reservation,
        "reservation_details_screen",
        mapOf("merchant_id" to placeId, "merchant_name" to placeName)
    )

    fun reservationDetailsTapToClose(placeId: String, placeName: String) = build(
        Events.Category.Reservation,
        "reservation_details_close_tap",
        mapOf("merchant_id" to placeId, "merchant_name" to placeName)
    )

    fun reservationDetailsTapToNext(placeId: String, placeName: String) = build(
        Events.Category.Reservation,
        "reservation_details_reservation_tap",
        mapOf("merchant_id" to placeId, "merchant_name" to placeName)
    )

    /**
     * Carries only the error text, with no place or order identifiers.
     */
    fun reservationError(errorText: String) = build(
        Events.Category.Reservation,
        "reservation_details_screen_error",
        mapOf("error_text" to errorText)
    )

    /**
     * Returns a List of two events in a fixed order. First comes reservation_success under
     * Profile, with place_id converted to a String (e.g. 7L gives "7") and an optional name. Then
     * comes the shared transaction_success event with event="reservation".
     */
    fun successReservation(placeId: Long, name: String? = null) = listOf(
        build(Events.Category.Profile, "reservation_success", mutableMapOf<String, Any?>(
            "place_id" to placeId.toString()
        ).apply { name?.let { put("name", it) } }),
        successfulTransaction("reservation")
    )

    val RESERVATION_SUCCESS_SCREEN =
        build(Events.Category.Reservation, "reservation_success_screen")

    /**
     * All nine arguments are required and copied straight into the map. name/id and
     * merchant_name/merchant_id are passed separately, so the caller decides what each pair holds.
     */
    fun stampsScreenOpened(
        name: String,
        id: String,
        stampStepsAmount: Int,
        userStampsCount: Int,
        giftCountActive: Int,
        giftCountExpired: Int,
        giftCountReceived: Int,
        merchantName: String,
        merchantId: String,
    ) = build(
        Events.Category.StampsInfo, "stamps_screen", mapOf(
            "name" to name,
            "id" to id,
            "stamp_steps_amount" to stampStepsAmount,
            "user_stamps_count" to userStampsCount,
            "gift_count_active" to giftCountActive,
            "gift_count_expired" to giftCountExpired,
            "gift_count_received" to giftCountReceived,
            "merchant_name" to merchantName,
            "merchant_id" to merchantId,
        )
    )

    fun stampsStampikTapped(
        stampDiffCount: Int,
        giftName: String,
        merchantName: String,
        merchantId: String,
    ) = build(
        Events.Category.StampsInfo, "stamps_screen_stampik_item_tap", mapOf(
            "stamp_diff_count" to stampDiffCount,
            "gift_name" to giftName,
            "merchant_name" to merchantName,
            "merchant_id" to merchantId,
        )
    )

    /**
     * status is sent as the GiftStatus constant's name. Renaming a GiftStatus constant therefore
     * changes the value in this event.
     */
    fun stampsGiftScreenOpened(
        status: GiftStatus,
        giftName: String,
        expirationDate: EvnovelDateTime,
        merchantName: String,
        merchantId: String,
    ) = build(
        Events.Category.StampsInfo, "stamps_gift_screen", mapOf(
            "status" to status.name,
            "gift_name" to giftName,
            "expiration_date" to expirationDate,
            "merchant_name" to merchantName,
            "merchant_id" to merchantId,
        )
    )

    fun stampsStampikScreenOpened(
        stampDiffCount: Int,
        stampName: String,
        merchantName: String,
        merchantId: String,
    ) = build(
        Events.Category.StampsInfo, "stamps_stampik_screen", mapOf(
            "stamp_diff_count" to stampDiffCount,
            "stamp_name" to stampName,
            "merchant_name" to merchantName,
            "merchant_id" to merchantId,
        )
    )

    fun stampsTapToWhereAvailableEvent(
        merchantName: String,
        merchantId: String,
    ) = build(
        Events.Category.StampsInfo, "stamps_screen_where_available_tap", mapOf(
            "merchant_name" to merchantName,
            "merchant_id" to merchantId,
        )
    )

    /**
     * The feed screen-open and feed tab-tap events each carry only the location flag.
     */
    fun feedScreenOpenEvent(locationEnable: Boolean) =
        build(Events.Category.Feed, "feed_screen", mapOf("location_enable" to locationEnable))

    fun feedTabTap(locationEnable: Boolean) =
        build(Events.Category.Feed, "feed_screen_tap", mapOf("location_enable" to locationEnable))

    /**
     * Records the three section sizes once feed data has loaded. All are Ints, and zero counts are
     * sent as 0 rather than omitted.
     */
    fun feedScreenDataObtained(deliveryCount: Int, campaignsCount: Int, nearestOrgsCount: Int) = build(
        Events.Category.Feed, "feed_screen_data_obtained", mapOf(
            "delivery_count" to deliveryCount,
            "campaigns_count" to campaignsCount,
            "nearest_orgs_count" to nearestOrgsCount
        )
    )

    val FEED_SHOW_NEAR_CAMPAINGS_TAP_EVENT =
        build(Events.Category.Feed, "feed_screen_show_near_campaigns_tap")

    val FEED_SHOW_ORGANIZATIONS_TAP_EVENT =
        build(Events.Category.Feed, "feed_screen_show_organizations_tap")

    val FEED_ALL_CAMPAIGNS_SCREEN_OPEN =
        build(Events.Category.Feed, "feed_screen_show_near_campaigns")

    val FEED_ALL_CAMPAIGNS_SCROLL_DOWN =
        build(Events.Category.Feed, "feed_screen_show_near_campaigns_scroll")

    /**
     * Records which campaign was picked in the near-campaigns list, with the organization's name
     * and id.
     */
    fun feedAllCampaignsScreenCampaignClicked(campaignName: String, organizatonName: String, organizationId: String) =
        build(
            Events.Category.Feed, "feed_screen_show_near_campaigns_select", mapOf(
                "campaign_name" to campaignName,
                "name" to organizatonName,
                "id" to organizationId,
            )
        )

    val FEED_ALL_PLACES_SCREEN_OPEN =
        build(Events.Category.Feed, "feed_screen_show_organizations")

    val FEED_ALL_PLACES_SCROLL_DOWN =
        build(Events.Category.Feed, "feed_screen_show_organizations_scroll")

    fun feedAllOrganizationsScreenOrganizationClicked(organizatonName: String, organizationId: String) =
        build(
            Events.Category.Feed, "feed_screen_show_near_campaigns_select", mapOf(
                "name" to organizatonName,
                "id" to organizationId,
            )
        )

    /**
     * The geocoding flow is a series of fixed, parameterless Feed events, each built once.
     */
    val GEOCODING_SCREEN_EVENT =
        build(Events.Category.Feed, "geocoding_screen")

    val GEOCODING_SCREEN_CURRENT_POSITION =
        build(Events.Category.Feed, "geocoding_screen_current_geo")

    val GEOCODING_SCREEN_POSITION_ON_MAP =
        build(Events.Category.Feed, "geocoding_screen_geo_on_map_tap")

    val GEOCODING_SCREEN_MAP_OPEN =
        build(Events.Category.Feed, "geocoding_screen_geo_on_map_screen")

    val GEOCODING_SCREEN_MAP_DONE =
        build(Events.Category.Feed, "geocoding_screen_geo_on_map_screen_submit")

    val GEOCODING_SCREEN_MAP_CANCEL =
        build(Events.Category.Feed, "geocoding_screen_geo_on_map_screen_cancel")

    val GEOCODING_SCREEN_ADDRESS_INPUT =
        build(Events.Category.Feed, "geocoding_screen_type_adress")

    val GEOCODING_SCREEN_ADDRESS_SELECT =
        build(Events.Category.Feed, "geocoding_screen_adress_select")

    val GEOCODING_SCREEN_CANCEL =
        build(Events.Category.Feed, "geocoding_screen_cancel")

    fun feedCampaignTap(campaignName: String) =
        build(Events.Category.Feed, "feed_screen_campaign_tap", mapOf("campaign_name" to campaignName))

    fun feedOrganizationTap(organizatonName: String, organizationId: String) =
        build(
            Events.Category.Feed, "feed_screen_organization_tap", mapOf(
                "name" to organizatonName,
                "id" to organizationId
            )
        )

    /**
     * screen is written as the ChequeCodeScreenType constant's name, e.g. "CheckInPopup", not a
     * separate screen string.
     */
    fun chequeCodeOpenEvent(screen: ChequeCodeScreenType) =
        build(Events.Category.ChequeCode, "promocode_screen", mapOf("screen" to screen.name))

    val CHEQUE_CODE_TAB_TAP_EVENT =
        build(Events.Category.ChequeCode, "tabbar_screen_promocode_tap")

    /**
     * Records the entered code, whether it was typed by hand, and the screen name in the same form
     * as chequeCodeOpenEvent.
     */
    fun chequeCodeActivateEvent(code: String, isManuallyEntered: Boolean, screen: ChequeCodeScreenType) =
        build(
            Events.Category.ChequeCode, "promocode_screen_activate", mapOf(
                "code" to code,
                "is_manually_entered" to isManuallyEntered,
                "screen" to screen.name,
            )
        )

    /**
     * order_status uses OrderStatus.name, so its text follows the enum constant's spelling.
     */
    fun ChequeCodeScreenSuccessEvent(orderId: String, placeId: String, placeName: String, orderStatus: OrderStatus) = build(
        Events.Category.ChequeCode, "promocode_screen_success", mapOf(
            "order_id" to orderId,
            "place_id" to placeId,
            "name" to placeName,
            "order_status" to orderStatus.name
        )
    )

    /**
     * The error code String goes under the key error_code, unlike the activation event, which uses
     * "code".
     */
    fun chequeCodeActivateErrorEvent(code: String, message: String, screen: ChequeCodeScreenType) =
        build(
            Events.Category.ChequeCode, "promocode_screen_error", mapOf(
                "error_code" to code,
                "message" to message,
                "screen" to screen.name
            )
        )

    /**
     * The profile screen-open event uses Category.Menu, while the edit and history taps that
     * follow use Profile.
     */
    val PROFILE_SCREEN_OPEN = build(Events.Category.Menu, "menu_screen")
    val PROFILE_EDIT_OPEN = build(Events.Category.Profile, "profile_screen")
    val HISTORY_TAP_EVENT = build(Events.Category.Profile, "history_list_tap")

    val PROFILE_EDIT =
        build(Events.Category.Profile, "profile_screen_edit")

    val PROFILE_CHANGE_AVATAR =
        build(Events.Category.Profile, "profile_screen_change_avatar")


    val PROFILE_CHANGE_AVATAR_SCREEN_OPEN =
        build(Events.Category.Profile, "profile_screen_change_avatar_method")

    val PROFILE_CHANGE_AVATAR_CHANGED =
        build(Events.Category.Profile, "profile_screen_avatar_changed")

    /**
     * Each flag is a Boolean for one profile field, not the field's value, so no personal data
     * enters this event.
     */
    fun profileSave(firstName: Boolean, lastName: Boolean, email: Boolean, birthday: Boolean) =
        build(
            Events.Category.Profile,
            "profile_screen_save",
            mapOf(
                "first_name" to firstName,
                "last_name" to lastName,
                "email" to email,
                "birthday" to birthday
            )
        )

    val PAYMENT_VARIANTS_OPEN = build(Events.Category.Profile, "menu_transaction_tap")
    val PROFILE_SCREEN_ALL_WALLETS_TAP = build(Events.Category.Profile, "profile_screen_all_wallets_tap")
    val PROFILE_SCREEN_ABOUT_APP_TAP = build(Events.Category.Profile, "profile_screen_about_app_tap")

    /**
     * fire is true only when the wallet has a current rank whose confirmation is non-null. A
     * missing rank yields false. balance is put into the map as read from the wallet.
     */
    fun profileScreenWalletTap(
        wallet: Wallet,
        organization: OrganizationInfo,
    ) = build(
        Events.Category.Profile, "profile_screen_wallet_tap", mapOf(
            "id" to organization.id,
            "name" to organization.name,
            "balance" to wallet.balance,
            "fire" to (wallet.currentRank?.confirmation != null)
        )
    )

    /**
     * tap_src defaults to "profile" when no source is given.
     */
    fun onHelpInProfileTapped(source: String = "profile") =
        build(Events.Category.Profile, "help_btn_tap", mapOf("tap_src" to source))

    fun onHelpChannelSelected(helpChannel: String) =
        build(Events.Category.Profile, "help_channel_select", mapOf("help_src" to helpChannel))

    val HISTORY_LIST_OPEN = build(Events.Category.Menu, "history_list_screen")
    val HISTORY_LIST_REFRESH = build(Events.Category.Menu, "history_list_pull_to_refresh")
    val HISTORY_LIST_PAGINATION = build(Events.Category.Menu, "history_list_screen_more")

    /**
     * type comes from getTypeFromOrderInfo and is_closed from the order. Organization name and id
     * are passed separately rather than read from the order.
     */
    fun historyDetailsOrderScreenOpen(
        orderInfo: OrderHistoryInfo,
        organizationId: String,
        organizationName: String
    ) = build(
        Events.Category.Menu, "history_details_order_screen", mapOf(
            "is_closed" to orderInfo.isClosed,
            "type" to orderInfo.getTypeFromOrderInfo(),
            "name" to organizationName,
            "id" to organizationId,
        )
    )

    /**
     * Maps the order type to text. MobileDelivery gives "delivery", Preorder gives "preorder", and
     * every other type, including any added later, falls into "regular".
     */
    private fun OrderHistoryInfo.getTypeFromOrderInfo(): String = when (orderType) {
        com.redmadrobot.evnovel.model.app.hisotry.OrderHistoryType.MobileDelivery -> "delivery"
        com.redmadrobot.evnovel.model.app.hisotry.OrderHistoryType.Preorder -> "preorder"
        else -> "regular"
    }

    fun historyDetailsOrderScreenPhoneCallTap(
        organizationId: String,
        organizationName: String,
    ) = build(
        Events.Category.Menu, "history_orderdetailscreen_callbutton_tap", mapOf(
            "name" to organizationName,
            "id" to organizationId,
        )
    )

    val FEEDBACK_OPEN = build(Events.Category.Menu, "feedback_screen")

    /**
     * action is sent as given, with no set of allowed values checked here.
     */
    fun feedbackEmailChangedEvent(action: String) =
        build(Events.Category.Menu, "feedback_screen_change_email", mapOf("action" to action))

    val FEEDBACK_SCREEN_OPEN_TAP =
        build(Events.Category.Profile, "feedback_tap")

    /**
     * isBad picks "bad" or "good". The feedback text goes into the event as passed. email records
     * only whether an address is present, and photos_count defaults to 0.
     */
    fun feedbackSendEvent(isBad: Boolean, text: String, hasEmail: Boolean, photosCount: Int = 0) =
        build(
            Events.Category.Menu,
            "feedback_screen_send",
            mapOf(
                "type" to if (isBad) "bad" else "good",
                "text" to text,
                "email" to hasEmail,
                "photos_count" to photosCount
            )
        )

    /**
     * Order screen event with ten always-present keys. status defaults to null and is then left
     * out of the map.
     */
    fun checkOpen(
        orgId: String,
        orderType: String,
        orgName: String,
        hasInitialCard: Boolean,
        initialTips: Int?,
        isInitialCardAttached: Boolean,
        arePaymentsAllowed: Boolean,
        areTipsAllowed: Boolean,
        areEvnovelBonusesAllowed: Boolean,
        areSpasiboBonusesAllowed: Boolean,
        status: OrderStatus? = null,
        orderId: String,
    ) =
        build(
            Events.Category.Check, "order_screen", mutableMapOf<String, Any?>(
                "order_type" to orderType,
                "name" to orgName,
                "org_id" to orgId,
                "order_id" to orderId,
                "initial_card" to hasInitialCard,
                "initial_card_attached" to isInitialCardAttached,
                "payments_allowed" to arePaymentsAllowed,
                "tips_allowed" to areTipsAllowed,
                "evnovel_bonus_allowed" to areEvnovelBonusesAllowed,
                "spasibo_bonus_allowed" to areSpasiboBonusesAllowed,
            ).apply {
                // initial_tips is converted to a String (e.g. 15 gives "15"), while status goes in
                // as the OrderStatus value itself rather than its name. Both are skipped when
                // null.
                initialTips?.let { put("initial_tips", it.toString()) }
                status?.let { put("status", it) }
            }
        )

    /**
     * The map is typed Any (non-null), so order_id can only be added through the null check, and
     * org_id is always present.
     */
    fun checkClosePreorderBillScreen(ordId: String, orderId: String?) =
        build(
            Events.Category.Check, "preorder_bill_screen_close",
            mutableMapOf<String, Any>("org_id" to ordId).apply {
                orderId?.let { put("order_id", it) }
            }
        )

    /**
     * The when is used as a value and has no else, so it must cover every SumType constant. A new
     * constant will not compile until it is mapped here. Both image and plain variants collapse to
     * the same text, e.g. TotalWithImage gives "total".
     */
    fun checkPromoInfoClicked(organizationName: String, organizationId: String, orderId: String, preOverAllLabel: SumType) =
        build(
            Events.Category.Check, "order_screen_promo_tap", mutableMapOf(
                "name" to organizationName, "id" to organizationId, "order_id" to orderId, "type" to when (preOverAllLabel) {
                    SumType.TotalWithImage -> "total"
                    SumType.TotalDiscountWithImage -> "total_discount"
                    SumType.Total -> "total"
                    SumType.TotalDiscount -> "total_discount"
                }
            )
        )

    /**
     * The no-promo and promo-in-order events carry the same three identifiers and differ only in
     * name.
     */
    fun checkPromoDisabledOpen(organizationName: String, organizationId: String, orderId: String) =
        build(
            Events.Category.Check, "order_screen_no_promo", mutableMapOf(
                "name" to organizationName,
                "id" to organizationId,
                "order_id" to orderId,
            )
        )

    fun checkPromoEnabledOpen(organizationName: String, organizationId: String, orderId: String) =
        build(
            Events.Category.Check, "order_screen_promo_in_order", mutableMapOf(
                "name" to organizationName,
                "id" to organizationId,
                "order_id" to orderId,
            )
        )

    fun checkBonusesEnabled(organizationName: String, organizationId: String, code: PaymentTypeCode?, orderId: String) =
        checkBonuses("order_screen_bonus_enable", organizationName, organizationId, code, orderId)

    fun checkBonusesDisabled(organizationName: String, organizationId: String, code: PaymentTypeCode?, orderId: String) =
        checkBonuses("order_screen_bonus_disable", organizationName, organizationId, code, orderId)

    /**
     * Shared by checkBonusesEnabled and checkBonusesDisabled, which pass only a different event
     * name.
     */
    private fun checkBonuses(
        screenName: String,
        name: String,
        id: String,
        code: PaymentTypeCode?,
        orderId: String,
    ) =
        build(Events.Category.Check, screenName, mutableMapOf<String, Any?>(
            "name" to name,
            "id" to id,
            "order_id" to orderId
        ).apply {
            // bonus_type is added only for the two bonus payment codes. Any other code, or null,
            // leaves the key out, so the event then carries just name, id and order_id.
            when (code) {
                PaymentTypeCode.EVNOVEL_BONUS -> put("bonus_type", "evnovel")
                PaymentTypeCode.SPASIBO_BONUS -> put("bonus_type", "spasibo")
                else -> {}
            }
        })

    /**
     * The payment-method choices (card, cash, Google Pay, card attach) share the same
     * name/id/order_id map and differ only in event name.
     */
    fun checkCardEnabled(name: String, id: String, orderId: String) =
        build(Events.Category.Check, "order_screen_card_enable", mapOf(
            "name" to name,
            "id" to id,
            "order_id" to orderId
        )
        )

    fun checkCardDisabled(name: String, id: String, orderId: String) =
        build(Events.Category.Check, "order_screen_cash_choice", mapOf(
            "name" to name,
            "id" to id,
            "order_id" to orderId
        )
        )

    fun checkGPayEnabled(name: String, id: String, orderId: String) =
        build(Events.Category.Check, "order_screen_gpay_choice", mapOf(
            "name" to name,
            "id" to id,
            "order_id" to orderId
        )
        )

    fun checkCardAttached(name: String, id: String, orderId: String) =
        build(Events.Category.Check, "order_screen_card_attach", mapOf(
            "name" to name,
            "id" to id,
            "order_id" to orderId
        ))

    /**
     * percent arrives already as a String and is stored unchanged.
     */
    fun checkTipsSelect(percent: String, orderId: String) =
        build(Events.Category.Check, "order_screen_tips", mapOf(
            "percent" to percent,
            "order_id" to orderId))

    /**
     * The map is typed Any, so only non-null values can enter it. The three Booleans and three
     * identifiers are always present.
     */
    fun checkButtonClicked(
        name: String,
        id: String,
        bonus: Boolean,
        card: Boolean,
        tipsPercent: Int?,
        tipsAmount: Boolean?,
        cardAttached: Boolean,
        orderId: String,
    ) =
        build(
            Events.Category.Check,
            "order_screen_pay",
            mutableMapOf<String, Any>(
                "name" to name,
                "id" to id,
                "order_id" to orderId,
                "bonus" to bonus,
                "card" to card,
                "card_attached" to cardAttached,
            ).apply {
                // tips_percent is stringified, e.g. 10 gives "10", and tips_amount is kept as a
                // Boolean. Each is omitted when null.
                tipsPercent?.let { put("tips_percent", it.toString()) }
                tipsAmount?.let { put("tips_amount", it) }
            }
        )

    /**
     * code stays an Int, and message and order_id are always set.
     */
    fun checkPaymentError(
        code: Int,
        message: String,
        info: OrganizationInfo?,
        orderId: String,
    ) = build(
        Events.Category.Check, "order_screen_error", mutableMapOf<String, Any>(
            "code" to code,
            "message" to message,
            "order_id" to orderId,
        ).apply {
            // name and id come from the same OrganizationInfo, so they are either both present or
            // both absent.
            if (info != null) {
                put("name", info.name)
                put("id", info.id)
            }
        }
    )

    /**
     * The two NFC read events are fixed vals that differ only in name.
     */
    val NFC_READ_TAG_CHECKIN_TABLE =
        build(Events.Category.NFC, "nfc_read_tag_checkin_table")

    val NFC_READ_TAG_FF =
        build(Events.Category.NFC, "nfc_read_tag_checkin_ff")

    /**
     * Returns two events in order: tips_paid_tap under Check, with suborder_id only when given,
     * then transaction_success with event="tips". suborderId defaults to null.
     */
    fun checkTipsPaymentSuccess(
        orderId: String,
        suborderId: String? = null,
        paymentType: String,
        placeId: String,
        name: String
    ) = listOf(
        build(Category.Check, "tips_paid_tap", mutableMapOf<String, Any>(
            "name" to name,
            "payment_type" to paymentType,
            "place_id" to placeId,
            "order_id" to orderId
        ).apply {
            suborderId?.let { put("suborder_id", it) }
        }),
        successfulTransaction("tips")
    )

    /**
     * The cash validation events are keyed by order_id, and the open event also records whether a
     * card is present.
     */
    fun cashValidationScreenOpened(orderId: String, hasCard: Boolean) =
        build(
            Events.Category.Check,
            "cash_validation_screen_open",
            mutableMapOf(
                "order_id" to orderId,
                "has_card" to hasCard
            )
        )

    fun cashValidationCodeEntered(orderId: String, codeToValidate: String) =
        build(
            Events.Category.Check,
            "cash_validation_code_entered",
            mutableMapOf(
                "order_id" to orderId,
                "code_to_validate" to codeToValidate
            )
        )

    /**
     * error_code is added as a String only when a numeric code exists (e.g. 403 gives "403").
     * error_message is always present.
     */
    fun cashValidationError(orderId: String, codeToValidate: String, errorCode: Int?, errorMessage: String) =
        build(
            Events.Category.Check,
            "cash_validation_error",
            mutableMapOf<String, Any>(
                "order_id" to orderId,
                "code_to_validate" to codeToValidate,
                "error_message" to errorMessage
            ).apply {
                errorCode?.let { put("error_code", it.toString()) }
            }
        )

    fun cashValidationSkipped(orderId: String) =
        build(
            Events.Category.Check,
            "cash_validation_pay_without_bonuses_tap",
            mutableMapOf(
                "order_id" to orderId
            )
        )

    fun cashValidationAttachCard(orderId: String) =
        build(
            Events.Category.Check,
            "cash_validation_link_card_tap",
            mutableMapOf(
                "order_id" to orderId
            )
        )

    /**
     * Check-in popup events carry the organization id and name. The open event also records
     * whether other locations may be chosen.
     */
    fun popupCheckInOpen(id: String, name: String, isOtherLocationsAllow: Boolean) =
        build(
            Events.Category.CheckIn,
            "location_preliminarylocation_screen",
            mapOf(
                "id" to id,
                "name" to name,
                "is_other_locations_allow" to isOtherLocationsAllow
            )
        )

    fun popupCheckInCurrentOrganizationAcceptTap(id: String, name: String) =
        build(
            Events.Category.CheckIn,
            "location_preliminarylocation_submit",
            mapOf(
                "id" to id,
                "name" to name
            )
        )

    fun popupCheckInOrganizationFromListTap(id: String, name: String) =
        build(
            Events.Category.CheckIn,
            "location_preliminarylocation_othermerchant_submit",
            mapOf(
                "id" to id,
                "name" to name
            )
        )

    fun popupCheckInCloseTap(id: String, name: String) =
        build(
            Events.Category.CheckIn,
            "location_preliminarylocation_close",
            mapOf(
                "id" to id,
                "name" to name
            )
        )

    fun checkInOrderShown(id: String, name: String, orderId: String, isTableCheckinEnabled: Boolean) =
        build(
            Events.Category.CheckIn,
            "checkin_waiting_screen_enter_table_success_inorder",
            mapOf(
                "id" to id,
                "name" to name,
                "order_id" to orderId,
                "is_table_checkin_enabled" to isTableCheckinEnabled
            )
        )

    /**
     * order_id is always the string "0" here and in several following check-in events, because no
     * order exists yet at these steps.
     */
    fun checkInEnterTableScreenOpenEvent(
        id: String,
        name: String,
        isTableCheckinEnabled: Boolean,
        isFastFoodEnabled: Boolean
    ) = build(
        Events.Category.CheckIn,
        "checkin_tablenumberscreen_screenappear",
        mapOf(
            "id" to id,
            "name" to name,
            "order_id" to "0",
            "is_table_checkin_enabled" to isTableCheckinEnabled,
            "is_fast_food_enabled" to isFastFoodEnabled
        )
    )

    fun checkInTableNumberEntered(
        id: String,
        name: String,
        isTableCheckinEnabled: Boolean,
        isFastFoodEnabled: Boolean
    ) = build(
        Events.Category.CheckIn,
        "checkin_tablenumberscreen_number_activation",
        mapOf(
            "id" to id,
            "name" to name,
            "order_id" to "0",
            "is_table_checkin_enabled" to isTableCheckinEnabled,
            "is_fast_food_enabled" to isFastFoodEnabled
        )
    )

    fun checkInFastFoodTapEvent(
        id: String,
        name: String,
        isTableCheckinEnabled: Boolean,
        isFastFoodEnabled: Boolean
    ) = build(
        Events.Category.CheckIn,
        "checkin_waiting_screen_fastfood_tap",
        mapOf(
            "id" to id,
            "name" to name,
            "order_id" to "0",
            "is_table_checkin_enabled" to isTableCheckinEnabled,
            "is_fast_food_enabled" to isFastFoodEnabled
        )
    )

    fun checkInChequeCodeTapEvent(
        id: String,
        name: String,
        isTableCheckinEnabled: Boolean,
        isPromocodeEnabled: Boolean
    ) = build(
        Events.Category.CheckIn,
        "checkin_waiting_screen_enter_promocode_tap",
        mapOf(
            "id" to id,
            "name" to name,
            "order_id" to "0",
            "is_table_checkin_enabled" to isTableCheckinEnabled,
            "is_promocode_enabled" to isPromocodeEnabled
        )
    )

    fun checkInFastFoodScreenOpenEvent(
        id: String,
        name: String,
        isTableCheckinEnabled: Boolean
    ) = build(
        Events.Category.CheckIn,
        "fastfood_screen",
        mapOf(
            "id" to id,
            "name" to name,
            "order_id" to "0",
            "is_table_checkin_enabled" to isTableCheckinEnabled
        )
    )

    fun checkInScanTapEvent(
        id: String,
        name: String,
        isTableCheckinEnabled: Boolean
    ) = build(
        Events.Category.CheckIn,
        "fastfood_screen_scan_tap",
        mapOf(
            "id" to id,
            "name" to name,
            "order_id" to "0",
            "is_table_checkin_enabled" to isTableCheckinEnabled
        )
    )

    /**
     * A null orderId is sent as "0", the same placeholder used before an order exists, so the key
     * is always present.
     */
    fun checkInApprovedStateEvent(
        id: String,
        name: String,
        isTableCheckinEnabled: Boolean,
        orderId: String?,
    ) = build(
        Events.Category.CheckIn,
        "checkin_approved_screen",
        mutableMapOf(
            "id" to id,
            "name" to name,
            "order_id" to (orderId ?: "0"),
            "is_table_checkin_enabled" to isTableCheckinEnabled
        )
    )

    fun checkInSwipeToRefreshEvent(id: String, name: String, orderId: String) =
        build(
            Events.Category.CheckIn,
            "checkin_pull_to_refresh",
            mapOf(
                "id" to id,
                "name" to name,
                "order_id" to orderId
            )
        )

    fun checkInTapToExitEvent(organization: OrganizationCheckInInfo) =
        build(
            Events.Category.CheckIn,
            "checkin_exit",
            mapOf(
                "id" to organization.id,
                "name" to organization.name
            )
        )

    /**
     * is_have_item is converted to "true" or "false" text to fit the map's String? value type.
     * order_id is set only when orderId is non-null.
     */
    fun checkInTapToSubmitExitEvent(
        organization: OrganizationCheckInInfo,
        orderId: String?,
        isHaveItem : Boolean
    ) =
        build(
            Events.Category.CheckIn,
            "checkin_exit_submit",
            mutableMapOf<String, String?>(
                "id" to organization.id,
                "name" to organization.name,
                "is_have_item" to isHaveItem.toString(),
            ).apply {
                orderId?.let {
                    set("order_id", orderId)
                }

            }
        )

    fun checkInTapToCancelExitEvent(organization: OrganizationCheckInInfo) =
        build(
            Events.Category.CheckIn,
            "checkin_exit_cancel",
            mapOf(
                "id" to organization.id,
                "name" to organization.name,
            )
        )

    /**
     * dialogFrom goes under the key "order" in all four email dialog events; the save event also
     * records the entered email.
     */
    fun checkInAddEmailDialogOpen(placeId: String, name: String, orderId: String, dialogFrom: String) =
        build(
            Events.Category.CheckIn,
            "checkin_popup_email_request",
            mapOf(
                "place_id" to placeId,
                "name" to name,
                "order_id" to orderId,
                "order" to dialogFrom,
            )
        )

    fun checkInAddEmailDialogSave(placeId: String, name: String, orderId: String, email: String, dialogFrom: String) =
        build(
            Events.Category.CheckIn,
            "checkin_popup_send_email",
            mapOf(
                "place_id" to placeId,
                "name" to name,
                "order_id" to orderId,
                "email" to email,
                "order" to dialogFrom
            )
        )

    fun checkInAddEmailDialogCancel(placeId: String, name: String, orderId: String, dialogFrom: String) =
        build(
            Events.Category.CheckIn,
            "checkin_popup_cancel_email",
            mapOf(
                "place_id" to placeId,
                "name" to name,
                "order_id" to orderId,
                "order" to dialogFrom,
            )
        )


    fun checkInAddEmailDialogSkip(placeId: String, name: String, orderId: String, dialogFrom: String) =
        build(
            Events.Category.CheckIn,
            "checkin_popup_skip_email",
            mapOf(
                "place_id" to placeId,
                "name" to name,
                "order_id" to orderId,
                "order" to dialogFrom,
            )
        )

    fun checkInTapToPayBtnEvent(id: String, name: String, orderId: String, isTableCheckinEnabled: Boolean) =
        build(
            Events.Category.CheckIn,
            "checkin_gopay",
            mapOf(
                "id" to id,
                "name" to name,
                "order_id" to orderId,
                "is_table_checkin_enabled" to isTableCheckinEnabled
            )
        )

    fun checkInOnErrorGoToPayEvent(id: String, name: String, orderId: String) =
        build(
            Events.Category.CheckIn,
            "checkin_gopay_error",
            mapOf(
                "id" to id,
                "name" to name,
                "order_id" to orderId
            )
        )

    /**
     * checkin_source records how the table number was obtained, passed as text, with order_id
     * fixed at "0".
     */
    fun checkInTableSuccessEvent(id: String, name: String, isTableCheckinEnabled: Boolean, tableNumberSource : String) =
        build(
            Events.Category.CheckIn,
            "checkin_waiting_screen_enter_table_success",
            mapOf(
                "id" to id,
                "name" to name,
                "order_id" to "0",
                "is_table_checkin_enabled" to isTableCheckinEnabled,
                "checkin_source" to tableNumberSource
            )
        )

    /**
     * screen is chosen by the flag: true gives "order_screen" and false gives
     * "checkin_approved_screen".
     */
    fun checkInSplitTapEvent(
        organizationId: String,
        organizationName: String,
        orderId: String,
        isOrderScreen: Boolean
    ) = build(
        Events.Category.CheckIn,
        "order_orderscreen_splitbutton_tap",
        mapOf(
            "id" to organizationId,
            "name" to organizationName,
            "order_id" to orderId,
            "screen" to if (isOrderScreen) "order_screen" else "checkin_approved_screen"
        )
    )

    /**
     * When orgId is null the event gets an empty map, not null. This differs from parameterless
     * events, whose map stays null.
     */
    fun checkInCloseEnterTableScreen(orgId: String?) =
        build(
            Events.Category.CheckIn,
            "checkin_table_screen_close",
            mutableMapOf<String, String?>().apply {
                orgId?.let { put("org_id", it) }

            }
        )

    fun checkInWaitingScreenClose(orgId: String?) =
        build(
            Events.Category.CheckIn,
            "checkin_waiting_screen_close",
            mutableMapOf<String, String?>().apply {
                orgId?.let { put("org_id", it) }
            }
        )

    /**
     * order_id is optional, but if_empty_order is always added, using the three-way text from
     * toOrderFieldState.
     */
    fun orderUnbind(
        orderId: String?,
        ifEmptyOrder: Boolean?,
    ) = build(
        Category.Order,
        "chekin_order_unbind",
        mutableMapOf<String, String>().apply {
            orderId?.let { put("order_id", it) }
            put("if_empty_order", ifEmptyOrder.toOrderFieldState())
        }
    )

    /**
     * Converts a nullable Boolean to one of three labels: true gives "filled", false gives "empty"
     * and null gives "undefined". The when needs no else because these three cases cover every
     * value of Boolean?.
     */
    private fun Boolean?.toOrderFieldState(): String = when (this) {
        true -> "filled"
        false -> "empty"
        null -> "undefined"
    }

    fun orderErrorUserNotBound() = build(Category.Order, "chekin_order_error_bound")

    /**
     * split_source is the SplitSource constant's name lowercased with the device's default Locale,
     * so the exact text can depend on the locale.
     */
    fun splitOrderSelectionOpenEvent(id: String, name: String, orderId: String, splitSource: SplitSource) = build(
        Events.Category.CheckIn,
        "split_orderscreen_screen_appear",
        mapOf(
            "id" to id,
            "name" to name,
            "order_id" to orderId,
            "split_source" to splitSource.name.lowercase(Locale.getDefault())
        )
    )

    fun splitOrderPayTapEvent(id: String, name: String, orderId: String) = build(
        Events.Category.CheckIn,
        "split_orderscreen_paybutton_tap",
        mapOf(
            "id" to id,
            "name" to name,
            "order_id" to orderId
        )
    )

    fun splitOrderInfoTapEvent(id: String, name: String, orderId: String) = build(
        Events.Category.CheckIn,
        "split_orderscreen_infobutton_tap",
        mapOf(
            "id" to id,
            "name" to name,
            "order_id" to orderId
        )
    )

    fun splitOrderCloseTapEvent(id: String, name: String, orderId: String) = build(
        Events.Category.CheckIn,
        "split_orderscreen_closescreenbutton_tap",
        mapOf(
            "id" to id,
            "name" to name,
            "order_id" to orderId
        )
    )

    fun splitOrderCloseConfirmTapEvent(id: String, name: String, orderId: String) = build(
        Events.Category.CheckIn,
        "split_orderscreen_closescreenconfirmbutton_tap",
        mapOf(
            "id" to id,
            "name" to name,
            "order_id" to orderId
        )
    )

    fun splitOrderInviteFriendClickEvent(
        id: String,
        name: String,
        orderId: String
    ) = build(
        Events.Category.CheckIn,
        "split_orderscreen_invite_friend",
        mapOf(
            "id" to id,
            "name" to name,
            "order_id" to orderId
        )
    )

    /**
     * These split-order alert and panel events are filed under Category.Check, while the split
     * screen events above use CheckIn.
     */
    fun splitOrderCloseSplitDialogOpenEvent(
        organizationId: String,
        organizationName: String,
        orderId: String,
    ) = build(
        Events.Category.Check,
        "split_orderscreen_closesplit_allert",
        mapOf(
            "id" to organizationId,
            "name" to organizationName,
            "order_id" to orderId
        )
    )

    fun splitOrderYouChoseButtonClickEvent(
        organizationId: String,
        organizationName: String,
        orderId: String,
    ) = build(
        Events.Category.Check,
        "split_orderscreen_myorder_tap",
        mapOf(
            "id" to organizationId,
            "name" to organizationName,
            "order_id" to orderId
        )
    )

    fun splitOrderExpandedPanelShownEvent(
        organizationId: String,
        organizationName: String,
        orderId: String,
    ) = build(
        Events.Category.Check,
        "split_orderscreen_myorder_screen",
        mapOf(
            "id" to organizationId,
            "name" to organizationName,
            "order_id" to orderId
        )
    )

    fun splitOrderWasClosedInCashDeskAlertOpenEvent(
        organizationId: String,
        organizationName: String,
        orderId: String,
    ) = build(
        Events.Category.Check,
        "split_orderscreen_closeorder_allert",
        mapOf(
            "id" to organizationId,
            "name" to organizationName,
            "order_id" to orderId
        )
    )

    fun splitOrderInputTableNumberAgainAlertOpenEvent(
        organizationId: String,
        organizationName: String,
        orderId: String,
    ) = build(
        Events.Category.Check,
        "split_orderscreen_orderrefresh_allert",
        mapOf(
            "id" to organizationId,
            "name" to organizationName,
            "order_id" to orderId
        )
    )

    /**
     * allert is "close_order" when isCloseOrder is true and "order_refresh" otherwise. This
     * separates the two alerts opened by the functions above.
     */
    fun splitOrderAlertButtonOkClickedEvent(
        organizationId: String,
        organizationName: String,
        orderId: String,
        isCloseOrder: Boolean,
    ) = build(
        Events.Category.Check,
        "split_orderscreen_allert_ok",
        mapOf(
            "id" to organizationId,
            "name" to organizationName,
            "order_id" to orderId,
            "allert" to if (isCloseOrder) "close_order" else "order_refresh"
        )
    )

    /**
     * type is "onboarding" when the flag is set and "to_pay" by default. The bind and skip tap
     * events use the same rule.
     */
    fun bindCardOfferOpenEvent(isOnboarding: Boolean = false) =
        build(
            Category.LinkCardAfterCheck,
            "bind_card_offer_screen",
            mapOf("type" to if (isOnboarding) "onboarding" else "to_pay")
        )

    fun tapToBindCardEvent(isOnboarding: Boolean = false) =
        build(
            Category.LinkCardAfterCheck,
            "bind_card_offer_screen_bind_tap",
            mapOf("type" to if (isOnboarding) "onboarding" else "to_pay")
        )

    fun tapToSkipBindingCardEvent(isOnboarding: Boolean = false) =
        build(
            Category.LinkCardAfterCheck,
            "bind_card_offer_screen_skip_tap",
            mapOf("type" to if (isOnboarding) "onboarding" else "to_pay")
        )
    
    /**
     * Both counts default to 0 and are always present. nearest_place_distance is added only when a
     * distance is known, which separates "unknown" from 0.
     */
    fun searchResultsShown(
        restCountMap: Int = 0,
        restCountList: Int = 0,
        nearestPlaceDistance: Int?,
    ) =
        build(Category.Search, "search_results", mutableMapOf<String, Any>(
            "rest_count_map" to restCountMap,
            "rest_count_list" to restCountList,
        ).apply {
            nearestPlaceDistance?.let { put("nearest_place_distance", it) }
        })


    /**
     * direction goes in as its title, while the start position guid (a Long) and the position
     * number stay numeric.
     */
    fun searchResultsListScroll(
        direction: SearchResultsScrollDirection,
        restStartPositionGuid: Long,
        restStartPositionNumber: Int,
    ) = build(Category.Search, "filter_result_list_scroll", mapOf<String, Any>(
        "direction" to direction.title,
        "rest_start_position_guid" to restStartPositionGuid,
        "rest_start_position_number" to restStartPositionNumber,
    ))

    /**
     * Records where the list was when hidden. The guid key is rest_end_search_position_guid, while
     * the number key is rest_end_position_number.
     */
    fun searchResultsListHide(
        restEndPositionGuid: Long,
        restEndPositionNumber: Int,
    ) = build(Category.Search, "filter_result_list_hide", mapOf<String, Any>(
        "rest_end_search_position_guid" to restEndPositionGuid,
        "rest_end_position_number" to restEndPositionNumber,
    ))

    /**
     * Supplies the direction text for searchResultsListScroll.
     */
    enum class SearchResultsScrollDirection(val title: String) {
        ASCENDING("ascending"),
        DESCENDING("descending"),
    }

    /**
     * shtampiki_count and gifts_count default to 0, so receipts without stamps or gifts still
     * carry both keys.
     */
    fun receiptOpenEvent(name: String, placeId: String, orderId: String, paymentTypes: String, pushEnabled: Boolean, shtampikiCount: Int = 0, giftsCount: Int = 0) =
        build(
            Events.Category.Receipt, "receipt_screen", mutableMapOf(
                "name" to name,
                "place_id" to placeId,
                "order_id" to orderId,
                "payment_types" to paymentTypes,
                "push_enabled" to pushEnabled,
                "shtampiki_count" to shtampikiCount,
                "gifts_count" to giftsCount,

            )
        )

    /**
     * Returns receipt_screen_preorder followed by transaction_success with event="preorder", in
     * that order.
     */
    fun receiptPreorderOpenEvent(name: String, placeId: String, orderId: String, paymentTypes: String) = listOf(
        build(
            Category.Receipt, "receipt_screen_preorder", mutableMapOf(
                "name" to name,
                "place_id" to placeId,
                "order_id" to orderId,
                "payment_types" to paymentTypes,
            )
        ),
        successfulTransaction("preorder")
    )

    /**
     * like and text_present are Booleans, so the receipt submit event never holds the review text
     * itself.
     */
    fun receiptSubmit(name: String, id: String, orderId: String, like: Boolean, textPresent: Boolean) =
        build(Category.Receipt, "receipt_screen_submit", mapOf(
            "name" to name,
            "id" to id,
            "order_id" to orderId,
            "like" to like,
            "text_present" to textPresent,
        ))

    fun receiptTapToCancelEvent(name: String, id: String, orderId: String): AnalyticEvent =
        build(Category.Receipt, "receipt_screen_cancel", mapOf(
            "name" to name,
            "id" to id,
            "order_id" to orderId
        ))

    fun receiptTapToStampEvent(name: String, id: String, orderId: String): AnalyticEvent =
        build(Category.Receipt, "receipt_screen_stamps_item_tap", mapOf(
            "name" to name,
            "id" to id,
            "order_id" to orderId
        ))

    fun receiptTapToPresentEvent(name: String, id: String, orderId: String): AnalyticEvent =
        build(Category.Receipt, "receipt_screen_presents_item_tap", mapOf(
            "name" to name,
            "id" to id,
            "order_id" to orderId
        ))

    fun receiptShowMoreTapped(orderId: String): AnalyticEvent =
        build(Category.Receipt, "receipt_screen_show_more_tap",mapOf(
            "order_id" to orderId
        ))

    /**
     * The single place that builds transaction_success under Receipt. successReservation,
     * checkTipsPaymentSuccess and receiptPreorderOpenEvent each append it, with their own event
     * label, after their specific event.
     */
    private fun successfulTransaction(event: String) = build(Events.Category.Receipt, "transaction_success", mapOf("event" to event))

    val ABOUT_SECURITY_OPEN =
        build(Events.Category.CardLink, "about_security_choose_screen")

    val FAQ_SCREEN_TAP = build(Events.Category.FAQ, "faq_tap")

    val FAQ_SCREEN_OPEN = build(Events.Category.FAQ, "faq_screen")

    /**
     * The promo, rate-app and location permission events that follow are fixed vals with no
     * parameters.
     */
    val PROMOCODES_SPASIBO = build(Events.Category.PromoCodes, "promo_spasibo")

    val RATE_APP = build(Events.Category.Common, "rateapp_rate")
    val RATE_APP_CANCEL = build(Events.Category.Common, "rateapp_cancel")

    val PERMISSION_LOCATION_ALLOW = build(Events.Category.Common, "location_allow")
    val PERMISSION_LOCATION_NOT_ALLOW = build(Events.Category.Common, "location_not_allow")

    /**
     * Reports both permission states together under the USER_PERMISSION category, whose title is
     * "UserPermission".
     */
    fun notificationSettings(isNotificationsEnable: Boolean, isLocationServiceEnable: Boolean) = build(
        Events.Category.USER_PERMISSION, "user_permission", mapOf(
            "is_notifications_enable" to isNotificationsEnable,
            "is_location_service_enable" to isLocationServiceEnable
        )
    )

    fun enableNotificationsScreenOpen(organizationName: String, organizationId: String, orderId: String) =
        enableNotificationsEvent("notice_on_screen", organizationName, organizationId, orderId)

    fun enableNotificationsClicked(organizationName: String, organizationId: String, orderId: String) =
        enableNotificationsEvent("notice_on_screen_submit", organizationName, organizationId, orderId)

    fun enableNotificationsCancel(organizationName: String, organizationId: String, orderId: String) =
        enableNotificationsEvent("notice_on_screen_cancel", organizationName, organizationId, orderId)

    /**
     * Shared by the three notice_on_screen events. They differ only in screenName and all go under
     * Check with name, id and order_id.
     */
    private fun enableNotificationsEvent(screenName: String, name: String, id: String, orderId: String) = build(
        Category.Check, screenName, mapOf(
            "name" to name,
            "id" to id,
            "order_id" to orderId
        )
    )

    /**
     * The push delivered event uses Category.Push, while pushOpened below is filed under
     * StampsInfo. Both carry only push_type.
     */
    fun pushDelivered(pushType: String) = build(
        Events.Category.Push, "push_delivered", mapOf(
            "push_type" to pushType
        )
    )

    fun pushOpened(pushType: String) = build(
        Events.Category.StampsInfo, "push_opened", mapOf(
            "push_type" to pushType
        )
    )

    /**
     * code is always present. Each of the nine optional values is added only when non-null, so a
     * call with just code produces a one-entry map. Key names are literal and mix styles, e.g.
     * api_code next to metricName.
     */
    fun errorOccuredEvent(
        code: Int,
        apiCode: Int? = null,
        errorMessage: String? = null,
        errorDescription: String? = null,
        metricName: String? = null,
        eventType: String? = null,
        userId: String? = null,
        userPhone: String? = null,
        serverRequest: String? = null,
        serverResponse: String? = null
    ) =
        build(
            Events.Category.Error,
            "error_occured",
            mutableMapOf<String, Any?>(
                "code" to code
            ).apply {
                apiCode?.let { put("api_code", it) }
                errorMessage?.let { put("error_message", it) }
                errorDescription?.let { put("error_description", it) }
                metricName?.let { put("metricName", it) }
                eventType?.let { put("eventType", it) }
                userId?.let { put("userId", it) }
                userPhone?.let { put("userPhone", it) }
                serverRequest?.let { put("serverRequest", it) }
                serverResponse?.let { put("serverResponse", it) }
            }
        )

    /**
     * The city change events carry the current and offered city names under the same two keys.
     */
    fun changeCityScreenShown(currentCity: String, offeredCity: String) =
        build(
            Category.Profile, "change_city_screen_show",
            mapOf(
                "current_city" to currentCity,
                "offered_city" to offeredCity
            )
        )

    fun changeCityClicked(currentCity: String, offeredCity: String) =
        build(
            Category.Profile, "change_city_tap",
            mapOf(
                "current_city" to currentCity,
                "offered_city" to offeredCity
            )
        )

    /**
     * The screen index is stringified, e.g. 2 gives "2".
     */
    fun closeOnboardingClicked(screen: Int) =
        build(
            Category.Profile, "onboarding_tap_close",
            mapOf(
                "screen" to screen.toString()
            )
        )

    val ONBOARDING_PASSED_CLICKED = build(
        Category.Profile, "onboarding_full_success"
    )

    /**
     * Copies the given String map into a new map so build receives its own copy. A null map gives
     * an empty map, not null. The name is used as the event name under Category.Preorder.
     */
    fun webAnalyticEvent(name: String, map: Map<String, String>?): AnalyticEvent {
        val result = mutableMapOf<String, Any?>().apply {
            map?.let { putAll(it) }
        }
        return build(Events.Category.Preorder, name, result)
    }

    /**
     * Produces the same category and name as onHelpInProfileTapped, but with no tap_src parameter.
     */
    fun supportChatClick(): AnalyticEvent =
        build(Events.Category.Profile, "help_btn_tap")

    fun faqButtonClick(): AnalyticEvent =
        build(Events.Category.Profile, "faq_btn_tab")

    /**
     * Builds the same event as onHelpChannelSelected: help_channel_select with help_src.
     */
    fun supportChannelSelect(supportChannel: String): AnalyticEvent =
        build(Events.Category.Profile, "help_channel_select", mapOf("help_src" to supportChannel))

    /**
     * Records whether the card was bound and which screen started the attempt.
     */
    fun tryToBindCard(cardWasBinded: Boolean, sourceScreen: String) = build(
        Category.Profile, "try_add_card", mapOf(
            "card_was_binded" to cardWasBinded,
            "source" to sourceScreen
        )
    )

    fun preorderCloseScreen(ordId: String) =
        build(Events.Category.Preorder, "preorder_screen_close", mapOf("org_id" to ordId))

    /**
     * Compile-time String constant holding "manual".
     */
    const val TIPS_MANUAL = "manual"

    /**
     * toString lowercases the name with an English locale, so START gives "start" and RESTART
     * gives "restart" whatever the device locale is.
     */
    enum class AppLaunchType {
        START,
        RESTART,
        RESUME;

        override fun toString(): String = name.lowercase(Locale("en"))
    }

    /**
     * build sends title, not the constant's name, so some categories report under a different
     * word. For example, PlaceInfo sends "MerchantsInfo", PlacesList sends "MerchantsList" and
     * ChequeCode sends "PromoCode". Renaming a constant leaves events unchanged, but editing a
     * title changes every event in that category.
     */
    enum class Category(val title: String) {
        Common("Common"),
        Error("Error"),
        Referral("Referral"),
        Places("Places"),
        Reservation("Reservation"),
        Feed("Feed"),
        ChequeCode("PromoCode"),
        PlaceInfo("MerchantsInfo"),
        Profile("Profile"),
        PhoneNumber("PhoneNumber"),
        SmsCode("SmsCode"),
        MainScreen("MainScreen"),
        PlacesMap("PlacesMap"),
        PlacesList("MerchantsList"),
        CampaignInfo("CampaignInfo"),
        StampsInfo("StampsInfo"),
        PromoCodes("PromoCodes"),
        AllPlacesInfo("AllMerchantsInfo"),
        Menu("Menu"),
        Check("Check"),
        CheckIn("CheckIn"),
        LinkCardAfterCheck("CheckCardLink"),
        Receipt("Receipt"),
        CardLink("CardLink"),
        USER_PERMISSION("UserPermission"),
        FAQ("FAQ"),
        NFC("NFC"),
        Push("Push"),
        PersonalFeed("PersonalFeed"),
        Favorites("Favorites"),
        Order("Order"),
        Search("Search"),
        Preorder("Preorder")
    }

    /**
     * The events that take this type send screen.name, the constant's Kotlin name such as
     * CheckInScreen.
     */
    enum class ChequeCodeScreenType(screenName: String) {
        ChequeCodeTab("promocode_tab"),
        ProfileScreen("profile_screen"),
        CheckInPopup("check_in_popup"),
        CheckInScreen("check_in_screen")
    }

    /**
     * Each title is the lowercase source text. MAIN_SCREEN's "main_screen" is the one written by
     * mainScreenCodeForCashierTap.
     */
    enum class CodeForReceiptAndCashierSource(val title: String) {
        MAIN_SCREEN("main_screen"),
        PROFILE("profile"),
        OTHER("other")
    }

    /**
     * Each constant carries its source text in value, e.g. SEARCH_MAP gives "searchmap".
     * placeScreenOpen takes clickSource as a String, so a constant contributes only through its
     * value.
     */
    enum class PlaceScreenSource(val value: String) {
        FEED_OTHER("feed_other_places"),
        FEED_NEAREST("feed_nearest_places"),
        LIST("list"),
        MAIN("main"),
        CAMPAIGN("campaign"),
        SEARCH_TABLE("searchtable"),
        ACTIVE_SEARCH("activesearch"),
        SEARCH_MAP("searchmap"),
        FAVORITES("favorites"),
        RESERVATION("reservations"),
        OTHER("other")
    }

    /**
     * Every event in this object is created here. The contour is always General, the category is
     * reduced to its title string, and the map is passed through unchanged, staying null when
     * omitted. Being internal, it can be called from elsewhere in the same module.
     */
    internal fun build(category: Category, name: String, map: Map<String, Any?>? = null) = AnalyticEvent(
        AnalyticEvent.Contour.General, category.title, name, map
    )

}
