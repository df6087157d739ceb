/*
 * Gathers location state for the app: permission status from LocationPermissions, positions from
 * LocationTracker, and the current city and fallback coordinates from storage. getLocationState
 * maps the permission type to a LocationState and clears the never-ask flag once location is fully
 * enabled. Tracking is switched on and off through the same LocationTracker whose stream
 * locationObservable and getLastLocation read.
 */
package ru.evnovel.guestapp.business_logic

import android.location.Location
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.LocationPermissionType
import com.redmadrobot.evnovel.model.storage.CommonStorage
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.plazius.permissions.LocationPermissions
import com.redmadrobot.plazius.location.defaultCoordinates
import io.reactivex.Observable
import io.reactivex.Single
import ru.evnovel.guestapp.data_providers.location.LocationToggler
import ru.evnovel.guestapp.data_providers.location.LocationTracker
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.repository.LocationRepository
import java.util.concurrent.TimeUnit

class LocationDataRepository(
	private val locationTracker: LocationTracker,
	private val permissionsManager: LocationPermissions,
	private val commonStorage: CommonStorage,
	private val persistentStorage: PersistentStorage,
	private val crashReporter: CrashReporter,
) : LocationRepository {
	companion object {
		private const val TAG = "LocationDataRepository"
	}
	
	/**
	 * NONE and DEVICE give PermissionsNotGranted, and APP gives DeviceLocationDisabled. Any other
	 * type gives LocationEnabled.
	 */
	override fun getLocationState(): LocationState {
		return when (permissionsManager.getLocationPermissionType()) {
			LocationPermissionType.NONE,
			LocationPermissionType.DEVICE,
			-> {
				// A null stored never-ask flag is read as not checked.
				LocationState.PermissionsNotGranted(
					commonStorage.isNeverAskPermissionForLocationChecked() ?: false
				)
			}
			LocationPermissionType.APP -> {
				LocationState.DeviceLocationDisabled
			}
			else -> {
				// Each time state is read with location enabled, the stored never-ask flag is
				// written back to false.
				setNeverAskAgainLocationPermission(false)
				LocationState.LocationEnabled
			}
		}
	}
	
	override fun locationObservable(): Observable<Location> {
		return locationTracker
			.lastLocationObservable()
			.doOnError {
				timber.log.Timber.tag(TAG).e(it, "Ошибка обработки геопозиции пользователя")
				crashReporter.recordException(it)
			}
	}
	
	override fun startTracking(locationToggler: LocationToggler) {
		locationTracker.startTracking(locationToggler)
	}
	
	override fun stopTracking(locationToggler: LocationToggler) {
		locationTracker.stopTracking(locationToggler)
	}
	
	/**
	 * Emits only a location already available: the 1 ms timeout turns a wait for a fresh fix into
	 * an error, which is returned as None instead of failing.
	 */
	override fun getLastLocation(): Single<Optional<Location>> {
		// Only the first emitted location is taken. Any other error from the tracker also ends up
		// as None.
		return locationTracker
			.lastLocationObservable()
			.timeout(1, TimeUnit.MILLISECONDS)
			.firstOrError()
			.map { it.toOptional() }
			.onErrorReturnItem(None)
	}
	
	override fun setNeverAskAgainLocationPermission(isChecked: Boolean) {
		commonStorage.setNeverAskPermissionForLocationFlag(isChecked)
	}
	
	override fun getCityId(): Int {
		return commonStorage.getCurrentCityId()
	}
	
	override fun getDefaultCoordinates(): Coordinates {
		// Uses the centre of the stored current city. If that is null, an IllegalStateException is
		// recorded without being thrown, and the library's defaultCoordinates() are returned
		// instead.
		return persistentStorage.storage().currentCity?.center ?: run {
			crashReporter.recordException(IllegalStateException("city should not be null"))
			defaultCoordinates()
		}
	}
}
