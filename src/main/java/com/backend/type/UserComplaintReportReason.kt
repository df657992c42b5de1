/*
 * Lists the reasons a user can be reported for, each constant holding the string used on the wire.
 */
package com.backend.type

import com.apollographql.apollo.api.EnumValue
import kotlin.String

enum class UserComplaintReportReason(
  override val rawValue: String
) : EnumValue {
  FAKE_PROFILE("FAKE_PROFILE"),

  PORNOGRAPHIC_CONTENT_INAPPROPRIATE("PORNOGRAPHIC_CONTENT_INAPPROPRIATE"),

  SPAM("SPAM"),

  INSULT_OR_HARASSMENT("INSULT_OR_HARASSMENT"),

  WRONG_SEX("WRONG_SEX"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Searches all constants by exact rawValue; any string that matches none, including an empty
     * one, becomes UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): UserComplaintReportReason = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
