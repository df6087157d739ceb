/*
 * Builds the delegate for abonement cards in an organization's loyalty list through
 * DslListAdapterDelegate with the item_place_tab_gift layout. The item check accepts only
 * AbonementListItem instances. The initializer block prepares the card view, wires the click, and
 * sets the fixed colors on the progress view. It then registers a bind block that fills the name,
 * date, icon and progress for the item being shown. The caller supplies clickListener and gets
 * back the tapped card's Abonement.
 */
package ru.evnovel.guestapp.ui.adapters.organization.loyalty

import android.graphics.PorterDuff
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.extensions.addTapScaleEffect
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.setOnSingleClickListener
import com.redmadrobot.plazius.ui.view.organization_info.CircleProgressView
import com.redmadrobot.plazius.ui.view.organization_info.circleImageView
import ru.evnovel.guestapp.core.model.Abonement
import ru.evnovel.guestapp.ui.view.recycler.DslListAdapterDelegate
import ru.evnovel.guestapp.ui_data.place.AbonementListItem
import ru.evnovel.guestapp.utils.loadImage
import ru.evnovel.guestapp.utils.recycler.applyCardWidth
import ru.evnovel.meyramgroup.R

internal object AbonementDelegate {

    fun abonementDelegate(
        clickListener: (Abonement) -> Unit
    ): AdapterDelegate<DisplayableItem> {
        return DslListAdapterDelegate<AbonementListItem, DisplayableItem>(
            layout = R.layout.item_place_tab_gift,
            on = { item, _, _ ->
                item is AbonementListItem
            },
            layoutInflater = { inflater, parent, resId -> inflater.inflate(resId, parent, false) },
            initializerBlock = {
                itemView.applyCardWidth()
                itemView.addTapScaleEffect()
                itemView.setOnSingleClickListener {
                    // item is read when the click fires, not when the listener is attached, so the
                    // callback gets the abonement bound to this holder at tap time.
                    clickListener(item.abonement)
                }

                val progressView: CircleProgressView = itemView.findViewById(ViewIds.gift_progress)
                val abonementName: TextView = itemView.findViewById(ViewIds.gift_name)
                val expirationDate: TextView = itemView.findViewById(ViewIds.gift_description)

                progressView.circleStubColor = ContextCompat.getColor(
                    context,
                    R.color.sberfood_orange
                )
                progressView.circleImageView.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.black_40pc
                    ),
                    PorterDuff.Mode.SRC_OVER
                )

                bind {
                    // The title shows the abonement's description, while the gift_description view
                    // holds the item's date string.
                    abonementName.text = item.abonement.description
                    expirationDate.text = item.date
                    // The icon loads into the same inner image that received the black_40pc
                    // SRC_OVER filter above, so it is shown with that overlay.
                    progressView.circleImageView.loadImage(item.abonement.iconImageUrl)
                    // The percent label text comes from count and the drawn progress comes from
                    // progress, so the two are set from separate fields and can differ.
                    progressView.setPercentText(item.count)
                    progressView.progressPercent = item.progress
                }
            }
        )
    }
}
