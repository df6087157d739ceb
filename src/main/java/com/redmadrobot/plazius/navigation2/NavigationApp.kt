/*
 * Builds an intent that opens a route to a coordinate in a specific maps app. Each subclass
 * encodes lat and lon in the URI scheme or extras that its app reads. RouteChooser tries them in
 * turn.
 */
package com.redmadrobot.plazius.navigation2

import android.content.Intent
import android.net.Uri
import com.redmadrobot.evnovel.model.app.Coordinates

sealed class NavigationApp {
	abstract fun buildIntent(coordinates: Coordinates): Intent

	class GoogleMapsNavigation : NavigationApp() {
		override fun buildIntent(coordinates: Coordinates): Intent {
			return Intent(Intent.ACTION_VIEW)
				.apply {
					data = Uri.parse("google.navigation:q=${coordinates.lat},${coordinates.lon}")
					// The package restriction means only the Google Maps app can resolve this
					// intent.
					setPackage("com.google.android.apps.maps")
				}
		}
	}

	class YandexMapsNavigation : NavigationApp() {
		override fun buildIntent(coordinates: Coordinates): Intent {
			return Intent(Intent.ACTION_VIEW)
				.apply {
					// No package is set, so any app registered for the yandexmaps scheme can
					// resolve it.
					data = Uri.parse("yandexmaps://maps.yandex.ru/?rtext=~${coordinates.lat},${coordinates.lon}")
				}
		}
	}

	class YandexNaviNavigation : NavigationApp() {
		override fun buildIntent(coordinates: Coordinates): Intent {
			// Uses the app's custom action with destination extras and is restricted to the Yandex
			// Navigator package.
			return Intent("ru.yandex.yandexnavi.action.BUILD_ROUTE_ON_MAP")
				.apply {
					putExtra("lat_to", coordinates.lat)
					putExtra("lon_to", coordinates.lon)
					setPackage("ru.yandex.yandexnavi")
				}
		}
	}
}
