/*
 * Shows an organization's ranks in a list, with an optional notification block and a last-rank
 * message. The presenter is built from the organization data passed in the intent. onCreate wires
 * up the toolbar and the list, and the presenter reaches the screen through RanksView with
 * showContent or switchToRanksInfoScreen. The list is filled only after layout, because its final
 * entry needs the height left below the toolbar and the notification block.
 */
package com.redmadrobot.evnovel.ui.activity.places.ranks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.evnovel.ModuleResources.ViewIds
import com.redmadrobot.evnovel.rank.PlaceRankContent
import com.redmadrobot.evnovel.rank.RankNotificationData
import com.redmadrobot.evnovel.extensions.dpToPx
import com.redmadrobot.evnovel.extensions.getString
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
import com.redmadrobot.evnovel.ui.adapter.rank.delegates.CurrentRankDelegate
import com.redmadrobot.evnovel.ui.adapter.rank.delegates.EarnedRankDelegate
import com.redmadrobot.evnovel.ui.adapter.rank.delegates.RankGroupDelegate
import com.redmadrobot.evnovel.ui.adapter.rank.delegates.RankItemGroup
import com.redmadrobot.plazius.ui.adapter.rank.delegates.RankProgressDelegate
import com.redmadrobot.evnovel.ui.adapter.rank.delegates.UnearnedRankDelegate
import com.redmadrobot.plazius.ui.view.RippleImageView
import ru.evnovel.guestapp.ui.activity.places.ranks.RanksAboutActivity
import ru.evnovel.meyramgroup.R

class PlaceRankActivity : BaseActivity(), RanksView {

    companion object {

        private const val KEY_BUNDLE_ORGANIZATION_INFO = "PlaceRankActivity.key_bundle_KEY_BUNDLE_ORGANIZATION_INFO"

        fun newIntent(context: Context, organizationInfoData: OrganizationInfoShortData): Intent {
            return Intent(context, PlaceRankActivity::class.java)
                    .putExtra(KEY_BUNDLE_ORGANIZATION_INFO, organizationInfoData)
        }
    }

    @InjectPresenter
    lateinit var placeRankPresenter: PlaceRankPresenter

    @ProvidePresenter
    fun createPresenter(): PlaceRankPresenter {
        // The extra must have been set through newIntent, since a missing value makes the non-null
        // cast throw.
        return PlaceRankPresenter(intent.getSerializableExtra(KEY_BUNDLE_ORGANIZATION_INFO) as OrganizationInfoShortData)
    }

