/*
 * Turns a list of WorkingHours into a JSON string and parses it back, using a Gson from
 * GsonFactory().createNetwork() in both directions so the written and read formats match.
 */
package ru.evnovel.guestapp.model.db_converter

import com.google.gson.reflect.TypeToken
import com.redmadrobot.plazius.network.GsonFactory
import ru.evnovel.guestapp.model.place.WorkingHours

class WorkingHoursListStorageConverter {

    companion object {
        @JvmStatic
        fun stringToListWorkingHours(data: String): List<WorkingHours> {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // WorkingHours objects rather than generic maps.
            val listType = object : TypeToken<List<WorkingHours>>() {

            }.getType()

            val json = GsonFactory().createNetwork()

            val result: List<WorkingHours> = json.fromJson(data, listType)
            return result
        }

        @JvmStatic
        fun listWorkingHoursToString(list: List<WorkingHours>): String {
            val json = GsonFactory().createNetwork()

            return json.toJson(list)
        }
    }


}
