/*
 * Handles a promo code entry screen for a place, with optional place, campaign and order ids
 * passed along on submit. On first attach it clears the use case's activated campaign ids and
 * shows the place info. Submitting sends the code through the use case with a loading indicator,
 * and each result action maps to one view move: pick a campaign, leave, open an error stub, or
 * show a snackbar. Every exit hands the view the activated ids the use case holds at that moment.
 */
package ru.evnovel.guestapp.presentation.presenter.promocode

import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.subscribeSafe
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaign
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import javax.inject.Inject
import ru.evnovel.guestapp.presentation.view.promocode.EnterPromocodeView
import ru.evnovel.guestapp.usecase.promocode.EnterPromocodeResultAction
import ru.evnovel.guestapp.usecase.promocode.EnterPromocodeUseCase
import ru.evnovel.guestapp.utils.getErrorMessage

class EnterPromocodePresenter(
        private val placeInfo: PromocodeCampaignPlaceInfo,
        private val placeId: String?,
        private val campaignId: String?,
        private val orderId: String?
): BasePresenter<EnterPromocodeView>() {

    companion object {
        /**
         * Passed to getErrorMessage together with the crash reporter.
         */
        private const val TAG = "EnterPromocodePresenter"
    }

    @Inject
    internal lateinit var enterPromocodeUseCase: EnterPromocodeUseCase

    @Inject
    internal lateinit var resourceManager: ResourceProvider

    @Inject
    internal lateinit var crashReporter: CrashReporter

    init {
        ComponentRegistry.instance.componentManager.getEnterPromocodeComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Cleared before anything is shown, so the ids returned on leaving come only from
        // activations made after this attach.
        enterPromocodeUseCase.clearActivatedCampaignIds()
        viewState.setContentInfo(placeInfo)
    }

    fun onCloseClicked() {
        // toList hands the view a list copy of the ids held at close time.
        viewState.leaveScreen(enterPromocodeUseCase.getActivatedCampaignIds().toList())
    }

    fun onSubmitClicked(promocode: String) {
        // Loading turns on at subscription and off after the stream ends, whether it succeeded or
        // failed.
        safeSubscribe {
            enterPromocodeUseCase.submitPromocode(promocode, placeId, campaignId, orderId)
                .applyIoToMain()
                .doOnSubscribe { viewState.toggleLoadingState(true) }
                .doAfterTerminate { viewState.toggleLoadingState(false) }
                .subscribeSafe(::onEnterPromocodeResultAction)
        }
    }

    /**
     * Closing after the campaigns list reports the ids held by the use case, the same exit as a
     * direct activation.
     */
    fun onReturnedFromCampaignsListScreen(activatedCampaigns: List<PromocodeCampaign>) {
        leaveScreen()
    }

    private fun onEnterPromocodeResultAction(action: EnterPromocodeResultAction) =
        when(action) {
            is EnterPromocodeResultAction.SelectCampaigns -> {
                // Several campaigns fit the code, so the user picks one on the next screen.
                viewState.switchToPromocodeCampaignsScreen(action.promocode, action.campaigns)
            }
            is EnterPromocodeResultAction.CampaignActivated -> {
                leaveScreen()
            }
            is EnterPromocodeResultAction.ActivationError -> {
                // Activation failures with a message get a full stub screen.
                viewState.switchToPromocodeErrorStubScreen(action.promocode, action.errorMessage)
            }
            is EnterPromocodeResultAction.Error -> {
                // Other failures only show a snackbar and keep the user on this screen.
                viewState.showErrorSnack(action.throwable.getErrorMessage(resourceManager, crashReporter, TAG))
            }
        }

    /**
     * Shared exit for a successful activation and for the return from the campaigns list.
     */
    private fun leaveScreen() {
        viewState.leaveScreen(enterPromocodeUseCase.getActivatedCampaignIds().toList())
    }
}
