package com.redmadrobot.plazius.ui.activity.split_order

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.redmadrobot.evnovel.ui.activity.notifications.SplitOrderInfoActivity
import com.redmadrobot.plazius.completeorder.SplitOrderRepository
import com.redmadrobot.plazius.ui.activity.check.CheckActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.evnovel.meyramgroup.R
import ru.evnovel.guestapp.ui.activity.main.MainActivity
import ru.evnovel.guestapp.ui.activity.payment.PaymentResultActivity
import ru.evnovel.guestapp.ui.features.start.StartActivity
import server.State
import server.StubServer
import testkit.AppRun
import testkit.LocalServer
import testkit.Wiring
import testkit.error
import testkit.value

/**
 * Job: splitting a bill. Checked in by the bill's cheque code, the user opens the split from the check screen; the
 * stand-in starts it, the user takes an item of the bill, and the stand-in holds it for the user, summing the part.
 */
@RunWith(RobolectricTestRunner::class)
class SplitOrderTest {

    @After
    fun stop() = StubServer.stop()

    @Test
    fun takingAnItemOfTheBillMakesItTheUsersPart() {
        val run = AppRun()
        val order = openSplit(run)
        val user = State.users.values.single { it.phone == run.phone }
        run.waitUntil("the split to start") { order.isSplit && user.id in order.splitUsers }
        run.layOut(R.id.split_order_orders_list)
        val item = order.items.first()
        run.clickText(item.name)
        run.waitUntil("the item to be held") { order.holders[1L] == user.id }
        assertEquals(item.sum, order.partSum(user.id))
        assertTrue(run.text(), order.items.all { it.name in run.text() })
        // The cash desk closes the bill meanwhile: the next poll shows the split closed, and its dialog closes the screen.
        order.status = "closed"
        run.waitUntil("the closed dialog", 15) { run.app.getString(R.string.split_order_canceled_title) in run.text() }
        run.click(R.id.dialog_layout_button_right)
        run.waitUntil("the split screen to close") { run.activity.isFinishing }
    }

    /** A failed fetch of the participants is made again by the next call with the same ids (a toggle's retry). */
    @Test
    fun participantsAreFetchedAgainAfterAFailure() {
        val server = LocalServer().reply(500).reply(200, """{"data":[{"id":"u-2","phone":"+77010000002"}]}""")
        val app = Wiring(server.url).apply { secure.setAuthData("u-1", "h", "t") }
        val repository = SplitOrderRepository(app.api, app.session)
        repository.fetchSplitUsers("o-1", listOf("u-2")).error()
        assertEquals("u-2", repository.fetchSplitUsers("o-1", listOf("u-2")).value().single().id)
        server.close()
    }

