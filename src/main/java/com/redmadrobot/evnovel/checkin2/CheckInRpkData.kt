/*
 * UI state for the RPK check-in view. It bundles the icons, the barcode state, the barcode content
 * and whether to show the cheque-code entry button.
 */
package com.redmadrobot.evnovel.checkin2

import com.redmadrobot.evnovel.model.common.Url

data class CheckInRpkData(
  val iconRes: Int?,
  val organizationIconUrl: Url?,
  val barcodeState: BarcodeState,
  val barcodeData: BarcodeData,
  val showEnterChequeCodeButton: Boolean
) {

  companion object {
    /**
     * default builds the hidden, empty state once, on first access through lazy, and returns that
     * same instance afterwards; use copy to vary fields.
     */
    val default: CheckInRpkData
      get() = defaultLazy.value

    private val defaultLazy = lazy {
      CheckInRpkData(
        iconRes = null,
        organizationIconUrl = null,
        barcodeState = BarcodeState.HiddenState,
        barcodeData = BarcodeData.NoBarcode,
        showEnterChequeCodeButton = false
      )
    }
  }
}
