/*
 * Deep-link action that carries only an error message string.
 */
package ru.evnovel.guestapp.usecase.user.deep_link

class ErrorWithRetryAction(val error: String) : DeepLinkAction()
