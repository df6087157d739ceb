/*
 * Drives the nearby wallets list. It subscribes once, when the first view attaches, to the use
 * case's paginated stream. Each pagination state becomes display items, and the view gets the list
 * together with its computed diff. Paging and refresh calls only forward to the use case, and the
 * new states it emits reach the view through that same subscription.
 */
package ru.evnovel.guestapp.presentation.presenter.profile.wallets

import com.redmadrobot.plazius.navigation.isAllLoadedEnd
import android.location.Location
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.di.ComponentRegistry
import ru.evnovel.guestapp.model.common.EmptyItem
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.Network
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.Wallet
import com.redmadrobot.evnovel.model.app.WalletListItem
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.ui.adapter.calculate
import com.redmadrobot.plazius.utils.appendIf
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.plazius.navigation.PaginationState
import javax.inject.Inject
import ru.evnovel.guestapp.presentation.view.profile.wallets.WalletsView
import ru.evnovel.guestapp.ui.producer.wallet.WalletDataProducer
import ru.evnovel.guestapp.usecase.user.wallets.WalletsListUseCase

class WalletsPresenter : BasePresenter<WalletsView>() {

    @Inject
    internal lateinit var walletsListUseCase: WalletsListUseCase

    @Inject
    internal lateinit var resourceManager: ResourceProvider

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    /**
     * Injection runs at construction, so the lateinit fields are set before onFirstViewAttach
     * reads them.
     */
    init {
        with(ComponentRegistry.instance) {
            componentManager.getProfileComponent().inject(this@WalletsPresenter)
        }
    }

    override fun onFirstViewAttach() {
        subscribeWallets()
    }

    private fun subscribeWallets() {
        safeSubscribe {
            // Mapping happens before applyIoToMain, so the items and diff are built upstream of
            // the switch to the main thread.
            walletsListUseCase.subscribeToNearbyWallets()
                    .map(this::buildData)
                    .let { calculate(it) }
                    .applyIoToMain()
                    .subscribe({ dataDiff ->
                        analytics.trackEvent(Events.PROFILE_WALLETS_OPEN)
                        // Runs on every emission, so the open event is tracked for each page or
                        // refresh, not just once.
                        viewState.showData(dataDiff.data, dataDiff.result!!)

                    }, {
                        // An error ends this stream, and the stub replaces the list.
                        viewState.showStub()
                    })
        }
    }

    /**
     * Only asks the use case for more data; the resulting state arrives through subscribeWallets.
     */
    fun loadNext() {
        analytics.trackEvent(Events.PROFILE_WALLETS_PAGINATION_LOAD)
        walletsListUseCase.loadNext()
    }

    fun loadPrev() {
        walletsListUseCase.loadPrev()
    }

    fun onRefresh() {
        walletsListUseCase.reload()
    }


    /**
     * Three loaded triples with more pages pending give four items, the last one an EmptyItem;
     * once all are loaded, three.
     */
    private fun buildData(state: PaginationState<Triple<Network, OrganizationInfo, Wallet>, Location>): List<DisplayableItem> {
        return state.dataList
                .map {
                    WalletDataProducer.produceWalletListItem(it, resourceManager)
                }
                // trailing item while further pages remain to be loaded
                .appendIf(EmptyItem()) { !state.isAllLoadedEnd }
    }

    /**
     * Passes the organization id of the wallet's nearby organization, not a wallet id.
     */
    fun onWalletClicked(item: WalletListItem) {
        viewState.onPlaceDetailsClicked(item.nearbyOrganization.id)
    }
}
