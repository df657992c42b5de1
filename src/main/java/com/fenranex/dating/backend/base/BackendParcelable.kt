package com.fenranex.dating.backend.base

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

/**
 * Base of the backend models: Parcel helpers for the value kinds Parcel has no call for. Each
 * write has its matching read; optional values are preceded by a presence flag.
 */
abstract class BackendParcelable : Parcelable {

    protected fun Parcel.writeBooleanToParcel(value: Boolean) = writeInt(if (value) 1 else 0)

    protected fun Parcel.readBooleanFromParcel(): Boolean = readInt() != 0

    /**
     * Written as epoch milliseconds; read back in the device's zone.
     */
    protected fun Parcel.writeDateTimeToParcel(value: DateTime) = writeLong(value.millis)

    protected fun Parcel.readDateTimeFromParcel(): DateTime = DateTime(readLong())

    protected fun Parcel.writeOptionalDateTimeToParcel(value: DateTime?) {
        writeBooleanToParcel(value != null)
        if (value != null) writeDateTimeToParcel(value)
    }

    protected fun Parcel.readOptionalDateTimeFromParcel(): DateTime? =
        if (readBooleanFromParcel()) readDateTimeFromParcel() else null

    protected fun Parcel.writeOptionalIntToParcel(value: Int?) {
        writeBooleanToParcel(value != null)
        if (value != null) writeInt(value)
    }

    protected fun Parcel.readOptionalIntFromParcel(): Int? =
        if (readBooleanFromParcel()) readInt() else null

    /*
     * The two-argument forms of the helpers above; their JVM names differ from the extensions'.
     */
    @JvmName("writeBooleanToGivenParcel")
    protected fun writeBooleanToParcel(parcel: Parcel, value: Boolean) = parcel.writeBooleanToParcel(value)

    @JvmName("readBooleanFromGivenParcel")
    protected fun readBooleanFromParcel(parcel: Parcel): Boolean = parcel.readBooleanFromParcel()

    @JvmName("writeDateTimeToGivenParcel")
    protected fun writeDateTimeToParcel(parcel: Parcel, value: DateTime) = parcel.writeDateTimeToParcel(value)

    @JvmName("readDateTimeFromGivenParcel")
    protected fun readDateTimeFromParcel(parcel: Parcel): DateTime = parcel.readDateTimeFromParcel()
}
