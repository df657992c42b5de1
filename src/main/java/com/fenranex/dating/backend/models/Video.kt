/*
 * Holds a video's id, pixel size, name and url, copied field by field from a VideoFragment or
 * restored from a Parcel. Fields go into the Parcel as id, width, height, name, url and must be
 * read back in that exact order, since a Parcel has no field names.
 */
package com.fenranex.dating.backend.models

import android.os.Parcel
import android.os.Parcelable
import com.backend.fragment.VideoFragment

// Model for Video. It keeps the info of a video, and wraps a VideoFragment object
class Video : Parcelable {
    var id: String
    var width: Int
    var height: Int
    var name: String
    var url: String

    constructor(parcel: Parcel) {
        // Any string read back as null becomes an empty string, so id, name and url are never null
        // after restoring.
        id = parcel.readString() ?: ""
        width = parcel.readInt()
        height = parcel.readInt()
        name = parcel.readString() ?: ""
        url = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeString(name)
        parcel.writeString(url)
    }

    constructor(video: VideoFragment) {
        id = video.id
        width = video.width
        height = video.height
        name = video.name
        url = video.url
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Video> {
        override fun createFromParcel(parcel: Parcel): Video {
            return Video(parcel)
        }

        override fun newArray(size: Int): Array<Video?> {
            return arrayOfNulls(size)
        }
    }

}
