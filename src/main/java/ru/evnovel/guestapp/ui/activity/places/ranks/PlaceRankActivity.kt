/*
 * Shows a place's ranks as a list, with an optional notification banner above it and an optional
 * last-rank message. The presenter is built from the organization data carried in the launch
 * intent and is assigned to placeRankPresenter by the presenters binder. The activity calls the
 * presenter for the info button and for currency symbols in rows, and the presenter answers
 * through showContent and switchToRanksInfoScreen. The list is filled only after the next layout
 * pass, so that a trailing filler item can be sized from measured view heights.
 */
package ru.evnovel.guestapp.ui.activity.places.ranks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.rank.PlaceRankContent
import com.redmadrobot.evnovel.rank.RankNotificationData
import com.redmadrobot.evnovel.extensions.dp
import com.redmadrobot.plazius.extensions.getString
import com.redmadrobot.evnovel.extensions.isVisible
import com.redmadrobot.evnovel.extensions.measureTextHeight
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.organization.OrganizationInfoShortData
import com.redmadrobot.evnovel.model.app.rank.RankData
import com.redmadrobot.evnovel.model.app.rank.RankType
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.presentation.presenter.organization.settings.PlaceRankPresenter
import com.redmadrobot.plazius.o.b.u.organization.RanksView
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.view.RippleImageView
import ru.evnovel.guestapp.ui.adapters.organization.rank.EmptyFiller
import ru.evnovel.guestapp.ui.adapters.organization.rank.EmptyFillerAdapter
import ru.evnovel.guestapp.ui.adapters.organization.rank.RanksCurrentAdapter
import ru.evnovel.guestapp.ui.adapters.organization.rank.RanksEarnedAdapter
import ru.evnovel.guestapp.ui.adapters.organization.rank.RanksNotEarnedAdapter
import ru.evnovel.guestapp.ui.adapters.organization.rank.RanksProgressAdapter
import ru.evnovel.meyramgroup.R

class PlaceRankActivity : BaseActivity(), RanksView {
    /**
     * Assigned by the presenters binder; the toolbar click and initRecycler both read it, so it
     * must be set before they run or the lateinit read throws.
     */
    internal lateinit var placeRankPresenter: PlaceRankPresenter
    private val adapter = DelegationAdapter<DisplayableItem>()

    /**
     * Called by the binder to create the presenter; the activity must be started with an intent
     * from getIntent, since the extra is cast to a non-null OrganizationInfoShortData.
     */
    fun providePresenter(): PlaceRankPresenter {
        val data = intent.getSerializableExtra(KEY_BUNDLE_ORGANIZATION_INFO) as OrganizationInfoShortData
        return PlaceRankPresenter(data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_place_rank_x)
        initToolbar()
        initRecycler()
    }

    private fun initToolbar() {
        // The toolbar@ label lets the title lookup pass the toolbar view, not the title view, to
        // getString.
        findViewById<View>(ViewIds.activity_ranks_toolbar).apply toolbar@{
            findViewById<RippleImageView>(ViewIds.view_toolbar_left_icon).apply {
                setVisible()
                setOnClickListener { onBackPressed() }
            }
            findViewById<TextView>(ViewIds.view_toolbar_text_view_title).apply {
                text = getString(
                    this@toolbar,
                    R.string.ranks_toolbar_label
                )
            }
            findViewById<RippleImageView>(ViewIds.view_toolbar_right_icon).apply {
                setVisible()
                setImageResource(R.drawable.ic_ranks_toolbar_info)
                // The info button only forwards the click; the presenter replies through
                // switchToRanksInfoScreen.
                setOnClickListener { placeRankPresenter.onInfoClick() }
            }
        }
    }

