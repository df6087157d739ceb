package ru.evnovel.guestapp.ui.activity.feedback

import com.mvp.core.Presenter
import com.mvp.core.PresentersBinder
import com.mvp.core.presenter.PresenterBinder
import com.redmadrobot.plazius.k.FeedbackPresenter

/**
 * Binds the presenter field of [FeedBackActivity].
 */
open class `FeedBackActivity$$PresentersBinder` : PresentersBinder<FeedBackActivity>() {

    /**
     * The activity has one presenter field, so the list holds one binder.
     */
    override fun getPresenterFields(): MutableList<PresenterBinder<FeedBackActivity>> {
        val binders = java.util.ArrayList<PresenterBinder<FeedBackActivity>>(1)
        binders.add(presenterBinder())
        return binders
    }

    /**
     * Creates the feedback presenter and assigns it to [FeedBackActivity.presenter].
     */
    open inner class presenterBinder : PresenterBinder<FeedBackActivity>(
        "presenter",
        null,
        FeedbackPresenter::class.java
    ) {

        /**
         * A new presenter is created each time the framework asks for one.
         */
        override fun providePresenter(activity: FeedBackActivity): Presenter<*> =
            FeedbackPresenter()

        override fun bind(activity: FeedBackActivity, presenter: Presenter<*>) {
            // The cast holds because providePresenter always returns a FeedbackPresenter.
            activity.presenter = presenter as FeedbackPresenter
        }
    }
}
