/*
 * Shows the user's wallets in a paged, pull-to-refresh list driven by WalletsPresenter. onCreate
 * sets the layout and then wires the toolbar and the list. The list's click, refresh and paging
 * callbacks all go to the presenter, so the presenter must already be bound when initRecyclerView
 * runs. The presenter pushes results back through showData or showStub and opens a place through
 * onPlaceDetailsClicked.
 */
package ru.evnovel.guestapp.ui.activity.profile.wallets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.jakewharton.rxbinding2.support.v7.widget.scrollEvents
import com.redmadrobot.evnovel.extensions.DimenUtils
import com.redmadrobot.evnovel.extensions.setNavigationIconColor
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_wallets_layout_x.*
import ru.evnovel.guestapp.presentation.presenter.profile.wallets.WalletsPresenter
import ru.evnovel.guestapp.presentation.view.profile.wallets.WalletsView
import ru.evnovel.guestapp.ui.adapters.common.SpaceItemDecoration
import ru.evnovel.guestapp.ui.adapters.profile.wallets.WalletsListDelegate
import ru.evnovel.guestapp.ui.features.place.PlaceActivity
import ru.evnovel.meyramgroup.R

class ProfileWalletsActivity : BaseActivity(), WalletsView {

    //<begin presenter>
    internal lateinit var presenter: WalletsPresenter
    //<end presenter>

    private val walletsAdapter: DelegationAdapter<DisplayableItem> by lazy {
        // Built on first access in initRecyclerView, so presenter::onWalletClicked captures the
        // presenter bound by then. The delegates render wallet items and loading placeholders.
        DelegationAdapter<DisplayableItem>().apply {
            addDelegates(
                WalletsListDelegate.walletDelegate(presenter::onWalletClicked),
                WalletsListDelegate.walletLoadingDelegate()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_wallets_layout_x)

        initToolbar()
        initRecyclerView()
    }

    private fun initToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        toolbar.setNavigationIconColor(R.color.black)
        setTitle(R.string.profile_label_wallets)
    }

    private fun initRecyclerView() {
        wallets_swipe_refresh.apply {
            setOnRefreshListener {
                presenter.onRefresh()
                // The spinner is hidden at once rather than when the refreshed data arrives.
                isRefreshing = false
            }
        }
        wallets_fragment_layout_recyclerview.apply {
            adapter = walletsAdapter
            addItemDecoration(SpaceItemDecoration(DEFAULT_ITEM_MARGIN))
            // Reaching the top of the list asks for the previous page, and reaching the bottom
            // asks for the next.
            setOnStartAchievedFunction(presenter::loadPrev)
            setOnEndAchievedFunction(presenter::loadNext)

            // Тень под тулбаром видна, пока список можно прокрутить вверх
            safeSubscribe {
                wallets_fragment_layout_recyclerview.scrollEvents()
                    .subscribe {
                        // This is recomputed on every scroll event. The -1 argument checks the
                        // upward direction, so the result is false only at the very top.
                        val supportElevation =
                            wallets_fragment_layout_recyclerview.canScrollVertically(-1)
                        toolbar.elevation =
                            if (supportElevation) DEFAULT_TOOLBAR_ELEVATION else DEFAULT_TOOLBAR_NO_ELEVATION
                    }
            }
        }
    }

    override fun showData(data: List<DisplayableItem>, diffResult: DiffUtil.DiffResult) {
        // The precomputed diff lets the adapter apply changes without recalculating them. The
        // container then switches from loading to content.
        walletsAdapter.set(data, diffResult)
        wallet_fragment_layout_loading_container.showContent()
    }

    override fun showStub() {
        wallet_fragment_layout_loading_container.showStub()
    }

    /**
     * Opens the place on its privileges card and reports the source as OTHER for analytics.
     */
    override fun onPlaceDetailsClicked(guid: String) {
        startActivity(
            PlaceActivity.getIntent(
                this,
                guid,
                Events.PlaceScreenSource.OTHER.value,
                null,
                PlaceActivity.DefaultOpenCard.PRIVILEGES
            )
        )
    }

    companion object {
        private const val DEFAULT_TOOLBAR_NO_ELEVATION = 0F
        /**
         * Converted from dp to pixels once, when the companion object is initialized.
         */
        private val DEFAULT_ITEM_MARGIN = DimenUtils.dpToPx(16)
        private val DEFAULT_TOOLBAR_ELEVATION = DimenUtils.dpToPxFloat(4)

        fun getIntent(context: Context): Intent {
            return Intent(context, ProfileWalletsActivity::class.java)
        }
    }
}
