/*
 * Signs a new user in, picks an order from StubServer's State that has a cheque code, and checks
 * in with AppRun.openBill. It then asserts on the State side that the bill now belongs to that
 * user and has "payment" status, and on the screen that every item name, the place's name and the
 * total appear.
 */
package ru.evnovel.guestapp.ui.fragment.pay

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evnovel.meyramgroup.R
import server.State
import server.StubServer
import testkit.AppRun

/**
 * Job: check-in by a bill's cheque code. Signed in, the user types the code printed on the bill of a table into the
 * pay tab; the stand-in binds the user to that bill, and the check screen shows its items and the total as the
 * stand-in sums them.
 */
@RunWith(RobolectricTestRunner::class)
class ChequeCodeCheckInTest {

    @After
    fun stop() = StubServer.stop()

    @Test
    fun chequeCodeOpensTheBillOfItsTable() {
        val run = AppRun()
        run.signIn()
        // The first order in State with a cheque code and more than two items, so the item check
        // covers several rows.
        val order = State.orders.values.first { it.chequeCode != null && it.items.size > 2 }
        run.openBill(order)
        // Measures the items list full height, so every row's text is bound before text() is read.
        run.layOut(R.id.order_items_recycler_view)

        val user = State.users.values.single { it.phone == run.phone }
        // The user is found by the phone that signIn recorded; single() fails unless exactly one
        // user has it.
        assertEquals(user.id, order.userId)
        assertEquals("payment", order.status)
        val shown = run.text()
        order.items.forEach { assertTrue("${it.name} in\n$shown", it.name in shown) }
        // Keeps only the digits of the shown total, so a text such as "1 250 ₸" gives "1250",
        // compared as a string with fullSum divided by State.cents.
        val total = run.view<android.widget.TextView>(R.id.check_sum_overall).text.filter(Char::isDigit).toString()
        assertEquals((order.fullSum / State.cents).toString(), total)
        assertTrue(shown, State.place(order.placeId).get("name").asString in shown)
    }
}
