package ru.evnovel.guestapp.ui.activity.places.gallery

import com.b.a.a.a_2
import com.registry.g_2
import com.registry.j_2
import ru.evnovel.guestapp.presentation.presenter.places.gallery.PhotoPresenter

/**
 * Binds the presenter field of PhotoActivity by name; the list holds one binder, for "presenter".
 */
class `PhotoActivity$$PresentersBinder` : j_2<PhotoActivity>() {

    override fun getPresenterFields(): MutableList<a_2<PhotoActivity>> {
        val presenters = ArrayList<a_2<PhotoActivity>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : a_2<PhotoActivity>(
            "presenter",
            null,
            PhotoPresenter::class.java
    ) {
        override fun bind(target: PhotoActivity, presenter: g_2<*>) {
            // Writes the presenter back into the activity's lateinit field.
            target.presenter = presenter as PhotoPresenter
        }

        override fun providePresenter(delegateTag: PhotoActivity?): g_2<*> {
            // Throws if no activity is passed, because the presenter is built from its intent
            // extras.
            return delegateTag!!.providePhotoPresenter()
        }
    }
}
