/*
 * Models a feed post with like and comment counters, its author as a nested DiscoveryUser and an
 * optional Photo. It is created from a FeedPostFragment or from a Parcel, using the same six-field
 * order in which it is written.
 */
package com.fenranex.dating.backend.models

import android.os.Parcel
import android.os.Parcelable
import com.backend.fragment.FeedPostFragment
import com.fenranex.dating.backend.base.BackendParcelable
import org.joda.time.DateTime

class FeedPost : BackendParcelable {

    var id: String
    var likesCount: Int
    var commentsCount: Int
    var discoveryUser: DiscoveryUser
    var photo: Photo?
    var publishedAt: DateTime

    constructor(data: FeedPostFragment) {
        id = data.id
        likesCount = data.likesCount
        commentsCount = data.commentsCount
        discoveryUser = DiscoveryUser(data.discoveryUser.fragments.discoveryUserFragment)
        // Null when the post has no photo or the photo fragment is absent.
        photo = data.photo?.fragments?.photoFragment?.let { Photo(it) }
        publishedAt = data.publishedAt
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(id)
        writeInt(likesCount)
        writeInt(commentsCount)
        writeParcelable(discoveryUser, flags)
        // The photo may be null, and the reader below leaves it nullable while the author uses !!.
        writeParcelable(photo, flags)
        writeDateTimeToParcel(publishedAt)
    }

    constructor(parcel: Parcel) {
        id = parcel.readString() ?: ""
        likesCount = parcel.readInt()
        commentsCount = parcel.readInt()
        discoveryUser = parcel.readParcelable(DiscoveryUser::class.java.classLoader)!!
        photo = parcel.readParcelable(Photo::class.java.classLoader)
        // The date is last on both sides and is read through the helper paired with
        // writeDateTimeToParcel.
        publishedAt = parcel.readDateTimeFromParcel()
    }

    companion object CREATOR : Parcelable.Creator<FeedPost> {
        override fun createFromParcel(parcel: Parcel) = FeedPost(parcel)
        override fun newArray(size: Int) = arrayOfNulls<FeedPost>(size)
    }
}
