/*
 * Runs the campaigns feed screen. On first attach it subscribes to the use case's campaign stream,
 * turns each list into displayable items, diffs it against the previous list and sends the result
 * to the view on the main thread. Paging, refresh, clicks and scroll logging go to the use case or
 * become view navigation. The component created in init is cleared in onDestroy.
 */
package ru.evnovel.guestapp.presentation.presenter.feed

import android.os.Handler
import android.os.Looper
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.ui.adapter.calculateDiff
import javax.inject.Inject
import ru.evnovel.guestapp.model.campaigns.CampaignsEmptyItem
import ru.evnovel.guestapp.presentation.view.feed.CampaignsListView
import ru.evnovel.guestapp.ui.adapters.diff.CampaignItemDiffUtilsCallback
import ru.evnovel.guestapp.usecase.campaign.CampaignsListUseCase
import ru.evnovel.guestapp.usecase.campaign.MarketingCampaignFeedDisplayableItem
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.guestapp.utils.recycler.produceCampaignsPaginationList

class CampaignsListPresenter : BasePresenter<CampaignsListView>() {

    companion object {
        private const val TAG = "CompilationsListPresenter"
    }

    @Inject internal lateinit var useCase: CampaignsListUseCase
    @Inject internal lateinit var resourceManager: ResourceProvider
    @Inject internal lateinit var crashReporter: CrashReporter

    /**
     * Injection must run here, before onFirstViewAttach uses the lateinit fields; reading them
     * earlier throws.
     */
    init {
        ComponentRegistry.instance.componentManager.getCampaignsListComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        safeSubscribe {
            useCase.subscribeToCampaignsObservable()
                    .map { list ->
                        val campaigns = list.produceCampaignsPaginationList(resourceManager)

                        // When the first produced item is the empty placeholder, the title is
                        // hidden. This map may run off the main thread, so the view call is posted
                        // to the main looper.
                        if(campaigns[0] is CampaignsEmptyItem) {
                            Handler(Looper.getMainLooper()).post { viewState.hideTitle() }
                        }

                        campaigns
                    }
                    .calculateDiff { currentList: List<DisplayableItem>, newList: List<DisplayableItem> ->
                        CampaignItemDiffUtilsCallback(currentList, newList)
                    }
                    .applyIoToMain()
                    .subscribe(viewState::showContent, this::onError)
        }

        checkLocationState()
    }

    override fun onDestroy() {
        // The use case and component are torn down before the base teardown, so a later presenter
        // injects from a fresh component.
        useCase.onDestroy()
        ComponentRegistry.instance.componentManager.clearCampaignsListComponent()
        super.onDestroy()
    }

    fun loadNextPage() {
        useCase.loadNextPage()
    }

    fun loadPrevPage() {
        useCase.loadPrevPage()
    }

    fun onRefresh() {
        // Content arrives later through the stream subscribed in onFirstViewAttach, not from this
        // call. The title is rechecked in case location settings changed.
        viewState.showLoading()
        useCase.reload()
        checkLocationState()
    }

    fun onEmptyStubActionClicked() {
        viewState.switchToSearchScreen()
    }

    fun onListItemClicked(item: MarketingCampaignFeedDisplayableItem) {
        // Items with no organization are ignored, because the campaign screen needs both values.
        item.organization?.let { organization ->
            viewState.switchToMarketingCampaignScreen(item.marketingCampaign, organization)
        }
    }

    fun onEmptyCampaignsClicked() {
        viewState.switchToSearchScreen()
    }

    fun onFeedListScrolled(
        direction: Events.FeedListScrollDirection,
        feedStartPositionId: String,
        feedStartPositionName: String,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int
    ) {
        useCase.logFeedListScroll(direction,
            feedStartPositionId, feedStartPositionName,
            firstVisibleItem,
            visibleItemCount,
            totalItemCount)
    }

    private fun onError(e: Throwable) {
        // Replaces the list with the stub and shows a message resolved from the throwable, with
        // crashReporter and TAG passed along.
        viewState.showStub()
        viewState.showError(
                e.getErrorMessage(resourceManager, crashReporter, TAG))
    }

    private fun checkLocationState() {
        viewState.setTitle(useCase.isLocationEnabled())
    }
}
