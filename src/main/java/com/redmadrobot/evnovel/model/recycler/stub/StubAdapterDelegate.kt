/*
 * Supplies a delegate that claims every StubDisplayableItem in a list and shows it as a plain
 * TextView created in code, without inflating any layout.
 */
package com.redmadrobot.evnovel.model.recycler.stub

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.recycler.ViewHolder

/**
 * Быстрый пример адаптерного делегата для Recycler View
 *
 * @see DisplayableItem
 * @see ViewHolder
 */
class StubAdapterDelegate : AdapterDelegate<DisplayableItem>() {
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder = ViewHolder(TextView(parent.context))

    /**
     * Matches by runtime type only; the position must be inside the list or indexing throws.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int) = items[position] is StubDisplayableItem

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast holds only because onCreateViewHolder wraps a TextView; position and payloads
        // are ignored, so every stub looks identical.
        with(holder.itemView as TextView) {
            setBackgroundColor(Color.RED)
            setTextColor(Color.BLUE)
            text = "Stub!!"
        }
    }
}
