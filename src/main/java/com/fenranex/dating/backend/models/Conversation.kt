/*
 * Models a conversation built from a ConversationFragment, nesting a DiscoveryUser partner and an
 * optional last Message, and round-trips it through a Parcel. Writing and the Parcel constructor
 * walk the fields in one fixed order, so a new field must go in at the same position in both.
 */
package com.fenranex.dating.backend.models

import android.os.Parcel
import android.os.Parcelable
import com.backend.fragment.ConversationFragment
import com.fenranex.dating.backend.base.BackendParcelable
import org.joda.time.DateTime

class Conversation : BackendParcelable {

    var id: String
    var portalId: String
    var partner: DiscoveryUser
    var lastMessage: Message?
    var unreadMessagesCount: Int
    var blocked: Boolean
    var favorite: Boolean
    var lastMessageCreatedAt: DateTime?
    var createdAt: DateTime
    var updatedAt: DateTime

    constructor(conversation: ConversationFragment) {
        id = conversation.id
        portalId = conversation.portalId
        partner = DiscoveryUser(conversation.partner.fragments.discoveryUserFragment)
        // Stays null when the fragment has no last message, no fragments or no message fragment.
        lastMessage = conversation.lastMessage?.fragments?.messageFragment?.let { Message(it) }
        unreadMessagesCount = conversation.unreadMessagesCount
        blocked = conversation.blocked
        favorite = conversation.favorite
        lastMessageCreatedAt = conversation.lastMessageCreatedAt
        createdAt = conversation.createdAt
        updatedAt = conversation.updatedAt
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(id)
        writeString(portalId)
        writeParcelable(partner, flags)
        // May write null, and the reader below accepts null in this slot.
        writeParcelable(lastMessage, flags)
        writeInt(unreadMessagesCount)
        writeBooleanToParcel(blocked)
        writeBooleanToParcel(favorite)
        // The nullable date uses the optional helper, which the reader pairs with
        // readOptionalDateTimeFromParcel.
        writeOptionalDateTimeToParcel(lastMessageCreatedAt)
        // Required dates travel as their string form and are parsed back by the DateTime string
        // constructor.
        writeString(createdAt.toString())
        writeString(updatedAt.toString())
    }

    constructor(parcel: Parcel) {
        id = parcel.readString() ?: ""
        portalId = parcel.readString() ?: ""
        // The partner is required, so a null parcelable here throws.
        partner = parcel.readParcelable(DiscoveryUser::class.java.classLoader)!!
        lastMessage = parcel.readParcelable(Message::class.java.classLoader)
        unreadMessagesCount = parcel.readInt()
        blocked = parcel.readBooleanFromParcel()
        favorite = parcel.readBooleanFromParcel()
        lastMessageCreatedAt = parcel.readOptionalDateTimeFromParcel()
        createdAt = DateTime(parcel.readString())
        updatedAt = DateTime(parcel.readString())
    }

    companion object CREATOR : Parcelable.Creator<Conversation> {
        override fun createFromParcel(parcel: Parcel) = Conversation(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Conversation>(size)
    }
}
