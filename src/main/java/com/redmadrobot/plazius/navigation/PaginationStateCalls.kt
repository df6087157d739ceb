/*
 * Every extension here only forwards to a member of PaginationState, so each value is whatever
 * that class computes.
 */
package com.redmadrobot.plazius.navigation

// The call forms under which callers read the flags of PaginationState: as functions
// (isReloaded(), hasLoadingErrorStart() ...) or as `is` properties (isReloaded, isEmptyWithError ...).

val PaginationState<*, *>.isReloaded: Boolean
    get() = reloaded

/**
 * The isReloaded property getter compiles to a JVM method isReloaded that takes the receiver, the
 * same signature as this function, so the function gets another JVM name; Kotlin callers still
 * write isReloaded().
 */
@JvmName("isReloadedCall")
fun PaginationState<*, *>.isReloaded(): Boolean = reloaded

val PaginationState<*, *>.isAllLoadedStart: Boolean
    get() = allLoadedStart

@JvmName("isAllLoadedStartCall")
fun PaginationState<*, *>.isAllLoadedStart(): Boolean = allLoadedStart

val PaginationState<*, *>.isAllLoadedEnd: Boolean
    get() = allLoadedEnd

@JvmName("isAllLoadedEndCall")
fun PaginationState<*, *>.isAllLoadedEnd(): Boolean = allLoadedEnd

fun PaginationState<*, *>.hasLoadingErrorStart(): Boolean = hasLoadingErrorStart

fun PaginationState<*, *>.hasLoadingErrorEnd(): Boolean = hasLoadingErrorEnd

/**
 * Inside the extension, isEmptyWithError() resolves to the member function, because members win
 * over extensions.
 */
val PaginationState<*, *>.isEmptyWithError: Boolean
    get() = isEmptyWithError()

val PaginationState<*, *>.isEmptyWithoutError: Boolean
    get() = isEmptyWithoutError()

/**
 * Nothing loaded and a load failed: the screen shows its error stub instead of the list.
 */
fun PaginationState<*, *>.isErrorState(): Boolean = isEmptyWithError()
