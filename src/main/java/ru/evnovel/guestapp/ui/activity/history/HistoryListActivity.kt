/*
 * Shows a paged order history list: a presenter does the loading, paging, refresh, navigation and
 * back handling, and this screen switches a loading container between its loading, stub, empty and
 * content states. An optional BonusChangedPush goes from getIntent into the intent as a
 * serializable extra, and the presenter factory reads it back. onCreate must set the layout before
 * the init helpers run, because they use the layout's views. initRecycler creates the adapter, so
 * showContent and clearState depend on it having run first.
 */
package ru.evnovel.guestapp.ui.activity.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.SimpleItemAnimator
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.jakewharton.rxbinding2.support.v7.widget.scrollEvents
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.model.app.BonusChangedPush
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.extensions.DimenUtils
import com.redmadrobot.evnovel.extensions.setNavigationIconColor
import kotlinx.android.synthetic.main.activity_history_list_x.*
import ru.evnovel.guestapp.dto.HistoryDetailParams
import ru.evnovel.guestapp.presentation.presenter.history.OrderHistoryListPresenter
import ru.evnovel.guestapp.presentation.view.history.HistoryListView
import ru.evnovel.guestapp.ui.adapters.history.AdapterItemHistory
import ru.evnovel.guestapp.ui.adapters.history.HistoryListAdapter
import ru.evnovel.meyramgroup.R

class HistoryListActivity : BaseActivity(), HistoryListView {

    companion object {
        private const val TAG = "HistoryListActivity"

        private const val KEY_BUNDLE_PUSH = "$TAG.key_bundle_PUSH"

        private val TOOLBAR_ELEVATION = DimenUtils.dpToPx(4)

        private const val TOOLBAR_NO_ELEVATION = 0f

        /**
         * Without a push the extra is never written, so the presenter factory later receives null.
         */
        fun getIntent(context: Context, push: BonusChangedPush? = null): Intent {
            return Intent(context, HistoryListActivity::class.java).also { intent ->
                push?.let { intent.putExtra(KEY_BUNDLE_PUSH, push) }
            }
        }
    }

    // region ------------------------- Presentation

    @InjectPresenter
    internal lateinit var presenter: OrderHistoryListPresenter

    @ProvidePresenter
    fun provideHistoryListPresenter(): OrderHistoryListPresenter {
        // The safe cast gives null both when the extra is absent and when it holds some other
        // type.
        return OrderHistoryListPresenter(intent.getSerializableExtra(KEY_BUNDLE_PUSH) as? BonusChangedPush)
    }

    // endregion

    private lateinit var adapter: HistoryListAdapter

    // region ------------------------- Lifecycle methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history_list_x)
        initViews()
        initToolbar()
        initRecycler()
    }

    /**
     * Back presses go to the presenter, and the screen only really leaves through close, which
     * calls the superclass method.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    // endregion

    // region ------------------------- HistoryListView

    override fun showLoading() {
        activity_history_list_layout_loading_container.showLoading()
    }

    /**
     * The error text is set before the stub is shown, so the stub never appears with stale text.
     */
    override fun showStub(error: String) {
        general_error_stub_text.text = error
        activity_history_list_layout_loading_container.showStub()
    }

    override fun showContent(items: List<AdapterItem<AdapterItemHistory>>) {
        activity_history_list_layout_loading_container.showContent()
        adapter.changeItems(items)
    }

    override fun showEmpty() {
        activity_history_list_layout_loading_container.showEmpty()
    }

    /**
     * Only the adapter's items are dropped; the container keeps its current state.
     */
    override fun clearState() {
        adapter.clear()
    }

    override fun switchToOrderDetailsScreen(params: HistoryDetailParams) {
        startActivity(HistoryDetailActivity.getIntent(this, params))
    }

    override fun close() {
        super.onBackPressed()
    }

    override fun openCallScreen(intent: Intent) {
        startActivity(intent)
    }

    override fun showError(message: String) {
        showErrorSnackMessage(this, message)
    }

    // endregion

    // region ------------------------- Helpers

    private fun initViews() {
        // The stub's retry button starts the same refresh as a pull-to-refresh.
        general_error_stub_action_button.setOnClickListener { presenter.onRefresh() }
    }

    private fun initToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.a(true)
        // This calls the overridden onBackPressed, so the toolbar arrow also goes through the
        // presenter.
        toolbar.setNavigationOnClickListener { onBackPressed() }
        (toolbar as Toolbar).setNavigationIconColor(R.color.base_gray_c6)
        setTitle(R.string.history_list_title)
    }

    private fun initRecycler() {
        // Paging callbacks are given both to the recycler's start and end hooks and to the adapter
        // below.
        recycler.onStartAchievedFunction = { presenter.loadPrev() }
        recycler.onEndAchievedFunction = { presenter.loadNext() }

        // A tap only acts on a ComposedValuesItem, using its first inner item that has
        // orderMainInfo; if no inner item has it, nothing happens, and the filter means the !!
        // below cannot throw.
        adapter = HistoryListAdapter(
                onItemSelected = { historyItem ->
                    (historyItem as? AdapterItemHistory.ComposedValuesItem)
                            ?.items?.firstOrNull { it.orderMainInfo != null }
                            ?.also { presenter.onItemSelected(it.orderMainInfo!!.id, it.organization) }
                },
                loadPrev = presenter::loadPrev,
                loadNext = presenter::loadNext
        )

        recycler.adapter = adapter

        activity_history_list_layout_swipe.setOnRefreshListener {
            // The swipe spinner is hidden at once instead of staying up while the refresh runs.
            activity_history_list_layout_swipe.isRefreshing = false
            presenter.onRefresh()
        }

        val recyclerItemAnimator = recycler.itemAnimator as SimpleItemAnimator
        // With change animations off, rows updated in place by changeItems don't cross-fade.
        recyclerItemAnimator.supportsChangeAnimations = false

        // Raise the toolbar only while the list is scrolled away from its top
        safeSubscribe {
            recycler.scrollEvents()
                    .d {
                        // A direction of -1 asks whether content lies above: at the top this is
                        // false and the elevation is 0f, and once scrolled even 1px the toolbar
                        // gets 4dp converted to pixels.
                        val canScrollUp = recycler.canScrollVertically(-1)
                        val elevation = if (canScrollUp) TOOLBAR_ELEVATION else TOOLBAR_NO_ELEVATION
                        toolbar.elevation = elevation
                    }
        }

    }

    // endregion

}
