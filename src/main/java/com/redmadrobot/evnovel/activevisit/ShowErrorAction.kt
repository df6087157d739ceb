/*
 * Singleton VisitAction asking the screen to show a generic error.
 */
package com.redmadrobot.evnovel.activevisit

object ShowErrorAction : VisitAction()
