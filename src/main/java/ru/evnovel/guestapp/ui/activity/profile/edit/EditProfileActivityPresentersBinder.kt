/*
 * Connects Moxy's presenter handling to EditProfileActivity. It declares one local presenter field
 * named editPresenter with no tag, builds a new EditProfilePresenter when one is needed, and
 * stores it in the activity's lateinit field.
 */
package ru.evnovel.guestapp.ui.activity.profile.edit

import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.redmadrobot.evnovel.presenter.profile.EditProfilePresenter

class `EditProfileActivity$$PresentersBinder` : PresenterBinder<EditProfileActivity>() {

    override fun getPresenterFields(): List<PresenterField<EditProfileActivity>> {
        val list = ArrayList<PresenterField<EditProfileActivity>>(1)
        list.add(editPresenterBinder())
        return list
    }

    inner class editPresenterBinder : PresenterField<EditProfileActivity>(
            "editPresenter",
            PresenterType.LOCAL,
            null,
            EditProfilePresenter::class.java) {

        override fun bind(activity: EditProfileActivity, presenter: MvpPresenter<*>) {
            // This cast holds because providePresenter only builds EditProfilePresenter instances
            // for this field.
            activity.editPresenter = presenter as EditProfilePresenter
        }

        override fun providePresenter(activity: EditProfileActivity): MvpPresenter<*> {
            return EditProfilePresenter()
        }
    }

}
