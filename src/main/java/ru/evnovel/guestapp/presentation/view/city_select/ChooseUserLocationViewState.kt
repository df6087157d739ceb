/*
 * Holds no commands of its own, since the view declares no methods.
 */
package ru.evnovel.guestapp.presentation.view.city_select

import com.arellomobile.mvp.viewstate.MvpViewState

class `ChooseUserLocationView$$State` : MvpViewState<ChooseUserLocationView>(),
        ChooseUserLocationView
