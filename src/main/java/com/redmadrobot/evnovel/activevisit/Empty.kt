/*
 * A stateless singleton VisitAction that carries no data.
 */
package com.redmadrobot.evnovel.activevisit

object Empty : VisitAction()
