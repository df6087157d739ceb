/*
 * Shows a reservation history list that mixes section headers (active or past) with reservation
 * cards. changeItems diffs the current list against the new one with
 * ReservedPlaceItemDiffUtilsCallback, then swaps the list and dispatches the changes.
 * getItemViewType routes headers to onCreateCustomViewHolder, which inflates a HeaderHolder. All
 * other rows go to createItemHolder, which builds a card ViewHolder. bindItem sends each item to
 * its holder's bind. Card holders read the adapter's shared items list when clicked, so onClick
 * gets the item currently at that position.
 */
package ru.evnovel.guestapp.ui.adapters.profile.reservation

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.redmadrobot.evnovel.extensions.getFormattedQuantityString
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.ui.adapter.BaseItemAdapter
import com.redmadrobot.plazius.ui.view.RoundedImageView

import org.joda.time.format.DateTimeFormat

import java.util.Locale

import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import ru.evnovel.guestapp.model.reservation.Reservation
import ru.evnovel.guestapp.model.reservation.ReservationStatus
import ru.evnovel.guestapp.ui.model.profile.reservation.ReservationHistoryData
import ru.evnovel.meyramgroup.R

/**
 * onClick defaults to a no-op and is kept here for card clicks as well as being handed to the base
 * adapter. The two load listeners are only passed through to the base adapter.
 */
