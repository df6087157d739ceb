/*
 * Routes each RecyclerView adapter callback to one delegate. getItemViewType picks the delegate by
 * asking each one in order. Every later call for that holder finds it again by using the holder's
 * itemViewType as a list index. Adding a delegate later only appends to the list, so view types
 * already handed out keep pointing at the same delegates.
 */
package com.redmadrobot.evnovel.model.recycler

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the delegates of one adapter; a delegate's view type is its index in the order of adding,
 * and the first delegate that accepts a position wins.
 */
class AdapterDelegatesManager<T>() {

  private val delegates = mutableListOf<AdapterDelegate<in T>>()
  private var layoutInflater: LayoutInflater? = null

  constructor(delegates: Array<out AdapterDelegate<in T>>) : this() {
    delegates.forEach { addDelegate(it) }
  }

  fun addDelegate(delegate: AdapterDelegate<in T>): AdapterDelegatesManager<T> {
    delegates.add(delegate)
    return this
  }

  fun setLayoutInflater(layoutInflater: LayoutInflater) {
    this.layoutInflater = layoutInflater
  }

  fun getItemViewType(items: List<T>, position: Int): Int {
    val viewType = delegates.indexOfFirst { it.isForViewType(items, position) }
    // With three delegates where only the second accepts the item, indexOfFirst gives 1. If none
    // accepts, it gives -1 and require throws IllegalArgumentException.
    require(viewType >= 0) { "No delegate for the item at position $position" }
    return viewType
  }

  fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // An inflater set through setLayoutInflater is used when present; otherwise one is taken from
    // the parent's context on each call.
    val inflater = layoutInflater ?: LayoutInflater.from(parent.context)
    return delegates[viewType].onCreateViewHolder(inflater, parent)
  }

  fun onBindViewHolder(items: List<T>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any> = emptyList()) {
    delegates[holder.itemViewType].onBindViewHolder(items, position, holder, payloads)
  }

  fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    delegates[holder.itemViewType].onViewRecycled(holder)
  }

  fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean =
    delegates[holder.itemViewType].onFailedToRecycleView(holder)

  fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
    delegates[holder.itemViewType].onViewAttachedToWindow(holder)
  }

  fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
    delegates[holder.itemViewType].onViewDetachedFromWindow(holder)
  }
}
