/*
 * Renders FoundOrganization entries of a mixed DisplayableItem list inside a delegate-based
 * RecyclerView adapter. The adapter asks isForViewType which delegate owns a position, calls
 * onCreateViewHolder to inflate the organization row, then onBindViewHolder to fill it. Binding
 * writes the name and address, hides the address slot when it is blank, shows a formatted distance
 * through showDistance and, only when the constructor flag showLogo is set, loads the logo through
 * loadLogo. Each bind installs a click listener that hands the bound organization to the callback
 * given at construction.
 */
package com.redmadrobot.plazius.ui.organizations.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.redmadrobot.plazius.R.id as ViewIds
import com.redmadrobot.evnovel.model.app.search.FoundOrganization
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import com.redmadrobot.evnovel.extensions.DistanceFormatter
import com.redmadrobot.evnovel.extensions.OrganizationLogoTarget
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.extensions.toggleInvisible
import ru.evnovel.meyramgroup.R

/**
 * Делегат для отображения списка найденых организаций
 */
class FoundOrganizationDelegate(
        private val showLogo: Boolean,
        private val clickListener: (FoundOrganization) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    /**
     * Claims a position only when its element is a FoundOrganization, so the cast in
     * onBindViewHolder cannot fail for positions routed here.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is FoundOrganization
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; parent is passed only so
     * the layout params of the row are resolved.
     */
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.layout_item_organization, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * Rows are recycled, so every field and the click listener is rewritten on each bind; payloads
     * are ignored and the whole row is rebound.
     */
    override fun onBindViewHolder(
            items: List<DisplayableItem>, position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: List<Any>
    ) {

        // Safe cast here relies on isForViewType having routed only FoundOrganization positions to
        // this delegate.
        val organization = items[position] as FoundOrganization
        val view = holder.itemView

        // Название организации
        view.findViewById<TextView>(ViewIds.item_organization_title).text = organization.name

        // Адрес организации
        view.findViewById<TextView>(ViewIds.item_organization_address).text = organization.address

        // Скрывам если поля нет
        val placeAddressEmpty = organization.address.isNullOrBlank()
        // The flag is true when the address has non-blank text, so a null, empty or
        // whitespace-only address toggles the slot rather than showing blank space with content.
        view.findViewById<View>(ViewIds.item_organization_address).toggleInvisible(!placeAddressEmpty)

        // Отобразить расстояние, если оно есть
        val distance = organization.distance
        // The distance may be null; showDistance decides between showing and hiding, so no check
        // is needed here.
        showDistance(distance, view.findViewById(ViewIds.item_organization_distance))

        // Отображать ли логотип
        // Логотип организации
        view.findViewById<ImageView>(ViewIds.item_organization_logo).toggleGone(showLogo)
        // The image request is skipped when the logo view is toggled off, so hidden rows start no
        // network loads.
        if (showLogo) {
            loadLogo(
                    view.context,
                    organization.logoImageUrl,
                    view.findViewById(ViewIds.item_organization_logo)
            )
        }

        // Обработчик нажатия
        view.setOnClickListener { clickListener(organization) }
    }

    /**
     * Sets the visibility on both branches so a recycled row never keeps the distance of a
     * previous organization.
     */
    private fun showDistance(distance: Double?, view: TextView) {
        // Null means no distance is known; a negative value is treated the same way, for example
        // -1.0 hides the view while 0.0 shows it.
        if (distance != null && distance >= 0) {
            view.visibility = View.VISIBLE
            // Преобразуем в формат для отображения
            view.text = DistanceFormatter.format(distance, context = view.context)
        } else {
            // INVISIBLE rather than GONE keeps the space of the view, so the row layout does not
            // shift between organizations with and without a distance.
            view.visibility = View.INVISIBLE
        }
    }

    /**
     * The same small placeholder drawable is used while loading and on error; the image goes into
     * an OrganizationLogoTarget sized by the organization_logo_small dimension.
     */
    private fun loadLogo(context: Context, url: String?, view: ImageView) {
        Glide.with(context)
                .load(url)
                .asBitmap()
                .placeholder(R.drawable.placeholder_place_large)
                .error(R.drawable.placeholder_place_large)
                .into(
                        OrganizationLogoTarget(
                                view,
                                R.dimen.organization_logo_small
                        )
                )

    }
}
