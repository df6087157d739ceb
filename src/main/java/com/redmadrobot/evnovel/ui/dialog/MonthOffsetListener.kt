package com.redmadrobot.evnovel.ui.dialog

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

// Forwards the picked date with the month shifted up by one.
internal class MonthOffsetListener(
    private val listener: DatePickerDialog.OnDateSetListener)
    : DatePickerDialog.OnDateSetListener {

    /**
     * Turns the picker's 0-based month into a 1-based one, e.g. 11 becomes 12 for December.
     */
    override fun onDateSet(view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        listener.onDateSet(view, year, monthOfYear + 1, dayOfMonth)
    }

}
