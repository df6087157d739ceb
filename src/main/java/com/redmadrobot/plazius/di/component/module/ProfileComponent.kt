/*
 * Declares a module-free component with twelve inject overloads, mostly for profile, wallet,
 * information and place list presenters. Each overload is chosen at compile time by the argument's
 * declared type, so a subclass instance passed as a supertype would hit the supertype's overload.
 */
package com.redmadrobot.plazius.di.component.module

import com.redmadrobot.evnovel.presenter.bindcard.BindCardPresenter
import com.redmadrobot.plazius.k.FeedbackPresenter
import com.redmadrobot.evnovel.h.PlacesListPresenter
import com.redmadrobot.evnovel.presenter.profile.AvatarChangePresenter
import com.redmadrobot.evnovel.presenter.profile.EditProfilePresenter
import com.redmadrobot.plazius.presenter.profile.InformationPresenter2
import com.redmadrobot.plazius.presenter.profile.ProfileMainPresenter2
import com.redmadrobot.plazius.presenter.profile.ProfileMainPresenter3
import ru.evnovel.guestapp.presentation.presenter.information.InformationPresenter
import ru.evnovel.guestapp.presentation.presenter.places.wallet.BonusesInfoPresenter
import ru.evnovel.guestapp.presentation.presenter.profile.ProfileMainPresenter
import ru.evnovel.guestapp.presentation.presenter.profile.wallets.WalletsPresenter

interface ProfileComponent {

    interface Builder {
        fun build(): ProfileComponent
    }

    fun inject(placesListPresenter: PlacesListPresenter)

    fun inject(feedbackPresenter: FeedbackPresenter)

    fun inject(bindCardPresenter: BindCardPresenter)

    fun inject(avatarChangePresenter: AvatarChangePresenter)
    fun inject(editProfilePresenter: EditProfilePresenter)
    fun inject(informationPresenter: InformationPresenter2)
    /**
     * ProfileMainPresenter2, ProfileMainPresenter3 and ProfileMainPresenter are separate classes,
     * so each needs its own signature; reusing a parameter name is allowed because overloads
     * differ only by parameter type.
     */
    fun inject(profileMainPresenter: ProfileMainPresenter2)
    fun inject(profileMainPresenter: ProfileMainPresenter3)
    /**
     * This InformationPresenter comes from the guestapp presentation package and is a different
     * class from InformationPresenter2 above.
     */
    fun inject(presenter: InformationPresenter)
    fun inject(presenter: BonusesInfoPresenter)
    fun inject(presenter: ProfileMainPresenter)
    fun inject(presenter: WalletsPresenter)
}
