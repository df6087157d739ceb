package ru.evnovel.guestapp.ui.activity.order

import android.widget.TextView
import com.redmadrobot.plazius.ui.activity.check.CheckActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evnovel.meyramgroup.R
import server.State
import server.StubServer
import testkit.AppRun

/**
 * At a place that asks for the e-mail (p4), a new user without one taps «Оплатить» on the table's order: the app asks
 * for the e-mail for the receipt, refuses a wrong one on screen, saves a good one at the server and opens the bill.
 */
@RunWith(RobolectricTestRunner::class)
class AddEmailJobTest {

    @After
    fun stop() = StubServer.stop()

    @Test
    fun payingATablesOrderAsksForTheEmailAndSavesIt() {
        val run = AppRun()
        run.signIn()
        // The order o-p4-1 belongs to place p4, the place that asks for an e-mail.
        val order = State.order("o-p4-1")
        run.openTableOrder(order)

        run.click(R.id.order_content_order_button_create)
        // Both the confirm and skip buttons show that the e-mail prompt is on screen.
        run.waitUntil("the e-mail asked") { "Подтвердить" in run.text() && "Пропустить" in run.text() }
        // The address has no dot in its domain, so the prompt refuses it.
        run.type(R.id.dialog_add_email_input, "aliya@mail")
        run.click(R.id.dialog_add_email_validate)
        run.waitUntil("the e-mail refused") { run.view<TextView>(R.id.dialog_add_email_validation_error).text == "Неверный формат электронной почты" }

        run.type(R.id.dialog_add_email_input, "aliya@mail.kz")
        run.click(R.id.dialog_add_email_validate)
        // A valid address both closes the prompt and opens the bill.
        run.followTo(CheckActivity::class.java)
        run.waitUntil("the bill's total") { run.view<TextView>(R.id.check_sum_overall).text.isNotBlank() }
        assertEquals("aliya@mail.kz", State.users.values.single { it.phone == run.phone }.info.get("email")?.asString)
    }
}
