/*
 * Drives the app under Robolectric through AppRun against StubServer, opening one table's link two
 * ways: as an NFC discovery intent, then as a browsable view intent. Each must land on
 * OrderUpdatingActivity showing that table's order, bound to the signed-in user. open resolves the
 * intent through the package manager as the system would. showsOrder waits for the order list and
 * compares it with the server's State. Between the two, leaving the first order must detach the
 * user and finish the visit, and the server is stopped after each test.
 */
package com.redmadrobot.evnovel.ui.activity.nfc

import android.content.Intent
import android.net.Uri
import android.nfc.NfcAdapter
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evnovel.guestapp.ui.activity.order.OrderUpdatingActivity
import ru.evnovel.meyramgroup.R
import server.Order
import server.State
import server.StubServer
import testkit.AppRun

/**
 * A table's NFC tag and its QR code (a link of the app's scheme) name the place and the table: signed in, each checks in
 * at that table and opens the order of the bill there; leaving the order ends the visit at the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class TableTagCheckInTest {

    @After
    fun stop() = StubServer.stop()

    @Test
    fun aTablesTagOrQrCodeOpensTheOrderOfThatTable() {
        val run = AppRun()
        run.signIn()
        // The URI names organization p1 and table 1; the order looked up two lines below is
        // o-p1-1.
        val tag = Intent(NfcAdapter.ACTION_NDEF_DISCOVERED, Uri.parse("guestapp://table?organizationId=p1&tableId=1"))
        assertEquals(ReadTableNfcTagActivity::class.java.name, open(run, tag))
        val atTag = State.order("o-p1-1")
        showsOrder(run, atTag)

        run.back()
        // Leaving the order must finish the activity, clear the order's userId and mark the one
        // visit on that order as finished.
        run.clickText("Выйти")
        run.waitUntil("the order closed") { run.activity.isFinishing }
        assertNull(atTag.userId)
        assertTrue(State.visits.values.single { it.orderId == atTag.id }.finished)
        run.back()

        // A QR link uses the qrcode host and arrives as a browsable VIEW intent, as a browser or
        // camera app would hand it over.
        open(run, Intent(Intent.ACTION_VIEW, Uri.parse("guestapp://qrcode?organizationId=p4&tableId=1")).addCategory(Intent.CATEGORY_BROWSABLE))
        showsOrder(run, State.order("o-p4-1"))
    }

    /** Starts [intent] as the system would (by the manifest's filters), giving the activity that took it. */
    private fun open(run: AppRun, intent: Intent): String {
        // resolveActivity with flags 0 picks the activity whose manifest filter matches, and the
        // !! fails at once if none does; setClassName then makes the start explicit, so the intent
        // goes to that same activity.
        val taker = run.app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        run.activity.startActivity(intent.setClassName(run.app, taker))
        return taker
    }

    private fun showsOrder(run: AppRun, order: Order) {
        run.followTo(OrderUpdatingActivity::class.java)
        // Until the order loads the adapter may be missing, so a missing adapter counts as zero
        // items; layOut runs before the text is read so the rows are part of it.
        run.waitUntil("the table's order") { (run.view<RecyclerView>(R.id.order_content_items_list).adapter?.itemCount ?: 0) > 0 }
        run.layOut(R.id.order_content_items_list)
        order.items.forEach { assertTrue(it.name, it.name in run.text()) }
        // single fails if the phone that signed in matches no user or several.
        assertEquals(State.users.values.single { it.phone == run.phone }.id, order.userId)
    }
}
