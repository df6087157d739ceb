/*
 * Adds a url to the type and text passed to its parent bubble.
 */
package ru.evnovel.guestapp.ui.model.organization

class WebsiteBubble(
    type: Int,
    text: String,
    val url: String
) : PlaceActiveBubble(type, text)
