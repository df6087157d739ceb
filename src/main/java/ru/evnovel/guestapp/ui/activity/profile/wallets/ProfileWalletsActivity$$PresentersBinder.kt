/*
 * Supplies the MVP library with a single presenter field for ProfileWalletsActivity, declared
 * LOCAL with a null tag. When the library asks, the field descriptor creates a fresh
 * WalletsPresenter each time and later assigns it to the activity's presenter field.
 */
package ru.evnovel.guestapp.ui.activity.profile.wallets

import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder

import ru.evnovel.guestapp.presentation.presenter.profile.wallets.WalletsPresenter

class `ProfileWalletsActivity$$PresentersBinder` : PresenterBinder<ProfileWalletsActivity>() {

    public override fun getPresenterFields(): MutableList<PresenterField<ProfileWalletsActivity>> {
        val presenterFields = mutableListOf<PresenterField<ProfileWalletsActivity>>()
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder : PresenterField<ProfileWalletsActivity>(
        "presenter",
        PresenterType.LOCAL,
        null,
        WalletsPresenter::class.java
    ) {

        public override fun bind(target: ProfileWalletsActivity, presenter: MvpPresenter<*>) {
            // Writes straight into the activity's internal lateinit field, so that field must stay
            // visible to this class.
            target.presenter = presenter as WalletsPresenter
        }

        public override fun providePresenter(delegateView: ProfileWalletsActivity): MvpPresenter<*> {
            return WalletsPresenter()
        }
    }
}
