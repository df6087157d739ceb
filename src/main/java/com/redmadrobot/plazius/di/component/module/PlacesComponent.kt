/*
 * Declares a module-free component with inject overloads for CheckinTablePresenter and
 * SendPosNfcTagPresenter.
 */
package com.redmadrobot.plazius.di.component.module

import com.redmadrobot.plazius.p.CheckinTablePresenter
import com.redmadrobot.plazius.p.SendPosNfcTagPresenter

interface PlacesComponent {

    interface Builder {
        fun build(): PlacesComponent
    }

    fun inject(checkinTablePresenter: CheckinTablePresenter)
    fun inject(bindPosTagDelegate: SendPosNfcTagPresenter)
}
