/*
 * Shows a list of wallet items and passes list events to ProfileWalletsPresenter. onCreate
 * inflates the layout, then wires up the toolbar and the recycler. In the recycler, a tap on a
 * wallet row goes to the presenter's openOrganization, and reaching either end of the scroll asks
 * the presenter for the previous or next page. The presenter updates the screen through showItems,
 * showEmptyState and openOrganizationInfo. These switch the state container between content and
 * stub, or start the organization screen.
 */
package com.redmadrobot.plazius.ui.activity.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration

import com.arellomobile.mvp.presenter.InjectPresenter
import com.redmadrobot.plazius.R.id as ViewIds
import com.redmadrobot.evnovel.extensions.getDrawableCompat
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.plazius.mvp.presenter.profile.ProfileWalletsPresenter
import com.redmadrobot.plazius.mvp.view.DisplayableListView
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.activity.places.info.OrganizationInfoActivity
import ru.evnovel.guestapp.ui.adapters.common.LoadingDelegate
import com.redmadrobot.plazius.ui.adapters.profile.WalletListDelegate
import com.redmadrobot.plazius.ui.view.OnScrollUpdateRecyclerView
import com.redmadrobot.plazius.ui.view.RippleImageView

import ru.evnovel.guestapp.ui.view.StateViewGroup
import ru.evnovel.meyramgroup.R

class ProfileWalletsActivity : BaseActivity(), DisplayableListView {

    companion object {
        /**
         * The intent carries no extras, so the screen needs nothing passed in.
         */
        fun createIntent(context: Context) = Intent(context, ProfileWalletsActivity::class.java)
    }

    @InjectPresenter
    lateinit var walletsPresenter: ProfileWalletsPresenter
    /**
     * Assigned only in setupRecycler, so a call to showItems before onCreate would throw an
     * uninitialized-property error.
     */
    private lateinit var walletsAdapter: DelegationAdapter<DisplayableItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallets_layout)
        setupToolbar()
        // setupRecycler needs walletsPresenter already set, because its bound method references
        // read the lateinit property at once and throw if it is not.
        setupRecycler()
    }

    private fun setupToolbar() {
        findViewById<TextView>(ViewIds.view_toolbar_text_view_title).run {
            text = getString(R.string.profile_label_wallets)
        }

        findViewById<RippleImageView>(ViewIds.view_toolbar_left_icon).run {
            setVisible()
            setOnClickListener { onBackPressed() }
        }
    }

    private fun setupRecycler() {
        walletsAdapter = DelegationAdapter()
        // Wallet rows receive the presenter's openOrganization as their callback.
        walletsAdapter.addDelegates(
            WalletListDelegate(walletsPresenter::openOrganization),
            LoadingDelegate()
        )

        findViewById<OnScrollUpdateRecyclerView>(ViewIds.wallets_fragment_layout_recyclerview).apply {
            adapter = walletsAdapter
            // The vertical divider decoration draws the given drawable between rows.
            addItemDecoration(DividerItemDecoration(this@ProfileWalletsActivity, DividerItemDecoration.VERTICAL).apply {
                setDrawable(getDrawableCompat(R.drawable.offset_vertical_10dp))
            })
            // Reaching the top of the list asks for the previous page and reaching the bottom asks
            // for the next, so paging works in both directions.
            onStartAchievedFunction = walletsPresenter::loadPrev
            onEndAchievedFunction = walletsPresenter::loadNext
        }
    }

    override fun showItems(data: List<DisplayableItem>, diffResult: DiffUtil.DiffResult) {
        // The diff result is computed by the caller and handed over with the list it describes, so
        // the two must match. The content view is shown only after the adapter holds them.
        walletsAdapter.set(data, diffResult)
        findViewById<StateViewGroup>(ViewIds.wallet_fragment_layout_loading_container)
            .showContent()
    }

    override fun showEmptyState() {
        // Swaps the state container to its stub and leaves the adapter's items as they were.
        findViewById<StateViewGroup>(ViewIds.wallet_fragment_layout_loading_container)
            .showStub()
    }

    override fun openOrganizationInfo(guid: String) {
        startActivity(OrganizationInfoActivity.createIntent(this, guid))
    }
}
