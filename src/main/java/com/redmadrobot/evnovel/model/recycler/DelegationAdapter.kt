/*
 * Holds the adapter's own item list and forwards every RecyclerView callback to delegatesManager,
 * passing that list with the position so the delegates pick view types, create holders and bind
 * them. Each mutation updates itemList before it notifies RecyclerView, so when RecyclerView asks
 * again, getItemCount and the delegates already see the new contents.
 */
package com.redmadrobot.evnovel.model.recycler

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter that hands every view type to the delegates of its manager. The list is
 * changed only through addAll, clear, setItems and set.
 */
open class DelegationAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  val delegatesManager = AdapterDelegatesManager<T>()

  private val itemList = mutableListOf<T>()

  /**
   * Returns the backing list itself, only typed as read-only, so a caller that keeps it sees every
   * later change the adapter makes.
   */
  val items: List<T>
    get() = itemList

  fun addDelegates(vararg delegates: AdapterDelegate<in T>) {
    delegates.forEach { delegatesManager.addDelegate(it) }
  }

  fun getItem(position: Int): T = itemList[position]

  fun addAll(newItems: List<T>) {
    // The old size is read before adding, so it marks where the new block starts: with 5 items and
    // 3 new ones, positions 5 to 7 are reported as inserted.
    val start = itemList.size
    itemList.addAll(newItems)
    notifyItemRangeInserted(start, newItems.size)
  }

  fun clear() {
    itemList.clear()
    notifyDataSetChanged()
  }

  fun setItems(newItems: List<T>) {
    itemList.clear()
    itemList.addAll(newItems)
    notifyDataSetChanged()
  }

  /**
   * The diff must have been computed from the current items to newItems.
   */
  fun set(newItems: List<T>, diffResult: DiffUtil.DiffResult) {
    itemList.clear()
    itemList.addAll(newItems)
    diffResult.dispatchUpdatesTo(this)
  }

  fun set(newItems: List<T>, callback: (oldItems: List<T>, newItems: List<T>) -> DiffUtil.Callback) {
    // The old items are passed as a copy, so the callback's view of them stays fixed once set
    // clears and refills itemList.
    val diffResult = DiffUtil.calculateDiff(callback(itemList.toList(), newItems))
    set(newItems, diffResult)
  }

  override fun getItemCount(): Int = itemList.size

  override fun getItemViewType(position: Int): Int = delegatesManager.getItemViewType(itemList, position)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
    delegatesManager.onCreateViewHolder(parent, viewType)

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    delegatesManager.onBindViewHolder(itemList, position, holder)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
    delegatesManager.onBindViewHolder(itemList, position, holder, payloads)
  }

  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    delegatesManager.onViewRecycled(holder)
  }

  override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean =
    delegatesManager.onFailedToRecycleView(holder)

  override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
    delegatesManager.onViewAttachedToWindow(holder)
  }

  override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
    delegatesManager.onViewDetachedFromWindow(holder)
  }
}
