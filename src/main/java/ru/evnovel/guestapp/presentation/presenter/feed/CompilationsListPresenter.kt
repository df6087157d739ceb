/*
 * Shows a paged list of compilations. On first attach it subscribes once to the use case's stream
 * of pagination states, with the work moved from the io thread to the main thread. Each state then
 * becomes a stub, an empty screen, or a content list framed by loader or error rows. Refresh and
 * paging calls only forward to the use case, and their results come back through that same
 * subscription. Injection happens in init, and onDestroy releases the use case and clears the
 * component.
 */
package ru.evnovel.guestapp.presentation.presenter.feed

import com.redmadrobot.plazius.navigation.isReloaded
import com.redmadrobot.plazius.navigation.isAllLoadedStart
import com.redmadrobot.plazius.navigation.isAllLoadedEnd
import com.redmadrobot.plazius.navigation.hasLoadingErrorStart
import com.redmadrobot.plazius.navigation.hasLoadingErrorEnd
import com.redmadrobot.plazius.navigation.isEmptyWithError
import com.redmadrobot.plazius.navigation.isEmptyWithoutError
import android.location.Location
import com.arellomobile.mvp.InjectViewState
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.plazius.navigation.PaginationState
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import ru.evnovel.guestapp.model.compilation.Compilation
import ru.evnovel.guestapp.model.compilation.ShortCompilation
import ru.evnovel.guestapp.presentation.view.feed.CompilationsListView
import ru.evnovel.guestapp.usecase.compilation.CompilationsListUseCase
import ru.evnovel.guestapp.utils.getErrorMessage
import javax.inject.Inject

@InjectViewState
class CompilationsListPresenter : BasePresenter<CompilationsListView>() {

    @Inject
    internal lateinit var compilationsListUseCase: CompilationsListUseCase
    @Inject
    internal lateinit var resourceManager: ResourceProvider
    @Inject
    internal lateinit var crashReporter: CrashReporter

    init {
        // Injection runs in init, so the lateinit fields are set before onFirstViewAttach starts
        // the subscription.
        ComponentRegistry.instance.componentManager.getCompilationsListComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // This subscription is made once, and later refresh, next-page and previous-page results
        // all arrive through it.
        loadCompilations()
    }

    override fun onDestroy() {
        // The use case is released before the component that provided it is cleared.
        compilationsListUseCase.onDestroy()
        ComponentRegistry.instance.componentManager.clearCompilationsListComponent()
        super.onDestroy()
    }

    fun onListItemClicked(item: Compilation) {
        viewState.switchToCompilationScreen(ShortCompilation.from(item))
    }

    fun onEmptyStubActionClicked() =
            viewState.switchToSearchScreen()

    fun onRefresh() {
        // Only the loading state is shown here, because the reload result reaches the view through
        // the subscription in loadCompilations.
        viewState.showLoading()
        compilationsListUseCase.reload()
    }

    fun loadNextPage() {
        compilationsListUseCase.loadNext()
    }

    fun loadPrevPage() {
        compilationsListUseCase.loadPrev()
    }

    private fun loadCompilations() {
        safeSubscribe {
            compilationsListUseCase.networkObservable()
                    .applyIoToMain()
                    .subscribe(
                            { state ->
                                when {
                                    // The two empty checks come before else, so an empty list with
                                    // an error shows the stub and never an empty content list.
                                    state.isEmptyWithError -> {
                                        onError(state.throwable?.getErrorMessage(resourceManager, crashReporter, TAG))
                                    }
                                    state.isEmptyWithoutError -> {
                                        viewState.showEmpty()
                                    }
                                    else -> {
                                        // When items exist but loading at one end failed, the
                                        // message is shown and the content is kept, with an error
                                        // row added at that end.
                                        if (state.hasLoadingErrorEnd || state.hasLoadingErrorStart) {
                                            showError(state.throwable?.getErrorMessage(resourceManager, crashReporter, TAG))
                                        }

                                        // This is called before showContent, so the reset happens
                                        // before the reloaded list is shown.
                                        if (state.isReloaded) {
                                            viewState.clearState()
                                        }

                                        viewState.showContent(handlePaginationState(state))
                                    }
                                }
                            },
                            { throwable ->
                                onError(throwable.getErrorMessage(resourceManager, crashReporter, TAG))
                            }
                    )
        }
    }

    private fun onError(message: String?) {
        viewState.showStub()
        showError(message)
    }

    private fun showError(message: String?) {
        // A null message, for example when the state has no throwable, leaves the view unchanged
        // apart from any stub.
        message?.let {
            viewState.showError(message)
        }
    }

    // Surrounds the loaded items with a loader or error row at each end that is not fully loaded.
    private fun handlePaginationState(state: PaginationState<Compilation, Location>): List<AdapterItem<Compilation>> {
        // An error outranks fully loaded. For example, a start error, an end not fully loaded and
        // three items give ERROR_PREV, the three items and LOADER_NEXT, which is five rows.
        val prependItems = when {
            state.hasLoadingErrorStart -> listOf(AdapterItem.of<Compilation>(AdapterItem.ViewType.ERROR_PREV))
            state.isAllLoadedStart -> emptyList()
            else -> listOf(AdapterItem.of<Compilation>(AdapterItem.ViewType.LOADER_PREV))
        }

        // Each compilation is wrapped in a default AdapterItem with its item set.
        val items = state.dataList.map { AdapterItem<Compilation>().apply { item = it } }

        val appendItems = when {
            state.hasLoadingErrorEnd -> listOf(AdapterItem.of<Compilation>(AdapterItem.ViewType.ERROR_NEXT))
            state.isAllLoadedEnd -> emptyList()
            else -> listOf(AdapterItem.of<Compilation>(AdapterItem.ViewType.LOADER_NEXT))
        }

        return prependItems + items + appendItems
    }

    companion object {
        /**
         * This is passed to getErrorMessage with each error.
         */
        private const val TAG = "CompilationsListPresenter"
    }
}
