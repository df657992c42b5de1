/*
 * Wraps the Parse row that holds one user's profile and settings. Getters read straight from the
 * fields on this object. Every write goes through one private update path that puts the value and
 * then saves in the background, so getters see the new value before the save ends. The companion
 * holds the column names, the stored answer values, a loader that brings the user and photo along,
 * and mappers that turn stored answers into localized text. findNewConversationsAsync fetches
 * conversations and writes them to the on-device store.
 */
package com.fenranex.ghanadating.models

import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.cloud.ConversationController
import com.fenranex.ghanadating.base.cloud.models.NormalConversation
import com.fenranex.ghanadating.inlines.toSingle
import com.fenranex.ghanadating.models.room.RoomConversation
import com.parse.GetCallback
import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ParseQuery
import io.reactivex.Single
import rx.bolts2.RxTask
import java.util.Date

/**
 * A user's profile details and settings, one per user. Every update method saves at once; its
 * callback, when given, gets this object and the save error (null on success).
 */
@ParseClassName("UserInfo")
class UserInfo : ParseObject() {

    /**
     * The cast is not nullable, so reading this throws when no user is set. The user's own fields
     * carry data only when the query included FIELD_USER, as find does.
     */
    val user: User
        get() = getParseUser(FIELD_USER) as User

    val isAdmin: Boolean
        /**
         * The renamed JVM getter keeps the property from clashing with the isAdmin() function
         * below, which would otherwise have the same signature.
         */
        @JvmName("isAdminValue")
        get() = getBoolean(FIELD_IS_ADMIN)

    /**
     * Returns the same value as the property, for callers that call it as a function.
     */
    fun isAdmin(): Boolean = isAdmin

    /**
     * getBoolean gives false for an unset field, so an unknown state reads as not premium.
     */
    val isPremium: Boolean
        get() = getBoolean(FIELD_IS_PREMIUM)

    /**
     * Null when unset. isPremium reads only its own flag and does not look at this date.
     */
    val premiumExpiresAt: Date?
        get() = getDate(FIELD_PREMIUM_EXPIRES_AT)

    val isOnline: Boolean
        get() = getBoolean(FIELD_IS_ONLINE)

    /**
     * Falls back to the last update of this row when no activity was recorded.
     */
    val lastActiveAt: Date
        get() = getDate(FIELD_LAST_ACTIVE_AT) ?: updatedAt

    /**
     * getInt gives 0 when the field is unset.
     */
    val followersCount: Int
        get() = getInt(FIELD_FOLLOWERS_COUNT)

    val gender: String?
        get() = getString(FIELD_GENDER)

    val birthday: Date?
        get() = getDate(FIELD_BIRTHDAY)

    val settingsShowLastActiveAt: Boolean
        get() = getBoolean(FIELD_SETTINGS_SHOW_LAST_ACTIVE_AT)

    val settingsDiscoveryEnable: Boolean
        get() = getBoolean(FIELD_SETTINGS_DISCOVERY_ENABLE)

    val settingsDiscoveryShowMen: Boolean
        get() = getBoolean(FIELD_SETTINGS_DISCOVERY_SHOW_MEN)

    val settingsDiscoveryShowWomen: Boolean
        get() = getBoolean(FIELD_SETTINGS_DISCOVERY_SHOW_WOMEN)

    /**
     * In km; -1 or 0 means any distance.
     */
    val settingsDiscoveryDistance: Int
        get() = getInt(FIELD_SETTINGS_DISCOVERY_DISTANCE)

    /**
     * Kept in its own column. This getter does not look at settingsDiscoveryDistance.
     */
    val isDiscoveryDistanceEnable: Boolean
        get() = getBoolean(FIELD_IS_DISCOVERY_DISTANCE_ENABLE)

    /**
     * 0 when unset. The min and max bounds are saved by separate update calls, so keeping min at
     * or below max falls to the caller.
     */
    val settingsDiscoveryAgeMin: Int
        get() = getInt(FIELD_SETTINGS_DISCOVERY_AGE_MIN)

