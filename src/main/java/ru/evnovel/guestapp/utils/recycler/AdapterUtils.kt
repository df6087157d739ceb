/*
 * Turns diff callbacks and pagination state into lists for recycler adapters. The campaigns
 * builder picks one of three shapes: a lone error item, a lone empty item, or the data framed by
 * an edge item at each end.
 */
package ru.evnovel.guestapp.utils.recycler

import androidx.recyclerview.widget.DiffUtil
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.extensions.ListUtils
import com.redmadrobot.plazius.navigation.PaginationState
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult
import ru.evnovel.guestapp.model.campaigns.CampaignsEmptyItem
import ru.evnovel.guestapp.model.common.ErrorItem
import ru.evnovel.guestapp.model.common.FirstErrorItem
import ru.evnovel.guestapp.model.common.LoadingItem
import ru.evnovel.meyramgroup.R

/**
 * DiffUtil.calculateDiff runs on the calling thread; the result is paired with the new list so the
 * two can be applied together.
 */
fun DiffUtil.Callback.calculateDiff(newList: List<DisplayableItem>) = DataDiffResult(newList, DiffUtil.calculateDiff(this))

/**
 * Builds the campaigns list: a single error or empty item when there is no data,
 * otherwise the data surrounded by error or loading items for both ends.
 */
fun <Entity : DisplayableItem, ReloadConditionData> PaginationState<Entity, ReloadConditionData>.produceCampaignsPaginationList(
    resourceManager: ResourceProvider,
    externalDataList: List<DisplayableItem> = this.dataList
): List<DisplayableItem> {

    val baseError = resourceManager.getString(R.string.error_label)

    return when {
        // The state's own error text comes first, and the generic label is used only when that
        // text is null.
        isEmptyWithError() -> ListUtils.singletonList(FirstErrorItem(errorText = this.error ?: baseError))
        isEmptyWithoutError() -> ListUtils.singletonList(CampaignsEmptyItem())
        else -> {

            // Each edge gets an error item if loading there failed, else a loading item while more
            // remains, else nothing. For example, with allLoadedStart true and no start error,
            // nothing goes before the data.
            val errorStart: List<DisplayableItem> =
                if (this.hasLoadingErrorStart) ListUtils.singletonList(
                    ErrorItem(
                        this.error ?: baseError
                    )
                )
                else if (!this.allLoadedStart) ListUtils.singletonList(LoadingItem)
                else emptyList<DisplayableItem>()

            val errorEnd: List<DisplayableItem> =
                if (this.hasLoadingErrorEnd) ListUtils.singletonList(
                    ErrorItem(
                        this.error ?: baseError
                    )
                )
                else if (!this.allLoadedEnd) ListUtils.singletonList(LoadingItem)
                else emptyList<DisplayableItem>()

            return errorStart + externalDataList + errorEnd
        }
    }
}
