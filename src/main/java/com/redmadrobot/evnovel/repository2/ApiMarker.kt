package com.redmadrobot.evnovel.repository2

/**
 * Интерфейс-маркер без методов
 */
interface ApiMarker
