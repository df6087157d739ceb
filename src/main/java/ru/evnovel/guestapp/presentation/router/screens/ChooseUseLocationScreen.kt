/*
 * Supplies the screens of the user location flow: one activity screen that starts
 * ChooseUserLocationActivity, and two fragment screens for country and city selection. The
 * activity screen overrides getActivityIntent while the other two override getFragment. As a
 * result, Cicerone's support navigator starts an activity for the first and shows a fragment in
 * its container for the others.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context

import androidx.fragment.app.Fragment

import com.redmadrobot.evnovel.model.app.ExternalAction

import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.evnovel.guestapp.ui.features.city_select.ChooseUserLocationActivity
import ru.evnovel.guestapp.ui.features.city_select.CitySelectionFragment
import ru.evnovel.guestapp.ui.features.city_select.CountrySelectionFragment
import ru.evnovel.guestapp.usecase.city_select.CitySelectionData
import ru.evnovel.guestapp.usecase.city_select.UserLocationData

object ChooseUseLocationScreen {

    /**
     * isChange defaults to false, so callers that leave it out get isChangeCityMode false.
     */
    fun getChooseUseLocationScreen(action: ExternalAction?, isChange: Boolean = false): SupportAppScreen =
        ChooseUseLocationScreenImpl(
            externalAction = action,
            isChangeCityMode = isChange
        )

    fun getCountrySelectionScreen(
        userLocationData: UserLocationData
    ): SupportAppScreen = CountrySelectionScreen(userLocationData)

    fun getCitySelectionScreen(citySelectionData: CitySelectionData): SupportAppScreen =
        CitySelectionScreen(citySelectionData)

    private class ChooseUseLocationScreenImpl(
        val externalAction: ExternalAction?,
        val isChangeCityMode: Boolean = false
    ) : SupportAppScreen() {

        override fun getActivityIntent(context: Context) =
            ChooseUserLocationActivity.getIntent(context, externalAction, isChangeCityMode)
    }

    private class CountrySelectionScreen(
        val userLocationData: UserLocationData
    ) : SupportAppScreen() {

        /**
         * newInstance receives the location data, so each navigation creates a fresh fragment.
         */
        override fun getFragment(): Fragment = CountrySelectionFragment.newInstance(userLocationData)
    }

    private class CitySelectionScreen(
        val citySelectionData: CitySelectionData
    ) : SupportAppScreen() {

        override fun getFragment(): Fragment = CitySelectionFragment.newInstance(citySelectionData)
    }
}
