/*
 * View holder for the small campaign card that supplies each view property
 * BaseCampaignItemViewHolder overrides, looking each view up once by id when the holder is
 * constructed.
 */
package ru.evnovel.guestapp.ui.adapters.campaigns

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.plazius.ui.view.RoundedImageView
import com.redmadrobot.view.circle.CircleImageView

internal class CampaignSmallCardViewHolder(
    view: View
) : BaseCampaignItemViewHolder(view) {

    override val campaignTitle: TextView = view.findViewById(ViewIds.campaign_title)
    override val placeName: TextView = view.findViewById(ViewIds.place_name)
    override val distanceToPlace: TextView = view.findViewById(ViewIds.distance_to_place)
    override val campaignPlaceImage: CircleImageView = view.findViewById(
        ViewIds.campaign_organization_image
    )

    /**
     * The view is found as a RoundedImageView but exposed through the plain ImageView type that
     * the overridden property declares.
     */
    override val campaignImage: ImageView = view.findViewById<RoundedImageView>(ViewIds.campaign_image)

    override val campaignToDate: TextView = view.findViewById(
        ViewIds.campaign_to_date
    )

}
