package ru.evnovel.guestapp.presentation.view.active_search

import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.presentation.views.RootView
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult
import ru.evnovel.guestapp.ui.model.dto.SearchParamsData

/**
 * Each call on this view is sent through ActiveSearchView$$State. There it is recorded as a
 * command and delivered to every attached view.
 */
interface ActiveSearchView : RootView {

    /**
     * Обновить данные, актуальные с точки зрения таб-бара.
     */
    fun showContent(data: DataDiffResult<List<DisplayableItem>>)

    /**
     * Замечено изменение координат сервисом геолокации - пусть VM передаст их обработчикам.
     */
    fun onCoordinatesUpdated(userCoordinates: Coordinates?)

    /**
     * Очистить ленту, если параметры фильтра были сброшены.
     */
    fun clearSearchFilters()

    /**
     * Сбросить текст в поисковой строке.
     */
    fun clearSearchField()

    /**
     * Переключение на таб-бар "Поиск", с установленными в нем параметрами.
     */
    fun switchToSearchTab(searchParamsData: SearchParamsData)

    /**
     * Переключения на страницу карточки заведения.
     */
    fun switchToPlaceScreen(afishaId: Long)

    /**
     * Закрыть экран и вернуться на предыдущий (если таковой имеется).
     */
    fun closeScreen()

}
