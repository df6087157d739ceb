package ru.evnovel.guestapp.ui.activity.campaigns

import android.content.Intent
import android.net.Uri
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.evnovel.guestapp.ui.activity.main.MainActivity
import ru.evnovel.guestapp.ui.activity.marketing_campaign.MarketingCampaignActivity
import ru.evnovel.guestapp.ui.features.start.StartActivity
import ru.evnovel.meyramgroup.R
import server.State
import server.User
import testkit.AppRun

/**
 * Referrals: a friend's link opens the app: the start hands it to ReferralActivity, the stand-in links the two users
 * once and gives the bonus, and the screen shows it with its confetti (whose particles need a parent that holds views).
 * The user's own link is made by the stand-in and shared from the referral campaign's screen.
 */
@RunWith(RobolectricTestRunner::class)
class ReferralActivityTest {

    @Test
    fun friendsLinkGivesTheBonusOnTheReferralScreen() {
        // As Android 14 does for an app that targets it: a receiver registered without RECEIVER_(NOT_)EXPORTED throws.
        System.setProperty("robolectric.validateReceiverExportFlags", "true")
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

        // The user's own link: the referral campaign at a place asks the stand-in for it and shares it.
        run.back()
        run.followTo(MainActivity::class.java)
        run.openPlaceFromFeed("Траттория Мейрам в Медеу")
        Thread.sleep(400) // as a user's next tap: the app drops one within 300 ms of the last (debounceClick)
        run.clickText("Приведи друга")
        run.followTo(MarketingCampaignActivity::class.java)
        assertTrue(run.text(), "Пригласить друзей" in run.text())
        Thread.sleep(400)
        run.click(R.id.marketing_campaign_referral_invite_friends_button)
        // The share's chooser, past what the link's start opened besides (its MainActivity, left unfollowed).
        val share = run.waitFor("the link shared") { shadowOf(run.activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER } }
        val text = (share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: share).getStringExtra(Intent.EXTRA_TEXT)
        assertTrue("$text", text.orEmpty().endsWith("/referral/m3?link=${user.referralLinks["m3"]}"))
    }

    @After
    fun tearDown() {
        System.clearProperty("robolectric.validateReceiverExportFlags")
    }
}
