/*
 * Tests the cities repository against a local HTTP server that answers with queued replies in
 * order. Each test queues the JSON it needs, calls the repository through the real API wiring, and
 * checks the parsed result. It also checks how many requests reached the server, which shows
 * whether the memory cache answered instead. Each test instance gets a fresh server and a fresh
 * cache.
 */
package ru.evnovel.guestapp.business_logic

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evnovel.guestapp.business_logic.city_select.LocationMemoryCache
import ru.evnovel.guestapp.exception.XException
import testkit.LocalServer
import testkit.Wiring
import testkit.error
import testkit.value

@RunWith(RobolectricTestRunner::class)
class CountriesWithCitiesDataRepositoryTest {
    private val server = LocalServer()
    /**
     * The cache is new for every test, so nothing carries over from one test to the next.
     */
    private val repository = CountriesWithCitiesDataRepository(Wiring(server.url).api, LocationMemoryCache())

    @After
    fun stop() = server.close()

    /**
     * Builds one city's JSON; the popular flag is sent as "highlight", and every city gets the
     * same centre.
     */
    private fun city(id: Int, name: String, country: Int, popular: Boolean) =
        """{"id":$id,"name":"$name","countryId":$country,"center":{"latitude":49.8,"longitude":73.1},"highlight":$popular}"""

    @Test
    fun citiesComeByCountryPopularFirstAndAreCached() {
        server.reply(200, """{"data":{"cities":[${city(1, "Караганда", 7, false)},${city(2, "Алматы", 7, true)},
            ${city(3, "Москва", 9, false)}],"countries":[{"id":7,"name":"Казахстан"},{"id":8,"name":"Пусто"},{"id":9,"name":"Россия"}]}}""")

        // Алматы is the highlighted city in country 7, so it comes before Караганда. Москва, in
        // country 9, comes last.
        assertEquals(listOf("Алматы", "Караганда", "Москва"), repository.getAllCities().value().map { it.name })
        assertEquals("GET /v4/cities", server.take().let { "${it.method} ${it.path}" })
        // Country 8 has no cities, so it is dropped. Only 7 and 9 remain, in their order.
        assertEquals(listOf(7, 9), repository.getCountriesWithCities().value().map { it.id })
        // Once the single cities request has been taken, none arrives for the countries: they come
        // from what the first call cached.
        assertEquals(0, server.requestCount)
    }

    @Test
    fun cityWithoutRequiredFieldFailsTheListAndIsNotCached() {
        server.reply(200, """{"data":{"cities":[{"id":1,"countryId":7}],"countries":[{"id":7,"name":"Казахстан"}]}}""")
        server.reply(200, """{"data":{"cities":[],"countries":[]}}""")

        // The city has no name and no centre, so converting it fails the whole list.
        assertTrue(repository.getCountriesWithCities().error() is XException.ConvertException)
        // The failure was not cached: this call asks again and gets the second, empty reply, which
        // ends in this error.
        assertTrue(repository.getAllCities().error() is UnsupportedOperationException)
        assertEquals(2, server.requestCount)
    }
}
