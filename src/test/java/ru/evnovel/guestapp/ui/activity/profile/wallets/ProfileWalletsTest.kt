/*
 * Checks the wallet views of a signed-in user against bonus and promocode data written straight
 * into the stub server's State. The test seeds bonuses and an activated code, waits for the
 * profile tab's strip to show both networks' totals, checks the strip's layout and its campaign
 * link, and then opens the wallets screen through openWallets. It changes State between steps to
 * show that both a pull-to-refresh and a second opening load the balance again. texts walks one
 * view's tree to read the strip alone, while run.text reads the whole screen.
 */
package ru.evnovel.guestapp.ui.activity.profile.wallets

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evnovel.guestapp.ui.activity.marketing_campaign.MarketingCampaignActivity
import ru.evnovel.meyramgroup.R
import server.State
import testkit.AppRun

/**
 * The wallet list: signed in, the profile tab's strip lists the user's wallets from the stand-in and its activated
 * promocode campaign opens its screen; the tab's wallets open ProfileWalletsActivity, which lists each network with
 * its bonuses, coupons and level, shows the bonuses that grow at a place, and shows a new balance after a pull-to-refresh
 * and when opened again.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileWalletsTest {

    @Test
    fun profileOpensTheWalletsWithTheBonusesOfEachNetwork() {
        val run = AppRun()
        run.signIn()
        val user = State.userByPhone(run.phone!!)!!
        // Seeded before the profile tab is opened, so the strip's first load already includes
        // these values.
        user.bonuses["p5"] = 80.0
        user.promocodes["WELCOME"] = listOf("m4")
        run.click(R.id.tab_profile)
        val strip = run.view<View>(R.id.profile_wallet_layout_viewpager)
        // Both totals must be found in the strip's own texts, not just somewhere on the screen,
        // which is why texts walks only the strip.
        run.waitUntil("the wallet strip") { texts(strip).let { "351" in it && "200" in it } }
        val card = (strip as ViewGroup).getChildAt(0)
        val balance = card.findViewById<View>(R.id.wallet_place_bonuses)
        // The height checks rule out a strip or balance of zero size; a balance top at or below
        // the header image's bottom keeps it under the picture.
        assertTrue("the strip's balance shows below the card's picture", strip.height > 0 && balance.height > 0 &&
            balance.top >= card.findViewById<View>(R.id.wallet_header_image).bottom)

        run.clickText("Десерт в подарок")
        run.followTo(MarketingCampaignActivity::class.java)
        run.waitUntil("the campaign") { "Десерт к заказу по промокоду." in run.text() }
        run.back()

        openWallets(run, "the wallets") { it.contains("Кофе Степь") && it.contains("Траттория Мейрам") }
        val text = run.text()
        // p1 gives the network's 350 and its coupon 1 more; p4 and p5 add up to the other's 200.
        assertTrue(text, text.contains("351"))
        assertTrue(text, text.contains("200"))
        // A card names the level whose percent it gives, and the coupons beside the bonuses.
        assertTrue(text, "Гость" in text && "3%" in text && "Бонусы и купоны" in text)

        // A pull-to-refresh shows the balance that the stand-in holds now.
        user.bonuses["p1"] = 420.0
        // The refresh listener is private in SwipeRefreshLayout, so the test reads its mListener
        // field by reflection and calls onRefresh, as a pull gesture would.
        val refresh = run.view<SwipeRefreshLayout>(R.id.wallets_swipe_refresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // 420 plus the coupon's 1 gives 421. Both conditions are needed, because 421 could show
        // while the stale 351 is still on screen.
        run.waitUntil("the new balance in place of the old") { "421" in run.text() && "351" !in run.text() }

        // Opened again, the list shows the balance that the stand-in holds then.
        run.back()
        // Changed while the wallets screen is closed, so 481 shows that the balance is loaded
        // again when the screen reopens.
        user.bonuses["p1"] = 480.0
        openWallets(run, "the balance at the second opening") { "481" in it }
    }

    /** Opens Кошельки from the profile tab and waits until its list, laid out whole, shows [what] ([shown] of its texts). */
    private fun openWallets(run: AppRun, what: String, shown: (String) -> Boolean) {
        run.click(R.id.profile_wallet_title)
        run.followTo(ProfileWalletsActivity::class.java)
        // layOut runs inside each poll, so items bound since the last check are measured and their
        // texts can be read.
        run.waitUntil(what) {
            run.layOut(R.id.wallets_fragment_layout_recyclerview)
            shown(run.text())
        }
    }

    /** The texts shown under [view]. */
    private fun texts(view: View): String = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).joinToString("\n") { texts(view.getChildAt(it)) }
        else -> ""
    }
}
