/*
 * Carries per-holder state for the delegate DSL: the item is kept untyped and cast to T on each
 * read, and each callback field stays null until the initializer block sets it.
 */
package ru.evnovel.guestapp.ui.view.recycler

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * View holder of the delegate DSL: it holds the item being shown and the callbacks the
 * initializer block registers; DslListAdapterDelegate stores the item and runs them.
 */
@Suppress("UNCHECKED_CAST")
class AdapterDelegateViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * The cast in item is unchecked, so a value of the wrong type fails where the caller uses it,
     * not in the getter.
     */
    internal var _item: Any? = null
    internal var _bind: ((payloads: List<Any>) -> Unit)? = null
    internal var _onViewRecycled: (() -> Unit)? = null
    internal var _onFailedToRecycleView: (() -> Boolean)? = null
    internal var _onViewAttachedToWindow: (() -> Unit)? = null
    internal var _onViewDetachedFromWindow: (() -> Unit)? = null

    /**
     * The item bound last; reading it before the first bind fails.
     */
    val item: T
        get() = _item as T

    val context: Context
        get() = itemView.context

    /**
     * Registers the block that shows the item; it runs on every bind with the payloads.
     */
    fun bind(bindingBlock: (payloads: List<Any>) -> Unit) {
        // Only one block is kept; a later call replaces the earlier one.
        _bind = bindingBlock
    }
}
