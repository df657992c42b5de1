/*
 * Builds Report rows of three kinds and lists them one kind at a time. A caller creates an empty
 * Report, calls one init method, which writes the type string and that kind's fields, and saves
 * it; nothing here saves. findAll filters on the same type strings, so the TYPE constants are what
 * ties writing to reading. Calling a second init on the same object overwrites type and any field
 * it sets, but keeps the fields the first call set that the second leaves null.
 */
package com.fenranex.ghanadating.models

import com.parse.FindCallback
import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ParseQuery

/**
 * A complaint or a feedback sent by a user. Built empty and filled by one of the init methods;
 * values that are null are left unset.
 */
@ParseClassName("Report")
class Report : ParseObject() {

    val reason: String?
        get() = getString(FIELD_REASON)

    val body: String?
        get() = getString(FIELD_BODY)

    /**
     * A null value skips the put, so an optional column stays absent rather than cleared. A value
     * put earlier on this object is kept.
     */
    private fun putIfNotNull(field: String, value: Any?) {
        if (value != null) {
            put(field, value)
        }
    }

    fun initFeedback(portal: Portal?, language: Language, reason: String?, body: String) {
        put(FIELD_TYPE, TYPE_FEEDBACK)
        putIfNotNull(FIELD_PORTAL, portal)
        put(FIELD_LANGUAGE, language)
        putIfNotNull(FIELD_REASON, reason)
        put(FIELD_BODY, body)
    }

    /**
     * This kind is the only one with a required reason and no language; body may be null.
     */
    fun initTopicComplaint(portal: Portal, reason: String, body: String?) {
        put(FIELD_TYPE, TYPE_TOPIC_COMPLAINT)
        put(FIELD_PORTAL, portal)
        put(FIELD_REASON, reason)
        putIfNotNull(FIELD_BODY, body)
    }

    /**
     * Both targetUserInfo and targetUser are optional, so a complaint may carry either, both or
     * neither.
     */
    fun initUserComplaint(portal: Portal?, language: Language, targetUserInfo: UserInfo?, targetUser: User?, reason: String?, body: String) {
        put(FIELD_TYPE, TYPE_USER_COMPLAINT)
        putIfNotNull(FIELD_PORTAL, portal)
        put(FIELD_LANGUAGE, language)
        putIfNotNull(FIELD_TARGET_USER_INFO, targetUserInfo)
        putIfNotNull(FIELD_TARGET_USER, targetUser)
        putIfNotNull(FIELD_REASON, reason)
        put(FIELD_BODY, body)
    }

    companion object {
        val FIELD_TYPE = "type"
        val FIELD_PORTAL = "portal"
        val FIELD_LANGUAGE = "language"
        val FIELD_TARGET_USER_INFO = "targetUserInfo"
        val FIELD_TARGET_USER = "targetUser"
        val FIELD_REASON = "reason"
        val FIELD_BODY = "body"

        val TYPE_USER_COMPLAINT = "userComplaint"
        val TYPE_TOPIC_COMPLAINT = "topicComplaint"
        val TYPE_FEEDBACK = "feedback"

        private const val PAGE_SIZE = 20

        /**
         * One page of the reports of this type, newest first, with the reported user and the
         * user's profile photo.
         */
        fun findAll(page: Int, type: String, callback: FindCallback<Report>) {
            // Page 0 skips 0 rows and page 2 skips 40, each page holding at most 20. The nested
            // include on targetUser's profile photo also brings targetUser itself in Parse.
            ParseQuery.getQuery(Report::class.java)
                .whereEqualTo(FIELD_TYPE, type)
                .include(FIELD_TARGET_USER + "." + User.FIELD_PROFILE_PHOTO)
                .include(FIELD_TARGET_USER_INFO)
                .orderByDescending("createdAt")
                .setLimit(PAGE_SIZE)
                .setSkip(page * PAGE_SIZE)
                .findInBackground(callback)
        }
    }
}
