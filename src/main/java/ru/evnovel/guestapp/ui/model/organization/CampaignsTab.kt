/*
 * Campaigns tab of the place screen, with no behaviour of its own: it hands its container, list
 * adapter, shimmer loading view and item decoration straight to PlaceTabHolder.
 */
package ru.evnovel.guestapp.ui.model.organization

import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

import ru.evnovel.guestapp.ui.view.recycler.AsyncListDifferDelegationAdapter

class CampaignsTab(
    container: FrameLayout,
    adapter: AsyncListDifferDelegationAdapter<DisplayableItem>,
    loading: ShimmerFrameLayout,
    itemDecorator: RecyclerView.ItemDecoration,
) : PlaceTabHolder(container, adapter, loading, itemDecorator)
