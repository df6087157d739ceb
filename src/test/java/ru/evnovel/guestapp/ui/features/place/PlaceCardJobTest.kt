/*
 * Exercises a place card for a signed-in user, with payment data seeded in State, and checks its
 * texts, outgoing intents and gallery. Activities registered in the package manager let the dial,
 * web and maps intents resolve, so the card can start them; the test reads each started intent and
 * discards it. The card is read line by line, so each expected string must fill a whole line. The
 * second test opens an unknown place through a deep link resolved the way the system resolves it
 * and expects the error with its retry.
 */
package ru.evnovel.guestapp.ui.features.place

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.redmadrobot.plazius.ui.activity.checkin.CheckInActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import ru.evnovel.guestapp.ui.activity.places.gallery.GalleryActivity
import ru.evnovel.guestapp.ui.activity.places.gallery.PhotoActivity
import ru.evnovel.guestapp.ui.activity.promocode.EnterPromocodeActivity
import ru.evnovel.guestapp.ui.features.place_about.PlaceAboutActivity
import ru.evnovel.meyramgroup.R
import server.State
import server.StubServer
import testkit.AppRun
import testkit.MapEngine

/**
 * The place card job: signed in, a place picked from a list (the feed's) opens its card with the
 * stand-in's data for it and the user's wallet there; the wallet's levels show the way to the next rank, the contacts
 * go to the phone's dialer, browser and maps app, the services open the check-in and the promocode entry, its cover
 * opens the gallery of the place's photos, and a photo opens the photo pager there. A place that the server does not
 * know shows the code's error.
 */
@RunWith(RobolectricTestRunner::class)
// A phone's height: the card's sections are read below their strips without scrolling (Robolectric's own screen is 470dp).
@Config(qualifiers = "h640dp")
class PlaceCardJobTest {

    @After
    fun stop() = StubServer.stop()

    @Test
    fun aPlaceFromAListShowsItsCardAndGallery() {
        val run = AppRun()
        // The phone's own apps that the card hands its contacts to.
        listOf(Intent.ACTION_DIAL to "tel", Intent.ACTION_VIEW to "https", Intent.ACTION_VIEW to "yandexmaps").forEach { (action, scheme) ->
            val app = ComponentName(run.app.packageName, "phone.$scheme")
            // Each registered activity sits in the app's own package under a name built from its
            // scheme, with a filter for the action, the scheme and the default category that
            // implicit starts need.
            shadowOf(run.app.packageManager).addActivityIfNotPresent(app)
            shadowOf(run.app.packageManager).addIntentFilterForActivity(app, IntentFilter(action).apply {
                addDataScheme(scheme)
                addCategory(Intent.CATEGORY_DEFAULT)
            })
        }
        // The card's address block holds a map: a phone's Play services draw it (else their error text takes its place).
        MapEngine.install()
        run.signIn()
        // What the user's payments there gave: bonuses, and sums that reach the second rank and go 10000 beyond it.
        State.userByPhone(run.phone!!)!!.apply {
            bonuses["p2"] = 40.0
            paid["p2"] = 20000.0
        }
        run.openPlaceFromFeed("Траттория Мейрам в Медеу")
        // The opening-hours line marks the card as filled; lines() makes each check match only a
        // whole line.
        run.waitUntil("the card of the place") { "с 12:00 до 22:00" in run.text().lines() }
        val card = run.text()
        listOf("Траттория Мейрам в Медеу", "Алматы, улица Горная, 5", "Итальянская", "Бронь", "Телефон", "Сайт").forEach { shown ->
            assert(shown in card.lines()) { "the card shows \"$shown\":\n$card" }
        }

        // The wallet: the user's bonuses and rank at the place, beside the place's campaigns; its levels show what the next
        // rank takes.
        val wallet = listOf("Уровни", "40 ₽ *", "Друг", "Бонусы за каждый заказ", "Десерт в подарок")
        // The wallet arrives separately from the card, so all its texts are awaited together.
        run.waitUntil("the wallet beside the campaigns") { run.text().let { text -> wallet.all { it in text } } }
        run.clickText("Уровни")
        run.followTo(PlaceAboutActivity::class.java)
        // Worked: 20000 paid plus the 45000 still missing gives 65000 for the top rank, so the
        // levels must count the seeded payments.
        run.waitUntil("the ranks") { "До уровня Лучший друг осталось 45000 ₸" in run.text() }
        listOf("Гость", "Друг", "Лучший друг").forEach { assert(it in run.text()) { "the ranks show $it" } }
        run.back()

        // Each contact bubble must start an intent whose data begins with its target: the phone,
        // the place's site, or the maps scheme.
        mapOf("Телефон" to "tel:+77272000002", "Сайт" to "https://service.example/site/p2", "Построить маршрут" to "yandexmaps:")
            .forEach { (bubble, target) ->
                run.clickText(bubble)
                // Taken as AppRun.follow takes what a screen starts, though none of these apps is run here.
                val started = shadowOf(run.activity).nextStartedActivityForResult?.intent?.dataString
                shadowOf(run.activity).nextStartedActivity
                assert(started?.startsWith(target) == true) { "$bubble opens $target, not $started" }
            }
        // Its services: the check-in at a table, and a promocode entered for the place (the app takes no tap within
        // 300 ms of the one before, debounceClick).
        Thread.sleep(300)
        // The check-in service's label is taken from the app's own resources.
        run.clickText(run.app.getString(R.string.place_service_order_text))
        run.followTo(CheckInActivity::class.java)
        run.back()
        Thread.sleep(300)
        run.clickText("Ввести промокод")
        run.followTo(EnterPromocodeActivity::class.java)
        run.back()

        // The cover stands first in the header, above the place's name.
        (views(run.activity.window.decorView).first { (it as? TextView)?.text == "Траттория Мейрам в Медеу" }.parent as ViewGroup)
            .getChildAt(0).performClick()
        run.followTo(GalleryActivity::class.java)
        // Two laid-out children: the gallery shows the place's two photos.
        assertEquals(2, run.view<RecyclerView>(R.id.gallery_recycler).childCount)

        // The second photo is tapped, so the pager must open at index 1 of 2.
        run.view<RecyclerView>(R.id.gallery_recycler).getChildAt(1).findViewById<View>(R.id.ripple_view).performClick()
        run.followTo(PhotoActivity::class.java)
        val pager = run.view<ViewPager>(R.id.photo_view_pager)
        assertEquals(2, pager.adapter?.count)
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun aPlaceUnknownToTheServerShowsTheError() {
        val run = AppRun()
        run.signIn()
        // p9 is a place the server does not know.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("guestapp://places/p9")).addCategory(Intent.CATEGORY_BROWSABLE)
        // The link is resolved through the package manager and then given that activity's class
        // explicitly, so the start goes to the activity the system would pick.
        run.activity.startActivity(link.setClassName(run.app, run.app.packageManager.resolveActivity(link, 0)!!.activityInfo.name))
        run.followTo(PlaceActivity::class.java)
        run.waitUntil("the error and its retry") { "Заведение не найдено" in run.text() && "Повторить" in run.text() }
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
