/*
 * Declares the wallet screen's view contract: show a list together with its precomputed DiffUtil
 * result, show a stub, and open place details by guid.
 */
package ru.evnovel.guestapp.presentation.view.profile.wallets

import androidx.recyclerview.widget.DiffUtil
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.presentation.views.RootView

interface WalletsView : RootView {

    fun showData(data: List<DisplayableItem>, diffResult: DiffUtil.DiffResult)

    fun showStub()

    fun onPlaceDetailsClicked(guid: String)

}
