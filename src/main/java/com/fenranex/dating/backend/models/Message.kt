/*
 * A conversation message model built from the GraphQL MessageFragment, with its optional photo and
 * video turned into their own models. It also round-trips through a Parcel, nesting the photo and
 * video as parcelables and writing the timestamps with writeDateTimeToParcel and
 * readDateTimeFromParcel.
 */
package com.fenranex.dating.backend.models

import android.os.Parcel
import android.os.Parcelable
import com.backend.fragment.MessageFragment
import com.fenranex.dating.backend.base.BackendParcelable
import org.joda.time.DateTime

/**
 * A message of a conversation: a text body, a photo or a video. Parcelled in field order.
 */
class Message : BackendParcelable {

    var id: String
    var conversationId: String
    var body: String?
    var photo: Photo?
    var type: String
    var userId: String
    var video: Video?
    var createdAt: DateTime
    var updatedAt: DateTime

    constructor(data: MessageFragment) {
        id = data.id
        conversationId = data.conversationId
        body = data.body
        // A missing photo or photo fragment leaves photo null; the same holds for video below.
        photo = data.photo?.fragments?.photoFragment?.let { Photo(it) }
        type = data.type
        userId = data.userId
        video = data.video?.fragments?.videoFragment?.let { Video(it) }
        createdAt = data.createdAt
        updatedAt = data.updatedAt
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(id)
        writeString(conversationId)
        writeString(body)
        // writeParcelable can take null, so a message without a photo or video reads back with
        // null there.
        writeParcelable(photo, flags)
        writeString(type)
        writeString(userId)
        writeParcelable(video, flags)
        writeDateTimeToParcel(createdAt)
        writeDateTimeToParcel(updatedAt)
    }

    /**
     * Must read in exactly writeToParcel's order. Required strings that come back null fall back
     * to empty, while body stays nullable.
     */
    constructor(parcel: Parcel) {
        id = parcel.readString() ?: ""
        conversationId = parcel.readString() ?: ""
        body = parcel.readString()
        // The class loader must be able to find Photo's CREATOR; the same applies to Video below.
        photo = parcel.readParcelable(Photo::class.java.classLoader)
        type = parcel.readString() ?: ""
        userId = parcel.readString() ?: ""
        video = parcel.readParcelable(Video::class.java.classLoader)
        createdAt = parcel.readDateTimeFromParcel()
        updatedAt = parcel.readDateTimeFromParcel()
    }

    companion object CREATOR : Parcelable.Creator<Message> {
        override fun createFromParcel(parcel: Parcel) = Message(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Message>(size)
    }
}
