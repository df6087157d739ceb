/*
 * Declares the calls an agreements-signing screen receives: picking a rules document, opening a
 * PDF URI, showing a rule screen, reporting an error and showing loading.
 */
package ru.evnovel.guestapp.presentation.view.start

import android.net.Uri
import com.redmadrobot.plazius.bonuses2.InformationItem
import com.redmadrobot.plazius.presentation.views.RootView

interface SignAgreementsView : RootView {

    fun showRulesPicker(informationUrlTypes: List<InformationItem>)

    fun openPdfUriViewActivity(
        uri: Uri,
        errorMessage: Int
    )

    fun showRuleInformationScreen(informationUrlTypeKey: InformationItem.InformationType)

    fun showAgreementsError(errorMessage: String)

    fun showLoading()

}
