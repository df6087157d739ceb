/*
 * nonEmptyOrDie checks for null before it checks size. A null list fails with the "missing"
 * message, an empty list fails with "is empty", and any other list is returned unchanged.
 */
package com.redmadrobot.evnovel.model.converter

import ru.evnovel.guestapp.exception.XException

/**
 * Returns the value of a required field; a missing one fails the conversion with the field's name.
 */
fun <T> T?.getOrDie(name: String): T = this ?: throw XException.ConvertException("Required field $name is missing")

/**
 * Has its own JVM name because the extension and this form would otherwise compile to the same
 * static signature.
 */
@JvmName("getOrDieOf")
fun <T> getOrDie(value: T?, name: String): T = value.getOrDie(name)

/**
 * Returns a required list that must hold at least one item.
 */
fun <T> List<T>?.nonEmptyOrDie(name: String): List<T> =
    getOrDie(name).ifEmpty { throw XException.ConvertException("Required field $name is empty") }