    /**
     * Two users split one bill. The first leaves a split begun alone (the close dialog; back to the check), begins
     * it again, takes two items, gives one back, shares the invite and pays the kept one as its part, then signs out; the second
     * signs in, opens the invite link, enters the split, cannot take the first user's item, takes the rest and pays
     * them: the stand-in's bill is paid in full.
     */
    @Test
    fun twoUsersEachPayTheirItemsByTheInviteAndTheBillIsPaid() {
        val run = AppRun()
        val order = openSplit(run)
        val first = State.users.values.single { it.phone == run.phone }
        // Leaving leaves the split on the stand-in only once the screen shows it.
        run.waitUntil("the split to show") { run.layOut(R.id.split_order_orders_list); order.items[0].name in run.text() }
        assertTrue(order.isSplit && first.id in order.splitUsers)
        run.back()
        run.clickText(run.app.getString(R.string.close_split_order_button_exit))
        run.followTo(CheckActivity::class.java)
        assertTrue(first.id !in order.splitUsers)
        run.waitUntil("the split button") { run.view<View>(R.id.layout_check_button_split_order).visibility == View.VISIBLE }
        run.click(R.id.layout_check_button_split_order)
        run.followTo(SplitOrderActivity::class.java)
        // The toolbar's right icon tells how splitting goes.
        run.click(R.id.view_toolbar_right_icon)
        run.followTo(SplitOrderInfoActivity::class.java)
        assertTrue(run.text(), "Как разделить счёт" in run.text())
        run.back()
        // Nothing taken yet: the stand-in refuses to split a part off, and the error dialog tells why.
        Thread.sleep(300)
        run.click(R.id.split_order_panel_expanded_split_button)
        run.waitUntil("the error dialog") { "Выберите свои позиции" in run.text() }
        run.click(R.id.dialog_layout_button_right)
        tap(run, order.items[0])
        run.waitUntil("the first item to be held") { order.holders[1L] == first.id }
        tap(run, order.items[1])
        run.waitUntil("the second item to be held") { order.holders[2L] == first.id }
        tap(run, order.items[1])
        run.waitUntil("the second item to be given back") { order.holders[2L] == null }
        run.waitUntil("the invite link") { order.inviteToken != null }
        // The invite is shared (the participants' first item): the chooser gets the stand-in's link.
        run.layOut(R.id.split_order_participants_list)
        run.view<ViewGroup>(R.id.split_order_participants_list).getChildAt(0).performClick()
        run.idle()
        val share = shadowOf(run.activity).nextStartedActivityForResult.intent
        shadowOf(run.activity).nextStartedActivity
        val link = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.lines().last()
        payPart(run, first)
        assertEquals(order.items[0].sum, State.orders.getValue(order.subOrders.getValue(first.id)).paidSum)
        run.leave()
        run.start()
        run.followTo(MainActivity::class.java)
        run.click(R.id.tab_profile)
        run.click(R.id.fragment_profile_content_log_out_button)
        run.clickText(run.app.getString(R.string.profile_x_dialog_logout_button_ok))
        // The app starts over signed out (App.logout); the sign-in below starts it anew.
        run.waitFor("the app to start over signed out") { shadowOf(run.activity).nextStartedActivityForResult }
        shadowOf(run.activity).nextStartedActivity

        run.signIn("Second")
        val second = State.users.values.single { it.phone == run.phone }
        run.activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(run.app, StartActivity::class.java))
        run.followTo(SplitOrderActivity::class.java, 20)
        // The invite opened the split over the main screen, both started at once (TaskStackBuilder): both are up.
        while (shadowOf(run.activity).nextStartedActivityForResult != null || shadowOf(run.activity).nextStartedActivity != null) Unit
        run.waitUntil("the second user to enter") { second.id in order.splitUsers }
        tap(run, order.items[0])
        tap(run, order.items[1])
        tap(run, order.items[2])
        run.waitUntil("the rest to be held") { order.holders[2L] == second.id && order.holders[3L] == second.id }
        assertEquals(first.id, order.holders[1L])
        payPart(run, second)
        assertEquals("paid", order.status)
        assertEquals(order.fullSum, order.paidSum)
    }

    /**
     * Taps the row of [item] once the list shows the last answer: the app shows it a second after it comes
     * (toggleItemSelection delays it), and a row takes one tap in 300 ms by the wall clock (debounceClick).
     */
    private fun tap(run: AppRun, item: server.OrderItem) {
        Thread.sleep(1200)
        run.layOut(R.id.split_order_orders_list)
        run.clickText(item.name)
    }

    /** Splits [user]'s part off and pays it by a card bound at the gateway (paying's own test binds one through the app). */
    private fun payPart(run: AppRun, user: server.User) {
        user.cards += mapOf("cardType" to "Visa", "panFragment" to "4242")
        Thread.sleep(1200)
        run.click(R.id.split_order_panel_expanded_split_button)
        run.followTo(CheckActivity::class.java, 40)
        run.waitUntil("the part's total") { run.view<TextView>(R.id.check_sum_overall).text.isNotBlank() }
        Thread.sleep(1100)
        run.click(R.id.layout_check_button_order)
        run.clickText("Оплатить")
        run.followTo(PaymentResultActivity::class.java, 20)
        run.waitUntil("the part to be paid") { order(user)?.status == "paid" }
    }

    private fun order(user: server.User) = State.orders.values.firstOrNull { it.splitOf != null && it.userId == user.id }

    /** Signs a new user in and opens the split of a bill (one with more than two items) from its check. */
    private fun openSplit(run: AppRun): server.Order {
        run.signIn()
        val order = State.orders.values.first { it.chequeCode != null && it.items.size > 2 }
        run.openBill(order)
        run.waitUntil("the split button") { run.view<View>(R.id.layout_check_button_split_order).visibility == View.VISIBLE }
        run.click(R.id.layout_check_button_split_order)
        run.followTo(SplitOrderActivity::class.java)
        return order
    }
}
