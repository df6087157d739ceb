package com.redmadrobot.evnovel.model.app.checkin

/**
 * Ordinal matters only if code compares or persists positions; names are the identities used here.
 */
enum class CheckInType {

    // По ID столика
    TABLE,

    // По РПК столика
    RPK,

    // По 2D коду чека
    CHEQUE_CODE,
}
