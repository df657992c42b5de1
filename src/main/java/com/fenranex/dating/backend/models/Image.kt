/*
 * A Parcelable holder for one image's url, width and height, filled from the GraphQL fragment or
 * rebuilt from a Parcel.
 */
package com.fenranex.dating.backend.models

import android.os.Parcel
import android.os.Parcelable
import com.backend.fragment.ImageFragment

// Model for Image. It keeps one size of a photo, and wraps an ImageFragment object
class Image : Parcelable {
    var url: String
    var width: Int
    var height: Int

    /**
     * Reads in writeToParcel's order (url, width, height); a null url comes back as an empty
     * string.
     */
    constructor(parcel: Parcel) {
        url = parcel.readString() ?: ""
        width = parcel.readInt()
        height = parcel.readInt()
    }

    constructor(data: ImageFragment) {
        url = data.url
        width = data.width
        height = data.height
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The name CREATOR is what Android looks up to rebuild an Image from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            return Image(parcel)
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }
}
