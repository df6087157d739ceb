/*
 * Tells Moxy how to supply and attach the presenter of AutoLocationDetectActivity. Its list holds
 * one field descriptor, named "presenter", of LOCAL type with no tag. Moxy gets the instance from
 * the activity's providePresenter, which is the injected presenter, and hands it back through
 * bind, which stores it in the activity's presenter field.
 */
package ru.evnovel.guestapp.ui.features.city_select

import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import ru.evnovel.guestapp.presentation.presenter.city_select.AutoLocationDetectPresenter

class `AutoLocationDetectActivity$$PresentersBinder` : PresenterBinder<AutoLocationDetectActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<AutoLocationDetectActivity>> {
        val presenterBinders: MutableList<PresenterField<AutoLocationDetectActivity>> = ArrayList(1)
        presenterBinders.add(presenterBinder())
        return presenterBinders
    }

    /**
     * LOCAL type with a null tag, for a presenter that belongs to this one activity.
     */
    inner class presenterBinder : PresenterField<AutoLocationDetectActivity>(
        "presenter",
        PresenterType.LOCAL,
        null,
        AutoLocationDetectPresenter::class.java
    ) {
        override fun providePresenter(activity: AutoLocationDetectActivity): MvpPresenter<*> = activity.providePresenter()


        override fun bind(activity: AutoLocationDetectActivity, presenter: MvpPresenter<*>) {
            // The cast holds because this field only provides AutoLocationDetectPresenter
            // instances.
            activity.presenter = presenter as AutoLocationDetectPresenter
        }

    }
}
