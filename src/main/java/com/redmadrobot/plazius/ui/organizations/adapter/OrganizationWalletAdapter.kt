/*
 * Lists organizations that have a wallet, showing name, logo, address, an optional distance and a
 * divider. LocationAwareAdapter supplies the shared location and the DiffUtil-based list
 * replacement, and this class plugs its row creation and binding into BaseItemAdapter through
 * createItemHolder and bindItem. bindWallet fills each row, delegating the logo to loadLogo and,
 * once a non-default location is known, the distance to showDistance. The click listener set on
 * each bind passes the bound wallet to the listener given at construction.
 */
package com.redmadrobot.plazius.ui.organizations.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.redmadrobot.plazius.R.id as ViewIds
import com.redmadrobot.plazius.location.isDefault
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.evnovel.model.app.toLocation
import com.redmadrobot.evnovel.extensions.DistanceFormatter
import com.redmadrobot.evnovel.extensions.OrganizationLogoTarget
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import ru.evnovel.meyramgroup.R

/**
 * Адаптер для списка организаций с кошельками
 */
class OrganizationWalletAdapter(
        listener: (OrganizationWithWallet) -> Unit,
        loadPrevListener: () -> Unit,
        loadNextListener: () -> Unit
) : LocationAwareAdapter<OrganizationWalletAdapter.ItemHolder>(
        listener,
        loadPrevListener,
        loadNextListener
) {

    /**
     * The cast depends on item rows having been created by createItemHolder, which only produces
     * ItemHolder.
     */
    override fun bindItem(
            item: OrganizationWithWallet,
            view: View,
            holder: RecyclerView.ViewHolder,
            position: Int
    ) = bindWallet(item, view, holder as ItemHolder, position)

    /**
     * viewType is passed on but inflateHolder inflates the same layout for every type.
     */
    override fun createItemHolder(
            viewGroup: ViewGroup,
            viewType: Int
    ): ItemHolder = inflateHolder(viewGroup, viewType)


    /**
     * Runs on every bind of an item row, new or recycled, so each written view is reset each time.
     */
    fun bindWallet(
            wallet: OrganizationWithWallet,
            view: View,
            holder: ItemHolder,
            position: Int
    ) {

        // Inside with(view), findViewById and setOnClickListener refer to the row view.
        with(view) {
            // Название организации
            findViewById<TextView>(ViewIds.item_organization_title).text = wallet.organization.name

            // Логотип организации
            loadLogo(wallet, findViewById(ViewIds.item_organization_logo))


            // location comes from LocationAwareAdapter; it stays null until setLocation is called,
            // and the default location is skipped so no distance is drawn from it.
            if (location != null && !location!!.isDefault) {
                // Расстояние до организации
                val distance = findViewById<TextView>(ViewIds.item_organization_distance)
                // showDistance sets the text and makes the view visible, or hides it when no
                // distance is known.
                showDistance(wallet, distance)
            }

            // Адрес организации
            findViewById<TextView>(ViewIds.item_organization_address).text = wallet.organization.address

            // Обработчик нажатия
            setOnClickListener { clickListener(wallet) }

            // The divider is hidden only on the last position of items, for example position 2 of
            // a three-element list.
            findViewById<View>(ViewIds.item_organization_divider).run {
                if (position == items.size - 1) setGone() else setVisible()
            }
        }


    }

    /**
     * Загрузить логотип организации
     */
    private fun loadLogo(
            wallet: OrganizationWithWallet,
            view: ImageView
    ) {

        // A missing image URL falls back to a constant string, so Glide always receives a non-null
        // model.
        val logoUrl = wallet.organization.imageUrl?.value ?: ""
        // Glide load logo from url
        Glide.with(view.context)
                .load(logoUrl)
                .asBitmap()
                .placeholder(R.drawable.placeholder_place_small)
                .error(R.drawable.placeholder_place_small)
                .into(
                        OrganizationLogoTarget(
                                view,
                                R.dimen.organization_logo_small
                        )
                )

    }

    /**
     * Отобразить расстояние до организации
     */
    private fun showDistance(
            wallet: OrganizationWithWallet,
            view: TextView
    ) {
        // Read into a local val so the smart casts hold for the whole when expression.
        val userLocation = location
        // Coordinates may be absent; then placeLocation is null and the server-supplied distance
        // is used.
        val placeLocation = wallet.organization.coordinates?.toLocation()
        // Device-side distance is used only when both locations exist and the user location is not
        // the default; distanceTo gives meters as a Float, widened to Double.
        val distance = when {
            (userLocation != null &&
                    placeLocation != null &&
                    !userLocation.isDefault) -> {
                // Distance calculated from users location
                placeLocation.distanceTo(userLocation).toDouble()
            }
            else -> {
                // Distance taken from server
                wallet.organization.distance
            }
        }
        // Если расстояние есть
        if (distance != null && distance >= 0) {
            // Преобразуем в формат для отображения
            view.text = DistanceFormatter.format(distance, context = view.context)
            // Visibility is set on both branches so a recycled row never shows a stale distance.
            view.visibility = View.VISIBLE
        } else {
            // Иначе скрываем
            view.visibility = View.INVISIBLE
        }
    }

    /**
     * Создать вьюхолдер
     */
    fun inflateHolder(viewGroup: ViewGroup, viewType: Int): ItemHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.layout_item_organization, viewGroup, false)
        // ItemHolder caches no views; bindWallet looks them up by id on each bind.
        return ItemHolder(view)
    }

    /**
     * Holds only the row view so the adapter's generic parameter has a concrete type.
     */
    class ItemHolder(view: View) : RecyclerView.ViewHolder(view)
}
