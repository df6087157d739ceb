/*
 * Declares the flag queries implementations must answer, each a yes-or-no check on whether an app
 * feature or UI element is on, except one list-valued query. Nothing here says where the values
 * come from, so callers depend only on this contract.
 */
package com.redmadrobot.plazius.session

import java.util.ArrayList

interface FeatureToggles {

    fun isReservationEnabled(): Boolean
    fun isOnboardingEnabled(): Boolean
    fun isChequeCodeTabEnabled(): Boolean
    fun isWalletsAvailable(): Boolean

    fun isSupportInMessengersEnabled(): Boolean
    fun findMyBonusesEnabled(): Boolean
    fun canSkipEmailValidationOnPayment(): Boolean
    fun isInviteFriendsEnabled(): Boolean
    fun isRanksEnabled(): Boolean
    fun showPinWithOrganizationIcon(): Boolean
    fun isSbolEnabled(): Boolean
    fun isGooglePayEnabled(): Boolean
    fun isPromocodesAvailable(): Boolean
    fun isUserPermittedPayByCard(): Boolean
    fun isAppDeprecated(): Boolean
    fun isChequeShowPromocodesCarousel(): Boolean
    fun mapCarouselShowCheckInButton(): Boolean
    fun hasDistanceLimitAtOldFeed(): Boolean
    fun showPublicOfferDocuments(): Boolean
    /**
     * This is the only non-Boolean query, and it returns a mutable java.util.ArrayList of strings
     * rather than a read-only List.
     */
    fun getOrganizationInfoSupportedFeatures(): ArrayList<String>
    fun isOrganizationServicesPopUpEnabled(): Boolean
    fun isSplitOnPaymentEnabled(): Boolean
    fun isInviteToSplitEnabled(): Boolean
    fun showAllPlacesInCarousel(): Boolean
    fun showCampaignAllFilialsButton(): Boolean
    fun showLogoInCampaign(): Boolean
    fun showPlaceLogo(): Boolean
    fun showConfettiAnimation(): Boolean
    fun showLottieAnimationsForServices(): Boolean

    /**
     * The empty companion object gives a FeatureToggles.Companion receiver, so extension members
     * can be declared on it and called as FeatureToggles.name.
     */
    companion object
}
