package ru.evnovel.guestapp.ui.activity.promocode

import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaignPlaceInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evnovel.meyramgroup.R
import server.State
import testkit.AppRun

/**
 * A promocode at a place: the code gives its campaigns, one is activated on the campaigns screen (the stand-in
 * keeps it spent for the user and the profile lists it), and the same code entered again is refused with the
 * code's error.
 */
@RunWith(RobolectricTestRunner::class)
class EnterPromocodeTest {

    @Test
    fun aCodeGivesItsCampaignsActivatesOneAndIsRefusedTheSecondTime() {
        val run = AppRun()
        val main = run.signIn()
        val user = State.userByPhone(run.phone!!)!!
        val place = State.place("p1")

        // As the place's promocode service opens it.
        fun enter(code: String) {
            run.activity.startActivity(EnterPromocodeActivity.getIntent(run.activity, PromocodeCampaignPlaceInfo(place.get("name").asString, null), "p1"))
            run.followTo(EnterPromocodeActivity::class.java)
            run.type(R.id.enter_promocode_input, code)
            run.click(R.id.enter_promocode_button)
        }

        enter("welcome")
        run.followTo(PromocodeCampaignsActivity::class.java)
        run.waitUntil("the code's campaign") { run.text().contains("Десерт в подарок") }
        run.click(R.id.promocode_campaign_activate_button)
        run.waitUntil("the activation") { user.promocodes["WELCOME"] == listOf("m4") }
        run.back()
        run.waitUntil("the code's screen to leave with the campaigns screen") { run.activity.isFinishing }
        assertEquals(main, run.back())
        // The profile lists the activated campaigns.
        run.click(R.id.tab_profile)
        run.waitUntil("the activated campaign in the profile") { run.text().contains("Десерт в подарок") }

        enter("WELCOME")
        run.waitUntil("the code's error") { run.text().contains("Промокод WELCOME уже использован") }
        assertEquals(listOf("m4"), user.promocodes["WELCOME"])
    }
}
