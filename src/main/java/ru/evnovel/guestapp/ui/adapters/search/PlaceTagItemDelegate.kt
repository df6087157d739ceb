/*
 * Renders PlaceTag items in a RecyclerView as selectable chips. isForViewType claims PlaceTag
 * items, onCreateViewHolder inflates the tag layout, and onBindViewHolder hands each item to
 * PlaceTagHolder.bind. bind sets the chip text, a state-dependent background and the selection
 * state, then wires a click handler. The selection state is read from selectedTags, and the
 * background from the color and icon maps in the companion object, both keyed by tag id.
 */
package ru.evnovel.guestapp.ui.adapters.search

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.extensions.DimenUtils
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

import ru.evnovel.guestapp.model.tag.PlaceTag
import ru.evnovel.guestapp.model.tag.getCostRateString
import ru.evnovel.meyramgroup.R

/**
 * selectedTags is read at each bind, so assigning a new set only affects rows bound afterwards.
 */
class PlaceTagItemDelegate(
    var selectedTags: Set<Int>,
    private val onTagClickListener: ((PlaceTag) -> Unit)
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is PlaceTag
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): PlaceTagHolder {
        return PlaceTagHolder(layoutInflater.inflate(R.layout.item_tag, parent, false))
    }

    /**
     * Both casts rely on isForViewType having matched; any other holder or item type throws
     * ClassCastException.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as PlaceTagHolder).bind(items[position] as PlaceTag)
    }

    inner class PlaceTagHolder(private val view: View)  : BaseViewHolder(view) {
        fun bind(tag: PlaceTag) {
            val context = view.context
            // Tags whose id is in PlaceTag.costRates show a cost-rate string built with the
            // currency symbol; all others show their name.
            title.text = if (PlaceTag.costRates.contains(tag.id))
                tag.getCostRateString(context.getString(R.string.currency_symbol)) else tag.name

            // The background is rebuilt on every bind because its selected color depends on this
            // tag's id.
            container.background = getTagDrawable(context, tag)
            container.isSelected = selectedTags.contains(tag.id)
            container.setOnClickListener {
                // Flips only the view's state before notifying the listener; selectedTags is not
                // touched, so a later rebind resets the chip from the set.
                container.isSelected = !container.isSelected
                onTagClickListener.invoke(tag)
            }

            // 0 means no drawable, which also clears an icon left on a recycled view.
            val iconId = CUSTOM_ICON_MAP[tag.id] ?: 0

            title.setCompoundDrawablesRelativeWithIntrinsicBounds(iconId, 0, 0, 0)

        }

        val title: AppCompatTextView = view.findViewById(ViewIds.tag_text)
        val container: View = view.findViewById<LinearLayout>(ViewIds.tag_view)
    }

    /**
     * Lazy, so both dimensions are computed when the first drawable is built.
     */
    private val radius by lazy { DimenUtils.floatDimen(TAG_RADIUS) }
    private val strokeWidth by lazy { DimenUtils.intDimen(STROKE_WIDTH) }

    /**
     * StateListDrawable uses the first matching state, and the empty state set matches everything,
     * so it must be added last or the selected look never shows.
     */
    private fun getTagDrawable(context: Context, tag: PlaceTag? = null): StateListDrawable {
        val stateListDrawable = StateListDrawable()
        stateListDrawable.addState(
            intArrayOf(android.R.attr.state_selected),
            getSelectedColorDrawable(context, tag)
        )
        stateListDrawable.addState(
            intArrayOf(),
            getColorDrawable(context, R.color.gray_eleven)
        )

        return stateListDrawable
    }

    /**
     * Tag id 100 gives a fill of preorder_service; a null tag or an unmapped id falls back to
     * green_button.
     */
    private fun getSelectedColorDrawable(context: Context, tag: PlaceTag? = null): GradientDrawable {
        val customColorId = tag?.let { CUSTOM_COLOR_MAP[it.id] }
        return getColorDrawable(context, customColorId
                ?: R.color.green_button, true
        )
    }

    /**
     * With needFill the shape is solid; without it only a stroke of strokeWidth is drawn and the
     * inside stays transparent.
     */
    private fun getColorDrawable(
        context: Context,
        @ColorRes color: Int,
        needFill: Boolean = false
    ): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        // Eight values give the x and y radius for each of the four corners.
        gradientDrawable.cornerRadii =
            floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
        val colorInt = ContextCompat.getColor(context, color)
        if (needFill) {
            gradientDrawable.setColor(colorInt)
        } else {
            gradientDrawable.setStroke(strokeWidth, colorInt)
        }
        return gradientDrawable
    }

    private companion object {
        const val STROKE_WIDTH = 1
        const val TAG_RADIUS = 22
        const val PREORDER_TAG_ID = 100
        const val PAY_ORDER_TAG_ID = -1
        const val LOYALTY_TAG_ID = 110
        const val RESERVATION_TAG_ID = 3


        /**
         * Uses the same four ids as CUSTOM_ICON_MAP, so each of these tags gets both a custom
         * color and an icon.
         */
        val CUSTOM_COLOR_MAP by lazy {
            mapOf(
                PREORDER_TAG_ID to R.color.preorder_service,
                PAY_ORDER_TAG_ID to R.color.order_service,
                LOYALTY_TAG_ID to R.color.loyalty_service,
                RESERVATION_TAG_ID to R.color.reservation_service
            )
        }

        val CUSTOM_ICON_MAP by lazy {
            mapOf(
                PREORDER_TAG_ID to R.drawable.ic_service_pre_order,
                PAY_ORDER_TAG_ID to R.drawable.ic_service_order,
                LOYALTY_TAG_ID to R.drawable.ic_service_loyalty,
                RESERVATION_TAG_ID to R.drawable.ic_service_reservation
            )
        }
    }

}
