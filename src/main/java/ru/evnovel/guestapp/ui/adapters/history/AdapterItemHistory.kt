/*
 * Turns a flat list of history items into RecyclerView rows. Items are grouped by order id, and
 * each sorted group becomes one ComposedValuesItem. The groups are then bucketed by the calendar
 * day of their first item, and a DateItem heading goes before each day's groups. Each row inflates
 * its own layout in createViewHolder and fills it in onBind by looking views up by id, so it must
 * be bound to a holder made from its own layout.
 */
package ru.evnovel.guestapp.ui.adapters.history

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.hisotry.HistoryItem
import com.redmadrobot.evnovel.model.app.hisotry.OrderHistoryType
import com.redmadrobot.evnovel.model.enum_to_splitt.history.HistoryType
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import com.redmadrobot.evnovel.extensions.DateFormatter2
import com.redmadrobot.evnovel.extensions.OrganizationLogoTarget
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible

import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import ru.evnovel.meyramgroup.R

sealed class AdapterItemHistory {

	/**
	 * One card per order group. Its header comes from the first item, and it holds one line per
	 * displayable item.
	 */
	class ComposedValuesItem(

		val items: List<HistoryItem>,

		private val clickListener: (String) -> Unit,

		private val getAsMoney: (Int, CurrencyInfo) -> String

	) : AdapterItemHistory() {

		/**
		 * first() throws on an empty list. Groups made by transformIntoAdapterList are never
		 * empty, and after sorting the first item is the one the comparator ranks highest.
		 */
		val openDate: EvnovelDateTime
			get() = items.first().date

		/**
		 * Same for every ComposedValuesItem, so equality and hash depend only on items.
		 */
		override val itemId: Int = 8

		override fun createViewHolder(context: Context, parent: ViewGroup): ItemViewHolder {
			val view = LayoutInflater.from(context).inflate(R.layout.activity_history_list_simple_item_x, parent, false)
			return ItemViewHolder(view)
		}

		override fun onBind(viewHolder: RecyclerView.ViewHolder) {

			with(viewHolder) {

				itemView.apply {

					// With no items nothing is rebound, so a recycled view keeps the previous
					// row's content.
					if (items.isNotEmpty()) {

						findViewById<TextView>(ViewIds.activity_history_list_text_organization_name).text = items.first().organization.name

						findViewById<TextView>(ViewIds.view_place_short_info_view_organization_address).text = items.first().organization.address

						// A null orderMainInfo or null isClosed fails this check, so both the call
						// button and the status are hidden, as for closed orders.
						if (items.first().orderMainInfo?.isClosed == false) {

							val phone = items.first().organization.phone

							// With no phone the call button is hidden.
							if (phone != null)
								// The call button appears only for Preorder or MobileDelivery with
								// a phone, and a click passes that phone to clickListener.
								when (items.first().orderMainInfo?.orderType) {
									OrderHistoryType.Preorder, OrderHistoryType.MobileDelivery -> {

										findViewById<ImageView>(ViewIds.activity_history_list_btn_organization_call).setVisible()

										findViewById<ImageView>(ViewIds.activity_history_list_btn_organization_call).setOnClickListener {

											clickListener(phone)

										}

									}
									else ->
										findViewById<ImageView>(ViewIds.activity_history_list_btn_organization_call).setGone()


								}
							else
								findViewById<ImageView>(ViewIds.activity_history_list_btn_organization_call).setGone()

							findViewById<TextView>(ViewIds.activity_history_list_active_status).setVisible()

							// Preorder and MobileDelivery put their type label into the formatted
							// title. Any other type, including null, gets the plain active title.
							when (items.first().orderMainInfo?.orderType) {

								OrderHistoryType.Preorder -> findViewById<TextView>(ViewIds.activity_history_list_active_status).text = String.format(context.getString(R.string.history_title_active_order_f), context.getString(R.string.history_title_order_type_preorder))
								OrderHistoryType.MobileDelivery -> findViewById<TextView>(ViewIds.activity_history_list_active_status).text = String.format(context.getString(R.string.history_title_active_order_f), context.getString(R.string.history_title_order_type_delivery))
								else -> findViewById<TextView>(ViewIds.activity_history_list_active_status).text = context.getString(R.string.history_title_active_order)

							}

						} else {

							// Views are hidden explicitly because a recycled holder may still show
							// them from an open order bound earlier.
							findViewById<ImageView>(ViewIds.activity_history_list_btn_organization_call).setGone()

							findViewById<TextView>(ViewIds.activity_history_list_active_status).setGone()

						}

						// The large placeholder is used both while loading and when loading fails.
						Glide
								.with(context)
								.load(items.first().organization.logoImageUrl?.value)
								.asBitmap()
								.placeholder(R.drawable.placeholder_place_large)
								.error(R.drawable.placeholder_place_large)
								.into(OrganizationLogoTarget(findViewById(ViewIds.activity_history_list_image_organization), R.dimen.organization_logo_normal_x))

						if (items.isNotEmpty())
							// The order-number block is shown only when the first item has a
							// number.
							if (items.first().orderMainInfo?.number != null) {

								findViewById<RelativeLayout>(ViewIds.activity_history_list_simple_item_order_number).setVisible()

								findViewById<TextView>(ViewIds.activity_history_list_simple_item_order_number_info).text = items.first().orderMainInfo?.number.toString()

							} else findViewById<RelativeLayout>(ViewIds.activity_history_list_simple_item_order_number).setGone()
						else
							findViewById<RelativeLayout>(ViewIds.activity_history_list_simple_item_order_number).setGone()

						// Clearing first keeps lines from an earlier bind of this reused holder
						// from piling up.
						findViewById<LinearLayout>(ViewIds.activity_history_list_items_container).removeAllViews()

						items.forEach { historyItem ->

							if (historyItem.type.showOperation())
								// Each line is built by HistoryItemLineInflater, which gets
								// getAsMoney to format amounts.
								findViewById<LinearLayout>(ViewIds.activity_history_list_items_container).addView(HistoryItemLineInflater.getLine(historyItem, findViewById(ViewIds.activity_history_list_items_container), getAsMoney))

						}

					}

				}

			}

		}

		private fun HistoryType.showOperation(): Boolean {
			// Only OrderClosed entries are left out of the line list.
			return !setOf(HistoryType.OrderClosed).contains(this)
		}

		/**
		 * The click and money lambdas are not compared, so two groups with equal items are equal.
		 */
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (javaClass != other?.javaClass) return false

			other as ComposedValuesItem

			if (items != other.items) return false
			if (itemId != other.itemId) return false

			return true
		}

