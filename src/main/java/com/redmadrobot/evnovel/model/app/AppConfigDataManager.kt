/*
 * Answers the app's feature-toggle queries from a JSON asset that ships with the app. Gson parses
 * the asset app_config.json into one AppConfig the first time any toggle is asked for. That object
 * is then kept for the life of this manager. Each override only reads one field of it, so the
 * toggles cannot change until a new manager is built. Only the supported-features list has a
 * fallback, which is used when its field is null.
 */
package com.redmadrobot.evnovel.model.app

import android.content.Context
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.redmadrobot.plazius.session.FeatureToggles

class AppConfigDataManager(
    private val context: Context,
    private val gson: Gson
) : FeatureToggles {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls parse the asset once. If
     * parsing throws, nothing is cached: the exception reaches whichever toggle was called, and
     * the next call tries again.
     */
    private val appConfig: AppConfig by lazy { loadAppConfig() }

    override fun isOnboardingEnabled(): Boolean {
        return appConfig.isOnboardingEnabled
    }

    override fun isChequeCodeTabEnabled(): Boolean {
        return appConfig.chequeCodeTabEnabled
    }

    override fun isSbolEnabled(): Boolean {
        return appConfig.isSbolEnabled
    }

    override fun isInviteFriendsEnabled(): Boolean {
        return appConfig.isInviteFriendsEnabled
    }

    override fun isInviteToSplitEnabled(): Boolean {
        return appConfig.isInviteToSplitEnabled
    }

    override fun isSplitOnPaymentEnabled(): Boolean {
        return appConfig.isSplitOnPaymentEnabled
    }

    override fun canSkipEmailValidationOnPayment(): Boolean {
        return appConfig.canSkipEmailValidationOnPayment
    }

    override fun showPlaceLogo(): Boolean {
        return appConfig.showPlaceLogo
    }

    override fun showConfettiAnimation(): Boolean {
        return appConfig.showConfettiAnimation
    }

    override fun showCampaignAllFilialsButton(): Boolean {
        return appConfig.showCampaignAllFilialsButton
    }

    override fun showLogoInCampaign(): Boolean {
        return appConfig.showLogoInCampaign
    }

    override fun showPinWithOrganizationIcon(): Boolean {
        return appConfig.showPinWithOrganizationIcon
    }

    override fun isUserPermittedPayByCard(): Boolean {
        return appConfig.isUserPermittedPayByCard
    }

    override fun isRanksEnabled(): Boolean {
        return appConfig.isRanksEnabled
    }

    override fun showAllPlacesInCarousel(): Boolean {
        return appConfig.shouldShowAllPlacesInCarousel
    }

    override fun isWalletsAvailable(): Boolean {
        return appConfig.isWalletsAvailable
    }

    override fun isPromocodesAvailable(): Boolean {
        return appConfig.isPromocodesAvailable
    }

    override fun isChequeShowPromocodesCarousel(): Boolean {
        return appConfig.isChequeShowPromocodesCarousel
    }

    override fun showLottieAnimationsForServices(): Boolean {
        return appConfig.showLottieAnimationsForServices
    }

    override fun isSupportInMessengersEnabled(): Boolean {
        return appConfig.isSupportInMessengersEnabled
    }

    override fun findMyBonusesEnabled(): Boolean {
        return appConfig.findMyBonusesEnabled
    }

    override fun showPublicOfferDocuments(): Boolean {
        return appConfig.showPublicOfferDocuments
    }

    override fun isReservationEnabled(): Boolean {
        return appConfig.reservations_enabled
    }

    override fun isGooglePayEnabled(): Boolean {
        return appConfig.isGooglePayEnabled
    }

    override fun mapCarouselShowCheckInButton(): Boolean {
        return appConfig.mapCarouselShowCheckInButton
    }

    override fun isOrganizationServicesPopUpEnabled(): Boolean {
        return appConfig.isOrganizationServicesPopUpEnabled
    }

    /**
     * When the parsed value is null, this returns the four defaults below. The fallback is the
     * same ArrayList instance on every such call, shared through the companion object.
     */
    override fun getOrganizationInfoSupportedFeatures(): ArrayList<String> {
        return appConfig.organizationInfoSupportedFeatures ?: DEFAULT_ORGANIZATION_INFO_SUPPORTED_FEATURES
    }

    override fun hasDistanceLimitAtOldFeed(): Boolean {
        return appConfig.hasDistanceLimitAtOldFeed
    }

    override fun isAppDeprecated(): Boolean {
        return appConfig.isAppDeprecated
    }

    /**
     * Reads the asset through a streaming JsonReader. A missing file makes open throw IOException,
     * and malformed JSON makes Gson throw. Both reach callers through the lazy property above.
     */
    private fun loadAppConfig(): AppConfig = context.assets.open("app_config.json").run {
        gson.fromJson(
            JsonReader(
                reader()
            ),
            AppConfig::class.java
        )
    }

    companion object {
        /**
         * Used only by getOrganizationInfoSupportedFeatures, when the config holds no list of its
         * own.
         */
        private val DEFAULT_ORGANIZATION_INFO_SUPPORTED_FEATURES = arrayListOf("preorder", "delivery", "abonement", "vitrina")
    }
}
