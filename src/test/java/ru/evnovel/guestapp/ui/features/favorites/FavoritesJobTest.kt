/*
 * Checks that a place's card toggles its favorite at the stub server and in its own star icon. A
 * place is taken from the search tab's list through its adapter's items, opened by name, and its
 * star is found by the drawable resource it was made from. Each click is followed by a wait on the
 * server's favorites map and then by a wait for the star to change drawable. The try/finally stops
 * StubServer even when an assertion fails.
 */
package ru.evnovel.guestapp.ui.features.favorites

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.ui.features.place.PlaceActivity
import ru.evnovel.meyramgroup.R
import server.State
import server.StubServer
import server.favorites
import testkit.AppRun
import testkit.MapEngine

/**
 * Job: favorites, signed in, against the stand-in. A place opened from the search tab's carousel is added to
 * the favorites from its card: the stand-in keeps it for the user and the card shows it so; removed from the
 * card, it is gone.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesJobTest {

    @Test
    fun placeAddedFromItsCardIsAFavoriteUntilRemoved() {
        MapEngine.install()
        val run = AppRun()
        try {
            run.signIn()
            val user = State.userByPhone(run.phone!!)!!
            run.click(R.id.tab_search)
            // The adapter's items are read rather than its views; the first ShortPlace, once
            // loading has put one there, gives the name and idAfisha used throughout.
            val adapter = run.view<RecyclerView>(R.id.search_results_list).adapter as DelegationAdapter<*>
            val place = run.waitFor("the places") { adapter.items.filterIsInstance<ShortPlace>().firstOrNull() }

            run.clickText(place.name)
            run.follow() as PlaceActivity
            star(run, android.R.drawable.btn_star_big_off).performClick()
            // The user's favorites must be exactly this place's id, so an extra or different place
            // fails the wait.
            run.waitUntil("the favorite at the stand-in") { favorites[user.id].orEmpty().keys == setOf(place.idAfisha) }
            // Called only for its wait: it fails unless the star switches to the on drawable.
            star(run, android.R.drawable.btn_star_big_on)

            star(run, android.R.drawable.btn_star_big_on).performClick()
            // orEmpty lets a user with no entry at all count as having no favorites.
            run.waitUntil("the favorite gone at the stand-in") { favorites[user.id].orEmpty().isEmpty() }
            star(run, android.R.drawable.btn_star_big_off)
        } finally {
            StubServer.stop()
        }
    }

    /** The card's favorite button, once it shows the star of [drawable]. */
    private fun star(run: AppRun, drawable: Int): View = run.waitFor("the card's star") {
        // The first visible, clickable ImageView under the card whose drawable was created from
        // the given resource id; waitFor retries until one exists.
        all(run.view(R.id.place_container)).filterIsInstance<ImageView>().firstOrNull {
            it.visibility == View.VISIBLE && it.hasOnClickListeners() && it.drawable != null && shadowOf(it.drawable).createdFromResId == drawable
        }
    }

    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()
}
