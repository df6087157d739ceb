/*
 * Delegate for one item type T: it claims a position when checkViewType accepts that item,
 * inflates its layout into a holder and passes the item, cast to T, with the view and payloads to
 * bindWithItem.
 */
package com.redmadrobot.evnovel.model.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

abstract class RvAdapterDelegate<T: DisplayableItem> : AdapterDelegate<DisplayableItem>() {

  override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
    return checkViewType(items[position])
  }

  @LayoutRes
  protected abstract fun getLayoutId(): Int

  override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
    // Passing false keeps the view detached, since RecyclerView adds it itself and the parent only
    // supplies layout params.
    val itemView = layoutInflater.inflate(getLayoutId(), parent, false)
    return ViewHolder(itemView)
  }

  abstract fun checkViewType(item: DisplayableItem): Boolean

  override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
    // The cast to T is unchecked, so it holds only for items this delegate's checkViewType
    // accepted.
    bindWithItem(item = items[position] as T, itemView = holder.itemView, payloads = payloads)
  }

  abstract fun bindWithItem(item: T, itemView: View, payloads: List<Any>)
}
