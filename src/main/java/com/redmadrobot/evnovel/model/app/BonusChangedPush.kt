/*
 * A Push subclass that adds the organization whose bonuses changed to the alert.
 */
package com.redmadrobot.evnovel.model.app

/**
 * Пуш об изменении бонусов
 */
class BonusChangedPush(
	alert: String,
	val organizationId: String
) : Push(alert) {
    companion object {
		private const val serialVersionUID = 1L
	}
}
