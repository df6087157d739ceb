package com.redmadrobot.evnovel.checkout2

/**
 * Команда на управление тулбаром
 */
sealed class ToolbarCommand {
    // Показать или скрыть кнопку Split
    data class ShowSplitButton(val showSplitButton: Boolean) : ToolbarCommand()
    // Очистить данные тулбара
    object ToolbarClear : ToolbarCommand()
    // Переоткрыть тулбар
    object ToolbarReset : ToolbarCommand()
    // Скрыть тулбар
    object ToolbarHide : ToolbarCommand()
}
