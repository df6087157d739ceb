package com.redmadrobot.plazius.ui.activity.split_order

import android.view.View
import com.redmadrobot.plazius.ui.activity.check.CheckActivity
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
        run.signIn()
        val order = State.orders.values.first { it.chequeCode != null && it.items.size > 2 }
        run.click(R.id.tab_pay)
        run.type(R.id.fragment_input_cheque_code_edit_text, order.chequeCode!!.replace("#", ""))
        run.followTo(CheckActivity::class.java)
        run.waitUntil("the split button") { run.view<View>(R.id.layout_check_button_split_order).visibility == View.VISIBLE }
        run.click(R.id.layout_check_button_split_order)
        run.followTo(SplitOrderActivity::class.java)
        val user = State.users.values.single { it.phone == run.phone }
        run.waitUntil("the split to start") { order.isSplit && user.id in order.splitUsers }
        run.view<View>(R.id.split_order_orders_list).apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            layout(0, 0, 1080, measuredHeight)
        }
        run.idle()
        val item = order.items.first()
        run.clickText(item.name)
        run.waitUntil("the item to be held") { order.holders[1L] == user.id }
        assertEquals(item.sum, order.partSum(user.id))
        assertTrue(run.text(), order.items.all { it.name in run.text() })
    }
}
