/*
 * Wraps a place so it can go into a point quadtree. At construction, its coordinates are converted
 * to a LatLng and projected once to a spherical Mercator point. getPoint returns that stored
 * point, so later lookups do no projecting.
 */
package ru.evnovel.guestapp.ui.model

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.geometry.Point
import com.google.maps.android.projection.SphericalMercatorProjection
import com.google.maps.android.quadtree.PointQuadTree
import com.redmadrobot.evnovel.model.app.toLatLong

import ru.evnovel.guestapp.model.place.ShortPlace

class QuadPlace(
        val place: ShortPlace,
        projection: SphericalMercatorProjection
) : PointQuadTree.Item {

    val position: LatLng = place.coordinates.toLatLong()

    private val point: Point = projection.toPoint(position)

    override fun getPoint(): Point = point
}
