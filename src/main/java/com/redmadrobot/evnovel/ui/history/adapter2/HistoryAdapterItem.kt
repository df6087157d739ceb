/*
 * Turns a flat list of history entries into RecyclerView rows, where each date header is followed
 * by the order cards for that day. createItems groups entries by order id, sorts each group, wraps
 * each group in an order card, then groups the cards by calendar day. Each row reports its own
 * view type, inflates its own layout in createViewHolder and fills a holder built that way in
 * bindViewHolder. The order card's header, call button and status come from the group's first
 * entry, which the sort makes an entry without order info or an open one before any closed ones.
 */
package com.redmadrobot.evnovel.ui.history.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.redmadrobot.evnovel.extensions.DateFormatter2
import com.redmadrobot.evnovel.extensions.OrganizationLogoTarget
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.hisotry.HistoryItem
import com.redmadrobot.evnovel.model.app.hisotry.OrderHistoryType
import com.redmadrobot.evnovel.model.enum_to_splitt.history.HistoryType
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import kotlinx.android.synthetic.main.activity_history_list_date.view.*
import kotlinx.android.synthetic.main.activity_history_list_simple_item.view.*
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import ru.evnovel.meyramgroup.R

/**
 * Each subclass fixes a constant viewType, and the same value must map back to that subclass when
 * holders are created, or bind would write into the wrong layout.
 */
sealed class HistoryAdapterItem {
    abstract val viewType: Int

    class DateItem(val date: EvnovelDateTime) : HistoryAdapterItem() {
        // view type of the date header row
        override val viewType: Int = 6

        override fun createViewHolder(context: Context, parent: ViewGroup): ItemViewHolder {
            return ItemViewHolder(
                LayoutInflater.from(context).inflate(R.layout.activity_history_list_date, parent, false)
            )
        }

