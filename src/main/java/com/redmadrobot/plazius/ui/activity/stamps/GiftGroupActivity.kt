/*
 * Shows one gift group of an organization as a scrolling list under a transparent toolbar, and
 * acts as the view for GiftGroupPresenter. The group and organization info come from the intent
 * extras that createIntent writes, and both go into the presenter. The presenter delivers display
 * items through showItems into a DelegationAdapter with a header delegate and a gift delegate.
 * setupRecycler must run in onCreate before any showItems call, because that is where the adapter
 * is assigned. A scroll listener fades in a header gradient as the list moves.
 */
package com.redmadrobot.plazius.ui.activity.stamps

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.plazius.R.id
import com.redmadrobot.evnovel.extensions.getStatusBarHeight
import com.redmadrobot.evnovel.extensions.show
import com.redmadrobot.evnovel.extensions.tintImage
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftGroup
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.marketing.presenters.GiftGroupPresenter
import com.redmadrobot.plazius.presentation.giftcampaign.ItemsView
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.view.RippleImageView
import ru.evnovel.meyramgroup.R

class GiftGroupActivity : BaseActivity(), ItemsView {

    /**
     * Assigned in setupRecycler. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var listAdapter: DelegationAdapter<DisplayableItem>

    @InjectPresenter
    lateinit var presenter: GiftGroupPresenter

    @ProvidePresenter
    fun createPresenter(): GiftGroupPresenter {
        // Both extras are required. A missing bundle or a missing extra makes the !! or the cast
        // throw.
        val group = intent.extras!!.get(KEY_EXTRA_GIFT_GROUP) as GiftGroup
        val info = intent.extras!!.get(KEY_EXTRA_ORGANIZATION) as OrganizationInfo
        return GiftGroupPresenter(group, info)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gift_group)

        // The layout extends under a translucent status bar, so the toolbar's top margin is set to
        // the status bar height to keep the toolbar below the bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        (findViewById<RelativeLayout>(id.layout_toolbar).layoutParams as ViewGroup.MarginLayoutParams).topMargin = resources.getStatusBarHeight()

        setupToolbar()
        // This must come before any showItems call, since it creates listAdapter.
        setupRecycler()
    }

    override fun showItems(data: List<DisplayableItem>) {
        listAdapter.addAll(data)
    }

    private fun setupRecycler() {
        findViewById<RecyclerView>(id.gift_group_recycler_view).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            // Registers the header and gift delegates that render the list items.
            listAdapter = DelegationAdapter<DisplayableItem>().addDelegates(groupHeaderDelegate(), giftInGroupDelegate())
            adapter = listAdapter

            // Fades the header gradient in over the first 120px of scrolling.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Running sum of vertical scroll deltas for this listener instance. It is a plain
                // field, so it starts again at 0 when the activity is recreated.
                private var totalScrollY = 0

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    totalScrollY += dy
                    // Example: after 60px of downward scroll the alpha is 0.5. At 120px or more it
                    // stays 1. Scrolling back up lowers it again, but never below 0.
                    this@GiftGroupActivity.findViewById<ImageView>(id.gift_group_header_gradient).alpha = (totalScrollY / 120f).coerceIn(0f, 1f)
                }
            })
        }
    }

    private fun setupToolbar() {
        // The left toolbar icon serves as the back button here: it is tinted white for the
        // transparent toolbar and made visible.
        findViewById<RippleImageView>(id.view_toolbar_left_icon).run {
            tintImage(
                this@GiftGroupActivity,
                R.color.white
            )
            show()
        }

        // Tapping the icon behaves like the system back button.
        findViewById<RippleImageView>(id.view_toolbar_left_icon).setOnClickListener { onBackPressed() }
    }

    companion object {
        private const val KEY_EXTRA_GIFT_GROUP = "GiftGroupActivity.GIFT_GROUP"
        private const val KEY_EXTRA_ORGANIZATION = "GiftGroupActivity.ORGANIZATION"

        /**
         * Start the activity through this, because createPresenter expects both extras under these
         * keys.
         */
        fun createIntent(context: Context, giftGroup: GiftGroup, organizationInfo: OrganizationInfo) =
                Intent(context, GiftGroupActivity::class.java).apply {
                    putExtra(KEY_EXTRA_GIFT_GROUP, giftGroup)
                    putExtra(KEY_EXTRA_ORGANIZATION, organizationInfo)
                }
    }
}
