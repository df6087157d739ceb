/*
 * Shows the profile's paged list of wallets. The presenter subscribes to the wallet pagination
 * stream on first attach. Each pagination state is mapped into list items, diffed against the
 * previous list and delivered on the main thread. loadNextPage and resetPagination only drive the
 * use case, and results come back through that same subscription.
 */
package com.redmadrobot.plazius.presenter.profile

import android.location.Location
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.plazius.ui.screens.wallets.WalletsPaginationUseCase
import com.redmadrobot.evnovel.model2.EmptyItem2
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.Network
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.Wallet
import com.redmadrobot.evnovel.model.app.WalletListItem
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.mvp.view.DisplayableListView
import com.redmadrobot.plazius.ui.adapter.toDiffResultObservable as calculate
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.plazius.navigation.PaginationState
import com.redmadrobot.plazius.navigation.isAllLoadedEnd
import ru.evnovel.guestapp.ui.producer.wallet.WalletDataProducer
import timber.log.Timber
import javax.inject.Inject

class ProfileMainPresenter3 : BasePresenter<DisplayableListView>() {

    @Inject
    lateinit var walletsPaginationUseCase: WalletsPaginationUseCase

    @Inject
    lateinit var resourceManager: ResourceProvider

    @Inject
    lateinit var analytics: AnalyticsTracker

    init {
        ComponentRegistry.instance.componentManager.getProfileComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        loadWallets()
    }

    private fun loadWallets() {
        // The chain runs map, then diff calculation, then applyIoToMain, so building items and
        // diffing happen off the main thread.
        safeSubscribe {
            walletsPaginationUseCase.observeWallets()
                .map(this::buildData)
                .calculate()
                .applyIoToMain()
                .subscribe(
                    {
                        // The wallets-open event is sent on every emission, including those caused
                        // by loading more pages.
                        analytics.trackEvent(Events.PROFILE_WALLETS_OPEN)
                        // The diff result is force-unwrapped, so calculate must always attach one.
                        viewState.showItems(it.data, it.result!!)
                    },
                    {
                        // After an error the list is emptied, and no later pages reach the view
                        // because the stream has terminated.
                        viewState.clearItems()
                        Timber.tag("ProfileMainPresenter").e(it)
                    })
        }
    }

    fun loadNextPage() {
        analytics.trackEvent(Events.PROFILE_WALLETS_PAGINATION_LOAD)
        walletsPaginationUseCase.loadNextPage()
    }

    fun resetPagination() {
        walletsPaginationUseCase.reset()
    }

    /**
     * Clicking a wallet only shows its nearby organization's id as a message.
     */
    fun onWalletClick(item: WalletListItem) = viewState.showMessage(item.nearbyOrganization.id)

    /**
     * For example, a state with three wallets that is not fully loaded yields four items: three
     * wallet rows and one EmptyItem2. When fully loaded, it yields just the three rows.
     */
    private fun buildData(
        paginationState: PaginationState<Triple<Network, OrganizationInfo, Wallet>, Location>
    ): List<DisplayableItem> {
        val walletListItems: List<WalletListItem> = paginationState.dataList.map {
            WalletDataProducer.produceWalletListItem(
                walletItem = it,
                resourceManager = resourceManager
            )
        }


        // a trailing item is shown while more pages can still be loaded
        val endOfListItem = if (!paginationState.isAllLoadedEnd) {
            listOf(EmptyItem2())
        } else {
            emptyList()
        }

        return walletListItems + endOfListItem
    }

}
