/*
 * Backs the country code picker. On first attach it shows loading and searches with an empty
 * query, and after that every text change saves the query, toggles the clear button and runs a new
 * search. Results reach the view as CountryItem wrappers, or as the empty state when nothing
 * matches, and selecting a country hands it back to the view and closes the picker.
 */
package com.redmadrobot.plazius.auth.presenter

import com.arellomobile.mvp.InjectViewState
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.auth.validation.CountryCodeUseCase
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.plazius.bonuses2.CountryItem
import com.redmadrobot.evnovel.model.app.CountryCode
import com.redmadrobot.plazius.view.auth.CountryPickerView
import javax.inject.Inject
import timber.log.Timber

@InjectViewState
class CountryCodesPresenter : com.redmadrobot.plazius.presentation.presenters.BasePresenter<CountryPickerView>() {

    companion object {}

    init {
        ComponentRegistry.instance.componentManager.getAuthComponent().inject(this)
    }

    @Inject
    lateinit var countryCodesUseCase: CountryCodeUseCase

    /**
     * Latest search text; onClearClicked checks it to decide whether there is anything to clear.
     */
    private var query: CharSequence = ""

    override fun onFirstViewAttach() {
        viewState.showLoading()
        onSearchTextChanged("")
    }

    fun onSearchTextChanged(text: CharSequence) {
        this.query = text
        viewState.updateClearButton(this.query.isNotBlank())
        loadCountryCodes(this.query)
    }

    fun onCountrySelected(country: CountryCode) {
        viewState.returnSelectedCountryAndClose(country)
    }

    fun onClearClicked() {
        // Only resets the stored query and the field; no new search is started here.
        if (query.isNotEmpty()) {
            query = ""
            viewState.updateClearButton(false)
            viewState.clearSearchField()
        }
    }

    private fun loadCountryCodes(query: CharSequence) {
        safeSubscribe {
            // Surrounding whitespace is trimmed, so a query of only spaces is searched as an empty
            // string.
            countryCodesUseCase.searchCountryCodes(query.trim())
                    .applyIoToMain()
                    .subscribe(
                            {
                                if (it.isEmpty()) {
                                    viewState.showEmpty()
                                } else {
                                    val dataItems = it.map {
                                        CountryItem(it)
                                    }
                                    viewState.showContent(dataItems)
                                }
                            },
                            {
                                // Failures are only logged, so the view keeps whatever it showed
                                // last, including the loading state on first attach.
                                Timber.tag("AuthorizationCountryCodesPresenter").e(it)
                            }
                    )
        }
    }
}
