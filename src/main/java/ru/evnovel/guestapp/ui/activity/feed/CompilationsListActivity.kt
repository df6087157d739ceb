/*
 * Shows a paged list of compilations and leaves all loading and user actions to
 * CompilationsListPresenter. The presenter calls back through CompilationsListView to switch a
 * StateViewGroup between content, stub, empty and loading, or to open another screen. The adapter
 * and the recycler view's edge callbacks ask the presenter for previous and next pages, and
 * swipe-to-refresh and the stub buttons trigger its reload actions. The presenter field must be
 * bound before onCreate runs initViews, because initViews takes references to presenter methods at
 * once.
 */
package ru.evnovel.guestapp.ui.activity.feed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.redmadrobot.evnovel.R.id.compilations_list_swipe_refresh
import com.redmadrobot.evnovel.R.id.compilations_list_title
import com.redmadrobot.evnovel.R.id.general_empty_stub_action_button
import com.redmadrobot.evnovel.R.id.general_error_stub_action_button
import com.redmadrobot.evnovel.R.id.list_container
import com.redmadrobot.evnovel.R.id.recycler_view
import com.redmadrobot.evnovel.extensions.addAppearAnimation
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.view.OnScrollUpdateRecyclerView
import com.redmadrobot.plazius.ui.view.SwipeRefreshLayout
import ru.evnovel.guestapp.model.compilation.Compilation
import ru.evnovel.guestapp.model.compilation.ShortCompilation
import ru.evnovel.guestapp.presentation.presenter.feed.CompilationsListPresenter
import ru.evnovel.guestapp.presentation.view.feed.CompilationsListView
import ru.evnovel.guestapp.ui.activity.compilation.CompilationActivity
import ru.evnovel.guestapp.ui.activity.main.MainActivity
import ru.evnovel.guestapp.ui.adapters.compilation.CompilationsAdapter
import ru.evnovel.guestapp.ui.decorator.feed.BaseListItemDecorator
import ru.evnovel.guestapp.ui.view.StateViewGroup
import ru.evnovel.meyramgroup.R
import kotlin.math.min

class CompilationsListActivity : BaseActivity(), CompilationsListView {

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, CompilationsListActivity::class.java)
        }
    }

    /**
     * Set by the presenters binder; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: CompilationsListPresenter

    private lateinit var compilationsAdapter: CompilationsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_compilations_list)
        // Must follow setContentView, because initViews looks up views by id in the inflated
        // layout.
        initViews()
    }

    override fun showContent(data: List<AdapterItem<Compilation>>) {
        findViewById<StateViewGroup>(list_container).showContent()
        compilationsAdapter.changeItems(data)
    }

    override fun showStub() {
        findViewById<StateViewGroup>(list_container).showStub()
    }

    override fun showEmpty() {
        findViewById<StateViewGroup>(list_container).showEmpty()
    }

    override fun showLoading() {
        findViewById<StateViewGroup>(list_container).showLoading()
    }

    override fun showError(message: String) {
        // Only shows a snack message; the list container keeps whatever state it had.
        showErrorSnackMessage(this, message)
    }

    override fun clearState() {
        // Empties the adapter without changing which state the container shows.
        compilationsAdapter.clear()
    }

    override fun switchToCompilationScreen(shortCompilation: ShortCompilation) {
        startActivity(CompilationActivity.newIntent(this, shortCompilation))
    }

    override fun switchToSearchScreen() {
        startActivity(MainActivity.getIntentClearTop(this, R.id.tab_search))
    }

    private fun initViews() {

        // Bound references like presenter::loadNextPage read presenter as they are created, so the
        // field must already be set here.
        compilationsAdapter =
            CompilationsAdapter(
                presenter::onListItemClicked,
                presenter::loadPrevPage,
                presenter::loadNextPage
            )

        val recyclerView = findViewById<OnScrollUpdateRecyclerView>(recycler_view)
        recyclerView.addAppearAnimation()
        recyclerView.adapter = compilationsAdapter
        recyclerView.addItemDecoration(BaseListItemDecorator())

        // Page requests reach the presenter both from these scroll-edge callbacks and from the
        // adapter's callbacks, so either path can ask for the same page.
        recyclerView.setOnStartAchievedFunction { presenter.loadPrevPage() }
        recyclerView.setOnEndAchievedFunction { presenter.loadNextPage() }
        // Shift the title up by the scroll offset, at most by its own height
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A duration of 0 applies the shift at once. For example, with a 120 px title, an
                // offset of 50 gives translationY -50 and an offset of 300 gives -120, so the
                // title stops moving once it is fully hidden.
                findViewById<TextView>(compilations_list_title).animate().setDuration(0)
                    .translationY(
                        -min(
                            recyclerView.computeVerticalScrollOffset(),
                            findViewById<TextView>(compilations_list_title).measuredHeight
                        ).toFloat()
                    ).start()
            }
        })

        val swipeRefreshLayout: SwipeRefreshLayout =
            findViewById(compilations_list_swipe_refresh)
        swipeRefreshLayout.setOnRefreshListener {
            presenter.onRefresh()
            // The spinner is cleared as soon as the refresh is handed to the presenter, so it
            // never shows how long the reload takes.
            swipeRefreshLayout.isRefreshing = false
        }

        // The empty stub's button has its own presenter action, while the error stub's button
        // retries with the same refresh as a swipe.
        findViewById<TextView>(general_empty_stub_action_button).setOnClickListener {
            presenter.onEmptyStubActionClicked()
        }
        findViewById<MaterialButton>(general_error_stub_action_button).setOnClickListener {
            presenter.onRefresh()
        }
    }

}
