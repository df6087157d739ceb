/*
 * Shows the details of one order from the history as a list of typed rows, with a toolbar and a
 * container that switches between loading, stub and content states. Its parameters travel as a
 * serializable extra that getIntent attaches, and they are read lazily on first use. The presenter
 * is built from those parameters by provideHistoryDetailPresenter and stored in the presenter
 * field by the binder. The presenter then drives the screen through the CallsView callbacks. The
 * presenter must already be set when onCreate reaches initViews, because the row delegates take
 * references to presenter methods.
 */
package ru.evnovel.guestapp.ui.activity.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.support.v7.widget.scrollEvents
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.extensions.dp
import com.redmadrobot.evnovel.extensions.dpf
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.m2.HistoryDetailPresenter
import com.redmadrobot.evnovel.presentation.views.calls.CallsView
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.decoration.separator.SeparatorDecoration
import com.redmadrobot.plazius.ui.view.RippleImageView
import ru.evnovel.guestapp.dto.HistoryDetailParams
import ru.evnovel.guestapp.ui.adapters.profile.history.HistoryDetailBonusPayDelegate
import ru.evnovel.guestapp.ui.adapters.profile.history.HistoryDetailCheckDelegate
import ru.evnovel.guestapp.ui.adapters.profile.history.HistoryDetailFooterDelegate
import ru.evnovel.guestapp.ui.adapters.profile.history.HistoryDetailHeaderDelegate
import ru.evnovel.guestapp.ui.adapters.profile.history.HistoryDetailOrderFullSumDelegate
import ru.evnovel.guestapp.ui.adapters.profile.history.HistoryDetailOrderItemDelegate
import ru.evnovel.guestapp.ui.adapters.profile.history.HistoryDetailRefundsDelegate
import ru.evnovel.guestapp.ui.view.StateViewGroup
import ru.evnovel.meyramgroup.R

/**
 * Экран с деталями заказа.
 */
class HistoryDetailActivity : BaseActivity(), CallsView {

    /**
     * Assigned by the binder's bind; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: HistoryDetailPresenter

    /**
     * One adapter lives for the whole screen, and showData swaps its contents.
     */
    private val detailsAdapter = DelegationAdapter<DisplayableItem>()

    /**
     * This cast fails unless the activity was started with an intent carrying these params under
     * KEY_PARAMS, as getIntent does.
     */
    private val params: HistoryDetailParams by lazy {
        intent.getSerializableExtra(KEY_PARAMS) as HistoryDetailParams
    }

    /**
     * The binder calls this to create the presenter, and each call builds a new one from the
     * intent params.
     */
    fun provideHistoryDetailPresenter(): HistoryDetailPresenter = HistoryDetailPresenter(params)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history_detail_x)

        // The toolbar title needs params, and initViews needs the presenter to be set already.
        initToolbar()
        initViews()
    }

    override fun showData(list: List<DisplayableItem>) {
        // Clearing before adding replaces the previous rows rather than appending, so repeated
        // loads never duplicate items.
        detailsAdapter.clear()
        detailsAdapter.addAll(list)
        // The content state is shown even for an empty list; the stub state is only shown when the
        // presenter calls showStub.
        findViewById<StateViewGroup>(ViewIds.activity_history_detail_loading_container).showContent()
    }

    override fun showStub() {
        findViewById<StateViewGroup>(ViewIds.activity_history_detail_loading_container).showStub()
    }

    override fun showLoading() {
        findViewById<StateViewGroup>(ViewIds.activity_history_detail_loading_container).showLoading()
    }

    override fun showCallScreen(intent: Intent) {
        startActivity(intent)
    }

    override fun showError(error: String) {
        showErrorSnackMessage(this, error)
    }

    private fun initToolbar() {
        // The left toolbar icon is made visible and acts as back, closing this screen.
        findViewById<RippleImageView>(ViewIds.view_toolbar_left_icon).apply {
            setVisible(this)
            setOnClickListener { finish() }
        }

        findViewById<TextView>(ViewIds.view_toolbar_text_view_title).apply {
            text = params.organizationName
        }
    }

    private fun initViews() {
        // Each delegate draws one kind of row; the money amounts are formatted through
        // presenter.getAsMoney, and the header's call button reports to
        // presenter.onCallButtonClicked.
        detailsAdapter.addDelegates(
                HistoryDetailHeaderDelegate(presenter::onCallButtonClicked),
                HistoryDetailOrderItemDelegate(presenter::getAsMoney),
                HistoryDetailOrderFullSumDelegate(presenter::getAsMoney),
                HistoryDetailBonusPayDelegate(),
                HistoryDetailCheckDelegate(presenter::getAsMoney),
                HistoryDetailRefundsDelegate(presenter::getAsMoney),
                HistoryDetailFooterDelegate()
        )

        findViewById<RecyclerView>(ViewIds.activity_history_detail_content_recycler).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = detailsAdapter

            addItemDecoration(SeparatorDecoration(
                    context,
                    16.dpf(),
                    false
            ))

            // Toolbar gets a shadow only while the list is scrolled away from the top
            safeSubscribe {
                scrollEvents().subscribe {
                    // canScrollVertically(-1) is true only when content above is hidden. At the
                    // top it is false, so the elevation becomes 0f; after scrolling down it
                    // becomes the 4dp value.
                    val scrollPossible = canScrollVertically(-1)
                    this@HistoryDetailActivity.findViewById<View>(ViewIds.activity_history_detail_toolbar).elevation =
                            if (scrollPossible) DEFAULT_TOOLBAR_ELEVATION else DEFAULT_TOOLBAR_NO_ELEVATION
                }
            }
        }
    }

    companion object {
        private const val TAG = "HistoryDetailActivity"
        /**
         * This key is shared by getIntent, which writes the extra, and the params property, which
         * reads it.
         */
        private const val KEY_PARAMS = "HistoryDetailActivity.params"
        /**
         * Converted from dp once, when the companion object is initialised.
         */
        private val DEFAULT_TOOLBAR_ELEVATION = 4.dpf()
        private const val DEFAULT_TOOLBAR_NO_ELEVATION = 0.0f

        /**
         * Callers should start this screen with this intent so that params can be read.
         */
        fun getIntent(context: Context, params: HistoryDetailParams) =
                Intent(context, HistoryDetailActivity::class.java).putExtra(KEY_PARAMS, params)
    }
}
