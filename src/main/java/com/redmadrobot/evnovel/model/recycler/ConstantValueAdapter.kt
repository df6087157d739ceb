/*
 * Subclasses supply a layout id, a holder factory and a bind step. The adapter inflates that one
 * layout for every row and binds each item by its position in the fixed list.
 */
package com.redmadrobot.evnovel.model.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter over a list fixed at construction, with one row layout for every item.
 */
abstract class ConstantValueAdapter<T>(private val items: List<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  abstract val lineResourceId: Int

  abstract fun createHolder(view: View): RecyclerView.ViewHolder

  abstract fun bind(holder: RecyclerView.ViewHolder, item: T, position: Int)

  /**
   * attachToRoot is false because RecyclerView attaches item views itself; the parent is still
   * passed so its layout params apply to the row.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
    createHolder(LayoutInflater.from(parent.context).inflate(lineResourceId, parent, false))

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    bind(holder, items[position], position)
  }

  override fun getItemCount(): Int = items.size
}
