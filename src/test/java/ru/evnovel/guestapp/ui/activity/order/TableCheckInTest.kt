package ru.evnovel.guestapp.ui.activity.order

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.ui.activity.check.CheckActivity
import com.redmadrobot.plazius.ui.activity.check.OrderAppliedCampaignsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evnovel.guestapp.ui.activity.marketing_campaign.MarketingCampaignActivity
import ru.evnovel.meyramgroup.R
import server.State
import server.StubServer
import testkit.AppRun

/**
 * Check-in at a table from the place card: the table's number opens the order of the bill at that table, the waiter is
 * called with a message, the bill is asked for and the check shows it with the place's campaigns (a card opens its
 * campaign) and the campaigns applied; closing the check leaves the table (the user is unbound from the bill and the
 * visit ends).
 */
@RunWith(RobolectricTestRunner::class)
class TableCheckInTest {

    @After
    fun stop() = StubServer.stop()

    @Test
    fun tableFromThePlaceCardOpensItsBillCallsTheWaiterAndLeaves() {
        val run = AppRun()
        run.signIn()
        val order = State.order("o-p2-1")
        run.openTableOrder(order)

        run.clickText("Позвать официанта")
        // The waiter call opens its own message screen, which is followed before typing.
        run.follow()
        run.type(R.id.activity_write_message_to_waiter_text_input, "Воды, пожалуйста")
        run.click(R.id.activity_write_message_to_waiter_button)
        // The message screen finishes once the call is sent.
        run.waitUntil("the call sent") { run.activity.isFinishing }
        run.back()
        assertEquals(listOf("Воды, пожалуйста"), order.waiterCalls)

        run.click(R.id.order_content_order_button_create)
        run.clickText("Подтвердить")
        run.followTo(CheckActivity::class.java)
        run.waitUntil("the bill's total") { run.view<TextView>(R.id.check_sum_overall).text.isNotBlank() }
        assertEquals("payment", order.status)
        // All the rows are laid out, so every item's name can be found in the text.
        run.layOut(R.id.order_items_recycler_view)
        order.items.forEach { assertTrue(it.name, it.name in run.text()) }
        // Only the digits of the total are compared, so currency signs and spaces do not matter.
        // For example, a fullSum of 125000 with cents at 100 must read "1250".
        assertEquals((order.fullSum / State.cents).toString(), run.view<TextView>(R.id.check_sum_overall).text.filter(Char::isDigit).toString())

        val campaigns = run.view<RecyclerView>(R.id.cheque_my_promocodes_view_pager)
        // The card can be tapped only after the pager has a height and the campaign's text is
        // shown.
        run.waitUntil("the campaign's card") { campaigns.height > 0 && "Бонусы за каждый заказ" in run.text() }
        run.clickText("Бонусы за каждый заказ")
        run.followTo(MarketingCampaignActivity::class.java)
        run.waitUntil("the campaign") { "5% от суммы заказа возвращается бонусами." in run.text() }
        run.back()

        // The block above the total opens the list of campaigns applied to the order.
        run.click(R.id.pre_overall_block)
        run.followTo(OrderAppliedCampaignsActivity::class.java)
        run.waitUntil("the campaigns applied") { "Бонусы за каждый заказ" in run.text() }
        run.back()

        run.click(R.id.view_toolbar_left_icon)
        run.waitUntil("the check closed") { run.activity.isFinishing }
        // Leaving the check unbinds the user from the order and marks the table's single visit as
        // finished.
        assertNull(order.userId)
        assertTrue(State.visits.values.single { it.orderId == order.id }.finished)
    }
}
