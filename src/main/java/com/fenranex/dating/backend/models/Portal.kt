/*
 * Builds a portal from a PortalFragment or restores it from a Parcel. writeToParcel and the Parcel
 * constructor share one order: id, then language.
 */
package com.fenranex.dating.backend.models

import android.os.Parcel
import android.os.Parcelable
import com.backend.fragment.PortalFragment
import com.fenranex.dating.backend.base.BackendParcelable

// Model for Portals. It wraps a Portal object under PortalFragment
class Portal : BackendParcelable {
    var id: String
    var language: Language

    constructor(parcel: Parcel) : super() {
        id = parcel.readString() ?: ""
        // Throws if the parcel held a null language, since the field is not nullable.
        language = parcel.readParcelable(Language::class.java.classLoader)!!
    }

    constructor(data: PortalFragment) : super() {
        id = data.id
        // Language is built from the nested languageFragment rather than keeping the fragment
        // itself.
        language = Language(data.language.fragments.languageFragment)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(language, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Portal> {
        override fun createFromParcel(parcel: Parcel): Portal {
            return Portal(parcel)
        }

        override fun newArray(size: Int): Array<Portal?> {
            return arrayOfNulls(size)
        }
    }

}
