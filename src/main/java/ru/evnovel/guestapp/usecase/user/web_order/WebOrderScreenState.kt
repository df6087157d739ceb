/*
 * The parent of a closed set of web-order screen states; it declares no members of its own.
 */
package ru.evnovel.guestapp.usecase.user.web_order

sealed class WebOrderScreenState
