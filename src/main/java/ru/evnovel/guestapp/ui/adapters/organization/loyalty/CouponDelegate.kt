/*
 * Renders CouponListItem entries as tappable coupon cards in a recycler list. The outer block
 * prepares the card view and finds its three text fields, and bind fills them from the current
 * item.
 */
package ru.evnovel.guestapp.ui.adapters.organization.loyalty

import android.widget.TextView
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.extensions.addTapScaleEffect
import com.redmadrobot.evnovel.ui.setOnSingleClickListener
import ru.evnovel.guestapp.core.model.Coupon
import ru.evnovel.guestapp.ui.view.recycler.adapterDelegate
import ru.evnovel.guestapp.ui_data.place.CouponListItem
import ru.evnovel.guestapp.utils.recycler.applyCardWidth
import ru.evnovel.meyramgroup.R

object CouponDelegate {

    /**
     *  Делегат для купонов
     */
    fun couponDelegate(clickListener: (coupon: Coupon) -> Unit): AdapterDelegate<DisplayableItem> =
        adapterDelegate<CouponListItem, DisplayableItem>(R.layout.item_place_tab_coupon) {
            itemView.applyCardWidth()
            itemView.addTapScaleEffect()
            // The listener reads item when tapped, so it reports the coupon bound at that moment,
            // not the one present during setup.
            itemView.setOnSingleClickListener { clickListener.invoke(item.coupon) }
            // The view ids come from the com.redmadrobot.evnovel R class, not the app's own R.
            val couponBalance: TextView = itemView.findViewById(com.redmadrobot.evnovel.R.id.coupon_balance)
            val couponExpirationDate: TextView = itemView.findViewById(com.redmadrobot.evnovel.R.id.coupon_expiration_date)
            val couponName: TextView = itemView.findViewById(com.redmadrobot.evnovel.R.id.coupon_name)

            // The view lookups sit outside bind, so each bind only assigns text.
            bind {
                // Balance and date are taken as ready-made item fields, while the name is read
                // from the coupon itself.
                couponBalance.text = item.balance
                couponName.text = item.coupon.name
                couponExpirationDate.text = item.date
            }
        }
}
