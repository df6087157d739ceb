/*
 * Three payment stages of an order: not paid, partially paid, or paid.
 */
package com.redmadrobot.evnovel.model.app

enum class OrderPaymentState {
    NOT_PAID,
    PARTIALLY_PAID, PAID
}
