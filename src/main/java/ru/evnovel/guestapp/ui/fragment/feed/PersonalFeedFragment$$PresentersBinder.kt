/*
 * Tells the MVP framework which presenter PersonalFeedFragment needs and how to inject it.
 * getPresenterFields lists one field descriptor: its providePresenter creates a new
 * PersonalFeedPresenter, and its bind writes the presenter it is given into the fragment's
 * presenter property.
 */
package ru.evnovel.guestapp.ui.fragment.feed

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import java.util.ArrayList

import ru.evnovel.guestapp.presentation.presenter.feed.PersonalFeedPresenter

class `PersonalFeedFragment$$PresentersBinder` : PresenterBinder<PersonalFeedFragment>() {

    public override fun getPresenterFields(): List<PresenterField<PersonalFeedFragment>> {
        val list = ArrayList<PresenterField<PersonalFeedFragment>>(1)
        list.add(presenterBinder())
        return list
    }

    inner class presenterBinder : PresenterField<PersonalFeedFragment>(
        "presenter", PresenterType.LOCAL, null, PersonalFeedPresenter::class.java
    ) {
        override fun bind(fragment: PersonalFeedFragment, presenter: MvpPresenter<*>) {
            // The cast holds only if the framework passes back a presenter of the class named in
            // the field descriptor above.
            fragment.presenter = presenter as PersonalFeedPresenter
        }

        override fun providePresenter(fragment: PersonalFeedFragment): MvpPresenter<*> =
            PersonalFeedPresenter()
    }
}
