/*
 * Stateless singleton feed item, so every use shares one instance.
 */
package ru.evnovel.guestapp.usecase.feed.items

object CheckInByCodeFeedItem : NotVerticalListFeedItem
