/*
 * Backs the "organizations nearby" pager, where each entry's layoutId serves as both view type and
 * inflated layout. bindItem fills element entries with name, logo and distance, and wires them to
 * clickListener. The "more" entry only gets a click handler that calls onMoreClickListener.
 * Distance and logo are set on every bind so that recycled views show the current organization.
 */
package com.redmadrobot.plazius.ui.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.redmadrobot.plazius.ViewIds
import com.redmadrobot.evnovel.extensions.DistanceFormatter
import com.redmadrobot.evnovel.extensions.OrganizationLogoTarget
import com.redmadrobot.evnovel.model.FeedPagerAdapterItemNear
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import ru.evnovel.meyramgroup.R

/**
 * clickListener receives the full OrganizationWithWallet, not just the OrganizationInfo that is
 * displayed.
 */
class OrganizationsNearbyAdapter (private val items: List<FeedPagerAdapterItemNear>,
                                  val clickListener: (OrganizationWithWallet) -> Unit,
                                  val onMoreClickListener: () -> Unit)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ItemViewHolder
        bindItem(itemHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, viewType)
    }

    fun inflateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // viewType is the layout resource id returned by getItemViewType.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].layoutId
    }

    fun bindItem(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        // Entry types other than these two are left unbound.
        if (item is FeedPagerAdapterItemNear.FeedItemNearElement) {
            holder.rootView.let {
                it.findViewById<TextView>(ViewIds.fragment_main_feed_organizations_nearby_recycler_item_name).text = item.data.organization.name
                loadLogo(item.data.organization, it.findViewById(ViewIds.fragment_main_feed_organizations_nearby_recycler_item_image))
                setDistanceText(item.data.organization.distance, it.findViewById(ViewIds.fragment_main_feed_organizations_nearby_recycler_item_distance))
            }
            // The handler is replaced on every bind, so a recycled view reports the organization
            // it currently shows.
            holder.rootView.setOnClickListener {
                this@OrganizationsNearbyAdapter.clickListener(item.data)
            }
        } else if (item is FeedPagerAdapterItemNear.FeedItemNearMore) {
            holder.rootView.setOnClickListener {
                this@OrganizationsNearbyAdapter.onMoreClickListener()
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A null or negative distance hides the text with INVISIBLE, which keeps its space in the
     * layout; for example, -1.0 is hidden and 0.0 is formatted and shown.
     */
    private fun setDistanceText(distance: Double?, view: TextView) {
        if (distance == null || distance < 0) {
            view.visibility = View.INVISIBLE
            return
        }
        // Visibility is set back to VISIBLE here, so a recycled view hidden by an earlier
        // bind is shown again.
        view.visibility = View.VISIBLE
        view.text = DistanceFormatter.format(distance, view.context)
    }

    private fun loadLogo(organizationInfo: OrganizationInfo, imageView: ImageView) {
        // A missing logo URL is passed as an empty string rather than null. The placeholder shows
        // while loading, and the error drawable shows on a failed load.
        Glide.with(imageView.context)
            .load(organizationInfo.imageUrl?.value ?: "")
            .asBitmap()
            .error(R.drawable.placeholder_place_large)
            .placeholder(R.drawable.placeholder_place_large)
            .into(OrganizationLogoTarget(imageView, R.dimen.organization_logo_big))
    }

}
