/*
 * Drives a paged order history screen: it injects its dependencies from a shared history
 * component, subscribes to the pager's item stream on first view attach, and turns each pagination
 * state into an error stub, an empty screen, or a list of adapter items framed by loader or error
 * markers. User actions such as refresh, paging, item selection and back go to the pager or the
 * view. Dialing a phone number and formatting money are passed as callbacks into the adapter list
 * transformation. On destroy the pager is disposed and the history component is cleared, so the
 * component lives as long as this presenter.
 */
package ru.evnovel.guestapp.presentation.presenter.history

import com.redmadrobot.plazius.navigation.isReloaded
import com.redmadrobot.plazius.navigation.isAllLoadedStart
import com.redmadrobot.plazius.navigation.isAllLoadedEnd
import com.redmadrobot.plazius.navigation.hasLoadingErrorStart
import com.redmadrobot.plazius.navigation.hasLoadingErrorEnd
import com.redmadrobot.plazius.navigation.isEmptyWithoutError
import com.redmadrobot.plazius.navigation.isErrorState
import android.content.Intent
import android.net.Uri
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.usecase.history.HistoryPager
import com.redmadrobot.evnovel.extensions.CurrencyFormatter
import com.redmadrobot.evnovel.extensions.PhoneFormatter
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.canBeHandled as canResolve
import com.redmadrobot.plazius.navigation.PaginationState
import com.redmadrobot.evnovel.extensions.subscribeIgnore
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.model.AdapterItem.ViewType.ERROR_NEXT
import com.redmadrobot.evnovel.model.AdapterItem.ViewType.ERROR_PREV
import com.redmadrobot.evnovel.model.AdapterItem.ViewType.LOADER_NEXT
import com.redmadrobot.evnovel.model.AdapterItem.ViewType.LOADER_PREV
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.BonusChangedPush
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.hisotry.HistoryItem
import com.redmadrobot.evnovel.model.app.hisotry.OrganizationHistoryInfo
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import javax.inject.Inject
import ru.evnovel.guestapp.dto.HistoryDetailParams
import ru.evnovel.guestapp.presentation.view.history.HistoryListView
import ru.evnovel.guestapp.presentation.view.history.`HistoryListView$$State`
import ru.evnovel.guestapp.ui.adapters.history.AdapterItemHistory
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.meyramgroup.R

