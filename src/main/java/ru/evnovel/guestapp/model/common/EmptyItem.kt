package ru.evnovel.guestapp.model.common

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

/**
 * Класс DisplayableItem, используемый для отображения состояния пустого экрана
 *
 */
data class EmptyItem(val title: String? = null, val buttonText: String? = null) : DisplayableItem
