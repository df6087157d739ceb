package ru.evnovel.guestapp.ui.view
