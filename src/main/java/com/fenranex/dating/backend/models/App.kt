/*
 * Wraps an AppFragment as a Parcelable model holding a default Portal and a list of portals, each
 * converted from its portal fragment. It is restored from a Parcel in the same field order in
 * which it is written.
 */
package com.fenranex.dating.backend.models

import android.os.Parcel
import android.os.Parcelable
import com.backend.fragment.AppFragment
import com.fenranex.dating.backend.base.BackendParcelable

class App : BackendParcelable {

    var id: String
    var androidIdentifier: String
    var defaultPortal: Portal
    var portalsList: List<Portal>

    constructor(data: AppFragment) {
        id = data.id
        androidIdentifier = data.androidIdentifier
        defaultPortal = Portal(data.defaultPortal.fragments.portalFragment)
        portalsList = data.portalsList.map { Portal(it.fragments.portalFragment) }
    }

    override fun describeContents() = 0

    /**
     * Field order here must match the Parcel constructor exactly, because a parcel is read back by
     * position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(id)
        writeString(androidIdentifier)
        writeParcelable(defaultPortal, flags)
        writeTypedList(portalsList)
    }

    constructor(parcel: Parcel) {
        id = parcel.readString() ?: ""
        androidIdentifier = parcel.readString() ?: ""
        // The !! throws if the written Portal was null. Missing strings above fall back to empty.
        defaultPortal = parcel.readParcelable(Portal::class.java.classLoader)!!
        portalsList = parcel.createTypedArrayList(Portal.CREATOR)!!
    }

    companion object CREATOR : Parcelable.Creator<App> {
        override fun createFromParcel(parcel: Parcel) = App(parcel)
        override fun newArray(size: Int) = arrayOfNulls<App>(size)
    }
}
