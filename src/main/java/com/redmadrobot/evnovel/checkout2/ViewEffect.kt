/*
 * Sealed effect type with two data-less singletons, StartEffect and ResetEffect.
 */
package com.redmadrobot.evnovel.checkout2

sealed class ViewEffect {
    object StartEffect : ViewEffect()
    object ResetEffect : ViewEffect()
}
