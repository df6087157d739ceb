/*
 * Bundles a gift group with its organization so both can travel through a Parcel, writing the
 * group as a Parcelable and the organization as a Serializable. The Creator must read them back in
 * that same order, group first.
 */
package ru.evnovel.guestapp.ui.activity.stamps.gift

import android.os.Parcel
import android.os.Parcelable
import com.redmadrobot.plazius.model.app.OrganizationInfo
import ru.evnovel.guestapp.core.model.gift.GiftGroup

data class GiftGroupScreenData(val giftGroup: GiftGroup, val organization: OrganizationInfo) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(giftGroup, flags)
        parcel.writeSerializable(organization)
    }

    class Creator : Parcelable.Creator<GiftGroupScreenData> {
        override fun createFromParcel(parcel: Parcel): GiftGroupScreenData {
            val giftGroup =
                parcel.readParcelable<GiftGroup>(GiftGroupScreenData::class.java.classLoader)
            val organization = parcel.readSerializable() as OrganizationInfo
            // A null group read from the parcel throws NullPointerException here instead of
            // producing half-built screen data.
            return GiftGroupScreenData(giftGroup!!, organization)
        }

        override fun newArray(size: Int): Array<GiftGroupScreenData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiftGroupScreenData> = Creator()
    }
}
