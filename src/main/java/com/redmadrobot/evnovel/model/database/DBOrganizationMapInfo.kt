/*
 * Declares the mutable fields of an organization map record and requires Parcelable, so
 * implementers can be bundled.
 */
package com.redmadrobot.evnovel.model.database

import android.os.Parcelable

interface DBOrganizationMapInfo : Parcelable {
    var id: String
    var name: String
    var address: String
    var source: String
    var latitude: Double
    var longitude: Double
    var logoImageUrl: String
    var supportedFeatures: String
}
