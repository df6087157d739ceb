/*
 * Wraps a Coupon so that it can travel as a Parcelable intent extra.
 */
package ru.evnovel.guestapp.ui.features.coupon

import android.os.Parcel
import android.os.Parcelable
import ru.evnovel.guestapp.core.model.Coupon

data class CouponScreenData(
    val coupon: Coupon
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes only the nested coupon, which is the one field createFromParcel reads back.
        parcel.writeParcelable(coupon, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponScreenData> {
        override fun createFromParcel(parcel: Parcel): CouponScreenData {
            // This uses this class's class loader to load Coupon. It throws if the parcel holds
            // null.
            return CouponScreenData(parcel.readParcelable<Coupon>(CouponScreenData::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<CouponScreenData?> {
            return arrayOfNulls(size)
        }
    }

}
