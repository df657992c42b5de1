/*
 * Holds one photo's id, image URLs, optional original dimensions and like count, and passes it
 * between Android components as a Parcelable. The companion builds instances either from a
 * PhotoFieldsFragment query result or from a Parcel. writeToParcel and the Parcel constructor must
 * handle the fields in the same order.
 */
package com.fenranex.ghanadating.base.cloud.models

import android.os.Parcel
import android.os.Parcelable
import fragment.PhotoFieldsFragment

class PhotoModel: Parcelable {

    var id = ""
    var thumbnailUrl: String? = null
    var originalUrl: String? = null
    var originalWidth: Int? = null
    var originalHeight: Int? = null
    var likesCount = 0

    constructor(id: String) {
        this.id = id
    }

    companion object CREATOR : Parcelable.Creator<PhotoModel> {

        /**
         * Starts from the id and copies each optional fragment field only when it is non-null, so
         * absent ones keep their defaults: null URLs and dimensions, and zero likes.
         */
        fun init(data: PhotoFieldsFragment): PhotoModel {
            val item = PhotoModel(data.id)
            data.thumbnailUrl?.let {
                item.thumbnailUrl = it
            }
            data.originalUrl?.let {
                item.originalUrl = it
            }
            data.originalWidth?.let {
                item.originalWidth = it
            }
            data.originalHeight?.let {
                item.originalHeight = it
            }
            data.likesCount?.let {
                item.likesCount = it
            }
            return item
        }

        override fun createFromParcel(parcel: Parcel): PhotoModel {
            return PhotoModel(parcel)
        }

        override fun newArray(size: Int): Array<PhotoModel?> {
            return arrayOfNulls(size)
        }
    }
    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * would shift every later value.
     */
    constructor(parcel: Parcel) {
        id = parcel.readString() ?: ""
        thumbnailUrl = parcel.readString()
        originalUrl = parcel.readString()
        // -1 marks a missing dimension
        val width = parcel.readInt()
        originalWidth = if (width != -1) {
            width
        } else null
        val height = parcel.readInt()
        originalHeight = if (height != -1) {
            height
        } else null
        likesCount = parcel.readInt()
    }

    /**
     * Nothing is written when dest is null. A width of 1080 is written as 1080 and a null width as
     * -1, which the Parcel constructor turns back into null.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(id)
        dest?.writeString(thumbnailUrl)
        dest?.writeString(originalUrl)
        dest?.writeInt(originalWidth ?: -1)
        dest?.writeInt(originalHeight ?: -1)
        dest?.writeInt(likesCount)
    }

    override fun describeContents(): Int {
        return 0
    }
}
