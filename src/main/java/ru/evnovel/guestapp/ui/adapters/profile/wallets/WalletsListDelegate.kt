/*
 * Builds the adapter delegates for the profile wallet list through DslListAdapterDelegate: a
 * wallet card, an "all wallets" card and a loading shimmer. walletDelegate creates
 * ProfileWalletPagerItemListView in code and binds each WalletListItem into it. The other two
 * delegates inflate layout resources through adapterDelegateViewCreator. walletDelegate and
 * allWalletDelegate both use applyCardSize to size cards for a horizontal pager or a vertical
 * list.
 */
package ru.evnovel.guestapp.ui.adapters.profile.wallets

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout

import com.redmadrobot.evnovel.extensions.addTapScaleEffect
import com.redmadrobot.evnovel.extensions.getDeviceWidth
import com.redmadrobot.evnovel.extensions.getThemeDrawable
import com.redmadrobot.evnovel.model2.EmptyItem2
import com.redmadrobot.evnovel.model.app.WalletListItem
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.setOnSingleClickListener

import ru.evnovel.guestapp.ui.view.profile.wallets.ProfileWalletPagerItemListView
import ru.evnovel.guestapp.ui.view.recycler.DslListAdapterDelegate
import ru.evnovel.guestapp.ui.view.recycler.adapterDelegateViewCreator
import ru.evnovel.meyramgroup.R

object WalletsListDelegate {

    /**
     * layout is -1 because the view is built by the layoutInflater lambda below, not from a
     * resource. isHorizontal picks the card size through applyCardSize.
     */
    fun walletDelegate(
        clickListener: ((WalletListItem) -> Unit)? = null,
        isHorizontal: Boolean = false
    ): AdapterDelegate<DisplayableItem> =
        DslListAdapterDelegate<WalletListItem, DisplayableItem>(
            layout = -1,
            on = { item, _, _ -> item is WalletListItem },
            initializerBlock = { val holder = this
                if (clickListener != null) {
                    // The cast holds because layoutInflater here always creates a
                    // ProfileWalletPagerItemListView. Tap scale and the ripple foreground are
                    // added only when a listener exists, so cards that cannot be clicked give no
                    // touch feedback.
                    val view = holder.itemView as ProfileWalletPagerItemListView
                    view.addTapScaleEffect()
                    view.foreground = view.context.getThemeDrawable(R.attr.selectableItemBackground)
                }
                holder.itemView.setOnSingleClickListener { clickListener?.invoke(holder.item) }

                holder.bind {
                    // Runs on each bind and pushes the current item into the custom view.
                    val item = holder.item
                    holder.itemView
                        .let { it as ProfileWalletPagerItemListView }
                        .bindData(item = item)
                }
            },
            layoutInflater = { _, parent, _ ->
                ProfileWalletPagerItemListView(parent.context)
                    .applyCardSize(isHorizontal)
            }
        )

    fun allWalletDelegate(clickListener: () -> Unit): AdapterDelegate<DisplayableItem> =
        DslListAdapterDelegate(
            layout = R.layout.profile_wallet_pager_more_layout_x,
            on = { item, _, _ -> item is DisplayableItem },
            initializerBlock = { val holder = this
                holder.itemView
                    .applyCardSize(true)
                    .addTapScaleEffect()

                holder.itemView
                    .setOnSingleClickListener { clickListener() }
            },
            layoutInflater = adapterDelegateViewCreator<DisplayableItem>()
        )

    fun View.applyCardSize(isHorizontal: Boolean): View {
        // In horizontal mode the width is 80% of the device width, truncated (for example 1080
        // becomes 864), and the height fills the parent. In vertical mode the card takes the full
        // width and wraps its content height.
        layoutParams = FrameLayout.LayoutParams(
            if (isHorizontal) (context.getDeviceWidth() * 0.8).toInt() else MATCH_PARENT,
            if (isHorizontal) MATCH_PARENT else WRAP_CONTENT
        )
        // Returns the same view so the call can be chained, as in walletDelegate and
        // allWalletDelegate.
        return this
    }

    /**
     * EmptyItem2 positions get the wallet shimmer layout. The initializer block is null, so
     * nothing is bound or made clickable.
     */
    fun walletLoadingDelegate(): AdapterDelegate<DisplayableItem> =
        DslListAdapterDelegate(
            layout = R.layout.item_profile_wallets_shimmer,
            on = { item, _, _ -> item is EmptyItem2 },
            initializerBlock = null,
            layoutInflater = adapterDelegateViewCreator<DisplayableItem>()
        )
}