    val settingsDiscoveryAgeMax: Int
        get() = getInt(FIELD_SETTINGS_DISCOVERY_AGE_MAX)

    /**
     * May hold any string. getFilterLookingForRelationshipNameByValue shows everything but the
     * three relationship kinds as any.
     */
    val settingsDiscoveryFilterLookingFor: String?
        get() = getString(FIELD_SETTINGS_DISCOVERY_FILTER_LOOKING_FOR)

    val settingsDiscoveryFilterMaritalStatus: String?
        get() = getString(FIELD_SETTINGS_DISCOVERY_FILTER_MARITAL_STATUS)

    val settingsDiscoveryFilterChildren: String?
        get() = getString(FIELD_SETTINGS_DISCOVERY_FILTER_CHILDREN)

    val settingsDiscoveryOccupation: String?
        get() = getString(FIELD_SETTINGS_DISCOVERY_OCCUPATION)

    /**
     * The odd doubled name matches the stored key, which also repeats Discovery.
     */
    val settingsDiscoveryDiscoveryEducation: String?
        get() = getString(FIELD_SETTINGS_DISCOVERY_EDUCATION)

    val settingsDiscoveryMaritalStatus: String?
        get() = getString(FIELD_SETTINGS_DISCOVERY_MARITAL_STATUS)

    /**
     * Read as a Boolean, though the children filter column holds a string.
     */
    val settingsDiscoveryDiscoveryChildren: Boolean
        get() = getBoolean(FIELD_SETTINGS_DISCOVERY_CHILDREN)

    val settingsDiscoveryDiscoveryLookingForRelationship: String?
        get() = getString(FIELD_SETTINGS_DISCOVERY_LOOKING_FOR_RELATIONSHIP)

    // Callers read these notification settings both as properties and with their getter calls.

    val settingsNotificationVibrationEnable: Boolean
        /**
         * The rename frees the JVM name getSettingsNotificationVibrationEnable for the explicit
         * function below. The LED, sounds, private message and profile visit settings use the same
         * renaming.
         */
        @JvmName("settingsNotificationVibrationEnableValue")
        get() = getBoolean(FIELD_SETTINGS_NOTIFICATION_VIBRATION_ENABLE)

    fun getSettingsNotificationVibrationEnable(): Boolean = settingsNotificationVibrationEnable

    val settingsNotificationLedEnable: Boolean
        @JvmName("settingsNotificationLedEnableValue")
        get() = getBoolean(FIELD_SETTINGS_NOTIFICATION_LED_ENABLE)

    fun getSettingsNotificationLedEnable(): Boolean = settingsNotificationLedEnable

    val settingsNotificationSoundsEnable: Boolean
        @JvmName("settingsNotificationSoundsEnableValue")
        get() = getBoolean(FIELD_SETTINGS_NOTIFICATION_SOUNDS_ENABLE)

    fun getSettingsNotificationSoundsEnable(): Boolean = settingsNotificationSoundsEnable

    val settingsNotificationPrivateMessage: Boolean
        @JvmName("settingsNotificationPrivateMessageValue")
        get() = getBoolean(FIELD_SETTINGS_NOTIFICATION_PRIVATE_MESSAGE)

    fun getSettingsNotificationPrivateMessage(): Boolean = settingsNotificationPrivateMessage

    val settingsNotificationNewProfileVisits: Boolean
        @JvmName("settingsNotificationNewProfileVisitsValue")
        get() = getBoolean(FIELD_SETTINGS_NOTIFICATION_NEW_PROFILE_VISITS)

    fun getSettingsNotificationNewProfileVisits(): Boolean = settingsNotificationNewProfileVisits

    /**
     * Has only this function form, with no property. It reads false when unset.
     */
    fun getSettingsNotificationConversationGroupMessage(): Boolean =
        getBoolean(FIELD_SETTINGS_NOTIFICATION_CONVERSATION_GROUP_MESSAGE)

