/*
 * Drives a compilation screen by loading the compilation through the use case, turning each state
 * it emits into view calls, and toggling favourites for the places in it. Dependencies are
 * injected from a component in init, and that component is cleared in onDestroy. The loaded
 * compilation and its short form are cached for map and item clicks. Before a load succeeds,
 * onItemClick uses the constructor-supplied short form and onLocationClick does nothing.
 */
package ru.evnovel.guestapp.presentation.presenter.compilation

import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.usecase.compilation.CompilationState as CompilationAction
import com.redmadrobot.evnovel.usecase.compilation.CompilationUseCase
import com.redmadrobot.evnovel.usecase.compilation.FavoriteState as CompilationFavoritesAction
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.subscribeSafe
import ru.evnovel.guestapp.model.compilation.Compilation
import ru.evnovel.guestapp.model.compilation.ShortCompilation
import ru.evnovel.guestapp.model.compilation.toShortCompilation
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.presentation.view.compilation.CompilationView
import javax.inject.Inject

class CompilationPresenter(
    private val compilationId: Long,
    private var shortCompilation: ShortCompilation? = null
) : BasePresenter<CompilationView>() {
    @Inject
    internal lateinit var compilationUseCase: CompilationUseCase
    @Inject
    internal lateinit var resourceManager: ResourceProvider

    /**
     * Stays null until a ShowCompilation state arrives, so map navigation is ignored until then.
     */
    private var compilation: Compilation? = null

    override fun onFirstViewAttach() {
        loadData()
    }

    init {
        // Runs at construction, so the lateinit fields are set before Moxy calls onFirstViewAttach
        // and loadData uses them.
        ComponentRegistry.instance.componentManager.getCompilationComponent().inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the component obtained in init.
        ComponentRegistry.instance.componentManager.clearCompilationComponent()

    }

    fun onReloadClicked() {
        // A retry reuses the current shortCompilation, which after a successful load is the one
        // derived from the loaded compilation.
        loadData()
    }

    fun isFavorite(id: Long) = compilationUseCase.isFavorite(id)

    /**
     * The position goes to the use case and returns in the favourite states, so the view can
     * refresh just that row.
     */
    fun onFavorite(item: ShortPlace, position: Int) {
        safeSubscribe {
            compilationUseCase.toggleFavorite(item, position)
                .applyIoToMain()
                .subscribeSafe(::handleFavoritesAction)
        }
    }

    fun onLocationClick() = compilation?.let {
        viewState.switchToMapScreen(it.name, it.id, it.organizations)
    }

    fun onItemClick(item: ShortPlace) {
        // With no short form passed in and no load finished yet, the click is ignored.
        shortCompilation?.let {
            viewState.switchToPlaceScreen(item, it.id)
        }
    }

    private fun loadData() {
        safeSubscribe {
            compilationUseCase.loadCompilation(compilationId, shortCompilation)
                .applyIoToMain()
                .subscribeSafe(::handleCompilationAction)
        }
    }

    private fun handleCompilationAction(action: CompilationAction) {
        when (action) {
            is CompilationAction.Loading -> {
                // The header can appear from the short form before full data arrives, and the
                // loading indicator is shown either way.
                action.shortCompilation?.let(viewState::showHeader)
                viewState.showLoading()
            }
            is CompilationAction.ShowCompilation -> {
                // The header and both caches are replaced with the full compilation, then the
                // location icon makes map navigation available.
                action.compilation.let { compilation ->
                    viewState.showHeader(compilation.toShortCompilation())
                    viewState.showData(compilation.organizations)
                    this.compilation = compilation
                    this.shortCompilation = compilation.toShortCompilation()
                    this.viewState.showLocationIcon()
                }
            }
            is CompilationAction.PlacesError -> {
                // The same message feeds both the stub and the error display.
                viewState.showStub(action.message)
                viewState.showError(action.message)
            }
        }
    }


    private fun handleFavoritesAction(action: CompilationFavoritesAction) {
        when (action) {
            is CompilationFavoritesAction.UpdateFavorite -> {
                viewState.updateFavoritesData(action.position)
            }

            is CompilationFavoritesAction.UpdateFavoriteError -> {
                viewState.showFavoritesError(action.message, action.position)
            }
        }
    }
}
