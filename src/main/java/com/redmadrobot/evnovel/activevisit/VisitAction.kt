/*
 * Sealed root of the actions returned on the left side of visit results.
 */
package com.redmadrobot.evnovel.activevisit

sealed class VisitAction
