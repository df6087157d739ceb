package ru.evnovel.guestapp.model.place

import org.joda.time.DateTimeComparator

/**
 * Equal when both ranges have non-null from/to and compare equal by instant, or both are all-day,
 * or both closed. Null hours only match nothing.
 */
infix fun WorkingHours.eq(hours: WorkingHours?) =
    ((this.from?.value != null
            && hours?.from?.value != null
            && this.to?.value != null
            && hours?.to?.value != null)
            && DateTimeComparator.getInstance().compare(this.from!!.value, hours?.from!!.value) == 0
            && DateTimeComparator.getInstance().compare(this.to!!.value, hours?.to!!.value) == 0)
            || (this.allDay == hours?.allDay && this.allDay)
            || (this.closed == hours?.closed && this.closed)
