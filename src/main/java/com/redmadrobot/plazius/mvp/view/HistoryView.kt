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
    fun showTitle(title: String)

    /**
     * Показать список историй
     * @param history список историй
     */
    fun showHistory(history: List<AdapterItem<HistoryAdapterItem>>)

    /**
     * Открыть окно с детальной инфой
     * @param params параметры инфы
     */
    fun openHistoryDetail(params: HistoryDetailParams)

    /** Скрыть экран */
    fun hideScreen()

    /** Показать заглушку */
    fun showStub()

    /** Скрыть заглушку */
    fun hideStub()

    /** Обновить список */
    fun updateHistory()

    /**
     * Вызвать интент
     * @param intent интент
     */
    fun handleIntent(intent: Intent?)

    /** Отчистить истории */
    fun clearHistory()
}
