/*
 * Shows the detail of one history entry. HistoryDetailParams travels serialized in the intent
 * extras and feeds both the presenter and the toolbar title. The presenter drives the screen
 * through the CallsView methods. It pushes lists of displayable items into a
 * delegation-adapter-backed RecyclerView and switches the loading container among loading, stub
 * and content states. Errors appear as a snackbar, and the stub's action button asks the presenter
 * to reload.
 */
package com.redmadrobot.evnovel.ui.activity.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.evnovel.extensions.show
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.m2.HistoryDetailPresenter
import com.redmadrobot.evnovel.presentation.views.calls.CallsView
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.history.adapter.delegate.BonusesPayDelegate
import com.redmadrobot.plazius.ui.history.adapter.delegate.CheckDelegate
import com.redmadrobot.plazius.ui.history.adapter.delegate.FooterDelegate
import com.redmadrobot.evnovel.ui.history.adapter.delegate.HistoryDetailHeaderDelegate2
import com.redmadrobot.plazius.ui.history.adapter.delegate.HistoryOrderItemDelegate
import com.redmadrobot.plazius.ui.history.adapter.delegate.HistoryRefundsDelegate
import com.redmadrobot.plazius.ui.history.adapter.delegate.HistoryTotalSumDelegate
import com.redmadrobot.evnovel.ui.decoration.separator.SeparatorDecoration
import kotlinx.android.synthetic.main.activity_history_detail.*
import kotlinx.android.synthetic.main.view_toolbar.*
import kotlinx.android.synthetic.main.view_zero.*
import ru.evnovel.guestapp.dto.HistoryDetailParams
import ru.evnovel.meyramgroup.R

class HistoryDetailActivity : BaseActivity(), CallsView {

    @InjectPresenter
    lateinit var presenter: HistoryDetailPresenter

    /**
     * Reading params here triggers the lazy extra lookup. It therefore requires that the activity
     * was started through getIntent.
     */
    @ProvidePresenter
    fun createPresenter(): HistoryDetailPresenter {
        return HistoryDetailPresenter(params)
    }

    companion object {
        /**
         * The key is prefixed with the class name so it cannot collide with other extras on the
         * same intent.
         */
        private const val PARAMS = "HistoryDetailActivity.params"

        fun getIntent(
            context: Context,
            params: HistoryDetailParams
        ): Intent {
            val intent = Intent(context, HistoryDetailActivity::class.java)
            // Stored as a Serializable extra, matching the getSerializableExtra cast used when
            // reading it back.
            intent.putExtra(PARAMS, params)
            return intent
        }
    }

    /**
     * The intent is not available at construction time, so the read is deferred to first use in
     * createPresenter or setupToolbar. A missing extra would make the cast throw.
     */
    private val params: HistoryDetailParams by lazy {
        intent.getSerializableExtra(PARAMS) as HistoryDetailParams
    }
    /**
     * Created once with the activity; setupContent registers its delegates before any data can
     * arrive.
     */
    private val adapter = DelegationAdapter<DisplayableItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_history_detail)

        setupToolbar()
        setupContent()
    }

    override fun showData(list: List<DisplayableItem>) {
        // Clearing first makes each call replace the whole list rather than append to it.
        adapter.clear()
        adapter.addAll(list)
        activity_history_detail_loading_container.showContent()
    }

    override fun showStub() {
        activity_history_detail_loading_container.showStub()
    }

    override fun showLoading() {
        activity_history_detail_loading_container.showLoading()
    }

    override fun showCallScreen(intent: Intent) {
        startActivity(intent)
    }

    override fun showError(error: String) {
        // The snackbar is anchored to the loading container.
        showErrorSnackbar(error, R.id.activity_history_detail_loading_container)
    }

    private fun setupToolbar() {
        view_toolbar_left_icon.show()
        // Unlike a Back press, this closes the activity directly.
        view_toolbar_left_icon.setOnClickListener { finish() }
        view_toolbar_text_view_title.text = params.organizationName
    }

    private fun setupContent() {
        // This button belongs to the stub (zero) view, so retry is offered only when the stub is
        // shown.
        view_zero_text_view_action.setOnClickListener { presenter.reload() }

        // Each delegate renders one kind of item. Every amount formatter is presenter::getAsMoney,
        // so all sums share one money format. The header delegate forwards call-button taps to the
        // presenter.
        adapter.addDelegates(
            HistoryDetailHeaderDelegate2(presenter::onCallButtonClicked),
            HistoryOrderItemDelegate(presenter::getAsMoney),
            HistoryTotalSumDelegate(presenter::getAsMoney),
            BonusesPayDelegate(),
            CheckDelegate(presenter::getAsMoney),
            HistoryRefundsDelegate(presenter::getAsMoney),
            FooterDelegate()
        )

        (activity_history_detail_content as RecyclerView).apply {
            // The cast is needed because the layout view is used as a RecyclerView here.
            layoutManager = LinearLayoutManager(context)
            // The qualified this is required: inside apply, a bare adapter would refer to the
            // RecyclerView's own property.
            adapter = this@HistoryDetailActivity.adapter

            // Adds separators between rows.
            addItemDecoration(SeparatorDecoration(context))
        }
    }
}
