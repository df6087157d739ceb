/*
 * Shows a static shimmer placeholder card at positions holding a PromocodeCampaignShimmerItem,
 * filling the promocode list with loading rows until real campaigns replace them. The delegate
 * only inflates the shimmer layout, and binding does nothing because the row carries no data.
 */
package ru.evnovel.guestapp.ui.adapters.profile.wallets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.ui_data.promocode.PromocodeCampaignShimmerItem

import ru.evnovel.meyramgroup.R

class PromocodeCampaignShimmerDelegate : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is PromocodeCampaignShimmerItem
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(view = layoutInflater.inflate(R.layout.item_promocode_campaign_small_shimmer, parent, false))
    }

    /**
     * There is nothing to bind: every shimmer row looks the same, so items, position and payloads
     * are ignored.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) = Unit

    inner class ViewHolder(view: View) : BaseViewHolder(view)
}
