/*
 * A Parcelable location of a user, made of a distance, a country and a city that may each be null,
 * taken from a LocationFragment or rebuilt from a Parcel.
 */
package com.fenranex.dating.backend.models

import android.os.Parcel
import android.os.Parcelable
import com.backend.fragment.LocationFragment

// Model for Location. It keeps where a user is, and wraps a LocationFragment object
class Location : Parcelable {
    var distance: Double?
    var country: String?
    var city: String?

    constructor(parcel: Parcel) {
        // writeValue records the value's type, so a null distance reads back as null instead of
        // 0.0.
        distance = parcel.readValue(Double::class.java.classLoader) as Double?
        country = parcel.readString()
        // Country and city are read without an empty-string fallback, so nulls stay null.
        city = parcel.readString()
    }

    constructor(data: LocationFragment) {
        distance = data.distance
        country = data.country
        city = data.city
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(distance)
        parcel.writeString(country)
        parcel.writeString(city)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android reads CREATOR when it unparcels a Location.
     */
    companion object CREATOR : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location {
            return Location(parcel)
        }

        override fun newArray(size: Int): Array<Location?> {
            return arrayOfNulls(size)
        }
    }
}
