/*
 * Shows a message row with an optional retry button for a StubItem. It also lets the host shift
 * the title and the button upward by a fraction. The delegate keeps the latest fraction and the
 * last holder it bound. setOffset stores the value and applies it to that holder at once, and
 * every later bind applies the stored value again.
 */
package ru.evnovel.guestapp.ui.adapters.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.redmadrobot.evnovel.R as ViewIds
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.debounceClick

import ru.evnovel.guestapp.model.common.StubItem
import ru.evnovel.meyramgroup.R

class StubDelegate(
    private val onClick: () -> Unit
) : AdapterDelegate<DisplayableItem>() {

    /**
     * Starts at 1, so rows bound before any setOffset call get the full upward shift.
     */
    private var offset: Float = 1f

    /**
     * Only the most recently bound holder is kept, so setOffset reaches no other holder.
     */
    private var vh: StubViewHolder? = null

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is StubItem

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_stub, parent, false)
        return StubViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as StubViewHolder).apply {
            bind(items[position] as StubItem)
            setOffset(offset)
            vh = this
        }
    }

    fun setOffset(offset: Float) {
        this.offset = offset
        vh?.setOffset(offset)
    }

    inner class StubViewHolder(
        private val view: View
    ) : BaseViewHolder(view) {

        val title: TextView = view.findViewById(ViewIds.id.stub_title)
        val button: MaterialButton = view.findViewById(ViewIds.id.stub_button)

        fun bind(item: StubItem) {
            title.text = item.text
            button.toggleGone(item.withRetry)
            // The listener is set on each bind, replacing the one a recycled holder had.
            button.setOnClickListener { debounceClick { onClick.invoke() } }
        }

        fun setOffset(offset: Float) {
            // Each view moves up by its dimension times offset. For example, offset 0.5 lifts the
            // button by half of stub_button_top_margin, and offset 0 puts both views back in
            // place.
            button.translationY =
                -view.context.resources.getDimension(R.dimen.stub_button_top_margin) * offset
            title.translationY =
                -view.context.resources.getDimension(R.dimen.default_margin_half) * offset
        }
    }
}
