/*
 * Opens a coffee place's card for a signed-in user who has extra gift and stamp data, and follows
 * each loyalty entry to its screen and back. open scrolls the card's visible RecyclerViews until
 * an exact text is shown and then clicks it. close backs out and waits when the first back leaves
 * the same screen in front. The second test checks only that the coupon entry carries an expiry
 * three months from today and opens the coupon screen. In both tests MapEngine is installed before
 * AppRun, and StubServer is stopped after each test.
 */
package ru.evnovel.guestapp.ui.activity.stamps

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evnovel.guestapp.ui.activity.map.PlacesListMapActivity
import ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupActivity
import ru.evnovel.guestapp.ui.features.abonement.AbonementActivity
import ru.evnovel.guestapp.ui.features.coupon.CouponActivity
import ru.evnovel.guestapp.ui.features.place.PlaceActivity
import ru.evnovel.meyramgroup.R
import server.State
import server.StubServer
import testkit.AppRun
import testkit.MapEngine
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * What the user holds at a place, from its card: the bonuses and the stamps collected, an abonement and the places
 * where it holds, two gifts of a kind as a group and one of them, the stamp campaign, and a coupon at another place.
 */
@RunWith(RobolectricTestRunner::class)
class PlaceLoyaltyTest {

    @After
    fun stop() = StubServer.stop()

    @Test
    fun theCardOpensTheUsersAbonementGiftsStampsAndCoupon() {
        MapEngine.install()
        val run = AppRun()
        run.signIn()
        val user = State.userByPhone(run.phone!!)!!
        // The data gives a new user a gift of the coffee places; a second of its kind makes a group.
        user.gifts += "g1"
        // Two stamps at m2 are what the card shows as 2 of 6.
        user.stamps["m2"] = 2

        run.openPlaceFromFeed("Кофе Степь на Панфилова")
        // The card counts as loaded once both the bonus sum and the stamp count appear.
        run.waitUntil("the wallet") { "120 ₽" in run.text() && "2 из 6" in run.text() }

        open(run, "Десять чашек кофе по одной цене.")
        run.followTo(AbonementActivity::class.java)
        run.waitUntil("the abonement") { "Абонемент на 10 кофе" in run.text() }
        tap()
        run.click(R.id.abonement_show_places_button)
        run.followTo(PlacesListMapActivity::class.java)
        run.waitUntil("the places of the abonement") { "Кофе Степь на Сатпаева" in run.text() }
        // Two closes: the first leaves the places map, the second the abonement screen, and the
        // cast checks that the card is in front.
        close(run)
        close(run) as PlaceActivity

        open(run, "Кофе в подарок")
        run.followTo(GiftGroupActivity::class.java)
        run.waitUntil("the group's gifts") { "Кофе в подарок" in run.text() }
        tap()
        run.clickText("Кофе в подарок")
        run.followTo(GiftActivity::class.java)
        run.waitUntil("the gift") { "Любой кофе за шесть штампов." in run.text() }
        // A gift with no bonus amount is a present, not a bonus of 0.
        assertFalse(run.text(), "бонусов" in run.text())
        close(run)
        close(run) as PlaceActivity

        open(run, "Шестой кофе в подарок")
        run.follow()
        // follow takes whatever screen was started, so the class is checked by its simple name.
        assertEquals("StampsCampaignInfoActivity", run.activity.javaClass.simpleName)
        run.waitUntil("the stamp campaign") { "Кофе Степь на Панфилова" in run.text() }
        close(run) as PlaceActivity
        // This second close leaves the card itself, so the next place is opened from the feed.
        close(run)

        run.openPlaceFromFeed("Траттория Мейрам в Медеу")
        open(run, "Скидка 10% на пиццу")
        run.followTo(CouponActivity::class.java)
        run.waitUntil("the coupon") { "Купон на одну пиццу." in run.text() }
    }

    @Test
    fun theCardsCouponHoldsUntilItsExpiry() {
        MapEngine.install()
        val run = AppRun()
        run.signIn()
        run.openPlaceFromFeed("Траттория Мейрам в Медеу")
        // The stand-in's coupon expires three months on.
        open(run, "Действует до " + LocalDate.now().plusMonths(3).format(DateTimeFormatter.ofPattern("dd.MM.yy")))
        run.followTo(CouponActivity::class.java)
    }

    /** Clicks the card's entry with [text], once its lists are scrolled to it. */
    private fun open(run: AppRun, text: String) {
        // Each poll scrolls one list to one position. step / 10 picks the list, cycling through
        // them, and step % 10 picks the position within its item count; maxOf keeps both divisors
        // at least 1 when there are no lists or no items. With step 23 and two lists: 23 / 10 = 2,
        // and 2 % 2 = 0 gives the first list; position 3 is used if it has at least four items.
        var step = 0
        run.waitUntil("\"$text\" in the card") {
            val lists = views(run.activity.window.decorView).filterIsInstance<RecyclerView>().filter { it.isShown }
            lists.getOrNull(step / 10 % maxOf(lists.size, 1))?.apply { scrollToPosition(step % 10 % maxOf(adapter?.itemCount ?: 1, 1)) }
            step++
            views(run.activity.window.decorView).any { (it as? TextView)?.text?.toString() == text && it.isShown }
        }
        // Waits out the app's tap spacing before the real click.
        tap()
        run.clickText(text)
    }

    /** Closes the screen in front by back, waiting for a bottom sheet to slide away first. */
    private fun close(run: AppRun): Activity {
        // If the first back changed the front screen, that screen is returned. Otherwise the same
        // screen is still in front, as when a sheet slides away first, so the method waits until
        // it is finishing and backs again.
        val closing = run.activity
        run.back()
        if (run.activity !== closing) return run.activity
        run.waitUntil("${closing.javaClass.simpleName} to close") { closing.isFinishing }
        return run.back()
    }

    /** As a user's next tap: the app drops one within 300 ms of the last (debounceClick). */
    private fun tap() = Thread.sleep(400)

    /**
     * Flattens the view tree in pre-order, with the root first.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
