package ru.evnovel.guestapp.model.common

/**
 * Тип заказа в веб-версии из выбранной организации
 *
 */
enum class WebOrderType {
    PREORDER,
    VITRINA,
    ABONEMENT,
    DELIVERY
}
