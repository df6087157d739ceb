/*
 * Base RecyclerView adapter over a list of AdapterItem rows, each either a real item or a loader
 * or error row of the previous or next kind. getItemViewType exposes the row's type value,
 * onCreateViewHolder turns that value back into a holder kind, and onBindViewHolder routes each
 * row to bindItem, bindLoader or bindError. Error rows wire their retry button to
 * reloadStartListener for the previous kind and reloadEndListener for the next kind. Subclasses
 * supply item holders, item binding and changeItems, and may add further view types through
 * onCreateCustomViewHolder.
 */
package com.redmadrobot.evnovel.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.util.ViewVisibility
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.plazius.ui.view.DottedProgressView
import ru.evnovel.meyramgroup.R

/**
 * VH is only the return type of createItemHolder; the adapter itself is typed on
 * RecyclerView.ViewHolder so loader, error and custom holders can share it.
 */
abstract class BaseItemAdapter<T, VH : RecyclerView.ViewHolder>(
    val clickListener: (T) -> Unit,
    val reloadStartListener: () -> Unit,
    val reloadEndListener: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only subclasses can assign a new list here; the list object itself is still mutable.
     */
    var items = mutableListOf<AdapterItem<T>>()
        protected set

    fun clear() {
        // A fresh empty list replaces the old one, and notifyDataSetChanged makes RecyclerView
        // rebind everything without per-row animation.
        items = ArrayList()
        notifyDataSetChanged()
    }

    abstract fun changeItems(items: List<AdapterItem<T>>)

    /**
     * View type is the value of the item's AdapterItem.ViewType
     *
     * @param position position
     * @return value of the item's AdapterItem.ViewType
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type.value
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (items.size < position) {
            return
        }

        val adapterItem = items[position]

        // Each row type is bound by its own hook; rows of any other type get no binding here.
        when (adapterItem.type) {
            AdapterItem.ViewType.LOADER_NEXT, AdapterItem.ViewType.LOADER_PREV -> {
                bindLoader(holder.itemView)
            }
            // A next-side error retries through reloadEndListener, and a previous-side one (below)
            // through reloadStartListener.
            AdapterItem.ViewType.ERROR_NEXT -> {
                bindError(
                    adapterItem,
                    holder.itemView,
                    reloadEndListener
                )
            }
            AdapterItem.ViewType.ERROR_PREV -> {
                bindError(
                    adapterItem,
                    holder.itemView,
                    reloadStartListener
                )
            }
            AdapterItem.ViewType.ITEM -> {
                // ITEM rows whose item is null are left unbound; position is passed on for
                // subclasses that need it.
                adapterItem.item?.let { bindItem(it, holder.itemView, holder, position) }
            }
            else -> {}
        }
    }

    override fun getItemCount(): Int = items.size

    abstract fun bindItem(item: T, view: View, viewHolder: RecyclerView.ViewHolder, position: Int)

    open fun bindLoader(itemView: View) {
        // no action by default
    }

    open fun bindError(item: AdapterItem<T>, itemView: View, reloadListener: () -> Unit) {
        // Resets the row to its error state, since a recycled error holder may still show the
        // loading view that ErrorRetryClickListener switched on.
        ViewVisibility.show(itemView.findViewById<LinearLayout>(ViewIds.id.adapter_places_error_container_error))
        ViewVisibility.hide(itemView.findViewById<DottedProgressView>(ViewIds.id.adapter_places_error_container_loading))

        // A new listener is set on each bind so the retry button refers to this row's item and
        // reload callback.
        itemView.findViewById<Button>(ViewIds.id.adapter_places_error_button_retry).setOnClickListener(
            ErrorRetryClickListener(itemView, item, reloadListener)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // ViewType.of maps the int from getItemViewType back to the enum; types without a built-in
        // holder go to onCreateCustomViewHolder, which throws unless overridden.
        return when (AdapterItem.ViewType.of(viewType)) {
            AdapterItem.ViewType.ITEM -> createItemHolder(parent, viewType)
            AdapterItem.ViewType.ERROR_NEXT, AdapterItem.ViewType.ERROR_PREV -> createErrorHolder(parent)
            AdapterItem.ViewType.LOADER_NEXT, AdapterItem.ViewType.LOADER_PREV -> createLoadingHolder(parent)
            else -> onCreateCustomViewHolder(viewType, parent)
        }
    }

    /**
     * Override to define custom view types and their ViewHolders
     *
     * @param viewType   viewType
     * @param parent     ViewGroup
     * @return ViewHolder
     */
    open fun onCreateCustomViewHolder(viewType: Int, parent: ViewGroup): RecyclerView.ViewHolder {
        throw UnsupportedOperationException("viewType is not defined: $viewType")
    }

    /**
     * Create Simple View holder.
     *
     * @param parent   ViewGroup
     * @param viewType viewType
     * @return ViewHolder
     */
    abstract fun createItemHolder(parent: ViewGroup, viewType: Int): VH

    /**
     * Default progressbar holder
     */
    open fun createLoadingHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself; the
        // error holder below is built the same way.
        val item = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_places_loader, parent, false)
        return ItemViewHolder(item)
    }

    /**
     * create reload button
     */
    open fun createErrorHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val item = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_places_error, parent, false)
        return ItemViewHolder(item)
    }

    /**
     * Default holder for loader and error views
     */
    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
