/*
 * Tells the Moxy MVP library how to fill GalleryActivity's presenter field. It reports one local,
 * untagged field. It builds the presenter through provideGalleryPresenter and assigns it to the
 * activity's `presenter` property after casting to GalleryPresenter.
 */
package ru.evnovel.guestapp.ui.activity.places.gallery

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import ru.evnovel.guestapp.presentation.presenter.places.gallery.GalleryPresenter

class `GalleryActivity$$PresentersBinder` :
    PresenterBinder<GalleryActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<GalleryActivity>> {
        val fields = ArrayList<PresenterField<GalleryActivity>>(1)
        fields.add(presenterBinder())
        return fields
    }
    
    inner class presenterBinder : PresenterField<GalleryActivity>(
        "presenter", PresenterType.LOCAL, null, GalleryPresenter::class.java
    ) {
    
        /**
         * The cast assumes the library passes the presenter produced by providePresenter below.
         */
        override fun bind(target: GalleryActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as GalleryPresenter
        }
    
        override fun providePresenter(delegate: GalleryActivity): MvpPresenter<*> {
            return delegate.provideGalleryPresenter()
        }
    }
    
}
