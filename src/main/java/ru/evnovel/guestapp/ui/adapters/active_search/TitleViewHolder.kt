/*
 * Holds one header row whose only job is to copy a TitleItem's text into active_search_title; it
 * sets no click handling.
 */
package ru.evnovel.guestapp.ui.adapters.active_search

import android.view.View
import android.widget.TextView

import com.redmadrobot.evnovel.R
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder

import ru.evnovel.guestapp.model.active_search.TitleItem

internal class TitleViewHolder(val view: View) : BaseViewHolder(view) {
    private val name = view.findViewById(R.id.active_search_title) as TextView

    fun bind(item: TitleItem) {
        name.text = item.text
    }
}
