/*
 * A visit action carrying one message string for the error.
 */
package com.redmadrobot.evnovel.activevisit

data class ShowError(val message: String) : VisitAction()
