package ru.evnovel.guestapp.ui.activity.history

import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.hisotry.HistoryItem
import com.redmadrobot.evnovel.model.app.hisotry.OrganizationHistoryInfo
import com.redmadrobot.evnovel.model.enum_to_splitt.history.HistoryType
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import ru.evnovel.guestapp.ui.adapters.history.AdapterItemHistory
import ru.evnovel.meyramgroup.R
import server.State
import server.StubServer
import testkit.AppRun

/**
 * The history job: signed in, the profile's order history lists the bill that the user paid (the stand-in keeps it
 * as the payment job leaves it) with what was paid and the bonuses earned, and its detail shows the bill's items.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryJobTest {

    @After
    fun stop() = StubServer.stop()

    @Test
    fun aPaidOrderShowsInTheHistoryWithItsDetail() {
        val run = AppRun()
        run.signIn()
        val user = State.users.values.single { it.phone == run.phone }
        val order = State.orders.values.first { it.items.size > 2 }.apply {
            userId = user.id
            paidSum = fullSum
            bonusesEarned = fullSum / 10
            status = "paid"
            paidAt = System.currentTimeMillis()
        }
        user.history += order
        val place = State.place(order.placeId).get("name").asString

        run.click(R.id.tab_profile)
        run.click(R.id.fragment_profile_content_orders_list_button)
        run.followTo(OrderHistoryListActivity::class.java)
        run.waitUntil("the paid order in the history") { place in run.text() }
        val list = run.text()
        listOf(R.string.history_title_payment, R.string.history_title_bonuses_in_order).forEach {
            assertTrue(list, run.app.getString(it) in list)
        }

        run.clickText(place)
        run.followTo(HistoryDetailActivity::class.java)
        run.waitUntil("the order's detail") { run.view<RecyclerView>(R.id.activity_history_detail_content_recycler).childCount > 0 }
        // Rows are laid out after binding so that run.text() can read every item's name.
        run.layOut(R.id.activity_history_detail_content_recycler)
        val detail = run.text()
        order.items.forEach { assertTrue("${it.name} in\n$detail", it.name in detail) }
    }

    @Test
    fun operationsWithoutAnOrderKeepACardEach() {
        val tenge = CurrencyInfo("KZT", "₸", "₸", 0)
        // Each pair gives a place and a December day, and the day doubles as the sum: 16 and 15.
        val accruals = listOf("Кабанбай" to 16, "Медеу" to 15).map { (place, day) ->
            HistoryItem(HistoryType.BonusEvnovelAccrual, EvnovelDateTime(DateTime(2026, 12, day, 12, 0)),
                OrganizationHistoryInfo(place, place, tenge, null, null), sum = day)
        }
        // The click handler does nothing, and the formatter prints just the sum.
        val cards = AdapterItemHistory.transformIntoAdapterList(accruals, {}, { sum, _ -> "$sum" })
            .filterIsInstance<AdapterItemHistory.ComposedValuesItem>()
        // Two accruals from different places and days give two cards, [[Кабанбай]] and [[Медеу]],
        // never one merged card.
        assertEquals(accruals.map { listOf(it) }, cards.map { it.items })
    }
}
