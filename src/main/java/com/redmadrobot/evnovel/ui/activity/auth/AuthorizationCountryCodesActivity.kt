/*
 * Country picker screen: CountryCodesPresenter decides what to show, and this activity renders a
 * searchable list and returns the chosen country. Search text is debounced and sent to the
 * presenter, which answers with showContent, showEmpty or showLoading. Item taps and clear-button
 * clicks also go to the presenter, which may then call clearSearchField, switch the clear icon, or
 * close the screen through returnSelectedCountryAndClose.
 */
package com.redmadrobot.evnovel.ui.activity.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.jakewharton.rxbinding2.widget.textChanges
import com.redmadrobot.evnovel.extensions.addTo
import com.redmadrobot.evnovel.model.app.CountryCode
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.auth.presenter.CountryCodesPresenter
import com.redmadrobot.plazius.view.auth.CountryPickerView
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.countrycodes.CountryCodeDelegate
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_authorization_country_codes.*
import ru.evnovel.meyramgroup.R
import timber.log.Timber

class AuthorizationCountryCodesActivity: BaseActivity(), CountryPickerView {

    companion object {

        fun newIntent(context: Context): Intent {
            return Intent(context, AuthorizationCountryCodesActivity::class.java)
        }
    }

    @InjectPresenter
    lateinit var countryCodesPresenter: CountryCodesPresenter

    /**
     * The adapter is created with the activity but gets its delegate and is attached to the
     * RecyclerView only in setupList.
     */
    private val adapter = DelegationAdapter<DisplayableItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authorization_country_codes)
        setupList()
    }

    override fun showEmpty() {
        authorization_country_codes_container.showStub()
    }

    override fun showLoading() {
        authorization_country_codes_container.showLoading()
    }

    override fun showContent(countries: List<DisplayableItem>) {
        // Clearing first replaces the list instead of appending to it. Scrolling to 0 makes each
        // new filtered result start at the top.
        adapter.clear()
        adapter.addAll(countries)
        authorization_country_codes_list.scrollToPosition(0)
        authorization_country_codes_container.showContent()
    }

    override fun updateClearButton(isBackIcon: Boolean) {
        country_codes_search_panel_clear_view.setImageResource(if (isBackIcon) R.drawable.ic_arrow_back else R.drawable.ic_search_small)
    }

    override fun returnSelectedCountryAndClose(country: CountryCode) {
        // The caller reads the chosen country with RESULT_OK and this extra key.
        setResult(Activity.RESULT_OK, Intent().putExtra(
                "AuthorizationCountryCodesActivity.country_code", country))
        finish()
    }

    override fun clearSearchField() {
        // Emptying the field also emits through textChanges, so the presenter receives "" after
        // the debounce delay.
        country_codes_search_panel_country_name.setText("")
    }

    private fun setupList() {
        country_codes_search_panel_country_name.requestFocus()
        authorization_country_codes_list.layoutManager = LinearLayoutManager(this)
        with(adapter) {
            // Tapping a row passes its CountryCode to the presenter, which decides whether to
            // return it.
            delegatesManager.addDelegate(CountryCodeDelegate { countryCodesPresenter.onCountrySelected(it) })
        }
        authorization_country_codes_list.adapter = adapter
        country_codes_search_panel_clear_view.setOnClickListener {
            countryCodesPresenter.onClearClicked()
        }
        // textChanges emits the current text on subscribe, and skip(1) drops that first value.
        // debounce then sends one search 300 ms after the last keystroke, so typing "ger" quickly
        // produces a single call. debounce emits on a background scheduler by default, so
        // observeOn brings the result back to the main thread before it reaches the presenter.
        // Errors are logged instead of crashing, and the subscription is added to uiDisposables.
        country_codes_search_panel_country_name.textChanges()
            .skip(1)
            .debounce(300L, TimeUnit.MILLISECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ countryCodesPresenter.onSearchTextChanged(it) }, { Timber.tag("AuthorizationCountryCodesActivity").e(it) })
            .addTo(uiDisposables)
    }
}
