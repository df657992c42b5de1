/*
 * Lists the reasons a profile photo can be reported for; its wire strings are the same as those of
 * ConversationComplaintReportReason.
 */
package com.backend.type

import com.apollographql.apollo.api.EnumValue
import kotlin.String

enum class UserProfilePhotoComplaintReportReason(
  override val rawValue: String
) : EnumValue {
  ITS_ANNOYING_OR_BAD_TASTE("ITS_ANNOYING_OR_BAD_TASTE"),

  ITS_PORNOGRAPHY("ITS_PORNOGRAPHY"),

  PROMOTES_VIOLENCE_OR_DAMAGE_TO_A_PERSON_OR_AN_ANIMAL("PROMOTES_VIOLENCE_OR_DAMAGE_TO_A_PERSON_OR_AN_ANIMAL"),

  ITS_FAKE_OR_FALSE_NEWS("ITS_FAKE_OR_FALSE_NEWS"),

  OTHER_PROBLEM("OTHER_PROBLEM"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Searches all constants by exact, case-sensitive rawValue; an unmatched value falls back to
     * UNKNOWN__ rather than throwing.
     */
    fun safeValueOf(rawValue: String): UserProfilePhotoComplaintReportReason = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
