/*
 * Adds a check-in type helper, compiled into the JVM class CheckInTypeKt.
 */
@file:JvmName("CheckInTypeKt")

package com.redmadrobot.evnovel.model.app.checkin

fun CheckInType.isCheckInTable(): Boolean = this == CheckInType.TABLE
