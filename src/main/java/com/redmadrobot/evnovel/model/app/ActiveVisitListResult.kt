package com.redmadrobot.evnovel.model.app

/**
 * Результат запроса активных визитов
 */
data class ActiveVisitListResult(
    val visits: List<ActiveVisit>
)