class OrderHistoryListPresenter(private val historyPush: BonusChangedPush?
): BasePresenter<HistoryListView>() {

    /**
     * Set by the init block from the history component at construction, so every lateinit field is
     * ready before onFirstViewAttach runs.
     */
    @Inject
    internal lateinit var historyPaginationUseCase: HistoryPager

    @Inject
    internal lateinit var resourceManager: ResourceProvider

    @Inject
    internal lateinit var crashReporter: CrashReporter

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        subscribeToHistoryObservable()
    }

    private fun subscribeToHistoryObservable() {
        safeSubscribe {
            historyPaginationUseCase
                .observeItems()
                .subscribe({
                    // Branch order matters: an error state wins over emptiness, and only a state
                    // that is neither an error nor empty reaches the content branch.
                    when {
                        it.isErrorState() -> {
                            // Falls back to the generic error label when the state carries no
                            // throwable.
                            val error = it.throwable?.getErrorMessage(resourceManager, crashReporter, TAG)
                                ?: resourceManager.getString(R.string.error_label)

                            viewState.showStub(error)
                        }

                        it.isEmptyWithoutError() -> viewState.showEmpty()
                        else -> {
                            // A reloaded state replaces the list, so the view is cleared before
                            // the new items are shown; other states are shown without clearing.
                            if (it.isReloaded()) {
                                viewState.clearState()
                            }
                            viewState.showContent(createItems(it))
                        }
                    }
                }) {
                    // Errors from the stream itself, as opposed to error states, are logged and
                    // shown as a stub.
                    timber.log.Timber.tag(TAG).e(it)
                    viewState.showStub(it
                        .getErrorMessage(resourceManager, crashReporter, TAG))
                }
        }
        // Opens a second, separate subscription that only reports the screen-open event.
        logOrderDataLoadedAfterScreenOpen()
    }

    private fun makeACall(string: String) {
        Intent(Intent.ACTION_DIAL).run {
            data = Uri.parse("tel:${PhoneFormatter.format(string)}")
            // Opens the dialer only when some activity can handle the intent; otherwise shows an
            // error message instead.
            if (this.canResolve()) {
                viewState.openCallScreen(this)
            } else {
                viewState.showError(resourceManager.getString(R.string.error_cannot_make_a_call))
            }
        }
    }

    fun loadPrev() {
        historyPaginationUseCase.resume()
    }

    fun loadNext() {
        analytics.trackEvent(Events.HISTORY_LIST_PAGINATION)
        historyPaginationUseCase.pause()
    }

    fun onRefresh() {
        analytics.trackEvent(Events.HISTORY_LIST_REFRESH)
        // Shows the loading indicator first; the refreshed data arrives later through the stream
        // subscribed in subscribeToHistoryObservable.
        viewState.showLoading()
        historyPaginationUseCase.refresh()
    }

    fun onItemSelected(orderId: String, organization: OrganizationHistoryInfo) {
        viewState.switchToOrderDetailsScreen(
            HistoryDetailParams(
                orderId,
                organization.id,
                organization.name,
                organization.currency
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the pager and clearing the component undo the injection done in the init
        // block.
        historyPaginationUseCase.dispose()
        ComponentRegistry.instance.componentManager.clearHistoryComponent()
    }

    fun onBackPressed() {
        viewState.close()
    }

    private fun getAsMoney(sum: Int, currencyInfo: CurrencyInfo) =
        CurrencyFormatter.format(sum, currencyInfo, resourceManager)

    private fun createItems(state: PaginationState<HistoryItem, Unit>): List<AdapterItem<AdapterItemHistory>> {
        val itemList = mutableListOf<AdapterItem<AdapterItemHistory>>()
        when {
            // Leading marker: an error at the start takes priority over a loader, and no marker is
            // added once the start is fully loaded. For example, a middle page with no errors
            // yields LOADER_PREV, the mapped items, then LOADER_NEXT.
            state.hasLoadingErrorStart() -> AdapterItem.of<AdapterItemHistory>(ERROR_PREV)
            !state.isAllLoadedStart() -> AdapterItem.of<AdapterItemHistory>(LOADER_PREV)
            else -> null
        }?.also { itemList.add(it) }

        // Each history entry is wrapped in a plain AdapterItem; makeACall and getAsMoney are
        // handed over so rows can dial numbers and format sums.
        itemList += AdapterItemHistory
            .transformIntoAdapterList(
                state.dataList,
                ::makeACall,
                ::getAsMoney
            )
            .map { item -> AdapterItem<AdapterItemHistory>().apply { this.item = item } }

        when {
            // Trailing marker follows the same rule for the end of the list.
            state.hasLoadingErrorEnd() -> AdapterItem.of<AdapterItemHistory>(ERROR_NEXT)
            !state.isAllLoadedEnd() -> AdapterItem.of<AdapterItemHistory>(LOADER_NEXT)
            else -> null
        }?.also { itemList.add(it) }

        return itemList
    }

    /**
     * firstElement makes the open event fire once, on the first emission, after which the
     * subscription completes.
     */
    private fun logOrderDataLoadedAfterScreenOpen() = safeSubscribe {
        historyPaginationUseCase
            .observeItems()
            .firstElement()
            .applyIoToMain()
            .subscribeIgnore({
                analytics.trackEvent(Events.HISTORY_LIST_OPEN)
            })
    }

    companion object {
        private const val TAG = "OrderHistoryListPresenter"
    }

    init {
        ComponentRegistry.instance.componentManager.getHistoryComponent().inject(this)
    }
}

// Provides the view state for OrderHistoryListPresenter.
open class `OrderHistoryListPresenter$$ViewStateProvider`: com.arellomobile.mvp.ViewStateProvider() {
    /**
     * Builds a new state object on each call.
     */
    override fun getViewState(): com.arellomobile.mvp.viewstate.MvpViewState<out com.arellomobile.mvp.MvpView> = `HistoryListView$$State`()
}
