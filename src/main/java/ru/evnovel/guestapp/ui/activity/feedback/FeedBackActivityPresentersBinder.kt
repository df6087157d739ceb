/*
 * Lets Moxy create and inject FeedBackActivity's presenter. getPresenterFields returns one field
 * descriptor, whose providePresenter builds a new FeedbackPresenter and whose bind casts it and
 * writes it into the activity's internal presenter field.
 */
package ru.evnovel.guestapp.ui.activity.feedback

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.redmadrobot.plazius.k.FeedbackPresenter

/**
 * Binds the presenter field of [FeedBackActivity].
 */
open class `FeedBackActivity$$PresentersBinder` : PresenterBinder<FeedBackActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<FeedBackActivity>> {
        // The capacity of one matches the single presenter field.
        val binders = java.util.ArrayList<PresenterField<FeedBackActivity>>(1)
        binders.add(presenterBinder())
        return binders
    }

    /**
     * Creates the feedback presenter and assigns it to [FeedBackActivity.presenter].
     */
    open inner class presenterBinder : PresenterField<FeedBackActivity>(
        "presenter",
        PresenterType.LOCAL,
        null,
        FeedbackPresenter::class.java
    ) {

        override fun providePresenter(activity: FeedBackActivity): MvpPresenter<*> =
            FeedbackPresenter()

        override fun bind(activity: FeedBackActivity, presenter: MvpPresenter<*>) {
            // The cast matches what providePresenter creates.
            activity.presenter = presenter as FeedbackPresenter
        }
    }
}
