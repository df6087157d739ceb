/*
 * Adapter delegate for a generic empty state: it matches EmptyItem positions, shows the item's
 * title or a default nothing-found string, and shows a button only when the item carries button
 * text. Callers can shift the title and button upward by a fraction through setOffset. The
 * delegate stores the last offset and keeps the last bound holder, so an offset set either before
 * or after binding reaches the views.
 */
package ru.evnovel.guestapp.ui.adapters.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.model.common.EmptyItem
import ru.evnovel.meyramgroup.R

class EmptyDelegate(
    private val onClickListener: (() -> Unit)? = null
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is EmptyItem

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(
            R.layout.item_empty,
            parent, false
        )
        return EmptyViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val vh = (holder as EmptyViewHolder)
        vh.bind(items[position] as EmptyItem, onClickListener)
        vh.setOffset(offset)
        this.vh = vh
    }

    /**
     * Only the most recently bound holder is kept, so setOffset moves that holder alone.
     */
    private var vh: EmptyViewHolder? = null
    private var offset = 1.0f
    fun setOffset(offset: Float) {
        this.offset = offset
        vh?.setOffset(offset)
    }

    inner class EmptyViewHolder(private val view: View) : BaseViewHolder(view) {
        fun bind(item: EmptyItem, onClickListener: (() -> Unit)?) {
            title.text =
                item.title ?: view.context.getString(R.string.search_nothing_found)
            val buttonText = item.buttonText
            // Without button text the button is hidden entirely rather than shown with empty text.
            if (buttonText != null) {
                setVisible(button)
                button.text = buttonText
                button.setOnClickListener {
                    onClickListener?.invoke()
                }
            } else {
                setGone(button)
            }
        }

        val title: TextView = view.findViewById(ViewIds.empty_title)
        val button: MaterialButton = view.findViewById(ViewIds.empty_button)

        fun setOffset(offset: Float) {
            // Each view moves up by its own dimension times the offset. With the default 1.0 the
            // button rises by the full stub_button_top_margin, and 0.5 moves it half as far.
            button.translationY =
                -(view.context.resources.getDimension(R.dimen.stub_button_top_margin) * offset)
            title.translationY = -(view.context.resources.getDimension(
                R.dimen.default_margin
            ) * offset)
        }
    }
}
