/*
 * Builds an AdapterDelegate from lambdas. By default it matches items whose runtime type is I,
 * which the reified parameter makes checkable, and inflates the layout without attaching it to the
 * parent.
 */
package ru.evnovel.guestapp.ui.view.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate

inline fun <reified I : T, T> adapterDelegate(
    @LayoutRes layout: Int = -1,
    noinline on: (item: T, items: List<T>, position: Int) -> Boolean = { item: T, _: List<T>, _: Int -> (item is I) },
    noinline layoutInflater: (inflater: LayoutInflater, parent: ViewGroup, resId: Int) -> View =
        { li, parent, resId -> li.inflate(resId, parent, false) },
    noinline initializerBlock: (AdapterDelegateViewHolder<I>.() -> Unit)? = null
): AdapterDelegate<T> {

    return DslListAdapterDelegate(layout, on, initializerBlock, layoutInflater)

}
