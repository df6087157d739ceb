package ru.evnovel.guestapp.ui.fragment.feed

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.redmadrobot.evnovel.ViewIds
import ru.evnovel.guestapp.model.campaigns.CampaignsEmptyItem
import ru.evnovel.guestapp.model.common.EmptyItem
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.ui.activity.compilation.CompilationActivity
import ru.evnovel.guestapp.ui.activity.feed.CompilationsListActivity
import ru.evnovel.guestapp.ui.activity.map.PlacesListMapActivity
import ru.evnovel.guestapp.ui.activity.marketing_campaign.MarketingCampaignActivity
import ru.evnovel.guestapp.ui.features.place.PlaceActivity
import ru.evnovel.guestapp.utils.RecyclerViewScrollAnalyticsProvider
import ru.evnovel.meyramgroup.R
import server.State
import server.StubServer
import server.str
import testkit.AppRun
import testkit.FusedLocation
import testkit.MapEngine
import testkit.locationOn
import testkit.near
import java.util.concurrent.TimeUnit

/**
 * The feed job: signed in, the feed tab shows the stand-in's feed of the user's city; a compilation there opens
 * with its places, and a place opens the place card. The campaigns tab lists the campaigns of the city, each
 * with its place, and one opens the campaign's screen, whose places button shows the campaign's places of the
 * city on the map. Empty answers show the screens' empty states.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalFeedTest {

    @After
    fun stop() {
        RxJavaPlugins.setIoSchedulerHandler(null)
        StubServer.stop()
    }

    @Test
    fun feedLeadsThroughACompilationToAPlace() {
        val run = AppRun()
        run.signIn()
        run.waitUntil("the feed's compilations") { run.text().let { "Завтраки в городе" in it && "Итальянская кухня" in it } }
        // The error stub's retry stands in its own state, not beside the loaded feed.
        assertFalse(run.text(), "Повторить" in run.text())

        run.clickText("Завтраки в городе")
        run.followTo(CompilationActivity::class.java)
        run.waitUntil("the compilation's places") {
            run.layOut(R.id.compilation_recycler_view)
            run.text().let { "Кофе Степь на Панфилова" in it && "Кофе Степь на Сатпаева" in it }
        }

        run.clickText("Кофе Степь на Сатпаева")
        val place = shadowOf(run.activity).peekNextStartedActivity()
        assertEquals(PlaceActivity::class.java.name, place.component?.className)
        run.follow()
    }

    @Test
    fun allCompilationsAreListedAndNoneGivesTheEmptyState() {
        val run = AppRun()
        run.signIn()
        run.waitUntil("the feed's compilations") { "Завтраки в городе" in run.text() }

        run.click(ViewIds.feed_compilations_section_title)
        run.followTo(CompilationsListActivity::class.java)
        run.waitUntil("the compilations' rows") {
            run.layOut(R.id.recycler_view)
            run.text().let { "Завтраки в городе" in it && "Итальянская кухня" in it && "Кофейни" in it }
        }

        run.back()
        State.data.add("compilations", JsonArray())
        run.click(ViewIds.feed_compilations_section_title)
        run.followTo(CompilationsListActivity::class.java)
        run.waitUntil("the empty state") { "Здесь пока пусто" in run.text() }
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
        // A bonus campaign shows its places button once, and no referral actions.
        assertEquals(listOf("Где действует"), run.text().lines().filter { it == "Где действует" || it == "Пригласить друзей" })
    }

    @Test
    fun campaignPlacesAreShownOnTheMapAndNoneGivesTheEmptyState() {
        MapEngine.install()
        val run = AppRun()
        run.signIn()
        run.click(R.id.tab_campaigns)
        run.clickText("Бонусы за каждый заказ")
        run.followTo(MarketingCampaignActivity::class.java)

        // The campaign's places in the user's city (its place in Astana is not). The button takes no click within
        // 300 ms of the one before (debounceClick).
        Thread.sleep(300)
        run.click(R.id.marketing_campaign_show_places_button)
        run.followTo(PlacesListMapActivity::class.java)
        run.waitUntil("the campaign's places", 25) {
            carousel(run).filterIsInstance<ShortPlace>().map { it.name }.toSet() ==
                setOf("Траттория Мейрам на Абая", "Траттория Мейрам в Медеу")
        }

        run.back()
        State.list("campaigns").first { it.str("id") == "m1" }.add("places", JsonArray())
        Thread.sleep(300)
        run.click(R.id.marketing_campaign_show_places_button)
        run.followTo(PlacesListMapActivity::class.java)
        // The adapter holds the empty item before the carousel lays it out.
        run.waitUntil("the empty state", 25) { carousel(run).singleOrNull() is EmptyItem && "Заведения не найдены" in run.text() }
    }

    @Test
    fun noCampaignsGiveTheEmptyState() {
        val run = AppRun()
        State.data.add("campaigns", JsonArray())
        run.signIn()
        run.click(R.id.tab_campaigns)
        run.waitUntil("the empty state") {
            (run.view<RecyclerView>(R.id.campaigns_recycler_view).adapter as DelegationAdapter<*>).items.singleOrNull() is CampaignsEmptyItem
        }
    }

    @Test
    @Config(shadows = [FusedLocation::class, FusedLocation.Settings::class])
    fun withTheDeviceLocationTheFeedShowsThePlacesNearTheUser() {
        // As on a loaded machine, the io scheduler's subscribeOn sets its task's handle a moment after the task has
        // begun: a location subscription that took its first, known fix meanwhile is disposed then, and its thread
        // is interrupted (the feed's request made on that thread failed before the server had it).
        RxJavaPlugins.setIoSchedulerHandler { io ->
            object : Scheduler() {
                override fun createWorker() = io.createWorker()
                override fun scheduleDirect(run: Runnable, delay: Long, unit: TimeUnit): Disposable =
                    io.scheduleDirect(run, delay, unit).also {
                        try {
                            Thread.sleep(5)
                        } catch (e: InterruptedException) {
                            Thread.currentThread().interrupt()
                        }
                    }
            }
        }
        val run = AppRun()
        locationOn(run.app).simulateLocation(near(State.list("countries").first().getAsJsonArray("cities").first().asJsonObject))
        run.signIn()
        run.waitUntil("the places near the user") { "Рядом с вами" in run.text() }
    }

    @Test
    fun aBandDraggedOnwardIsReportedAscendingWhenItSettles() {
        // A horizontal band as the feed's rows hold one: the finger moves left, the band onward (dx > 0), then it rests.
        val context = RuntimeEnvironment.getApplication()
        val band = RecyclerView(context).apply {
            FrameLayout(context).addView(this)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = 20
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(View(context).apply { layoutParams = RecyclerView.LayoutParams(300, 100) }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            }
            measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1000, 100)
        }
        val stops = mutableListOf<RecyclerViewScrollAnalyticsProvider.Direction>()
        lateinit var provider: RecyclerViewScrollAnalyticsProvider
        provider = RecyclerViewScrollAnalyticsProvider(band, {}, { stops += provider.direction })
        for ((action, x, time) in listOf(Triple(MotionEvent.ACTION_DOWN, 800f, 0L), Triple(MotionEvent.ACTION_MOVE, 600f, 100L),
                Triple(MotionEvent.ACTION_MOVE, 400f, 200L), Triple(MotionEvent.ACTION_MOVE, 400f, 700L), Triple(MotionEvent.ACTION_UP, 400f, 800L))) {
            band.onTouchEvent(MotionEvent.obtain(0L, time, action, x, 50f, 0))
        }
        assertEquals(listOf(RecyclerViewScrollAnalyticsProvider.Direction.ASCENDING), stops)
    }

    private fun carousel(run: AppRun) = (run.view<RecyclerView>(R.id.place_list_map_list).adapter as DelegationAdapter<*>).items
}
