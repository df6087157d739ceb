package ru.evnovel.guestapp.ui.activity.auth

import com.redmadrobot.plazius.auth.presenter.CountryCodesPresenter
import com.b.a.a.a_2
import com.registry.g_2
import com.registry.j_2

/**
 * Presenter binder for [ChooseCountryCodeActivity].
 */
class `ChooseCountryCodeActivity$$PresentersBinder` : j_2<ChooseCountryCodeActivity>() {

  /**
   * The activity has exactly one presenter field to bind.
   */
  override fun getPresenterFields(): MutableList<a_2<ChooseCountryCodeActivity>> {
    return mutableListOf(countryCodesPresenterBinder())
  }

  inner class countryCodesPresenterBinder : a_2<ChooseCountryCodeActivity>("countryCodesPresenter", null, CountryCodesPresenter::class.java) {

    /**
     * The cast assumes the registry hands back the presenter made by providePresenter.
     */
    override fun bind(target: ChooseCountryCodeActivity, presenter: g_2<*>?) {
      target.countryCodesPresenter = presenter as CountryCodesPresenter
    }

    /**
     * Each call creates a fresh CountryCodesPresenter with no arguments.
     */
    override fun providePresenter(target: ChooseCountryCodeActivity): g_2<*> {
      return CountryCodesPresenter()
    }
  }
}
