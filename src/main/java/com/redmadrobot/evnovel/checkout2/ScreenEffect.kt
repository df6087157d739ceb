package com.redmadrobot.evnovel.checkout2

/**
 * View эффекты, которые нельзя привязать к конкретному экрану модуля
 */ sealed class ScreenEffect {
    /**
     * Carries ready message text rather than a resource id.
     */
    data class ShowError(val message: String) : ScreenEffect()
    object EmptyEffect : ScreenEffect()
    object ClearEffect : ScreenEffect()
}
