/*
 * Room converters that store a Date as epoch milliseconds in a Long column, with null mapping to
 * null in both directions.
 */
package com.fenranex.ghanadating.models.room.types

import androidx.room.TypeConverter
import java.util.Date

class DateType {
    @TypeConverter
    fun toDate(timestamp: Long?): Date? = timestamp?.let { Date(it) }

    @TypeConverter
    fun toTimestamp(date: Date?): Long? = date?.time
}
