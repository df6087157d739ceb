package ru.evnovel.guestapp.core.di

/**
 * Marker type for whatever manages DI components.
 */
interface ComponentController
