/*
 * Renders each list item as an organization logo loaded with Glide and reports taps on the logo by
 * adapter position. Because isForViewType claims every position, any list this delegate serves
 * must hold only OrganizationMapInfo items, which onBindViewHolder casts to directly.
 */
package com.redmadrobot.evnovel.ui.fragment.places.map

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.redmadrobot.evnovel.extensions.OrganizationLogoTarget
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import ru.evnovel.meyramgroup.R

class PlaceLogoDelegate(private val itemClickListener: (position: Int) -> Unit) : AdapterDelegate<Any>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean = true

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val holder: LogoViewHolder = layoutInflater.inflate(R.layout.view_place_logo, parent, false).let { itemView ->
            LogoViewHolder(itemView)
        }

        // The listener is attached once per holder and reads adapterPosition at click time, so it
        // reports the current position after rebinding; during a pending layout this can be
        // RecyclerView.NO_POSITION (-1).
        holder.logoImageView.setOnClickListener {
            itemClickListener.invoke(holder.adapterPosition)
        }

        return holder
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val place = items[position] as OrganizationMapInfo
        val vh = holder as LogoViewHolder

        val context = vh.itemView.context


        // The same placeholder drawable shows while loading and on any failure; the center-cropped
        // bitmap goes to OrganizationLogoTarget, which receives a dimension resource ID rather
        // than a pixel value.
        Glide.with(context)
            .load(place.logoImageUrl?.value ?: "")
            .asBitmap()
            .centerCrop()
            .placeholder(R.drawable.placeholder_place_large)
            .error(R.drawable.placeholder_place_large)
            .into(
                OrganizationLogoTarget(
                    target = vh.logoImageView,
                    radius = R.dimen.organization_logo_bigger
                )
            )
    }

    class LogoViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * The view ID comes from the com.redmadrobot.evnovel R class, while the layout and
         * drawables come from ru.evnovel.meyramgroup.R.
         */
        val logoImageView: ImageView = view.findViewById(com.redmadrobot.evnovel.R.id.logo_image_view)
    }
}
