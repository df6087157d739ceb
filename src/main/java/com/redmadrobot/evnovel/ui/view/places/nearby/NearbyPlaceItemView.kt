/*
 * Renders one nearby place as a card. The constructor inflates the item layout into the card
 * itself. bindPlace then sets the name text and starts an asynchronous logo load into the icon
 * view. The same view can be rebound to another item, because each bind looks the child views up
 * again.
 */
package com.redmadrobot.evnovel.ui.view.places.nearby

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.redmadrobot.evnovel.ViewIds.id.nearby_place_icon
import com.redmadrobot.evnovel.ViewIds.id.nearby_place_name
import com.redmadrobot.evnovel.extensions.OrganizationLogoTarget
import com.redmadrobot.evnovel.model.app.NearbyPlacesListItem
import ru.evnovel.meyramgroup.R

class NearbyPlaceItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : CardView(context, attrs, defStyle) {

    /**
     * Inflating with attachToRoot true adds the layout's children directly to this card, so the
     * lookups in bindPlace depend on this having run.
     */
    init {
        LayoutInflater.from(context)
                .inflate(R.layout.nearby_places_pager_item_layout, this, true)
    }

    fun bindPlace(item: NearbyPlacesListItem) {

        findViewById<TextView>(nearby_place_name).text = item.place.name
        // Glide shows the large place placeholder while the bitmap loads and the same drawable if
        // the load fails. A missing logo URL is passed on as an empty string rather than null.
        Glide.with(context)
                .load(item.place.logoImageUrl?.value ?: "")
                .asBitmap()
                .placeholder(R.drawable.placeholder_place_large)
                .error(R.drawable.placeholder_place_large)
                .into(
                        OrganizationLogoTarget(
                                findViewById(nearby_place_icon),
                                R.dimen.organization_logo_small
                        )
                )
    }


}
