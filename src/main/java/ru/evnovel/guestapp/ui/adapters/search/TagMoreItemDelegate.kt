/*
 * Shows the "more" row of a tag group. The delegate claims TagGroupMoreItem positions and inflates
 * item_tag_more. Each bind paints tag_more_view with a newly built rounded gray background, sends
 * its clicks to onMoreClickListener with the item's group, and shows or hides the count badge. The
 * corner radius is computed once per delegate from TAG_RADIUS and shared by all its holders
 * through the inner class.
 */
package ru.evnovel.guestapp.ui.adapters.search

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.extensions.setBottomPadding
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setTopPadding
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.extensions.toPx
import com.redmadrobot.evnovel.extensions.toPxFloat
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.model.search.TagGroupMoreItem
import ru.evnovel.guestapp.model.tag.PlaceTagGroup
import ru.evnovel.meyramgroup.R

class TagMoreItemDelegate(
    private val onMoreClickListener: (group: PlaceTagGroup) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is TagGroupMoreItem
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): TagGroupMoreItemViewHolder {
        val view = layoutInflater.inflate(R.layout.item_tag_more, parent, false)
        return TagGroupMoreItemViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val tagGroupMoreViewHolder = holder as TagGroupMoreItemViewHolder
        tagGroupMoreViewHolder.bind(items[position] as TagGroupMoreItem)
    }

    inner class TagGroupMoreItemViewHolder(private val view: View) : BaseViewHolder(view) {
        val count: TextView = itemView.findViewById(ViewIds.more_count)

        fun bind(tagGroupMoreItem: TagGroupMoreItem) {

            with(view.findViewById<LinearLayout>(ViewIds.tag_more_view)) {
                background = getColorDrawable(context)
                setOnClickListener {
                    onMoreClickListener(tagGroupMoreItem.group)
                }
            }

            view.findViewById<TextView>(ViewIds.more_count).apply {
                // Counts above 9 (two or more digits) get 4.toPx() of vertical padding, while null
                // and smaller counts reset it to 0. The reset matters because a recycled holder
                // keeps the padding from its previous bind.
                if ((tagGroupMoreItem.count ?: 0) > 9) {
                    setTopPadding(4.toPx())
                    setBottomPadding(4.toPx())
                } else {
                    setTopPadding(0)
                    setBottomPadding(0)
                }

                // Examples: count 12 shows "12" with padding, 5 shows "5" without, and 0 or null
                // hides the badge with setGone.
                if (tagGroupMoreItem.count != null && tagGroupMoreItem.count > 0) {
                    text = tagGroupMoreItem.count.toString()
                    setVisible()
                } else {
                    setGone()
                }
            }
        }

        private fun getColorDrawable(context: Context): GradientDrawable {
            val gradientDrawable = GradientDrawable()
            gradientDrawable.shape = GradientDrawable.RECTANGLE
            // cornerRadii takes eight values, an x and y radius for each corner from top-left
            // clockwise, so repeating radius rounds all four corners equally.
            gradientDrawable.cornerRadii = floatArrayOf(
                radius, radius,
                radius, radius,
                radius, radius,
                radius, radius
            )
            gradientDrawable.setColor(ContextCompat.getColor(context, R.color.gray_eleven))
            return gradientDrawable
        }
    }

    /**
     * Lazy, so TAG_RADIUS is converted to pixels on first use inside a bind and then reused by
     * every holder this delegate creates.
     */
    private val radius: Float by lazy { TAG_RADIUS.toPxFloat() }

    companion object {
        private const val TAG_RADIUS = 22
    }
}
