/*
 * Bundles the views of one place tab and finds its RecyclerView and bottom-sheet behavior in the
 * container lazily, while componentN operators let callers destructure a holder into six parts.
 */
package ru.evnovel.guestapp.ui.model.organization

import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.redmadrobot.evnovel.extensions.childViews
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

import ru.evnovel.guestapp.ui.behavior.LockableBottomBehavior
import ru.evnovel.guestapp.ui.view.recycler.AsyncListDifferDelegationAdapter

@Suppress("CanSealedSubClassBeObject")
sealed class PlaceTabHolder(
    val container: FrameLayout,
    val adapter: AsyncListDifferDelegationAdapter<DisplayableItem>,
    val loading: ShimmerFrameLayout,
    val itemDecorator: RecyclerView.ItemDecoration? = null,
) {

    // в container содержится только 1 RecyclerView
    val recycler: RecyclerView by lazy {
        // single() throws if the container has no RecyclerView or more than one, so the children
        // must exist by first access.
        container.childViews().filterIsInstance<RecyclerView>().single()
    }
    val behavior: LockableBottomBehavior<FrameLayout> by lazy {
        // The container's bottom-sheet behavior must be a LockableBottomBehavior, or this cast
        // throws on first access.
        BottomSheetBehavior.from(container) as LockableBottomBehavior<FrameLayout>
    }

    operator fun component1() = container

    operator fun component2() = adapter

    operator fun component3() = loading

    operator fun component4() = recycler

    operator fun component5() = behavior

    operator fun component6() = itemDecorator
}
