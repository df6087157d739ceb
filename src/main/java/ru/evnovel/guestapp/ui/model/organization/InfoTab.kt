/*
 * Info tab of the place screen that hands its container, adapter and shimmer loading view to
 * PlaceTabHolder; unlike CampaignsTab, it passes no item decoration.
 */
package ru.evnovel.guestapp.ui.model.organization

import android.widget.FrameLayout

import com.facebook.shimmer.ShimmerFrameLayout
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

import ru.evnovel.guestapp.ui.view.recycler.AsyncListDifferDelegationAdapter

class InfoTab(
    container: FrameLayout,
    adapter: AsyncListDifferDelegationAdapter<DisplayableItem>,
    loading: ShimmerFrameLayout
) : PlaceTabHolder(container, adapter, loading)
