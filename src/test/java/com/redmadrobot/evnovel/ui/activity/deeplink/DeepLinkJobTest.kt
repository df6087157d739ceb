/*
 * Runs the app under Robolectric against StubServer through AppRun. Each test signs in, then
 * starts an intent or hands a RemoteMessage straight to the messaging service. It follows the
 * activities that get started and polls the screen text until data from the stub's State shows.
 * The stub server is stopped after every test.
 */
package com.redmadrobot.evnovel.ui.activity.deeplink

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.firebase.messaging.RemoteMessage
import com.redmadrobot.evnovel.internal.notifications.EvnovelFirebaseMessagingService
import org.junit.After
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.ui.activity.check.CheckActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.evnovel.guestapp.ui.activity.compilation.CompilationActivity
import ru.evnovel.guestapp.ui.activity.order.OrderUpdatingActivity
import ru.evnovel.guestapp.ui.features.place.PlaceActivity
import ru.evnovel.meyramgroup.R
import server.State
import server.StubServer
import testkit.AppRun

/**
 * The deep link and push jobs: signed in, a link of the app scheme to a place, opened as the system opens it
 * (through the manifest's intent filter to DeepLinkRouterActivity), and a push message carrying that link
 * (handed to the messaging service, its notification tapped) each reach the place's card with the stand-in's data;
 * a link that starts the app, signed out, reaches the card after sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkJobTest {

    @After
    fun stop() = StubServer.stop()

    @Test
    fun aLinkToAPlaceOpensItsCard() {
        val run = AppRun()
        run.signIn()
        // BROWSABLE is added as a browser adds it, so resolving through the package manager meets
        // the same manifest filter a real link would.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("guestapp://places/p2")).addCategory(Intent.CATEGORY_BROWSABLE)
        val resolved = run.app.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(DeepLinkRouterActivity::class.java.name, resolved.name)
        // setClassName makes the intent explicit, so the resolved router activity is the one
        // started.
        run.activity.startActivity(link.setClassName(run.app, resolved.name))
        run.follow()
        run.followTo(PlaceActivity::class.java)
        // The card's text arrives from the stub server, so the run waits for it instead of
        // checking at once.
        run.waitUntil("the card of the place") { "Траттория Мейрам в Медеу" in run.text() }
    }

    @Test
    fun aLinkThatStartsTheAppOpensTheCardAfterSignIn() {
        val run = AppRun()
        BasePresenter.restoredProcess = true // as a fresh process has it: here the link starts the process
        run.signIn(intent = Intent(Intent.ACTION_VIEW, Uri.parse("guestapp://places/p2")).setClass(run.app, DeepLinkRouterActivity::class.java))
        // With no followTo here, the condition itself checks which activity is current, since the
        // route goes through sign-in first.
        run.waitUntil("the card of the place") { run.activity is PlaceActivity && "Траттория Мейрам в Медеу" in run.text() }
    }

    @Test
    fun aLinkToACompilationLeadsToAPlaceOfIt() {
        val run = AppRun()
        run.signIn()
        run.activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("guestapp://compilation/1")).setClass(run.app, DeepLinkRouterActivity::class.java))
        run.followTo(CompilationActivity::class.java)
        run.waitUntil("the compilation's places") {
            // The recycler is laid out on each poll so its rows bind and their text can be found.
            run.layOut(R.id.compilation_recycler_view)
            "Кофе Степь на Сатпаева" in run.text()
        }
        run.clickText("Кофе Степь на Сатпаева")
        // The intent the click starts is only peeked, not followed, so the place itself is never
        // loaded.
        assertEquals(PlaceActivity::class.java.name, shadowOf(run.activity).peekNextStartedActivity()?.component?.className)
    }

    @Test
    fun aPushWithALinkBecomesANotificationThatOpensTheCard() {
        val run = AppRun()
        run.signIn()
        // The service is created and given the message directly, with no Firebase delivery; the
        // deepLink field holds a JSON object whose deepLink is the link.
        Robolectric.buildService(EvnovelFirebaseMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage(mapOf("type" to "deepLink", "alert" to "Новое меню в \"Траттории\"", "deepLink" to "{\"deepLink\":\"guestapp://places/p2\"}"))
        )
        // Lets posted work run so the notification exists before it is read.
        run.idle()
        val manager = run.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single fails unless exactly one notification was posted.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Новое меню в \"Траттории\"", shadowOf(notification).contentText)
        // The notification's saved intent is started from the current activity, as a tap would do.
        run.activity.startActivity(shadowOf(notification.contentIntent).savedIntent)
        run.followTo(PlaceActivity::class.java)
        run.waitUntil("the card of the place") { "Траттория Мейрам в Медеу" in run.text() }
    }

    @Test
    fun aTablesQrLinkChecksInThereAndAFeedbackPushOnItsBillOpensTheBill() {
        val run = AppRun()
        run.signIn()
        // The signed-in user is looked up in the stub's state by the sign-in phone, to find that
        // user's visit.
        val user = State.userByPhone(run.phone!!)!!
        run.activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("guestapp://qrcode?tableId=1&organizationId=p1")).setClass(run.app, DeepLinkRouterActivity::class.java))
        run.followTo(OrderUpdatingActivity::class.java)
        // waitFor polls until the check-in from the QR link appears in the stub's state, then
        // returns it.
        val visit = run.waitFor("the check-in") { State.visits.values.firstOrNull { it.userId == user.id } }
        // The visit takes its place and table from the link's organizationId and tableId.
        assertEquals("p1" to "1", visit.placeId to visit.table)
        val order = State.order(visit.orderId)
        // The feedback push names the order of that visit, so the bill it opens is this one.
        Robolectric.buildService(EvnovelFirebaseMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage(mapOf("type" to "feedbackPush", "alert" to "Как вам у нас?", "feedbackPush" to "{\"orderId\":\"${order.id}\",\"isTipsEnabled\":true,\"isFeedbackEnabled\":true}"))
        )
        run.idle()
        val manager = run.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Here the pending intent itself is sent, unlike the place push, whose saved intent was
        // started.
        shadowOf(manager).allNotifications.single().contentIntent.send()
        run.followTo(CheckActivity::class.java)
        // The bill counts as shown once every item name of the stub's order is on screen.
        run.waitUntil("the bill") { order.items.all { it.name in run.text() } }
    }
}
