/*
 * Shows the campaigns tied to an entered promocode, lets the user open a campaign or activate it,
 * and keeps each row's activation state in step with the screen. The list built from the
 * constructor data on first attach and every later change pass through updateContent, which diffs
 * the stored item list against the new one and then replaces it. Activation moves a row to
 * PROGRESS on subscribe, then to ACTIVATED on success or back to ACTIVATE on error.
 */
package ru.evnovel.guestapp.presentation.presenter.promocode

import com.arellomobile.mvp.InjectViewState
import com.redmadrobot.evnovel.BuildConfig
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaign
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import javax.inject.Inject
import ru.evnovel.guestapp.presentation.view.promocode.PromocodeCampaignsView
import ru.evnovel.guestapp.ui.adapters.campaigns.PromocodeCampaignListItemDiffUtilsCallback
import ru.evnovel.guestapp.ui_data.promocode.PromocodeCampaignListItem
import ru.evnovel.guestapp.ui_data.promocode.PromocodeCampaignListItem.State
import ru.evnovel.guestapp.ui_data.promocode.PromocodeCampaignListItem.State.ACTIVATE
import ru.evnovel.guestapp.ui_data.promocode.PromocodeCampaignListItem.State.ACTIVATED
import ru.evnovel.guestapp.ui_data.promocode.PromocodeCampaignListItem.State.PROGRESS
import ru.evnovel.guestapp.usecase.promocode.PromocodeCampaignsUseCase
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.guestapp.utils.recycler.calculateDiff

@InjectViewState
class PromocodeCampaignsPresenter(
    private val promocode: String,
    private val campaigns: List<PromocodeCampaign>,
    private val orderId: String?
) : BasePresenter<PromocodeCampaignsView>() {
    @Inject
    internal lateinit var resourceManager: ResourceProvider

    @Inject
    internal lateinit var crashReporter: CrashReporter

    @Inject
    internal lateinit var promocodeCampaignsUseCase: PromocodeCampaignsUseCase

    /**
     * Last list sent to the view and the baseline for the next diff; it starts empty, so the first
     * update inserts every row.
     */
    private var campaignListItems: List<PromocodeCampaignListItem> = emptyList()

    init {
        // Injection runs in init, so the lateinit fields are set before onFirstViewAttach or any
        // click handler reads them.
        ComponentRegistry.instance.componentManager.getEnterPromocodeComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.initPromocodeTitle(promocode)
        updateContent(campaigns.map { it.toListItem() })
    }

    fun onCloseClicked() {
        viewState.leaveScreen()
    }

    fun onCampaignClicked(campaign: PromocodeCampaignListItem) {
        safeSubscribe {
            // On success the promocode and orderId are passed on to the campaign screen, and any
            // error is shown as a message.
            promocodeCampaignsUseCase.getMarketingCampaignWithOrganization(campaign.marketingCampaign.id)
                .doOnSubscribe {}
                .subscribe({ safe ->
                    viewState.switchToMarketingCampaignScreen(safe.marketingCampaign, safe.organization, promocode, orderId)
                }, { e ->
                    viewState.showError(e.getErrorMessage(resourceManager, crashReporter, TAG))
                })
        }
    }

    fun onActivateCampaignClicked(campaign: PromocodeCampaignListItem) {
        safeSubscribe {
            promocodeCampaignsUseCase.savePromocodeCampaign(promocode, campaign.marketingCampaign.id, orderId)
                .applyIoToMain()
                .doOnSubscribe { updateCampaignInList(campaign.marketingCampaign.id, PROGRESS) }
                .subscribe({
                    updateCampaignInList(campaign.marketingCampaign.id, ACTIVATED)
                    // The notification appears only in non-debug builds.
                    if (!BuildConfig.DEBUG) viewState.showCampaignActivatedNotification()
                }, { e ->
                    viewState.showError(e.getErrorMessage(resourceManager, crashReporter, TAG))
                    // On failure the row returns to ACTIVATE so the user can try again.
                    updateCampaignInList(campaign.marketingCampaign.id, ACTIVATE)
                })
        }
    }

    fun onReturnedFromCampaignScreen() {
        updateContent(campaignListItems.map {
            // Rows are only raised to ACTIVATED here and are never set back, so a campaign
            // activated on the other screen shows as activated.
            if (promocodeCampaignsUseCase.isCampaignActivated(it.marketingCampaign.id)) {
                it.copy(activatitonState = ACTIVATED)
            } else it
        })
    }

    private fun updateCampaignInList(campaignId: String, state: State) {
        updateContent(campaignListItems.map {
            // Rows with other ids stay unchanged, and an unknown id still sends an empty diff.
            if (it.marketingCampaign.id == campaignId) {
                it.copy(activatitonState = state)
            } else it
        })
    }

    private fun updateContent(campaignListItems: List<PromocodeCampaignListItem>) {
        viewState.updateCampaignsList(calculateDiff(
            PromocodeCampaignListItemDiffUtilsCallback(
                oldItems = this.campaignListItems,
                newItems = campaignListItems
            ),
            campaignListItems
        ))
        // The list is stored only after the diff, because the callback reads
        // this.campaignListItems as the old items.
        this.campaignListItems = campaignListItems
    }

    private fun PromocodeCampaign.toListItem() = PromocodeCampaignListItem(
        marketingCampaign = marketingCampaign,
        place = place,
        activatitonState = if (marketingCampaign.activatableCampaignDescriptor?.activated == true) ACTIVATED else ACTIVATE
    )

    companion object {
        private const val TAG = "PromocodeCampaignsPresenter"
    }
}
