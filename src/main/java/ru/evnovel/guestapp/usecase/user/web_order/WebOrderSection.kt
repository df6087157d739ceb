/*
 * Lists the web-order sections, each with the lowercase string key it carries.
 */
package ru.evnovel.guestapp.usecase.user.web_order

enum class WebOrderSection(val section: String) {
    ABONEMENT("abonnement"),
    VITRINA("vitrina"),
    PREORDER("preorder"),
    DELIVERY("delivery")
}