    fun getSettingsNotificationNewLikedMe(): Boolean =
        getBoolean(FIELD_SETTINGS_NOTIFICATION_NEW_LIKED_ME)

    /**
     * put happens before the save, so a failed save still leaves the new value on this object. The
     * callback receives this same object, not a fresh copy, and the error, which is null on
     * success.
     */
    private fun update(field: String, value: Any, callback: GetCallback<UserInfo>?) {
        put(field, value)
        saveInBackground { e -> callback?.done(this, e) }
    }

    /**
     * Each update method writes one column through update. The value type must match what its
     * getter reads, for example a String for gender and a Date for birthday.
     */
    fun updateGender(value: String, callback: GetCallback<UserInfo>?) =
        update(FIELD_GENDER, value, callback)

    fun updateBirthday(value: Date, callback: GetCallback<UserInfo>?) =
        update(FIELD_BIRTHDAY, value, callback)

    fun updateSettingsShowLastActiveAt(value: Boolean, callback: GetCallback<UserInfo>?) =
        update(FIELD_SETTINGS_SHOW_LAST_ACTIVE_AT, value, callback)

    fun updateSettingsDiscoveryEnable(value: Boolean, callback: GetCallback<UserInfo>?) =
        update(FIELD_SETTINGS_DISCOVERY_ENABLE, value, callback)

    fun updateSettingsDiscoveryShowMen(value: Boolean, callback: GetCallback<UserInfo>?) =
        update(FIELD_SETTINGS_DISCOVERY_SHOW_MEN, value, callback)

    fun updateSettingsDiscoveryShowWomen(value: Boolean, callback: GetCallback<UserInfo>?) =
        update(FIELD_SETTINGS_DISCOVERY_SHOW_WOMEN, value, callback)

    /**
     * Saved as given, so -1 and 0 are both kept and both read back as any distance.
     */
    fun updateSettingsDiscoveryDistance(value: Int, callback: GetCallback<UserInfo>?) =
        update(FIELD_SETTINGS_DISCOVERY_DISTANCE, value, callback)

    /**
     * Saved alone, with no check against the max bound; the same holds for the max update below.
     */
    fun updateSettingsDiscoveryAgeMin(value: Int, callback: GetCallback<UserInfo>?) =
        update(FIELD_SETTINGS_DISCOVERY_AGE_MIN, value, callback)

    fun updateSettingsDiscoveryAgeMax(value: Int, callback: GetCallback<UserInfo>?) =
        update(FIELD_SETTINGS_DISCOVERY_AGE_MAX, value, callback)

    fun updateSettingsDiscoveryOccupation(value: String, callback: GetCallback<UserInfo>?) =
        update(FIELD_SETTINGS_DISCOVERY_OCCUPATION, value, callback)

    fun updateSettingsDiscoveryMaritalStatus(value: String, callback: GetCallback<UserInfo>?) =
        update(FIELD_SETTINGS_DISCOVERY_MARITAL_STATUS, value, callback)

    fun updateSettingsDiscoveryEducation(value: String, callback: GetCallback<UserInfo>?) =
        update(FIELD_SETTINGS_DISCOVERY_EDUCATION, value, callback)

    /**
     * Writes a Boolean into the same column that settingsDiscoveryDiscoveryChildren reads.
     */
    fun updateSettingsDiscoveryChildren(value: Boolean, callback: GetCallback<UserInfo>?) =
        update(FIELD_SETTINGS_DISCOVERY_CHILDREN, value, callback)

    fun updateSettingsDiscoveryLookingForRelationship(value: String, callback: GetCallback<UserInfo>?) =
        update(FIELD_SETTINGS_DISCOVERY_LOOKING_FOR_RELATIONSHIP, value, callback)

