package com.redmadrobot.plazius.checkout2

/**
 * Commands for the check screen itself rather than for one of its blocks.
 */
sealed class CheckScreenCommand {
    // Показать кнопку "назад" вместо крестика, если isBack = true
    data class CloseButton(val isBack: Boolean) : CheckScreenCommand()
    // Показать подсказку о бонусах Спасибо
    object ShowSpasiboHint : CheckScreenCommand()
}
