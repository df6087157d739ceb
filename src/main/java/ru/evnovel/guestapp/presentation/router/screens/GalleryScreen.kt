/*
 * Builds a Cicerone screen that opens GalleryActivity with the given gallery items, holding the
 * list as passed and handing it to GalleryActivity.getIntent when the intent is requested.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.evnovel.guestapp.model.GalleryItem
import ru.evnovel.guestapp.ui.activity.places.gallery.GalleryActivity

object GalleryScreen {
    fun getGalleryScreen(photos: List<GalleryItem>): SupportAppScreen = GalleryScreenImpl(photos)

    private class GalleryScreenImpl(private val photos: List<GalleryItem>) : SupportAppScreen() {

        override fun getActivityIntent(context: Context): Intent = GalleryActivity.getIntent(context, photos)
    }
}
