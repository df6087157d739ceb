/*
 * Turns a typed promocode into exactly one EnterPromocodeResultAction. submitPromocode chooses the
 * path. With a campaign id, it activates that campaign directly. Without one, it looks up the
 * campaigns that match the code and returns them for the caller to choose from. Both paths end in
 * onErrorReturn, so failures from the repository call or the mapping arrive as Error values rather
 * than as an error signal. The activated-id accessors pass straight through to the repository.
 */
package ru.evnovel.guestapp.usecase.promocode

import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.ids.AppResources
import com.redmadrobot.plazius.push.ResourceProvider

import io.reactivex.Single

import ru.evnovel.guestapp.repository.promocode.EnterPromocodeRepository

import com.redmadrobot.evnovel.model.app.promocode.ActivateCampaignResult

/**
 * Extends BaseViewModel, but it only composes repository calls. It applies no schedulers, so the
 * subscriber decides the threading.
 */
class EnterPromocodeUseCase(
        private val enterPromocodeRepository: EnterPromocodeRepository,
        private val resourceManager: ResourceProvider,
        private val analytics: AnalyticsTracker
): BaseViewModel() {

    companion object {
        private const val TAG = "EnterPromocodeUseCase"
    }

    fun getActivatedCampaignIds(): Set<String> = enterPromocodeRepository.getActivatedCampaignIds()

    fun clearActivatedCampaignIds() {
        enterPromocodeRepository.clearActivatedCampaignIds()
    }

    fun submitPromocode(
            promocode: String,
            placeId: String?,
            campaignId: String?,
            orderId: String?
    ): Single<EnterPromocodeResultAction> {
        // A non-null campaignId takes priority and placeId is then ignored. For example,
        // submitPromocode("X", "p1", "c1", null) activates c1 without any lookup.
        return if (campaignId != null) {
            activateSingleCampaign(promocode, campaignId, orderId)
        } else {
            getCampaignsForPromocode(promocode, placeId, orderId)
        }
    }

    private fun activateSingleCampaign(
            promocode: String,
            campaignId: String,
            orderId: String?
    ): Single<EnterPromocodeResultAction> {
        // The repository takes campaignId before promocode, which is the reverse of this method's
        // parameter order.
        return enterPromocodeRepository
                .savePromocodeCampaign(campaignId, promocode, orderId)
                .map { activateResult ->
                    when (activateResult) {
                        is ActivateCampaignResult.Success ->
                            EnterPromocodeResultAction.CampaignActivated(promocode, campaignId)
                        is ActivateCampaignResult.Error ->
                            EnterPromocodeResultAction.ActivationError(promocode, activateResult.resultMessage)
                    }
                }
                .onErrorReturn { throwable ->
                    EnterPromocodeResultAction.Error(throwable)
                }
    }

    private fun getCampaignsForPromocode(
            promocode: String,
            placeId: String?,
            orderId: String?
    ): Single<EnterPromocodeResultAction> {
        return enterPromocodeRepository
                .getCampaignsByPromocode(promocode, placeId, orderId)
                .map { campaigns ->
                    if (campaigns.isNotEmpty()) {
                        EnterPromocodeResultAction.SelectCampaigns(promocode, campaigns)
                    } else {
                        // An empty list is a normal emission, not an error, so it is turned into
                        // ActivationError with a localized message. The order-specific text is
                        // used whenever orderId is non-null, whatever placeId is.
                        EnterPromocodeResultAction.ActivationError(promocode, resourceManager.getString(
                                when {
                                    orderId != null -> AppResources.StringRes.enter_promocode_no_campaigns_for_order_error
                                    else -> AppResources.StringRes.enter_promocode_no_campaigns_for_place_error
                                })
                        )
                    }
                }
                .onErrorReturn { throwable ->
                    EnterPromocodeResultAction.Error(throwable)
                }
    }
}
