package com.fenranex.ghanadating.inlines

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat
import java.util.Date

/**
 * ISO 8601 with milliseconds and offset, for example 2020-01-31T18:05:00.000+01:00.
 */
private val DATE_TIME_FORMAT: DateTimeFormatter = ISODateTimeFormat.dateTime().withOffsetParsed()

/**
 * Parses ISO 8601 text such as 2020-01-31T17:05:00.000Z; throws IllegalArgumentException on other
 * text.
 */
fun String.dateFromISOString(): Date = DateTime.parse(this).toDate()

fun DateTime.toStringWithFormat(): String = DATE_TIME_FORMAT.print(this)

/**
 * Reads text written by toStringWithFormat; null when it is not in that format.
 */
fun toDateTime(value: String): DateTime? {
    return try {
        DATE_TIME_FORMAT.parseDateTime(value)
    } catch (e: IllegalArgumentException) {
        null
    }
}
