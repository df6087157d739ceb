/*
 * Place-screen loyalty states: no loyalty, loading, loaded PlaceLoyalty data, or an error with
 * display text.
 */
package ru.evnovel.guestapp.usecase.place

sealed class LoyaltyState : PlaceScreenState() {
    object HasNotLoyalty : LoyaltyState()
    object LoyaltyLoading : LoyaltyState()
    data class LoyaltyData(val placeLoyalty: PlaceLoyalty) : LoyaltyState()
    data class LoyaltyError(val text: String) : LoyaltyState()
}
