/*
 * Supplies the loading and error rows for paged lists built on BaseItemAdapter. Each row is a
 * layout inflated into a plain ItemViewHolder. The error row switches between a retry button and a
 * progress spinner. Tapping retry flags the item as changed, runs the reload callback, and swaps
 * the row to its spinner right away, without waiting for a rebind.
 */
package ru.evnovel.guestapp.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.util.ViewVisibility
import com.redmadrobot.evnovel.R as ViewIds
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.ui.adapter.BaseItemAdapter
import ru.evnovel.meyramgroup.R

/**
 * Базовый адаптер с элементами загрузки и ошибки для постраничных списков
 *
 * @param <T>  тип элемента
 * @param <VH> ViewHolder для типа <T>
 */
abstract class BaseXPaginationAdapter<T, VH : RecyclerView.ViewHolder>(
    clickListener: (T) -> Unit,
    reloadStartListener: () -> Unit,
    reloadEndListener: () -> Unit
) : BaseItemAdapter<T, VH>(clickListener, reloadStartListener, reloadEndListener) {

    /**
     * attachToRoot is false so RecyclerView can attach the view itself. The holder keeps no view
     * references, so bindError looks the views up again on each bind.
     */
    override fun createErrorHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        BaseItemAdapter.ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_paging_error, parent, false))

    override fun createLoadingHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        BaseItemAdapter.ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_paging_loader, parent, false))

    /**
     * Each bind first resets the row to show retry and hide the spinner. A recycled row left in
     * the spinner state by an earlier tap therefore shows the retry button again.
     */
    override fun bindError(item: AdapterItem<T>, itemView: View, reloadListener: () -> Unit) {
        ViewVisibility.show(itemView.findViewById<ImageView>(ViewIds.id.paging_adapter_retry_button))
        ViewVisibility.hide(itemView.findViewById<ProgressBar>(ViewIds.id.paging_adapter_progress_view))
        // Setting the listener again on each bind replaces the old one, so a tap only ever uses
        // the latest item and reloadListener.
        itemView.findViewById<ImageView>(ViewIds.id.paging_adapter_retry_button).setOnClickListener {
            // The changed flag is set before the reload callback runs. The visibility swap that
            // follows happens inside this click, whatever the callback does.
            item.changed = true
            reloadListener.invoke()
            ViewVisibility.show(itemView.findViewById<ProgressBar>(ViewIds.id.paging_adapter_progress_view))
            ViewVisibility.hide(itemView.findViewById<ImageView>(ViewIds.id.paging_adapter_retry_button))
        }
    }
}
