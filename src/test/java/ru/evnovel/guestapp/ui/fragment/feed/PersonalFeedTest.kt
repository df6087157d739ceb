package ru.evnovel.guestapp.ui.fragment.feed

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.redmadrobot.evnovel.ViewIds
import ru.evnovel.guestapp.ui.activity.compilation.CompilationActivity
import ru.evnovel.guestapp.ui.activity.feed.CompilationsListActivity
import ru.evnovel.guestapp.ui.activity.marketing_campaign.MarketingCampaignActivity
import ru.evnovel.guestapp.ui.features.place.PlaceActivity
import ru.evnovel.meyramgroup.R
import server.StubServer
import testkit.AppRun

/**
 * The feed job: signed in, the feed tab shows the stand-in's feed of the user's city; a compilation there opens
 * with its places, and a place opens the place card. The campaigns tab lists the campaigns of the city, each
 * with its place, and one opens the campaign's screen.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalFeedTest {

    @After
    fun stop() = StubServer.stop()

    @Test
    fun feedLeadsThroughACompilationToAPlace() {
        val run = AppRun()
        run.signIn()
        run.waitUntil("the feed's compilations") { run.text().let { "Завтраки в городе" in it && "Итальянская кухня" in it } }

        run.clickText("Завтраки в городе")
        run.followTo(CompilationActivity::class.java)
        run.waitUntil("the compilation's places") {
            run.text().let { "Кофе Степь на Панфилова" in it && "Кофе Степь на Сатпаева" in it }
        }

        run.clickText("Кофе Степь на Сатпаева")
        val place = shadowOf(run.activity).peekNextStartedActivity()
        assertEquals(PlaceActivity::class.java.name, place.component?.className)
        run.follow()
    }

    @Test
    fun allCompilationsAreListed() {
        val run = AppRun()
        run.signIn()
        run.waitUntil("the feed's compilations") { "Завтраки в городе" in run.text() }

        run.click(ViewIds.feed_compilations_section_title)
        run.followTo(CompilationsListActivity::class.java)
        run.waitUntil("the compilations' rows") {
            run.text().let { "Завтраки в городе" in it && "Итальянская кухня" in it && "Кофейни" in it }
        }
    }

    @Test
    fun campaignsTabListsTheCampaignsAndOpensOne() {
        val run = AppRun()
        run.signIn()
        run.click(R.id.tab_campaigns)
        run.waitUntil("the campaigns") { run.text().let { "Бонусы за каждый заказ" in it && "Приведи друга" in it } }

        run.clickText("Бонусы за каждый заказ")
        run.followTo(MarketingCampaignActivity::class.java)
        run.waitUntil("the campaign") { "5% от суммы заказа возвращается бонусами." in run.text() }
    }
}
