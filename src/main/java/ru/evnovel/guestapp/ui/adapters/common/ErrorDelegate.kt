/*
 * Adapter delegate for paging error items: it inflates a configurable error layout and makes the
 * whole item clickable to retry loading. Which loader runs is decided at click time from the
 * holder's adapter position, so one delegate serves errors at either end of a paged list. Binding
 * does nothing because the listener is set once in the holder.
 */
package ru.evnovel.guestapp.ui.adapters.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.debounceClick
import ru.evnovel.guestapp.model.common.ErrorItem
import ru.evnovel.meyramgroup.R

class ErrorDelegate(
    val layoutId: Int = R.layout.adapter_paging_error,
    private val loadNext: () -> Unit,
    private val loadPrev: () -> Unit
    ) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is ErrorItem

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // The inflater is built from the parent's context, and the root is not attached, as
        // RecyclerView requires.
        val view = LayoutInflater.from(parent.context).inflate(layoutId,  parent, false)
        return ErrorViewHolder(view, loadNext, loadPrev)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Nothing to do
    }

    class ErrorViewHolder(
        val view: View,
        loadNext: () -> Unit,
        loadPrev: () -> Unit
        ) : BaseViewHolder(view) {

        init {
            view.setOnClickListener {
                debounceClick {
                    // An error item at the top of the list retries the previous page
                    if (adapterPosition == 0) {
                        loadPrev.invoke()
                    } else {
                        // Any other position, such as the end of the list, retries the next page.
                        // The position is read on each click, so the choice follows the holder
                        // after items move.
                        loadNext.invoke()
                    }
                }
            }
        }
    }
}
