package ru.evnovel.guestapp.core.di

/**
 * Контракт доступа к набору утилитарных сервисов других модулей.
 */
interface DataToolsProvider
