package ru.evnovel.guestapp.ui.fragment.search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evnovel.guestapp.model.common.EmptyItem
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.ui.activity.active_search.ActiveSearchActivity
import ru.evnovel.guestapp.ui.activity.main.MainActivity
import ru.evnovel.guestapp.ui.activity.main_search.TagGroupsActivity
import ru.evnovel.guestapp.ui.activity.tagselection.SelectTagActivity
import ru.evnovel.meyramgroup.R
import server.State
import server.StubServer
import server.str
import testkit.AppRun
import testkit.MapEngine

/**
 * Job: the search tab, signed in, against the stand-in. The tab shows the places on its map; a word typed in
 * the active search gives suggestions, and the chosen one gives just the places whose name holds it; a tag
 * chosen on the tag groups screen (here from a group's whole list on the tag selection screen) narrows them, as a
 * service filter of the bar does to the places that offer it; a tag that leaves none shows the empty state, whose
 * «Сбросить фильтры» clears the tags; a word that no place holds shows the empty state.
 */
@RunWith(RobolectricTestRunner::class)
class SearchJobTest {

    @Test
    fun searchFindsPlacesByWordAndTag() {
        MapEngine.install()
        val run = AppRun()
        try {
            run.signIn()
            run.click(R.id.tab_search)
            showsPlaces(run, State.places.map { it.str("name")!! })

            // A group of more tags than the screen shows opens whole on the tag selection screen.
            run.click(R.id.search_filter_filters_button)
            run.follow() as TagGroupsActivity
            run.clickText(run.app.getString(R.string.search_tags_more))
            run.follow() as SelectTagActivity
            run.clickText("Лимонады")
            run.clickText(run.app.getString(R.string.select_tag_apply))
            run.back() as TagGroupsActivity
            run.click(R.id.tags_apply_button)
            closed(run)
            showsPlaces(run, listOf("Кофе Степь на Сатпаева", "Кофе Степь на Панфилова"))

            run.click(R.id.search_query_text)
            run.follow() as ActiveSearchActivity
            run.type(R.id.active_search_edit_text, "кофе")
            run.clickText("Кофе Степь")
            closed(run)
            showsPlaces(run, listOf("Кофе Степь на Сатпаева", "Кофе Степь на Панфилова"))
            // A service filter tapped on the bar keeps the places that offer it; tapped again, the others come back.
            // The tap comes as a user's next one, once the word's search has settled (the places were the same before it).
            Thread.sleep(400)
            run.idle()
            run.click(R.id.search_toggle_filter_reservation)
            showsPlaces(run, listOf("Кофе Степь на Сатпаева"))
            run.click(R.id.search_toggle_filter_reservation)
            showsPlaces(run, listOf("Кофе Степь на Сатпаева", "Кофе Степь на Панфилова"))

            run.click(R.id.search_query_text)
            run.follow() as ActiveSearchActivity
            run.type(R.id.active_search_edit_text, "веранд")
            run.clickText("Веранда")
            closed(run)
            showsPlaces(run, listOf("Кофе Степь на Сатпаева"))

            // A tag that leaves none of them shows the empty row; «Сбросить фильтры» clears the tags and the word's places come back.
            run.click(R.id.search_filter_filters_button)
            run.follow() as TagGroupsActivity
            run.clickText("Итальянская")
            run.click(R.id.tags_apply_button)
            closed(run)
            // The active search takes the tags along: its word finds nothing until the chip clears them and it is searched again.
            run.click(R.id.search_query_text)
            run.follow() as ActiveSearchActivity
            run.type(R.id.active_search_edit_text, "кофе")
            run.waitUntil("the empty row") { (run.view<RecyclerView>(R.id.active_search_list).adapter as DelegationAdapter<*>).items.singleOrNull() is EmptyItem }
            run.view<Chip>(R.id.active_search_filter).performCloseIconClick()
            run.waitUntil("the word's suggestion without the tags") { "Кофе Степь" in run.text().lines() }
            run.activity.onBackPressed()
            closed(run)
            run.clickText(run.app.getString(R.string.search_empty_clear_button_text))
            showsPlaces(run, listOf("Кофе Степь на Сатпаева", "Кофе Степь на Панфилова"))
            assertFalse(run.view<View>(R.id.search_filter_filters_count).isShown)

            run.click(R.id.search_query_text)
            run.follow() as ActiveSearchActivity
            run.type(R.id.active_search_edit_text, "суши")
            run.view<TextView>(R.id.active_search_edit_text).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            closed(run)
            showsPlaces(run, emptyList())
            val adapter = run.view<RecyclerView>(R.id.search_results_list).adapter as DelegationAdapter<*>
            assertTrue(adapter.items.single() is EmptyItem)
        } finally {
            StubServer.stop()
        }
    }

    /** Waits until the screen in front closes itself with its result, and returns to the main screen. */
    private fun closed(run: AppRun) {
        run.waitUntil("${run.activity.javaClass.simpleName} to close") { run.activity.isFinishing }
        run.back() as MainActivity
    }

    /** Waits until the carousel holds just the places of [names] (the map's whole world is searched). */
    private fun showsPlaces(run: AppRun, names: List<String>) {
        val adapter = run.view<RecyclerView>(R.id.search_results_list).adapter as DelegationAdapter<*>
        run.waitUntil("the places $names in the carousel") {
            adapter.items.filterIsInstance<ShortPlace>().map { it.name }.toSet() == names.toSet()
        }
    }
}
