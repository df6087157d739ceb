package ru.evnovel.guestapp.ui.activity.campaigns

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evnovel.guestapp.ui.features.start.StartActivity
import server.State
import server.User
import testkit.AppRun

/**
 * A friend's referral link opens the app: the start hands it to ReferralActivity, the stand-in links the two users
 * once and gives the bonus, and the screen shows it with its confetti (whose particles need a parent that holds views).
 */
@RunWith(RobolectricTestRunner::class)
class ReferralActivityTest {

    @Test
    fun friendsLinkGivesTheBonusOnTheReferralScreen() {
        val run = AppRun()
        run.signIn()
        val user = State.userByPhone(run.phone!!)!!
        val friend = User("friend", "70000000001").apply { referralLinks["m3"] = "link-friend" }
        State.users[friend.id] = friend
        val link = Uri.parse("https://service.example/referral/m3?link=link-friend")
        run.activity.startActivity(Intent(Intent.ACTION_VIEW, link).setClass(run.app, StartActivity::class.java))
        run.followTo(ReferralActivity::class.java)
        run.waitUntil("the friend's bonus") { run.text().contains("500 ₽ * в Траттория Мейрам на Абая") }
        assertEquals("friend", user.referrerId)
        assertEquals(850.0, user.bonuses["p1"])
    }
}
