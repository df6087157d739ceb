/*
 * Supplies the list cell for Gift items: it claims any position holding a Gift, inflates the gift
 * card layout and hands the item to GiftViewHolder. On bind, the holder sets the card's width. The
 * card spans the parent when the flag computed from the whole list is true, and otherwise gets a
 * fixed width.
 */
package ru.evnovel.guestapp.ui.adapters.organization.loyalty

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.extensions.CollectionUtils
import com.redmadrobot.evnovel.extensions.DimenUtils
import com.redmadrobot.evnovel.model.app.marketing_campaigns.Gift
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

import org.joda.time.format.DateTimeFormat

import ru.evnovel.meyramgroup.R

class GiftItemDelegate(private val clickListener: (Gift) -> Unit) :
        AdapterDelegate<DisplayableItem>() {

    /**
     * Matching is by runtime type alone, so a Gift at any position of a mixed list is routed here.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
            items[position] is Gift

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        with(holder as GiftViewHolder) {
            // The full-width flag comes from the whole items list, not from the gift, so every
            // gift card bound from the same list gets the same width.
            bind(items[position] as Gift, clickListener, CollectionUtils.isSizeOne(items))
        }
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
            GiftViewHolder(layoutInflater.inflate(R.layout.item_place_tab_gift, parent, false))

    companion object {
        // 276 dp is converted to pixels once, when the companion object is first loaded, and then
        // shared by all holders.
        val DEFAULT_WIDTH = DimenUtils.dpToPxInt(276)
    }

    class GiftViewHolder(val view: View) : BaseViewHolder(view) {
        companion object {
            private const val PATTERN = "dd.MM.yy"

            private const val EXPIRES_SOON_DAYS = 5
        }

        /**
         * Each holder builds its own formatter from PATTERN when it is created.
         */
        private val hoursFormatter = DateTimeFormat.forPattern(PATTERN)


        fun bind(item: Gift, clickListener: (Gift) -> Unit, fullWidth: Boolean) {
            with(item) {
                with(view.context) {
                    with(view.layoutParams) {
                        // This mutates the layout params already attached by inflate with a
                        // parent, instead of assigning new ones.
                        width = if (fullWidth) {
                            ViewGroup.LayoutParams.MATCH_PARENT
                        } else {
                            DEFAULT_WIDTH
                        }
                    }
                }
            }
        }
    }
}
