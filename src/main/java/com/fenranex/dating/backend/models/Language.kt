/*
 * A Parcelable copy of a language's id, code and name, filled from the GraphQL LanguageFragment or
 * restored from a Parcel.
 */
package com.fenranex.dating.backend.models

import android.os.Parcel
import android.os.Parcelable
import com.backend.fragment.LanguageFragment

// Model for Language. It wraps a LanguageFragment object
class Language : Parcelable {
    var id: String
    var code: String
    var name: String

    /**
     * Must read in writeToParcel's order (id, code, name); swapping two reads would silently
     * exchange their values. Null strings come back empty.
     */
    constructor(parcel: Parcel) {
        id = parcel.readString() ?: ""
        code = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
    }

    constructor(data: LanguageFragment) {
        id = data.id
        code = data.code
        name = data.name
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(code)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android's Parcelable lookup finds it.
     */
    companion object CREATOR : Parcelable.Creator<Language> {
        override fun createFromParcel(parcel: Parcel): Language {
            return Language(parcel)
        }

        override fun newArray(size: Int): Array<Language?> {
            return arrayOfNulls(size)
        }
    }
}
