/*
 * Drives a gift detail screen. On first attach it fills the view from a chosen campaign gift or
 * from a stamp-progress gift. The gift wins when both are passed, and nothing is shown when
 * neither is. For a gift, the date line, title, receiving hint and places button all depend on its
 * status. A progress gift gets fixed texts, with the date, hint and places button hidden. The
 * resource provider is injected in init, so it is ready before either bind method reads strings.
 */
package ru.evnovel.guestapp.presentation.presenter.stamps

import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.CurrencyFormatter
import com.redmadrobot.evnovel.extensions.LocaleProvider
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.Gift
import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftDescription
import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftStatus
import com.redmadrobot.evnovel.model.app.marketing_campaigns.ProgressGift
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.push.ResourceProvider

import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

import org.joda.time.DateTime
import org.joda.time.Days

import ru.evnovel.guestapp.presentation.view.stamps.GiftInfoView
import ru.evnovel.meyramgroup.R

class GiftInfoPresenter(
    private val gift: Gift? = null,
    private val progressGift: ProgressGift? = null,
    private val organizationInfo: OrganizationInfo,
) : BasePresenter<GiftInfoView>() {

    /**
     * Lateinit, filled by the device component injection in init; any read before that injection
     * throws.
     */
    @Inject
    internal lateinit var resources: ResourceProvider

    init {
        ComponentRegistry.instance.componentManager.getDeviceComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        when {
            gift != null -> bindGift(gift)
            progressGift != null -> bindProgressGift(progressGift)
        }
    }

    private fun bindGift(gift: Gift) {
        viewState.showGiftImage(gift.chosenGift.imageUrl)
        initGiftDateInfo(gift)
        // The organization name goes into a template here, while the progress-gift path passes the
        // bare name.
        viewState.setGiftInfo(
            organizationName = String.format(resources.getString(R.string.gift_present_in_template), organizationInfo.name),
            giftTitle = getActiveGiftTitle(gift.chosenGift),
            giftDescription = gift.chosenGift.giftDescription
        )
        initGiftReceivingInfo(gift)
        viewState.toggleShowPlacesViewVisibility(gift.status == GiftStatus.Active)
    }

    private fun bindProgressGift(gift: ProgressGift) {
        viewState.hideDate()

        val description = gift.giftSettings.giftDescription

        viewState.showGiftImage(description.imageUrl)
        viewState.setGiftInfo(
            organizationName = organizationInfo.name,
            giftTitle = resources.getString(R.string.gift_available_on_stamp),
            giftDescription = description.giftDescription
        )
        viewState.setGiftReceivingInfo(visible = false)
        viewState.toggleShowPlacesViewVisibility(false)
    }

    private fun initGiftDateInfo(gift: Gift) {
        // Received and Expired get fixed texts. Any other status shows an "active until" date and
        // is flagged as expiring soon when fewer than 3 whole days remain. For example, 2 days 23
        // hours left gives a daysBetween of 2, which is flagged, and an already passed date gives
        // a negative count, which is flagged too.
        val (giftDate, isExpiredSoon) = when (gift.status) {
            GiftStatus.Received -> Pair(resources.getString(R.string.gift_received), false)
            GiftStatus.Expired -> Pair(resources.getString(R.string.gift_expired), true)
            else -> Pair(giftAvailableDate(gift), Days.daysBetween(DateTime.now(), gift.expirationDate.value).days < EXPIRATION_SOON_DAYS)
        }

        viewState.setGiftDateInfo(giftDate, isExpiredSoon)
    }

    private fun initGiftReceivingInfo(gift: Gift) {
        val (showHowToGet, receiveText) = when {
            // The hint is shown for active gifts without a bonus and for every expired gift.
            // Otherwise it is hidden and its text is null.
            gift.status == GiftStatus.Active && gift.chosenGift.bonus == null -> Pair(true, resources.getString(R.string.gift_how_to_get))
            gift.status == GiftStatus.Expired -> Pair(true, resources.getString(R.string.gift_how_to_get_expired))
            else -> Pair(false, null)
        }
        viewState.setGiftReceivingInfo(visible = showHowToGet, textInfo = receiveText)
    }

    /**
     * The date always uses the ru locale, whatever the device locale is: a two-digit day followed
     * by the full month name.
     */
    private fun giftAvailableDate(gift: Gift) = String.format(
        resources.getString(R.string.gift_is_active_until_template),
        SimpleDateFormat(DATETIME_PATTERN, Locale(RU)).format(gift.expirationDate.value.toDate())
    )

    private fun getActiveGiftTitle(description: GiftDescription): String {
        val bonus = description.bonus
        // A bonus gift's title carries its value formatted as currency. A gift without a bonus
        // gets the plain present title.
        return if (bonus != null) {
            String.format(
                resources.getString(R.string.gift_bonuses_title),
                CurrencyFormatter.format(bonus.value, LocaleProvider.localeCurrency)
            )
        } else {
            resources.getString(R.string.gift_present_title)
        }
    }

    fun onShowPlacesClicked() {
        // Does nothing when the screen was opened with only a progress gift. It uses gift.id when
        // present and falls back to campaignId.
        gift?.let { gift ->
            gift.id?.let { campaignId ->
                viewState.switchToCampaignPlacesScreen(campaignId, organizationInfo)
            } ?: run {
                viewState.switchToCampaignPlacesScreen(gift.campaignId, organizationInfo)
            }
        }
    }

    companion object {
        private const val DATETIME_PATTERN = "dd MMMM"
        /**
         * Compared with strict less-than, so exactly 3 days left is not flagged.
         */
        private const val EXPIRATION_SOON_DAYS = 3
        private const val RU = "ru"
    }
}
