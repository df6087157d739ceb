/*
 * Tells the MVP library how to create and attach the presenter for SelectTagActivity. Its single
 * field, named tagPresenter with local scope and no tag, obtains its instance from the activity's
 * providePresenter and then writes it back into the activity's tagPresenter property.
 */
package ru.evnovel.guestapp.ui.activity.tagselection

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import ru.evnovel.guestapp.presentation.presenter.tagselection.SelectTagPresenter

class `SelectTagActivity$$PresentersBinder` : PresenterBinder<SelectTagActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<SelectTagActivity>> {
        return mutableListOf(
            tagPresenterBinder()
        )
    }

    inner class tagPresenterBinder :
        PresenterField<SelectTagActivity>(
            "tagPresenter",
            PresenterType.LOCAL,
            null,
            SelectTagPresenter::class.java
        ) {

        override fun bind(target: SelectTagActivity, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter returns a SelectTagPresenter, which matches
            // the class declared for this field.
            target.tagPresenter = presenter as SelectTagPresenter
        }

        override fun providePresenter(target: SelectTagActivity): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
