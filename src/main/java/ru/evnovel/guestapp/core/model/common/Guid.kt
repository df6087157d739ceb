/*
 * Guid is a plain alias for String, so any string is accepted.
 */
package ru.evnovel.guestapp.core.model.common

typealias Guid = String
