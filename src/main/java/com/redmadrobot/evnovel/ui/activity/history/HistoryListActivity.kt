/*
 * Shows a paged history list driven by a Moxy presenter, which is built from an optional bonus
 * push carried in the launching intent. onCreate inflates the layout, sets up the toolbar and then
 * wires the list, swipe-to-refresh and stub reload button to presenter calls. The presenter
 * answers through the HistoryView callbacks, which switch the loading container between loading,
 * stub and content states and fill or clear the adapter. Back presses go to the presenter first,
 * and the default back behavior runs only from refreshHistory.
 */
package com.redmadrobot.evnovel.ui.activity.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.SimpleItemAnimator
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.model.app.BonusChangedPush
import com.redmadrobot.plazius.presenter.profile.HistoryListPresenter
import com.redmadrobot.plazius.mvp.view.HistoryView
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.history.adapter.HistoryAdapter
import com.redmadrobot.evnovel.ui.history.adapter2.HistoryAdapterItem
import kotlinx.android.synthetic.main.activity_history_list_layout.*
import ru.evnovel.guestapp.dto.HistoryDetailParams
import ru.evnovel.guestapp.ui.activity.history.HistoryDetailActivity
import ru.evnovel.meyramgroup.R

class HistoryListActivity : BaseActivity(), HistoryView {

    @ProvidePresenter
    fun createPresenter(): HistoryListPresenter {
        // The safe cast gives null when the extra is missing or has another type, so a plain
        // launch hands the presenter a null push.
        return HistoryListPresenter(bonusChangedPush = intent.getSerializableExtra(KEY_BUNDLE_PUSH) as? BonusChangedPush)
    }

    @InjectPresenter
    lateinit var presenter: HistoryListPresenter


    /**
     * This is assigned in setupListeners during onCreate, so any view callback that reaches it
     * before then throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: HistoryAdapter

    companion object factory {

        private const val KEY_BUNDLE_PUSH = "HistoryListActivity.key_bundle_PUSH"

        fun getIntent(context: Context, push: BonusChangedPush?): Intent = createIntent(context = context, push = push)

        fun newIntent(context: Context, push: BonusChangedPush?): Intent = createIntent(context = context, push = push)

        /**
         * The extra is added only for a non-null push, and both getIntent and newIntent delegate
         * here.
         */
        fun createIntent(context: Context, push: BonusChangedPush?): Intent {
            return Intent(context, HistoryListActivity::class.java).also {
                push?.apply {
                    it.putExtra(KEY_BUNDLE_PUSH, this)
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history_list_layout)
        setupToolbar()
        setupListeners()
    }


    /**
     * The superclass back handling is not called here; it runs only in refreshHistory, and the
     * toolbar icon also routes through this method.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun clearHistory() {
        activity_history_list_layout_loading_container.showLoading()
    }

    override fun hideHistory() {
        activity_history_list_layout_loading_container.showStub()
    }

    override fun showHistoryItems(items: List<AdapterItem<HistoryAdapterItem>>) {
        recycler.setVisible()
        history_list_empty.setGone()

        // The content state is shown before the items are swapped in, and the empty view is
        // hidden.
        activity_history_list_layout_loading_container.showContent()
        adapter.changeItems(items)
    }

    override fun showHistoryEmpty() {
        recycler.setGone()
        history_list_empty.setVisible()

        activity_history_list_layout_loading_container.showContent()
    }

    override fun hideHistoryEmpty() {
        // Despite its name, this only empties the adapter and leaves the visibility of the list
        // and the empty view unchanged.
        adapter.clear()
    }

    override fun openHistoryDetail(params: HistoryDetailParams) {
        startActivity(HistoryDetailActivity.getIntent(this, params))
    }

    override fun refreshHistory() {
        super.onBackPressed()
    }

    override fun handleIntent(intent: Intent) {
        startActivity(intent)
    }

    /**
     * The message is shown as an error snackbar and is not set as a title.
     */
    override fun showHistoryTitle(message: String) {
        showErrorSnackbar(message)
    }

    private fun setupToolbar() {
        view_toolbar_left_icon.setVisible()
        view_toolbar_left_icon.setOnClickListener { onBackPressed() }
        view_toolbar_text_view_title.text = getString(R.string.history_list_title)
    }

    private fun setupListeners() {
        history_stub_reload.setOnClickListener { presenter.refresh() }
        // Reaching either edge of the list calls the same presenter paging methods that the
        // adapter's load listeners also receive.
        recycler.setOnStartAchievedFunction { presenter.loadPreviousPage() }
        recycler.setOnEndAchievedFunction { presenter.loadNextPage() }



        // Only OrderGroupItem clicks do anything. Within a group, the first entry with a non-null
        // orderMainInfo is opened, and a group without one opens nothing.
        val onItemClick: (HistoryAdapterItem) -> Unit = { historyItem: HistoryAdapterItem ->

            val item = historyItem as? HistoryAdapterItem.OrderGroupItem

            item?.items?.firstOrNull { it.orderMainInfo != null }?.let {
                // The !! cannot fail here, because firstOrNull already filtered on orderMainInfo
                // being non-null.
                presenter.openHistoryDetail(it.orderMainInfo!!.id, it.organization)
            }
            Unit
        }

        adapter = HistoryAdapter(
                clickListener = onItemClick,
                loadPrevListener = presenter::loadPreviousPage,
                loadNextListener = presenter::loadNextPage
        )
        recycler.adapter = adapter


        activity_history_list_layout_swipe.setOnRefreshListener {
            // The swipe spinner is cleared at once instead of when the reload finishes.
            activity_history_list_layout_swipe.isRefreshing = false
            presenter.refresh()
        }

        // The hard cast throws if the animator is not a SimpleItemAnimator. Turning off change
        // animations stops rows updated by changeItems from cross-fading.
        val animator = recycler.itemAnimator as SimpleItemAnimator
        animator.supportsChangeAnimations = false

    }
}
