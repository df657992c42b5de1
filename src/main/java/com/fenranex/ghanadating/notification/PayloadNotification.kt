/*
 * Parses a push payload JSON object at construction into a type, conversation and message ids, and
 * optional display extras. Only a "type" of "newMessage" fills these fields; any other or missing
 * type leaves type NONE and the rest null.
 */
package com.fenranex.ghanadating.notification

import org.json.JSONObject

class PayloadNotification(private val payload: JSONObject) {

    private val typeKey = "type"
    private val conversationIdKey = "conversationId"
    private val messageIdKey = "messageId"
    private val extrasKey = "extras"

    private val newMessageValue = "newMessage"

    enum class Type {
        NEW_MESSAGE, NONE
    }

    var type = Type.NONE
    var conversationId : String? = null
    var messageId : String? = null
    var extras : Extras? = null

    init {
        if (payload.has(typeKey)) {
            when (payload.getString(typeKey)) {
                newMessageValue -> {
                    parseNewMessage()
                }
            }
        }
    }

    private fun parseNewMessage() {
        type = Type.NEW_MESSAGE
        // getString throws JSONException when the key is missing, so a newMessage payload without
        // both ids makes construction fail.
        conversationId = payload.getString(conversationIdKey)
        messageId = payload.getString(messageIdKey)
        if (payload.has(extrasKey)) {
            extras = Extras().apply {
                setup(payload.getJSONObject(extrasKey))
            }
        }
    }

    class Extras {
        var profilePhotoUrl = ""
        var displayName = ""
        var messageType = ""
        var body = ""

        /**
         * Each key is optional; a missing one leaves its field as an empty string.
         */
        fun setup(data: JSONObject) {
            if (data.has("profilePhotoUrl")) {
                profilePhotoUrl = data.getString("profilePhotoUrl")
            }
            if (data.has("displayName")) {
                displayName = data.getString("displayName")
            }
            if (data.has("messageType")) {
                messageType = data.getString("messageType")
            }
            if (data.has("body")) {
                body = data.getString("body")
            }
        }
    }
}
