package ru.evnovel.guestapp.ui.activity.history

import android.webkit.WebView
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.evnovel.guestapp.ui.activity.compilation.CompilationActivity
import ru.evnovel.guestapp.ui.activity.main.MainActivity
import ru.evnovel.guestapp.ui.activity.places.weborder.WebOrderActivity
import ru.evnovel.guestapp.ui.activity.profile.webreservation.WebReservationActivity
import ru.evnovel.guestapp.ui.features.place.PlaceActivity
import ru.evnovel.meyramgroup.R
import server.Reservation
import server.State
import server.StubServer
import testkit.AppRun
import java.time.LocalDate

/**
 * The reservation job: signed in, the place card's reservation opens the reservation page of the place's site (not
 * rebuilt: the stand-in's own URL, with the place and the user), where the table is booked and the page reports it
 * done; the card's preorder opens the web order page that the stand-in gives. The profile's reservations list shows
 * the stand-in's reservation and cancels it through its actions.
 */
@RunWith(RobolectricTestRunner::class)
class ReservationJobTest {

    private companion object {
        /**
         * The place's name is used to find it in the compilation and, later, in the reservations
         * list.
         */
        const val PLACE = "Траттория Мейрам в Медеу"
    }

    @After
    fun stop() = StubServer.stop()

    @Test
    fun aReservationIsMadeListedAndCancelled() {
        val run = AppRun()
        run.signIn()
        run.clickText("Итальянская кухня")
        run.followTo(CompilationActivity::class.java)
        // The list is laid out whole, as if scrolled: its rows change with the time of day, and the screen may hold only one.
        run.waitUntil("the compilation's places") { run.layOut(R.id.compilation_recycler_view); PLACE in run.text() }
        run.clickText(PLACE)
        run.followTo(PlaceActivity::class.java)

        run.clickText(run.app.getString(R.string.place_service_preorder_text))
        val order = run.followTo(WebOrderActivity::class.java)
        // waitFor keeps asking until the WebView has loaded a URL, then returns it.
        val orderPage = run.waitFor("the web order page") {
            shadowOf(order.findViewById<WebView>(R.id.activity_web_order_layout_web_view)).lastLoadedUrl
        }
        assert(orderPage.startsWith("${StubServer.HOST}/webOrder/p2/")) { orderPage }
        run.back()
        run.clickText("Выйти")
        run.back()

        Thread.sleep(300) // The service buttons take no tap within 300 ms of the one before (debounceClick).
        run.clickText(run.app.getString(R.string.place_service_reservation_text))
        val web = run.followTo(WebReservationActivity::class.java)
        val webView = web.findViewById<WebView>(R.id.reservation_webview)
        val page = run.waitFor("the reservation page") { shadowOf(webView).lastLoadedUrl }
        // The page's URL fragment carries the place's restaurant id and the user's phone, digits
        // only.
        assert(page.startsWith("${StubServer.HOST}/reservation#") && "restaurant_id=102" in page && run.phone!!.filter(Char::isDigit) in page) { page }
        assert("primary_color=00a651" in page) { page } // x_green #00A651 keeps its leading zeros
        // The site books the table for the user, and its page reports that it is done.
        val user = State.users.values.single { it.phone == run.phone }
        // This reservation is for tomorrow at 19:00, for two guests at p2, for this user, as the
        // site would record it.
        State.reservations["r1"] = Reservation("r1", user.id, "p2", LocalDate.now().plusDays(1).atTime(19, 0), 2, null)
        // The "Reservation" interface is called through reflection with "#finish", as the page's
        // script reports a finished booking. Access is opened so the call works whatever the
        // visibility of the object's class.
        shadowOf(webView).getJavascriptInterface("Reservation").let { it.javaClass.getMethod("urlHashChanged", String::class.java).apply { isAccessible = true }.invoke(it, "#finish") }
        run.back()

        // Back is pressed as many times as it takes, whatever screens lie between here and the
        // main screen.
        while (run.activity !is MainActivity) run.back()
        run.click(R.id.tab_profile)
        run.click(R.id.fragment_profile_content_reservations_list_button)
        run.followTo(ReservationHistoryListActivity::class.java)
        run.clickText(PLACE)
        run.click(R.id.reservation_action_cancel)
        // Cancelling asks for a confirmation first, and the yes button sends the cancel.
        run.clickText(run.app.getString(R.string.reservations_cancel_button_yes))
        run.waitUntil("the reservation to be cancelled") { State.reservations.getValue("r1").status == "CANCELED_BY_USER" }
    }
}
