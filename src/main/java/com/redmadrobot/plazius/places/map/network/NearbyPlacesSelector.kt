/*
 * Chooses which place locations the map should frame around a user. selectLocations turns the
 * visible places into Location objects and finds the place closest to the user with
 * UserDistanceComparator. It then gathers the places within 5 km of that anchor and keeps either
 * the farthest-apart pair or the group as it is. When the anchor stands alone, findNearestWithin
 * searches up to 10 km for one partner, ranking candidates with CenterDistanceComparator. All
 * distances come from Location.distanceTo, in meters.
 */
package com.redmadrobot.plazius.places.map.network

import android.location.Location
import com.redmadrobot.evnovel.model.app.toLocation
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesData

object NearbyPlacesSelector {

    /**
     * Orders locations by ascending straight-line distance from center, so a sort puts the closest
     * first; equal distances compare as 0.
     */
    class CenterDistanceComparator(private val center: Location) : Comparator<Location> {
        override fun compare(first: Location, second: Location): Int {
            val firstDistance = center.distanceTo(first)
            val secondDistance = center.distanceTo(second)
            return compareValues(firstDistance, secondDistance)
        }
    }

    /**
     * Same ascending-distance ordering, used here with the user's position as center.
     */
    class UserDistanceComparator(private val center: Location) : Comparator<Location> {
        override fun compare(first: Location, second: Location): Int {
            val firstDistance = center.distanceTo(first)
            val secondDistance = center.distanceTo(second)
            return compareValues(firstDistance, secondDistance)
        }
    }

    // Picks the locations the map should frame, starting from the place nearest to the user
    fun selectLocations(mapPlacesData: MapPlacesData, userLocation: Location) : List<Location> {
        // Each visible place contributes one Location, in visiblePlaces order.
        val mapLocations = mapPlacesData.visiblePlaces
            .map { it.place.coordinates }
            .map { it.toLocation() }

        if (mapLocations.size > 1) {
            // The anchor is itself one of the places, not the user's position; the whole list is
            // sorted just to take its first element.
            val nearestToUser = mapLocations.sortedWith(
                UserDistanceComparator(userLocation)
            ).first()

            // Radii are in meters, matching what Location.distanceTo returns.
            val idealDistance = 5_000f
            val extendedDistance = 10_000f

            // The anchor lies at distance 0 from itself, so this result always holds at least that
            // one element.
            val nearest = filterWithinRadius(
                nearestToUser,
                mapLocations,
                idealDistance
            )

            // With three or more nearby places, only the two farthest apart are kept, since they
            // already span the rest. Two are returned unchanged.
            return if (nearest.size > 2) {
                findFarthestPair(nearest)
            } else if (nearest.size > 1) {
                nearest
            } else {
                // Reached only when no other place lies within 5 km of the anchor; for example,
                // places 7 km and 12 km away yield the 7 km one.
                val nearestDestination = findNearestWithin(
                    nearestToUser,
                    mapLocations,
                    extendedDistance
                )

                return if (nearestDestination != null) {
                    listOf(nearestToUser, nearestDestination)
                } else {
                    listOf(nearestToUser)
                }
            }

        } else {
            // With exactly one place, that place is framed alone.
            return listOf(mapLocations[0])
        }
    }

    private fun filterWithinRadius(
        center: Location,
        points: List<Location>,
        radius: Float
    ) : List<Location> {
        // The boundary is inclusive: a point exactly at radius is kept.
        return points.filter { center.distanceTo(it) <= radius }
    }

    private fun findFarthestPair(points: List<Location>): List<Location> {
        // Seeded with the first two points so a pair exists even when every distance is 0 and the
        // strict comparison below never fires.
        var pair: Pair<Location, Location> = points[0] to points[1]
        var maxDistance = 0f
        // Visits each unordered pair once, so n points take n(n-1)/2 distance calls, for example 6
        // for 4 points; the strict > keeps the earliest pair on ties.
        for (i in 0..(points.size - 2)) {
            for (j in (i + 1)..(points.size - 1)) {
                val distance = points[i].distanceTo(points[j])
                if (distance > maxDistance) {
                    maxDistance = distance
                    pair = points[i] to points[j]
                }
            }
        }

        return listOf(pair.first, pair.second)
    }

    private fun findNearestWithin(
        location: Location,
        locations: List<Location>,
        radius: Float
    ): Location? {
        val result = locations.filter {
            // Drops elements equal to location, so the anchor is not returned as its own partner.
            location.distanceTo(it) <= radius && it != location
        }.sortedWith(CenterDistanceComparator(location))
        return result.firstOrNull()
    }
}
