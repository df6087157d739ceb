/*
 * Walks one user path end to end: the search tab's carousel, a place card, its network block's
 * button, then the map screen's carousel, whose place names are asserted in order. Every step
 * polls with waitFor, which returns a value (an index, a list view, a button, a list of names)
 * rather than a boolean, so later steps use what the poll found. The try/finally stops StubServer
 * even when an assertion fails.
 */
package ru.evnovel.guestapp.ui.fragment.map

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.ui.activity.map.PlacesListMapActivity
import ru.evnovel.guestapp.ui.features.place.PlaceActivity
import ru.evnovel.guestapp.ui.model.organization.NetworkBlock
import ru.evnovel.guestapp.ui.view.recycler.AsyncListDifferDelegationAdapter
import ru.evnovel.meyramgroup.R
import server.StubServer
import testkit.AppRun
import testkit.MapEngine

/**
 * Job: places of a network on the map screen, signed in, against the stand-in. The card of a place opened from
 * the search tab's carousel names its network; its button opens the map screen with the network's places in
 * the carousel, nearest first from the point that the app sends (the user's city here).
 */
@RunWith(RobolectricTestRunner::class)
class NetworkPlacesMapTest {

    @Test
    fun aNetworkShowsItsPlacesNearestFirst() {
        MapEngine.install()
        val run = AppRun()
        try {
            run.signIn()
            run.click(R.id.tab_search)
            val results = run.view<RecyclerView>(R.id.search_results_list)
            // takeIf turns indexOfFirst's -1 into null, so the poll goes on until the place has
            // arrived.
            val place = run.waitFor("the place in the carousel") {
                (results.adapter as DelegationAdapter<*>).items.indexOfFirst { (it as? ShortPlace)?.name == "Кофе Степь на Панфилова" }.takeIf { it >= 0 }
            }
            // Scrolling to the index and idling gives the row a view; clickText finds only views
            // that are shown.
            results.scrollToPosition(place)
            run.idle()
            run.clickText("Кофе Степь на Панфилова")
            run.followTo(PlaceActivity::class.java)

            // The network's block stands low in the card's info list: scrolled to, as the user would.
            val info = run.waitFor("the card's network") {
                // The info list is found by its items (one holding a NetworkBlock), not by an id,
                // among all RecyclerViews under the decor view.
                all(run.activity.window.decorView).filterIsInstance<RecyclerView>()
                    .firstOrNull { list -> (list.adapter as? AsyncListDifferDelegationAdapter<*>)?.getItems().orEmpty().any { it is NetworkBlock } }
            }
            info.scrollToPosition((info.adapter as AsyncListDifferDelegationAdapter<*>).getItems().indexOfFirst { it is NetworkBlock })
            run.idle()
            // Polled, because the block's row is bound only after the scroll and idle above.
            run.waitFor("the network's button") { info.findViewById<View>(R.id.place_tab_network_button) }.performClick()
            run.followTo(PlacesListMapActivity::class.java)

            val carousel = run.view<RecyclerView>(R.id.place_list_map_list).adapter as DelegationAdapter<*>
            val names = run.waitFor("the network's places") {
                // Returns the names once at least one place is present; comparing a list rather
                // than a set then asserts the nearest-first order.
                carousel.items.filterIsInstance<ShortPlace>().map { it.name }.takeIf { it.isNotEmpty() }
            }
            assertEquals(listOf("Кофе Степь на Сатпаева", "Кофе Степь на Панфилова"), names)
        } finally {
            StubServer.stop()
        }
    }

    /**
     * Unlike AppRun's own helper, this includes views of any visibility.
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()
}
