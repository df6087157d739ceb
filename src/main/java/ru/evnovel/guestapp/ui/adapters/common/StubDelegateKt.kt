package ru.evnovel.guestapp.ui.adapters.common
