/*
 * Describes one participant row in a split-order list: a title, avatar data and whether the row is
 * enabled.
 */
package com.redmadrobot.evnovel.model.app.split_order

data class SplitOrderParticipantItem(
    val titleInfo: TitleInfo,
    val avatarInfo: SplitOrderAvatarInfo,
    val isEnabled: Boolean
) : SplitOrderParticipantListItem() {

    /**
     * Marks the title as either a name or a phone number.
     */
    sealed class TitleInfo {

        /**
         * Either kind may hold null.
         */
        abstract val title: String?

        data class Name(override val title: String?) : TitleInfo()

        data class Phone(override val title: String?) : TitleInfo()
    }
}
