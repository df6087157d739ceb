/*
 * Drives the pass screen. On the first view attach it turns the screen data into a ShowAbonement
 * action and renders it. On request it routes to the places where the pass applies, passing the
 * pass id.
 */
package ru.evnovel.guestapp.ui.features.abonement

import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import ru.evnovel.guestapp.core.AbonementNavigationAction
import ru.evnovel.guestapp.dto.map.MapParams
import ru.evnovel.guestapp.presentation.router.abonement.AbonementRouter
import ru.evnovel.meyramgroup.R

class AbonementPresenter(
    private val abonementScreenData: AbonementScreenData,
    private val resourceManager: ResourceProvider,
    private val router: AbonementRouter,
) : BasePresenter<AbonementView>() {
    /**
     * The content is rendered once, on first attach, and the view state replays it to later views.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        processAction(
            action = abonementScreenData.abonement.toAbonementScreenAction(
                resourceManager = resourceManager
            )
        )
    }

    /**
     * The screen title for the places list comes from a string resource, and the map is filtered
     * by this pass's id.
     */
    fun switchToPlaces() {
        router.navigate(
            AbonementNavigationAction.SwitchToPlacesAction(
                mapParams = MapParams.AbonementPlacesParams(
                    title = resourceManager.getString(R.string.abonement_places),
                    abonementId = abonementScreenData.abonement.id
                )
            )
        )
    }

    /**
     * The when is exhaustive over the sealed action class, so a new action subtype won't compile
     * until it is handled here.
     */
    private fun processAction(action: AbonementScreenAction) = when (action) {
        is AbonementScreenAction.ShowAbonement -> viewState.showAbonement(
            title = action.title,
            stamps = action.stamps,
            expirationDates = action.expirationDates,
            howToWork = action.howToWork
        )
    }
}
