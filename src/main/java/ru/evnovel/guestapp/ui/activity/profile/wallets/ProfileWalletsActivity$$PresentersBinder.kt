package ru.evnovel.guestapp.ui.activity.profile.wallets

import com.b.a.a.a_2
import com.registry.g_2
import com.registry.j_2

import ru.evnovel.guestapp.presentation.presenter.profile.wallets.WalletsPresenter

class `ProfileWalletsActivity$$PresentersBinder` : j_2<ProfileWalletsActivity>() {

    public override fun getPresenterFields(): MutableList<a_2<ProfileWalletsActivity>> {
        val presenterFields = mutableListOf<a_2<ProfileWalletsActivity>>()
        // The activity declares one presenter field, so the list holds exactly one binder.
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder : a_2<ProfileWalletsActivity>(
        "presenter",
        null,
        WalletsPresenter::class.java
    ) {

        public override fun bind(target: ProfileWalletsActivity, presenter: g_2<*>) {
            // The cast assumes the instance came from providePresenter; any other type throws
            // ClassCastException.
            target.presenter = presenter as WalletsPresenter
        }

        public override fun providePresenter(delegateView: ProfileWalletsActivity): g_2<*> {
            // A new presenter is created with no arguments whenever the registry asks for one.
            return WalletsPresenter()
        }
    }
}