        override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder) {
            // Day and month are read as numbers. Day 5 of month 3 shows "5 " followed by whatever
            // DateFormatter2 returns for month 3.
            val day = date.value.dayOfMonth().get()
            val month = date.value.monthOfYear().get()
            viewHolder.itemView.activity_history_list_date_time.text = "$day ${DateFormatter2.getMonthName(month)}"
        }
    }

    class OrderGroupItem(
        val items: List<HistoryItem>,
        private val clickListener: (String) -> Unit,
        private val getAsMoney: (Int, CurrencyInfo) -> String
    ) : HistoryAdapterItem() {

        // view type of the grouped order row
        override val viewType: Int = 8

        override fun createViewHolder(context: Context, parent: ViewGroup): ItemViewHolder {
            return ItemViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.activity_history_list_simple_item, parent, false)
            )
        }

        /**
         * Every field below is set in both branches, and the list container is emptied first,
         * because a recycled holder still shows the previous card.
         */
        override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder) {

            val currentView = viewHolder.itemView

            // An empty group returns without touching the views. createItems never builds one,
            // since groupBy yields only non-empty groups.
            if (items.isEmpty()) return

            currentView.activity_history_list_text_organization_name.text = items.first().organization.name
            currentView.view_place_short_info_view_organization_address.text = items.first().organization.address

            val activeOrder = items.first().orderMainInfo
            // An order counts as active only when order info is present and not closed. A missing
            // orderMainInfo hides both the call button and the status line.
            val hasActiveOrder = (activeOrder != null && !activeOrder.isClosed)

            if (!hasActiveOrder) {
                currentView.activity_history_list_btn_organization_call.setGone()
                currentView.activity_history_list_active_status.setGone()
            } else {

                val phone = items.first().organization.phone
                // With no phone the call button is hidden.
                if (phone != null) {

                    // The call button needs all three: an active order, a non-null phone, and a
                    // delivery or preorder type. A phone with any other order type still hides it.
                    when (items.first().orderMainInfo?.orderType) {

                        OrderHistoryType.MobileDelivery, OrderHistoryType.Preorder -> {
                            currentView.activity_history_list_btn_organization_call.setVisible()
                            currentView.activity_history_list_btn_organization_call.setOnClickListener {
                                clickListener.invoke(phone)
                            }
                        }

                        else -> currentView.activity_history_list_btn_organization_call.setGone()
                    }

                } else {
                    currentView.activity_history_list_btn_organization_call.setGone()
                }

                currentView.activity_history_list_active_status.setVisible()
                // Delivery and preorder put their type name into the formatted title. Any other
                // type, including a null orderType, gets the plain title.
                when (items.first().orderMainInfo?.orderType) {

                    OrderHistoryType.MobileDelivery -> currentView.activity_history_list_active_status.text =
                        String.format(
                            currentView.context.getString(R.string.history_title_active_order_f),
                            currentView.context.getString(R.string.history_title_order_type_delivery)
                        )

                    OrderHistoryType.Preorder -> currentView.activity_history_list_active_status.text =
                        String.format(
                            currentView.context.getString(R.string.history_title_active_order_f),
                            currentView.context.getString(R.string.history_title_order_type_preorder)
                        )

                    else -> currentView.activity_history_list_active_status.text =
                        currentView.context.getString(R.string.history_title_active_order)
                }
            }

            // A null logo URL loads nothing, so the placeholder shows. A failed load shows the
            // same drawable.
            Glide.with(currentView.context)
                .load(items.first().organization.logoImageUrl?.value)
                .asBitmap()
                .placeholder(R.drawable.placeholder_place_large)
                .error(R.drawable.placeholder_place_large)
                .into(
                    OrganizationLogoTarget(
                        currentView.activity_history_list_image_organization,
                        R.dimen.organization_logo_normal
                    )
                )

            // The number is read a second time for the text. With a non-null number, both reads
            // give the same value.
            val number = items.first().orderMainInfo?.number
            if (number != null) {
                currentView.activity_history_list_simple_item_order_number.setVisible()
                currentView.activity_history_list_simple_item_order_number_info.text =
                    items.first().orderMainInfo?.number.toString()
            } else {
                currentView.activity_history_list_simple_item_order_number.setGone()
            }

            currentView.activity_history_list_items_container.removeAllViews()

            // The container view is passed as the parent that each child view is created against.
            val viewContext = currentView.activity_history_list_items_container

            // Rows of type OrderClosed are left out, so a group made only of them shows a header
            // with an empty list.
            items.forEach { historyItem ->
                if (historyItem.type.isDisplayedType()) {
                    currentView.activity_history_list_items_container.addView(
                        HistoryItemViews.createView(historyItem, viewContext, getAsMoney)
                    )
                }
            }
        }

        /**
         * Calls first(), which throws on an empty group. After sorting, this is the first entry's
         * date, not necessarily the newest in the group.
         */
        fun getDate(): EvnovelDateTime {
            return items.first().date
        }

        /**
         * Compares the items and viewType only. The two lambdas are ignored, so cards that differ
         * only in listeners are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as OrderGroupItem

            if (items != other.items) return false
            if (viewType != other.viewType) return false

            return true
        }

        override fun hashCode(): Int {
            var result = items.hashCode()
            result = 31 * result + viewType
            return result
        }

        private fun HistoryType.isDisplayedType(): Boolean {
            return this !in setOf(HistoryType.OrderClosed)
        }
    }

    abstract fun createViewHolder(context: Context, parent: ViewGroup): ItemViewHolder

    abstract fun bindViewHolder(viewHolder: RecyclerView.ViewHolder)

    companion object {

        // Output order follows first appearance in source at both grouping steps. groupBy keeps
        // insertion order, and neither day groups nor cards within a day are re-sorted by date.
        fun createItems(
            source: List<HistoryItem>,
            clickListener: (String) -> Unit,
            getAsMoney: (Int, CurrencyInfo) -> String,
        ): List<HistoryAdapterItem> {

            // Entries whose orderMainInfo or id is null all share the null key and form a single
            // card.
            return source
                .groupBy { it.orderMainInfo?.id }
                .map { entry ->
                    entry.value.sortedWith(historyItemsComparator)
                }
                .map { items ->
                    OrderGroupItem(items, clickListener, getAsMoney)
                }
                .groupBy { it.getDate().value.withTimeAtStartOfDay() }
                .flatMap { (date, items) ->
                    mutableListOf<HistoryAdapterItem>().apply {
                        // The day key is the start of day of the card's getDate(). Two cards at
                        // 09:00 and 21:00 on the same day share one header.
                        add(DateItem(EvnovelDateTime(date!!)))
                        addAll(items)
                    }
                }
        }

        // The comparator chain is built once, on first use, and then reused for every call.
        private val comparatorLazy: Lazy<Comparator<HistoryItem>> = lazy {
            DateTieBreakComparator(ClosedStatusComparator<HistoryItem>())
        }

        private val historyItemsComparator: Comparator<HistoryItem>
            get() = comparatorLazy.value
    }

    // Orders by the closed flag of the order info: items without order info first, then open, then closed
    private class ClosedStatusComparator<T> : Comparator<T> {

        /**
         * Both arguments are cast to HistoryItem, so this only works on lists of HistoryItem.
         * compareValues puts null before false, and false before true.
         */
        override fun compare(o1: T, o2: T): Int {
            val closed1 = (o1 as HistoryItem).orderMainInfo?.isClosed
            val closed2 = (o2 as HistoryItem).orderMainInfo?.isClosed

            return compareValues(closed1, closed2)
        }
    }

    // Falls back to newest-first date order when the wrapped comparator ties
    private class DateTieBreakComparator<T : Any>(
        private val comparator: Comparator<T>,
    ) : Comparator<T> {

        /**
         * o2 and o1 are swapped in the fallback to get newest first. With equal status, an entry
         * at 12:00 sorts before one at 09:00.
         */
        override fun compare(o1: T, o2: T): Int {
            val result = comparator.compare(o1, o2)
            return if (result != 0)
                result
            else
                compareValues((o2 as HistoryItem).date.value, (o1 as HistoryItem).date.value)
        }
    }
}
