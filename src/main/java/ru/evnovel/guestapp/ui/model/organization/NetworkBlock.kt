package ru.evnovel.guestapp.ui.model.organization

import com.redmadrobot.evnovel.model.app.Network

/**
 * Блок, в котором описывается сеть, к которой принадлежит организация
 */
data class NetworkBlock(val network: Network) : PlaceTabData()
