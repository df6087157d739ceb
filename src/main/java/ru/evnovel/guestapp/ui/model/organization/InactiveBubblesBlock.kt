/*
 * Tab data block of inactive bubbles, with a mutable expansion flag that starts collapsed.
 */
package ru.evnovel.guestapp.ui.model.organization

data class InactiveBubblesBlock(val data: List<PlaceInactiveBubble>, var isExpanded: Boolean = false) :
    PlaceTabData()
