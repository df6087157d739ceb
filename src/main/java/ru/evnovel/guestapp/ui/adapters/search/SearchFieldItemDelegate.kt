/*
 * Renders the search input row of a delegate-based list and turns typing into query callbacks. The
 * delegate claims positions holding a SearchFieldItem and inflates item_search_field. On each
 * bind, the holder wires two things onto the same edit text: a touch listener that clears the text
 * when the right-hand drawable is tapped, and a text-change subscription that redraws the icons
 * and passes the text to onQueryChanged. A clear tap goes through that same subscription, so it
 * reports an empty query and removes the clear icon. Recycling is forwarded to the holder's
 * onViewRecycled.
 */
package ru.evnovel.guestapp.ui.adapters.search

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.widget.textChanges
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.extensions.getDrawableCompat
import com.redmadrobot.evnovel.extensions.subscribeIgnore
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.model.search.SearchFieldItem
import ru.evnovel.guestapp.ui.view.BackgroundEditText
import ru.evnovel.meyramgroup.R

class SearchFieldItemDelegate(
    val onQueryChanged: (query: CharSequence) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is SearchFieldItem
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): SearchFieldItemViewHolder {
        val view = layoutInflater.inflate(R.layout.item_search_field, parent, false)
        return SearchFieldItemViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val searchFieldItemViewHolder = holder as SearchFieldItemViewHolder
        searchFieldItemViewHolder.bind()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is SearchFieldItemViewHolder -> {
                holder.onViewRecycled()
            }
        }
    }

    inner class SearchFieldItemViewHolder(view: View) : BaseViewHolder(view) {
        private val searchField: AppCompatEditText = view.findViewById<BackgroundEditText>(ViewIds.search_tags_edit_text)

        /**
         * Every bind replaces the touch listener and opens a new subscription through
         * safeSubscribe.
         */
        @SuppressLint("CheckResult")
        fun bind() {
            // A tap on the right compound drawable clears the field
            searchField.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    val drawable = searchField.compoundDrawables[DRAWABLE_RIGHT]
                    // Example: with the field's right edge at 1000 and a 48-wide clear drawable,
                    // an ACTION_UP at rawX 960 clears the text and consumes the event. At rawX
                    // 900, or with no right drawable, the listener returns false, so the field
                    // handles the touch normally.
                    if (drawable

                            != null && event.rawX >= searchField.right - drawable.bounds.width()
                    ) {
                        searchField.text?.clear()
                        return@setOnTouchListener true
                    }
                }
                false
            }

            safeSubscribe {
                // textChanges emits the current text on subscription, and skipping that emission
                // means binding alone neither calls onQueryChanged nor sets the icons; the icons
                // first appear after an edit.
                searchField.textChanges()
                    .skipInitialValue()
                    .subscribeIgnore { query ->
                        val context = searchField.context

                        // The clear icon shows only while the query has non-whitespace text, and
                        // the search icon stays on the left in every case.
                        val clearDrawable =
                            if (query.isNotBlank()) context.getDrawableCompat(R.drawable.ic_black_close) else null
                        val searchDrawable = context.getDrawableCompat(R.drawable.ic_search_x)

                        searchField.setCompoundDrawablesWithIntrinsicBounds(
                            searchDrawable,
                            null,
                            clearDrawable,
                            null
                        )

                        onQueryChanged(query)
                    }
            }
        }
    }

    private companion object {
        /**
         * Index of the right drawable in the left, top, right, bottom array returned by
         * compoundDrawables.
         */
        const val DRAWABLE_RIGHT = 2
    }
}
