/*
 * Presents a paged history list: it observes the pager's pagination state, turns each state into
 * adapter rows with optional loader or error rows at both ends, and pushes them to the view. The
 * pager is injected from the history component when the presenter is built, subscribed on the
 * first view attach, driven by the view's paging and refresh calls, and disposed along with that
 * component in onDestroy. Each item row gets call and money-formatting callbacks from this
 * presenter. The first emitted state is also used to log one list-open analytics event.
 */
package com.redmadrobot.plazius.presenter.profile

import android.content.Intent
import android.net.Uri
import com.redmadrobot.evnovel.App
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.plazius.extensions.canHandle
import com.redmadrobot.evnovel.extensions.format
import com.redmadrobot.plazius.extensions.formatForCall
import com.redmadrobot.plazius.navigation.PaginationState
import com.redmadrobot.plazius.navigation.isAllLoadedEnd
import com.redmadrobot.plazius.navigation.isAllLoadedStart
import com.redmadrobot.plazius.navigation.isReloaded
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.BonusChangedPush
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.hisotry.HistoryItem
import com.redmadrobot.evnovel.model.app.hisotry.OrganizationHistoryInfo
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.mvp.view.HistoryView
import com.redmadrobot.evnovel.ui.history.adapter2.HistoryAdapterItem
import com.redmadrobot.evnovel.usecase.history.HistoryPager
import javax.inject.Inject
import ru.evnovel.guestapp.dto.HistoryDetailParams
import ru.evnovel.meyramgroup.R

class HistoryListPresenter(
        private val bonusChangedPush: BonusChangedPush?
) : BasePresenter<HistoryView>() {

    companion object {

        private const val TAG = "HistoryListPresenter"
    }

    @Inject
    lateinit var historyPaginationUseCase: HistoryPager

    @Inject
    lateinit var resourceManager: ResourceProvider

    @Inject
    lateinit var analytics: AnalyticsTracker

    init {
        // Injection runs in init, so the lateinit fields are set before any lifecycle callback
        // uses them; onDestroy clears this same component.
        ComponentRegistry.instance.componentManager.getHistoryComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        subscribeToHistory()
    }

    private fun subscribeToHistory() {
        safeSubscribe {
            historyPaginationUseCase.observeItems().subscribe(
                    { paginationState ->
                        // Empty states replace the list entirely; otherwise the list is rendered
                        when {
                            // The early returns skip showHistoryItems, so an empty state never
                            // renders rows; the error case is checked first and only hides the
                            // list.
                            paginationState.isEmptyWithError() -> {
                                viewState.hideHistory()
                                return@subscribe
                            }
                            paginationState.isEmptyWithoutError() -> {
                                viewState.showHistoryEmpty()
                                return@subscribe
                            }
                            // After a reload that has data, a previously shown empty stub is
                            // hidden before the new rows are drawn.
                            paginationState.isReloaded -> {
                                viewState.hideHistoryEmpty()
                            }
                        }
                        viewState.showHistoryItems(buildItems(paginationState))
                    },
                    {
                        // A stream error is logged and the list hidden; no retry happens here, so
                        // only later user actions can bring the list back.
                        timber.log.Timber.tag(TAG).e(it)
                        viewState.hideHistory()
                    }
            )
        }
        subscribeToOpenEvent()
    }

    private fun subscribeToOpenEvent() {
        safeSubscribe {
            // A separate subscription that takes only the first state, so the open event is sent
            // once per presenter rather than on every page or refresh.
            historyPaginationUseCase.observeItems()
                    .firstElement()
                    .applyIoToMain()
                    .subscribe {
                        analytics.trackEvent(Events.HISTORY_LIST_OPEN)
                    }
        }
    }

    private fun makeACall(phoneNumber: String) {
        val callIntent = Intent(Intent.ACTION_DIAL)
        // The number goes through formatForCall and is wrapped in a tel: URI for the dialer; the
        // view launches it only when some app can handle the intent.
        callIntent.data = Uri.parse("tel:" + formatForCall(phoneNumber))

        if (canHandle(callIntent)) {
            viewState.handleIntent(callIntent)
        } else {
            viewState.showHistoryTitle(resourceManager.getString(R.string.error_cannot_make_a_call))
        }
    }

    fun loadPreviousPage() {
        historyPaginationUseCase.resume()
    }

    fun loadNextPage() {
        analytics.trackEvent(Events.HISTORY_LIST_PAGINATION)
        historyPaginationUseCase.pause()
    }

    fun refresh() {
        analytics.trackEvent(Events.HISTORY_LIST_REFRESH)
        // The view's rows are cleared before the pager refreshes, so stale entries are not shown
        // while the first page reloads.
        viewState.clearHistory()
        historyPaginationUseCase.refresh()
    }

    fun openHistoryDetail(orderId: String, organization: OrganizationHistoryInfo) {
        viewState.openHistoryDetail(HistoryDetailParams(
                orderId = orderId,
                organizationId = organization.id,
                organizationName = organization.name,
                currencyInfo = organization.currency
        ))
    }

    override fun onDestroy() {
        super.onDestroy()
        historyPaginationUseCase.dispose()
        ComponentRegistry.instance.componentManager.clearHistoryComponent()
    }

    /**
     * A null push means the screen was opened normally and only refreshes on back; a non-null push
     * relaunches the whole app instead.
     */
    fun onBackPressed() {
        if (bonusChangedPush == null) {
            viewState.refreshHistory()
        } else {
            App.relaunchApp()
        }
    }

    /**
     * Builds rows as an optional header, the data rows, then an optional footer, with an error row
     * taking precedence over a loader at each end. Example: an error at the start and more data
     * still to load at the end gives [ERROR_PREV, rows…, LOADER_NEXT]; with both ends fully loaded
     * and no errors, only the data rows remain.
     */
    private fun buildItems(
            paginationState: PaginationState<HistoryItem, Unit>
    ): List<AdapterItem<HistoryAdapterItem>> {
        val items = mutableListOf<AdapterItem<HistoryAdapterItem>>()
        val headerItem = when {
            paginationState.hasLoadingErrorStart -> {
                AdapterItem.of<HistoryAdapterItem>(AdapterItem.ViewType.ERROR_PREV)
            }
            !paginationState.isAllLoadedStart -> {
                AdapterItem.of<HistoryAdapterItem>(AdapterItem.ViewType.LOADER_PREV)
            }
            else -> null
        }
        headerItem?.let { items.add(it) }
        val historyAdapterItems = HistoryAdapterItem.createItems(
                paginationState.dataList, ::makeACall, ::getAsMoney
        )
        items.addAll(historyAdapterItems.map { AdapterItem<HistoryAdapterItem>().apply { item = it } })
        val footerItem = when {
            paginationState.hasLoadingErrorEnd -> {
                AdapterItem.of<HistoryAdapterItem>(AdapterItem.ViewType.ERROR_NEXT)
            }
            !paginationState.isAllLoadedEnd -> {
                AdapterItem.of<HistoryAdapterItem>(AdapterItem.ViewType.LOADER_NEXT)
            }
            else -> null
        }
        footerItem?.let { items.add(it) }
        return items
    }

    /**
     * Passed into item creation so each row formats amounts with this presenter's resource
     * provider.
     */
    private fun getAsMoney(amount: Int, currencyInfo: CurrencyInfo): String {
        return format(amount, currencyInfo, resourceManager)
    }
}
