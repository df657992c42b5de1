/*
 * Carries a user's id and whether they have a profile photo, moving between a UserInfoFragment,
 * this object and a Parcel. Both Parcel paths handle the id first, then the flag.
 */
package com.fenranex.dating.backend.models

import android.os.Parcel
import android.os.Parcelable
import com.backend.fragment.UserInfoFragment
import com.fenranex.dating.backend.base.BackendParcelable

// Model for UserInfo. It keeps the info about a user, and wraps a UserInfoFragment object
class UserInfo : BackendParcelable {
    var id: String
    var hasProfilePhoto: Boolean

    constructor(parcel: Parcel) : super() {
        // A null id becomes an empty string.
        id = parcel.readString() ?: ""
        // The flag uses the inherited boolean helpers, so reading must use the counterpart of the
        // writer called in writeToParcel.
        hasProfilePhoto = readBooleanFromParcel(parcel)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        writeBooleanToParcel(parcel, hasProfilePhoto)
    }

    constructor(data: UserInfoFragment) : super() {
        id = data.id
        hasProfilePhoto = data.hasProfilePhoto
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            return UserInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
