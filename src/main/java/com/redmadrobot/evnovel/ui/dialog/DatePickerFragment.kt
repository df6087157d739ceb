/*
 * Wraps the date picker so that hosts and listeners receive a month value one higher than the
 * picker's own, while the picker is initialised with one lower than the Joda month. newInstance
 * turns a Joda DateTime, defaulting to now, into the starting date. It also installs a forwarder
 * that, on each date set, calls every one of the activity, target fragment and parent fragment
 * that implements OnDateSetListener. newInstanceWithLimits builds on newInstance and adds optional
 * bounds.
 */
package com.redmadrobot.evnovel.ui.dialog

import android.view.View
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import org.joda.time.DateTime
import java.util.HashMap
import java.util.Locale

class DatePickerFragment : DatePickerDialog() {

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun setOnDateSetListener(listener: OnDateSetListener?) {
        // Any listener set later is wrapped so it also sees the month plus one, while null is
        // passed through as null.
        super.setOnDateSetListener(if (listener == null) null else MonthOffsetListener(listener))
    }

    private var viewCache: HashMap<Int, View>? = null

    companion object {
        val logTag: String = DatePickerFragment::class.java.simpleName

        fun newInstance(time: DateTime?): DatePickerFragment {

            val selectedDate: DateTime = time ?: DateTime.now()
            val fragment = DatePickerFragment()
            // Passes the picked date on to whichever host implements the listener.
            val listenerForwarder = DateSetForwarder { dialog, year, monthOfYear, dayOfMonth ->
                listOfNotNull<Any>(
                    fragment.activity,
                    fragment.targetFragment,
                    fragment.parentFragment
                )
                    .filterIsInstance<OnDateSetListener>()
                    .forEach { l ->
                        l.onDateSet(dialog, year, monthOfYear + 1, dayOfMonth)
                    }
            }

            with(fragment) {
                initialize(
                    listenerForwarder,
                    selectedDate.year,
                    selectedDate.monthOfYear - 1,
                    selectedDate.dayOfMonth
                )
            }

            return fragment
        }

        fun newInstanceWithLimits(time: DateTime?,
                                  minDate: DateTime? = null,
                                  maxDate: DateTime? = null): DatePickerFragment {
            val fragment = newInstance(time)

            // A null bound leaves that side unchanged, and each bound is converted to a Calendar
            // in the device's default locale.
            minDate?.let { fragment.setMinDate(it.toCalendar(Locale.getDefault())) }
            maxDate?.let {
                fragment.setMaxDate(it.toCalendar(Locale.getDefault()))
            }

            return fragment
        }
    }

}
