/*
 * Tab entry with a title, bonus text and mutable offset; bonuses show by default.
 */
package ru.evnovel.guestapp.ui.model.organization

data class PrivilegesTitleBlock(
    val title: String,
    val bonusesAndCoupons: CharSequence,
    var offset: Float,
    val showBonuses: Boolean = true
) : PlaceTabData()
