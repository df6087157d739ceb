/*
 * Lists the organizations of a network, with name, address, logo, optional distance and a divider
 * between rows. BaseItemAdapter creates and binds rows through createItemHolder and bindItem,
 * which delegate to inflatePlaceHolder and bindPlace. The private location field is shared state:
 * setLocation writes it and asks RecyclerView to rebind the item rows, and bindPlace reads it to
 * decide whether to compute a distance. changeItems replaces the list with DiffUtil so only
 * changed rows are animated.
 */
package com.redmadrobot.plazius.ui.organizations.adapter

import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.redmadrobot.evnovel.App
import com.redmadrobot.plazius.R.id as ViewIds
import com.redmadrobot.plazius.location.isDefault
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.toLocation
import com.redmadrobot.evnovel.ui.adapter.BaseItemAdapter
import com.redmadrobot.evnovel.extensions.DistanceFormatter
import com.redmadrobot.evnovel.extensions.OrganizationLogoTarget
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import ru.evnovel.meyramgroup.R

/**
 * Адаптер для списка всех организаций сети
 */
class NetworkPlacesAdapter(
        clickListener: (OrganizationInfo) -> Unit,
        loadPrevListener: () -> Unit,
        loadNextListener: () -> Unit
) : BaseItemAdapter<OrganizationInfo, NetworkPlacesAdapter.PlaceHolder>(
        clickListener, loadPrevListener, loadNextListener
) {

    /**
     * Null until setLocation is first called; while null or default, bindPlace leaves the distance
     * view untouched.
     */
    private var location: Location? = null

    /**
     * The cast depends on item rows having been created by createItemHolder, which only produces
     * PlaceHolder.
     */
    override fun bindItem(
            item: OrganizationInfo,
            view: View,
            holder: RecyclerView.ViewHolder,
            position: Int
    ) = bindPlace(item, view, holder as PlaceHolder, position)

    /**
     * viewType is passed on but inflatePlaceHolder inflates the same layout for every type.
     */
    override fun createItemHolder(
            viewGroup: ViewGroup,
            viewType: Int
    ): PlaceHolder = inflatePlaceHolder(viewGroup, viewType)

    /**
     * The diff is computed against the current items before they are replaced, because DiffUtil
     * needs both the old and the new list.
     */
    override fun changeItems(newValues: List<AdapterItem<OrganizationInfo>>) {
        // Обновление списка мест
        val diffResult = DiffUtil.calculateDiff(
                OrganizationInfoDiffCallback(items, newValues)
        )
        // A mutable copy is stored so later changes to the caller's list do not alter what the
        // adapter shows.
        items = newValues.toMutableList()
        // Dispatching after the assignment keeps the notifications in step with the list that the
        // rebinds will read.
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Called for every item row, both new and recycled, so each view it writes is reset on every
     * bind.
     */
    fun bindPlace(
            place: OrganizationInfo,
            view: View,
            holder: PlaceHolder,
            position: Int
    ) {
        // Inside with(view), findViewById and setOnClickListener refer to the row view.
        with(view) {
            // Название организации
            findViewById<TextView>(ViewIds.all_places_of_network_title).text = place.name

            // Адрес организации
            findViewById<TextView>(ViewIds.all_places_of_network_subtitle).text = place.address

            // Distance is computed only once a real location is known; isDefault filters out the
            // default location so it does not produce a misleading distance.
            if (location != null && !location!!.isDefault) {
                // Расстояние до организации
                val distance = findViewById<TextView>(ViewIds.all_places_of_network_distance)
                // showDistance writes the text and sets the view to VISIBLE or INVISIBLE.
                showDistance(place, distance)
            }

            // Логотип организации
            val placeLogoUrl = place.imageUrl?.value ?: ""
            // Loads through the application context, so the request is not tied to the lifecycle
            // of the hosting screen.
            Glide.with(App.appContext)
                    .load(placeLogoUrl)
                    .asBitmap()
                    .placeholder(R.drawable.placeholder_place_small)
                    .error(R.drawable.placeholder_place_small)
                    .into(
                            OrganizationLogoTarget(
                                    findViewById(ViewIds.all_places_of_network_logo),
                                    R.dimen.organization_logo_small
                            )
                    )

            // Обработчик нажатия
            setOnClickListener { clickListener(place) }

            // The divider is hidden on the last position of items and shown elsewhere, for example
            // with 5 items only position 4 has no divider.
            findViewById<View>(ViewIds.places_of_network_divider).run {
                if (position == items.size - 1) setGone() else setVisible()
            }
        }
    }

    /**
     * Отобразить расстояние до организации
     */
    private fun showDistance(
            place: OrganizationInfo,
            view: TextView
    ) {
        // Read into a local val so the smart cast to non-null holds for the whole when expression.
        val userLocation = location
        // A place without coordinates yields null, which falls through to the server-supplied
        // distance.
        val placeLocation = place.coordinates?.toLocation()
        // A distance computed on the device is preferred; Location.distanceTo returns meters as a
        // Float, widened here to Double.
        val distance = when {
            (userLocation != null && placeLocation != null) -> {
                // Distance calculated from users location
                placeLocation.distanceTo(userLocation).toDouble()
            }
            else -> {
                // Distance taken from server
                place.distance
            }
        }
        // Если расстояние есть
        if (distance != null && distance >= 0) {
            // Преобразуем в формат для отображения
            view.text = DistanceFormatter.format(distance, context = view.context)
            // Visibility is set on both branches so a recycled view does not keep a stale
            // distance.
            view.visibility = View.VISIBLE
        } else {
            // Иначе скрываем
            view.visibility = View.INVISIBLE
        }
    }

    /**
     * Обновить локацию
     */
    fun setLocation(location: Location) {
        // The location is stored even when the list is empty, so rows bound later already see it.
        this.location = location
        // With no items there is nothing to rebind and the range arithmetic below is skipped.
        if (items.isEmpty()) return
        // Находим первый элемент из списка.
        val visibleFirstPosition =
                if (items.firstOrNull()?.type == AdapterItem.ViewType.ITEM) 0 else 1
        // Находим последний элемент списка.
        val visibleLastPosition =
                if (items.lastOrNull()?.type == AdapterItem.ViewType.ITEM) items.size - 1
                else items.size - 2
        // Перерисовываем все видимые холдеры, чтобы изменить расстояние
        notifyItemRangeChanged(visibleFirstPosition, visibleLastPosition - visibleFirstPosition + 1)
    }

    /**
     * Создать вьюхолдер
     */
    fun inflatePlaceHolder(viewGroup: ViewGroup, viewType: Int): PlaceHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.activity_network_places_item, viewGroup, false)
        // PlaceHolder carries no cached views; bindPlace looks each view up by id on every bind.
        return PlaceHolder(view)
    }

    /**
     * Holds only the row view; the type exists so the adapter and bindPlace can be typed to this
     * row.
     */
    class PlaceHolder(view: View) : RecyclerView.ViewHolder(view)
}
