/*
 * Tab data block that carries the bonuses text, which may hold styled spans.
 */
package ru.evnovel.guestapp.ui.model.organization

data class BonusesBlock(val bonuses: CharSequence) : PlaceTabData()
