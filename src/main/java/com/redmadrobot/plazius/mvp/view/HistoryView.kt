package com.redmadrobot.plazius.mvp.view

import android.content.Intent
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.plazius.presentation.views.RootView
import com.redmadrobot.evnovel.ui.history.adapter2.HistoryAdapterItem
import ru.evnovel.guestapp.dto.HistoryDetailParams

/** Интерфейс экрана с историей */
interface HistoryView : RootView {
    /**
     * Показать заголовок
     * @param title заголовок истории
     */
    fun showHistoryTitle(title: String)

    /**
     * Показать список историй
     * @param history список историй
     */
    fun showHistoryItems(history: List<AdapterItem<HistoryAdapterItem>>)

    /**
     * Открыть окно с детальной инфой
     * @param params параметры инфы
     */
    fun openHistoryDetail(params: HistoryDetailParams)

    /** Скрыть экран */
    fun refreshHistory()

    /** Показать заглушку */
    fun showHistoryEmpty()

    /** Скрыть заглушку */
    fun hideHistoryEmpty()

    /** Обновить список */
    fun hideHistory()

    /**
     * Вызвать интент
     * @param intent интент
     */
    fun handleIntent(intent: Intent)

    /** Отчистить истории */
    fun clearHistory()
}
