/*
 * Declares an annotation with no members, so Kotlin's default retention and targets apply.
 */
package ru.evnovel.guestapp.di.scope.device.user.order

annotation class DeepLinkScope
