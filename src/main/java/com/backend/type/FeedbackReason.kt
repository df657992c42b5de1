/*
 * Lists the reasons a user can give with feedback, each constant holding its wire string as
 * rawValue.
 */
package com.backend.type

import com.apollographql.apollo.api.EnumValue
import kotlin.String

enum class FeedbackReason(
  override val rawValue: String
) : EnumValue {
  HARD_TO_USE("HARD_TO_USE"),

  I_CAN_NOT_MAKE_FRIENDS("I_CAN_NOT_MAKE_FRIENDS"),

  SLOW_AND_CRASH("SLOW_AND_CRASH"),

  LIKE_APP("LIKE_APP"),

  NOTIFICATIONS_ARE_ANNOYING("NOTIFICATIONS_ARE_ANNOYING"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Case-sensitive search over all constants; an unrecognised string, such as "hard_to_use" in
     * lower case, maps to UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): FeedbackReason = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
