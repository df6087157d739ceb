/*
 * Defines a class that takes no constructor arguments and has no members.
 */
package ru.evnovel.guestapp.presentation.router.gift_group

class GiftGroupRouterImpl(
)
