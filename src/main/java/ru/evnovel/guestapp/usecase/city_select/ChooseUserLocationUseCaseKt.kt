package ru.evnovel.guestapp.usecase.city_select
