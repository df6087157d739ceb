package com.redmadrobot.evnovel.checkout2

/**
 * Sealed, so an exhaustive when over these commands must handle both cases.
 */
sealed class CloseButtonCommand {
    // Показать кнопку крестика для закрытия экрана, при canGoBack = true показываем стрелку "назад" вместо крестика
    data class ShowCloseButton(val canGoBack: Boolean): CloseButtonCommand()
    // Скрыть кнопку крестика для закрытия экрана
    object HideCloseButton: CloseButtonCommand()
}
