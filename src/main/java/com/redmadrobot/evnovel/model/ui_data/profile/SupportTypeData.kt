/*
 * Support options form a sealed set: a default entry and an external app entry that also carries a
 * URL. Every option is a displayable, serializable item with a title.
 */
package com.redmadrobot.evnovel.model.ui_data.profile

import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.ids.R
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import java.io.Serializable

sealed class SupportTypeData(
    val title: String,
) : DisplayableItem, Serializable {

    class DefaultSupportData(title: String) : SupportTypeData(title)
    class ExternalAppData(title: String, val url: String) : SupportTypeData(title)

    companion object {
        /**
         * Resolves the default title through the given resource provider each time it is called.
         */
        fun getDefaultSupportData(resourceManager: ResourceProvider) = DefaultSupportData(
            resourceManager.getString(R.string.support_chooser_default_title)
        )
    }
}
