/*
 * Shows a paging loader row for each LoadingItem in a delegate-based RecyclerView adapter. The
 * delegate only inflates layoutId into a plain holder, and since the row carries no data, binding
 * does nothing.
 */
package ru.evnovel.guestapp.ui.adapters.common

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.recycler.ViewHolder

import ru.evnovel.guestapp.model.common.LoadingItem
import ru.evnovel.meyramgroup.R

class LoadingDelegate(
    @LayoutRes val layoutId: Int = R.layout.adapter_paging_loader
) : AdapterDelegate<DisplayableItem>() {

    /**
     * The match is by type alone, so every LoadingItem gets this view.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is LoadingItem

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ViewHolder(view)
    }

    /**
     * The loader layout is the same for every position, so there is nothing to bind.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) = Unit
}
