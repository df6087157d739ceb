package ru.evnovel.guestapp.usecase.place
