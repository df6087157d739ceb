/*
 * Lists the four parts of the day that GreetingUtil.getType returns.
 */
package ru.evnovel.guestapp.ui.adapters.feed

enum class GreetingType {
    MORNING,
    DAY,
    EVENING,
    NIGHT,
}