		override fun hashCode(): Int {
			var result = items.hashCode()
			result = 31 * result + itemId
			return result
		}

	}

	/**
	 * A heading row showing the day that a run of order groups falls on.
	 */
	class DateItem(val date: EvnovelDateTime) : AdapterItemHistory() {

		override val itemId: Int = 6

		override fun createViewHolder(context: Context, parent: ViewGroup): ItemViewHolder {
			val view = LayoutInflater.from(context).inflate(R.layout.activity_history_list_date_x, parent, false)
			return ItemViewHolder(view)
		}

		override fun onBind(viewHolder: RecyclerView.ViewHolder) {

			with(viewHolder) {

				with(date.value) {

					itemView.apply {

						// Day of month followed by the month text from DateFormatter2, with no
						// year.
						findViewById<TextView>(ViewIds.activity_history_list_date_time).text = "${dayOfMonth().get()} ${DateFormatter2.formatMonth(monthOfYear().get())}"

					}

				}

			}

		}

	}

	companion object {

		// Items of an order that is not closed come first, then newest first
		private val HISTORY_ITEMS_COMPARATOR by lazy {
			// For a nullable Boolean, null sorts before false and false before true. A newer date
			// breaks ties.
			compareBy<HistoryItem> { it.orderMainInfo?.isClosed }
					.thenByDescending { it.date.value }
		}

		fun transformIntoAdapterList(source: List<HistoryItem>, clickListener: (String) -> Unit, getAsMoney: (Int, CurrencyInfo) -> String): List<AdapterItemHistory> {

			// Items with a null order id each stay a group of their own.
			val allGroupedItems = source.groupBy { it.orderMainInfo?.id ?: it }
					.values
					.map { historyItems ->
						historyItems.sortedWith(HISTORY_ITEMS_COMPARATOR)
					}
					.map { historyItems ->
						ComposedValuesItem(historyItems, clickListener, getAsMoney)
					}

			// groupBy keeps keys in first-seen order. For groups A on day 1, B on day 2 and C on
			// day 1, the result is [Date 1, A, C, Date 2, B], so days follow the order of the
			// groups, not the calendar.
			val allGroupedDateItems = allGroupedItems.groupBy { it.openDate.value.withTimeAtStartOfDay() }
					.flatMap { entry ->
						listOf(DateItem(EvnovelDateTime(entry.key!!))) + entry.value
					}

			return allGroupedDateItems

		}

	}

	/**
	 * Fills a holder made by createViewHolder with this row's data.
	 */
	abstract fun onBind(viewHolder: RecyclerView.ViewHolder)

	abstract fun createViewHolder(context: Context, parent: ViewGroup): ItemViewHolder

	/**
	 * A fixed number per row type.
	 */
	abstract val itemId: Int

}
