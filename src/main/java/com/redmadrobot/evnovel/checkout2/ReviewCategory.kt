package com.redmadrobot.evnovel.checkout2

import com.redmadrobot.evnovel.ids.AppResources

/** Категория обзора */
enum class ReviewCategory(val resourceId: Int) {
    /** Музыка */
    MUSIC(AppResources.StringRes.review_music) ,
    /** Еда */
    FOOD(AppResources.StringRes.review_food) ,
    /** Обслуживание */
    SERVICE(AppResources.StringRes.review_service) ,
    /** Интерьер */
    INTERIOR(AppResources.StringRes.review_interior) ,
    /** Атмосфера */
    AMBIANCE(AppResources.StringRes.review_ambiance) ,
    /** Время ожидания */
    WAITING_TIME(AppResources.StringRes.review_wait_time) ,
    /** Чистота */
    CLEANNESS(AppResources.StringRes.review_cleanness) ,
    /** Бар */
    BAR(AppResources.StringRes.review_bar)
}