    /**
     * One adapter serves the activity's whole life: delegates are registered on it in
     * setupRecyclerView, and items are added to it later in the layout callback.
     */
    private val adapter: DelegationAdapter<DisplayableItem> = DelegationAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_place_rank)
        setupToolbar()
        setupRecyclerView()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<View>(ViewIds.activity_ranks_toolbar)
        val closeButton = toolbar.findViewById<RippleImageView>(ViewIds.view_toolbar_left_icon)
        closeButton.setVisible()
        closeButton.setOnClickListener { onBackPressed() }
        val title = toolbar.findViewById<TextView>(ViewIds.view_toolbar_text_view_title)
        title.text = toolbar.getString(R.string.ranks_toolbar_label)
        val helpButton = toolbar.findViewById<RippleImageView>(ViewIds.view_toolbar_right_icon)
        helpButton.setVisible()
        helpButton.setImageResource(R.drawable.ic_ranks_toolbar_info)
        // The right icon only reports the tap to the presenter; the info screen itself is opened
        // from switchToRanksInfoScreen.
        helpButton.setOnClickListener { placeRankPresenter.onRanksInfoTap() }
    }

    private fun setupRecyclerView() {
        val recyclerView = findViewById<RecyclerView>(ViewIds.place_rank_recycler)
        // Every delegate that shows money formats it through the presenter, and orEmpty turns a
        // null result into an empty string so the rows always get text. RankGroupDelegate receives
        // the list itself instead of a formatter.
        adapter.delegatesManager
                .addDelegate(CurrentRankDelegate({ placeRankPresenter.formatCurrency(it).orEmpty() }))
                .addDelegate(EarnedRankDelegate({ placeRankPresenter.formatCurrency(it).orEmpty() }))
                .addDelegate(UnearnedRankDelegate({ placeRankPresenter.formatCurrency(it).orEmpty() }))
                .addDelegate(RankGroupDelegate(recyclerView))
                .addDelegate(RankProgressDelegate({ placeRankPresenter.formatCurrency(it).orEmpty() }))
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    override fun switchToRanksInfoScreen(organizationInfo: OrganizationInfo) {
        startActivity(RanksAboutActivity.getIntent(this, organizationInfo))
    }

    /**
     * showItems is called before showNotification, but its measuring happens later in a layout
     * callback, so it sees the notification views that this same call makes visible.
     */
    override fun showContent(content: PlaceRankContent) {
        showItems(content.items)
        content.notificationData?.let { showNotification(it) }
        if (content.isShowLastRankBackground) {
            showLastMessage()
        }
    }

    private fun showItems(items: List<DisplayableItem>) {
        val rootView = findViewById<View>(android.R.id.content)
        val toolbar = findViewById<View>(R.id.activity_ranks_toolbar)
        val notificationTitle = findViewById<TextView>(R.id.place_rank_notification_title)
        val notificationText = findViewById<TextView>(R.id.place_rank_notification_text)
        val recyclerView = findViewById<RecyclerView>(ViewIds.place_rank_recycler)
        // View sizes are zero until layout has run, so the work waits for a global layout pass.
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                var notificationHeight = dpToPx(12) + dpToPx(4)
                // Each visible text view is measured, and the body text adds an extra 6dp.
                if (notificationTitle.isVisible()) {
                    notificationHeight += notificationTitle.text.toString()
                            .measureTextHeight(notificationTitle.paint, rootView.measuredWidth)
                }
                if (notificationText.isVisible()) {
                    notificationHeight += notificationText.text.toString()
                            .measureTextHeight(notificationText.paint, rootView.measuredWidth)
                    notificationHeight += dpToPx(6)
                }
                // Height left below the toolbar and the notification block
                val height = rootView.measuredHeight - toolbar.measuredHeight - notificationHeight
                // The extra RankItemGroup is appended after the ranks and carries the whole item
                // list together with that height.
                adapter.addAll(items + RankItemGroup(items, height))
                // indexOfFirst gives -1 when no RankData has type CURRENT.
                val indexOfCurrentRank = items.indexOfFirst { it is RankData && it.rankType == RankType.CURRENT }
                recyclerView.scrollToPosition(indexOfCurrentRank)
                // Removing the listener makes the fill and scroll happen once; without it, every
                // later layout would add the items again.
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun showNotification(notificationData: RankNotificationData) {
        val container = findViewById<LinearLayout>(ViewIds.place_rank_notification_container)
        container.setVisible()
        // With an empty body the title is set to 30 instead of 20, and the text view is not
        // touched, so the height calculation counts it only if it is already visible.
        val isEmpty = notificationData.text.isEmpty()
        val title = findViewById<TextView>(ViewIds.place_rank_notification_title)
        title.setVisible()
        title.textSize = if (isEmpty) 30f else 20f
        title.text = notificationData.title

        if (!isEmpty) {
            val text = findViewById<TextView>(ViewIds.place_rank_notification_text)
            text.setVisible()
            text.text = notificationData.text
        }
    }

    private fun showLastMessage() {
        val lastRankMessage = findViewById<TextView>(ViewIds.place_rank_last_message)
        // Shown only when content.isShowLastRankBackground is true, and nothing here hides it
        // again.
        lastRankMessage.setVisible()
    }
}
