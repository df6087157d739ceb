/*
 * Declares the closed set of navigation targets the place screen can request. Each subclass
 * carries only the data its destination needs, and because the hierarchy is sealed, a `when` over
 * PlaceNavigationAction can cover every case without an else branch.
 */
package ru.evnovel.guestapp.usecase.place

import com.google.android.gms.maps.model.LatLng
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import ru.evnovel.guestapp.core.model.Abonement
import ru.evnovel.guestapp.core.model.Coupon
import ru.evnovel.guestapp.core.model.gift.Gift
import ru.evnovel.guestapp.core.model.gift.GiftGroup
import ru.evnovel.guestapp.dto.map.MapParams
import ru.evnovel.guestapp.model.GalleryItem
import ru.evnovel.guestapp.model.common.WebOrderType
import ru.evnovel.guestapp.model.place.PlaceAboutType

sealed class PlaceNavigationAction {

    class SwitchToPlacesAction(val mapParams: MapParams) : PlaceNavigationAction()

    class SwitchToWebOrderAction(val organizationId: String, val webOrderType: WebOrderType) : PlaceNavigationAction()

    class SwitchToGalleryAction(val photos: List<GalleryItem>) : PlaceNavigationAction()

    /**
     * Gift and gift-group targets both carry the OrganizationInfo alongside the item itself.
     */
    class SwitchToGiftAction(val gift: Gift, val organization: OrganizationInfo) : PlaceNavigationAction()

    class SwitchToAbonementAction(val abonement: Abonement) : PlaceNavigationAction()

    class SwitchToCouponAction(val coupon: Coupon) : PlaceNavigationAction()

    class SwitchToMapAppAction(val address: String, val coordinates: LatLng) : PlaceNavigationAction()

    /**
     * organizationWithWallet defaults to null, so an about section can be requested without wallet
     * data.
     */
    class SwitchToPlaceAboutAction(val type: PlaceAboutType, val organizationWithWallet: OrganizationWithWallet? = null) : PlaceNavigationAction()

    class SwitchToGiftGroupAction(val giftGroup: GiftGroup, val organization: OrganizationInfo) : PlaceNavigationAction()
}
