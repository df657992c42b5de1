package com.fenranex.ghanadating.base

import org.joda.time.DateTime
import org.ocpsoft.prettytime.PrettyTime
import java.util.Date

/**
 * Built from the server's time when it was fetched, so "x ago" texts count from the server's
 * clock rather than the device's, even when the device clock is off.
 */
class Time(serverTime: Date) {

    /**
     * Server clock minus device clock, in ms.
     */
    private val offset: Long = serverTime.time - System.currentTimeMillis()

    constructor(serverTime: DateTime) : this(serverTime.toDate())

    /**
     * For example "3 minutes ago"; an empty text for a null date.
     */
    fun prettyTime(date: Date?): String {
        if (date == null) {
            return ""
        }
        return PrettyTime(Date(System.currentTimeMillis() + offset)).format(date)
    }
}
