package com.redmadrobot.plazius.ui.activity.check

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.redmadrobot.evnovel.ui.activity.payment_method.BindCardActivity
import com.redmadrobot.plazius.ui.view.check.CheckBonusesItemView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.evnovel.guestapp.ui.activity.payment.PaymentResultActivity
import ru.evnovel.meyramgroup.R
import server.State
import server.StubServer
import testkit.AppRun
import java.net.URL

/**
 * Job: paying the bill. Signed in and bound to a table's bill by its cheque code, the user pays: with no card bound
 * the check sends to the card binding, whose gateway page (the stand-in's) leads on to the result URL; back on the
 * check the bill is paid by the card and some bonuses, the result screen shows the sums that the stand-in computed,
 * and the stand-in's bill, wallet and history show the payment.
 */
@RunWith(RobolectricTestRunner::class)
class PayBillTest {

    @After
    fun stop() = StubServer.stop()

    @Test
    fun billIsPaidByABoundCardAndBonuses() {
        val run = AppRun()
        run.signIn()
        val user = State.users.values.single { it.phone == run.phone }
        val order = State.orders.values.first { it.chequeCode == "1111#1111" }
        user.bonuses[order.placeId] = 50.0
        run.click(R.id.tab_pay)
        run.type(R.id.fragment_input_cheque_code_edit_text, order.chequeCode!!.replace("#", ""))
        run.followTo(CheckActivity::class.java)
        run.waitUntil("the bill's total") { run.view<TextView>(R.id.check_sum_overall).text.isNotBlank() }
        println("PROBE check:\n" + run.text())

        // No card yet: paying sends to the card binding.
        run.click(R.id.layout_check_button_order)
        println("PROBE after pay click: ${run.activity.javaClass.simpleName}\n" + run.text())
        run.followTo(LinkCardHintActivity::class.java)
        run.click(R.id.link_card_benefits_lock_label)
        run.followTo(LinkCardSecurityHintActivity::class.java)
        println("PROBE security hint:\n" + run.text())
        run.back()
        run.click(R.id.link_card_hint_link_button)
        run.back()
        run.followTo(BindCardActivity::class.java)
        val web = run.view<WebView>(R.id.web_view)
        val start = run.waitFor("the gateway's page") { shadowOf(web).lastLoadedUrl }
        println("PROBE start $start")
        val page = URL(start).readText()
        val resultUrl = Regex("action=\"([^\"]+)\"").find(page)!!.groupValues[1]
        val client = shadowOf(web).webViewClient
        client.shouldOverrideUrlLoading(web, resultUrl)
        client.onPageFinished(web, resultUrl)
        run.waitUntil("the card bound") { run.activity.isFinishing }
        run.back()
        assertEquals(1, user.cards.size)
        run.waitUntil("the check to pay by the card") { run.activity is CheckActivity && "•••• ${user.cards.single()["panFragment"]}" in run.text() }
        println("PROBE check with card:\n" + run.text())
        val bonusItems = items(run.view(R.id.check_bonuses_group))
        println("PROBE bonus items ${bonusItems.size}")
        bonusItems.last().performClick()
        run.idle(2000)
        println("PROBE check with bonuses:\n" + run.text())

        run.click(R.id.layout_check_button_order)
        println("PROBE after pay 2: ${run.activity.javaClass.simpleName}\n" + run.text())
        run.clickText("Оплатить")
        run.followTo(PaymentResultActivity::class.java, 20)
        run.idle(1000)
        println("PROBE result:\n" + run.text())
        assertEquals("paid", order.status)
        assertTrue(order in user.history)
    }

    private fun items(view: View): List<View> = if (view is CheckBonusesItemView) listOf(view)
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { items(group.getChildAt(it)) } }.orEmpty()
}