    /**
     * Any string is saved. The filter mappers show unknown values as any.
     */
    fun updateSettingsDiscoveryFilterLookingFor(value: String, callback: GetCallback<UserInfo>?) =
        update(FIELD_SETTINGS_DISCOVERY_FILTER_LOOKING_FOR, value, callback)

    fun updateSettingsDiscoveryFilterMaritalStatus(value: String, callback: GetCallback<UserInfo>?) =
        update(FIELD_SETTINGS_DISCOVERY_FILTER_MARITAL_STATUS, value, callback)

    fun updateSettingsDiscoveryFilterChildren(value: String, callback: GetCallback<UserInfo>?) =
        update(FIELD_SETTINGS_DISCOVERY_FILTER_CHILDREN, value, callback)

    fun updateSettingsNotificationVibrationEnable(value: Boolean, callback: GetCallback<UserInfo>?) =
        update(FIELD_SETTINGS_NOTIFICATION_VIBRATION_ENABLE, value, callback)

    fun updateSettingsNotificationLedEnable(value: Boolean, callback: GetCallback<UserInfo>?) =
        update(FIELD_SETTINGS_NOTIFICATION_LED_ENABLE, value, callback)

    fun updateSettingsNotificationSoundsEnable(value: Boolean, callback: GetCallback<UserInfo>?) =
        update(FIELD_SETTINGS_NOTIFICATION_SOUNDS_ENABLE, value, callback)

    fun updateSettingsNotificationNewTopics(value: Boolean, callback: GetCallback<UserInfo>?) =
        update(FIELD_SETTINGS_NOTIFICATION_NEW_TOPICS, value, callback)

    fun updateSettingsNotificationPrivateMessage(value: Boolean, callback: GetCallback<UserInfo>?) =
        update(FIELD_SETTINGS_NOTIFICATION_PRIVATE_MESSAGE, value, callback)

    fun updateSettingsNotificationConversationGroupMessage(value: Boolean, callback: GetCallback<UserInfo>?) =
        update(FIELD_SETTINGS_NOTIFICATION_CONVERSATION_GROUP_MESSAGE, value, callback)

    fun updateSettingsNotificationNewProfileVisits(value: Boolean, callback: GetCallback<UserInfo>?) =
        update(FIELD_SETTINGS_NOTIFICATION_NEW_PROFILE_VISITS, value, callback)

    fun updateSettingsNotificationNewLikedMe(value: Boolean, callback: GetCallback<UserInfo>?) =
        update(FIELD_SETTINGS_NOTIFICATION_NEW_LIKED_ME, value, callback)

    /**
     * Sets this user's premium flag (the admin's own switch) and saves it; emits this object.
     */
    fun updatePremiumStatus(value: Boolean): Single<UserInfo> {
        // Takes no callback, unlike update. The Single emits this object once the save task
        // succeeds; if the save fails, onSuccess passes the failure on and the Single fails with
        // it.
        put(FIELD_IS_PREMIUM, value)
        return RxTask.single(saveInBackground().onSuccess { this })
    }

    /**
     * Fetches the newest conversations from the backend and stores them on the device; emits the
     * conversations fetched.
     */
    fun findNewConversationsAsync(): Single<List<NormalConversation>> {
        // Each fetched conversation is converted with createFromNormalConversation and handed to
        // updateConversations. The final map passes on the fetched list itself, so the emitted
        // list is the backend one, not the stored rows, and it comes only after the store step.
        return ConversationController.find(true, null, null)
            .flatMap { conversations ->
                RoomConversation.updateConversations(conversations.map { RoomConversation.createFromNormalConversation(it) })
                    .toSingle()
                    .map { conversations }
            }
    }

