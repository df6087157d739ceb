/*
 * Defines a tab holder that, unlike the base class, requires a non-null item decoration and passes
 * it straight through.
 */
package ru.evnovel.guestapp.ui.model.organization

import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

import ru.evnovel.guestapp.ui.view.recycler.AsyncListDifferDelegationAdapter

/**
 * Adds no members of its own; everything comes from PlaceTabHolder.
 */
class PrivilegesTab(
    container: FrameLayout,
    adapter: AsyncListDifferDelegationAdapter<DisplayableItem>,
    loading: ShimmerFrameLayout,
    itemDecorator: RecyclerView.ItemDecoration,
) : PlaceTabHolder(container, adapter, loading, itemDecorator)
