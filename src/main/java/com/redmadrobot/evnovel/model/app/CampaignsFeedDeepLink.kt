package com.redmadrobot.evnovel.model.app

/**
 * Производный класс диплинка на ленту кампаний
 */
object CampaignsFeedDeepLink : DeepLink()
