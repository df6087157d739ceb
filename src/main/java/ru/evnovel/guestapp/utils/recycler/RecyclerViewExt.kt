/*
 * Tells whether a position is the adapter's last one; with no adapter, only -1 matches.
 */
package ru.evnovel.guestapp.utils.recycler

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.isLastPosition(position: Int): Boolean {
    return position == (adapter?.itemCount ?: 0) - 1
}
