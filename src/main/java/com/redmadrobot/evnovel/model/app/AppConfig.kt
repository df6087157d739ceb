/*
 * Holds the application's remote feature switches as a single immutable value that Gson fills from
 * a JSON object, one key per property as named in each @SerializedName annotation. Twenty-eight
 * flags are plain Booleans, and organizationInfoSupportedFeatures is an optional list of strings.
 * Because Gson sets fields by reflection, a key missing from the JSON leaves its Boolean false and
 * the list null instead of failing.
 */
package com.redmadrobot.evnovel.model.app

import com.google.gson.annotations.SerializedName

/**
 * The JSON key, not the property name, decides which value lands where, so a property can be
 * renamed freely but editing an annotation string changes what is read. For example,
 * "promocode_tab_enabled" fills chequeCodeTabEnabled. Being a data class, equality and copy cover
 * all twenty-nine properties.
 */
data class AppConfig(
    @SerializedName("onboarding_enabled")
    val isOnboardingEnabled: Boolean,
    @SerializedName("promocode_tab_enabled")
    val chequeCodeTabEnabled: Boolean,
    @SerializedName("ranks_enabled")
    val isRanksEnabled: Boolean,
    @SerializedName("sbol_enabled")
    val isSbolEnabled: Boolean,
    @SerializedName("invite_friends_enabled")
    val isInviteFriendsEnabled: Boolean,
    @SerializedName("split_invite_enabled")
    val isInviteToSplitEnabled: Boolean,
    @SerializedName("split_on_payment_enabled")
    val isSplitOnPaymentEnabled: Boolean,
    @SerializedName("can_skip_email_validation_on_payment")
    val canSkipEmailValidationOnPayment: Boolean,
    @SerializedName("show_place_logo")
    val showPlaceLogo: Boolean,
    @SerializedName("show_confetti_animation")
    val showConfettiAnimation: Boolean,
    @SerializedName("show_campaign_all_filials_button")
    val showCampaignAllFilialsButton: Boolean,
    @SerializedName("show_logo_in_campaign")
    val showLogoInCampaign: Boolean,
    @SerializedName("show_pin_with_organization_icon")
    val showPinWithOrganizationIcon: Boolean,
    @SerializedName("is_user_permitted_pay_by_card")
    val isUserPermittedPayByCard: Boolean,
    @SerializedName("show_all_places_in_carousel")
    val shouldShowAllPlacesInCarousel: Boolean,
    @SerializedName("is_wallets_available")
    val isWalletsAvailable: Boolean,
    @SerializedName("is_promocodes_available")
    val isPromocodesAvailable: Boolean,
    @SerializedName("cheque_show_promocodes_carousel_instead_promocode_button")
    val isChequeShowPromocodesCarousel: Boolean,
    @SerializedName("show_lottie_animations_for_services")
    val showLottieAnimationsForServices: Boolean,
    @SerializedName("support_in_messengers_enabled")
    val isSupportInMessengersEnabled: Boolean,
    @SerializedName("find_my_bonuses_enabled")
    val findMyBonusesEnabled: Boolean,
    @SerializedName("show_public_offer_documents")
    val showPublicOfferDocuments: Boolean,
    @SerializedName("reservations_enabled")
    val reservations_enabled: Boolean,
    @SerializedName("google_pay_enabled")
    val isGooglePayEnabled: Boolean,
    @SerializedName("map_carousel_show_check_in_button")
    val mapCarouselShowCheckInButton: Boolean,
    @SerializedName("organization_services_popup_enabled")
    val isOrganizationServicesPopUpEnabled: Boolean,
    @SerializedName("organization_info_supported_features")
    val organizationInfoSupportedFeatures: ArrayList<String>?,
    @SerializedName("has_distance_limit_at_old_feed")
    val hasDistanceLimitAtOldFeed: Boolean,
    @SerializedName("app_deprecated")
    val isAppDeprecated: Boolean
)
