package ru.evnovel.guestapp.ui.activity.profile.edit

import com.b.a.a.a_2
import com.registry.g_2
import com.registry.j_2
import com.redmadrobot.evnovel.presenter.profile.EditProfilePresenter

/**
 * Supplies the activity's single presenter field to the registry and writes the provided presenter
 * into editPresenter.
 */
class `EditProfileActivity$$PresentersBinder` : j_2<EditProfileActivity>() {

    override fun getPresenterFields(): List<a_2<EditProfileActivity>> {
        val list = ArrayList<a_2<EditProfileActivity>>(1)
        list.add(editPresenterBinder())
        return list
    }

    inner class editPresenterBinder : a_2<EditProfileActivity>(
            "editPresenter",
            null,
            EditProfilePresenter::class.java) {

        override fun bind(activity: EditProfileActivity, presenter: g_2<*>) {
            activity.editPresenter = presenter as EditProfilePresenter
        }

        override fun providePresenter(activity: EditProfileActivity): g_2<*> {
            // A new presenter is made each time the registry asks for one; bind casts it back to
            // EditProfilePresenter.
            return EditProfilePresenter()
        }
    }

}
