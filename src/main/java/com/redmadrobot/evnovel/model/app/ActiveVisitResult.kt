package com.redmadrobot.evnovel.model.app

/**
 * Результат работы с визитами
 */
data class ActiveVisitResult(
	val data: ActiveVisitData
)
