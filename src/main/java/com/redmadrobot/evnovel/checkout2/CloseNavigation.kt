package com.redmadrobot.evnovel.checkout2

import com.redmadrobot.evnovel.params.referrer.ReferrerParams

/**
 * Команды навигации, которые выполняются по закрытии модуля
 */
sealed class CloseNavigation : ScreenEffect() {
    // Закрываем модуль и демонстрируем модуль с данными для получения реферальной ссылки
    data class CloseAndShowReferrer(val params: ReferrerParams) : CloseNavigation()
    // Закрываем модуль и возвращаемся назад, если shouldOpenMain=false, или открываем главный экран приложения, если true
    data class Close(val shouldOpenMain: Boolean) : CloseNavigation()
}
