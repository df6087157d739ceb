/*
 * Stores report types as their enum ordinal and reads them back by indexing into values().
 */
package ru.evnovel.guestapp.model.db_converter

import androidx.room.TypeConverter
import com.redmadrobot.evnovel.model.analytics.report.NWReport

class ReportTypeConverter {
    companion object {
        @TypeConverter
        @JvmStatic
        fun intToReportType(i: Int): NWReport.Type {
            // A number outside the range of ordinals throws ArrayIndexOutOfBoundsException.
            // Reordering or inserting constants changes which type existing rows map to.
            return NWReport.Type.values()[i]
        }

        @TypeConverter
        @JvmStatic
        fun reportTypeToInt(type: NWReport.Type): Int {
            return type.ordinal
        }
    }
}
