/*
 * Binds the big campaign card layout to the shared bind logic by looking up its six views once,
 * when the holder is created; each id must exist in the inflated layout and be of the cast type,
 * or construction throws.
 */
package ru.evnovel.guestapp.ui.adapters.campaigns

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.redmadrobot.evnovel.R
import com.redmadrobot.view.circle.CircleImageView

internal class CampaignBigCardViewHolder(view: View) : BaseCampaignItemViewHolder(view) {

    override val campaignTitle: TextView = view.findViewById(R.id.campaign_title) as TextView
    override val placeName: TextView = view.findViewById(R.id.place_name) as TextView
    override val distanceToPlace: TextView = view.findViewById(R.id.distance_to_place) as TextView
    override val campaignPlaceImage = view.findViewById(R.id.campaign_organization_image) as CircleImageView
    override val campaignImage: ImageView = view.findViewById(R.id.campaign_image) as ImageView
    override val campaignToDate: TextView = view.findViewById(R.id.campaign_to_date) as TextView
}
