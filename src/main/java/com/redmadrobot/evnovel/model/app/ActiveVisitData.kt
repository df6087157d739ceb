package com.redmadrobot.evnovel.model.app

/**
 * Обертка для возможных активных визитов
 */
data class ActiveVisitData(
	val order: Order?
)
