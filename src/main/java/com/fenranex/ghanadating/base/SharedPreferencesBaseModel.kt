/*
 * Gives subclasses typed access to one private SharedPreferences file named by the constructor
 * argument, plus id, createdAt and updatedAt fields. Writes collect in a single editor and are
 * stored only when save applies them, so getters return the old value until then. Each put and
 * delete also sets synced to false, while putSynced, putId and the timestamp setters leave it
 * alone.
 */
package com.fenranex.ghanadating.base

import android.content.Context
import android.content.SharedPreferences
import com.fenranex.ghanadating.inlines.toDateTime
import com.fenranex.ghanadating.inlines.toStringWithFormat
import org.joda.time.DateTime

abstract class SharedPreferencesBaseModel(name: String) {

    private val preferences: SharedPreferences =
        Application.instance.getSharedPreferences(name, Context.MODE_PRIVATE)
    /**
     * One editor serves the object's whole life, so several puts are batched into one apply.
     */
    private val editor: SharedPreferences.Editor = preferences.edit()

    private fun markUnsynced() {
        editor.putBoolean("synced", false)
    }

    fun createdAt(): DateTime? {
        val value = getString("createdAt")
        // Dates are stored as strings from toStringWithFormat and parsed back with toDateTime; a
        // missing key gives null.
        return if (value != null) toDateTime(value) else null

    }

    protected fun delete(field: String) {
        editor.remove(field)
        markUnsynced()
    }

    /**
     * Missing keys read as false, 0f or 0, the same as stored false or zero values.
     */
    protected fun getBoolean(field: String): Boolean {
        return preferences.getBoolean(field, false)
    }

    protected fun getFloat(field: String): Float {
        return preferences.getFloat(field, 0f)
    }

    protected fun getLong(field: String): Long {
        return preferences.getLong(field, 0)
    }

    protected fun getString(field: String): String? {
        return preferences.getString(field, null)
    }

    fun id(): String? {
        return getString("id")
    }

    protected fun put(field: String, value: Boolean) {
        editor.putBoolean(field, value)
        markUnsynced()
    }

    protected fun put(field: String, value: Float) {
        editor.putFloat(field, value)
        markUnsynced()
    }

    protected fun put(field: String, value: Long) {
        editor.putLong(field, value)
        markUnsynced()
    }

    protected fun put(field: String, value: String) {
        editor.putString(field, value)
        markUnsynced()
    }

    protected fun putCreatedAt(date: DateTime): SharedPreferences.Editor {
        return editor.putString("createdAt", date.toStringWithFormat())
    }

    protected fun putId(id: String): SharedPreferences.Editor {
        return editor.putString("id", id)
    }

    protected fun putSynced() {
        editor.putBoolean("synced", true)
    }

    protected fun putUpdatedAt(date: DateTime): SharedPreferences.Editor {
        return editor.putString("updatedAt", date.toStringWithFormat())
    }

    protected fun save() {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply()
    }

    protected fun synced(): Boolean {
        return getBoolean("synced")
    }

    fun updatedAt(): DateTime? {
        val value = getString("updatedAt")
        return if (value != null) toDateTime(value) else null

    }

    companion object
}
