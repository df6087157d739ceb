/*
 * Lists every word family that PluralFormatter.create can build.
 */
package com.redmadrobot.plazius.formatting

enum class PluralType {
    DAY, MONTH, YEAR, STAMP, DAY_STAMP,
    RESTAURANT, GUESTS_COUNT, BONUSES_COUNT,
    BONUSES_RECEIVE, DISH
}
