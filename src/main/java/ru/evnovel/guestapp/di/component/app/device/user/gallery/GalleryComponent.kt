/*
 * Declares an unscoped subcomponent without modules that injects GalleryPresenter and
 * PhotoPresenter, so every binding they receive comes from the parent graph or from
 * constructor-injected types.
 */
package ru.evnovel.guestapp.di.component.app.device.user.gallery

import dagger.Subcomponent
import ru.evnovel.guestapp.presentation.presenter.places.gallery.GalleryPresenter
import ru.evnovel.guestapp.presentation.presenter.places.gallery.PhotoPresenter

@Subcomponent
interface GalleryComponent {

    fun inject(presenter: GalleryPresenter)

    fun inject(presenter: PhotoPresenter)

    @Subcomponent.Builder
    interface Builder {
        fun build(): GalleryComponent
    }
}
