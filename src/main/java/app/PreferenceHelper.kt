/*
 * Wraps the default SharedPreferences in typed helpers. Writes go through the set operator, which
 * picks the putter from the value's runtime type. Reads go through getPreference, which picks the
 * getter from the default value's type. putValue gives Java callers the same write path, and
 * getUserId reads one stored key through defaultPrefs.
 */
package app

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * Reads and writes the app's default shared preferences: the store LoginActivity.saveLoginData
 * writes the login data into and the screens read through PreferenceManager.
 */
object PreferenceHelper {

    fun defaultPrefs(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Stores the value under key with apply(). Text, such as a TextView's text, is stored as a
     * string and null removes the key; Int, Boolean, Float and Long keep their type.
     */
    @JvmStatic
    operator fun SharedPreferences.set(key: String, value: Any?) {
        // Each branch opens its own editor and calls apply. The new value is visible to reads at
        // once, while the disk write finishes later. The nullable CharSequence branch is the only
        // one that can match null.
        when (value) {
            is CharSequence? -> edit().putString(key, value?.toString()).apply()
            is Int -> edit().putInt(key, value).apply()
            is Boolean -> edit().putBoolean(key, value).apply()
            is Float -> edit().putFloat(key, value).apply()
            is Long -> edit().putLong(key, value).apply()
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }

    @JvmStatic
    fun putValue(prefs: SharedPreferences, key: String, value: Any?) {
        // Calls the set operator, so Java code gets the same type dispatch without Kotlin's index
        // syntax.
        prefs[key] = value
    }

    /**
     * Reads key as the type of defaultValue; a missing key gives defaultValue.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getPreference(prefs: SharedPreferences, key: String, defaultValue: T): T {
        // The getter comes from defaultValue's runtime type, not from what is stored. For example,
        // reading a key holding an Int with a String default makes SharedPreferences throw
        // ClassCastException. The result is then cast unchecked to T.
        return when (defaultValue) {
            is String -> prefs.getString(key, defaultValue)
            is Int -> prefs.getInt(key, defaultValue)
            is Boolean -> prefs.getBoolean(key, defaultValue)
            is Float -> prefs.getFloat(key, defaultValue)
            is Long -> prefs.getLong(key, defaultValue)
            else -> throw UnsupportedOperationException("Not yet implemented")
        } as T
    }

    /**
     * The id LoginActivity.saveLoginData stored under "user_id"; "" before the first login.
     */
    fun getUserId(context: Context): String = defaultPrefs(context).getString("user_id", "")!!
}
