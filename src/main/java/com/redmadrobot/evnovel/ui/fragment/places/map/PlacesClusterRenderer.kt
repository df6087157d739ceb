/*
 * Draws map markers for places, grouping two or more into cluster pins whose image depends on the
 * cluster size, and highlights one selected place with an active icon. Taps on single markers or
 * clusters are wired to the ClusterManager in init; each tap first resets the old highlight, then
 * notifies the caller. When showSelection asks for a place that has no marker yet, the place id is
 * stored as pending. It is applied, and the listener fired, once a matching single marker or a
 * cluster holding it is rendered. Item icons are decoded from stored image files, with a bundled
 * pin drawable as fallback.
 */
package com.redmadrobot.evnovel.ui.fragment.places.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.SparseArray
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.redmadrobot.evnovel.icons.IconStore
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesItem
import com.redmadrobot.plazius.push.ResourceProvider
import timber.log.Timber
import java.io.File
import ru.evnovel.meyramgroup.R

/**
 * Рендерер для кластеров и визуализации маркеров на карте.
 */
class PlacesClusterRenderer(
    context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<MapPlacesItem>,
    private val resourceManager: ResourceProvider,
    private val iconStore: IconStore,
    private val crashReporter: CrashReporter,
    private val onMarkerClickListener: (selectedMarker: OrganizationMapInfo) -> Unit,
    private val onClusterClickListener: (clickedCluster: Cluster<MapPlacesItem>) -> Unit
) : DefaultClusterRenderer<MapPlacesItem>(context, map, clusterManager) {

    /**
     * Item whose marker currently has the selected icon; clearSelection resets that icon but
     * leaves this field, so callers reassign it afterwards.
     */
    private var selectedItem: MapPlacesItem? = null
    /**
     * Filled only by onBeforeClusterRendered and never cleared, so it holds at most one descriptor
     * per distinct cluster size seen.
     */
    private val selectedIcons: SparseArray<BitmapDescriptor> = SparseArray()
    /**
     * Place id waiting for its marker; set when showSelection finds no marker and cleared once a
     * rendered marker or cluster contains that id.
     */
    private var pendingIntent: PendingSelection? = null

    init {
        clusterManager.apply {
            // Returning true marks the tap as handled after the new item is remembered,
            // highlighted and reported.
            setOnClusterItemClickListener {
                clearSelection()
                selectedItem = it
                // getMarker returns null when the item is not drawn as its own marker, in which
                // case only the listener fires.
                getMarker(selectedItem)?.let { marker ->
                    marker.setIcon(createMarkerIcon(clusterItem = getClusterItem(marker), isSelected = true))
                }
                onMarkerClickListener.invoke(it.place)
                return@setOnClusterItemClickListener true
            }
            // A cluster tap drops both the highlight and the selection before the cluster is
            // passed to the listener.
            setOnClusterClickListener {
                clearSelection()
                selectedItem = null
                onClusterClickListener.invoke(it)
                return@setOnClusterClickListener true
            }
        }
    }

    override fun shouldRenderAsCluster(cluster: Cluster<MapPlacesItem>): Boolean {
        // Size 1 gives false and any size of 2 or more gives true, replacing the base class's own
        // threshold.
        return cluster?.size?.let { it > 1 } ?: super.shouldRenderAsCluster(cluster)
    }

    override fun onBeforeClusterItemRendered(clusterItem: MapPlacesItem, markerOptions: MarkerOptions) {
        if (clusterItem != null) {
            // A freshly created marker for the selected item starts with the active icon, so the
            // highlight survives re-clustering.
            val icon = createMarkerIcon(clusterItem, isSelected = selectedItem == clusterItem)
            markerOptions?.icon(icon)
        }
    }

    override fun onBeforeClusterRendered(cluster: Cluster<MapPlacesItem>, markerOptions: MarkerOptions) {
        // Icons are cached per exact cluster size, matching how the drawable is chosen.
        val bucket = cluster.size
        var descriptor = selectedIcons[bucket]
        if (cluster != null && markerOptions != null) {
            if (descriptor == null) {
                descriptor = BitmapDescriptorFactory.fromResource(
                    when (cluster.size) {
                        2 -> R.drawable.ic_whitepin_2
                        3 -> R.drawable.ic_whitepin_3
                        4 -> R.drawable.ic_whitepin_4
                        5 -> R.drawable.ic_whitepin_5
                        6 -> R.drawable.ic_whitepin_6
                        7 -> R.drawable.ic_whitepin_7
                        8 -> R.drawable.ic_whitepin_8
                        9 -> R.drawable.ic_whitepin_9
                        in 10..19 -> R.drawable.ic_whitepin_10
                        in 20..29 -> R.drawable.ic_whitepin_20
                        in 30..39 -> R.drawable.ic_whitepin_30
                        in 40..49 -> R.drawable.ic_whitepin_40
                        in 50..99 -> R.drawable.ic_whitepin_50
                        in 100..199 -> R.drawable.ic_whitepin_100
                        else -> R.drawable.ic_whitepin_200
                    }
                )

                selectedIcons.put(bucket, descriptor)
            }
            markerOptions.icon(descriptor)
        }
    }

    override fun onClusterItemRendered(clusterItem: MapPlacesItem, marker: Marker) {
        super.onClusterItemRendered(clusterItem, marker)
        if (clusterItem != null) {
            // Completes a pending request when the place is drawn as its own marker; clearing
            // pendingIntent afterwards makes the listener fire only once.
            if (pendingIntent?.let { clusterItem.place.id == it.guid } == true) {
                selectedItem = clusterItem

                marker?.setIcon(createMarkerIcon(clusterItem, isSelected = true))

                onMarkerClickListener.invoke(clusterItem.place)

                pendingIntent = null
            }
        }
    }

    override fun onClusterRendered(cluster: Cluster<MapPlacesItem>, marker: Marker) {
        super.onClusterRendered(cluster, marker)
        if (cluster != null) {
            if (pendingIntent != null) {
                // When the requested place sits inside a cluster, the cluster pin gets that
                // place's active icon; with no match the request stays pending.
                val clusterItem = cluster.items.find { it.place.id == pendingIntent?.guid }

                if (clusterItem != null) {
                    marker?.setIcon(createMarkerIcon(clusterItem, isSelected = true))

                    onMarkerClickListener.invoke(clusterItem.place)

                    pendingIntent = null
                }
            }
        }
    }

    /**
     * Уведомить рендерер о выборе какой-либо точки на карте
     * @param selectedItem айтем, на который нужно переключиться
     * @param needInvokeListener уведомить ли подписчик о выборе выбранного айтема
     */
    fun showSelection(selectedItem: MapPlacesItem, needInvokeListener: Boolean) {
        // A pending selection from an earlier call is overwritten when no marker exists; a
        // successful direct selection discards any older pendingIntent.
        clearSelection()

        // A marker exists only if the item is currently rendered on its own; otherwise selection
        // waits for the render callbacks.
        val marker = getMarker(selectedItem)
        if (marker != null) {
            Timber.tag(TAG).d("showSelection onMarkerClickListener.invoke")
            pendingIntent = null
            this.selectedItem = selectedItem
            marker.setIcon(createMarkerIcon(selectedItem, isSelected = true))

            if (needInvokeListener) {
                onMarkerClickListener.invoke(selectedItem.place)
            }
        } else {
            Timber.tag(TAG).d("showSelection pendingIntent")
            // This deferred path ignores needInvokeListener, because both render callbacks always
            // invoke the listener when they apply it.
            pendingIntent = PendingSelection(selectedItem.place.id)
        }
    }

    /**
     * Сбросить текущее выделение маркера
     */
    fun clearSelection() {
        // Only the icon is reset; nothing changes if the previous item has no individual marker.
        selectedItem?.let {
            getMarker(it)?.let { selectedMarker ->
                selectedMarker.setIcon(createMarkerIcon(clusterItem = getClusterItem(selectedMarker), isSelected = false))
            }
        }
    }

    /**
     * Создать дескриптор иконки для нового маркера
     * @param clusterItem данные, которые необходимо задать для нового маркера
     *
     */
    private fun createMarkerIcon(clusterItem: MapPlacesItem, isSelected: Boolean): BitmapDescriptor {
        val imageInfo = clusterItem.loadedImageInfo
        // Selected markers use the active image path, all others the passive one; either may be
        // null or blank.
        val imagePath = if (isSelected) imageInfo.activePath else imageInfo.passivePath

        fun createBitmapFromResources(): Bitmap {
            return resourceManager.getBitmap(if (isSelected) R.drawable.ic_pin_selected else R.drawable.ic_pin)
        }

        fun createBitmapFromFile(path: String): Bitmap {
            return try {
                // A null decode result is raised as an exception so every failure gets the same
                // recovery: log, report the path, drop the stored image and fall back to the
                // bundled pin.
                BitmapFactory.decodeFile(File(path).absolutePath) ?: throw NullPointerException("Bitmap must not be null")
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "Error processing bitmap from file")
                crashReporter.setCustomKey("fileName", path)
                crashReporter.recordException(e)
                iconStore.removeImage(imageInfo)
                createBitmapFromResources()
            }
        }

        // A null or blank path goes straight to the bundled drawable, so the !! below only sees a
        // non-null path.
        val imageBitmap = imagePath.isNullOrBlank().let {
            if (it) {
                createBitmapFromResources()
            } else {
                createBitmapFromFile(imagePath!!)
            }
        }

        // A new descriptor is built on every call; unlike cluster pins, item icons are not cached.
        return BitmapDescriptorFactory.fromBitmap(imageBitmap)
    }

    /**
     * Only the place id is kept, so a pending request matches any rendered item whose place has
     * that id.
     */
    private class PendingSelection(val guid: String)

    companion object {
        private const val TAG = "PlacesClusterRenderer"
    }
}
