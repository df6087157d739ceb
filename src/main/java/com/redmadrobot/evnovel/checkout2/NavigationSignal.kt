/*
 * Sealed signal type with two data-less singletons: GoForward and GoBack.
 */
package com.redmadrobot.evnovel.checkout2

sealed class NavigationSignal {
    object GoForward: NavigationSignal()
    object GoBack: NavigationSignal()
}
