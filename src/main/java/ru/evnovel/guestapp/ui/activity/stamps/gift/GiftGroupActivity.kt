/*
 * Shows the gifts of one gift group as a list and opens a gift's detail screen when one is tapped.
 * Callers build the launch intent with getIntent, which packs the group and its organization into
 * a GiftGroupScreenData extra. The injector reads that extra back to build the component that
 * injects the presenter, so injection must run before the lazy adapter is first touched. The
 * presenter pushes finished items through showGifts. Taps flow from GiftDelegate into
 * presenter.onGiftClicked and come back as switchToGiftScreen.
 */
package ru.evnovel.guestapp.ui.activity.stamps.gift

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.evnovel.R as ViewIds
import com.redmadrobot.plazius.di.ComponentHolder
import com.redmadrobot.evnovel.extensions.DimenUtils
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.view.RippleImageView
import ru.evnovel.guestapp.core.di.ComponentController
import ru.evnovel.guestapp.core.model.gift.Gift
import ru.evnovel.guestapp.core.model.gift.GiftGroup
import ru.evnovel.guestapp.model.mapper.toOldGift
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.ui.adapters.organization.loyalty.GiftDelegate
import ru.evnovel.guestapp.ui.view.recycler.AsyncListDifferDelegationAdapter
import ru.evnovel.guestapp.utils.androidLazy
import ru.evnovel.meyramgroup.R
import javax.inject.Inject

class GiftGroupActivity : BaseActivity(), GiftGroupView {

    @Inject
    @InjectPresenter
    lateinit var presenter: GiftGroupPresenter

    // Created lazily: the presenter is only injected after construction
    private val adapter by androidLazy {
        AsyncListDifferDelegationAdapter<DisplayableItem>(
            GiftDelegate.giftDelegate(presenter::onGiftClicked, true)
        )
    }

    /**
     * Reads the extra stored by getIntent and casts it to GiftGroupScreenData. An activity started
     * without that extra fails here, before the presenter exists.
     */
    override val injector: (ComponentController) -> Unit = {
        val extras = intent.getParcelableExtra<Parcelable>(KEY_GIFT)
        (it as ComponentHolder).getGiftGroupComponent(extras as GiftGroupScreenData).inject(this)
    }

    override val contentViewId = R.layout.activity_place_about

    /**
     * Moxy takes the presenter from here, so it uses the Dagger-scoped instance rather than
     * creating its own.
     */
    @ProvidePresenter
    fun providePresenter() = presenter

    /**
     * The toolbar starts at zero elevation and only gains a shadow once the list is scrolled.
     */
    override val initViews: (Bundle?) -> Unit = {
        findViewById<RecyclerView>(ViewIds.id.recycler).apply {
            layoutManager = LinearLayoutManager(this@GiftGroupActivity)
            adapter = this@GiftGroupActivity.adapter
            // Adds side, top and last-item bottom spacing to each gift row.
            addItemDecoration(GiftGroupItemDecorator())
        }
        findViewById<TextView>(ViewIds.id.view_toolbar_text_view_title).text = getString(R.string.organization_gifts_label)
        findViewById<RippleImageView>(ViewIds.id.view_toolbar_left_icon).setVisible()
        findViewById<ConstraintLayout>(ViewIds.id.view_toolbar_layout).elevation = 0f

        findViewById<RippleImageView>(ViewIds.id.view_toolbar_left_icon).setOnClickListener { onBackPressed() }
        findViewById<RecyclerView>(ViewIds.id.recycler).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Elevation is the scroll offset divided by four, capped at 6 dp in pixels. For
                // example, an offset of 40 px gives 10 px, and scrolling further stops raising it
                // once it reaches the cap.
                findViewById<ConstraintLayout>(ViewIds.id.view_toolbar_layout).elevation =
                    (recyclerView.computeVerticalScrollOffset() / 4f).coerceAtMost(DimenUtils.dpToPxFloat(6))
            }
        })
    }

    override fun showGifts(gifts: List<DisplayableItem>) {
        // The adapter diffs the new list against the current one instead of replacing every row.
        adapter.setItems(gifts)
    }

    override fun switchToGiftScreen(gift: Gift, organizationInfo: OrganizationInfo) {
        // The gift goes through toOldGift before it is handed to the detail-screen intent.
        startActivity(Router.getGiftInfoScreenIntent(this, gift.toOldGift(), organizationInfo))
    }

    companion object {
        private const val TAG = "GiftGroupActivity"
        /**
         * The key is prefixed with TAG so it does not collide with extras from other screens.
         */
        private const val KEY_GIFT = "$TAG.key_gift_group"

        /**
         * This is the only shown way to fill the extra that the injector requires.
         */
        fun getIntent(context: Context, giftGroup: GiftGroup, organization: OrganizationInfo): Intent {
            val intent = Intent(context, GiftGroupActivity::class.java)
            intent.putExtra(KEY_GIFT, GiftGroupScreenData(giftGroup, organization))
            return intent
        }
    }
}
