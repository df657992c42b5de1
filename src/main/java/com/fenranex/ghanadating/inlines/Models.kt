package com.fenranex.ghanadating.inlines

import com.fenranex.dating.backend.models.Conversation
import com.fenranex.dating.backend.models.Message
import com.fenranex.ghanadating.base.cloud.models.DiscoveryUser
import com.fenranex.ghanadating.base.cloud.models.NormalConversation
import com.fenranex.ghanadating.models.room.RoomMessage
import com.fenranex.dating.backend.models.DiscoveryUser as BackendDiscoveryUser

/**
 * The conversation as the app keeps it: the partner gives the title and the photo. Values that
 * are null are left out of the map, as RoomConversation.toNormalConversation does.
 */
fun Conversation.toModel(): NormalConversation {
    val map = HashMap<String, Any>()

    fun putIfNotNull(field: String, value: Any?) {
        if (value != null) {
            map[field] = value
        }
    }

    putIfNotNull("conversationId", id)
    putIfNotNull("portalId", portalId)
    putIfNotNull("updatedAt", updatedAt.toDate())
    putIfNotNull("title", partner.displayName)
    putIfNotNull("lastMessageType", lastMessage?.type)
    putIfNotNull("lastMessageBody", lastMessage?.body)
    putIfNotNull("lastMessagePhotoId", lastMessage?.photo?.id)
    putIfNotNull("lastMessageVideoId", lastMessage?.video?.id)
    putIfNotNull("photoThumbnailUrl", partner.profilePhoto.thumbnail.url)
    putIfNotNull("photoOriginalUrl", partner.profilePhoto.original.url)
    putIfNotNull("unreadMessagesCount", unreadMessagesCount)
    putIfNotNull("lastMessageReceivedAt", lastMessageCreatedAt?.toDate())
    // ISO text, which the conversation paging parses back as its cursor.
    putIfNotNull("lastMessageReceivedAtString", lastMessageCreatedAt?.toString())
    putIfNotNull("blocked", blocked)
    putIfNotNull("partnerUserInfoId", partner.userInfoId)
    putIfNotNull("partnerUserId", partner.userId)
    putIfNotNull("favorite", favorite)
    return NormalConversation(map)
}

/**
 * The app's copy of a backend profile. The distance is rounded down to whole km.
 */
fun BackendDiscoveryUser.toModel(): DiscoveryUser {
    val user = DiscoveryUser(userId, userInfoId)
    displayName?.let { user.displayName = it }
    user.age = age
    user.online = online
    location?.let { location ->
        location.distance?.let { user.distance = it.toInt() }
        user.country = location.country
        user.city = location.city
    }
    user.profilePhotoId = profilePhoto.id
    user.profilePhotoThumbnailUrl = profilePhoto.thumbnail.url
    user.profilePhotoOriginalUrl = profilePhoto.original.url
    user.profilePhotosCount = profilePhotosCount
    user.children = children
    user.lastActiveAt = lastActiveAt.toDate()
    user.occupation = occupation
    user.maritalStatus = maritalStatus
    user.lookingForRelationship = lookingForRelationship
    user.education = education
    user.followersCount = followersCount
    return user
}

fun BackendDiscoveryUser.isOnlineStatus(): Boolean = online

/**
 * The message as stored on the device; a photo or video message keeps the ids and addresses of
 * its media.
 */
fun Message.toModel(): RoomMessage {
    val message = RoomMessage(id, conversationId)
    message.type = type
    message.userId = userId
    message.body = body
    message.createdAt = createdAt.toDate()
    message.photoId = photo?.id
    message.photoThumbnailUrl = photo?.thumbnail?.url
    message.videoId = video?.id
    return message
}