    companion object {
        /**
         * These are column names in the Parse class. Some stored keys differ from the constant
         * names, so reads and writes must both go through these constants to agree.
         */
        val FIELD_USER = "user"
        val FIELD_IS_ADMIN = "isAdmin"
        val FIELD_IS_PREMIUM = "isPremium"
        val FIELD_PREMIUM_EXPIRES_AT = "premiumExpiresAt"
        val FIELD_IS_ONLINE = "isOnline"
        val FIELD_LAST_ACTIVE_AT = "lastActiveAt"
        val FIELD_FOLLOWERS_COUNT = "followersCount"
        val FIELD_GENDER = "gender"
        val FIELD_BIRTHDAY = "birthday"
        val FIELD_SETTINGS_SHOW_LAST_ACTIVE_AT = "settingsShowLastActiveAt"
        val FIELD_SETTINGS_DISCOVERY_ENABLE = "settingsDiscoveryEnable"
        val FIELD_SETTINGS_DISCOVERY_SHOW_MEN = "settingsDiscoveryShowMen"
        val FIELD_SETTINGS_DISCOVERY_SHOW_WOMEN = "settingsDiscoveryShowWomen"
        val FIELD_SETTINGS_DISCOVERY_DISTANCE = "settingsDiscoveryDistance"
        val FIELD_IS_DISCOVERY_DISTANCE_ENABLE = "isDiscoveryDistanceEnable"
        val FIELD_SETTINGS_DISCOVERY_AGE_MIN = "settingsDiscoveryAgeMin"
        val FIELD_SETTINGS_DISCOVERY_AGE_MAX = "settingsDiscoveryAgeMax"
        val FIELD_SETTINGS_DISCOVERY_FILTER_LOOKING_FOR = "settingsDiscoveryFilterLookingFor"
        val FIELD_SETTINGS_DISCOVERY_FILTER_MARITAL_STATUS = "settingsDiscoveryFilterMaritalStatus"
        val FIELD_SETTINGS_DISCOVERY_FILTER_CHILDREN = "settingsDiscoveryFilterChildren"
        val FIELD_SETTINGS_DISCOVERY_OCCUPATION = "settingsDiscoveryOccupation"
        /**
         * The stored key repeats Discovery, unlike the constant name; the children and looking-for
         * keys below do the same.
         */
        val FIELD_SETTINGS_DISCOVERY_EDUCATION = "settingsDiscoveryDiscoveryEducation"
        val FIELD_SETTINGS_DISCOVERY_MARITAL_STATUS = "settingsDiscoveryMaritalStatus"
        val FIELD_SETTINGS_DISCOVERY_CHILDREN = "settingsDiscoveryDiscoveryChildren"
        val FIELD_SETTINGS_DISCOVERY_LOOKING_FOR_RELATIONSHIP = "settingsDiscoveryDiscoveryLookingForRelationship"
        val FIELD_SETTINGS_NOTIFICATION_VIBRATION_ENABLE = "settingsNotificationVibrationEnable"
        val FIELD_SETTINGS_NOTIFICATION_LED_ENABLE = "settingsNotificationLedEnable"
        val FIELD_SETTINGS_NOTIFICATION_SOUNDS_ENABLE = "settingsNotificationSoundsEnable"
        val FIELD_SETTINGS_NOTIFICATION_NEW_TOPICS = "settingsNotificationNewTopics"
        val FIELD_SETTINGS_NOTIFICATION_PRIVATE_MESSAGE = "settingsNotificationPrivateMessage"
        val FIELD_SETTINGS_NOTIFICATION_CONVERSATION_GROUP_MESSAGE = "settingsNotificationConversationGroupMessage"
        val FIELD_SETTINGS_NOTIFICATION_NEW_PROFILE_VISITS = "settingsNotificationNewProfileVisits"
        val FIELD_SETTINGS_NOTIFICATION_NEW_LIKED_ME = "settingsNotificationNewLikedMe"

        // Values stored in the looking-for, marital status and yes/no/any fields.
        val LOOKING_FOR_RELATIONSHIP_STABLE_RELATIONSHIP = "stableRelationship"
        val LOOKING_FOR_RELATIONSHIP_FRIENDSHIP = "friendship"
        val LOOKING_FOR_RELATIONSHIP_FUN = "fun"
        /**
         * none is a real answer ("rather not say"), not an unset value. The filter mapper still
         * shows it as any.
         */
        val LOOKING_FOR_RELATIONSHIP_NONE = "none"
        val MARITAL_STATUS_SINGLE = "single"
        val MARITAL_STATUS_DIVORCED = "divorced"
        val MARITAL_STATUS_WIDOWED = "widowed"
        /**
         * getYesNoAnyValue never matches STATUS_ANY directly: it falls to the else branch along
         * with null and unknown strings.
         */
        val STATUS_YES = "yes"
        val STATUS_NO = "no"
        val STATUS_ANY = "any"

        /**
         * Loads the user with the info, and the user's profile photo.
         */
        fun find(id: String, callback: GetCallback<UserInfo>) {
            // Fetches by objectId. The nested include loads the user's photo so User.profilePhoto
            // is readable, and the callback gets the Parse error when the fetch fails.
            ParseQuery.getQuery(UserInfo::class.java)
                .include(FIELD_USER)
                .include(FIELD_USER + "." + User.FIELD_PROFILE_PHOTO)
                .getInBackground(id, callback)
        }

        /**
         * Resolves strings through the Application instance, so these mappers need no Context from
         * the caller.
         */
        private fun text(id: Int): String = Application.instance.getString(id)

        /**
         * Null for an unset or unknown value.
         */
        fun getMaritalStatusNameByValue(value: String?): String? {
            // when compares with equals, so the match is exact and case-sensitive; "Single" gives
            // null.
            return when (value) {
                MARITAL_STATUS_SINGLE -> text(R.string.single)
                MARITAL_STATUS_DIVORCED -> text(R.string.divorced)
                MARITAL_STATUS_WIDOWED -> text(R.string.widowed)
                else -> null
            }
        }

        /**
         * Null for an unset or unknown value.
         */
        fun getLookingForRelationshipNameByValue(value: String?): String? {
            // none maps to a label here, unlike in the filter version below.
            return when (value) {
                LOOKING_FOR_RELATIONSHIP_STABLE_RELATIONSHIP -> text(R.string.stable_relationship_and_marriage)
                LOOKING_FOR_RELATIONSHIP_FRIENDSHIP -> text(R.string.friendship_and_meet_people)
                LOOKING_FOR_RELATIONSHIP_FUN -> text(R.string.`fun`)
                LOOKING_FOR_RELATIONSHIP_NONE -> text(R.string.i_would_rather_not_specify)
                else -> null
            }
        }

        /**
         * A discovery filter: anything but a relationship kind reads as "any".
         */
        fun getFilterLookingForRelationshipNameByValue(value: String?): String {
            return when (value) {
                // Each of these three values hits a branch in
                // getLookingForRelationshipNameByValue, so that call returns non-null here. none,
                // null and unknown strings give any; for example "none" gives any.
                LOOKING_FOR_RELATIONSHIP_STABLE_RELATIONSHIP,
                LOOKING_FOR_RELATIONSHIP_FRIENDSHIP,
                LOOKING_FOR_RELATIONSHIP_FUN -> getLookingForRelationshipNameByValue(value)!!
                else -> text(R.string.any)
            }
        }

        /**
         * A discovery filter: anything but a marital status reads as "any".
         */
        fun getFilterMaritalStatusNameByValue(value: String?): String {
            // "divorced" gives the divorced label, while null or "married" gives any.
            return getMaritalStatusNameByValue(value) ?: text(R.string.any)
        }

        /**
         * Maps yes and no to their labels. Everything else, STATUS_ANY and null included, gives
         * the any label.
         */
        fun getYesNoAnyValue(value: String?): String {
            return when (value) {
                STATUS_YES -> text(R.string.yes)
                STATUS_NO -> text(R.string.no)
                else -> text(R.string.any)
            }
        }
    }
}
