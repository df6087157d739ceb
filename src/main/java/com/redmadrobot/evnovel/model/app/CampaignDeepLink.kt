package com.redmadrobot.evnovel.model.app

/**
 * Производный класс диплинка на кампанию
 */
data class CampaignDeepLink(
	val campaignId: String
) : DeepLink()
