package ru.evnovel.guestapp.ui.view.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * The plain view creator of a DSL delegate: inflates the delegate's layout into the parent's
 * layout params without attaching it, leaving that to RecyclerView.
 */
@Suppress("unused")
fun <T> adapterDelegateViewCreator(): (inflater: LayoutInflater, parent: ViewGroup, resId: Int) -> View =
    { inflater, parent, resId -> inflater.inflate(resId, parent, false) }
