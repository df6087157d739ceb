/*
 * Declares an empty router interface for gift groups, requiring nothing of implementers.
 */
package ru.evnovel.guestapp.presentation.router.gift_group

interface GiftGroupRouter
