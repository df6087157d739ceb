package ru.evnovel.guestapp.ui.adapters.organization.info
