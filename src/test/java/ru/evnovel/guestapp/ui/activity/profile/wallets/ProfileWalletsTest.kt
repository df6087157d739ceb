package ru.evnovel.guestapp.ui.activity.profile.wallets

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evnovel.meyramgroup.R
import server.State
import testkit.AppRun

/**
 * The wallet list: signed in, the profile tab's wallets open ProfileWalletsActivity, which lists the user's
 * wallets from the stand-in, each network with its bonuses, and shows the bonuses that grow at a place.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileWalletsTest {

    @Test
    fun profileOpensTheWalletsWithTheBonusesOfEachNetwork() {
        val run = AppRun()
        run.signIn()
        val user = State.userByPhone(run.phone!!)!!
        user.bonuses["p5"] = 80.0
        run.click(R.id.tab_profile)
        run.click(R.id.profile_wallet_title)
        run.followTo(ProfileWalletsActivity::class.java)
        run.waitUntil("the wallets") { run.text().contains("Кофе Степь") && run.text().contains("Траттория Мейрам") }
        val text = run.text()
        // p1 gives the network's 350; p4 and p5 add up to the other's 200.
        assertTrue(text, text.contains("350"))
        assertTrue(text, text.contains("200"))
    }
}
