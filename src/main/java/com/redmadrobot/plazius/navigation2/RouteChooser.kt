/*
 * Opens a route to coordinates in whichever listed navigation apps can resolve their intents. It
 * shows a system chooser when more than one can.
 */
package com.redmadrobot.plazius.navigation2

import android.content.Context
import android.content.Intent
import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.plazius.utils.isResolvable
import ru.evnovel.meyramgroup.R

class RouteChooser(private val context: Context) {

	private var navigationApps: List<NavigationApp> = listOf(
		NavigationApp.GoogleMapsNavigation(),
		NavigationApp.YandexMapsNavigation(),
		NavigationApp.YandexNaviNavigation(),
	)

	fun hasNavigationApp(): Boolean {
		// Resolvability is tested on intents built for 0,0. The !! throws if Coordinates.of
		// returns null.
		val coordinates = Coordinates.of(0.0, 0.0)!!
		return navigationApps.any { navigationApp ->
			navigationApp.buildIntent(coordinates).isResolvable()
		}
	}

	fun navigateTo(coordinates: Coordinates) {
		val supportedMapsApplications = navigationApps
			.map { it.buildIntent(coordinates) }
			.filter { it.isResolvable() }

		// first() throws NoSuchElementException when no app resolves, so hasNavigationApp should
		// be checked beforehand.
		val firstApp = supportedMapsApplications.first()
		// The first resolvable intent becomes the chooser target and the rest become initial
		// intents, in list order.
		if (supportedMapsApplications.size > 1) {
			context.startActivity(
				Intent.createChooser(firstApp, context.getString(R.string.organization_build_a_route_with))
					.putExtra(
						Intent.EXTRA_INITIAL_INTENTS,
						supportedMapsApplications.drop(1)
							.toTypedArray()
					)
			)
		} else {
			context.startActivity(firstApp)
		}
	}
}
