/*
 * Declares two calls a presenter can make on the ranks screen: show rank content, and switch to
 * ranks info for one place.
 */
package com.redmadrobot.plazius.o.b.u.organization

import com.redmadrobot.evnovel.rank.PlaceRankContent
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.plazius.presentation.views.RootView

interface RanksView : RootView {

    fun showContent(item: PlaceRankContent)

    fun switchToRanksInfoScreen(userPlace: OrganizationInfo)

}
