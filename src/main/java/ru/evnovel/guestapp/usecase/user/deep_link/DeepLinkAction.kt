/*
 * Sealed root type shared by the deep-link navigation and error-with-retry actions.
 */
package ru.evnovel.guestapp.usecase.user.deep_link

sealed class DeepLinkAction
