/*
 * Builds ChooseUserLocationUseCase over a real data repository whose country list is put into
 * LocationMemoryCache. A LocationRepository object gives the point held in here, and a
 * CommonStorage proxy records every city passed to setCurrentCity. detect() moves here and runs
 * city detection; the tests check the city found and what was saved.
 */
package ru.evnovel.guestapp.usecase.city_select

import android.location.Location
import arrow.core.right
import com.gojuno.koptional.Optional
import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.evnovel.model.app.city_selection.Country
import com.redmadrobot.evnovel.model.storage.CommonStorage
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evnovel.guestapp.business_logic.CountriesWithCitiesDataRepository
import ru.evnovel.guestapp.business_logic.city_select.ChooseUserLocationDataRepository
import ru.evnovel.guestapp.business_logic.city_select.LocationMemoryCache
import ru.evnovel.guestapp.data_providers.location.LocationToggler
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.repository.LocationRepository
import testkit.Wiring
import testkit.value

@RunWith(RobolectricTestRunner::class)
class ChooseUserLocationUseCaseTest {
    /**
     * Almaty is about 7.9° of latitude from Astana, so a point near one is far from the other.
     */
    private val almaty = City(1, "Алматы", true, Coordinates(43.238, 76.945))
    private val astana = City(2, "Астана", false, Coordinates(51.169, 71.449))
    /**
     * The countries are taken from the memory cache filled below.
     */
    private val app = Wiring("http://127.0.0.1:9/")
    private val saved = mutableListOf<Any?>()
    /**
     * Records the argument of setCurrentCity; every other method returns null.
     */
    private val common = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CommonStorage::class.java)) { _, method, args ->
        if (method.name == "setCurrentCity") saved += args[0]
        null
    } as CommonStorage
    /**
     * Read each time locationObservable is called, so detect sets it before the use case asks.
     */
    private var here = Location("")

    private val useCase = ChooseUserLocationUseCase(
        ChooseUserLocationDataRepository(CountriesWithCitiesDataRepository(app.api,
            LocationMemoryCache().apply { put(listOf(Country(7, "Казахстан", listOf(almaty, astana)))) })),
        object : LocationRepository {
            // just() takes the value of here at call time.
            override fun locationObservable() = Observable.just(here)
            override fun getDefaultCoordinates() = TODO()
            override fun getLastLocation(): Single<Optional<Location>> = TODO()
            override fun getLocationState() = LocationState.LocationEnabled
            override fun getCityId() = TODO()
            override fun setNeverAskAgainLocationPermission(value: Boolean) {}
            override fun startTracking(locationToggler: LocationToggler) {}
            override fun stopTracking(locationToggler: LocationToggler) {}
        },
        object : PersistentStorage by app.storage { override fun storage() = common }
    )

    private fun detect(lat: Double, lon: Double): CityDetectAction {
        here = Location("").apply { latitude = lat; longitude = lon }
        return useCase.detectNearestCity().value()
    }

    @Test
    fun nearestCityWithin50KmIsChosenAndSaved() {
        // The point lies about 0.11° of latitude (about 12.5 km) north of Almaty's coordinates, so
        // Almaty is found and saved once.
        assertEquals(almaty, (detect(43.35, 76.95) as CityDetectAction.CityFound).city)
        assertEquals(listOf<Any?>(almaty), saved)
    }

    @Test
    fun citySearchMatchesPartOfTheNameInOneCountry() {
        // " аст", with a leading space and in lower case, still matches Астана only, among the two
        // cities of country 7; a null query for country 8 gives the empty result.
        assertEquals(CitySearchAction.ShowCities(listOf(astana)).right(), useCase.getCities(" аст", 7).value())
        assertEquals(CitySearchAction.ShowEmptyResult.right(), useCase.getCities(null, 8).value())
    }

    @Test
    fun noCityWithin50KmIsNotFound() {
        // The point is many degrees of longitude from both cities, so nothing is found and nothing
        // is saved.
        assertEquals(CityDetectAction.CityNotFound, detect(47.1, 51.9))
        assertEquals(emptyList<Any?>(), saved)
    }
}
