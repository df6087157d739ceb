/*
 * Base adapter in which a subclass names one row layout, makes a holder for an inflated row and
 * binds an item by its position; the adapter itself never changes the list it was given.
 */
package com.redmadrobot.plazius.model.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter over a list fixed at construction, with one row layout for every item; items reach
 * bind untyped.
 */
abstract class ConstantValueAdapter(private val items: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract fun getLineResourceId(): Int

    abstract fun createHolder(view: View): RecyclerView.ViewHolder

    abstract fun bind(holder: RecyclerView.ViewHolder, what: Any, position: Int)

    /**
     * viewType is ignored, so every row uses the same layout; the row is inflated against the
     * parent to get its layout params but is not attached, because RecyclerView attaches it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createHolder(LayoutInflater.from(parent.context).inflate(getLineResourceId(), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bind(holder, items[position], position)
    }

    override fun getItemCount(): Int = items.size
}