    private fun initRecycler() {
        // The rank row delegates get the presenter's getCurrencySymbol as a function reference,
        // while the filler delegate gets the recycler view itself.
        adapter.delegatesManager
            .addDelegate(RanksCurrentAdapter(placeRankPresenter::getCurrencySymbol))
            .addDelegate(RanksEarnedAdapter(placeRankPresenter::getCurrencySymbol))
            .addDelegate(RanksNotEarnedAdapter(placeRankPresenter::getCurrencySymbol))
            .addDelegate(EmptyFillerAdapter(findViewById(ViewIds.place_rank_recycler)))
            .addDelegate(RanksProgressAdapter(placeRankPresenter::getCurrencySymbol))
        findViewById<RecyclerView>(ViewIds.place_rank_recycler).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.place_rank_recycler).adapter = adapter
    }

    override fun switchToRanksInfoScreen(organizationInfo: OrganizationInfo) {
        startActivity(RanksAboutActivity.getIntent(this, organizationInfo))
    }

    /**
     * The call order does not affect the filler height: showData only registers a layout listener,
     * and the notification views made visible by showNotification are measured when that listener
     * later runs.
     */
    override fun showContent(content: PlaceRankContent) {
        showData(content.items)
        content.notificationData?.let(::showNotification)
        if (content.isShowLastRankBackground) showLastRankBackground()
    }

    private fun showData(data: List<DisplayableItem>) {
        val contentView = findViewById<View>(android.R.id.content)
        val toolbarView = findViewById<View>(R.id.activity_ranks_toolbar)
        val notificationTitleView = findViewById<TextView>(R.id.place_rank_notification_title)
        val notificationTextView = findViewById<TextView>(R.id.place_rank_notification_text)
        val recyclerView = findViewById<RecyclerView>(ViewIds.place_rank_recycler)
        // Measured sizes are only valid after layout, so the items are added from a one-shot
        // global layout listener instead of right away.
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Fixed spacing that is subtracted from the screen height, the sum of 12.dp and
                // 4.dp.
                val margins = 12.dp + 4.dp

                // Each visible text view is measured, the title and the body text below it.
                val notificationHeight = when {
                    notificationTitleView.isVisible -> measureTextHeight(
                        notificationTitleView.text.toString(),
                        notificationTitleView.paint,
                        contentView.measuredWidth
                    )
                    else -> 0
                } + when {
                    notificationTextView.isVisible -> {
                        // Extra gap above the body text.
                        val subtitleMargins = 6.dp
                        subtitleMargins + measureTextHeight(
                            notificationTextView.text.toString(),
                            notificationTextView.paint,
                            contentView.measuredWidth
                        )
                    }
                    else -> 0
                }

                // Screen height left below the toolbar and the notification
                val fillerHeight = contentView.measuredHeight -
                    toolbarView.measuredHeight -
                    notificationHeight -
                    margins

                // For example, with a content height of 2000, a toolbar of 150, a notification of
                // 250 and margins of 48, the filler height is 1552; EmptyFiller is appended after
                // the data and receives both the data list and that height.
                adapter.addAll(data + EmptyFiller(data, fillerHeight))
                // Finds the first RankData whose rankType is CURRENT, so the list scrolls to bring
                // the current rank into view.
                val currentRankPosition = data.indexOfFirst { it is RankData && it.rankType == RankType.CURRENT  }
                recyclerView.scrollToPosition(currentRankPosition)
                // Removing the listener stops later layout passes from adding the same items
                // again.
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun showNotification(notificationData: RankNotificationData) {
        findViewById<LinearLayout>(ViewIds.place_rank_notification_container).setVisible()

        // An empty body text decides both the title size and whether the body view is shown.
        val isNotificationTextEmpty = notificationData.text.isEmpty()

        findViewById<TextView>(ViewIds.place_rank_notification_title).apply {
            setVisible()
            // With no body text, the title stands alone and is set larger, at 30 instead of 20.
            textSize = if (isNotificationTextEmpty) 30f else 20f
            text = notificationData.title
        }

        // The body view is only made visible here, so showData counts its height and the 6.dp gap
        // only when the text is non-empty.
        if (!isNotificationTextEmpty) {
            findViewById<TextView>(ViewIds.place_rank_notification_text).apply {
                setVisible()
                text = notificationData.text
            }
        }
    }

    private fun showLastRankBackground() {
        findViewById<TextView>(ViewIds.place_rank_last_message).setVisible()
    }

    companion object {
        private const val TAG = "PlaceRankActivity"
        /**
         * The extra key is prefixed with TAG; getIntent writes it and providePresenter reads it
         * back.
         */
        private const val KEY_BUNDLE_ORGANIZATION_INFO = "$TAG.key_bundle_KEY_BUNDLE_ORGANIZATION_INFO"

        /**
         * Builds the launch intent that carries the organization data the presenter is created
         * from.
         */
        fun getIntent(context: Context, organizationInfoData: OrganizationInfoShortData): Intent =
            Intent(context, PlaceRankActivity::class.java).apply {
                putExtra(KEY_BUNDLE_ORGANIZATION_INFO, organizationInfoData)
            }
    }
}