class ReservationsHistoryAdapter(
    private val onClick: (ReservationHistoryData) -> Unit = {},
    loadPrevListener: () -> Unit,
    loadNextListener: () -> Unit
) : BaseItemAdapter<ReservationHistoryData, ReservationsHistoryAdapter.ViewHolder>(
    onClick,
    loadPrevListener,
    loadNextListener
) {

    override fun changeItems(newValues: List<AdapterItem<ReservationHistoryData>>) {
        // The diff must be calculated before items is replaced, because the callback reads the old
        // list. Swapping first would compare the new list with itself, and no change animations
        // would run.
        val diffResult =
            DiffUtil.calculateDiff(
                ReservedPlaceItemDiffUtilsCallback(
                    items,
                    newValues
                )
            )

        items = newValues.toMutableList()

        // Updates are dispatched only after items holds the new list, so any rebinds they trigger
        // read the new data.
        diffResult.dispatchUpdatesTo(this)
    }

    // Header rows use their layout id as the view type
    override fun getItemViewType(position: Int): Int = when (items[position].item) {
        is ReservationHistoryData.ReservationHistoryItem -> super.getItemViewType(position)
        is ReservationHistoryData.ReservationHistoryHeader -> R.layout.item_reservation_header
        else -> super.getItemViewType(position)
    }

    override fun bindItem(
        item: ReservationHistoryData,
        view: View,
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The safe casts skip binding when the holder type does not match the item, instead of
        // throwing.
        when (item) {
            is ReservationHistoryData.ReservationHistoryItem -> (holder as? ViewHolder)?.bind(item.reservation)
            is ReservationHistoryData.ReservationHistoryHeader -> (holder as? HeaderHolder)?.bind(
                item.isActive
            )
        }
    }

    override fun createItemHolder(container: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(container.context).inflate(R.layout.item_reservation, container, false))

    // Here viewType is treated as a layout resource id and inflated directly. Every custom view
    // type therefore becomes a HeaderHolder.
    override fun onCreateCustomViewHolder(viewType: Int, parent: ViewGroup): RecyclerView.ViewHolder =
        HeaderHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    // This is an inner class so the click listener can read the adapter's items and onClick.
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val imageView: RoundedImageView = view.findViewById(com.redmadrobot.evnovel.R.id.reservation_place_photo)
        private val nameView: TextView = view.findViewById(com.redmadrobot.evnovel.R.id.reservation_place_name)
        private val addressView: TextView = view.findViewById(com.redmadrobot.evnovel.R.id.reservation_place_address)
        private val infoView: TextView = view.findViewById(com.redmadrobot.evnovel.R.id.reservation_info)
        private val divider: View = view.findViewById(com.redmadrobot.evnovel.R.id.reservation_divider)
        private val status: TextView = view.findViewById(com.redmadrobot.evnovel.R.id.reservation_status)

        fun bind(item: Reservation) {
            nameView.text = item.placeName
            addressView.text = item.placeAddress
            val guestsCountText =
                infoView.resources.getFormattedQuantityString(
                    R.plurals.guests_count,
                    item.guestCount
                )
            val dateTime = getFormattedDateTime(item.reservationDateAndTime, infoView.context)
            // The info line is the formatted date and time, then ", ", then the plural guest count
            // text.
            infoView.text = String.format("%s, %s", dateTime, guestsCountText)
            // If the background is null, no tint is applied. Active reservations are tinted with
            // R.color.black and others with R.color.gray_zero, and the text colour below follows
            // the same flag.
            infoView.background?.colorFilter =
                getInfoColorFilter(item.isActive, imageView.context)

            infoView.setTextColor(getTextColor(item.isActive, imageView.context))
            Glide
                .with(imageView.context)
                .load(item.imageUrl)
                .asBitmap()
                .error(R.drawable.img_resevation_place_palceholder)
                .placeholder(R.drawable.img_resevation_place_palceholder)
                .centerCrop()
                .into(imageView)

            // This when has no else branch, so a new ReservationStatus value will not compile
            // until it gets a colour here and text in getStatusText. The colour is shared by the
            // status text and the divider.
            val color = ContextCompat.getColor(
                status.context,
                when (item.status) {
                    ReservationStatus.CREATED_DYNAMIC,
                    ReservationStatus.CAME -> R.color.x_green
                    ReservationStatus.CANCELED_BY_ORGANIZATION -> R.color.x_red
                    ReservationStatus.DID_NOT_COME,
                    ReservationStatus.CANCELED_BY_USER,
                    ReservationStatus.CLOSED -> R.color.base_gray_c7
                }
            )

            status.text = getStatusText(item, status.context)
            status.setTextColor(color)
            divider.setBackgroundColor(color)

            // The listener is replaced on every bind and looks up the position only when clicked.
            // If adapterPosition is -1 or out of range, getOrNull returns null and the click is
            // ignored.
            itemView.setOnClickListener {
                items.getOrNull(adapterPosition)?.item?.let(onClick)
            }
        }

        private fun getInfoColorFilter(isActive: Boolean, context: Context): ColorFilter =
            PorterDuffColorFilter(
                ContextCompat.getColor(
                    context,
                    if (isActive) R.color.black else R.color.gray_zero
                ), PorterDuff.Mode.SRC_ATOP
            )

        private fun getTextColor(isActive: Boolean, context: Context): Int =
            ContextCompat.getColor(context, if (isActive) R.color.white else R.color.gray_nine)

        private fun getFormattedDateTime(dateTime: EvnovelDateTime, context: Context): String {
            // Month names are always printed in Russian, whatever the device locale. Both
            // formatters are rebuilt on every bind.
            val monthDayFormatter = DateTimeFormat.forPattern("dd MMMM").withLocale(Locale("ru"))
            val formatter = DateTimeFormat.forPattern("HH:mm")

            return context.getString(
                R.string.reservations_data_time_template,
                monthDayFormatter.print(
                    dateTime.value
                ),
                formatter.print(dateTime.value)
            )
        }

        private fun getStatusText(reservation: Reservation, context: Context): String {
            val statusTextId = when (reservation.status) {
                ReservationStatus.CREATED_DYNAMIC -> R.string.reservations_status_created_dynamic
                ReservationStatus.CAME -> R.string.reservations_status_came
                ReservationStatus.CLOSED -> R.string.reservations_status_closed
                ReservationStatus.DID_NOT_COME -> R.string.reservations_status_did_not_come
                ReservationStatus.CANCELED_BY_USER -> R.string.reservations_status_canceled_by_user
                ReservationStatus.CANCELED_BY_ORGANIZATION -> R.string.reservations_status_canceled_by_organization
            }

            // When the reservation has a deposit, the plain status text is wrapped in the deposit
            // template. For example, CAME becomes the deposit template filled with the CAME
            // string.
            return if (reservation.hasDeposit) {
                context.getString(
                    R.string.reservations_status_template_with_deposit,
                    context.getString(statusTextId)
                )
            } else {
                context.getString(statusTextId)
            }
        }
    }

    // This holder is not inner because it needs no adapter state.
    class HeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleView: TextView = view.findViewById(com.redmadrobot.evnovel.R.id.reservation_header_title)

        fun bind(isActive: Boolean) {
            titleView.setText(if (isActive) R.string.reservations_history_header_active else R.string.reservations_history_header_past)
        }
    }
}
