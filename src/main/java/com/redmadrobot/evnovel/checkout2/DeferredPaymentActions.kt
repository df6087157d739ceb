/*
 * Holds an action builder with a fixed style and order-check flag. Each invoke calls the builder
 * again and stores nothing, so results are not cached between calls.
 */
package com.redmadrobot.evnovel.checkout2

/**
 * Defers building the actions until invoked.
 */
internal class DeferredPaymentActions(
    private val action: (DialogButtonStyle, Boolean) -> List<ScreenEffect>,
    private val style: DialogButtonStyle,
    private val invokeOrderCheck: Boolean,
) : () -> List<ScreenEffect> {

    override fun invoke(): List<ScreenEffect> = getActions()

    fun getActions(): List<ScreenEffect> {
        return action.invoke(style, invokeOrderCheck)
    }
}
