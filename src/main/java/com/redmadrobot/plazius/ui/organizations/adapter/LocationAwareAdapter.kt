package com.redmadrobot.plazius.ui.organizations.adapter

import android.location.Location
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.evnovel.ui.adapter.BaseItemAdapter

/**
 * Базовый адаптер для списков, которые могут отображать локацию
 */
abstract class LocationAwareAdapter<VH : RecyclerView.ViewHolder>(
        clickListener: (OrganizationWithWallet) -> Unit,
        loadPrevListener: () -> Unit,
        loadNextListener: () -> Unit
) : BaseItemAdapter<OrganizationWithWallet, VH>(
        clickListener, loadPrevListener, loadNextListener
) {

    /**
     * Null until setLocation is first called; subclasses read it only through location.
     */
    private var currentLocation: Location? = null

    /**
     * Локация пользователя
     */
    protected val location: Location?
        get() = currentLocation

    /**
     * Автоматически вызывает анимации для измененных элементов
     */
    override fun changeItems(newValues: List<AdapterItem<OrganizationWithWallet>>) {
        // The diff is computed against the old items before they are replaced, because the
        // callback reads both lists.
        val diffResult = DiffUtil.calculateDiff(
                OrganizationWalletDiffCallback(
                        items,
                        newValues
                )
        )
        // A mutable copy is kept so that later changes to the caller's list do not affect the
        // adapter.
        items = newValues.toMutableList()
        // Dispatched after items is replaced so that rebinds triggered by the diff read the new
        // list.
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Обновить локацию и перерисовать все видимые элементы
     */
    fun setLocation(location: Location) {
        // Stored before the empty check, so a location set before any data arrives is used on the
        // first bind.
        currentLocation = location
        // With one non-ITEM row the range would be from 1 to -1, which gives a count of -1.
        if (items.isEmpty()) return
        // Находим первый элемент из списка.
        val visibleFirstPosition =
                if (items.firstOrNull()?.type == AdapterItem.ViewType.ITEM) 0 else 1
        // Находим последний элемент списка.
        val visibleLastPosition =
                if (items.lastOrNull()?.type == AdapterItem.ViewType.ITEM) items.size - 1
                else items.size - 2
        // Перерисовываем все видимые холдеры, чтобы изменить расстояние
        notifyItemRangeChanged(visibleFirstPosition, visibleLastPosition - visibleFirstPosition + 1)
    }
}
