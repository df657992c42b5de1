/*
 * Pairs a visited user with the time of the last visit, built from a ProfileVisitFragment or a
 * Parcel. The Parcel constructor reads id, user and time in the same order writeToParcel writes
 * them. The DateTime goes through the inherited read and write helpers, which must stay a matching
 * pair.
 */
package com.fenranex.dating.backend.models

import android.os.Parcel
import android.os.Parcelable
import com.backend.fragment.ProfileVisitFragment
import com.fenranex.dating.backend.base.BackendParcelable
import org.joda.time.DateTime

// Model for profile visit. It wraps a profile visit object under ProfileVisitFragment.
class ProfileVisit : BackendParcelable {
    var id: String
    var discoveryUser: DiscoveryUser
    var lastVisitAt: DateTime

    constructor(parcel: Parcel) : super() {
        id = parcel.readString() ?: ""
        // The !! turns a null user in the parcel into an exception instead of a null field.
        discoveryUser = parcel.readParcelable(DiscoveryUser::class.java.classLoader)!!
        lastVisitAt = readDateTimeFromParcel(parcel)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(discoveryUser, flags)
        writeDateTimeToParcel(parcel, lastVisitAt)
    }

    constructor(data: ProfileVisitFragment) : super() {
        id = data.id
        discoveryUser = DiscoveryUser(data.discoveryUser.fragments.discoveryUserFragment)
        lastVisitAt = data.lastVisitAt
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileVisit> {
        override fun createFromParcel(parcel: Parcel): ProfileVisit {
            return ProfileVisit(parcel)
        }

        override fun newArray(size: Int): Array<ProfileVisit?> {
            return arrayOfNulls(size)
        }
    }

}
