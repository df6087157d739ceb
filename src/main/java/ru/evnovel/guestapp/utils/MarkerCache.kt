/*
 * Produces map marker bitmaps for places and keeps them in a memory-bounded LRU cache. Plain
 * markers are keyed by icon and rating colour, or by colour alone without the icon, so places that
 * share these reuse one bitmap. Selected markers are keyed per place. On a miss, a layout is
 * inflated and filled from the place, drawn through the shared IconGenerator, and then stored.
 */
package ru.evnovel.guestapp.utils

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.LruCache
import com.redmadrobot.evnovel.ViewResources.ViewIds
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.extensions.DimenUtils
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.meyramgroup.R

class MarkerCache(
    val context: Context,
    private val resourceManager: ResourceProvider,
    private val iconGenerator: IconGenerator
) {

    /**
     * Pixel size from the dimension resource, read on first use. toInt later truncates the
     * fraction.
     */
    val markerWithIconSize by lazy {
        context.resources.getDimension(R.dimen.map_marker_with_icon_size)
    }

    private val bitmapCache: LruCache<String, Bitmap>

    init {
        // The budget is one eighth of the heap limit, in KB. A 256 MB limit gives 262144 / 8 =
        // 32768 KB. sizeOf charges each bitmap its byte count in KB, so a 100 x 100 ARGB_8888
        // bitmap costs 40000 / 1024 = 39.
        val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
        // Cache size is measured in kilobytes
        val cacheSize = maxMemory / 8

        bitmapCache = object : LruCache<String, Bitmap>(cacheSize) {
            override fun sizeOf(key: String, value: Bitmap) = value.byteCount / 1024
        }
    }

    fun getMarkerIcon(place: ShortPlace, withIcon: Boolean): Bitmap {
        val placeIcon = getPlaceIcon(place.tags)

        val cacheKey = if (withIcon) {
            placeIcon.name + getRatingColor(place.rating).name
        } else {
            getRatingColor(place.rating).name
        }

        return getIconFromCache(cacheKey)
            ?: processMarkerBitmap(placeIcon, place, withIcon, cacheKey)
    }

    fun getSelectedMarkerIcon(place: ShortPlace): Bitmap =
        getPlaceIcon(place.tags).let { placeIcon ->
            val cacheKey = place.idAfisha.toString()
            getIconFromCache(cacheKey) ?: processSelectedMarkerBitmap(placeIcon, place, cacheKey)
        }

    private fun processMarkerBitmap(placeIcon: MarkerIcon, place: ShortPlace, withIcon: Boolean, cacheKey: String): Bitmap {
        // Inflating without a parent leaves the view without layout params, so each branch below
        // sets an explicit square size.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_map_marker, null) as ImageView

        view.background = getMarkerBackgroundWithRatingColor(resourceManager, place, withIcon)

        if (withIcon) {
            view.layoutParams = ViewGroup.LayoutParams(
                markerWithIconSize.toInt(),
                markerWithIconSize.toInt()
            )
            // Places without a valid rating get the icon's no-rating drawable.
            if (getValidRating(place.rating) != null) {
                view.setImageResource(placeIcon.icon())
            } else {
                view.setImageResource(placeIcon.iconNoRating())
            }
        } else {
            // Without the icon, the marker is a 20 dp square showing only the rating-coloured
            // background.
            view.layoutParams = ViewGroup.LayoutParams(
                DimenUtils.dpToPx(20),
                DimenUtils.dpToPx(20)
            )
        }

        return generateMarkerBitmap(view, cacheKey)
    }

    private fun processSelectedMarkerBitmap(placeIcon: MarkerIcon, place: ShortPlace, cacheKey: String): Bitmap {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_map_marker_selected, null)

        view.findViewById<TextView>(ViewIds.map_marker_expanded_title)
            .text = place.name

        // With no price rating, the check text and the divider are hidden. The divider is also
        // hidden when the rating is missing, so it keeps its layout state only when both values
        // exist.
        place.getPriceRating()?.toInt()?.let { priceRating ->
            view.findViewById<TextView>(ViewIds.map_marker_expanded_check)
                .text = getCostRateSpan(priceRating, resourceManager, R.color.x_black)
            view.findViewById<TextView>(ViewIds.map_marker_expanded_check)
                .setVisible()
        } ?: run {
            view.findViewById<TextView>(ViewIds.map_marker_expanded_check)
                .setGone()
            view.findViewById<ImageView>(ViewIds.map_marker_expanded_divider)
                .setGone()
        }

        getRatingString(place.rating)?.let { ratingStr ->
            view.findViewById<TextView>(ViewIds.map_marker_expanded_rating)
                .text = ratingStr
        } ?: run {
            view.findViewById<TextView>(ViewIds.map_marker_expanded_rating)
                .setGone()
            view.findViewById<ImageView>(ViewIds.map_marker_expanded_divider)
                .setGone()
        }

        (view.findViewById<View>(R.id.map_marker_expanded_image) as ImageView).apply {
            background = getMarkerBackgroundWithRatingColor(resourceManager, place)
            if (getValidRating(place.rating) != null) {
                setImageResource(placeIcon.icon())
            } else {
                setImageResource(placeIcon.iconNoRating())
            }
        }

        return generateMarkerBitmap(view, cacheKey)
    }

    private fun generateMarkerBitmap(view: View, cacheKey: String): Bitmap {
        // setContentView must come before makeIcon. Because the IconGenerator is shared, these
        // calls must not interleave. The bitmap is cached before it is returned.
        iconGenerator.setContentView(view)
        val iconBitmap = iconGenerator.makeIcon()
        putIconToCache(cacheKey, iconBitmap)
        return iconBitmap
    }

    private fun putIconToCache(key: String, bitmap: Bitmap) {
        bitmapCache.put(key, bitmap)
    }

    private fun getIconFromCache(key: String): Bitmap? {
        return bitmapCache[key]
    }
}
