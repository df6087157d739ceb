/*
 * Describes one view type's part in a RecyclerView adapter: which positions it claims, how it
 * creates holders for them and how it binds items, with optional recycle and attach hooks.
 */
package com.redmadrobot.evnovel.model.recycler

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class AdapterDelegate<T> {

  abstract fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder

  abstract fun onBindViewHolder(items: List<T>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>)

  abstract fun isForViewType(items: List<T>, position: Int): Boolean

  open fun onViewRecycled(holder: RecyclerView.ViewHolder) {}

  /**
   * Returning false tells RecyclerView to drop a holder whose view failed to recycle instead of
   * reusing it.
   */
  open fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean = false

  open fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {}

  open fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {}
}
