/*
 * Holds a user card: profile photo, optional location, ids, optional profile details, counts and
 * activity flags, built from a DiscoveryUserFragment or restored from a Parcel. Conversation and
 * FeedPost nest it through writeParcelable, so its write and read sequences must stay in lockstep,
 * with the same fifteen fields in the same order.
 */
package com.fenranex.dating.backend.models

import android.os.Parcel
import android.os.Parcelable
import com.backend.fragment.DiscoveryUserFragment
import com.fenranex.dating.backend.base.BackendParcelable
import org.joda.time.DateTime

class DiscoveryUser : BackendParcelable {

    var profilePhoto: Photo
    var location: Location?
    var userId: String
    var userInfoId: String
    var displayName: String?
    var age: Int?
    var profilePhotosCount: Int
    var children: Boolean
    var lastActiveAt: DateTime
    var occupation: String?
    var maritalStatus: String?
    var lookingForRelationship: String?
    var education: String?
    var followersCount: Int
    var online: Boolean

    constructor (discoveryUser: DiscoveryUserFragment) {
        profilePhoto = Photo(discoveryUser.profilePhoto.fragments.photoFragment)
        // Null when the fragment lacks a location or its location fragment.
        location = discoveryUser.location?.fragments?.locationFragment?.let { Location(it) }
        userId = discoveryUser.userId
        userInfoId = discoveryUser.userInfoId
        displayName = discoveryUser.displayName
        age = discoveryUser.age
        profilePhotosCount = discoveryUser.profilePhotosCount
        children = discoveryUser.children
        lastActiveAt = discoveryUser.lastActiveAt
        occupation = discoveryUser.occupation
        maritalStatus = discoveryUser.maritalStatus
        lookingForRelationship = discoveryUser.lookingForRelationship
        education = discoveryUser.education
        followersCount = discoveryUser.followersCount
        online = discoveryUser.online
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        // Photo and location go first, and the reader must load them first too, or every later
        // field shifts.
        writeParcelable(profilePhoto, flags)
        writeParcelable(location, flags)
        writeString(userId)
        writeString(userInfoId)
        // writeString accepts null, so optional text fields need no marker and read back as null.
        writeString(displayName)
        // The nullable Int goes through the optional helper, matched by readOptionalIntFromParcel,
        // because plain writeInt cannot carry null.
        writeOptionalIntToParcel(age)
        writeInt(profilePhotosCount)
        writeBooleanToParcel(children)
        // Unlike the conversation dates, this date uses the DateTime helper pair rather than
        // string conversion.
        writeDateTimeToParcel(lastActiveAt)
        writeString(occupation)
        writeString(maritalStatus)
        writeString(lookingForRelationship)
        writeString(education)
        writeInt(followersCount)
        writeBooleanToParcel(online)
    }

    constructor(parcel: Parcel) {
        // The profile photo is required, so !! throws if null was written, while location may come
        // back null.
        profilePhoto = parcel.readParcelable(Photo::class.java.classLoader)!!
        location = parcel.readParcelable(Location::class.java.classLoader)
        // Missing ids become empty strings rather than null.
        userId = parcel.readString() ?: ""
        userInfoId = parcel.readString() ?: ""
        displayName = parcel.readString()
        age = parcel.readOptionalIntFromParcel()
        profilePhotosCount = parcel.readInt()
        children = parcel.readBooleanFromParcel()
        lastActiveAt = parcel.readDateTimeFromParcel()
        occupation = parcel.readString()
        maritalStatus = parcel.readString()
        lookingForRelationship = parcel.readString()
        education = parcel.readString()
        followersCount = parcel.readInt()
        online = parcel.readBooleanFromParcel()
    }

    companion object CREATOR : Parcelable.Creator<DiscoveryUser> {
        override fun createFromParcel(parcel: Parcel) = DiscoveryUser(parcel)
        override fun newArray(size: Int) = arrayOfNulls<DiscoveryUser>(size)
    }
}
