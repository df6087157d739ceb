/*
 * Tells the Moxy MVP library how to create and inject the single PhotoPresenter of PhotoActivity.
 * getPresenterFields returns a one-element list holding one field descriptor. That descriptor's
 * providePresenter builds the presenter from the activity's intent, and its bind writes the result
 * into PhotoActivity.presenter.
 */
package ru.evnovel.guestapp.ui.activity.places.gallery

import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import ru.evnovel.guestapp.presentation.presenter.places.gallery.PhotoPresenter

class `PhotoActivity$$PresentersBinder` : PresenterBinder<PhotoActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<PhotoActivity>> {
        val presenters = ArrayList<PresenterField<PhotoActivity>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<PhotoActivity>(
            "presenter",
            PresenterType.LOCAL,
            null,
            PhotoPresenter::class.java
    ) {
        override fun bind(target: PhotoActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as PhotoPresenter
        }

        override fun providePresenter(delegateTag: PhotoActivity?): MvpPresenter<*> {
            // The non-null assertion throws NullPointerException if the library passes no
            // activity.
            return delegateTag!!.providePhotoPresenter()
        }
    }
}
