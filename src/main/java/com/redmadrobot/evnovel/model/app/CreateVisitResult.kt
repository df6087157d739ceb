/*
 * Wrapper holding the data of a created visit.
 */
package com.redmadrobot.evnovel.model.app

data class CreateVisitResult(val data: CreateVisitData)
