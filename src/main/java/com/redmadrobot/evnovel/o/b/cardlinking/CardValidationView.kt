/*
 * Extends CardLinkView, so implementers must also provide its four close and switch operations.
 */
package com.redmadrobot.evnovel.o.b.cardlinking

interface CardValidationView : CardLinkView {

    fun showLoading()
    fun showContent()
    fun showError(message: String)
    fun showValidateAttemptsExceeded()
    fun toggleKeyboard(visible: Boolean)
    fun closeWithoutBonuses()
}
