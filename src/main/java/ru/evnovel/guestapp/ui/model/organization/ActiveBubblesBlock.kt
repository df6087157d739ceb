/*
 * Tab data block that carries the place bubbles whose tap leads to an action.
 */
package ru.evnovel.guestapp.ui.model.organization

data class ActiveBubblesBlock(val data: List<PlaceActiveBubble>) : PlaceTabData()
