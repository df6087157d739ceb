/*
 * The retry variant of ShowError, with the same single message field.
 */
package com.redmadrobot.evnovel.activevisit

data class ShowErrorWithRetry(val message: String) : VisitAction()
