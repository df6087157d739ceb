/*
 * Holds the outcomes of starting a web order: usable result data, a failed request, or URLs that
 * could not be parsed.
 */
package ru.evnovel.guestapp.usecase.user.web_order

import ru.evnovel.guestapp.model.web_order.WebOrderInitResult

sealed class InitWebOrderState : WebOrderScreenState() {
    class InitWebOrderSuccess(val webOrderInitResult: WebOrderInitResult) : InitWebOrderState()
    class InitWebOrderError(val error: Throwable) : InitWebOrderState()
    class InitWebOrderUrlError(val message: String) : InitWebOrderState()
}
