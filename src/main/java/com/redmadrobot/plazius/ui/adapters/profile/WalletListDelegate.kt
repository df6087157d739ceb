/*
 * Adapter delegate for WalletListItem positions that creates one ProfileWalletPagerItemListView
 * per holder, sized by the fullWidth flag. On each bind it fills the view through bindData, adds
 * the theme's touch-feedback foreground and sends taps to clickListener with the bound item.
 * fullWidth defaults to false.
 */
package com.redmadrobot.plazius.ui.adapters.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.extensions.getThemeDrawable
import com.redmadrobot.evnovel.model.app.WalletListItem
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import ru.evnovel.guestapp.ui.view.profile.wallets.ProfileWalletPagerItemListView
import ru.evnovel.meyramgroup.R

/**
 * Recycler view delegate to render [WalletListItem] data
 */
class WalletListDelegate(
    private val clickListener: (WalletListItem) -> Unit,
    private val fullWidth: Boolean = false
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is WalletListItem
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ProfileWalletPagerItemListView(parent.context)

        // Width always matches the parent; fullWidth only switches the height, so true gives
        // MATCH_PARENT and the default false gives WRAP_CONTENT.
        view.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            if (fullWidth) FrameLayout.LayoutParams.MATCH_PARENT else FrameLayout.LayoutParams.WRAP_CONTENT
        )

        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items[position] as WalletListItem
        val view = holder.itemView as ProfileWalletPagerItemListView
        view.bindData(item)

        // Resolves selectableItemBackground from the view's own theme for standard touch feedback,
        // and sets it on each bind together with the listener.
        view.foreground = getThemeDrawable(view.context, R.attr.selectableItemBackground)
        view.setOnClickListener { clickListener(item) }
    }
}
