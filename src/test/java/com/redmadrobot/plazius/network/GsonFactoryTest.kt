/*
 * Checks two things the models rely on in the network Gson from GsonFactory.createNetwork. In a
 * list, null elements and elements that fail to parse are dropped instead of failing the whole
 * document. Reservation times are read in both a space-separated form and a T form with an offset,
 * and text that cannot be parsed becomes null.
 */
package com.redmadrobot.plazius.network

import com.redmadrobot.evnovel.model.network.choose_city.NWCitiesData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import ru.evnovel.guestapp.model.network.NWReservation

class GsonFactoryTest {
    private val gson = GsonFactory().createNetwork()

    @Test
    fun listElementsThatFailOrAreNullAreDropped() {
        // The string id "x" cannot be read where the number id is expected, so only the element
        // with id 2 remains.
        val data = gson.fromJson("""{"cities":[{"id":"x"},null,{"id":2,"name":"B"}],"countries":[]}""", NWCitiesData::class.java)

        assertEquals(listOf(2), data.cities!!.map { it.id })
    }

    @Test
    fun dateTimesReadInBothFormsAndBadOnesBecomeNull() {
        fun time(raw: String) = gson.fromJson("""{"time":"$raw"}""", NWReservation::class.java).time?.value

        assertEquals(listOf(14, 30), time("2024-03-05 14:30:00")!!.let { listOf(it.hourOfDay, it.minuteOfHour) })
        // With +0300 the day and hour read back as 5 and 14, the fields as written.
        assertEquals(listOf(5, 14), time("2024-03-05T14:30:00+0300")!!.let { listOf(it.dayOfMonth, it.hourOfDay) })
        assertNull(time("soon"))
        assertNull(time(""))
    }
}
