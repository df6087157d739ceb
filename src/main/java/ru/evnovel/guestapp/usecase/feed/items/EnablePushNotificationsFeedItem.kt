/*
 * Stateless singleton feed item with no data, counting as one vertical element.
 */
package ru.evnovel.guestapp.usecase.feed.items

object EnablePushNotificationsFeedItem : NotVerticalListFeedItem
