package com.redmadrobot.plazius.ui.activity.reservation

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.app.OrganizationInfo
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.evnovel.guestapp.ui.activity.compilation.CompilationActivity
import ru.evnovel.guestapp.ui.activity.history.ReservationHistoryListActivity
import ru.evnovel.guestapp.ui.activity.main.MainActivity
import ru.evnovel.guestapp.ui.activity.profile.webreservation.WebReservationActivity
import ru.evnovel.guestapp.ui.features.place.PlaceActivity
import ru.evnovel.meyramgroup.R
import server.State
import server.StubServer
import testkit.AppRun

/**
 * The reservation job: signed in, the place card's reservation opens the reservation page of the stand-in's own
 * URL; the reservation screen of that place shows the place's free times of the day, one is booked (the stand-in
 * holds it and no longer offers it), the profile's reservations list shows it and cancels it through its actions,
 * and the time is free again.
 */
@RunWith(RobolectricTestRunner::class)
class ReservationJobTest {

    private companion object {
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
        run.clickText(PLACE)
        val card = run.followTo(PlaceActivity::class.java)
        run.clickText(run.app.getString(R.string.place_service_reservation_text))
        val web = run.followTo(WebReservationActivity::class.java)
        val page = run.waitFor("the reservation page") { shadowOf(web.findViewById<WebView>(R.id.reservation_webview)).lastLoadedUrl }
        assert(page.startsWith("${StubServer.HOST}/reservation#") && "=102" in page) { page }
        run.back()

        // The place card's organization, as the reservation screen takes it.
        val organization = run.waitFor("the place's organization") { organizationOf(card) }
        val times = openReservation(run, card, organization)
        val time = times.first()
        run.clickText(time)
        run.clickText(run.app.getString(R.string.reservation_start_button_next_title))
        run.waitFor("the reservation details") { run.activity.findViewById(R.id.reservation_finish_button) }.performClick()
        run.waitUntil("the reservation to be held") { State.reservations.values.any { it.placeId == "p2" && it.status == "CREATED_DYNAMIC" } }
        run.waitUntil("the success screen") { run.activity.findViewById<android.view.View>(R.id.reservation_finish_button) == null }
        run.back()
        assert(time !in openReservation(run, card, organization)) { "the held time is no longer offered" }
        run.back()

        while (run.activity !is MainActivity) run.back()
        run.click(R.id.tab_profile)
        run.click(R.id.fragment_profile_content_reservations_list_button)
        run.followTo(ReservationHistoryListActivity::class.java)
        run.clickText(PLACE)
        run.click(R.id.reservation_action_cancel)
        run.clickText(run.app.getString(R.string.reservations_cancel_button_yes))
        run.waitUntil("the reservation to be cancelled") { State.reservations.values.all { it.status == "CANCELED_BY_USER" } }

        while (run.activity !is MainActivity) run.back()
        assert(time in openReservation(run, run.activity, organization)) { "the cancelled time is free again" }
    }

    /** Opens the reservation screen of [organization] from [from] and gives the free times that it shows. */
    private fun openReservation(run: AppRun, from: android.app.Activity, organization: OrganizationInfo): List<String> {
        from.startActivity(Intent(from, ReservationActivity::class.java).putExtra("ReservationActivity.organization", organization))
        run.followTo(ReservationActivity::class.java)
        val list = run.waitFor("the free times") { run.view<RecyclerView>(R.id.reservation_start_times_list).takeIf { it.childCount > 0 } }
        return texts(list).filter { Regex("\\d\\d:\\d\\d").matches(it) }
    }

    private fun texts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun organizationOf(card: PlaceActivity): OrganizationInfo? {
        val presenter = PlaceActivity::class.java.getDeclaredField("presenter").apply { isAccessible = true }.get(card)
        val withWallet = presenter.javaClass.getDeclaredField("organizationWithWallet").apply { isAccessible = true }.get(presenter)
            ?: return null
        return withWallet.javaClass.getMethod("getOrganization").invoke(withWallet) as OrganizationInfo
    }
}
