/*
 * Models the barcode to show at check-in: either a number with an optional image, or no barcode.
 * The factory picks the variant from an organization's feature codes and checks
 * RPK_CODE_WITH_BARCODE before RPK_CODE, so a list holding both yields the variant with the image.
 */
package com.redmadrobot.evnovel.checkin2

import android.graphics.Bitmap
import com.redmadrobot.evnovel.model.enum_to_splitt.OrganizationFeatureCode

sealed class BarcodeData {
  data class Code(
    val barcodeNumber: String,
    val barcodeImage: Bitmap? = null
  ) : BarcodeData()

  object NoBarcode : BarcodeData()

  companion object BarcodeDataFactory {
    // The barcode image is only kept when the organization supports barcode rendering
    fun createBarcodeData(
      barcode: BarcodeContent,
      supportedFeatures: List<OrganizationFeatureCode>
    ): BarcodeData {
      // A feature list containing neither code, including an empty list, gives NoBarcode.
      return when {
        supportedFeatures.contains(OrganizationFeatureCode.RPK_CODE_WITH_BARCODE) -> {
          Code(
            barcodeNumber = barcode.text,
            barcodeImage = barcode.bitmap
          )
        }
        // Keeps only the number; barcodeImage falls back to its default of null.
        supportedFeatures.contains(OrganizationFeatureCode.RPK_CODE) -> {
          Code(
            barcodeNumber = barcode.text
          )
        }
        else -> NoBarcode
      }
    }
  }
}
