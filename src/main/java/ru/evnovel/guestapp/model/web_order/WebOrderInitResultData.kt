/*
 * Wraps a single WebOrderInitResult in a non-null data property.
 */
package ru.evnovel.guestapp.model.web_order

class WebOrderInitResultData(
        val data: WebOrderInitResult
)
