package com.redmadrobot.plazius.ui.activity.check

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.redmadrobot.evnovel.ui.activity.payment_method.BindCardActivity
import com.redmadrobot.plazius.ui.view.check.CheckBonusesItemView
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.evnovel.guestapp.ui.activity.campaigns.ReferrerActivity
import ru.evnovel.guestapp.ui.activity.main.MainActivity
import ru.evnovel.guestapp.ui.activity.payment.PaymentResultActivity
import ru.evnovel.meyramgroup.R
import server.State
import server.StubServer
import testkit.AppRun
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Job: paying the bill. Signed in and bound to a table's bill by its cheque code, the user pays: with no card bound
 * the check sends to the card binding, whose gateway page (the stand-in's) leads on to the result URL; back on the
 * check the bill is paid by the card and some bonuses with a tip of 10% (the place takes tips), the result screen shows
 * the sums that the stand-in computed, and the stand-in's bill, tips, wallet and history show the payment.
 */
@RunWith(RobolectricTestRunner::class)
class PayBillTest {

    @After
    fun stop() {
        RxJavaPlugins.setComputationSchedulerHandler(null)
        StubServer.stop()
    }

    @Test
    fun billIsPaidByABoundCardAndBonuses() {
        // As on a loaded machine, the computation scheduler stores the handle of a task due at once a moment after the
        // task has begun: a 0 ms timer has fired and been disposed meanwhile, and its thread is interrupted then (the
        // binding's first check of its result, made inside that timer's task, failed with «Не удалось привязать карту»).
        RxJavaPlugins.setComputationSchedulerHandler { computation ->
            object : Scheduler() {
                override fun createWorker() = computation.createWorker()
                override fun scheduleDirect(run: Runnable, delay: Long, unit: TimeUnit): Disposable {
                    if (delay > 0) return computation.scheduleDirect(run, delay, unit)
                    val begun = CountDownLatch(1)
                    return computation.scheduleDirect({ begun.countDown(); run.run() }, 0, unit).also {
                        try {
                            begun.await(1, TimeUnit.SECONDS)
                            Thread.sleep(1)
                        } catch (e: InterruptedException) {
                            Thread.currentThread().interrupt()
                        }
                    }
                }
            }
        }
        val run = AppRun()
        run.signIn()
        val user = State.users.values.single { it.phone == run.phone }
        val order = State.orders.values.first { it.chequeCode == "1111#1111" }
        user.bonuses[order.placeId] = 50.0
        // A bill nine tenths paid shows its full sum (four digits) by the sum to pay (three); then the whole bill is to pay.
        order.paidSum = order.fullSum * 9 / 10
        run.openBill(order)
        assertEquals(View.VISIBLE, run.view<View>(R.id.check_sum_pre_overall_without_differ).visibility)
        order.paidSum = 0
        assertTrue(run.text(), "Чаевые можно оставить только картой" in run.text())

        // No card yet: paying offers to bind one (its security hint opens from there), then the binding.
        run.click(R.id.layout_check_button_order)
        val firstTap = System.currentTimeMillis()
        run.followTo(LinkCardHintActivity::class.java)
        run.click(R.id.link_card_benefits_lock_label)
        run.followTo(LinkCardSecurityHintActivity::class.java)
        run.back()
        run.click(R.id.link_card_hint_link_button)
        run.back()
        run.followTo(BindCardActivity::class.java)
        val web = run.view<WebView>(R.id.web_view)
        val start = run.waitFor("the gateway's page") { shadowOf(web).lastLoadedUrl }
        assertFalse("The stub's retry stands by the gateway's page", "Повторить" in run.text())
        val page = URL(start).readText()
        val resultUrl = Regex("action=\"([^\"]+)\"").find(page)!!.groupValues[1]
        val client = shadowOf(web).webViewClient
        client.shouldOverrideUrlLoading(web, resultUrl)
        client.onPageFinished(web, resultUrl)
        run.waitUntil("the card bound at the first check") { run.activity.isFinishing }
        run.back()
        assertEquals(1, user.cards.size)
        run.waitUntil("the check to pay by the card") { run.activity is CheckActivity && "•••• ${user.cards.single()["panFragment"]}" in run.text() }
        // What the payment will earn, as the bill previews it: by the card alone, then with some bonuses: the user's
        // whole balance at the place.
        fun earning() = run.view<TextView>(R.id.bonuses_earned_amount).text.toString().filter(Char::isDigit)
        val byCard = run.waitFor("the bonuses to earn") { earning().ifEmpty { null } }
        items(run.view(R.id.check_bonuses_group)).last().performClick()
        run.waitUntil("the bonuses to earn with bonuses") { earning() != byCard }
        val withBonuses = earning()
        // A tip of 10% of the bill, one of the place's offers now that a card is bound.
        run.clickText("10%")
        run.idle(2000)
        // The bill's screen shows the payment's choice and its button whole, without scrolling.
        for (id in listOf(R.id.layout_check_payment_type, R.id.layout_check_button_order)) {
            val view = run.view<View>(id)
            val shownPart = Rect()
            assertTrue(view.getGlobalVisibleRect(shownPart) && shownPart.height() == view.height)
        }

        // The pay button takes one tap a second by the wall clock (singleClick): the second comes as a user's would.
        Thread.sleep((firstTap + 1100 - System.currentTimeMillis()).coerceAtLeast(0))
        run.click(R.id.layout_check_button_order)
        run.clickText("Оплатить")
        run.followTo(PaymentResultActivity::class.java, 20)
        val list = run.view<RecyclerView>(R.id.payment_result_list)
        run.waitUntil("the payment's result") { (list.adapter?.itemCount ?: 0) > 0 }
        run.layOut(R.id.payment_result_list)
        val shown = run.text()

        val cents = State.cents
        assertEquals("paid", order.status)
        assertEquals(order.fullSum, order.paidSum)
        assertEquals(50 * cents, order.bonusesSpent)
        assertEquals(order.fullSum * 10 / 100, order.tips)
        assertEquals((order.fullSum - order.bonusesSpent) * 5 / 100, order.bonusesEarned)
        assertEquals(order.bonusesEarned.toDouble() / cents, user.bonuses[order.placeId]!!, 0.001)
        assertTrue(order in user.history)
        // The card's row shows what the card paid: the bill less the bonuses.
        val lines = shown.lines()
        val cardRow = lines.indexOf("•••• ${user.cards.single()["panFragment"]}")
        assertTrue(shown, cardRow >= 0)
        assertEquals(shown, ((order.fullSum - order.bonusesSpent) / cents).toString(), lines[cardRow + 1].filter(Char::isDigit))
        // The bill's preview told what the payment earns: by the card alone, and with the bonuses as it was paid.
        assertEquals((order.fullSum * 5 / 100 / cents).toString(), byCard)
        assertEquals(shown, withBonuses, lines[lines.indexOf("Начислено бонусов") + 1].filter(Char::isDigit))

        // The rating left as it is: the order is completed and the screen closes.
        run.click(R.id.button_accept_review)
        run.waitUntil("the result screen to close") { run.activity.isFinishing }
        assertTrue(server.reviews.containsKey(order.id))

        // The place's referral campaign follows the result: the user's own link, made by the stand-in, is shared.
        run.followTo(ReferrerActivity::class.java)
        run.waitUntil("the referral offer") { "Траттория Мейрам на Абая" in run.text() }
        Thread.sleep(300) // The app takes no tap within 300 ms of the one before (debounceClick).
        run.click(R.id.referrer_invite_friend_button)
        val share = run.waitFor("the link shared") { shadowOf(run.activity).nextStartedActivityForResult }
        shadowOf(run.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.intent.action)
        assertTrue(user.referralLinks.containsKey("m3"))

        // The result was the task's last screen: the app opened again, its profile lists the bound card.
        run.start()
        run.followTo(MainActivity::class.java)
        run.click(R.id.tab_profile)
        run.waitUntil("the card in the profile") {
            run.view<TextView>(R.id.profile_payment_card_view_value).text.toString() == user.cards.single()["panFragment"]
        }
    }

    private fun items(view: View): List<View> = if (view is CheckBonusesItemView) listOf(view)
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { items(group.getChildAt(it)) } }.orEmpty()
}
