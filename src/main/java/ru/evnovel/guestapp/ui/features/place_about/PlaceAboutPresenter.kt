/*
 * Drives the place-about screen: on first view attach it uses PlaceAboutScreenData to pick a data
 * source, builds a PlaceAboutScreenAction and passes it to the view state. Rank screens that have
 * a wallet load rank data through PlaceRankUseCase. Every other case maps the PlaceAboutType
 * itself to fixed descriptive content. Both chains end in processPlaceAboutAction, which forwards
 * the title and items to showAbout. The ResourceProvider is shared by the mapping steps and by
 * getCurrencySymbol.
 */
package ru.evnovel.guestapp.ui.features.place_about

import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.reservationUseCase
import com.redmadrobot.evnovel.extensions.subscribeIgnore
import com.redmadrobot.evnovel.extensions.toSingle
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.push.ResourceProvider
import ru.evnovel.guestapp.model.place.PlaceAboutType
import ru.evnovel.guestapp.usecase.place.PlaceRankUseCase

class PlaceAboutPresenter(
    private val placeAboutScreenData: PlaceAboutScreenData,
    private val placeRankUseCase: PlaceRankUseCase,
    private val resourceManager: ResourceProvider
) : BasePresenter<PlaceAboutView>() {
    
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
    
        getAbout()
    }
    
    private fun getAbout() {
        // RANK with a wallet loads live rank data. RANK with a null organizationWithWallet falls
        // back to the same fixed-description path that BONUSES and COUPON use.
        when (placeAboutScreenData.placeAboutType) {
            PlaceAboutType.RANK -> {
                val wallet = placeAboutScreenData.organizationWithWallet
                
                if (wallet != null) {
                    getRanks(wallet)
                } else {
                    getAboutData(placeAboutScreenData.placeAboutType)
                }
            }
            else -> {
                getAboutData(placeAboutScreenData.placeAboutType)
            }
        }
    }
    
    /**
     * The use case result is mapped by the Triple extension in the mapping file, so it arrives as
     * organization, rank list and an Int.
     */
    private fun getRanks(organizationWithWallet: OrganizationWithWallet) = safeSubscribe{
        placeRankUseCase.getPlaceWithRankData(organizationWithWallet)
            .map { it.toPlaceAboutScreenAction(resourceManager) }
            .applyIoToMain()
            .subscribeIgnore(this::processPlaceAboutAction)
    }
    
    private fun getAboutData(placeAboutType: PlaceAboutType) = safeSubscribe{
        placeAboutType.toSingle()
            .map { it.toPlaceAboutScreenAction(resourceManager) }
            .applyIoToMain()
            .subscribeIgnore(this::processPlaceAboutAction)
    }
    
    /**
     * The when covers the sealed class without an else, so any new action subtype needs a branch
     * here.
     */
    private fun processPlaceAboutAction(action: PlaceAboutScreenAction) =
        when (action) {
            is PlaceAboutScreenAction.ShowAboutData -> {
                viewState.showAbout(action.title, action.aboutData)
            }
        }
    
    fun getCurrencySymbol(currencyInfo: CurrencyInfo) : String =
        currencyInfo.reservationUseCase(resourceManager)
}
