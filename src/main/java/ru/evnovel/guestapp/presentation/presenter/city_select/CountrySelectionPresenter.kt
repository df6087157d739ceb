/*
 * Loads the country list when the view first attaches and shows it as content, an empty state or a
 * stub on error. Picking a country opens city selection with the country id and the same
 * UserLocationData, so the change-city mode and external action reach CitySelectionPresenter. The
 * close button shows only in change-city mode. Retry runs the same load again. onDestroy notifies
 * the use case first, then the base presenter, and then clears the DI component.
 */
package ru.evnovel.guestapp.presentation.presenter.city_select

import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.exhaustive
import com.redmadrobot.evnovel.extensions.foldSubscribe
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.selection.items.CountrySelectionWrapperItem
import ru.evnovel.guestapp.presentation.router.user_location.UserLocationRouter
import ru.evnovel.guestapp.presentation.view.city_select.CountriesView
import ru.evnovel.guestapp.usecase.city_select.ChooseUserLocationUseCase
import ru.evnovel.guestapp.usecase.city_select.CitySelectionData
import ru.evnovel.guestapp.usecase.city_select.CountrySearchAction
import ru.evnovel.guestapp.usecase.city_select.CountrySearchErrorAction
import ru.evnovel.guestapp.usecase.city_select.UserLocationData
import ru.evnovel.guestapp.usecase.city_select.UserLocationNavigationAction

class CountrySelectionPresenter(
    private val userLocationData: UserLocationData,
    private val chooseUserLocationUseCase: ChooseUserLocationUseCase,
    private val router: UserLocationRouter
) : BasePresenter<CountriesView>() {

    override fun onFirstViewAttach() {
        // The close button is shown only in change-city mode.
        viewState.toggleCloseButton(userLocationData.isChangeCityMode)
        loadCountries()
    }

    fun onItemSelected(countryId: Int) {
        router.navigate(
            UserLocationNavigationAction.SwitchToCitySelection(
                CitySelectionData(
                    countryId = countryId,
                    userLocationData = userLocationData
                )
            )
        )
    }

    fun onBackClick() {
        router.navigate(
            UserLocationNavigationAction.GoBack
        )
    }

    fun onRetryLoadCountriesClicked() {
        loadCountries()
    }

    private fun loadCountries() {
        val mainCountriesLoading = chooseUserLocationUseCase.getCountries()
            .applyIoToMain()
            .doOnSubscribe {
                viewState.showLoading()
            }
        mainCountriesLoading.foldSubscribe(
            this::handleGetCountriesAction,
            this::handleGetCountriesErrorAction
        )
    }

    private fun handleGetCountriesAction(countriesAction: CountrySearchAction) {
        when (countriesAction) {
            is CountrySearchAction.ShowCountries ->
                viewState.showContent(countriesAction.items.map {
                    CountrySelectionWrapperItem(
                        it
                    )
                })
            is CountrySearchAction.ShowEmptyResult -> viewState.showEmpty()
        }.exhaustive
    }

    /**
     * The error's content is ignored; any failure shows the stub, from which retry is offered.
     */
    private fun handleGetCountriesErrorAction(action: CountrySearchErrorAction) {
        viewState.showStub()
    }

    override fun onDestroy() {
        // The use case is notified before the base presenter is torn down and before the component
        // that provides it is cleared.
        chooseUserLocationUseCase.onDestroy()
        super.onDestroy()
        ComponentRegistry.instance.componentManager.clearCountrySelectionComponent()
    }
}
