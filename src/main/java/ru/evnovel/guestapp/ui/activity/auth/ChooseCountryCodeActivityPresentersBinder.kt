/*
 * Connects ChooseCountryCodeActivity to its CountryCodesPresenter for the Moxy framework. The
 * framework reads the list of presenter fields, calls providePresenter to create a new presenter,
 * then calls bind to store it in the activity's countryCodesPresenter field.
 */
package ru.evnovel.guestapp.ui.activity.auth

import com.redmadrobot.plazius.auth.presenter.CountryCodesPresenter
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder

/**
 * Presenter binder for [ChooseCountryCodeActivity].
 */
class `ChooseCountryCodeActivity$$PresentersBinder` : PresenterBinder<ChooseCountryCodeActivity>() {

  override fun getPresenterFields(): MutableList<PresenterField<ChooseCountryCodeActivity>> {
    return mutableListOf(countryCodesPresenterBinder())
  }

  inner class countryCodesPresenterBinder : PresenterField<ChooseCountryCodeActivity>("countryCodesPresenter", PresenterType.LOCAL, null, CountryCodesPresenter::class.java) {

    override fun bind(target: ChooseCountryCodeActivity, presenter: MvpPresenter<*>?) {
      // An unchecked cast: any presenter other than CountryCodesPresenter passed here throws
      // ClassCastException.
      target.countryCodesPresenter = presenter as CountryCodesPresenter
    }

    override fun providePresenter(target: ChooseCountryCodeActivity): MvpPresenter<*> {
      return CountryCodesPresenter()
    }
  }
}
