/*
 * Renders a place's available services as BubbleView buttons in a ChipGroup. Each bubble is styled
 * by its ServiceType, and its click passes that type and the place through debounceClick to the
 * callback. bind queues a one-shot global layout listener before rebuilding the bubbles, so the
 * sizing step runs after the new bubbles and the parent have been measured. setupLayout then
 * stretches a lone bubble to the parent's width.
 */
package ru.evnovel.guestapp.ui.adapters.organization.info

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import com.google.android.material.chip.ChipGroup
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.extensions.addTapScaleEffect
import com.redmadrobot.evnovel.extensions.childViews
import com.redmadrobot.evnovel.extensions.dp
import com.redmadrobot.evnovel.extensions.getDrawableCompat
import com.redmadrobot.evnovel.extensions.getString
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.ui.debounceClick

import ru.evnovel.guestapp.model.place.Place
import ru.evnovel.guestapp.ui.model.ServiceType
import ru.evnovel.guestapp.ui.view.BubbleView
import ru.evnovel.meyramgroup.R

class ServicesViewHolder(
    val view: View,
    val onClickListener: (ServiceType, Place) -> Unit
) : BaseViewHolder(view) {

    private val mainContainer: FrameLayout = view.findViewById(ViewIds.full_place_tab_services_parent)
    private val serviceContainer: ChipGroup = view.findViewById(ViewIds.place_tab_services_container)

    init {
        // The tap scale effect is applied to the whole item view once per holder; bind never
        // applies it again.
        view.addTapScaleEffect()
    }

    /**
     * Guards setupLayout so its width change runs only on the first global layout seen by this
     * holder.
     */
    private var isInitialized = false

    fun bind(serviceTypes: List<ServiceType>, place: Place) {
        // The listener is registered before addViews, so on the next layout pass it sees the
        // bubbles added below; it removes itself after one call.
        serviceContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                setupLayout(serviceContainer)
                // The width change made in setupLayout takes effect only after another layout
                // pass.
                serviceContainer.requestLayout()
                serviceContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        addViews(serviceTypes, place, onClickListener)
    }

    private fun addViews(
        services: List<ServiceType>,
        place: Place,
        onClickListener: (ServiceType, Place) -> Unit
    ) {
        // Bubbles are recreated on every bind, so a rebound holder shows only the current
        // services and click targets.
        serviceContainer.removeAllViews()

        services.forEach { serviceItem ->
            val item = BubbleView(serviceContainer.context)
            item.layoutParams = ChipGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            when (serviceItem) {
                ServiceType.PROMOCODE -> {
                    // PROMOCODE and ABONEMENT share the secondary background; each of the other
                    // listed types has its own background, text and icon.
                    item.background = item.getDrawableCompat(R.drawable.place_secondary_button_background)
                    item.text = item.getString(R.string.place_enter_promocode_text)
                    item.icon = R.drawable.ic_service_feature_promocode
                }
                ServiceType.CHECK_IN -> {
                    item.background = item.getDrawableCompat(R.drawable.place_check_in_button_background)
                    item.text = item.getString(R.string.place_service_order_text)
                    item.icon = R.drawable.ic_service_order
                }
                ServiceType.PREORDER -> {
                    item.background = item.getDrawableCompat(R.drawable.place_preorder_button_background)
                    item.text = item.getString(R.string.place_service_preorder_text)
                    item.icon = R.drawable.ic_service_pre_order
                }
                ServiceType.RESERVATION -> {
                    item.background = item.getDrawableCompat(R.drawable.place_reservation_button_background)
                    item.text = item.getString(R.string.place_service_reservation_text)
                    item.icon = R.drawable.ic_service_reservation
                }
                ServiceType.ABONEMENT -> {
                    item.background = item.getDrawableCompat(R.drawable.place_secondary_button_background)
                    item.text = item.getString(R.string.place_service_abonement_text)
                    item.icon = R.drawable.ic_service_abonement
                }
                else -> {
                }
            }
            item.setOnClickListener {
                // serviceItem and place are captured per bubble, so each bubble passes its own
                // type to the callback.
                debounceClick {
                    onClickListener(serviceItem, place)
                }
            }
            serviceContainer.addView(item)
        }
    }

    // a single service bubble is stretched to the full container width
    @SuppressLint("RestrictedApi")
    private fun setupLayout(serviceContainer: ChipGroup) {
        if (isInitialized) return
        isInitialized = true
        val services = serviceContainer.childViews
        // Only a single bubble is widened; with two or more, the bubbles keep their wrap-content
        // widths.
        if (services.size == 1) {
            // Uses the parent's width from the layout pass that triggered the listener.
            services[0].layoutParams.width = mainContainer.measuredWidth
        }
    }

    /**
     * Splits the container width left after both views and one margin evenly between them, giving
     * any odd pixel to the second view.
     */
    private fun setServiceChipWidths(
        serviceContainer: View,
        promocode: View,
        checkin: View
    ) {
        val oldWidth1 = promocode.measuredWidth
        val oldWidth2 = checkin.measuredWidth
        // Clamped at 0, so views wider than the available space are never shrunk below their
        // measured width.
        val freeWidth = Math.max(
            serviceContainer.measuredWidth - oldWidth1 - oldWidth2 - DEFAULT_HORIZONTAL_MARGIN,
            0
        )
        // Example: a container of 300 with widths 100 and 80 and a margin of 20 leaves 100 free,
        // giving 150 and 130; 101 free would give 50 and 51 extra.
        val perBubble = freeWidth / 2

        promocode.layoutParams.width = oldWidth1 + perBubble
        checkin.layoutParams.width = oldWidth2 + freeWidth - perBubble
    }

    companion object {
        /**
         * Lazy, so the dp conversion runs on first use rather than when the companion object is
         * created.
         */
        private val DEFAULT_HORIZONTAL_MARGIN by lazy { 8.dp() }
    }
}
