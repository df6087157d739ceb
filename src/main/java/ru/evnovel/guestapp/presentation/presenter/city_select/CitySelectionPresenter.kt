/*
 * Runs the city search screen for one country. Each query passed to search() goes into a relay,
 * and the stream set up in onFirstViewAttach turns the latest query into a getCities request. It
 * hands each result to handleSearchAction, which wraps the cities for display and keeps the
 * selection only if it is still in the list, and it hands failures to a stub screen. One selected
 * city at a time enables the Done button. completeSelecting saves that city and leaves either to
 * the main screen or to the pending external action, depending on the mode.
 */
package ru.evnovel.guestapp.presentation.presenter.city_select

import com.jakewharton.rxrelay2.BehaviorRelay
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.exhaustive
import com.redmadrobot.evnovel.extensions.foldSubscribe
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.selection.items.CitySelectionWrapperItem
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.evnovel.guestapp.presentation.router.user_location.UserLocationRouter
import ru.evnovel.guestapp.presentation.view.city_select.CitiesView
import ru.evnovel.guestapp.usecase.city_select.ChooseUserLocationUseCase
import ru.evnovel.guestapp.usecase.city_select.CitySearchAction
import ru.evnovel.guestapp.usecase.city_select.CitySearchErrorAction
import ru.evnovel.guestapp.usecase.city_select.CitySelectionData
import ru.evnovel.guestapp.usecase.city_select.UserLocationNavigationAction
import ru.evnovel.guestapp.usecase.user.deep_link.NavigationAction
import ru.evnovel.guestapp.usecase.user.start.StartNavigationAction

class CitySelectionPresenter(private val citySelectionData: CitySelectionData) : BasePresenter<CitiesView>() {

    @Inject internal lateinit var router: UserLocationRouter
    @Inject internal lateinit var chooseUserLocationUseCase: ChooseUserLocationUseCase

    /**
     * Null means no city is chosen, and the Done button is enabled only while this is non-null.
     */
    private var selectedCity: City? = null

    /**
     * A BehaviorRelay replays its latest query to a new subscriber, so a query accepted before the
     * stream subscribes is still searched.
     */
    private val searchRelay: BehaviorRelay<String> = BehaviorRelay.create()

    override fun onFirstViewAttach() {
        safeSubscribe {
            val citySearch = searchRelay
                .observeOn(Schedulers.io())
                .switchMapSingle {
                    chooseUserLocationUseCase.getCities(it, citySelectionData.countryId)
                }
            citySearch.applyIoToMain().foldSubscribe(
                this::handleSearchAction,
                this::handleSearchErrorAction
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ComponentRegistry.instance.componentManager.clearCitySelectionComponent()
    }

    fun onItemSelected(selectedCity: City) {
        // Tapping the city already selected deselects it: tap A selects A, tap A again leaves
        // nothing selected and turns Done off.
        this.selectedCity = if (this.selectedCity == selectedCity) null else selectedCity
        with(viewState) {
            toggleDoneButton(this@CitySelectionPresenter.selectedCity != null)
        }
    }

    fun search(query: String) {
        // The old choice is cleared before searching because the new result list may not contain
        // it.
        resetCitySelection()
        searchRelay.accept(query)
        // The clear-text button appears only for a non-empty query.
        viewState.toggleClearTextButton(query.isNotEmpty())
    }

    fun completeSelecting() {
        // Does nothing when no city is selected.
        selectedCity?.let {
            chooseUserLocationUseCase.saveSelectedCity(it)

            // Change-city mode returns to the main screen; otherwise the flow continues with the
            // external action carried in from earlier screens.
            if (citySelectionData.userLocationData.isChangeCityMode) {
                router.navigate(NavigationAction.SwitchToMainScreenAction)
            } else {
                router.navigate(
                    StartNavigationAction.SwitchToPerformAction(
                        citySelectionData.userLocationData.externalAction
                    )
                )
            }
        }
    }

    fun onBackClick() {
        router.navigate(UserLocationNavigationAction.GoBack)
    }

    private fun handleSearchAction(citySelectionAction: CitySearchAction) {
        when (citySelectionAction) {
            is CitySearchAction.ShowCities -> {
                // keep the current selection only if that city is still among the results
                val previousSelectedCity = selectedCity
                // find returns null when the previous city is absent from the new items, which
                // clears the selection.
                selectedCity =
                    citySelectionAction.items
                        .find { previousSelectedCity?.id == it.id }

                val citySelectionWrapperItems =
                    citySelectionAction.items
                        .map {
                            CitySelectionWrapperItem(it)
                        }

                viewState.showContent(citySelectionWrapperItems, selectedCity)
                // Done stays enabled only if the selection survived the new results.
                viewState.toggleDoneButton(selectedCity != null)
            }
            is CitySearchAction.ShowEmptyResult -> viewState.showEmpty(true)
        }.exhaustive
    }

    /**
     * The error's details are not used; every failure shows the same stub.
     */
    private fun handleSearchErrorAction(citySearchErrorAction: CitySearchErrorAction) {
        viewState.showStub()
    }

    private fun resetCitySelection() {
        selectedCity = null
        viewState.toggleDoneButton(false)
    }
}
