package ru.evnovel.guestapp.ui.view.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate

abstract class ListItemAdapterDelegate<I : T, T, VH : RecyclerView.ViewHolder> :
    AdapterDelegate<T>() {

    /**
     * Reads items[position] once and passes it along with the list and position.
     */
    @Suppress("UNCHECKED_CAST")
    override fun isForViewType(items: List<T>, position: Int): Boolean =
        isForViewType(items[position], items, position)

    /**
     * The unchecked casts hold only when isForViewType returned true for this position and the
     * holder came from this delegate; otherwise a ClassCastException is thrown.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(
        items: List<T>, position: Int, holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) =
        this.onBindViewHolder(items[position] as I, holder as VH, payloads)

    abstract override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH

    protected abstract fun onBindViewHolder(item: I, holder: VH, payloads: List<Any>)

    /**
     * @return true, если VH содержит данный объект)
     */
    protected abstract fun isForViewType(item: T, items: List<T>, position: Int): Boolean
}
