package ru.evnovel.guestapp.ui.features.place

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evnovel.guestapp.ui.activity.places.gallery.GalleryActivity
import ru.evnovel.guestapp.ui.activity.places.gallery.PhotoActivity
import ru.evnovel.meyramgroup.R
import server.StubServer
import testkit.AppRun

/**
 * The place card job: signed in, a place picked from a list (the feed's) opens its card with the
 * stand-in's data for it; its cover opens the gallery of the place's photos, and a photo opens the photo pager there.
 */
@RunWith(RobolectricTestRunner::class)
class PlaceCardJobTest {

    @After
    fun stop() = StubServer.stop()

    @Test
    fun aPlaceFromAListShowsItsCardAndGallery() {
        val run = AppRun()
        run.signIn()
        run.waitUntil("the feed") { "Акции" in run.text() }
        // The feed's own list of places stands last, below its campaigns (which name places too).
        views(run.activity.window.decorView).filterIsInstance<RecyclerView>().first().apply { scrollToPosition(adapter!!.itemCount - 1) }
        run.waitUntil("the feed's places") { "Траттория Мейрам в Медеу" in run.text() }
        var place: View = views(run.activity.window.decorView).last { (it as? TextView)?.text == "Траттория Мейрам в Медеу" }
        while (!place.hasOnClickListeners()) place = place.parent as View
        place.performClick()
        run.followTo(PlaceActivity::class.java)
        run.waitUntil("the card of the place") { "Сегодня с 12:00 до 22:00" in run.text() }
        val card = run.text()
        listOf("Траттория Мейрам в Медеу", "Алматы, улица Горная, 5", "Итальянская", "Бронь", "Телефон", "Сайт").forEach { shown ->
            assert(shown in card) { "the card shows \"$shown\":\n$card" }
        }

        // The cover stands first in the header, above the place's name.
        (views(run.activity.window.decorView).first { (it as? TextView)?.text == "Траттория Мейрам в Медеу" }.parent as ViewGroup)
            .getChildAt(0).performClick()
        run.followTo(GalleryActivity::class.java)
        assertEquals(2, run.view<RecyclerView>(R.id.gallery_recycler).childCount)

        run.view<RecyclerView>(R.id.gallery_recycler).getChildAt(1).findViewById<View>(R.id.ripple_view).performClick()
        run.followTo(PhotoActivity::class.java)
        val pager = run.view<ViewPager>(R.id.photo_view_pager)
        assertEquals(2, pager.adapter?.count)
        assertEquals(1, pager.currentItem)
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
