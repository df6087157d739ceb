/*
 * Stateless singleton feed item that occupies one vertical element.
 */
package ru.evnovel.guestapp.usecase.feed.items

object EnableGeolocationFeedItem : NotVerticalListFeedItem
