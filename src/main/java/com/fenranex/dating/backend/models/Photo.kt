/*
 * Holds one photo's id, owner id, two image sizes and like count, built either from a
 * PhotoFragment or from a Parcel. writeToParcel and the Parcel constructor must keep the same
 * field order, because fields are read back by position. CREATOR lets Android rebuild instances.
 */
package com.fenranex.dating.backend.models

import android.os.Parcel
import android.os.Parcelable
import com.backend.fragment.PhotoFragment

class Photo : Parcelable {
    var id: String
    var userId: String?
    var thumbnail: Image
    var original: Image
    var likesCount: Int

    @Suppress("DuplicatedCode")
    constructor(parcel: Parcel) {
        // A null id read back becomes an empty string, while userId keeps a null as null.
        id = parcel.readString() ?: ""
        userId = parcel.readString()
        // The !! throws if an image was written to the parcel as null.
        thumbnail = parcel.readParcelable(Image::class.java.classLoader)!!
        original = parcel.readParcelable(Image::class.java.classLoader)!!
        likesCount = parcel.readInt()
    }

    constructor(data: PhotoFragment) {
        id = data.id
        userId = data.userId
        thumbnail = Image(data.thumbnail.fragments.imageFragment)
        original = Image(data.original.fragments.imageFragment)
        likesCount = data.likesCount
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(userId)
        parcel.writeParcelable(thumbnail, flags)
        parcel.writeParcelable(original, flags)
        parcel.writeInt(likesCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Photo> {
        override fun createFromParcel(parcel: Parcel): Photo {
            return Photo(parcel)
        }

        override fun newArray(size: Int): Array<Photo?> {
            return arrayOfNulls(size)
        }
    }
}
