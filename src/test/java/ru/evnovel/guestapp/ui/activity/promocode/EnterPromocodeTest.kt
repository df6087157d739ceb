package ru.evnovel.guestapp.ui.activity.promocode

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.evnovel.guestapp.ui.activity.map.PlacesListMapActivity
import ru.evnovel.guestapp.ui.activity.marketing_campaign.MarketingCampaignActivity
import ru.evnovel.guestapp.ui.activity.main.MainActivity
import ru.evnovel.guestapp.ui.features.place.PlaceActivity
import ru.evnovel.meyramgroup.R
import server.State
import server.StubServer
import testkit.AppRun
import testkit.MapEngine

/**
 * A promocode at a place: the card's "enter a promocode" service takes the code, which gives its campaigns; one is
 * activated on the campaigns screen (the stand-in keeps the code spent for the user, and the profile lists the
 * campaign). Activating the campaign again from its own screen with the same code is refused on the error screen,
 * and an unknown code shows the server's error.
 */
@RunWith(RobolectricTestRunner::class)
// A phone's height: the card's sections are read below their strips without scrolling (Robolectric's own screen is 470dp).
@Config(qualifiers = "h640dp")
class EnterPromocodeTest {

    @After
    fun stop() = StubServer.stop()

    @Test
    fun aCodeGivesItsCampaignsActivatesOneAndIsRefusedTheSecondTime() {
        val run = AppRun()
        run.signIn()
        val user = State.userByPhone(run.phone!!)!!

        run.openPlaceFromFeed("Траттория Мейрам в Медеу")
        enterTheCode(run)
        run.click(R.id.promocode_campaign_activate_button)
        run.waitUntil("the activation at the stand-in") { user.promocodes["WELCOME"] == listOf("m4") }
        run.waitUntil("the campaign shown activated") { "Промокод активирован" in run.text() }
        run.back()
        run.waitUntil("the code's screen to leave with the campaigns screen") { run.activity.isFinishing }
        run.back() as PlaceActivity

        // The campaign in the card's campaigns opens its screen, whose activation asks for the code again.
        tap()
        run.clickText("Десерт в подарок")
        run.followTo(MarketingCampaignActivity::class.java)
        tap()
        run.click(R.id.promocode_campaign_activate_button)
        run.followTo(EnterPromocodeActivity::class.java)
        run.type(R.id.enter_promocode_input, "WELCOME")
        run.click(R.id.enter_promocode_button)
        run.followTo(EnterPromocodeStubActivity::class.java)
        run.waitUntil("the code's error") { "Промокод WELCOME уже использован" in run.text() }
        assertEquals(listOf("m4"), user.promocodes["WELCOME"])
        run.back() as EnterPromocodeActivity
        run.type(R.id.enter_promocode_input, "NOPE")
        tap()
        run.click(R.id.enter_promocode_button)
        run.waitUntil("the unknown code's error") { "Промокод NOPE не найден" in run.text() }

        run.back() as MarketingCampaignActivity
        run.back() as PlaceActivity
        run.back() as MainActivity
        run.click(R.id.tab_profile)
        run.waitUntil("the activated campaign in the profile") { "Десерт в подарок" in run.text() }
    }

    @Test
    fun theCampaignsScreenOpenedAgainAboveItselfLeavesTheFirstOneUpdating() {
        MapEngine.install()
        val run = AppRun()
        run.signIn()
        run.openPlaceFromFeed("Траттория Мейрам в Медеу")
        // The code's campaigns, then from them the campaign's places, a place's card and the code entered there again.
        for (round in 1..2) {
            enterTheCode(run)
            if (round == 2) break
            run.clickText("Десерт в подарок")
            run.followTo(MarketingCampaignActivity::class.java)
            tap()
            run.click(R.id.marketing_campaign_show_places_secondary_button)
            run.followTo(PlacesListMapActivity::class.java)
            run.waitUntil("the campaign's places") { "Траттория Мейрам на Абая" in run.text() }
            run.clickText("Траттория Мейрам на Абая")
            run.followTo(PlaceActivity::class.java)
        }
        run.click(R.id.promocode_campaign_activate_button)
        run.waitUntil("the campaign shown activated") { "Промокод активирован" in run.text() }
        // Back on the first campaigns screen, its list shows the activation too.
        run.back()
        while (run.activity !is PromocodeCampaignsActivity || run.activity.isFinishing) run.back()
        run.waitUntil("the activation on the first screen") { "Промокод активирован" in run.text() }
    }

    /** The place card's "enter a promocode" service takes the code and shows its campaigns. */
    private fun enterTheCode(run: AppRun) {
        run.clickText("Ввести промокод")
        run.followTo(EnterPromocodeActivity::class.java)
        run.type(R.id.enter_promocode_input, "welcome")
        run.click(R.id.enter_promocode_button)
        run.followTo(PromocodeCampaignsActivity::class.java)
        run.waitUntil("the code's campaign") { "Десерт в подарок" in run.text() }
        tap()
    }

    /** As a user's next tap: the app drops one within 300 ms of the last (debounceClick, throttleFirst). */
    private fun tap() = Thread.sleep(400)
}
